/*
 * Serializes the editor's in-memory map and scenario state into JSON files under the active map's
 * folder, through FileManager.getSaveType. saveProvinceNeighboringProvinces builds one
 * ProvinceConnections per province in id order, and addBorder writes each shared border only from
 * the lower id's side. saveScenario fills each civilization's scenarioEditorData, including the
 * unclaimed civilization 0, through saveArmiesAndDiplomacy, then gathers buildings, wars,
 * alliances and religions into the scenario's details, turning empty collections into null.
 * Exceptions are caught and handed to CFG.exceptionStack rather than rethrown.
 */
package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.diplomacy.AllianceSpecial;
import aoc.kingdoms.lukasz.map.diplomacy.Diplomacy;
import aoc.kingdoms.lukasz.map.map.MapManager;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceBorder;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Writes what the editors change to the active map's files.
 */
public class SaveManager {

	/**
	 * Writes every province's neighbours, sea neighbours and borders to the map's Connections.json,
	 * as MapManager.loadConnections reads it: a border is kept by the lower id of the pair.
	 */
	public static void saveProvinceNeighboringProvinces() {
		try {
			List<MapManager.ProvinceConnections> connections = new ArrayList<MapManager.ProvinceConnections>();
			// Entries are appended in province id order, so an entry's list index equals its
			// province id.
			for (int i = 0; i < Game.getProvincesSize(); ++i) {
				Province province = Game.getProvince(i);
				MapManager.ProvinceConnections provinceConnections = new MapManager.ProvinceConnections();
				provinceConnections.Neighbours = new int[province.getNeighboringProvincesSize()];
				provinceConnections.SeaNeighbours = new int[province.getNeighboringSeaProvincesSize()];
				provinceConnections.Borders = new ArrayList<MapManager.BorderData>();
				for (int j = 0; j < province.getNeighboringProvincesSize(); ++j) {
					provinceConnections.Neighbours[j] = province.getNeighboringProvinces(j);
					// Each land neighbour is listed, but addBorder adds its border only when the
					// neighbour's id is higher than this province's.
					addBorder(provinceConnections, province, province.getNeighboringProvinces(j));
				}
				for (int j = 0; j < province.getNeighboringSeaProvincesSize(); ++j) {
					provinceConnections.SeaNeighbours[j] = province.getNeighboringSeaProvinces(j);
					addBorder(provinceConnections, province, province.getNeighboringSeaProvinces(j));
				}
				connections.add(provinceConnections);
			}
			Json json = new Json(JsonWriter.OutputType.json);
			// The false argument overwrites the file rather than appending to it.
			FileManager.getSaveType("map/" + Game.map.getFile_ActiveMap_Path() + "Connections.json")
					.writeString(json.toJson(connections, ArrayList.class, MapManager.ProvinceConnections.class), false);
		} catch (Exception ex) {
			// Any failure ends the save at that point; nothing is written after the exception.
			CFG.exceptionStack(ex);
		}
	}

	/**
	 * Writes the active scenario's Data.json as MapScenarios.loadScenario reads it: each
	 * civilization's data (scenarioEditorData) with the provinces it holds, those that are its
	 * cores, its armies and diplomacy; and its Scenario.json with the default technology, the
	 * editor's religions (none when every province keeps the map's), the provinces' buildings, the
	 * unclaimed lands' data, the wars and the named alliances.
	 */
	public static void saveScenario() {
		try {
			List<MapScenarios.ScenarioCivData> data = new ArrayList<MapScenarios.ScenarioCivData>();
			// Starts at 1 because civilization 0 is saved separately, into details.Unclaimed.
			for (int i = 1; i < Game.getCivsSize(); ++i) {
				Civilization civ = Game.getCiv(i);
				// This is the civilization's own scenarioEditorData object, so the fields set
				// below change the live editor data as well.
				MapScenarios.ScenarioCivData civData = civ.scenarioEditorData;
				civData.Provinces = new int[civ.getNumOfProvinces()];
				for (int j = 0; j < civ.getNumOfProvinces(); ++j) {
					civData.Provinces[j] = civ.getProvinceID(j);
				}
				List<Integer> lCores = new ArrayList<Integer>();
				// Cores are found by checking every province, not only those the civilization
				// holds, and come out in ascending id order.
				for (int j = 0; j < Game.getProvincesSize(); ++j) {
					if (Game.getProvince(j).isCore(i)) {
						lCores.add(j);
					}
				}
				civData.Cores = lCores.stream().mapToInt(Integer::intValue).toArray();
				saveArmiesAndDiplomacy(civData, i);
				data.add(civData);
			}
			MapScenarios.ScenarioDetails details = Game.mapScenarios.details.get(Game.scenarioID);
			details.Unclaimed = Game.getCiv(0).scenarioEditorData;
			saveArmiesAndDiplomacy(details.Unclaimed, 0);
			details.ProvinceBuildings = new int[Game.getProvincesSize()][];
			boolean bBuildings = false;
			for (int i = 0; i < Game.getProvincesSize(); ++i) {
				Province province = Game.getProvince(i);
				// Buildings are flattened into pairs: a province with two gets [building0,
				// buildingID0, building1, buildingID1], and one with none gets an empty array.
				details.ProvinceBuildings[i] = new int[province.iBuildingsSize * 2];
				for (int j = 0; j < province.iBuildingsSize; ++j) {
					details.ProvinceBuildings[i][j * 2] = province.lBuildings.get(j).building;
					details.ProvinceBuildings[i][j * 2 + 1] = province.lBuildings.get(j).buildingID;
					bBuildings = true;
				}
			}
			// If no province has any building, the whole table becomes null instead of a row of
			// empty arrays.
			details.ProvinceBuildings = bBuildings ? details.ProvinceBuildings : null;
			details.Wars = new ArrayList<MapScenarios.ScenarioWar>();
			for (War war : WarManager.lWars.values()) {
				MapScenarios.ScenarioWar scenarioWar = new MapScenarios.ScenarioWar();
				// Only the civilization ids of each side are kept.
				scenarioWar.Aggressors = war.lAggressors.stream().mapToInt(warCiv -> warCiv.iCivID).toArray();
				scenarioWar.Defenders = war.lDefenders.stream().mapToInt(warCiv -> warCiv.iCivID).toArray();
				details.Wars.add(scenarioWar);
			}
			details.Wars = details.Wars.isEmpty() ? null : details.Wars;
			// A new list is made, though it holds the same AllianceSpecial objects.
			details.Alliances = Game.lAlliancesSpecial.isEmpty() ? null : new ArrayList<AllianceSpecial>(Game.lAlliancesSpecial);
			// Religions are saved only when at least one province has a value of 0 or more; when
			// all are negative, null is stored.
			details.ProvinceReligion = Game.mapScenarios.editorProvinceReligion.stream().allMatch(iReligion -> iReligion < 0) ? null
					: Game.mapScenarios.editorProvinceReligion.stream().mapToInt(Integer::intValue).toArray();
			String sPath = "map/" + Game.map.getFile_ActiveMap_Path() + "scenarios/" + Game.mapScenarios.lScenarios_TagsList.get(Game.scenarioID) + "/";
			Json json = new Json(JsonWriter.OutputType.json);
			// Data.json is written before Scenario.json, so if the second write throws, the first
			// file stays as written.
			FileManager.getSaveType(sPath + "Data.json").writeString(json.toJson(data, ArrayList.class, MapScenarios.ScenarioCivData.class), false);
			FileManager.getSaveType(sPath + "Scenario.json").writeString(json.toJson(details, MapScenarios.ScenarioDetails.class), false);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	/** The civilization's armies, its opinions of the others, its pacts, truces and vassals, as MapScenarios loads them; none, null. */
	private static void saveArmiesAndDiplomacy(MapScenarios.ScenarioCivData civData, int iCivID) {
		// Armies are gathered by scanning every province's army list for divisions whose civID
		// matches.
		civData.Armies = new ArrayList<MapScenarios.ScenarioArmy>();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			for (int j = 0; j < Game.getProvince(i).getArmySize(); ++j) {
				ArmyDivision army = Game.getProvince(i).getArmy(j);
				if (army.civID == iCivID) {
					MapScenarios.ScenarioArmy scenarioArmy = new MapScenarios.ScenarioArmy();
					scenarioArmy.Province = i;
					// Regiments are flattened into uID, aID pairs: two regiments give [u0, a0, u1,
					// a1].
					scenarioArmy.Regiments = army.lArmyRegiment.stream().flatMapToInt(regiment -> IntStream.of(regiment.uID, regiment.aID)).toArray();
					civData.Armies.add(scenarioArmy);
				}
			}
		}
		civData.Armies = civData.Armies.isEmpty() ? null : civData.Armies;
		Diplomacy diplomacy = Game.getCiv(iCivID).diplomacy;
		civData.Relations = null;
		// The array is created only at the first nonzero relation and sized to all civilizations,
		// and unset slots stay 0. For example, a single relation of 20 toward civilization 3 gives
		// [0, 0, 0, 20, 0, …].
		for (int i = 0; i < Game.getCivsSize(); ++i) {
			if (diplomacy.getRelation(i) != 0f) {
				civData.Relations = civData.Relations != null ? civData.Relations : new float[Game.getCivsSize()];
				civData.Relations[i] = diplomacy.getRelation(i);
			}
		}
		// Each map's keys become a sorted array, or null when the map is empty.
		civData.Alliances = getCivIDs(diplomacy.alliance.keySet());
		civData.NonAggressionPacts = getCivIDs(diplomacy.nonAggressionPact.keySet());
		civData.DefensivePacts = getCivIDs(diplomacy.defensivePact.keySet());
		civData.Guarantees = getCivIDs(diplomacy.guarantee.keySet());
		civData.MilitaryAccess = getCivIDs(diplomacy.militaryAccess.keySet());
		civData.Truces = getCivIDs(diplomacy.truce.keySet());
		civData.Vassals = getCivIDs(diplomacy.vassals.keySet());
	}

	private static int[] getCivIDs(Collection<Integer> civIDs) {
		// Sorting makes the output independent of the map's iteration order.
		return civIDs.isEmpty() ? null : civIDs.stream().mapToInt(Integer::intValue).sorted().toArray();
	}

	/** The border with a higher id, of whichever kind the pair has; none when it has no points. */
	private static void addBorder(MapManager.ProvinceConnections provinceConnections, Province province, int iWithProvinceID) {
		// A pair is handled only from the lower id: province 4 with neighbour 9 writes the border,
		// while province 9 skips 4. Equal ids are skipped too, so each border appears once.
		if (iWithProvinceID <= province.iProvinceID) {
			return;
		}
		// The kinds are tried as land-land, then land-sea, then sea-sea; the first one that has
		// points is used.
		ProvinceBorder border = province.getProvinceBordersLandByLand(iWithProvinceID);
		if (border.lPointsX.isEmpty()) {
			border = province.getProvinceBordersLandBySea(iWithProvinceID);
		}
		if (border.lPointsX.isEmpty()) {
			border = province.getProvinceBordersSeaBySea(iWithProvinceID);
		}
		// When none of the three kinds has points, no entry is added for this neighbour.
		if (!border.lPointsX.isEmpty()) {
			MapManager.BorderData borderData = new MapManager.BorderData();
			borderData.ID = iWithProvinceID;
			// The point lists are copied into new ArrayLists for serialization.
			borderData.X = new ArrayList<Integer>(border.lPointsX);
			borderData.Y = new ArrayList<Integer>(border.lPointsY);
			provinceConnections.Borders.add(borderData);
		}
	}
}
