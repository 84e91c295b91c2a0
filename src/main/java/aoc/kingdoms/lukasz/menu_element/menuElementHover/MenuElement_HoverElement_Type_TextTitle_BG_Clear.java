package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import com.badlogic.gdx.graphics.Color;

/**
 * Heading text that follows a TextTitle_BG on its band, with no band of its own.
 */
public class MenuElement_HoverElement_Type_TextTitle_BG_Clear extends MenuElement_HoverElement_Type_TextTitle {

	/**
	 * There is no draw override, so this is drawn as a plain TextTitle with no strip.
	 */
	public MenuElement_HoverElement_Type_TextTitle_BG_Clear(String sText, int fontID, Color oColor) {
		super(sText, fontID, oColor);
	}
}
