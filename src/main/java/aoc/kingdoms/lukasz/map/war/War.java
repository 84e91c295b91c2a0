package aoc.kingdoms.lukasz.map.war;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * A war: the aggressors against the defenders, the first of each side leading it. War score runs
 * from -100 (the defenders win) to 100 (the aggressors win).
 */
public class War {

	/** A civilization at war, and the soldiers it lost in it. */
	public static class WarCiv {
		public int iCivID;
		public int iCasualties = 0;

		public WarCiv(int iCivID) {
			this.iCivID = iCivID;
		}
	}

	public final String key;
	public final int iTurnID;
	public List<WarCiv> lAggressors = new ArrayList<WarCiv>();
	public List<WarCiv> lDefenders = new ArrayList<WarCiv>();
	public float fWarScore = 0f;
	public float warScoreFromBattles = 0f;

	public War(String key, int iAggressor, int iDefender, int iTurnID) {
		this.key = key;
		this.iTurnID = iTurnID;
		// The aggressor is added first, so it leads; the defender then stops improving relations
		// with it.
		addAggressor(iAggressor);
		addDefender(iDefender);
	}

	public void addAggressor(int iCivID) {
		// A civilization added twice is ignored, so its war is counted once.
		if (!isAggressor(iCivID)) {
			lAggressors.add(new WarCiv(iCivID));
			Game.getCiv(iCivID).eventsData3.addWar();
			// Only the enemies present now are handled; anyone who joins later does it for
			// themselves against this side.
			stopImprovingRelations(iCivID, lDefenders);
		}
	}

	public void addDefender(int iCivID) {
		if (!isDefender(iCivID)) {
			lDefenders.add(new WarCiv(iCivID));
			Game.getCiv(iCivID).eventsData3.addWar();
			stopImprovingRelations(iCivID, lAggressors);
		}
	}

	/** Enemies improve no relations with each other: each machine of a multiplayer game stops them as it makes the war. */
	private static void stopImprovingRelations(int iCivID, List<WarCiv> lEnemies) {
		for (WarCiv enemy : lEnemies) {
			Game.getCiv(iCivID).diplomacy.removeImproveRelations(enemy.iCivID);
			Game.getCiv(enemy.iCivID).diplomacy.removeImproveRelations(iCivID);
		}
	}

	public boolean isAggressor(int iCivID) {
		for (WarCiv civ : lAggressors) {
			if (civ.iCivID == iCivID) {
				return true;
			}
		}
		return false;
	}

	public boolean isDefender(int iCivID) {
		for (WarCiv civ : lDefenders) {
			if (civ.iCivID == iCivID) {
				return true;
			}
		}
		return false;
	}

	public boolean isLeader(int iCivID) {
		// Both sides must be non-empty, or get(0) throws.
		return lAggressors.get(0).iCivID == iCivID || lDefenders.get(0).iCivID == iCivID;
	}

	/**
	 * The war score as the civilization's side sees it: that of the battles, and each province a
	 * side occupies of the other's at what a peace treaty demanding it costs; from -100 to 100.
	 */
	public float getWarScore(int iCivID) {
		// fWarScore is positive for the aggressors. Occupied defender provinces add to it and
		// occupied aggressor provinces subtract. Battles 30 + 50 - 10 = 70 is seen as 70 by an
		// aggressor and -70 by a defender, and 120 would be held to 100.
		float fScore = fWarScore;
		for (WarCiv civ : lDefenders) {
			fScore += getOccupiedWarScore(civ.iCivID, lAggressors);
		}
		for (WarCiv civ : lAggressors) {
			fScore -= getOccupiedWarScore(civ.iCivID, lDefenders);
		}
		fScore = Math.max(-100f, Math.min(100f, fScore));
		return isAggressor(iCivID) ? fScore : -fScore;
	}

	/** What the owner's provinces that its enemies occupy cost in a peace treaty. */
	private float getOccupiedWarScore(int iOwnerCivID, List<WarCiv> lEnemies) {
		Civilization owner = Game.getCiv(iOwnerCivID);
		List<Integer> lOccupied = new ArrayList<Integer>();
		for (int i = 0; i < owner.getNumOfProvinces(); ++i) {
			int iOccupier = Game.getProvince(owner.getProvinceID(i)).getOccupiedByCivID();
			// Only occupiers from the enemy side count; occupiers outside this war do not.
			if (lEnemies.stream().anyMatch(enemy -> enemy.iCivID == iOccupier)) {
				lOccupied.add(owner.getProvinceID(i));
			}
		}
		// The treaty is priced as demanded by the first enemy, built anew on each call.
		return lOccupied.isEmpty() ? 0f : new PeaceTreaty(key, lEnemies.get(0).iCivID, iOwnerCivID).getProvincesWarScore(lOccupied);
	}

	/** The leader of the side the civilization fights. */
	public int getEnemyLeader(int iCivID) {
		// A civilization on neither side is treated as a defender and gets the aggressors' leader.
		return (isAggressor(iCivID) ? lDefenders : lAggressors).get(0).iCivID;
	}

	/**
	 * Peace between civilizations of the two sides. Between the leaders it ends the war, with a
	 * truce between each aggressor and each defender. Else the first that does not lead leaves the
	 * war, with a truce with each civilization of the other side. Between each two given a truce the
	 * provinces one occupies of the other's go back to their owners.
	 */
	public void makePeace(int iCivID, int iCivID2) {
		if (isLeader(iCivID) && isLeader(iCivID2)) {
			for (WarCiv aggressor : lAggressors) {
				for (WarCiv defender : lDefenders) {
					DiplomacyManager.addTruce(aggressor.iCivID, defender.iCivID);
					endOccupations(aggressor.iCivID, defender.iCivID);
				}
			}
			WarManager.lWars.remove(key);
			return;
		}
		// When neither civilization leads, iCivID is the one that leaves.
		int iLeaving = isLeader(iCivID) ? iCivID2 : iCivID;
		for (WarCiv civ : isAggressor(iLeaving) ? lDefenders : lAggressors) {
			DiplomacyManager.addTruce(iLeaving, civ.iCivID);
			endOccupations(iLeaving, civ.iCivID);
		}
		// Removed from whichever side it is on.
		lAggressors.removeIf(civ -> civ.iCivID == iLeaving);
		lDefenders.removeIf(civ -> civ.iCivID == iLeaving);
	}

	/** The owners hold again the provinces either occupies of the other's; in multiplayer the host's M_OccupyRetake tells the others. */
	private static void endOccupations(int iCivID, int iCivID2) {
		// A client skips this; the host's commands return the provinces there.
		if (SteamMultiManager.isMultiplayer() && !SteamMultiManager.isHost()) {
			return;
		}
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Province province = Game.getProvince(i);
			if ((province.getCivID() == iCivID && province.getOccupiedByCivID() == iCivID2) || (province.getCivID() == iCivID2 && province.getOccupiedByCivID() == iCivID)) {
				province.retakeOccupiedProvince_Multi(province.getNeighboringProvincesList());
			}
		}
	}

	/** Adds to the war score of the battles, held between -100 and 100. */
	public void addWarScore_Just(float fScore) {
		// For example, 90 plus 25 is held to 100.
		fWarScore = Math.max(-100f, Math.min(100f, fWarScore + fScore));
	}

	/**
	 * Adds to its entry on either side; a civilization not in the war adds nothing.
	 */
	public void addCasualties(int iCivID, int iCasualties) {
		for (WarCiv civ : lAggressors) {
			if (civ.iCivID == iCivID) {
				civ.iCasualties += iCasualties;
			}
		}
		for (WarCiv civ : lDefenders) {
			if (civ.iCivID == iCivID) {
				civ.iCasualties += iCasualties;
			}
		}
	}
}
