package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * The tab over a column of a list: a click sorts the list by it; the tab the list is sorted by
 * stands out in gold.
 */
public class Text_Title_Diplomacy extends Text_TitleBlueSort {

	public Text_Title_Diplomacy(String sText, int iPosX, int iPosY, int iWidth, int iHeight, boolean active) {
		// reversed is always false here, so the active tab only ever shows the v arrow.
		super(active, false, sText, -1, iPosX, iPosY, iWidth, iHeight, CFG.FONT_BOLD_SMALL);
	}
}
