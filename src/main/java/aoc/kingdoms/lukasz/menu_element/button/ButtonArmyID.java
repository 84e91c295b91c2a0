package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * A tab of one of the selected armies, above the army panel.
 */
public class ButtonArmyID extends ButtonGame {

	public int id;

	/**
	 * The height is always BUTTON_HEIGHT3, whatever the caller.
	 */
	public ButtonArmyID(String sText, int iPosX, int iPosY, int iWidth, int id) {
		super(sText, CFG.FONT_REGULAR_SMALL, -1, iPosX, iPosY, iWidth, getButtonHeight(), true);
		this.id = id;
	}

	public static int getButtonHeight() {
		return CFG.BUTTON_HEIGHT3;
	}

	@Override
	public int getCurrent() {
		// Gives id, the tab's army.
		return id;
	}
}
