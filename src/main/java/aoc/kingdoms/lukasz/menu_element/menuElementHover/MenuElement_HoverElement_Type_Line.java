package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A gold line across the tooltip between its parts.
 */
public class MenuElement_HoverElement_Type_Line extends MenuElement_HoverElement_Type {

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		oSB.setColor(new Color(Colors.COLOR_BOX_GOLD.r, Colors.COLOR_BOX_GOLD.g, Colors.COLOR_BOX_GOLD.b, 0.6f));
		Images.pix.draw(oSB, nPosX, nPosY + iRowHeight / 2, iRowWidth, 1);
		oSB.setColor(Color.WHITE);
	}

	@Override
	public int getWidth() {
		return CFG.PADDING;
	}

	@Override
	public int getHeight() {
		return CFG.PADDING;
	}
}
