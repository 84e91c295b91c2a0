package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_Values;
import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_ValuesBuild;
import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_ValuesConvert;
import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_ValuesCores;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonReader;

/**
 * The game's tuning values by group, read from game/GameValues.json.
 */
public class GameValues {

	public static class GV_Infrastructure {
		public float INFRASTRUCTURE_PROVINCE_MAINTENANCE_PER_LVL;
		public float INFRASTRUCTURE_TAX_EFFICIENCY_PER_LVL;
		public int INFRASTRUCTURE_BUILDINGS_SLOT_PER_LVL;
		/** Shares per level, 0.05 = 5%: costs and times go down, the rest up. */
		public float INFRASTRUCTURE_CONSTRUCTION_COST_PER_LVL, INFRASTRUCTURE_CONSTRUCTION_TIME_PER_LVL, INFRASTRUCTURE_INVEST_COST_PER_LVL,
				INFRASTRUCTURE_PRODUCTION_EFFICIENCY_PER_LVL, INFRASTRUCTURE_RECRUITMENT_TIME_PER_LVL, INFRASTRUCTURE_ARMY_MOVEMENT_PER_LVL,
				INFRASTRUCTURE_DISEASE_DEATH_RATE_PER_LVL, INFRASTRUCTURE_WONDER_CONSTRUCTION_COST_PER_LVL;
		/** Growth rate points per level. */
		public float INFRASTRUCTURE_GROWTH_RATE_PER_LVL;
	}

	public static class GV_Army {
		/** Recruitment costs this many times more past the regiments limit. */
		public float REGIMENTS_LIMIT_RECRUIT_COST_OVER;
		/**
		 * Regiments each province adds to a civilization's limit.
		 */
		public int REGIMENTS_LIMIT_PER_PROVINCE;
		/** The share of a full regiment a regiment that lost soldiers gets back a month, from the manpower. */
		public float REINFORCEMENT_PER_MONTH;
	}

	public static class GV_Move {
		public boolean DESKTOP_SHOW_MOVE_BUTTON;
		public boolean PLAYER_CAN_MOVE_ALL_ARMIES;
		public boolean PLAYER_CAN_MOVE_VASSALS_ARMIES;
	}

	/** Advisors: levels and their costs, ages, and each bonus as a minimum plus a random part. */
	public static class GV_Advisors {
		/**
		 * An age is ADVISOR_YEARS_OLD_MIN plus a random part of up to ADVISOR_YEARS_OLD_RANDOM
		 * years. Levels run up to ADVISOR_MAX_LVL.
		 */
		public int ADVISOR_MAX_LVL, ADVISOR_YEARS_OLD_MIN, ADVISOR_YEARS_OLD_RANDOM;
		/**
		 * Each _MIN value is the least an advisor's bonus can be, and the _RANDOM value the most a
		 * random draw adds to it. Promotion costs grow by the _PER_LEVEL values with each level.
		 */
		public float ADVISOR_PROMOTE_COST_PER_LEVEL, ADVISOR_PROMOTE_COST_LEGACY_PER_LEVEL,
				ADVISOR_BONUSES_UPGRADE_PER_LEVEL, ADVISOR_TAX_EFFICIENCY_MIN, ADVISOR_TAX_EFFICIENCY_RANDOM,
				ADVISOR_PROVINCE_MAINTENANCE_MIN, ADVISOR_PROVINCE_MAINTENANCE_RANDOM, ADVISOR_GROWTH_RATE_MIN,
				ADVISOR_GROWTH_RATE_RANDOM, ADVISOR_CONSTRUCTION_TIME_MIN, ADVISOR_CONSTRUCTION_TIME_RANDOM,
				ADVISOR_INCREASE_MANPOWER_COST_MIN, ADVISOR_INCREASE_MANPOWER_COST_RANDOM, ADVISOR_RECRUITMENT_TIME_MIN,
				ADVISOR_RECRUITMENT_TIME_RANDOM, ADVISOR_CONSTRUCTION_COST_MIN, ADVISOR_CONSTRUCTION_COST_RANDOM,
				ADVISOR_CONSTRUCTION_GROUP_COST_MIN, ADVISOR_CONSTRUCTION_GROUP_COST_RANDOM,
				ADVISOR_INCREASE_TAX_EFFICIENCY_COST_MIN, ADVISOR_INCREASE_TAX_EFFICIENCY_COST_RANDOM,
				ADVISOR_INCREASE_GROWTH_RATE_COST_MIN, ADVISOR_INCREASE_GROWTH_RATE_COST_RANDOM,
				ADVISOR_DEVELOP_INFRASTRUCTURE_COST_MIN, ADVISOR_DEVELOP_INFRASTRUCTURE_COST_RANDOM, ADVISOR_INVEST_COST_MIN,
				ADVISOR_INVEST_COST_RANDOM, ADVISOR_PRODUCTION_EFFICIENCY_MIN, ADVISOR_PRODUCTION_EFFICIENCY_RANDOM,
				ADVISOR_LOAN_INTEREST_MIN, ADVISOR_LOAN_INTEREST_RANDOM, ADVISOR_CORE_COST_MIN, ADVISOR_CORE_COST_RANDOM,
				ADVISOR_INCOME_PRODUCTION_MIN, ADVISOR_INCOME_PRODUCTION_RANDOM, ADVISOR_CONVERT_RELIGION_COST_MIN,
				ADVISOR_CONVERT_RELIGION_COST_RANDOM, ADVISOR_RESEARCH_MIN, ADVISOR_RESEARCH_RANDOM, ADVISOR_RESEARCH_RANDOM2,
				ADVISOR_LEGACY_MIN, ADVISOR_LEGACY_RANDOM, ADVISOR_MAX_MANPOWER_MIN, ADVISOR_MAX_MANPOWER_RANDOM,
				ADVISOR_UNITS_ATTACK_MIN, ADVISOR_UNITS_ATTACK_RANDOM, ADVISOR_UNITS_DEFENSE_MIN, ADVISOR_UNITS_DEFENSE_RANDOM,
				ADVISOR_REGIMENTS_LIMIT_MIN, ADVISOR_REGIMENTS_LIMIT_RANDOM, ADVISOR_GENERAL_ATTACK_MIN,
				ADVISOR_GENERAL_ATTACK_RANDOM, ADVISOR_GENERAL_DEFENSE_MIN, ADVISOR_GENERAL_DEFENSE_RANDOM,
				ADVISOR_IMPROVE_RELATIONS_MIN, ADVISOR_IMPROVE_RELATIONS_RANDOM, ADVISOR_RECRUIT_ARMY_COST_MIN,
				ADVISOR_RECRUIT_ARMY_COST_RANDOM, ADVISOR_ARMY_MAINTENANCE_MIN, ADVISOR_ARMY_MAINTENANCE_RANDOM,
				ADVISOR_ARMY_MOVEMENT_SPEED_MIN, ADVISOR_ARMY_MOVEMENT_SPEED_RANDOM, ADVISOR_SIEGE_EFFECTIVENESS_MIN,
				ADVISOR_SIEGE_EFFECTIVENESS_RANDOM;
		/** Recruitment costs, candidates of each kind in the pool, and the age after which they may die. */
		public float ADVISOR_RECRUIT_COST, ADVISOR_RECRUIT_COST_LEGACY;
		public int ADVISOR_POOL_SIZE, ADVISOR_LIFE_EXPECTANCY;
	}

	/**
	 * A civilization's monthly values, budget levels (0 to the length of the arrays - 1), loans,
	 * government and law changes, and the capital buildings (capital city, military academy,
	 * academy for generals, supreme court, nuclear reactor): base maximum level, upgrade cost per
	 * level and bonuses per level.
	 */
	public static class GV_Civilization {
		public float LEGACY_PER_MONTH, DIPLOMACY_POINTS_PER_MONTH, RESEARCH_PER_MONTH, RESEARCH_PER_ECONOMY, MANPOWER_RECOVERY;
		/**
		 * Must be a valid index into each budget array.
		 */
		public int BUDGET_DEFAULT_LEVEL;
		/**
		 * Indexed by budget level, so BUDGET_DEFAULT_LEVEL and every level set must lie below each
		 * array's length, e.g. 0 to 4 for five entries.
		 */
		public float[] TAXATION_INCOME, RESEARCH_BUDGET, RESEARCH_BUDGET_COST, MILITARY_BUDGET, MILITARY_BUDGET_COST;
		public float LOAN_AMOUNT, LOAN_INTEREST;
		/**
		 * Loans a civilization may have at once, each of LOAN_AMOUNT gold at LOAN_INTEREST.
		 */
		public int LOANS_MAX;
		public float MOVE_CAPITAL_COST, GOVERNMENT_CHANGE_COST_LEGACY, LAW_CHANGE_COST;
		/**
		 * One entry for each capital building named above, in the same order in all three arrays.
		 */
		public int[] CAPITAL_MAX_LEVEL;
		public float[] CAPITAL_UPGRADE_COST;
		public CivilizationBonuses[] CAPITAL_BONUSES;
		/** Gold a month for each point of a province's economy, besides its taxes. */
		public float INCOME_PER_ECONOMY;
	}

	public static class GV_Notifications {
		/**
		 * The most notifications kept at once.
		 */
		public int NUMBER_OF_NOTIFICATIONS;
	}

	/** Relations run from RELATION_MIN to RELATION_MAX: what a civilization thinks of another. */
	public static class GV_Diplomacy {
		/**
		 * Relations are kept within these two, RELATION_MIN no greater than RELATION_MAX.
		 */
		public float RELATION_MIN, RELATION_MAX;
		/**
		 * Relation points changed each day, while relations are being improved or damaged.
		 */
		public float IMPROVE_RELATIONS_PER_DAY, DAMAGE_RELATIONS_PER_DAY;
		/** Lost from the opinion of the one insulted, or made a rival. */
		public float INSULT_RELATION, RIVAL_RELATION;
		/** The opinion of the one asking that an AI civilization needs to agree. */
		public float ALLIANCE_MIN_RELATION, PACT_MIN_RELATION, MILITARY_ACCESS_MIN_RELATION;
		/** Alliances a civilization may have, before its MaxNumOfAlliances bonus. */
		public int MAX_NUM_OF_ALLIANCES;
		/**
		 * Days a truce lasts after peace.
		 */
		public int TRUCE_DAYS;
		/** Peace treaties: gold a war score point buys, and aggressive expansion per point of provinces. */
		public float PEACE_GOLD_PER_WAR_SCORE, PEACE_AGGRESSIVE_EXPANSION_PER_WAR_SCORE;
		/** The war score a vassal (made or transferred) and military access cost. */
		public float PEACE_VASSAL_WAR_SCORE, PEACE_MILITARY_ACCESS_WAR_SCORE;
		/** At each tribute and manpower level its overlord sets, the share of a vassal's income and of its monthly manpower it gives. */
		public float[] VASSAL_TRIBUTE, VASSAL_MANPOWER;
		/** A spy's way to another civilization: days, and days for each province between the capitals. */
		public int SPY_DAYS, SPY_DAYS_PER_PROVINCE;
	}

	public static GV_Infrastructure infrastructure;
	public static GV_Army army;
	public static GV_Move move;
	public static GV_Advisors advisors;
	public static GV_Civilization civilization;
	public static GV_Notifications notifications;

	/**
	 * Province development: gold cost (a base and a part per level reached), days, and what each
	 * action adds; the revolutionary risk that a province gains or loses a month.
	 */
	public static class GV_Development {
		/**
		 * Each action's cost is the base plus the _PER_LVL part times the levels already reached,
		 * and it takes the _DAYS given.
		 */
		public float INVEST_ECONOMY_COST, INVEST_ECONOMY_COST_PER_LVL, INVEST_ECONOMY_VALUE;
		public int INVEST_ECONOMY_DAYS;
		/**
		 * Tax efficiency is not raised past TAX_EFFICIENCY_MAX.
		 */
		public float TAX_EFFICIENCY_COST, TAX_EFFICIENCY_COST_PER_LVL, TAX_EFFICIENCY_VALUE, TAX_EFFICIENCY_MAX;
		public int TAX_EFFICIENCY_DAYS;
		public float MANPOWER_COST, MANPOWER_COST_PER_LVL, MANPOWER_VALUE;
		public int MANPOWER_DAYS;
		/**
		 * Growth rate starts at GROWTH_RATE_BASE and is not raised past GROWTH_RATE_MAX.
		 */
		public float GROWTH_RATE_BASE, GROWTH_RATE_COST, GROWTH_RATE_COST_PER_LVL, GROWTH_RATE_VALUE, GROWTH_RATE_MAX;
		public int GROWTH_RATE_DAYS;
		public float INFRASTRUCTURE_COST, INFRASTRUCTURE_COST_PER_LVL;
		public int INFRASTRUCTURE_DAYS;
		/** Religion conversion and core creation cost per economy point of the province. */
		public float RELIGION_COST, RELIGION_COST_PER_LVL;
		public int RELIGION_DAYS;
		public float CORE_COST, CORE_COST_PER_LVL;
		public int CORE_DAYS;
		/**
		 * Monthly revolutionary risk from a province not being a core and from its religion, less
		 * what decays each month.
		 */
		public float REVOLUTIONARY_RISK_NOT_CORE, REVOLUTIONARY_RISK_RELIGION, REVOLUTIONARY_RISK_DECAY;
		public float DECREASE_REVOLUTIONARY_RISK_COST, DECREASE_REVOLUTIONARY_RISK_VALUE;
		/** Share of a building's cost given back when its construction is cancelled. */
		public float CANCEL_CONSTRUCTION_REFUND;
	}

	public static GV_Development development;
	public static GV_Diplomacy diplomacy;

	/**
	 * Generals: recruitment costs, attack and defense (a base plus two random parts), age, the
	 * candidates in a civilization's pool and the years after which the pool is drawn anew.
	 */
	public static class GV_Generals {
		/**
		 * Attack and defense are the base value plus the two random parts, and age is
		 * GENERAL_YEARS_OLD_MIN plus up to GENERAL_YEARS_OLD_RANDOM years.
		 */
		public int RECRUIT_GENERAL_GOLD_COST, RECRUIT_GENERAL_LEGACY_COST, GENERAL_ATTACK_BASE_VALUE, GENERAL_ATTACK_RANDOM,
				GENERAL_ATTACK_RANDOM2, GENERAL_DEFENSE_BASE_VALUE, GENERAL_DEFENSE_RANDOM, GENERAL_DEFENSE_RANDOM2,
				GENERAL_YEARS_OLD_MIN, GENERAL_YEARS_OLD_RANDOM, GENERALS_DEFAULT_POOL_SIZE, GENERALS_REGENERATE_YEARS;
	}

	/** Under the fog of war: whether a foreign army's men are hidden, and the text shown for them. */
	public static class GV_Fog {
		public boolean HIDE_MANPOWER;
		/**
		 * Shown in place of a foreign army's men when HIDE_MANPOWER is set.
		 */
		public String TEXT_UNKNOWN_MANPOWER;
	}

	/** The hint on the army panel that the army's lines are uneven, shown until the turn given. */
	public static class GV_Info {
		public boolean ENABLE_PROVINCE_ARMY_COMPOSITION_INFO;
		/**
		 * The hint is shown only while ENABLE_PROVINCE_ARMY_COMPOSITION_INFO is true and the turn
		 * has not passed this ID.
		 */
		public int ENABLE_PROVINCE_ARMY_COMPOSITION_INFO_UNTIL_TURN_ID;
	}

	/** The AI's tuning: its budget and investing, what it builds and develops, converts and makes cores. */
	public static AI_Values ai;
	public static AI_ValuesBuild aiBuild;
	public static AI_ValuesConvert aiConvert;
	public static AI_ValuesCores aiCores;

	public static GV_Generals generals;
	public static GV_Fog fog;
	public static GV_Info info;
	/** Days the player has to answer an event before it expires. */
	public static class GV_Events {
		public int EVENT_TIME_TO_RESPOND;
	}

	public static GV_Events events;

	public static void loadGameValues() {
		// Read once from the internal files. Every group below stays null until this runs.
		JsonValue root = new JsonReader().parse(Gdx.files.internal("game/GameValues.json"));
		Json json = new Json();
		infrastructure = json.readValue(GV_Infrastructure.class, root.get("infrastructure"));
		army = json.readValue(GV_Army.class, root.get("army"));
		move = json.readValue(GV_Move.class, root.get("move"));
		advisors = json.readValue(GV_Advisors.class, root.get("advisors"));
		civilization = json.readValue(GV_Civilization.class, root.get("civilization"));
		notifications = json.readValue(GV_Notifications.class, root.get("notifications"));
		development = json.readValue(GV_Development.class, root.get("development"));
		diplomacy = json.readValue(GV_Diplomacy.class, root.get("diplomacy"));
		// The AI groups are not read from the file; their own constructors give their values.
		ai = new AI_Values();
		aiBuild = new AI_ValuesBuild();
		aiConvert = new AI_ValuesConvert();
		aiCores = new AI_ValuesCores();
		generals = json.readValue(GV_Generals.class, root.get("generals"));
		fog = json.readValue(GV_Fog.class, root.get("fog"));
		info = json.readValue(GV_Info.class, root.get("info"));
		events = json.readValue(GV_Events.class, root.get("events"));
	}
}
