package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace.M_PeaceTreaty;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What iCivID demands of iCivID2 to make peace in the war of warKey, each demand paid in war score:
 * fScore is their cost, fScoreTotal the war score iCivID's side holds. The provinces of
 * lProvinces go to iCivID; those of lProvinces_Liberate to the civilizations of lLiberateCiv;
 * iCivID2's vassals of lSubjectTransfer become iCivID's. Government change, religion conversion,
 * war reparations, humiliation and the return of provinces are carried but not enforced: the state
 * they change is not in the game yet.
 */
public class PeaceTreaty {

	public String warKey;
	public int iCivID, iCivID2;
	public float fScore = 0f;
	public float fScoreTotal = 0f;
	/** The value of all of iCivID2's provinces as they were when last priced: together they cost 100 war score. */
	public float fTotalProvinceWarScore_CivLost = 0f;
	public List<Integer> lProvinces = new ArrayList<Integer>();
	public List<Integer> lProvinces_Liberate = new ArrayList<Integer>();
	public List<Integer> lSubjectTransfer = new ArrayList<Integer>();
	public List<Integer> lLiberateCiv = new ArrayList<Integer>();
	public int demandGold = 0;
	/** What every other civilization's opinion of iCivID loses. */
	public float fAggressiveExpansion = 0f;
	public boolean demandWarReparations, demandVassalization, demandGovernmentChange, demandReligionConversion, demandMilitaryAccess,
			demandHumiliate, demandReturnProvinces;

	public PeaceTreaty() {
	}

	public PeaceTreaty(String warKey, int iCivID, int iCivID2) {
		this.warKey = warKey;
		this.iCivID = iCivID;
		this.iCivID2 = iCivID2;
		// The treaty prices iCivID2's provinces when it is made.
		updateTotalProvinceWarScore();
	}

	/** iCivID2's provinces are priced as they are now: those it gained or developed count too. */
	private void updateTotalProvinceWarScore() {
		fTotalProvinceWarScore_CivLost = 0f;
		for (int i = 0; i < Game.getCiv(iCivID2).getNumOfProvinces(); ++i) {
			fTotalProvinceWarScore_CivLost += getProvinceValue(Game.getCiv(iCivID2).getProvinceID(i));
		}
	}

	private static float getProvinceValue(int iProvinceID) {
		// The 1 makes a province with no economy still cost war score. For example, economies 0, 1
		// and 4 give values 1, 2 and 5, total 8, and the third costs 62.5.
		return 1f + Game.getProvince(iProvinceID).getEconomyWithBonuses();
	}

	/** The province's share of what iCivID2 had, out of 100 war score. */
	public float getProvinceWarScore(int iProvinceID) {
		return getProvincesWarScore(List.of(iProvinceID));
	}

	/** What the provinces are together, out of 100 war score; summed exactly, so that the order they come in changes nothing. */
	public float getProvincesWarScore(List<Integer> lProvinceIDs) {
		// The sum is taken in double, so the result does not drift with the order of the list.
		double dValue = 0.0;
		for (int iProvinceID : lProvinceIDs) {
			dValue += getProvinceValue(iProvinceID);
		}
		// The floor of 1 keeps the division finite when iCivID2 has no provinces left.
		return (float) (100.0 * dValue / Math.max(1f, fTotalProvinceWarScore_CivLost));
	}

	/** The war score iCivID's side holds now, what the demands cost on iCivID2's provinces as they are, and the aggressive expansion of the provinces taken, by iCivID's bonuses. */
	public void updateScore() {
		// Provinces are repriced first, so that gains and development since the treaty was made
		// count.
		updateTotalProvinceWarScore();
		fScoreTotal = WarManager.lWars.get(warKey).getWarScore(iCivID);
		List<Integer> lAll = new ArrayList<Integer>(lProvinces);
		lAll.addAll(lProvinces_Liberate);
		float fProvinces = getProvincesWarScore(lAll);
		CivilizationBonuses bonuses = Game.getCiv(iCivID).civBonuses;
		// AggressiveExpansion is a percent: 50 makes it 1.5 times.
		fAggressiveExpansion = fProvinces * GameValues.diplomacy.PEACE_AGGRESSIVE_EXPANSION_PER_WAR_SCORE * (1f + bonuses.AggressiveExpansion / 100f);
		// WarScoreCost is a fraction, not a percent: 0.1 makes the demands cost 1.1 times. For
		// example, 30 for provinces plus 20 for vassalization at 0.1 gives 55.
		fScore = (fProvinces + demandGold / GameValues.diplomacy.PEACE_GOLD_PER_WAR_SCORE
				+ (lSubjectTransfer.size() + (demandVassalization ? 1 : 0)) * GameValues.diplomacy.PEACE_VASSAL_WAR_SCORE
				+ (demandMilitaryAccess ? GameValues.diplomacy.PEACE_MILITARY_ACCESS_WAR_SCORE : 0f)) * (1f + bonuses.WarScoreCost);
	}

	/** An AI civilization accepts the demands its side's war score pays for. */
	public boolean isAccepted() {
		// A cost equal to the war score held is accepted.
		return fScore <= fScoreTotal;
	}

	/** iCivID2 gives what is demanded, and the two make peace (War.makePeace); in multiplayer a client asks the host, which sends it to all. */
	public void enforceDemands(boolean byPlayer, boolean fromMulti) {
		War war = WarManager.lWars.get(warKey);
		// A war already ended takes no demands.
		if (war == null) {
			return;
		}
		// A client changes nothing and sends the treaty to the host.
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_PeaceTreaty.serializeCommand(this, byPlayer, true);
			return;
		}
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			// The host sends the treaty before carrying it out, and peace is made last, after
			// every demand.
			M_PeaceTreaty.serializeCommand(this, byPlayer, false);
		}
		for (int iProvinceID : lProvinces) {
			giveProvince(iProvinceID, iCivID);
		}
		for (int iProvinceID : lProvinces_Liberate) {
			giveProvince(iProvinceID, getLiberatedCivID(iProvinceID));
		}
		Civilization civ2 = Game.getCiv(iCivID2);
		// The gold moved is at most what iCivID2 has, and never below 0. For example, a demand of
		// 300 with 120 held moves 120; a civilization in debt pays nothing.
		float fGold = Math.min(demandGold, Math.max(0f, civ2.fGold));
		civ2.fGold -= fGold;
		Game.getCiv(iCivID).fGold += fGold;
		for (int iVassal : lSubjectTransfer) {
			DiplomacyManager.addVassal(iCivID, iVassal);
		}
		if (demandVassalization) {
			DiplomacyManager.addVassal(iCivID, iCivID2);
		}
		if (demandMilitaryAccess) {
			DiplomacyManager.addMilitaryAccess(iCivID, iCivID2);
		}
		// Index 0 is no civilization, and both sides of the treaty are spared. The loss is the one
		// computed at the last updateScore.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			if (i != iCivID && i != iCivID2) {
				Game.getCiv(i).diplomacy.addRelation(iCivID, -fAggressiveExpansion);
			}
		}
		war.makePeace(iCivID, iCivID2);
	}

	/** Of the civilizations liberated, the one whose people are the most in the province. */
	private int getLiberatedCivID(int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		// lLiberateCiv must not be empty. When none of its peoples live in the province, the first
		// one listed gets it, and ties keep the earlier one.
		int iBestCivID = lLiberateCiv.get(0), iBest = -1;
		for (int iLiberated : lLiberateCiv) {
			for (int i = 0; i < province.getPopulationSize(); ++i) {
				if (province.getPopulationCivID(i) == iLiberated && province.getPopulationID(i) > iBest) {
					iBestCivID = iLiberated;
					iBest = province.getPopulationID(i);
				}
			}
		}
		return iBestCivID;
	}

	/** The province changes hands whole, the way a scenario gives it: no longer occupied; a capital ceded moves to another of the loser's provinces. */
	private static void giveProvince(int iProvinceID, int iCivID) {
		int iOldCivID = Game.getProvince(iProvinceID).getCivID();
		Game.getProvince(iProvinceID).setCivID_LoadScenario(iCivID);
		// Unclaimed land (0) has no capital to move.
		if (iOldCivID > 0) {
			Game.getCiv(iOldCivID).checkCapital();
		}
		// Both the old and the new owner get their regiment limit and income updated.
		for (int iUpdateCivID : new int[] {iOldCivID, iCivID}) {
			if (iUpdateCivID > 0) {
				Game.getCiv(iUpdateCivID).updateRegimentsLimit();
				Game.gameThread.addCivUpdateTotalIncomePerMonth(iUpdateCivID);
			}
		}
		if (Game.iActiveProvince == iProvinceID && Game.menuManager.getVisibleInGame_ProvinceInfo()) {
			Game.menuManager.rebuildInGame_ProvinceInfo(false);
		}
	}
}
