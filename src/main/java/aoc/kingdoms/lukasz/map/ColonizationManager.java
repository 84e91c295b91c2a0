package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Settlement;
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
	 * the land is claimed. In multiplayer the settlement is the host's: a client asks it
	 * (M_Settlement), and the host's command makes it in every game.
	 */
	public static boolean establishSettlement(int iCivID, int iProvinceID, int iArmyID) {
		return establishSettlement(iCivID, iProvinceID, iArmyID, false);
	}

	public static boolean establishSettlement(int iCivID, int iProvinceID, int iArmyID, boolean fromMulti) {
		Province province = Game.getProvince(iProvinceID);
		// A civID of 0 is unclaimed land, and sea provinces are never settled.
		if (province.getCivID() != 0 || province.getSeaProvince()) {
			return false;
		}
		for (int i = 0; i < province.getArmySize(); ++i) {
			ArmyDivision army = province.getArmy(i);
			// Another civilization's army, or one in battle, cannot spend its settlers.
			if (army.civID != iCivID || army.inBattle) {
				continue;
			}
			for (int r = 0; r < army.iArmyRegimentSize; ++r) {
				if (ArmyManager.lArmy.get(army.lArmyRegiment.get(r).uID).get(army.lArmyRegiment.get(r).aID).isSettler) {
					// A client changes nothing here and only asks the host. The settlement comes
					// back with fromMulti true.
					if (SteamMultiManager.isClientRequest(fromMulti)) {
						M_Settlement.requestCommand(iCivID, iProvinceID);
						return true;
					}
					if (SteamMultiManager.isHostCommand(fromMulti)) {
						M_Settlement.settlements.add(new int[] {iCivID, iProvinceID});
					}
					// The regiment is removed before updateArmy, so the size check below sees it
					// gone. An army left with no regiments is removed from the province.
					army.lArmyRegiment.remove(r);
					army.updateArmy(false);
					if (army.iArmyRegimentSize == 0) {
						province.armyDestroyed(army.key);
					}
					province.setCivID_LoadScenario(iCivID);
					Game.getCiv(iCivID).updateTotalIncomePerMonth();
					// the panel a client's player opened at the click shows the settlement once the host's command comes
					if (fromMulti && Game.iActiveProvince == iProvinceID && Game.menuManager.getVisibleInGame_ProvinceInfo()) {
						Game.menuManager.rebuildInGame_ProvinceInfo(false);
					}
					// Only the first settler found is spent.
					return true;
				}
			}
		}
		return false;
	}
}
