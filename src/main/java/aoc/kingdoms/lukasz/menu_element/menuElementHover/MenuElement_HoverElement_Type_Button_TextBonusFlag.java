/*
 * Puts the flag of civilization iCivID in place of the icon: the label starts after the flag's
 * width plus PADDING, and width and height use the flag's size in place of the icon's. The
 * measured label and value come from the superclass constructor.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A civilization's flag, then a label and its value, each in its own font and colour.
 */
public class MenuElement_HoverElement_Type_Button_TextBonusFlag extends MenuElement_HoverElement_Type_Button_TextBonus {

	private final int iCivID;

	public MenuElement_HoverElement_Type_Button_TextBonusFlag(String sText, String sValue, int iCivID, int fontID, int fontID2, Color oColor, Color oColor2) {
		// Image ID 0 is passed since this class's draw never draws the superclass icon.
		super(sText, sValue, 0, fontID, fontID2, oColor, oColor2);
		this.iCivID = iCivID;
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		// The flag is fetched from the civilization on each draw and centred on the row's height.
		Game.getCiv(iCivID).getFlag().draw(oSB, nPosX, nPosY + (iRowHeight - CFG.CIV_FLAG_HEIGHT) / 2, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
		int iX = nPosX + CFG.CIV_FLAG_WIDTH + CFG.PADDING;
		Renderer.drawText(oSB, fontID, sText, iX, nPosY + (iRowHeight - iTextHeight) / 2, oColor);
		Renderer.drawText(oSB, fontID2, sValue, iX + iTextWidth, nPosY + (iRowHeight - iTextHeight) / 2, oColor2);
	}

	@Override
	public int getWidth() {
		return CFG.CIV_FLAG_WIDTH + CFG.PADDING + iTextWidth + iValueWidth;
	}

	@Override
	public int getHeight() {
		return Math.max(CFG.CIV_FLAG_HEIGHT, iTextHeight) + CFG.PADDING;
	}
}
