package aoc.kingdoms.lukasz.jakowski;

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

	public static GV_Infrastructure infrastructure;

	/**
	 * Province development: gold cost (a base and a part per level reached), days, and what each
	 * action adds; the revolutionary risk that a province gains or loses a month.
	 */
	public static class GV_Development {
		public float INVEST_ECONOMY_COST, INVEST_ECONOMY_COST_PER_LVL, INVEST_ECONOMY_VALUE;
		public int INVEST_ECONOMY_DAYS;
		public float TAX_EFFICIENCY_COST, TAX_EFFICIENCY_COST_PER_LVL, TAX_EFFICIENCY_VALUE, TAX_EFFICIENCY_MAX;
		public int TAX_EFFICIENCY_DAYS;
		public float MANPOWER_COST, MANPOWER_COST_PER_LVL, MANPOWER_VALUE;
		public int MANPOWER_DAYS;
		public float GROWTH_RATE_BASE, GROWTH_RATE_COST, GROWTH_RATE_COST_PER_LVL, GROWTH_RATE_VALUE, GROWTH_RATE_MAX;
		public int GROWTH_RATE_DAYS;
		public float INFRASTRUCTURE_COST, INFRASTRUCTURE_COST_PER_LVL;
		public int INFRASTRUCTURE_DAYS;
		/** Religion conversion and core creation cost per economy point of the province. */
		public float RELIGION_COST, RELIGION_COST_PER_LVL;
		public int RELIGION_DAYS;
		public float CORE_COST, CORE_COST_PER_LVL;
		public int CORE_DAYS;
		public float REVOLUTIONARY_RISK_NOT_CORE, REVOLUTIONARY_RISK_RELIGION, REVOLUTIONARY_RISK_DECAY;
		public float DECREASE_REVOLUTIONARY_RISK_COST, DECREASE_REVOLUTIONARY_RISK_VALUE;
		/** Share of a building's cost given back when its construction is cancelled. */
		public float CANCEL_CONSTRUCTION_REFUND;
	}

	public static GV_Development development;

	public static void loadGameValues() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("game/GameValues.json"));
		Json json = new Json();
		infrastructure = json.readValue(GV_Infrastructure.class, root.get("infrastructure"));
		development = json.readValue(GV_Development.class, root.get("development"));
	}
}
