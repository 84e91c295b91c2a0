/*
 * Draws a general's slot the size of the generalFrame image. The civilization's flag goes down
 * first, then the frame is painted over it, then the text is centred on the frame. The flag is
 * looked up from iCivID on every draw.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The empty general's frame of an army that has none, in its civilization's flag.
 */
public class ButtonArmyNoGeneral extends Button {

	public int iCivID;

	public ButtonArmyNoGeneral(String sText, int iCivID, int iPosX, int iPosY) {
		init(sText, CFG.FONT_REGULAR_SMALL, -1, iPosX, iPosY, ImageManager.getImage(Images.generalFrame).getWidth(),
				ImageManager.getImage(Images.generalFrame).getHeight(), true, true, false, false);
		this.iCivID = iCivID;
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		// An iCivID of 0 or below draws no flag, only the empty frame and the text.
		if (iCivID > 0) {
			// The flag is centred horizontally, at CIV_FLAG_WIDTH by CIV_FLAG_HEIGHT, two paddings
			// below the top.
			Game.getCiv(iCivID).getFlag().draw(oSB, getPosX() + getWidth() / 2 - CFG.CIV_FLAG_WIDTH / 2 + iTranslateX, getPosY() + CFG.PADDING * 2 + iTranslateY,
					CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
		}
		ImageManager.getImage(Images.generalFrame).draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + getHeight() / 2 - getTextHeight() / 2 + iTranslateY, getColor(isActive));
	}
}
