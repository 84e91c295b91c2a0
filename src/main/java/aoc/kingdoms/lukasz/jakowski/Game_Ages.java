package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * The ages of history, from game/Ages.json; Game_Calendar.CURRENT_AGEID picks one.
 */
public class Game_Ages {

	public static class Age {
		public String Name;
		/** Soldiers in a full regiment. */
		public int REGIMENT_SIZE;
		/** Which set of army pictures the age uses. */
		public int OVER_IMAGE_ID;
		/** The key of the age's word for vassals. */
		public String Vassals = "Vassals";
	}

	public List<Age> lAges;

	/** The key of the current age's word for vassals. */
	public static String getVassals() {
		// CURRENT_AGEID must be a valid index of lAges.
		return Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).Vassals;
	}

	@SuppressWarnings("unchecked")
	public Game_Ages() {
		// Reads the file once, when Game_Ages is built. The Age.class argument makes each element
		// of the raw ArrayList an Age.
		lAges = new Json().fromJson(ArrayList.class, Age.class, Gdx.files.internal("game/Ages.json"));
	}
}
