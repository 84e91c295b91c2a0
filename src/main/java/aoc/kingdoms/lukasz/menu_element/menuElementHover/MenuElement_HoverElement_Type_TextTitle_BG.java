/*
 * Draws a heading over a translucent band of the title blue that fills the whole row, with the
 * text moved in by one padding. Its reported width and height grow by two paddings each, so the
 * tooltip makes room for the band's margin around the text.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A tooltip heading on a strip of the title colour that runs the row's width.
 */
public class MenuElement_HoverElement_Type_TextTitle_BG extends MenuElement_HoverElement_Type_TextTitle {

	public MenuElement_HoverElement_Type_TextTitle_BG(String sText, int fontID) {
		super(sText, fontID, Colors.HOVER_GOLD);
	}

	public MenuElement_HoverElement_Type_TextTitle_BG(String sText, Color oColor) {
		super(sText, oColor);
	}

	public MenuElement_HoverElement_Type_TextTitle_BG(String sText, int fontID, Color oColor) {
		super(sText, fontID, oColor);
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		// A new Color with alpha 0.6 leaves the shared COLOR_GRADIENT_TITLE_BLUE unchanged. The
		// batch tint goes back to white before the text, so later draws on the batch are not
		// tinted.
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_TITLE_BLUE.r, Colors.COLOR_GRADIENT_TITLE_BLUE.g, Colors.COLOR_GRADIENT_TITLE_BLUE.b, 0.6f));
		Images.pix.draw(oSB, nPosX, nPosY, iRowWidth, iRowHeight);
		oSB.setColor(Color.WHITE);
		super.draw(oSB, nPosX + CFG.PADDING, nPosY, iRowWidth, iRowHeight);
	}

	@Override
	public int getWidth() {
		// Example: text 80 wide with PADDING 5 reports a width of 90.
		return super.getWidth() + CFG.PADDING * 2;
	}

	@Override
	public int getHeight() {
		return super.getHeight() + CFG.PADDING * 2;
	}
}
