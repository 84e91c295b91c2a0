/*
 * Draws the icon, label and value in the upper part of the row and, under them, a 2-pixel bar
 * whose length is fPerc of the row's width, reserving an extra PADDING of height for that bar.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A label and value over a bar filled to fPerc (0 to 1).
 */
public class MenuElement_HoverElement_Type_Button_TextBonus_Perc extends MenuElement_HoverElement_Type_Button_TextBonus {

	private final float fPerc;

	public MenuElement_HoverElement_Type_Button_TextBonus_Perc(String sText, String sValue, int imageID, int fontID, int fontID2, Color oColor, Color oColor2, float fPerc) {
		super(sText, sValue, imageID, fontID, fontID2, oColor, oColor2);
		// Clamped so a value outside 0 to 1 never draws a bar past the row or with negative width.
		this.fPerc = Math.max(0f, Math.min(1f, fPerc));
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		// The height handed on is cut by PADDING so the texts centre above the bar's strip.
		super.draw(oSB, nPosX, nPosY, iRowWidth, iRowHeight - CFG.PADDING);
		oSB.setColor(ProvinceDraw.progressBar);
		Images.pix.draw(oSB, nPosX, nPosY + iRowHeight - CFG.PADDING / 2 - 1, (int) (iRowWidth * fPerc), 2);
		oSB.setColor(Color.WHITE);
	}

	@Override
	public int getHeight() {
		return super.getHeight() + CFG.PADDING;
	}
}
