/*
 * Draws a stat box. drawButtonBG paints the box with an alpha that
 * ButtonStatsRectIMG_Economy.getBoxAlpha picks from the clickable, hover and active states.
 * drawText puts an icon on the left and centres the text in the space right of the icon column.
 * imageID and maxIconWidth are public and read on each draw, and subclasses pick the icon through
 * getImageID.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A stat box: an icon in a column maxIconWidth wide on the left, the text centred beside it.
 */
public class ButtonStatsRectIMG extends Button {

	public int imageID;
	public int maxIconWidth;

	public ButtonStatsRectIMG(String sText, int imageID, int iPosX, int iPosY, int iWidth, int iHeight, int maxIconWidth) {
		init(sText, CFG.FONT_REGULAR_SMALL, 0, iPosX, iPosY, iWidth, iHeight, true, true, false, false);
		this.imageID = imageID;
		this.maxIconWidth = maxIconWidth;
	}

	public int getImageID() {
		return imageID;
	}

	@Override
	protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b,
				ButtonStatsRectIMG_Economy.getBoxAlpha(getClickable(), getIsHovered(), isActive)));
		// Unlike Button, no gold line is drawn under a hovered or active box.
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);
		oSB.setColor(Color.WHITE);
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		// The icon is never wider than TEXT_HEIGHT, even when maxIconWidth is larger.
		ImageManager.getImage(getImageID()).draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 + iTranslateY,
				Math.min(maxIconWidth, CFG.TEXT_HEIGHT), CFG.TEXT_HEIGHT);
		// The text still leaves the full maxIconWidth column. Its centre is the middle of what
		// remains after two paddings and that column. For example, x 0, width 200, padding 5,
		// maxIconWidth 20 and text width 40 give 10 + 20 + 85 - 20 = 95.
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(),
				getPosX() + CFG.PADDING * 2 + maxIconWidth + (getWidth() - CFG.PADDING * 2 - maxIconWidth) / 2 - getTextWidth() / 2 + iTranslateX,
				getPosY() + getHeight() / 2 - getTextHeight() / 2 + iTranslateY, getColor(isActive));
	}
}
