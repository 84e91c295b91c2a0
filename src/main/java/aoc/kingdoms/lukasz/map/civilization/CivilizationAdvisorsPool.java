package aoc.kingdoms.lukasz.map.civilization;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_Advisor;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_AdvisorRecruit;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.advisors.Advisor;
import aoc.kingdoms.lukasz.map.advisors.AdvisorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The candidates a civilization may recruit for each advisor seat, drawn at random as they are
 * needed.
 */
public class CivilizationAdvisorsPool {

	/**
	 * One list of candidates per advisor type, indexed by type, so iType must be below
	 * AdvisorManager.TYPE_NAMES.length.
	 */
	private final List<List<Advisor>> lPool = new ArrayList<List<Advisor>>();

	public CivilizationAdvisorsPool() {
		for (int i = 0; i < AdvisorManager.TYPE_NAMES.length; ++i) {
			lPool.add(new ArrayList<Advisor>());
		}
	}

	/**
	 * Never below 1, even when the bonus is negative: a base of 3 and a bonus of -5 give 1.
	 */
	public static int getPoolSize(int iCivID) {
		return Math.max(1, GameValues.advisors.ADVISOR_POOL_SIZE + Game.getCiv(iCivID).civBonuses.AdvisorPoolSize);
	}

	/** The candidates for the seat, filled up to the pool size. */
	public static List<Advisor> getPool(int iCivID, int iType) {
		List<Advisor> lAdvisors = Game.getCiv(iCivID).advisorsPool.lPool.get(iType);
		// The list only grows here. If the pool size later falls, any extra candidates stay until
		// they are recruited or the pool is replaced.
		while (lAdvisors.size() < getPoolSize(iCivID)) {
			lAdvisors.add(AdvisorManager.getRandomAdvisor(iType));
		}
		return lAdvisors;
	}

	/** Seats candidate i when the civilization pays the recruitment; refused otherwise. */
	public static boolean recruitAdvisor(int iCivID, int iType, int i) {
		// Payment comes first, so a refused recruitment leaves the candidates untouched.
		if (!Game.getCiv(iCivID).pay(AdvisorManager.getRecruitGoldCost(iCivID), AdvisorManager.getRecruitCostLegacy(iCivID))) {
			return false;
		}
		// i indexes the filled list. The removed candidate is gone, and the next getPool draws a
		// new one in its place.
		Advisor advisor = getPool(iCivID, iType).remove(i);
		AdvisorManager.setAdvisor(iCivID, iType, advisor);
		// in multiplayer the others seat it and pay it too: the host sends it with the turn's commands, a client to all at once
		if (SteamMultiManager.isHostCommand(false)) {
			M_Advisor.advisorsUpdates.add(new M_Advisor.AdvisorsUpdate(iCivID, iType, advisor));
		} else if (SteamMultiManager.isMultiplayer()) {
			M_AdvisorRecruit.serializeData(iCivID, iType, advisor);
		}
		return true;
	}

	/** An advisor another player recruited came by a multiplayer message (seated by it): paid here too, the civilization's candidates drawn anew. */
	public static void recruitAdvisor_Multi(int iCivID) {
		Game.getCiv(iCivID).fGold -= AdvisorManager.getRecruitGoldCost(iCivID);
		Game.getCiv(iCivID).fLegacy -= AdvisorManager.getRecruitCostLegacy(iCivID);
		// Every type's candidates are dropped and drawn again on the next getPool.
		Game.getCiv(iCivID).advisorsPool = new CivilizationAdvisorsPool();
		Game.getCiv(iCivID).updateCivValues();
	}
}
