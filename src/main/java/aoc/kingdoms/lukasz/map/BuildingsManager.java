package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.map.province.ProvinceBonuses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The buildings of the game, from game/Buildings.json. A building has levels; a level is built
 * over the one under it and takes its place, so a building uses one slot of its province.
 */
public class BuildingsManager {

	/** A building: each array holds a value per level; a bonus it lacks is 0. */
	public static class Building {
		public String[] Name;
		public float[] Cost;
		public int[] ConstructionTime;
		public float[] MaintenanceCost;
		public float[] Economy, LocalTaxEfficiency, MonthlyIncome, LocalGrowthRate, MaximumManpower, FortLevel, ProductionEfficiency, ConstructionCost;
		/** A military building (barracks, walls): counted apart for the events. */
		public boolean Military;
		/** An administration building (tax office); a building neither military nor of the administration is of the economy. */
		public boolean Administration;
		/** Built in the capital only, one of a kind. */
		public boolean UniqueCapitalBuilding = false;
		/** The technology each level needs; -1 (as when not given) none. */
		public int[] RequiredTechID;
	}

	public static List<Building> buildings = new ArrayList<Building>();
	/** The levels of each building. */
	public static List<Integer> buildingSize = new ArrayList<Integer>();
	public static int buildingsSize = 0;

	@SuppressWarnings("unchecked")
	public static void loadBuildings() {
		// The file holds a JSON array of buildings, and each per-level array is indexed by level
		// from 0.
		buildings = new Json().fromJson(ArrayList.class, Building.class, Gdx.files.internal("game/Buildings.json"));
		buildingSize = new ArrayList<Integer>();
		for (Building building : buildings) {
			// Name must be given for every building, because its length is the building's level
			// count.
			buildingSize.add(building.Name.length);
			if (building.RequiredTechID == null) {
				// A building given no RequiredTechID gets -1 for each level, so none of its levels
				// needs a technology.
				building.RequiredTechID = new int[building.Name.length];
				Arrays.fill(building.RequiredTechID, -1);
			}
		}
		// This is kept equal to buildings.size(), so it must be set again whenever buildings is
		// reloaded.
		buildingsSize = buildings.size();
	}

	/** Adds what the level gives, its upkeep included, to the province's bonuses. */
	public static void addBonuses(ProvinceBonuses bonuses, int building, int buildingID) {
		Building data = buildings.get(building);
		bonuses.MaintenanceCost += get(data.MaintenanceCost, buildingID);
		bonuses.Economy += get(data.Economy, buildingID);
		bonuses.LocalTaxEfficiency += get(data.LocalTaxEfficiency, buildingID);
		bonuses.MonthlyIncome += get(data.MonthlyIncome, buildingID);
		bonuses.LocalGrowthRate += get(data.LocalGrowthRate, buildingID);
		bonuses.MaximumManpower += get(data.MaximumManpower, buildingID);
		bonuses.FortLevel += get(data.FortLevel, buildingID);
		bonuses.ProductionEfficiency += get(data.ProductionEfficiency, buildingID);
		bonuses.ConstructionCost += get(data.ConstructionCost, buildingID);
	}

	private static float get(float[] values, int i) {
		// A missing array, or a level past the array's end, gives 0. For example, Economy {1, 2}
		// adds 0 at level 2.
		return values == null || i >= values.length ? 0f : values[i];
	}
}
