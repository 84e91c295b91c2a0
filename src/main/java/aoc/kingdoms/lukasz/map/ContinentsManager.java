/*
 * Builds the active map's continent list from its Continents.json file when constructed, and keeps
 * the continent count beside it. Game.map must already have an active map when the constructor
 * runs.
 */
package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * The continents of the active map, from map/<map>/Continents.json; a province keeps the index.
 */
public class ContinentsManager {

	public static class Continent {
		public String sName;
	}

	public List<Continent> lContinents = new ArrayList<Continent>();
	public int iContinentsSize = 0;

	@SuppressWarnings("unchecked")
	public ContinentsManager() {
		Json json = new Json();
		lContinents = json.fromJson(ArrayList.class, Continent.class, Gdx.files.internal("map/" + Game.map.getFile_ActiveMap_Path() + "Continents.json"));
		// The count is set only here, so it does not follow later changes to lContinents.
		iContinentsSize = lContinents.size();
	}
}
