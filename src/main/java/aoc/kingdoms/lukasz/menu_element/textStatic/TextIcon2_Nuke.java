/*
 * Adds a looping outline animation on top of the TextIcon2 drawing. After super.drawText paints
 * the tile, lines along its top and bottom grow from the left for ANIMATION_T milliseconds, then
 * shrink from the left for the same time, and repeat. Unlike the manpower tile it runs whether or
 * not the tile is hovered. Its timer and phase are static, so all instances share one cycle.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu_element.button.ButtonWonderProvince;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextIcon2_Nuke extends TextIcon2 {
	/**
	 * Nothing in this class resets the timer, so while it is still 0 the elapsed time equals
	 * CFG.currentTimeMillis itself.
	 */
	protected static long lTimeAnimation = 0;
	protected static int animationState = 0;
	protected final static int ANIMATION_T = 1000;
	
	public TextIcon2_Nuke(String sText, int imageID, int nPosX, int nPosY, int nWidth, int nHeight) {
		super(sText, imageID, nPosX, nPosY, nWidth, nHeight);
	}
	@Override
	protected void drawText(SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive) {
		super.drawText(oSB, iTranslateX, iTranslateY, isActive);
		if (animationState >= 0) {
			if (animationState == 0) {
				// Fraction of the inner width covered, for example 0.25 after 250 ms of the phase,
				// capped at 1.
				float drawPerc = Math.min(1.0f * (CFG.currentTimeMillis - lTimeAnimation) / ANIMATION_T, 1);
				oSB.setColor(ButtonWonderProvince.getColorLine());
				Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY()  + 1 + iTranslateY, (int)((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
				Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY() + getHeight() - 2 + iTranslateY, (int)((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
				if (lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T) { 
					animationState++; 
					lTimeAnimation = CFG.currentTimeMillis; 
				}
			} else {
				// In the shrinking phase the left end advances by drawPerc of the inner width
				// while the right end stays at the padding.
				float drawPerc = Math.min(1.0f * (CFG.currentTimeMillis - lTimeAnimation) / ANIMATION_T, 1);
				oSB.setColor(ButtonWonderProvince.getColorLine());
				Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + (int)((getWidth() - CFG.PADDING * 2) * drawPerc) + iTranslateX, getPosY()  + iTranslateY, getWidth() - CFG.PADDING * 2 - (int)((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
				Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + (int)((getWidth() - CFG.PADDING * 2) * drawPerc) + iTranslateX, getPosY() + getHeight() - 1 + iTranslateY, getWidth() - CFG.PADDING * 2 - (int)((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
				if (lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T) { 
					animationState = 0; 
					lTimeAnimation = CFG.currentTimeMillis; 
				}
			}
			oSB.setColor(Color.WHITE);
		}
		
	}

}
