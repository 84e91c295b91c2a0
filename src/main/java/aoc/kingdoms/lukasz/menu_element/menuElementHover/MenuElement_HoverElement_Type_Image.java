/*
 * Draws an image as a square a text line high, centred on the row's height, with iPaddingLeft
 * before it and iPaddingRight after it counted in the width.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An icon of a tooltip row, a text high, with space on its left and right.
 */
public class MenuElement_HoverElement_Type_Image extends MenuElement_HoverElement_Type {

	protected final int imageID, iPaddingLeft, iPaddingRight;

	public MenuElement_HoverElement_Type_Image(int imageID, int iPaddingLeft, int iPaddingRight) {
		this.imageID = imageID;
		this.iPaddingLeft = iPaddingLeft;
		this.iPaddingRight = iPaddingRight;
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		ImageManager.getImage(imageID).draw(oSB, nPosX + iPaddingLeft, nPosY + (iRowHeight - CFG.TEXT_HEIGHT) / 2, CFG.TEXT_HEIGHT, CFG.TEXT_HEIGHT);
	}

	@Override
	public int getWidth() {
		// E.g. paddings of 4 and 8 with TEXT_HEIGHT 20 give a piece 32 wide.
		return iPaddingLeft + CFG.TEXT_HEIGHT + iPaddingRight;
	}

	@Override
	public int getHeight() {
		return CFG.TEXT_HEIGHT;
	}
}
