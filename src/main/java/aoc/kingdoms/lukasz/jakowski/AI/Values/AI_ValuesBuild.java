package aoc.kingdoms.lukasz.jakowski.AI.Values;

/**
 * Tunable scores, limits and chances for AI building and province development choices.
 */
public class AI_ValuesBuild{
	
	// minimal score to build/invest
	public float BUILD_SCORE_MIN = 10000;


	// if any military unit in action - do we INVEST IN ECONOMY/TAX EF/INFRA
	public boolean BUILD_INVEST_AT_WAR = false;
	
	// prioritize research, until the building limit
	public boolean BUILD_PRIORITIZE_RESEARCH = true;
	/**
	 * Share used when prioritizing research, together with a build limit plus a random part.
	 */
	public float BUILD_PRIORITIZE_RESEARCH_PERC = 0.82f;
	public int BUILD_PRIORITIZE_RESEARCH_BUILD_LIMIT = 1;
	public int BUILD_PRIORITIZE_RESEARCH_BUILD_LIMIT_RANDOM = 2;


	// max research expenses % of income
	public float MAX_RESEARCH_EXPENSES_PERC_OF_INCOME = 0.135f;
	// prioritize economy if income is below value
	public float BUILD_PRIORITIZE_ECONOMY_IF_INCOME_BELOW = 8.2f;
	
	// upgrade capital buildings if income is over
	public float UPGRADE_CAPITAL_BUILDINGS_IF_INCOME_OVER = 9.99f;
	// upgrade capital buildings limit
	public int UPGRADE_CAPITAL_BUILDINGS_LIMIT = 1;
	
	
	
	// WHAT TO BUILD
	public float BUILD_MIN_BALANCE = 1.0f;
	// min balance to build research
	public float BUILD_RESEARCH_MIN_BALANCE = 2.2f;
	
	// probability of changing construction of the building
	public int BUILD_CHANGE_BUILDING_CHANCE = 25;
	// probability of constructing capital building upgrade
	public int BUILD_CHANGE_UPGRADE_CAPITAL_BUILDING_CHANCE = 40;
	// max probability of upgrading capital building for research
	public int BUILD_MAX_RESEARCH_UPGRADE_CAPITAL_CHANCE = 35;
	
	// don't build LEGACY buildings if this level is reached
	public int DONT_BUILD_LEGACY_BUILDING_IF_LEGACY_OVER = 500;
	
	// max of building types to choose from
	public int CHOOSE_BUILD_TYPE_LIMIT = 3;
	// building limit for each building type
	public int[] BUILD_LIMIT = new int[]{6,5,2,4,2,3,1,1,3,6,4,2,1,2,4};
	// capital building upgrade bonus
	public int[] BUILD_SCORE_CAPITAL = new int[]{125,100,75,25};
	/**
	 * Sum of BUILD_SCORE_CAPITAL (125+100+75+25); keep it equal when editing that array.
	 */
	public int BUILD_SCORE_CAPITAL_TOTAL = 325;
	// resource provinces score bonus
	public int BUILD_RESOURCE_PROVINCES = 28;

	// don't build BUILDINGS in another type, if...
	public int BUILD_NO_BUILDINGS_NEXT_TYPE = 60;
	/**
	 * Thresholds for the other activities, following BUILD_NO_BUILDINGS_NEXT_TYPE.
	 */
	public int BUILD_NO_BUILDINGS_INVEST_ECONOMY = 80;
	public int BUILD_NO_BUILDINGS_TAX_EFFICIENCY = 90;
	public int BUILD_NO_BUILDINGS_PRODUCTION_BUILDING = 100;
	
	// max investing in developing ECONOMY, TAX EF, INFRA (random)
	public int INVEST_IN_ECONOMY_RANDOM = 4;
	/**
	 * Random caps per development type, alongside INVEST_IN_ECONOMY_RANDOM.
	 */
	public int INCREASE_TAX_EFFICIENCY_RANDOM = 3;
	public int DEVELOP_INFRASTRUCTURE_RANDOM = 3;
	public int INCREASE_MANPOWER_RANDOM = 4;
	public int INCREASE_GROWTH_RATE_RANDOM = 4;
	
	// allow tax increase after investing in economy chance
	public int INVEST_IN_ECONOMY_AFTER_INCREASE_TAXATION_IN_PROVINCE_CHANCE = 42;
	
	// invest in economy - basic score randomly
	public int INVEST_IN_ECONOMY_SCORE_RANDOM = 15;
	// invest in economy - more score per growth rate
	public int INVEST_IN_ECONOMY_SCORE_GROWTH_RATE = 25;
	// invest in economy - more score per distance from capital
	public int INVEST_IN_ECONOMY_SCORE_DISTANCE = 35;
	// invest in economy - SCORE bonus where payoff is...
	public int INVEST_IN_ECONOMY_SCORE_PAYOFF = 70;
	
	// invest in economy - chance to increase growth rate value
	public int INVEST_IN_ECONOMY_MAX_VALUE_INCREASE_GROWTH_RATE_CHANCE = 71;
	
	// TAX EFFICIENCY - SCORE RANGE per...
	public int INCREASE_TAX_EFFICIENCY_SCORE_RANDOM = 10;
	/**
	 * Score range per growth rate and per distance for tax efficiency.
	 */
	public int INCREASE_TAX_EFFICIENCY_SCORE_GROWTH_RATE = 20;
	public int INCREASE_TAX_EFFICIENCY_SCORE_DISTANCE = 30;
	
	// DEVELOP INFRASTRUCTURE - SCORE RANGE
	public int DEVELOP_INFRASTRUCTURE_SCORE_RANDOM = 10;
	/**
	 * Same score ranges as tax efficiency, applied to infrastructure.
	 */
	public int DEVELOP_INFRASTRUCTURE_SCORE_GROWTH_RATE = 20;
	public int DEVELOP_INFRASTRUCTURE_SCORE_DISTANCE = 30;

	// INCREASE MANPOWER - SCORE RANGE
	public int INCREASE_MANPOWER_SCORE_RANDOM = 10;

	// INCREASE GROWTH RATE - SCORE RANGE
	public int INCREASE_GROWTH_RATE_SCORE_RANDOM = 75;
	
	// INVEST IN ECONOMY - min gold LEFT
	public int INVEST_IN_ECONOMY_MIN_LEFT_GOLD = 65;
	// INCREASE TAX EFFICIENCY - min gold LEFT
	public int INCREASE_TAX_EFFICIENCY_MIN_LEFT_GOLD = 90;
	// INCREASE MANPOWER - min gold left
	public int INCREASE_MANPOWER_MIN_LEFT_GOLD = 150;
	// INCREASE GROWTH RATE - min gold left
	public int INCREASE_GROWTH_RATE_MIN_LEFT_GOLD = 150;
	// DEVELOP INFRASTRUCTURE - min gold left
	public int DEVELOP_INFRASTRUCTURE_MIN_LEFT_GOLD = 75;
	

	// BUILDINGS

	// bonus per province in the same CONTINENT where capital is
	public float BUILD_SCORE_SAME_CONTINENT_AS_CAPITAL = 10f;
	// score per distance from the capital 
	public float BUILD_SCORE_DISTANCE_FROM_CAPITAL = -250;
	// score per province maintenance reduction
	public float BUILD_SCORE_PER_PROVINCE_MAINTENANCE_REDUCTION = 0.5f;

	// PENALTY PER TERRAIN cost to build
	public float BUILD_SCORE_TERRAIN_CONSTRUCTION_COST = 50f;
	/**
	 * Penalty per point of base construction cost, same weight as per terrain cost.
	 */
	public float BUILD_SCORE_CONSTRUCTION_COST = 50f;

	// BONUS PER GEOGRAPHY STATISTIC
	public float BUILD_SCORE_PER_INFRASTRUCTURE = 25f;
	/**
	 * Bonus per point of each province statistic; price of resource and province value weigh far
	 * more per point.
	 */
	public float BUILD_SCORE_PER_GROWTH_RATE = 0.25f;
	public float BUILD_SCORE_PER_TAX_EFFICIENCY = 0.5f;
	public float BUILD_SCORE_PER_ECONOMY = 0.5f;
	public float BUILD_SCORE_PER_MANPOWER = 0.5f;
	public float BUILD_SCORE_PER_PRICE_OF_RESOURCE = 12.5f;
	public float BUILD_SCORE_PER_PROVINCE_VALUE = 10;
	// BONUS/PENALTY for already constructed buildings modificator
	public float BUILD_SCORE_CONSTRUCTED_BUILDINGS_MODIFIER = 0.35f;

	// PENALTY for non core or different religion
	public float BUILD_SCORE_NON_CORE = -750f;
	/**
	 * Flat penalties, so a non core province of a different religion loses 1500.
	 */
	public float BUILD_SCORE_DIFFERENT_RELIGION = -750f;

	// RESEARCH

	public float BUILD_SCORE_RESEARCH_PER_GROWTH_RATE = 0.25f;
	
	// MANPOWER

	public float BUILD_SCORE_MANPOWER_PER_GROWTH_RATE = 1f;

	// TAX EFFICIENCY

	public float BUILD_SCORE_TAX_EFFICIENCY_PER_GROWTH_RATE = 1.5f;

	// BUILD WONDER

	public int BUILD_WONDER_CHANCE = 17;
	
}
