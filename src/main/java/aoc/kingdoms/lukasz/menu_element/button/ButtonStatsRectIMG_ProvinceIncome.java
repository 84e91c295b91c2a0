/*
 * Draws a clickable stats box showing one province's income minus maintenance beside a scaled
 * icon. The constructor sizes the icon from the text height. drawButtonBG paints the background, a
 * darker header strip behind the icon column, and a black border when hovered or active. drawText
 * centres the icon in that strip and the number in the width to its right, reading the number
 * through getTextToDraw.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ButtonStatsRectIMG_ProvinceIncome extends Button {

	public int imageID;
	public int iconWidth, iconHeight, maxIconWidth, iProvinceID;
	/**
	 * Starts at an arbitrary value so the first comparison in getTextToDraw normally differs and
	 * sets the text.
	 */
	public float lastValue = -997654.3f;

	public ButtonStatsRectIMG_ProvinceIncome(int nProvinceID, String sText, int imageID, int iPosX, int iPosY, int nWidth, int nHeight, int maxIconWidth) {
		iProvinceID = nProvinceID;
		init(sText, CFG.FONT_REGULAR_SMALL, 0, iPosX, iPosY, nWidth, nHeight, true, true, false, false);
		this.imageID = imageID;
		this.maxIconWidth = maxIconWidth;
		// Scales the image to text height, then 20% larger; e.g. text height 20 and a 40x40 image
		// give scale 0.6, so 24x24.
		float iconScale = getImageScale(imageID) * 1.2f;
		iconWidth = (int)(ImageManager.getImage(imageID).getWidth() * iconScale);
		iconHeight = (int)(ImageManager.getImage(imageID).getHeight() * iconScale);
	}

    protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
        //base:
    	oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, getBoxAlpha(getClickable(), getIsHovered(), isActive)));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);

		//header
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, getBoxAlpha(getClickable(), getIsHovered(), isActive) / 2));
		// Header width is maxIconWidth plus padding on both sides, matching the icon column that
		// drawText uses.
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, maxIconWidth + CFG.PADDING * 2, getHeight(), 1f);
	    oSB.setColor(Color.WHITE);

		//border
    	if(getIsHovered() || isActive) {
			oSB.setColor(new Color(0, 0, 0, 1));
			Renderer.drawBox(oSB, Images.statsRectBGBorder, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);
    		oSB.setColor(Color.WHITE);
		}
    }

	public String getTextToDraw()
	{
		// Text is only reformatted when the net value changes since the last call.
		if(lastValue != Game.getProvince(iProvinceID).fProvinceIncome - Game.getProvince(iProvinceID).fProvinceMaintenance)
		{
			lastValue = Game.getProvince(iProvinceID).fProvinceIncome - Game.getProvince(iProvinceID).fProvinceMaintenance;
			// Passes 100 for values under 10, including every negative value, and 10 otherwise.
			setText(""+CFG.getPrecision2(lastValue, lastValue < 10 ? 100 : 10));
		}
		return super.getTextToDraw();
	}

	public static final float getBoxAlpha(boolean clickable, boolean isHovered, boolean isActive){
		// Non-clickable boxes always get 0.2; clickable ones get 0.85 if active, 0.7 if only
		// hovered, else 0.5.
		return  clickable ? (isActive ? 0.85f : (isHovered ? 0.7f : 0.5f)) : 0.2f;
	}

	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		ImageManager.getImage(imageID).draw(oSB, getPosX() + CFG.PADDING + maxIconWidth / 2 - iconWidth / 2 + iTranslateX, getPosY() + (getHeight() - iconHeight) / 2 + iTranslateY, iconWidth, iconHeight);
		// Text x starts after the icon column, adds half of the remaining width, then subtracts
		// half the text width.
		Renderer.drawTextWithShadow(oSB, fontID, this.getTextToDraw(), getPosX() + CFG.PADDING * 2 + maxIconWidth + (getWidth() - (CFG.PADDING * 2 + maxIconWidth)) / 2 - getTextWidth() / 2 + iTranslateX, getPosY() + getHeight() / 2 - iTextHeight / 2 + iTranslateY, getColor(isActive));
	}

    private final float getImageScale(int iImageID){
		return ((float)CFG.TEXT_HEIGHT / (float)ImageManager.getImage(iImageID).getHeight());
	}

	@Override
	protected Color getColor(boolean isActive){
		return Colors.getColorButtonHover(isActive, getIsHovered());
	}
}
