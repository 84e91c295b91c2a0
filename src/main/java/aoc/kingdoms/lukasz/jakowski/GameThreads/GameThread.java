package aoc.kingdoms.lukasz.jakowski.GameThreads;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.SiegeManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The game clock. While play is set, update (called each frame) runs one turn, a day, each time
 * the interval of playSpeed has passed. A turn applies the updates queued for the civilizations,
 * moves the armies on and, when a month begins, pays each civilization its monthly income.
 */
public class GameThread {

	/** Milliseconds a day takes at playSpeed 1 to 5. */
	private static final int[] TURN_INTERVAL = {1000, 500, 250, 100, 40};
	public static final int MAX_SPEED = TURN_INTERVAL.length;

	/** Morale an army at rest regains a day. */
	private static final float MORALE_RECOVERY = 0.02f;

	public boolean play = false;
	public int playSpeed = 1;
	private long lLastTurnTime = 0L;

	private final Set<Integer> civsUpdateIncome = new LinkedHashSet<Integer>();

	public void update() {
		if (play && CFG.currentTimeMillis - lLastTurnTime >= TURN_INTERVAL[Math.max(1, Math.min(MAX_SPEED, playSpeed)) - 1]) {
			lLastTurnTime = CFG.currentTimeMillis;
			nextTurn();
		}
	}

	public void nextTurn() {
		synchronized (civsUpdateIncome) {
			for (int iCivID : civsUpdateIncome) {
				Game.getCiv(iCivID).updateTotalIncomePerMonth();
			}
			civsUpdateIncome.clear();
		}
		updateArmies();
		if (Game_Calendar.nextDay()) {
			for (int i = 1; i < Game.getCivsSize(); ++i) {
				Game.getCiv(i).fGold += Game.getCiv(i).fTotalIncomePerMonth;
			}
		}
	}

	/**
	 * A day of the armies: recruitment, marching (an army entering a province meets its enemies
	 * there), the battles, and the morale of armies at rest coming back.
	 */
	private void updateArmies() {
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			Game.getCiv(i).updateArmyRecruit();
			for (int iProvinceID : Game.getCiv(i).updateMoveUnits()) {
				Game.battleManager.checkBattle(iProvinceID, i);
			}
		}
		Game.battleManager.updateBattles();
		SiegeManager.updateSieges();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			for (int j = 0; j < Game.getProvince(i).getArmySize(); ++j) {
				ArmyDivision army = Game.getProvince(i).getArmy(j);
				if (!army.inBattle && army.civID > 0) {
					army.fMorale = Math.min(Game.getCiv(army.civID).getMaxMorale(), army.fMorale + MORALE_RECOVERY);
					army.updateMoraleIMG();
				}
			}
		}
	}

	/** The civilization's monthly income is counted again at the next turn. */
	public void addCivUpdateTotalIncomePerMonth(int iCivID) {
		if (iCivID > 0) {
			synchronized (civsUpdateIncome) {
				civsUpdateIncome.add(iCivID);
			}
		}
	}
}
