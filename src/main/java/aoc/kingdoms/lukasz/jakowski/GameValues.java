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

	public static GV_Infrastructure infrastructure;
	public static GV_Army army;
	public static GV_Move move;

	public static void loadGameValues() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("game/GameValues.json"));
		Json json = new Json();
		infrastructure = json.readValue(GV_Infrastructure.class, root.get("infrastructure"));
		army = json.readValue(GV_Army.class, root.get("army"));
		move = json.readValue(GV_Move.class, root.get("move"));
	}
}
