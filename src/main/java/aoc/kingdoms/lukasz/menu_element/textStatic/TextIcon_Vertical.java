/*
 * A stat box that shows an icon where its text would be. drawText is overridden to stretch the
 * image across the box width less two paddings, at one text line's height, centred down the box.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A narrow tall box with its icon at the middle; its text is its tooltip's.
 */
public class TextIcon_Vertical extends ButtonStatsRectIMG {

	public TextIcon_Vertical(String sText, int imageID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight) {
		// The maximum icon width given to the parent is the box width less two paddings. Example:
		// a box 40 wide with PADDING 5 gives 30.
		super(sText, imageID, iPosX, iPosY, iWidth, iHeight, iWidth - CFG.PADDING * 2);
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		// The image is stretched to this width and TEXT_HEIGHT, so its own aspect ratio is not
		// kept.
		ImageManager.getImage(getImageID()).draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY() + getHeight() / 2 - CFG.TEXT_HEIGHT / 2 + iTranslateY,
				getWidth() - CFG.PADDING * 2, CFG.TEXT_HEIGHT);
	}
}
