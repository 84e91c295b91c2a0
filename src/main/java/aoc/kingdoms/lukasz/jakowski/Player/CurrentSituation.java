package aoc.kingdoms.lukasz.jakowski.Player;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.View;

/**
 * The player's current situation, the list at the left under the top bar (what needs a choice, the
 * loans, the income); read afresh from the civilization each time it is updated.
 */
public class CurrentSituation {

	public void updateCurrentSituation() {
		// menuManager is null while the game loads; outside the in-game view nothing is rebuilt.
		if (Game.menuManager != null && Game.menuManager.getViewID() == View.IN_GAME) {
			Game.menuManager.rebuildInGame_CurrentSituation();
		}
	}
}
