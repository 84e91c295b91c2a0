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
	}

	public static GV_Infrastructure infrastructure;

	public static void loadGameValues() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("game/GameValues.json"));
		Json json = new Json();
		infrastructure = json.readValue(GV_Infrastructure.class, root.get("infrastructure"));
	}
}
