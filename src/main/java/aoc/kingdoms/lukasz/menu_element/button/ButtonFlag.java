package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * A civilization's flag as a button, as the top bar shows the player's.
 */
public class ButtonFlag extends Button {

	/** The height of the top bar's buttons. */
	public static int getButtonHeight() {
		// The same height as ButtonGame's default.
		return CFG.BUTTON_HEIGHT2;
	}
}
