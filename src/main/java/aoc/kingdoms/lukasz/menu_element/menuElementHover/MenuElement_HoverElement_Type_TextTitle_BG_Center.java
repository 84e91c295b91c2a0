/*
 * Draws the same translucent title band as its parent but centres the text on both axes. It calls
 * Renderer.drawText directly instead of the parent's draw, so the one-padding indent is not
 * applied.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A tooltip heading on its strip, the text in the middle of the row.
 */
public class MenuElement_HoverElement_Type_TextTitle_BG_Center extends MenuElement_HoverElement_Type_TextTitle_BG {

	public MenuElement_HoverElement_Type_TextTitle_BG_Center(String sText, int fontID, Color oColor) {
		super(sText, fontID, oColor);
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_TITLE_BLUE.r, Colors.COLOR_GRADIENT_TITLE_BLUE.g, Colors.COLOR_GRADIENT_TITLE_BLUE.b, 0.6f));
		Images.pix.draw(oSB, nPosX, nPosY, iRowWidth, iRowHeight);
		oSB.setColor(Color.WHITE);
		// Example: a row 200 wide with text 80 wide puts the text (200 - 80) / 2 = 60 from the
		// left; integer division drops any half pixel.
		Renderer.drawText(oSB, fontID, sText, nPosX + (iRowWidth - iTextWidth) / 2, nPosY + (iRowHeight - iTextHeight) / 2, oColor);
	}
}
