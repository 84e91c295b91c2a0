/*
 * Lays out one outliner row from left to right: an icon a text line high, the flag of civilization
 * iCurrent, the main text, and the value from getText2 aligned to the row's right end. Subclasses
 * change the value by overriding getText2, and add their own drawing by calling this drawText
 * first.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An outliner row of a civilization: an icon, the civilization's flag, a text and at the right a
 * value (getText2), green while improvingMode, else red. getCurrent gives the civilization.
 */
public class Button_OutlinerRelations extends Button {

	/**
	 * iCurrent holds the civilization ID given to the constructor and is what getCurrent returns.
	 */
	public int iCurrent, imageID;
	public boolean improvingMode;
	public String sText2;

	public Button_OutlinerRelations(String sText, String sText2, int iPosX, int iPosY, int iWidth, int iHeight, int imageID, int iCivID, boolean improvingMode) {
		init(sText, CFG.FONT_REGULAR_SMALL, 0, iPosX, iPosY, iWidth, iHeight, true, true, false, false);
		this.sText2 = sText2;
		this.imageID = imageID;
		this.iCurrent = iCivID;
		this.improvingMode = improvingMode;
	}

	/** The value at the right. */
	public String getText2() {
		return sText2;
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		int iX = getPosX() + CFG.PADDING * 2 + iTranslateX, iY = getPosY() + iTranslateY;
		ImageManager.getImage(imageID).draw(oSB, iX, iY + getHeight() / 2 - CFG.TEXT_HEIGHT / 2, CFG.TEXT_HEIGHT, CFG.TEXT_HEIGHT);
		iX += CFG.TEXT_HEIGHT + CFG.PADDING * 2;
		// An ID of 0 or less draws no flag, but the flag's width is still skipped below, so the
		// texts of all rows line up.
		if (iCurrent > 0) {
			Game.getCiv(iCurrent).getFlag().draw(oSB, iX, iY + getHeight() / 2 - CFG.CIV_FLAG_HEIGHT / 2, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
		}
		iX += CFG.CIV_FLAG_WIDTH + CFG.PADDING * 2;
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), iX, iY + getHeight() / 2 - getTextHeight() / 2, getColor(isActive));
		// The value is measured first so that its right edge ends PADDING*2 before the row's right
		// edge.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), getText2());
		Renderer.drawTextWithShadow(oSB, fontID, getText2(), getPosX() + getWidth() - CFG.PADDING * 2 - (int) Renderer.glyphLayout.width + iTranslateX,
				iY + getHeight() / 2 - getTextHeight() / 2, improvingMode ? Colors.HOVER_POSITIVE : Colors.HOVER_NEGATIVE);
	}

	@Override
	public int getCurrent() {
		return iCurrent;
	}
}
