package aoc.kingdoms.lukasz.map.technology;

import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The technologies, read from game/Technology.json. A technology is researched with research
 * points once those it requires are; its bonuses then count for the civilization.
 */
public class TechnologyTree {

	public static class Technology {
		public String Name;
		/** Research points it takes, before the civilization's TechnologyCost bonus. */
		public float Cost;
		/** Weight of the AI's random choice. */
		public int AI = 1;
		/**
		 * Stays empty when the JSON gives none.
		 */
		public int[] Requires = new int[0];
		public CivilizationBonuses Bonuses = new CivilizationBonuses();
	}

	public static List<Technology> lTechnology = new ArrayList<Technology>();
	public static int iTechnologySize = 0;

	public static void loadTechnologies() {
		// The list is replaced whole, and a technology's id is its position in the file. It is
		// wrapped in an ArrayList so the list can be changed.
		lTechnology = new ArrayList<Technology>(Arrays.asList(new Json().fromJson(Technology[].class, Gdx.files.internal("game/Technology.json"))));
		iTechnologySize = lTechnology.size();
	}
}
