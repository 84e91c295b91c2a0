package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * The large button of the full-screen menus, CFG.BUTTON_HEIGHT high.
 */
public class ButtonMain extends Button {

	public ButtonMain(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, boolean isClickable) {
		// Always visible and never a checkbox; the height is fixed at BUTTON_HEIGHT.
		init(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, CFG.BUTTON_HEIGHT, isClickable, true, false, false);
	}
}
