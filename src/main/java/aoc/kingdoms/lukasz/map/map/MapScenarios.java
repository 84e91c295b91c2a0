package aoc.kingdoms.lukasz.map.map;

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
		/** The treasury it starts with. */
		public float Gold;
		/** Provinces that are its cores; all of its provinces when not given. */
		public int[] Cores = null;
	}

	/** A scenario's Scenario.json: its name and start date. */
	public static class ScenarioDetails {
		public String Name;
		public int Day = 1, Month = 1, Year = 1;
		/** The technology every civilization starts with (with all it requires); -1 none. */
		public int CivDefault_Technology = -1;
	}

	/** Tag of the neutral civilization 0, the owner of unclaimed land. */
	public static final String NEUTRAL_TAG = "NEU";
	/** A civilization's scenario value left at the scenario's default. */
	public static final int DEFAULT_VALUE = -999999;

	public List<String> lScenarios_TagsList = new ArrayList<String>();
	public List<ScenarioDetails> details = new ArrayList<ScenarioDetails>();
	public int SCENARIOS_SIZE = 0;

	/** Reads the list of scenarios and their details; with bResetScenarioID the first is chosen. */
	@SuppressWarnings("unchecked")
	public void loadScenarios(boolean bResetScenarioID) {
		Json json = new Json();
		String sPath = "map/" + Game.map.getFile_ActiveMap_Path() + "scenarios/";
		lScenarios_TagsList = json.fromJson(ArrayList.class, String.class, Gdx.files.internal(sPath + "Scenarios.json"));
		details = new ArrayList<ScenarioDetails>();
		for (String sTag : lScenarios_TagsList) {
			details.add(json.fromJson(ScenarioDetails.class, Gdx.files.internal(sPath + sTag + "/Scenario.json")));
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
				Gdx.files.internal("map/" + Game.map.getFile_ActiveMap_Path() + "scenarios/" + lScenarios_TagsList.get(iScenarioID) + "/Data.json"));
		List<Civilization> civs = new ArrayList<Civilization>();
		civs.add(new Civilization(0, NEUTRAL_TAG, new Color(0.55f, 0.55f, 0.5f, 1f), -1));
		for (ScenarioCivData civData : data) {
			civs.add(new Civilization(civs.size(), civData.CivTAG, new Color(civData.R, civData.G, civData.B, 1f), civData.CPID));
			civs.get(civs.size() - 1).fGold = civData.Gold;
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
	}
}
