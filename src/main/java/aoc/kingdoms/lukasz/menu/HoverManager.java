package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.Game;

/**
 * The tooltip under the mouse, kept by MenuManager.
 */
public class HoverManager {

	/** Drops the tooltip at once, as when the menu it was built from is rebuilt. */
	public void resetHoverActive_Menu_Force() {
		// Leaves the work to MenuManager.
		Game.menuManager.resetHover();
	}
}
