/*
 * Draws only an icon, a TEXT_HEIGHT square centred in a stat box. The text is empty, and
 * ButtonStatsRectIMG supplies the background.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A stat box with no text: its icon in the middle.
 */
public class ButtonStatsOnlyIMG extends ButtonStatsRectIMG {

	public ButtonStatsOnlyIMG(int imageID, int iPosX, int iPosY, int iWidth, int iHeight) {
		super("", imageID, iPosX, iPosY, iWidth, iHeight, CFG.TEXT_HEIGHT);
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		// Both axes are centred: a width of 50 with TEXT_HEIGHT 20 puts the icon (50 - 20) / 2 =
		// 15 from the left.
		ImageManager.getImage(getImageID()).draw(oSB, getPosX() + (getWidth() - CFG.TEXT_HEIGHT) / 2 + iTranslateX, getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 + iTranslateY,
				CFG.TEXT_HEIGHT, CFG.TEXT_HEIGHT);
	}
}
