package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.map.MapManager;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceBorder;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.ArrayList;
import java.util.List;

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
			for (int i = 0; i < Game.getProvincesSize(); ++i) {
				Province province = Game.getProvince(i);
				MapManager.ProvinceConnections provinceConnections = new MapManager.ProvinceConnections();
				provinceConnections.Neighbours = new int[province.getNeighboringProvincesSize()];
				provinceConnections.SeaNeighbours = new int[province.getNeighboringSeaProvincesSize()];
				provinceConnections.Borders = new ArrayList<MapManager.BorderData>();
				for (int j = 0; j < province.getNeighboringProvincesSize(); ++j) {
					provinceConnections.Neighbours[j] = province.getNeighboringProvinces(j);
					addBorder(provinceConnections, province, province.getNeighboringProvinces(j));
				}
				for (int j = 0; j < province.getNeighboringSeaProvincesSize(); ++j) {
					provinceConnections.SeaNeighbours[j] = province.getNeighboringSeaProvinces(j);
					addBorder(provinceConnections, province, province.getNeighboringSeaProvinces(j));
				}
				connections.add(provinceConnections);
			}
			Json json = new Json(JsonWriter.OutputType.json);
			FileManager.getSaveType("map/" + Game.map.getFile_ActiveMap_Path() + "Connections.json")
					.writeString(json.toJson(connections, ArrayList.class, MapManager.ProvinceConnections.class), false);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	/**
	 * Writes the active scenario's Data.json as MapScenarios.loadScenario reads it: each
	 * civilization's data (scenarioEditorData) with the provinces it holds and those that are its
	 * cores; and its Scenario.json with the default technology and the editor's religions (none
	 * when every province keeps the map's).
	 */
	public static void saveScenario() {
		try {
			List<MapScenarios.ScenarioCivData> data = new ArrayList<MapScenarios.ScenarioCivData>();
			for (int i = 1; i < Game.getCivsSize(); ++i) {
				Civilization civ = Game.getCiv(i);
				MapScenarios.ScenarioCivData civData = civ.scenarioEditorData;
				civData.Provinces = new int[civ.getNumOfProvinces()];
				for (int j = 0; j < civ.getNumOfProvinces(); ++j) {
					civData.Provinces[j] = civ.getProvinceID(j);
				}
				List<Integer> lCores = new ArrayList<Integer>();
				for (int j = 0; j < Game.getProvincesSize(); ++j) {
					if (Game.getProvince(j).isCore(i)) {
						lCores.add(j);
					}
				}
				civData.Cores = lCores.stream().mapToInt(Integer::intValue).toArray();
				data.add(civData);
			}
			MapScenarios.ScenarioDetails details = Game.mapScenarios.details.get(Game.scenarioID);
			details.ProvinceReligion = Game.mapScenarios.editorProvinceReligion.stream().allMatch(iReligion -> iReligion < 0) ? null
					: Game.mapScenarios.editorProvinceReligion.stream().mapToInt(Integer::intValue).toArray();
			String sPath = "map/" + Game.map.getFile_ActiveMap_Path() + "scenarios/" + Game.mapScenarios.lScenarios_TagsList.get(Game.scenarioID) + "/";
			Json json = new Json(JsonWriter.OutputType.json);
			FileManager.getSaveType(sPath + "Data.json").writeString(json.toJson(data, ArrayList.class, MapScenarios.ScenarioCivData.class), false);
			FileManager.getSaveType(sPath + "Scenario.json").writeString(json.toJson(details, MapScenarios.ScenarioDetails.class), false);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	/** The border with a higher id, of whichever kind the pair has; none when it has no points. */
	private static void addBorder(MapManager.ProvinceConnections provinceConnections, Province province, int iWithProvinceID) {
		if (iWithProvinceID <= province.iProvinceID) {
			return;
		}
		ProvinceBorder border = province.getProvinceBordersLandByLand(iWithProvinceID);
		if (border.lPointsX.isEmpty()) {
			border = province.getProvinceBordersLandBySea(iWithProvinceID);
		}
		if (border.lPointsX.isEmpty()) {
			border = province.getProvinceBordersSeaBySea(iWithProvinceID);
		}
		if (!border.lPointsX.isEmpty()) {
			MapManager.BorderData borderData = new MapManager.BorderData();
			borderData.ID = iWithProvinceID;
			borderData.X = new ArrayList<Integer>(border.lPointsX);
			borderData.Y = new ArrayList<Integer>(border.lPointsY);
			provinceConnections.Borders.add(borderData);
		}
	}
}
