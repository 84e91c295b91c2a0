package aoc.kingdoms.lukasz.map.war;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wars under way, by key.
 */
public class WarManager {

	/**
	 * Kept in insertion order, so lookups find the earliest war made first.
	 */
	public static Map<String, War> lWars = new LinkedHashMap<String, War>();

	/** The key of the war in which the two fight on opposite sides, or null. */
	public static String getWarKey(int iCivID, int iCivID2) {
		for (War war : lWars.values()) {
			// Allies on the same side do not match.
			if ((war.isAggressor(iCivID) && war.isDefender(iCivID2)) || (war.isDefender(iCivID) && war.isAggressor(iCivID2))) {
				return war.key;
			}
		}
		return null;
	}

	/** The civilization fights in some war. */
	public static boolean isAtWar(int iCivID) {
		for (War war : lWars.values()) {
			if (war.isAggressor(iCivID) || war.isDefender(iCivID)) {
				return true;
			}
		}
		return false;
	}
}
