package aoc.kingdoms.lukasz.menu_element.button;

/**
 * A tab of a panel: a box with its text centred in the font given.
 */
public class ButtonStatsRect_Active extends Button {

	public ButtonStatsRect_Active(String sText, int iPosX, int iPosY, int iWidth, int iHeight, int fontID) {
		// Clickable and visible, never a checkbox; the font is the caller's.
		init(sText, fontID, -1, iPosX, iPosY, iWidth, iHeight, true, true, false, false);
	}
}
