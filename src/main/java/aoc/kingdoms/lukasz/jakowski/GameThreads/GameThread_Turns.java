package aoc.kingdoms.lukasz.jakowski.GameThreads;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * What a turn brings to the armies' generals.
 */
public class GameThread_Turns {

	/** The general of the civilization's army in the province dies and the army is left without one. */
	public static void generalDied_Multi(int provinceID, String generalKey, int civID) {
		// Only the first army of that civilization with that general loses it. If none matches,
		// nothing changes.
		for (int i = 0; i < Game.getProvince(provinceID).getArmySize(); ++i) {
			ArmyDivision army = Game.getProvince(provinceID).getArmy(i);
			if (army.civID == civID && army.armyGeneral != null && army.armyGeneral.key.equals(generalKey)) {
				// The toast is shown to the player only for their own civilization.
				if (civID == Game.player.iCivID) {
					Game.menuManager.addToastNegative(Game.lang.get("GeneralDiedX", army.armyGeneral.n), "", Images.general);
				}
				army.armyGeneral = null;
				return;
			}
		}
	}
}
