package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.diplomacy.AllianceSpecial;
import aoc.kingdoms.lukasz.map.diplomacy.Diplomacy;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceConstructedBuilding;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The scenarios of the active map: the list in scenarios/Scenarios.json, each scenario's
 * Scenario.json (details) and Data.json (its civilizations).
 */
public class MapScenarios {

	/** A civilization of a scenario's Data.json; CPID is its capital province. */
	public static class ScenarioCivData {
		public String CivTAG;
		public int CPID = -1;
		public float R, G, B;
		public int[] Provinces = new int[0];
		/** The treasury it starts with; at DEFAULT_VALUE the game's own. */
		public float Gold = DEFAULT_VALUE;
		/** Provinces that are its cores; all of its provinces when not given. */
		public int[] Cores = null;
		/**
		 * What the scenario editor sets of its start, 0 (Legacy, TechnologyID: DEFAULT_VALUE) for the
		 * default: its provinces' economy, tax efficiency and manpower, its legacy, the AI's
		 * aggressiveness, its atomic bombs, its population, the levels of its capital city, military
		 * academy, academy for generals, supreme court and nuclear reactor, and the technology it has
		 * reached (with those it requires).
		 */
		public float Economy, TaxEff, Manpower;
		public float Legacy = DEFAULT_VALUE;
		public float AIAggressiveness;
		public int Nukes, Population;
		public int CCL, MAL, MAGL, SCL, NRL;
		public int TechnologyID = DEFAULT_VALUE;
		/**
		 * Its armies; its opinion of each civilization, by civilization id; the civilizations it is
		 * allied with, has a non-aggression or defensive pact with, guarantees, may cross (military
		 * access), has a truce with, and its vassals. None given, none.
		 */
		public List<ScenarioArmy> Armies = null;
		public float[] Relations = null;
		public int[] Alliances, NonAggressionPacts, DefensivePacts, Guarantees, MilitaryAccess, Truces, Vassals;
	}

	/** An army a scenario starts with: its province, and each regiment's unit type and army kind in turn. */
	public static class ScenarioArmy {
		public int Province;
		public int[] Regiments;
	}

	/** A war a scenario starts with: its aggressors and its defenders, each side's leader first. */
	public static class ScenarioWar {
		public int[] Aggressors, Defenders;
	}

	/**
	 * A scenario's Scenario.json: its name, start date, default technology, provinces' religions and
	 * buildings, the unclaimed lands' values, its wars and named alliances.
	 */
	public static class ScenarioDetails {
		public String Name;
		public int Day = 1, Month = 1, Year = 1;
		/** The technology (with those it requires) civilizations start with, unless theirs is set; -1 none. */
		public int CivDefault_Technology = -1;
		/** Each province's religion in the scenario by province id; -1, or none given, the map's. */
		public int[] ProvinceReligion = null;
		/** Each province's buildings by province id: a building and its level in turn; none given, none. */
		public int[][] ProvinceBuildings = null;
		/** The editor's values of the unclaimed lands (civilization 0); its economy, tax efficiency, manpower and population are their provinces'. */
		public ScenarioCivData Unclaimed = null;
		public List<ScenarioWar> Wars = null;
		/** The named alliances, their members by civilization id. */
		public List<AllianceSpecial> Alliances = null;
	}

	/** Tag of the neutral civilization 0, the owner of unclaimed land. */
	public static final String NEUTRAL_TAG = "NEU";
	/** Gold, Legacy and TechnologyID at this value are left at the game's default. */
	public static final int DEFAULT_VALUE = -1;

	public List<String> lScenarios_TagsList = new ArrayList<String>();
	public List<ScenarioDetails> details = new ArrayList<ScenarioDetails>();
	public int SCENARIOS_SIZE = 0;
	/** The scenario editor's religion of each province, by province id; -1 the map's. */
	public List<Integer> editorProvinceReligion = new ArrayList<Integer>();

	/** Reads the list of scenarios and their details; with bResetScenarioID the first is chosen. */
	@SuppressWarnings("unchecked")
	public void loadScenarios(boolean bResetScenarioID) {
		Json json = new Json();
		String sPath = "map/" + Game.map.getFile_ActiveMap_Path() + "scenarios/";
		// The list is read from the shipped files, while each Scenario.json goes through
		// FileManager. The details line up with the tags by index.
		lScenarios_TagsList = json.fromJson(ArrayList.class, String.class, Gdx.files.internal(sPath + "Scenarios.json"));
		details = new ArrayList<ScenarioDetails>();
		for (String sTag : lScenarios_TagsList) {
			details.add(json.fromJson(ScenarioDetails.class, FileManager.loadFile(sPath + sTag + "/Scenario.json")));
		}
		SCENARIOS_SIZE = lScenarios_TagsList.size();
		if (bResetScenarioID) {
			Game.scenarioID = 0;
		}
	}

	/**
	 * Builds the civilizations of the scenario (civilization 0 is neutral) and gives each its
	 * provinces, whose people take its nationality. The provinces are fresh from the map. Then what
	 * the editor saved: buildings, the unclaimed lands' values, armies, diplomacy, wars and named
	 * alliances.
	 */
	@SuppressWarnings("unchecked")
	public void loadScenario(int iScenarioID) {
		ScenarioDetails scenario = details.get(iScenarioID);
		// its armies, relations and wars begin on its first turn
		Game_Calendar.setStartDate(scenario.Day, scenario.Month, scenario.Year);
		List<ScenarioCivData> data = new Json().fromJson(ArrayList.class, ScenarioCivData.class,
				FileManager.loadFile("map/" + Game.map.getFile_ActiveMap_Path() + "scenarios/" + lScenarios_TagsList.get(iScenarioID) + "/Data.json"));
		List<Civilization> civs = new ArrayList<Civilization>();
		// Civilization 0 comes first, so the civilization of Data.json entry i gets id i + 1.
		civs.add(new Civilization(0, NEUTRAL_TAG, new Color(0.55f, 0.55f, 0.5f, 1f), -1));
		for (ScenarioCivData civData : data) {
			civs.add(new Civilization(civs.size(), civData.CivTAG, new Color(civData.R, civData.G, civData.B, 1f), civData.CPID));
			// Gold is compared with DEFAULT_VALUE as a float, so exactly -1 means the game's own
			// treasury.
			if (civData.Gold != DEFAULT_VALUE) {
				civs.get(civs.size() - 1).fGold = civData.Gold;
			}
		}
		// The civilizations must exist in Game before provinces are given to them.
		Game.setCivs(civs);
		for (int i = 0; i < data.size(); ++i) {
			for (int iProvinceID : data.get(i).Provinces) {
				Province province = Game.getProvince(iProvinceID);
				province.setCivID_LoadScenario(i + 1);
				// The whole population passes to the new owner's nationality; the total is
				// unchanged.
				int iPopulation = province.getPopulationTotal();
				province.clearPopulationData();
				province.setPopulationOfCivID(i + 1, iPopulation);
			}
			// Cores are given after the owner is set. Without Cores, every owned province is a
			// core.
			for (int iProvinceID : data.get(i).Cores != null ? data.get(i).Cores : data.get(i).Provinces) {
				Game.getProvince(iProvinceID).addCore(i + 1);
			}
		}
		// This is a second pass, so each civilization's province list is complete when its
		// population is shared out.
		for (int i = 0; i < data.size(); ++i) {
			loadScenarioCivData(Game.getCiv(i + 1), data.get(i), iScenarioID);
		}
		int[] iReligions = scenario.ProvinceReligion;
		editorProvinceReligion = new ArrayList<Integer>();
		List<Integer> lUnclaimed = new ArrayList<Integer>();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			// Provinces past the end of ProvinceReligion keep the map's religion.
			editorProvinceReligion.add(iReligions != null && i < iReligions.length ? iReligions[i] : -1);
			if (editorProvinceReligion.get(i) >= 0) {
				Game.getProvince(i).setReligion(editorProvinceReligion.get(i));
			}
			// Buildings are read as pairs of building and level. An odd last number is ignored,
			// and provinces past the end of the array get none.
			for (int j = 0; scenario.ProvinceBuildings != null && i < scenario.ProvinceBuildings.length && j + 1 < scenario.ProvinceBuildings[i].length; j += 2) {
				Game.getProvince(i).addNewBuilding_LoadScenario(new ProvinceConstructedBuilding(scenario.ProvinceBuildings[i][j], scenario.ProvinceBuildings[i][j + 1]));
			}
			// Unclaimed land is civilization 0's land that is not sea.
			if (Game.getProvince(i).getCivID() == 0 && !Game.getProvince(i).getSeaProvince()) {
				lUnclaimed.add(i);
			}
		}
		// Civilization 0 gets only the province values, armies and diplomacy, not legacy,
		// buildings or technology.
		if (scenario.Unclaimed != null) {
			Game.getCiv(0).scenarioEditorData = scenario.Unclaimed;
			loadScenarioProvincesData(0, scenario.Unclaimed, lUnclaimed);
			loadScenarioArmiesAndDiplomacy(0, scenario.Unclaimed);
		}
		// Diplomacy runs after every civilization exists, since guarantees and vassals write to
		// the other civilization.
		for (int i = 0; i < data.size(); ++i) {
			loadScenarioArmiesAndDiplomacy(i + 1, data.get(i));
		}
		for (int i = 0; scenario.Wars != null && i < scenario.Wars.size(); ++i) {
			ScenarioWar scenarioWar = scenario.Wars.get(i);
			// the same key in each game that loads the scenario
			War war = new War("ScenarioWar" + i, scenarioWar.Aggressors[0], scenarioWar.Defenders[0], Game_Calendar.TURN_ID);
			Arrays.stream(scenarioWar.Aggressors).forEach(war::addAggressor);
			Arrays.stream(scenarioWar.Defenders).forEach(war::addDefender);
			WarManager.lWars.put(war.key, war);
		}
		if (scenario.Alliances != null) {
			scenario.Alliances.forEach(Game::addAllianceSpecial);
		}
	}

	/** The civilization's armies, its opinions of the others, its pacts, truces and vassals. */
	private static void loadScenarioArmiesAndDiplomacy(int iCivID, ScenarioCivData civData) {
		Diplomacy diplomacy = Game.getCiv(iCivID).diplomacy;
		for (int i = 0; civData.Armies != null && i < civData.Armies.size(); ++i) {
			ScenarioArmy army = civData.Armies.get(i);
			List<ArmyRegiment> lRegiments = new ArrayList<ArmyRegiment>();
			// Regiments are read as pairs; an odd last number is ignored.
			for (int j = 0; j + 1 < army.Regiments.length; j += 2) {
				lRegiments.add(new ArmyRegiment(army.Regiments[j], army.Regiments[j + 1]));
			}
			Game.getProvince(army.Province).addArmy(new ArmyDivision(iCivID, army.Province, lRegiments));
		}
		for (int i = 0; civData.Relations != null && i < civData.Relations.length; ++i) {
			// Opinions of 0 are not stored.
			if (civData.Relations[i] != 0f) {
				diplomacy.relation.put(i, civData.Relations[i]);
			}
		}
		// These are put on this civilization's side only. The other side holds them only when its
		// own Data.json lists this one back.
		putDiplomacyData(diplomacy.alliance, civData.Alliances, Game_Calendar.TURN_ID);
		putDiplomacyData(diplomacy.nonAggressionPact, civData.NonAggressionPacts, Game_Calendar.TURN_ID);
		putDiplomacyData(diplomacy.defensivePact, civData.DefensivePacts, Game_Calendar.TURN_ID);
		putDiplomacyData(diplomacy.militaryAccess, civData.MilitaryAccess, Game_Calendar.TURN_ID);
		// a truce lasts until its turn
		putDiplomacyData(diplomacy.truce, civData.Truces, Game_Calendar.TURN_ID + GameValues.diplomacy.TRUCE_DAYS);
		// set as loaded, not asked of a multiplayer host as a player's guarantee is
		putDiplomacyData(diplomacy.guarantee, civData.Guarantees, Game_Calendar.TURN_ID);
		// Unlike the maps above, a guarantee is put on both sides here.
		for (int iCivID2 : civData.Guarantees != null ? civData.Guarantees : new int[0]) {
			Game.getCiv(iCivID2).diplomacy.guaranteeByCivID.put(iCivID, new Diplomacy.DiplomacyData(iCivID, Game_Calendar.TURN_ID));
		}
		for (int iCivID2 : civData.Vassals != null ? civData.Vassals : new int[0]) {
			// The vassal leaves any overlord it had earlier in the file.
			DiplomacyManager.addVassal(iCivID, iCivID2);
		}
	}

	private static void putDiplomacyData(Map<Integer, Diplomacy.DiplomacyData> diplomacyData, int[] iCivIDs, int iTurnID) {
		for (int iCivID2 : iCivIDs != null ? iCivIDs : new int[0]) {
			diplomacyData.put(iCivID2, new Diplomacy.DiplomacyData(iCivID2, iTurnID));
		}
	}

	/**
	 * The civilization keeps the editor's data (scenarioEditorData) and starts with it; a value at
	 * its default changes nothing. Set, the population is shared among its provinces as the map's.
	 */
	private void loadScenarioCivData(Civilization civ, ScenarioCivData civData, int iScenarioID) {
		civ.scenarioEditorData = civData;
		if (civData.Legacy != DEFAULT_VALUE) {
			civ.fLegacy = civData.Legacy;
		}
		civ.iNukes = civData.Nukes;
		int[] iLevels = {civData.CCL, civData.MAL, civData.MAGL, civData.SCL, civData.NRL};
		for (int i = 0; i < iLevels.length; ++i) {
			civ.setCapitalBuildingLevel_LoadScenario(i, iLevels[i]);
		}
		// A negative TechnologyID takes the scenario's CivDefault_Technology.
		civ.buildTechTree_SyncInitGame(civData.TechnologyID >= 0 ? civData.TechnologyID : details.get(iScenarioID).CivDefault_Technology);
		List<Integer> lProvinces = new ArrayList<Integer>();
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			lProvinces.add(civ.getProvinceID(i));
		}
		loadScenarioProvincesData(civ.getCivID(), civData, lProvinces);
	}

	/** The editor's economy, tax efficiency, manpower and population of the civilization's provinces; a value at its default changes nothing. */
	private static void loadScenarioProvincesData(int iCivID, ScenarioCivData civData, List<Integer> lProvinces) {
		// The total is taken before any province changes, so each share is of the map's
		// population.
		int iPopulation = 0;
		for (int iProvinceID : lProvinces) {
			iPopulation += Game.getProvince(iProvinceID).getPopulationTotal();
		}
		for (int iProvinceID : lProvinces) {
			Province province = Game.getProvince(iProvinceID);
			// 0 means unset, so the editor cannot set a value to 0.
			if (civData.Economy != 0) {
				province.setEconomy(civData.Economy);
			}
			if (civData.TaxEff != 0) {
				province.setTaxEfficiency(civData.TaxEff);
			}
			if (civData.Manpower != 0) {
				province.setManpower(civData.Manpower);
			}
			// With no population in the provinces, nothing is shared out.
			if (civData.Population > 0 && iPopulation > 0) {
				// The long keeps the product from overflowing an int. For example, 1000 shared
				// with 300 of 1200 gives 250. Rounding down can leave the sum just under
				// Population.
				province.setPopulationOfCivID(iCivID, (int) ((long) civData.Population * province.getPopulationTotal() / iPopulation));
			}
			// Income is recomputed after the values above change.
			province.updateProvinceIncome();
		}
	}
}
