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
		public float INFRASTRUCTURE_ARMY_MOVEMENT_PER_LVL;
	}

	public static class GV_Army {
		/** Recruitment costs this many times more past the regiments limit. */
		public float REGIMENTS_LIMIT_RECRUIT_COST_OVER;
		public int REGIMENTS_LIMIT_PER_PROVINCE;
	}

	public static class GV_Move {
		public boolean DESKTOP_SHOW_MOVE_BUTTON;
		public boolean PLAYER_CAN_MOVE_ALL_ARMIES;
		public boolean PLAYER_CAN_MOVE_VASSALS_ARMIES;
	}

	/** Relations run from RELATION_MIN to RELATION_MAX: what a civilization thinks of another. */
	public static class GV_Diplomacy {
		public float RELATION_MIN, RELATION_MAX;
		public float IMPROVE_RELATIONS_PER_DAY, DAMAGE_RELATIONS_PER_DAY;
		/** Lost from the opinion of the one insulted, or made a rival. */
		public float INSULT_RELATION, RIVAL_RELATION;
		/** The opinion of the one asking that an AI civilization needs to agree. */
		public float ALLIANCE_MIN_RELATION, PACT_MIN_RELATION, MILITARY_ACCESS_MIN_RELATION;
		public int TRUCE_DAYS;
		/** Peace treaties: gold a war score point buys, and aggressive expansion per point of provinces. */
		public float PEACE_GOLD_PER_WAR_SCORE, PEACE_AGGRESSIVE_EXPANSION_PER_WAR_SCORE;
		/** The war score a vassal (made or transferred) and military access cost. */
		public float PEACE_VASSAL_WAR_SCORE, PEACE_MILITARY_ACCESS_WAR_SCORE;
	}

	public static GV_Infrastructure infrastructure;
	public static GV_Army army;
	public static GV_Move move;
	public static GV_Diplomacy diplomacy;

	public static void loadGameValues() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("game/GameValues.json"));
		Json json = new Json();
		infrastructure = json.readValue(GV_Infrastructure.class, root.get("infrastructure"));
		army = json.readValue(GV_Army.class, root.get("army"));
		move = json.readValue(GV_Move.class, root.get("move"));
		diplomacy = json.readValue(GV_Diplomacy.class, root.get("diplomacy"));
	}
}
