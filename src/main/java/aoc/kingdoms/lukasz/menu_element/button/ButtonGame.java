package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;

/**
 * The button of the in-game panels, CFG.BUTTON_HEIGHT2 high unless a height is given.
 */
public class ButtonGame extends Button {

	public ButtonGame(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, boolean isClickable) {
		// Without a height, BUTTON_HEIGHT2 is used.
		this(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, CFG.BUTTON_HEIGHT2, isClickable);
	}

	public ButtonGame(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, boolean isClickable) {
		// Always visible and never a checkbox.
		init(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, isClickable, true, false, false);
	}

	/** Colour of the lines that run along a hovered box. */
	public static Color getColorLine() {
		return Colors.COLOR_BOX_GOLD;
	}
}
