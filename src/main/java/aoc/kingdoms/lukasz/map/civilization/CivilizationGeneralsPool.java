package aoc.kingdoms.lukasz.map.civilization;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_General_Recruit_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.GeneralManager;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;

import java.util.ArrayList;
import java.util.List;

/**
 * The generals a civilization may recruit, drawn anew every GENERALS_REGENERATE_YEARS.
 */
public class CivilizationGeneralsPool {

	private final List<ArmyGeneral> lPool = new ArrayList<ArmyGeneral>();
	/**
	 * It starts at 0, so the first getPool of a game clears the empty list and stamps the current
	 * year. If drawn in 1500 with 5 regenerate years, the pool is redrawn from 1505.
	 */
	private int iDrawnInYear = 0;

	/** The candidates, filled up to the pool size. */
	public static List<ArmyGeneral> getPool(int iCivID) {
		CivilizationGeneralsPool pool = Game.getCiv(iCivID).generalsPool;
		if (Game_Calendar.currentYear >= pool.iDrawnInYear + GameValues.generals.GENERALS_REGENERATE_YEARS) {
			pool.lPool.clear();
			pool.iDrawnInYear = Game_Calendar.currentYear;
		}
		// The pool size is fixed by GENERALS_DEFAULT_POOL_SIZE, with no civilization bonus.
		while (pool.lPool.size() < GameValues.generals.GENERALS_DEFAULT_POOL_SIZE) {
			pool.lPool.add(GeneralManager.getRandomGeneral(iCivID));
		}
		return pool.lPool;
	}

	/**
	 * Candidate i joins the civilization when it pays; with assign it takes the army of key in the
	 * province. Refused when the civilization can't pay.
	 */
	public static boolean recruitGeneral(int iCivID, int i, int provinceID, String key, boolean assign) {
		// Payment comes before the pool is touched, so a refusal changes nothing.
		if (!Game.getCiv(iCivID).pay(GeneralManager.getRecruitGoldCost(iCivID), GeneralManager.getRecruitLegacyCost(iCivID))) {
			return false;
		}
		// get, not remove. addGeneral takes the general out of the candidates by key.
		ArmyGeneral general = getPool(iCivID).get(i);
		addGeneral(iCivID, provinceID, key, general, assign);
		// in multiplayer the player's recruitment goes to all the others' games (recruitGeneralID_Multi)
		if (SteamMultiManager.isMultiplayer()) {
			M_General_Recruit_Player.serializeCommand(iCivID, provinceID, key, general, assign);
		}
		return true;
	}

	/** A general another game recruited (a player's, or the host's AI's): paid here too, and taken as addGeneral does. */
	public static void recruitGeneralID_Multi(int civID, int provinceID, String key, ArmyGeneral armyGeneral, boolean assign) {
		// This subtracts directly with no check, so gold or legacy can fall below zero here.
		Game.getCiv(civID).fGold -= GeneralManager.getRecruitGoldCost(civID);
		Game.getCiv(civID).fLegacy -= GeneralManager.getRecruitLegacyCost(civID);
		addGeneral(civID, provinceID, key, armyGeneral, assign);
	}

	/** The general joins the civilization, leaves its candidates, and with assign takes the army of key in the province. */
	public static void addGeneral(int civID, int provinceID, String key, ArmyGeneral armyGeneral, boolean assign) {
		Civilization civ = Game.getCiv(civID);
		// Every candidate sharing the general's key leaves the pool.
		civ.generalsPool.lPool.removeIf(general -> general.key.equals(armyGeneral.key));
		civ.addGeneralNotAssigned(armyGeneral);
		// A negative province id means recruit without assigning, even when assign is set.
		if (assign && provinceID >= 0) {
			civ.assignGeneralToArmy_Multi(provinceID, key, armyGeneral.key, civID);
		}
	}
}
