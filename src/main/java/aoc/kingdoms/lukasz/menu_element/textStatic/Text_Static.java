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
		// A width of 0 makes getWidth fall back to the text's width.
		initElement(sText, CFG.FONT_REGULAR, 0, iPosX, iPosY, 0, CFG.TEXT_HEIGHT, false, true);
	}

	/** A line of its own width, its text placed as iTextPositionX says. */
	public Text_Static(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight) {
		initElement(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, false, true);
	}

	/** As wide as the text unless a width was given. */
	@Override
	public int getWidth() {
		// A width above 0 is kept. A width of 0 or less sizes the line to its text.
		return super.getWidth() > 0 ? super.getWidth() : getTextWidth();
	}

	@Override
	protected Color getColor(boolean isActive) {
		// Always the title colour, whether hovered or not.
		return Colors.COLOR_TEXT_TITLE;
	}
}
