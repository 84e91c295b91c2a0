/*
 * Draws a province stat tile showing net income, meaning fProvinceIncome minus
 * fProvinceMaintenance. The layout is a tinted background, a bottom text strip with gradient
 * edges, a centred icon and the value. The framework calls drawText each frame, which paints the
 * background itself because drawButtonBG is empty. getTextToDraw recomputes the net value on every
 * call but rebuilds the text only when that value changes.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.Button;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextIcon2_ProvinceIncome extends Button {

	public int imageID;
	public int iProvinceID;
	/**
	 * Net income last formatted into the text; the unusual starting value forces formatting on the
	 * first call.
	 */
	public float lastValue = -997654.3f;
	public TextIcon2_ProvinceIncome(int nProvinceID, String sText, int imageID, int nPosX, int nPosY, int nWidth, int nHeight) {
		this.iProvinceID = nProvinceID;
		this.imageID = imageID;
		init(sText, CFG.FONT_REGULAR_SMALL, 0, nPosX, nPosY, nWidth, nHeight, true, true, false, false);
	}

	/**
	 * Empty because drawText paints the background itself.
	 */
	@Override
	protected void drawButtonBG(SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive) {
		

	}
	
		
	public static Color getColor_gradientXY() {
		return new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, 0.7f);
	}
	
	public static Color getColor_gradientFull() {
		return new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, 0.45f);
	}
	
	

	@Override
	protected void drawText(SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive) {
		// Background alpha is 0.6 when hovered or active, otherwise 0.5.
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, (getIsHovered() || isActive) ? 0.6f : 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY()  + iTranslateY, getWidth(), getHeight(), 1.0f);
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f));
		// Strip of height getTextH() along the bottom of the tile, behind the number.
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY()  + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH(), 1.0f);
		oSB.setColor(Color.WHITE);

		oSB.setColor(getColor_gradientXY());
		Images.gradientXY.draw(oSB, getPosX() + iTranslateX, getPosY()  + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH());
		oSB.setColor(getColor_gradientFull());
		Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY()  + getHeight() - getTextH() + iTranslateY, getWidth(), 1);
		Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY()  + getHeight() - 1 + iTranslateY, getWidth(), 1);
		oSB.setColor(Color.WHITE);
		
		// Black border only while hovered or active.
		if (getIsHovered() || isActive) {
			oSB.setColor(new Color(0, 0, 0, 1));
			Renderer.drawBox(oSB, Images.statsRectBGBorder, getPosX() + iTranslateX, getPosY()  + iTranslateY, getWidth(), getHeight(), 1.0f);
			oSB.setColor(Color.WHITE);
		}
		

		// Icon is centred in the area above the strip.
		ImageManager.getImage(getImageID()).draw(oSB, getPosX() + getWidth()/2 - ImageManager.getImage(getImageID()).getWidth()/2 + iTranslateX, getPosY()  + (getHeight() - getTextH())/2 - ImageManager.getImage(getImageID()).getHeight()/2
					+ iTranslateY);
	    
	    // Text is centred horizontally, with its bottom CFG.PADDING above the tile's bottom edge.
	    Renderer.drawText(oSB, fontID, getTextToDraw(), getPosX() + getWidth()/2  - getTextWidth()/2 + iTranslateX, getPosY()  + getHeight()- CFG.PADDING - getTextHeight()
				+ iTranslateY, getColor(isActive));
	}
	/**
	 * One line of text plus CFG.PADDING above and below it.
	 */
	public int getTextH() {
		return CFG.TEXT_HEIGHT + CFG.PADDING * 2;
	}
	public int getImageID() {
		return imageID;
	}
	@Override
	protected Color getColor(boolean isActive) {
		return Colors.getColorButtonHover(isActive, getIsHovered());
	}
	@Override
	public String getTextToDraw() {
		if (lastValue != Game.getProvince(iProvinceID).fProvinceIncome - Game.getProvince(iProvinceID).fProvinceMaintenance) {
			// lastValue is stored before setText because the formatted text is built from it.
			lastValue = Game.getProvince(iProvinceID).fProvinceIncome - Game.getProvince(iProvinceID).fProvinceMaintenance;
			// Values below 10, negative net income included, are passed to CFG.getPrecision2 with
			// 100 and larger ones with 10. For example, 4.5 uses 100 and 25 uses 10.
			setText(""+ CFG.getPrecision2(lastValue, lastValue < 10 ? 100 : 10));
		}
		return super.getTextToDraw();
	}
	
	
	
	

}
