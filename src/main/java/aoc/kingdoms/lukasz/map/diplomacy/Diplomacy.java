package aoc.kingdoms.lukasz.map.diplomacy;

import aoc.kingdoms.lukasz.map.war.WarManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A civilization's relations with the others.
 */
public class Diplomacy {

	/** A relation with a civilization, made on a turn (a truce ends on it). */
	public static class DiplomacyData {
		public int iCivID;
		public int iTurnID;

		public DiplomacyData(int iCivID, int iTurnID) {
			this.iCivID = iCivID;
			this.iTurnID = iTurnID;
		}
	}

	private final int iCivID;
	public Map<Integer, DiplomacyData> alliance = new HashMap<Integer, DiplomacyData>();

	public Diplomacy(int iCivID) {
		this.iCivID = iCivID;
	}

	public boolean haveAlliance(int iCivID2) {
		return alliance.containsKey(iCivID2);
	}

	/** It takes part in a war. */
	public boolean isAtWar() {
		return WarManager.isAtWar(iCivID);
	}
}
