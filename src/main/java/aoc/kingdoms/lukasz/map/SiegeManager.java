package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceData4;

/**
 * Sieges. An army in a province whose holder it is at war with, where no army of the holder's
 * side stands and no battle is fought, besieges it; after the siege's days the province is
 * occupied. Each siege regiment shortens a siege, and so does the besieger's siege effectiveness
 * (in percent); the province's fort defense adds its days.
 */
public class SiegeManager {

	/** Days of a siege, before siege regiments shorten it. */
	public static final int SIEGE_DAYS = 30;

	/** The civilization that holds the province: its occupier, else its owner. */
	public static int getHolderCivID(int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		return province.isOccupied() ? province.getOccupiedByCivID() : province.getCivID();
	}

	/** Starts, keeps or ends the province's siege by the armies that stand in it. */
	public static void checkForSiege(int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		ProvinceData4 siege = Game.getProvinceData4(iProvinceID);
		int iHolder = getHolderCivID(iProvinceID);
		int iBesieger = 0, iSiegeRegiments = 0;
		for (int i = 0; i < province.getArmySize(); ++i) {
			ArmyDivision army = province.getArmy(i);
			// A single army in battle, or allied to the holder, ends the siege at once, whatever
			// other armies stand in the province.
			if (army.inBattle || (iHolder > 0 && DiplomacyManager.isAlly(army.civID, iHolder))) {
				siege.endSiege();
				return;
			}
			// With a holder of 0 nobody besieges, and armies on the move are not counted.
			if (iHolder > 0 && DiplomacyManager.isAtWar(army.civID, iHolder) && !army.inMovement) {
				// The first army found at war is the besieger. Later armies at war only add their
				// siege regiments.
				iBesieger = iBesieger == 0 ? army.civID : iBesieger;
				for (ArmyRegiment regiment : army.lArmyRegiment) {
					iSiegeRegiments += ArmyManager.lUnitsTypes.get(regiment.uID).Line == 3 ? 1 : 0;
				}
			}
		}
		if (iBesieger == 0) {
			siege.endSiege();
		} else if (siege.iSiegeCivID != iBesieger) {
			siege.iSiegeCivID = iBesieger;
			siege.iSiegeDays = 0;
			// For example, 2 siege regiments, fort defense 10 and effectiveness 0.25 give (30 - 6
			// + 10) / 1.25 = 27.2, rounded to 27. The time is never below 5, and the divisor is
			// never below 0.1.
			siege.iSiegeTime = Math.max(5, Math.round((SIEGE_DAYS - iSiegeRegiments * 3 + province.provBonuses.FortDefense)
					/ Math.max(0.1f, 1f + Game.getCiv(iBesieger).civBonuses.SiegeEffectiveness)));
		}
	}

	/**
	 * A day of every siege; a siege whose days are done occupies its province. A multiplayer client
	 * counts the days only: the province falls with the host's occupation of the day, applied before.
	 */
	public static void updateSieges() {
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			// A province under siege is checked even with no armies, so that its siege can end.
			if (Game.getProvince(i).getArmySize() > 0 || Game.getProvinceData4(i).isUnderSiege()) {
				checkForSiege(i);
			}
			ProvinceData4 siege = Game.getProvinceData4(i);
			// Days are counted on every machine because the ++ runs on each one. Only a single
			// player or the host occupies the province.
			if (siege.isUnderSiege() && ++siege.iSiegeDays >= siege.iSiegeTime && (!SteamMultiManager.isMultiplayer() || SteamMultiManager.isHost())) {
				// The besieger is kept before the siege ends.
				int iCivID = siege.iSiegeCivID;
				siege.endSiege();
				occupy(i, iCivID);
			}
		}
	}

	/**
	 * The besieger takes the province from its holder: the owner, or an ally of the owner, frees it
	 * from the occupier (an occupation by the owner, as a siege's result of the host's day reaches a
	 * client: M_Occupy); anyone else occupies it. While it holds the province its side has the
	 * province's price in war score (War.getWarScore).
	 */
	private static void occupy(int iProvinceID, int iCivID) {
		Province province = Game.getProvince(iProvinceID);
		// An unoccupied province is always taken by iCivID.
		boolean bRetake = province.isOccupied() && (iCivID == province.getCivID() || DiplomacyManager.isAlly(iCivID, province.getCivID()));
		province.occupyProvince_Multi(bRetake ? province.getCivID() : iCivID, province.getNeighboringProvincesList());
	}
}
