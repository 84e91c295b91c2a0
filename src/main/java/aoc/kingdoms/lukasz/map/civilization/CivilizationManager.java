package aoc.kingdoms.lukasz.map.civilization;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

/**
 * What a civilization chooses from, read from game/Civilization.json: legacies and advantages
 * (bought with legacy), governments, laws, battle tactics, the traits a ruler may have and the
 * names of rulers and advisors.
 */
public class CivilizationManager {

	/** A choice and its bonuses: Cost is legacy (legacies, advantages); an advantage needs Legacies unlocked. */
	public static class Choice {
		public String Name;
		public float Cost;
		public int Legacies;
		/**
		 * Starts as empty bonuses, so a choice whose JSON entry has no Bonuses adds nothing rather
		 * than being null.
		 */
		public CivilizationBonuses Bonuses = new CivilizationBonuses();
	}

	/** A law: one of its options is in force, the first at the start. */
	public static class Law {
		public String Name;
		public Choice[] Options;
	}

	public static class Data {
		public Choice[] Legacies, Advantages, Governments, BattleTactics;
		public Law[] Laws;
		public CivilizationBonuses[] RulerTraits;
		public String[] Names;
	}

	public static Data data;

	public static void loadData() {
		// The JSON keys are matched to these public field names, so renaming a field stops it from
		// being read. Each call replaces data.
		data = new Json().fromJson(Data.class, Gdx.files.internal("game/Civilization.json"));
	}
}
