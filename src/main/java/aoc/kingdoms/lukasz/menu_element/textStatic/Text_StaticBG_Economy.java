/*
 * Draws a province's economy value in a stats box, with three extras: an investment progress fill
 * while an investment is queued, a thin bottom bar showing economy relative to Game.getMaxEconomy,
 * and an animated line sweep while the box is hovered. getTextToDraw refreshes the text and
 * percOfMax only when the economy value changes, and draw reads percOfMax, so the bottom bar
 * matches the last refreshed text. The hover animation fields are static, so every instance shares
 * one timer and phase, and setIsHovered restarts them.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Text_StaticBG_Economy extends Text_StaticBG {
	
	public int id;
	public float lastValue = -997654.3f;
	/**
	 * Share of the bottom bar to fill, clamped to 0.15..1 so even a tiny economy shows a sliver;
	 * economy 3 against a max of 30 gives 0.1, which is raised to 0.15.
	 */
	public float percOfMax = 0f; 
	protected static long lTimeAnimation = 0l;
	/**
	 * Phase 0 grows the hover lines from the left, and phase 1 retracts them from the left; each
	 * phase lasts ANIMATION_T (1000) ms before switching.
	 */
	protected static int animationState = 0;
	protected static final int ANIMATION_T = 1000;
	
	public static Color progressBarBG = new Color(25/255f, 25/255f, 40/255f, 0.5f);
	public static Color progressBar = new Color(0/255f, 155/255f, 90/255f, 0.5f);
	
	public Text_StaticBG_Economy(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY,
			int iWidth, int iHeight, int id) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight);
		this.id = id;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY){
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(), getHeight(), 1f);
		// The fill is drawn only when iProvinceInvestSize > 0, because it reads the first entry of
		// provinceInvestDaysLeft.
		if(Game.getProvince(id).iProvinceInvestSize > 0){
			oSB.setColor(new Color(ProvinceDraw.progressBar.r, ProvinceDraw.progressBar.g, ProvinceDraw.progressBar.b, 0.5f));
			Renderer.drawBox(oSB, Images.statsRectBG, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(), getHeight(), 1f);
			oSB.setColor(new Color(ProvinceDraw.progressBar));
			// Filled width is the elapsed share of the first queued investment: with investTime 10
			// and daysLeft 4, the width is getWidth()*(1-0.4), so 60% of the box.
			Renderer.drawBoxProgress(oSB, Images.statsRectBG, getPosX()+iTranslateX, getPosY()+iTranslateY, (int)((float)getWidth() * (1f-(float)Game.getProvince(id).provinceInvestDaysLeft.get(0).daysLeft/Game.getProvince(id).provinceInvestDaysLeft.get(0).investTime)), getHeight(), getWidth());
			oSB.setColor(Color.WHITE);
			oSB.setColor(new Color(Colors.COLOR_GRADIENT_BG_BLUE.r, Colors.COLOR_GRADIENT_BG_BLUE.g, Colors.COLOR_GRADIENT_BG_BLUE.b, 0.2f));
			Images.gradientXY.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(), getHeight());
			oSB.setColor(Color.WHITE);
		}

		oSB.setColor(progressBarBG);
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX()+iTranslateX, getPosY()+getHeight()-CFG.PADDING+iTranslateY, getWidth(), CFG.PADDING, 1f);
		oSB.setColor(progressBar);
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX()+iTranslateX, getPosY()+getHeight()-CFG.PADDING+iTranslateY, (int)((float)getWidth()*percOfMax), CFG.PADDING, 1f);
		oSB.setColor(Color.WHITE);
		
		if(getClickable() && getIsHovered() && animationState >= 0){
			if(animationState == 0){
				// drawPerc is the elapsed time over ANIMATION_T, capped at 1; 250 ms into the
				// phase gives 0.25 of the inner width.
				float drawPerc = Math.min(1f * (CFG.currentTimeMillis - lTimeAnimation)/ANIMATION_T, 1f);
				oSB.setColor(ButtonGame.getColorLine());
				Images.line_32_off1.draw(oSB, getPosX()+CFG.PADDING+iTranslateX, getPosY()+1+iTranslateY, (int)((getWidth()-CFG.PADDING*2)* drawPerc), 1);
				Images.line_32_off1.draw(oSB, getPosX()+CFG.PADDING+iTranslateX, getPosY()+getHeight()-2+iTranslateY, (int)((getWidth()-CFG.PADDING*2)* drawPerc), 1);
				
				if(lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T){
					animationState++;
					lTimeAnimation = CFG.currentTimeMillis;
				}
			} else {
				float drawPerc = Math.min(1f * (CFG.currentTimeMillis - lTimeAnimation)/ANIMATION_T, 1f);
				oSB.setColor(ButtonGame.getColorLine());
				// In the second phase the line's start moves right by the same share and its
				// length shrinks to match, so the line retracts from the left.
				Images.line_32_off1.draw(oSB, getPosX()+CFG.PADDING+(int)((getWidth()-CFG.PADDING*2)* drawPerc)+iTranslateX, getPosY()+1+iTranslateY, getWidth()-CFG.PADDING*2-(int)((getWidth()-CFG.PADDING*2)* drawPerc), 1);
				Images.line_32_off1.draw(oSB, getPosX()+CFG.PADDING+(int)((getWidth()-CFG.PADDING*2)* drawPerc)+iTranslateX, getPosY()+getHeight()-2+iTranslateY, getWidth()-CFG.PADDING*2-(int)((getWidth()-CFG.PADDING*2)* drawPerc), 1);
				
				if(lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T){
					animationState = 0;
					lTimeAnimation = CFG.currentTimeMillis;
				}
			}
			oSB.setColor(Color.WHITE);
		}
		
		oSB.setColor(Color.WHITE);
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX()+textPosition.getTextPosition()+iTranslateX, getPosY() + (getHeight()-CFG.TEXT_HEIGHT)/2+iTranslateY, getColor(isActive));
	}

	@Override
	public String getTextToDraw(){
		if(lastValue != Game.getProvince(id).getEconomyWithBonuses()){
			this.setText(""+CFG.getPrecision2(Game.getProvince(id).getEconomyWithBonuses(), 100));
			lastValue = Game.getProvince(id).getEconomyWithBonuses();
			percOfMax =  Math.min(1f, Math.max(0.15f, Game.getProvince(id).getEconomyWithBonuses() / Game.getMaxEconomy(id)));
		}
		return sText;
	}

	@Override
	public int getCurrent() {
		return id;
	}
	
	@Override
	public void setIsHovered(boolean isHovered){
		super.setIsHovered(isHovered);
		// Any hover change restarts the shared animation at phase 0 from the current time.
		lTimeAnimation = CFG.currentTimeMillis;
		animationState = 0;
	}

}
