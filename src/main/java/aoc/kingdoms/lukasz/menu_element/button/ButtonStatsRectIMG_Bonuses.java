package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.menu_element.textStatic.TextBonus;

/**
 * A bonus of a list: icon, label and value; getText gives the label, by which lists sort it.
 */
public class ButtonStatsRectIMG_Bonuses extends TextBonus {

	public ButtonStatsRectIMG_Bonuses(String sText, String sValue, int imageID, int iPosX, int iPosY, int iWidth, int iHeight, int maxIconWidth) {
		// Passes everything to TextBonus unchanged; this class adds no state or drawing.
		super(sText, sValue, imageID, iPosX, iPosY, iWidth, iHeight, maxIconWidth);
	}
}
