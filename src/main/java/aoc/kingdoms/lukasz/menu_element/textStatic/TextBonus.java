/*
 * Draws a bonus row as a translucent stats box with a blue-tinted icon column on the left, the
 * icon scaled to fit that column, then the label and, right after its measured width, the value in
 * bold in getColorBonus(). The label starts at iIconWidth plus two paddings, the text position
 * given to initElement, so it clears the icon column. Hover or active raises the box alpha from
 * 0.5 to 0.7 and switches the label colour. getColorBonus is public and can be overridden to
 * recolour the value.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A row of a bonus: its icon in a column iIconWidth wide, the label, and the value after it in
 * getColorBonus().
 */
public class TextBonus extends MenuElement {

	public String sValue;
	public int imageID;
	public int iIconWidth;

	public TextBonus(String sText, String sValue, int imageID, int iPosX, int iPosY, int iWidth, int iHeight, int iIconWidth) {
		initElement(sText, CFG.FONT_REGULAR_SMALL, iIconWidth + CFG.PADDING * 2, iPosX, iPosY, iWidth, iHeight, true, true);
		this.sValue = sValue;
		this.imageID = imageID;
		this.iIconWidth = iIconWidth;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, getIsHovered() || isActive ? 0.7f : 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, 0.35f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, iIconWidth + CFG.PADDING, getHeight(), 1f);
		oSB.setColor(Color.WHITE);
		// The icon height is the box height less two paddings, capped at one text line plus a
		// padding. Example: height 40, PADDING 5 and TEXT_HEIGHT 16 give min(30, 21) = 21.
		int iIconH = Math.min(getHeight() - CFG.PADDING * 2, CFG.TEXT_HEIGHT + CFG.PADDING);
		// Keeps the image's aspect ratio at that height but never exceeds iIconWidth. Math.max(1,
		// ...) avoids dividing by zero when the image height is zero. Example: a 64x32 image at
		// height 21 gives 42, which is cut to 30 if iIconWidth is 30.
		int iIconW = Math.min(iIconWidth, ImageManager.getImage(imageID).getWidth() * iIconH / Math.max(1, ImageManager.getImage(imageID).getHeight()));
		// Centres the icon across the column and down the box.
		ImageManager.getImage(imageID).draw(oSB, getPosX() + CFG.PADDING / 2 + iIconWidth / 2 - iIconW / 2 + iTranslateX, getPosY() + (getHeight() - iIconH) / 2 + iTranslateY, iIconW, iIconH);
		int iTextY = getPosY() + getHeight() / 2 - getTextHeight() / 2 + iTranslateY;
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX, iTextY, getColor(isActive));
		// The value starts at the label's measured width, so it moves with the label's length.
		Renderer.drawTextWithShadow(oSB, CFG.FONT_BOLD_SMALL, sValue, getPosX() + textPosition.getTextPosition() + getTextWidth() + iTranslateX, iTextY, getColorBonus());
	}

	@Override
	protected Color getColor(boolean isActive) {
		return isActive || getIsHovered() ? Colors.BUTTON_TEXT_HOVERED : Colors.HOVER_LEFT;
	}

	public Color getColorBonus() {
		return Colors.HOVER_GOLD;
	}
}
