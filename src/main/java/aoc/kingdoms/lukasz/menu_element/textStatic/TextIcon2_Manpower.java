/*
 * Draws a province stat tile for manpower: a tinted background, a bottom text strip, a centred
 * icon and the formatted value. While the province has a manpower increase under way, the strip
 * also works as a progress bar. The framework calls drawText each frame, which reads the province
 * live through Game.getProvince, and getTextToDraw re-formats the number only when it changes. The
 * hover outline animation keeps its timer and phase in static fields, so every instance of this
 * class shares one cycle, and setIsHovered restarts it.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.Button;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextIcon2_Manpower extends Button {
	/**
	 * Start time of the current animation phase, in CFG.currentTimeMillis units; static, so one
	 * value for all manpower tiles.
	 */
	protected static long lTimeAnimation = 0;
	/**
	 * Phase of the hover animation: 0 while the outline lines grow, 1 while they shrink; only
	 * these two values are assigned in this class.
	 */
	protected static int animationState = 0;
	/**
	 * Milliseconds per phase, so one grow-and-shrink cycle takes twice this.
	 */
	protected final static int ANIMATION_T = 1000;

	public int imageID;
	public int iProvinceID;
	/**
	 * Manpower value last formatted into the text; the unusual starting value makes the first
	 * getTextToDraw call format the number.
	 */
	public float lastValue = -997654.3f;
	public TextIcon2_Manpower(int nProvinceID, String sText, int imageID, int nPosX, int nPosY, int nWidth, int nHeight) {
		this.iProvinceID = nProvinceID;
		this.imageID = imageID;
		init(sText, CFG.FONT_REGULAR_SMALL, 0, nPosX, nPosY, nWidth, nHeight, true, true, false, false);
	}

	/**
	 * Left empty because drawText paints the whole background itself.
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
		// Whole-tile background, a little more opaque (0.6 instead of 0.5) when hovered or active.
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, (getIsHovered() || isActive) ? 0.6f : 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY()  + iTranslateY, getWidth(), getHeight(), 1.0f);
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f));
		// Strip of height getTextH() along the bottom of the tile, behind the number.
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY()  + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH(), 1.0f);
		// While an increase is in progress, the whole strip gets a half-transparent progress
		// colour that acts as the unfilled track.
		if (Game.getProvince(iProvinceID).iProvinceIncreaseManpowerSize > 0) {
			oSB.setColor(new Color(ProvinceDraw.progressBar.r, ProvinceDraw.progressBar.g, ProvinceDraw.progressBar.b, 0.5f));
			Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY()  + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH(), 1.0f);
		}
		oSB.setColor(Color.WHITE);

		// Gradient over the strip plus one-pixel lines at its top and along the tile's bottom
		// edge.
		oSB.setColor(getColor_gradientXY());
		Images.gradientXY.draw(oSB, getPosX() + iTranslateX, getPosY()  + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH());
		oSB.setColor(getColor_gradientFull());
		Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY()  + getHeight() - getTextH() + iTranslateY, getWidth(), 1);
		Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY()  + getHeight() - 1 + iTranslateY, getWidth(), 1);
		oSB.setColor(Color.WHITE);
		
		if (getIsHovered() || isActive) {
			oSB.setColor(new Color(0, 0, 0, 1));
			Renderer.drawBox(oSB, Images.statsRectBGBorder, getPosX() + iTranslateX, getPosY()  + iTranslateY, getWidth(), getHeight(), 1.0f);
			oSB.setColor(Color.WHITE);
		}

		// Any exception while reading the first queued increase goes to CFG.exceptionStack, so the
		// animation, icon and text below are still drawn.
		try {
			if (Game.getProvince(iProvinceID).iProvinceIncreaseManpowerSize > 0) {
				oSB.setColor(new Color(ProvinceDraw.progressBar));
				// Filled width is width * (1 - daysLeft / investTime) of the first queued
				// increase. For example, width 100 with 30 of 120 days left gives 75 pixels.
				Renderer.drawBoxProgress(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY()  + getHeight() - getTextH() + iTranslateY, (int)(getWidth() * (1.0f - ((float)Game.getProvince(iProvinceID).provinceIncreaseManpowerDaysLeft.get(0).daysLeft / (float)Game.getProvince(iProvinceID).provinceIncreaseManpowerDaysLeft.get(0).investTime))), getTextH(), getWidth());
				oSB.setColor(Color.WHITE);
			}
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
		
		// Only clickable, hovered tiles animate. In phase 0 the top and bottom lines grow from the
		// left padding with drawPerc = elapsed / ANIMATION_T, capped at 1, so after 500 ms they
		// cover half the inner width. Once ANIMATION_T has fully passed, the phase flips and the
		// timer restarts.
		if (getClickable() && getIsHovered() && animationState >= 0) {
			if (animationState == 0) {
				float drawPerc = Math.min(1.0f * (CFG.currentTimeMillis - lTimeAnimation) / ANIMATION_T, 1);
				oSB.setColor(ButtonGame.getColorLine());
				Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY()  + 1 + iTranslateY, (int)((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
				Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY() + getHeight() - 2 + iTranslateY, (int)((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
				if (lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T) { 
					animationState++; 
					lTimeAnimation = CFG.currentTimeMillis; 
				}
			} else {
				// In phase 1 the left end moves right by the same fraction while the right end
				// stays put, so the lines shrink away before returning to phase 0.
				float drawPerc = Math.min(1.0f * (CFG.currentTimeMillis - lTimeAnimation) / ANIMATION_T, 1);
				oSB.setColor(ButtonGame.getColorLine());
				Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + (int)((getWidth() - CFG.PADDING * 2) * drawPerc) + iTranslateX, getPosY()  + 1 + iTranslateY, getWidth() - CFG.PADDING * 2 - (int)((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
				Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + (int)((getWidth() - CFG.PADDING * 2) * drawPerc) + iTranslateX, getPosY() + getHeight() - 2 + iTranslateY, getWidth() - CFG.PADDING * 2 - (int)((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
				if (lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T) { 
					animationState = 0; 
					lTimeAnimation = CFG.currentTimeMillis; 
				}
			}
			oSB.setColor(Color.WHITE);
		}
				
		//rekrutacja
		if (getIsHovered() && (Game.getProvince(iProvinceID).getCivID() == Game.player.iCivID || Game.getCiv(Game.getProvince(iProvinceID).getCivID()).getPuppetOfCivID() == Game.player.iCivID)) {
			// When hovered over a province the player owns, or one owned by a puppet of the
			// player, the manpower-up image replaces the tile's own icon. Both images are centred
			// in the area above the strip.
			ImageManager.getImage(Game_Calendar.IMG_MANPOWER_UP).draw(oSB, getPosX() + getWidth()/2 - ImageManager.getImage(Game_Calendar.IMG_MANPOWER_UP).getWidth()/2 + iTranslateX, getPosY()  + (getHeight() - getTextH())/2 - ImageManager.getImage(Game_Calendar.IMG_MANPOWER_UP).getHeight()/2
					+ iTranslateY);
		} else {
			ImageManager.getImage(getImageID()).draw(oSB, getPosX() + getWidth()/2 - ImageManager.getImage(getImageID()).getWidth()/2 + iTranslateX, getPosY()  + (getHeight() - getTextH())/2 - ImageManager.getImage(getImageID()).getHeight()/2
				+ iTranslateY);
	    
		}
	    // Text is centred horizontally, with its bottom CFG.PADDING above the tile's bottom edge.
	    Renderer.drawText(oSB, fontID, getTextToDraw(), getPosX() + getWidth()/2  - getTextWidth()/2 + iTranslateX, getPosY()  + getHeight()- CFG.PADDING - getTextHeight()
				+ iTranslateY, getColor(isActive));
	}
	/**
	 * Strip height is one line of text plus CFG.PADDING above and below it.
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
		// Calls setText only when getManpowerWithBonuses differs from the cached value, rather
		// than every frame.
		if (lastValue != Game.getProvince(iProvinceID).getManpowerWithBonuses()) {
			setText(""+ CFG.getPrecision2(Game.getProvince(iProvinceID).getManpowerWithBonuses(), 10));
			lastValue = Game.getProvince(iProvinceID).getManpowerWithBonuses();
		}
		return super.getTextToDraw();
	}
	
	/**
	 * Any hover change, on or off, restarts the shared animation at phase 0 with empty lines.
	 */
	@Override
	public void setIsHovered(boolean isHovered) {
		super.setIsHovered(isHovered);
		lTimeAnimation = CFG.currentTimeMillis;
		animationState = 0;
	}
	
	
	
	

}
