package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_GeneralAssign_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menusInGame.InGame_Generals;

/**
 * A free general of the player in the generals list: a click gives it the army the list was
 * opened for.
 */
public class ButtonArmyGeneral_Assign extends ButtonArmyGeneral {

	public String generalKey;

	public ButtonArmyGeneral_Assign(ArmyGeneral general, int iPosX, int iPosY) {
		super(general.n, general.c, general.getAttack(), general.getDefense(), iPosX, iPosY, general.g, general.d, general.m, general.y, general.sI, general.getCombatExperience());
		this.generalKey = general.key;
	}

	@Override
	public void actionElement() {
		// Below 0 there is no army to assign, and the list only closes.
		if (InGame_Generals.assignProvinceID >= 0) {
			assignGeneral(Game.player.iCivID, generalKey, true, InGame_Generals.assignProvinceID, InGame_Generals.assignArmyKey, false);
		}
		// The list closes and the province's army panel is rebuilt to show the change.
		Game.menuManager.setVisibleInGame_Generals(false);
		Game.menuManager.rebuildInGame_ProvinceArmy();
	}

	/**
	 * The civilization's free general of playerKey takes its army of key in the province. Unless
	 * single, each other army of the civilization there without a general then takes one of its
	 * free generals too, while it has any. In multiplayer the player's assignment goes to all the
	 * others' games.
	 */
	public static void assignGeneral(int civID, String playerKey, boolean single, int provinceID, String key, boolean fromMulti) {
		// A call fromMulti came from another player's command and is not sent out again.
		if (!fromMulti && SteamMultiManager.isMultiplayer()) {
			M_GeneralAssign_2.serializeCommand(provinceID, key, playerKey, civID, single);
		}
		Civilization civ = Game.getCiv(civID);
		civ.assignGeneralToArmy_Multi(provinceID, key, playerKey, civID);
		// Size and free-general count are read again each pass, so the loop stops as soon as the
		// civilization has no free general.
		for (int i = 0; !single && i < Game.getProvince(provinceID).getArmySize() && civ.getGeneralsNotAssignedSize() > 0; ++i) {
			ArmyDivision army = Game.getProvince(provinceID).getArmy(i);
			// Skips other civilizations' armies and any army that already has a general, including
			// the one just given.
			if (army.civID == civID && army.armyGeneral == null) {
				civ.assignGeneralToArmy_Multi(provinceID, army.key, civ.getGeneralNotAssigned(0).key, civID);
			}
		}
	}
}
