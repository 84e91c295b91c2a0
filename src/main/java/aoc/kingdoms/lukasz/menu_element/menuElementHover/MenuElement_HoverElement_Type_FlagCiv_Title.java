/*
 * Draws a bold heading with the civilization's flag on its left: the heading's own drawing is
 * shifted right by the flag width plus PADDING and narrowed by as much, and the height covers
 * whichever of flag and heading is taller.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A tooltip's heading: a civilization's flag, then the text.
 */
public class MenuElement_HoverElement_Type_FlagCiv_Title extends MenuElement_HoverElement_Type_TextTitle_BG {

	private final int iCivID;

	public MenuElement_HoverElement_Type_FlagCiv_Title(int iCivID, String sText) {
		super(sText, CFG.FONT_BOLD);
		this.iCivID = iCivID;
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		super.draw(oSB, nPosX + CFG.CIV_FLAG_WIDTH + CFG.PADDING, nPosY, iRowWidth - CFG.CIV_FLAG_WIDTH - CFG.PADDING, iRowHeight);
		// The flag is drawn after the heading's drawing, so it is not covered by it.
		Game.getCiv(iCivID).getFlag().draw(oSB, nPosX, nPosY + (iRowHeight - CFG.CIV_FLAG_HEIGHT) / 2, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
	}

	@Override
	public int getWidth() {
		return CFG.CIV_FLAG_WIDTH + CFG.PADDING + super.getWidth();
	}

	@Override
	public int getHeight() {
		return Math.max(CFG.CIV_FLAG_HEIGHT, super.getHeight());
	}
}
