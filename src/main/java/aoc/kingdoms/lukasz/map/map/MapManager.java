package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.Province;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * The active map (the first of map/Maps.json) and the loading of its provinces: outlines from
 * Provinces.json, neighbours and borders from Connections.json.
 */
public class MapManager {

	/** A province's links as Connections.json holds them; Borders only on the lower id. */
	public static class ProvinceConnections {
		public int[] Neighbours, SeaNeighbours;
		public List<BorderData> Borders;
	}

	public static class BorderData {
		public int ID;
		public List<Integer> X, Y;
	}

	private final String sActiveMapTag;

	@SuppressWarnings("unchecked")
	public MapManager() {
		// Only the first entry is used; an empty list throws on get(0).
		List<String> maps = new Json().fromJson(ArrayList.class, String.class, Gdx.files.internal("map/Maps.json"));
		sActiveMapTag = maps.get(0);
	}

	/** The active map's folder under map/, ending with '/'. */
	public String getFile_ActiveMap_Path() {
		return sActiveMapTag + "/";
	}

	@SuppressWarnings("unchecked")
	public List<Province> loadProvinces() {
		Json json = new Json();
		List<Province.ProvinceData> data = json.fromJson(ArrayList.class, Province.ProvinceData.class, Gdx.files.internal("map/" + getFile_ActiveMap_Path() + "Provinces.json"));
		List<Province> provinces = new ArrayList<Province>();
		for (int i = 0; i < data.size(); ++i) {
			// A province's id is its index in Provinces.json.
			provinces.add(new Province(i, data.get(i)));
		}
		return provinces;
	}

	/**
	 * Needs Game's provinces, as a border's kind depends on the other province. The map editor's saved
	 * connections are read when there are any, else the shipped ones.
	 */
	@SuppressWarnings("unchecked")
	public void loadConnections() {
		List<ProvinceConnections> connections = new Json().fromJson(ArrayList.class, ProvinceConnections.class, FileManager.loadFile("map/" + getFile_ActiveMap_Path() + "Connections.json"));
		// Entry i belongs to province i. The provinces must already be in Game.
		for (int i = 0; i < connections.size(); ++i) {
			Province province = Game.getProvince(i);
			// Every entry must give Neighbours, SeaNeighbours and Borders, even if empty; a
			// missing one throws here.
			for (int id : connections.get(i).Neighbours) {
				province.addNeighboringProvince(id);
			}
			for (int id : connections.get(i).SeaNeighbours) {
				province.addNeighboringSeaProvince(id);
			}
			for (BorderData border : connections.get(i).Borders) {
				province.addProvinceBorder(border.ID, border.X, border.Y);
			}
		}
	}
}
