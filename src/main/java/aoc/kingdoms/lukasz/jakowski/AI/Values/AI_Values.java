package aoc.kingdoms.lukasz.jakowski.AI.Values;

/**
 * Tunable thresholds and chances for the AI budget, investing, colonizing, government and loan
 * decisions; every civ reads them as plain public fields.
 */
public class AI_Values{
	// ASSIGN TAXATION RATE
	// increase taxation rate if stability below, or unrest in CAPITAL under value
	public int BUDGET_INCREASE_TAXATION_IF_STABILITY_BELOW = 8;
	/**
	 * Either this or the stability check above is enough to raise taxation.
	 */
	public int BUDGET_INCREASE_TAXATION_IF_UNREST_IN_CAPITAL_BELOW = 8;
	// otherwise with certain chance
	public int BUDGET_INCREASE_TAXATION_CHANCE = 17;
	// minimal turns since last change and random range
	public int BUDGET_INCREASE_TAXATION_TURNS_MIN = 245;
	/**
	 * Turns between changes are the minimum plus a random part up to this range.
	 */
	public int BUDGET_INCREASE_TAXATION_TURNS_RANDOM = 450;
	// decrease taxation rate if unrest in CAPITAL over
	public int BUDGET_DECREASE_TAXATION_IF_UNREST_IN_CAPITAL_OVER = 47;
	// minimal turns since last change and random range
	public int BUDGET_DECREASE_TAXATION_TURNS_MIN = 365;
	/**
	 * Gives a wait of 365 to 730 turns if the random part is drawn below the range.
	 */
	public int BUDGET_DECREASE_TAXATION_TURNS_RANDOM = 365;

	// decrease military budget chance
	public int BUDGET_DECREASE_MILITARY_CHANCE = 14;
	// minimal turns since last change and random range
	public int BUDGET_DECREASE_MILITARY_TURNS_MIN = 245;
	/**
	 * Military cuts wait 245 turns plus up to 850 more.
	 */
	public int BUDGET_DECREASE_MILITARY_TURNS_RANDOM = 850;

	// ASSIGN INVESTING GOLD & ECONOMY, and BUILDING EXPENSES 
	// base investing score
	public int SCORE_BASE = 1000;
	// invest up to this % per turn, and random
	public int INVEST_LIMIT_PER_TURN = 80;
	/**
	 * The random part is added to the 80% limit.
	 */
	public int INVEST_LIMIT_PER_TURN_RANDOM_LIMIT = 20;
	// random investing if provinces below value
	public int INVEST_RANDOM_IF_PROVINCES_BELOW = 4;
	// invest in economy - min resource price
	public int SCORE_INVEST_ECONOMY_RESOURCE_MIN = 100;		
	// invest in economy - score per resource price
	public int SCORE_INVEST_ECONOMY_RESOURCE_PRICE = 200;
	// invest in economy - per geography score
	public int SCORE_INVEST_ECONOMY_PER_INFRASTRUCTURE = 15;
	/**
	 * Score per point of growth rate when picking a province to invest in.
	 */
	public int SCORE_INVEST_ECONOMY_GROWTH_RATE = 200;
	// develop economy, developing infrastructure score bonus
	public int SCORE_DEVELOP_INFRASTRUCTURE_ECONOMY = 25;
	// per distance from CAPITAL
	public int SCORE_INVEST_ECONOMY_DISTANCE = 200;
	/**
	 * Weight of growth rate against distance when the two are blended; the two weights add up to
	 * 1.
	 */
	public float SCORE_INVEST_ECONOMY_DISTANCE_W_GR = 0.3f;
	public float SCORE_INVEST_ECONOMY_DISTANCE_W_DIS = 0.7f;
	// invest in non core PENALTY
	public float SCORE_INVEST_NON_CORE = -0.45f;
	// invest in different religion PENALTY
	public float SCORE_INVEST_DIFFERENT_RELIGION = -0.35f;

	// CHOOSE LEGACY
	// unlock legacies / use legacies at value 
	public int UNLOCK_LEGACIES = 5;

	// COLONIZE
	// consider colonizing only % of the strongest civs
	public int COLONIZE_TOP_CIVS = 7;
	// minimal gold
	public int COLONIZE_MIN_GOLD = 100;
	// minimal manpower * colonial regiments
	public int COLONIZE_MIN_MANPOWER_X_REGIMENTS = 5;
	/**
	 * Lower manpower threshold used for tribal governments.
	 */
	public int COLONIZE_MIN_MANPOWER_X_REGIMENTS_TRIBAL = 3;
	// random bonus to manpower
	public int COLONIZE_X_REGIMENTS_RANDOM = 10;
	// consider colonizing over the sea CHANCE
	public int COLONIZE_OVER_SEA_CHANCE = 16;
	// don't colonize more than value
	public int COLONIZE_PROVINCES_LIMIT = 16;
	/**
	 * Lower limits when colonizing over the sea and for tribal governments.
	 */
	public int COLONIZE_PROVINCES_LIMIT_SEA = 10;
	public int COLONIZE_PROVINCES_LIMIT_TRIBAL = 8;
	
	// bonus for each province neighbouring actual territory
	public int COLONIZE_SCORE_PER_NEIGH_PROVINCE = 250;
	// bonus for colonizing the same continent where core territory exists
	public float COLONIZE_SCORE_PRIORITIZE_CONTINENT_MODIFIER = 10;
	
	// CHANGE_GOVERNMENT
	// IF (CITY STATE or TRIBAL) - change government if provinces over value
	public int CHANGE_GOVERNMENT_CITY_STATE_IF_PROVINCES_OVER = 4;
	/**
	 * Tribal governments tolerate far more provinces than city states before changing.
	 */
	public int CHANGE_GOVERNMENT_TRIBAL_IF_PROVINCES_OVER = 29;
	// must be changed if the turn is over value
	public int CHANGE_GOVERNMENT_MUST_BE_CHANGED_IF_TURN_OVER = 36500;
	
	// TAKE LOAN
	// loan limit
	public int LOANS_LIMIT = 2;
	// take loan only if treasury below value
	public int TAKE_LOAN_ONLY_IF_TREASURY_BELOW = 325;
	// random chance for capital upgrade building and invest in economy
	public int TAKE_LOAN_CHANCE_BUILDING_ECONOMY = 90;
	/**
	 * Both chances are percentages.
	 */
	public int TAKE_LOAN_CHANCE_INVEST_IN_ECONOMY = 90;
		
}
