/*
 * Reads the list once, when constructed, then only hands out entries by position; a valid index
 * runs from 0 to getReligionsSize() minus one, and List.get throws for any other.
 */
package aoc.kingdoms.lukasz.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * The religions, from game/Religions.json; a province keeps the index of its religion.
 */
public class ReligionManager {

	public static class Religion {
		public String Name;
		public float R, G, B;
	}

	private final List<Religion> lReligions;

	@SuppressWarnings("unchecked")
	public ReligionManager() {
		// The element class is passed so that each JSON entry becomes a Religion rather than a
		// generic map.
		lReligions = new Json().fromJson(ArrayList.class, Religion.class, Gdx.files.internal("game/Religions.json"));
	}

	public Religion getReligion(int i) {
		return lReligions.get(i);
	}

	public int getReligionsSize() {
		return lReligions.size();
	}
}
