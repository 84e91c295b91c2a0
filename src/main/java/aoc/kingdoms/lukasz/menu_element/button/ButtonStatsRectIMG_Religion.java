/*
 * Draws a religion row. drawText tints the shared religion icon with the religion's R, G and B,
 * then Button.drawText writes the name. init starts that name maxIconWidth plus three paddings in.
 * imageID is the religion's id, looked up on each draw, and getCurrent gives back the separate id
 * passed in.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.ReligionManager;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A religion's name after its icon in its colour; imageID is the religion.
 */
public class ButtonStatsRectIMG_Religion extends Button {

	public int imageID;
	public int maxIconWidth;
	private final int id;

	public ButtonStatsRectIMG_Religion(String sText, int iReligionID, int iPosX, int iPosY, int iWidth, int iHeight, int maxIconWidth, int id) {
		init(sText, CFG.FONT_REGULAR_SMALL, maxIconWidth + CFG.PADDING * 3, iPosX, iPosY, iWidth, iHeight, true, true, false, false);
		this.imageID = iReligionID;
		this.maxIconWidth = maxIconWidth;
		this.id = id;
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		ReligionManager.Religion religion = Game.religionManager.getReligion(imageID);
		// The icon is square, at most TEXT_HEIGHT plus one padding. It shrinks when the box leaves
		// less room after two paddings: height 20, padding 4 and text height 16 give min(12, 20) =
		// 12.
		int iIconH = Math.min(getHeight() - CFG.PADDING * 2, CFG.TEXT_HEIGHT + CFG.PADDING);
		oSB.setColor(new Color(religion.R, religion.G, religion.B, 1f));
		// The icon is centred within the maxIconWidth column, one padding in from the left, and
		// centred vertically.
		ImageManager.getImage(Images.religion).draw(oSB, getPosX() + CFG.PADDING + maxIconWidth / 2 - iIconH / 2 + iTranslateX, getPosY() + (getHeight() - iIconH) / 2 + iTranslateY, iIconH, iIconH);
		// White is restored before the name is drawn, so later draws are not tinted with the
		// religion's colour.
		oSB.setColor(Color.WHITE);
		super.drawText(oSB, iTranslateX, iTranslateY, isActive);
	}

	@Override
	public int getCurrent() {
		return id;
	}
}
