/*
 * Tooltip heading text that keeps the parent text element and only picks defaults: the
 * one-argument form uses the bold font in HOVER_GOLD, and the colour form keeps the bold font with
 * the given colour.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;

/**
 * The bold heading of a tooltip.
 */
public class MenuElement_HoverElement_Type_TextTitle extends MenuElement_HoverElement_Type_Text {

	public MenuElement_HoverElement_Type_TextTitle(String sText) {
		this(sText, CFG.FONT_BOLD, Colors.HOVER_GOLD);
	}

	public MenuElement_HoverElement_Type_TextTitle(String sText, Color oColor) {
		this(sText, CFG.FONT_BOLD, oColor);
	}

	/**
	 * Every constructor ends here, so only the font and colour differ from the plain text element.
	 */
	public MenuElement_HoverElement_Type_TextTitle(String sText, int fontID, Color oColor) {
		super(sText, fontID, oColor);
	}
}
