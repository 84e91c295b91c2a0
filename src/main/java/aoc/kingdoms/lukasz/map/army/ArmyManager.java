package aoc.kingdoms.lukasz.map.army;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The units of the active map, from map/<map>/Units.json: unit types, each fighting in a Line
 * (0 first line, 1 flank, 2 support, 3 siege), each with its kinds of army (lArmy).
 */
public class ArmyManager {

	public static class UnitType {
		public String Name;
		public int Line;
		public List<Army> Armies;
	}

	public static class Army {
		public String Name;
		public float Cost, MaintenanceCost;
		public boolean isSettler;
		public int Attack, Defense;
		public float MovementSpeed = 1f;
		/** Days to recruit a regiment. */
		public int RecruitmentTime;
	}

	public static List<UnitType> lUnitsTypes = new ArrayList<UnitType>();
	public static int iUnitsTypesSize = 0;
	public static List<List<Army>> lArmy = new ArrayList<List<Army>>();
	public static List<Integer> lArmySize = new ArrayList<Integer>();

	/** Armies march over land into their own, unclaimed, allied and enemy provinces, and where they have military access. */
	public static boolean canEnter(int iCivID, int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		int iOwner = province.getCivID();
		// Sea provinces are checked first and are never entered. Owner 0 is unclaimed land, which
		// any army may enter.
		return !province.getSeaProvince() && (iOwner == 0 || DiplomacyManager.isAlly(iCivID, iOwner) || DiplomacyManager.isAtWar(iCivID, iOwner) || Game.getCiv(iCivID).diplomacy.haveMilitaryAccess(iOwner));
	}

	/** The fewest provinces from one to the other (both included) it may enter, or null. */
	public static List<Integer> getRoute(int iCivID, int iFromProvinceID, int iToProvinceID) {
		// Only the goal is checked up front; the start province is not, so an army may leave a
		// province it could not enter.
		if (!canEnter(iCivID, iToProvinceID)) {
			return null;
		}
		Map<Integer, Integer> cameFrom = new HashMap<Integer, Integer>();
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		// -1 marks the start so the walk back stops there; this relies on province ids never being
		// negative.
		cameFrom.put(iFromProvinceID, -1);
		queue.add(iFromProvinceID);
		while (!queue.isEmpty()) {
			// Breadth-first: the first time the goal comes off the queue, its route has the fewest
			// provinces. When from equals to, the route is that one province.
			int iProvinceID = queue.poll();
			if (iProvinceID == iToProvinceID) {
				List<Integer> lRoute = new ArrayList<Integer>();
				for (int i = iProvinceID; i >= 0; i = cameFrom.get(i)) {
					lRoute.add(0, i);
				}
				return lRoute;
			}
			Province province = Game.getProvince(iProvinceID);
			for (int i = 0; i < province.getNeighboringProvincesSize(); ++i) {
				int iNext = province.getNeighboringProvinces(i);
				// A province is marked when it is queued, not when it is taken off, so each one is
				// queued at most once.
				if (!cameFrom.containsKey(iNext) && canEnter(iCivID, iNext)) {
					cameFrom.put(iNext, iProvinceID);
					queue.add(iNext);
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static void loadUnits() {
		lUnitsTypes = new Json().fromJson(ArrayList.class, UnitType.class, Gdx.files.internal("map/" + Game.map.getFile_ActiveMap_Path() + "Units.json"));
		iUnitsTypesSize = lUnitsTypes.size();
		lArmy = new ArrayList<List<Army>>();
		lArmySize = new ArrayList<Integer>();
		for (UnitType unitType : lUnitsTypes) {
			// lArmy holds the same list objects as the unit types' Armies, not copies, so its
			// indexes follow the file's order.
			lArmy.add(unitType.Armies);
			lArmySize.add(unitType.Armies.size());
		}
	}
}
