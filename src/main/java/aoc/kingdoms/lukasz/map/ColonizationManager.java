package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Remove;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.province.Province;

/**
 * Settlers found settlements in unclaimed land.
 */
public class ColonizationManager {

	/**
	 * A settler regiment of one of the civilization's armies in the unclaimed province is spent
	 * to make the province the civilization's. Returns false when there is no settler there or
	 * the land is claimed.
	 */
	public static boolean establishSettlement(int iCivID, int iProvinceID, int iArmyID) {
		Province province = Game.getProvince(iProvinceID);
		if (province.getCivID() != 0 || province.getSeaProvince()) {
			return false;
		}
		for (int i = 0; i < province.getArmySize(); ++i) {
			ArmyDivision army = province.getArmy(i);
			if (army.civID != iCivID || army.inBattle) {
				continue;
			}
			for (int r = 0; r < army.iArmyRegimentSize; ++r) {
				if (ArmyManager.lArmy.get(army.lArmyRegiment.get(r).uID).get(army.lArmyRegiment.get(r).aID).isSettler) {
					army.lArmyRegiment.remove(r);
					army.updateArmy(false);
					if (army.iArmyRegimentSize == 0) {
						province.armyDestroyed(army.key);
						// the army spent is gone on the clients too
						if (SteamMultiManager.isHostCommand(false)) {
							M_Army_Remove.serializeData(iCivID, iProvinceID, army.key);
						}
					}
					province.setCivID_LoadScenario(iCivID);
					Game.getCiv(iCivID).updateTotalIncomePerMonth();
					return true;
				}
			}
		}
		return false;
	}
}
