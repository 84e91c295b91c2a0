/*
 * Fills the piece's whole width and the row's height with a translucent title colour, then draws
 * the icon on it. Its height adds PADDING above and below the icon, so the strip is taller than
 * the image.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The icon beside a tooltip heading, on the heading's strip.
 */
public class MenuElement_HoverElement_Type_ImageTitle_BG extends MenuElement_HoverElement_Type_Image {

	public MenuElement_HoverElement_Type_ImageTitle_BG(int imageID, int iPaddingLeft, int iPaddingRight) {
		super(imageID, iPaddingLeft, iPaddingRight);
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_TITLE_BLUE.r, Colors.COLOR_GRADIENT_TITLE_BLUE.g, Colors.COLOR_GRADIENT_TITLE_BLUE.b, 0.6f));
		// getWidth includes both paddings, so the strip covers them as well as the icon.
		Images.pix.draw(oSB, nPosX, nPosY, getWidth(), iRowHeight);
		oSB.setColor(Color.WHITE);
		super.draw(oSB, nPosX, nPosY, iRowWidth, iRowHeight);
	}

	@Override
	public int getHeight() {
		return CFG.TEXT_HEIGHT + CFG.PADDING * 2;
	}
}
