package aoc.kingdoms.lukasz.jakowski.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's spies on their way: each mission's civilization and the turn its report comes.
 */
public class Espionage {

	public static class EspionageMission {
		public int iCivID, iReportTurnID;
	}

	public List<EspionageMission> espionageMissions = new ArrayList<EspionageMission>();
	/**
	 * Kept by hand; it must change whenever espionageMissions does.
	 */
	public int iEspionageMissionsSize = 0;
}
