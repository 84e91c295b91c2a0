package aoc.kingdoms.lukasz.map.diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.util.List;

/**
 * The rules between civilizations: who is at war, who is allied.
 */
public class DiplomacyManager {

	/** A pulse from 0 to 1 and back each second, for what calls for attention. */
	public static float fInAnimation = 0f;

	public static void updateInAnimation() {
		fInAnimation = Math.abs((CFG.currentTimeMillis % 1000L) / 500f - 1f);
	}

	public static boolean isAtWar(int iCivID, int iCivID2) {
		return iCivID != iCivID2 && WarManager.getWarKey(iCivID, iCivID2) != null;
	}

	/** The same civilization, or allied ones. */
	public static boolean isAlly(int iCivID, int iCivID2) {
		return iCivID == iCivID2 || (iCivID > 0 && Game.getCiv(iCivID).diplomacy.haveAlliance(iCivID2));
	}

	/** The aggressor (with those of aggressors that join it) declares war on the defender. */
	public static void declareWar(int iAggressor, int iDefender, boolean fromMulti, List<Integer> aggressors) {
		if (iAggressor == iDefender || isAtWar(iAggressor, iDefender)) {
			return;
		}
		War war = new War(CFG.extraRandomTag(), iAggressor, iDefender, Game_Calendar.TURN_ID);
		for (int iCivID : aggressors) {
			war.addAggressor(iCivID);
		}
		WarManager.lWars.put(war.key, war);
	}
}
