package aoc.kingdoms.lukasz.jakowski.Player;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * An invasion: the selected armies march on the provinces chosen in invasion mode.
 */
public class Invasion {

	/**
	 * Sends the civilization's selected armies to the chosen provinces that belong to those it is
	 * at war with, each army to the next province in turn. Returns false when no army set out.
	 */
	public boolean addInvasion(int iCivID) {
		List<Integer> lTargets = new ArrayList<Integer>();
		for (int iProvinceID : Game.lInvasionArmyProvinces) {
			// Provinces of civilizations not at war with this one are dropped, so its own and
			// neutral provinces are never targets.
			if (DiplomacyManager.isAtWar(iCivID, Game.getProvince(iProvinceID).getCivID())) {
				lTargets.add(iProvinceID);
			}
		}
		boolean bSent = false;
		int iTarget = 0;
		// Stops at once when no province is left to target.
		for (int i = 0; i < Game.activeArmySize && !lTargets.isEmpty(); ++i) {
			Game.ActiveArmy army = Game.activeArmy.get(i);
			// Targets go round in turn: three armies and two targets give 0, 1, 0. iTarget moves
			// only when newMove accepts, so a refused army uses no target.
			if (army.iCivID == iCivID && Game.getCiv(iCivID).newMove(army.iProvinceID, lTargets.get(iTarget % lTargets.size()), army.key, 0, false)) {
				bSent = true;
				++iTarget;
			}
		}
		return bSent;
	}
}
