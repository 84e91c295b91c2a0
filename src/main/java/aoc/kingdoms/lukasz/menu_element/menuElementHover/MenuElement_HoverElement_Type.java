package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One piece of a tooltip row: a text, an image or a line. Pieces of a row are laid out left to
 * right; nPosY is the row's top and iRowHeight its height.
 */
public abstract class MenuElement_HoverElement_Type {

	/**
	 * iRowWidth is the width left from nPosX to the row's end; pieces centre themselves on
	 * iRowHeight.
	 */
	public abstract void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight);

	/**
	 * The row places the next piece this far to the right and takes the tallest piece's height as
	 * its own.
	 */
	public abstract int getWidth();

	public abstract int getHeight();
}
