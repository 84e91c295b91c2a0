package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.Province;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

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
	}

	/** A scenario's Scenario.json: its name, start date, default technology and provinces' religions. */
	public static class ScenarioDetails {
		public String Name;
		public int Day = 1, Month = 1, Year = 1;
		/** The technology (with those it requires) civilizations start with, unless theirs is set; -1 none. */
		public int CivDefault_Technology = -1;
		/** Each province's religion in the scenario by province id; -1, or none given, the map's. */
		public int[] ProvinceReligion = null;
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
	 * provinces, whose people take its nationality. The provinces are fresh from the map.
	 */
	@SuppressWarnings("unchecked")
	public void loadScenario(int iScenarioID) {
		List<ScenarioCivData> data = new Json().fromJson(ArrayList.class, ScenarioCivData.class,
				FileManager.loadFile("map/" + Game.map.getFile_ActiveMap_Path() + "scenarios/" + lScenarios_TagsList.get(iScenarioID) + "/Data.json"));
		List<Civilization> civs = new ArrayList<Civilization>();
		civs.add(new Civilization(0, NEUTRAL_TAG, new Color(0.55f, 0.55f, 0.5f, 1f), -1));
		for (ScenarioCivData civData : data) {
			civs.add(new Civilization(civs.size(), civData.CivTAG, new Color(civData.R, civData.G, civData.B, 1f), civData.CPID));
			if (civData.Gold != DEFAULT_VALUE) {
				civs.get(civs.size() - 1).fGold = civData.Gold;
			}
		}
		Game.setCivs(civs);
		for (int i = 0; i < data.size(); ++i) {
			for (int iProvinceID : data.get(i).Provinces) {
				Province province = Game.getProvince(iProvinceID);
				province.setCivID_LoadScenario(i + 1);
				int iPopulation = province.getPopulationTotal();
				province.clearPopulationData();
				province.setPopulationOfCivID(i + 1, iPopulation);
			}
			for (int iProvinceID : data.get(i).Cores != null ? data.get(i).Cores : data.get(i).Provinces) {
				Game.getProvince(iProvinceID).addCore(i + 1);
			}
		}
		for (int i = 0; i < data.size(); ++i) {
			loadScenarioCivData(Game.getCiv(i + 1), data.get(i), iScenarioID);
		}
		int[] iReligions = details.get(iScenarioID).ProvinceReligion;
		editorProvinceReligion = new ArrayList<Integer>();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			editorProvinceReligion.add(iReligions != null && i < iReligions.length ? iReligions[i] : -1);
			if (editorProvinceReligion.get(i) >= 0) {
				Game.getProvince(i).setReligion(editorProvinceReligion.get(i));
			}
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
		civ.buildTechTree_SyncInitGame(civData.TechnologyID >= 0 ? civData.TechnologyID : details.get(iScenarioID).CivDefault_Technology);
		int iPopulation = 0;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			iPopulation += Game.getProvince(civ.getProvinceID(i)).getPopulationTotal();
		}
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			Province province = Game.getProvince(civ.getProvinceID(i));
			if (civData.Economy != 0) {
				province.setEconomy(civData.Economy);
			}
			if (civData.TaxEff != 0) {
				province.setTaxEfficiency(civData.TaxEff);
			}
			if (civData.Manpower != 0) {
				province.setManpower(civData.Manpower);
			}
			if (civData.Population > 0 && iPopulation > 0) {
				province.setPopulationOfCivID(civ.getCivID(), (int) ((long) civData.Population * province.getPopulationTotal() / iPopulation));
			}
			province.updateProvinceIncome();
		}
	}
}
