/*
 * Draws one group of regiments of an army as a button the size of the units' frame image. drawText
 * uses the count, the unit type and army kind, and fPerc, while the other ids stay public for
 * whoever handles the click. Button.draw paints the background, then drawText stacks the frame,
 * the count, a short name, the caption and the bar over it.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Regiments of one kind in an army: the kind's frame, how many regiments, the soldiers, and a bar
 * of how full they are (fPerc below 0 hides it).
 */
public class ButtonArmy extends Button {

	public int iNumOfRegiments, iCivID, iUnitTypeID, iArmyID, iRegimentID, iProvinceID;
	public float fPerc;

	public ButtonArmy(String sText, int iNumOfRegiments, int iCivID, int iPosX, int iPosY, int iUnitTypeID, int iArmyID, int iRegimentID, int iProvinceID, float fPerc) {
		// The width and the height both come from the units' frame image, and getButtonHeight
		// gives the same height for callers laying out rows.
		init(sText, CFG.FONT_REGULAR_SMALL, -1, iPosX, iPosY, ImageManager.getImage(Images.unitsFrame).getWidth(), getButtonHeight(), true, true, false, false);
		this.iNumOfRegiments = iNumOfRegiments;
		this.iCivID = iCivID;
		this.iUnitTypeID = iUnitTypeID;
		this.iArmyID = iArmyID;
		this.iRegimentID = iRegimentID;
		this.iProvinceID = iProvinceID;
		this.fPerc = fPerc;
	}

	public static int getButtonHeight() {
		return ImageManager.getImage(Images.unitsFrame).getHeight();
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		// The frame is stretched to the button's size, which matches the image unless the button
		// is resized.
		ImageManager.getImage(Images.unitsFrame).draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
		Renderer.drawTextWithShadow(oSB, CFG.FONT_BOLD_SMALL, "" + iNumOfRegiments, getPosX() + CFG.PADDING + iTranslateX, getPosY() + CFG.PADDING + iTranslateY, Colors.HOVER_GOLD);
		// Only the first three characters of the army kind's name are shown, centred vertically in
		// the frame.
		Renderer.drawTextWithShadow(oSB, CFG.FONT_REGULAR_SMALL, ArmyManager.lArmy.get(iUnitTypeID).get(iArmyID).Name.substring(0, 3),
				getPosX() + CFG.PADDING + iTranslateX, getPosY() + getHeight() / 2 - CFG.TEXT_HEIGHT / 2 + iTranslateY, Color.WHITE);
		// The caption sits TEXT_HEIGHT plus two paddings above the bottom, clear of the bar
		// beneath it.
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + getHeight() - CFG.TEXT_HEIGHT - CFG.PADDING * 2 + iTranslateY, getColor(isActive));
		if (fPerc >= 0) {
			oSB.setColor(ProvinceDraw.progressBar);
			// fPerc is capped at 1, so the bar never runs past the button. For example, a width of
			// 80 with fPerc 0.5 draws a 40-pixel bar, 2 high, starting 3 pixels above the bottom.
			Images.pix.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 3 + iTranslateY, (int) (getWidth() * Math.min(1f, fPerc)), 2);
			oSB.setColor(Color.WHITE);
		}
	}
}
