package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;

import com.badlogic.gdx.graphics.Color;

/**
 * A line of text as wide as the text; it takes no clicks.
 */
public class Text_Static extends MenuElement {

	public Text_Static(String sText, int iPosX, int iPosY) {
		initElement(sText, CFG.FONT_REGULAR, 0, iPosX, iPosY, 0, CFG.TEXT_HEIGHT, false, true);
	}

	@Override
	public int getWidth() {
		return getTextWidth();
	}

	@Override
	protected Color getColor(boolean isActive) {
		return Colors.COLOR_TEXT_TITLE;
	}
}
