package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;

import com.badlogic.gdx.graphics.Color;

/**
 * The province's wonder as a button; its lines run in the wonder's gold.
 */
public class ButtonWonderProvince extends Button {

	/**
	 * One Color is shared by every instance; changing its fields changes all their lines.
	 */
	private static final Color COLOR_LINE = new Color(1f, 0.8f, 0.3f, 1f);

	public ButtonWonderProvince(String sText, int iPosX, int iPosY, int iWidth, int iHeight, boolean isClickable) {
		init(sText, CFG.FONT_REGULAR_SMALL, -1, iPosX, iPosY, iWidth, iHeight, isClickable, true, false, false);
	}

	public static Color getColorLine() {
		return COLOR_LINE;
	}
}
