package aoc.kingdoms.lukasz.map.civilization;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.advisors.Advisor;
import aoc.kingdoms.lukasz.map.advisors.AdvisorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The candidates a civilization may recruit for each advisor seat, drawn at random as they are
 * needed.
 */
public class CivilizationAdvisorsPool {

	private final List<List<Advisor>> lPool = new ArrayList<List<Advisor>>();

	public CivilizationAdvisorsPool() {
		for (int i = 0; i < AdvisorManager.TYPE_NAMES.length; ++i) {
			lPool.add(new ArrayList<Advisor>());
		}
	}

	public static int getPoolSize(int iCivID) {
		return Math.max(1, GameValues.advisors.ADVISOR_POOL_SIZE + Game.getCiv(iCivID).civBonuses.AdvisorPoolSize);
	}

	/** The candidates for the seat, filled up to the pool size. */
	public static List<Advisor> getPool(int iCivID, int iType) {
		List<Advisor> lAdvisors = Game.getCiv(iCivID).advisorsPool.lPool.get(iType);
		while (lAdvisors.size() < getPoolSize(iCivID)) {
			lAdvisors.add(AdvisorManager.getRandomAdvisor(iType));
		}
		return lAdvisors;
	}

	/** Seats candidate i when the civilization pays the recruitment; refused otherwise. */
	public static boolean recruitAdvisor(int iCivID, int iType, int i) {
		if (!Game.getCiv(iCivID).pay(AdvisorManager.getRecruitGoldCost(iCivID), AdvisorManager.getRecruitCostLegacy(iCivID))) {
			return false;
		}
		AdvisorManager.setAdvisor(iCivID, iType, getPool(iCivID, iType).remove(i));
		return true;
	}

	/** An advisor came in by a multiplayer message: the civilization's candidates are drawn anew. */
	public static void recruitAdvisor_Multi(int iCivID) {
		Game.getCiv(iCivID).advisorsPool = new CivilizationAdvisorsPool();
		Game.getCiv(iCivID).updateCivValues();
	}
}
