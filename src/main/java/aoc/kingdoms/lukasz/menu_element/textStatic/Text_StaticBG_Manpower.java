/*
 * Shows a province's manpower with bonuses, rounded by CFG.getPrecision2, over a stats background,
 * with a progress fill while a manpower increase is running. When the element is clickable and
 * hovered, two thin lines at its top and bottom grow in from the left over one phase and then
 * retreat to the right over the next. The animation clock and phase are static, so every instance
 * shares one animation. setIsHovered restarts it in the growing phase.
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

public class Text_StaticBG_Manpower extends Text_StaticBG{
	
	/**
	 * Holds the time the current animation phase began, in CFG.currentTimeMillis units, and all
	 * instances share it.
	 */
	protected static long lTimeAnimation = 0;
	/**
	 * A value of 0 means the lines are growing; any other value reached here means they are
	 * shrinking.
	 */
	protected static int animationState = 0;
	/**
	 * Sets the length of each animation phase, compared against CFG.currentTimeMillis differences.
	 */
	protected static final int ANIMATION_T = 1000;
	
	public int id;
	
	/**
	 * Starts at an unlikely value so the first getTextToDraw call normally builds the text.
	 */
	public float lastValue = -997654.3f;
	
	public Text_StaticBG_Manpower(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, int id) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight);
	
		this.id = id; 
	}
	
	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r,Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG,getPosX()+ iTranslateX,getPosY()+ iTranslateY,getWidth(), getHeight(), 1);	
			
		// The first entry of the days-left list is read only while an increase is in progress.
		if (Game.getProvince(id).iProvinceIncreaseManpowerSize > 0){
			oSB.setColor(new Color(ProvinceDraw.progressBar.r,ProvinceDraw.progressBar.g, ProvinceDraw.progressBar.b, 0.5f));
			Renderer.drawBox(oSB, Images.statsRectBG,getPosX()+ iTranslateX,getPosY()+ iTranslateY,getWidth(), getHeight(), 1);	
			
			// progress of the ongoing manpower increase
			oSB.setColor(new Color(ProvinceDraw.progressBar));
			// The fill width is the elapsed share of the invest time. For example, width 100 with
			// daysLeft 10 of investTime 40 gives a 75 px fill.
			Renderer.drawBoxProgress(oSB, Images.statsRectBG,getPosX()+ iTranslateX,getPosY()+ iTranslateY,
			(int) (getWidth() * (1 - (float)Game.getProvince(id).provinceIncreaseManpowerDaysLeft.get(0).daysLeft/Game.getProvince(id).provinceIncreaseManpowerDaysLeft.get(0).investTime)),
			getHeight(), getWidth());
			
			oSB.setColor(Color.WHITE);		
			
			oSB.setColor(new Color(Colors.COLOR_GRADIENT_BG_BLUE.r,Colors.COLOR_GRADIENT_BG_BLUE.g, Colors.COLOR_GRADIENT_BG_BLUE.b, 0.2f));
			Images.gradientXY.draw(oSB,  getPosX()+ iTranslateX,getPosY()+ iTranslateY,getWidth() , getHeight());
					
			oSB.setColor(Color.WHITE);		
		}
				
		// hover animation: lines grow in, then shrink away
		if (getClickable() && (getIsHovered()) ){
			if (animationState >= 0){
				if (animationState == 0){
					// This is the fraction of the phase that has elapsed, capped at 1. With an
					// inner width of 80 (width 100, padding 10) and 500 ms elapsed, the lines are
					// 40 px long.
					float drawPerc = Math.min(1f * (CFG.currentTimeMillis - lTimeAnimation)/ANIMATION_T,1f);
					oSB.setColor(ButtonGame.getColorLine());
					Images.line_32_off1.draw(oSB, getPosX()+ CFG.PADDING+iTranslateX,getPosY()+ 1+iTranslateY, 
								(int) ((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
					Images.line_32_off1.draw(oSB, getPosX()+ CFG.PADDING+iTranslateX,getPosY()+ getHeight() -2+iTranslateY, 
							(int) ((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
					// After a full phase, the animation switches to shrinking and restarts the
					// clock.
					if(lTimeAnimation <  CFG.currentTimeMillis - ANIMATION_T){
						animationState++;
						lTimeAnimation = CFG.currentTimeMillis;
					}
				}else{
					float drawPerc = Math.min(1f * (CFG.currentTimeMillis - lTimeAnimation)/ANIMATION_T,1f);
					oSB.setColor(ButtonGame.getColorLine());
					// The line start moves right by the share used in the grow phase, and its
					// length is whatever remains. At 500 ms on an 80 px inner width, the line
					// starts 40 px in and is 40 px long.
					Images.line_32_off1.draw(oSB, getPosX()+ CFG.PADDING + (int) ((getWidth() - CFG.PADDING * 2) * drawPerc) +iTranslateX,getPosY()+ 1+iTranslateY, 
								getWidth() - CFG.PADDING * 2 - (int) ((getWidth() - CFG.PADDING * 2) * drawPerc), 1);	
					Images.line_32_off1.draw(oSB, getPosX()+ CFG.PADDING + (int) ((getWidth() - CFG.PADDING * 2) * drawPerc) +iTranslateX,getPosY()+ getHeight() -2+iTranslateY, 
							getWidth() - CFG.PADDING * 2 - (int) ((getWidth() - CFG.PADDING * 2) * drawPerc), 1);	
					// After the shrink phase, the animation returns to growing and restarts the
					// clock.
					if(lTimeAnimation <  CFG.currentTimeMillis - ANIMATION_T){
						animationState = 0;
						lTimeAnimation = CFG.currentTimeMillis;
					}
				}
			
				oSB.setColor(Color.WHITE);
			}					
		}
				
		oSB.setColor(Color.WHITE);
		
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(),getPosX() + textPosition.getTextPosition() +iTranslateX, getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 +iTranslateY,getColor(isActive));
				
	}
	@Override
	public String getTextToDraw() {		
		// The string is rebuilt only when the value differs from the cached float.
		if (lastValue != Game.getProvince(id).getManpowerWithBonuses()){
			setText(""+CFG.getPrecision2(Game.getProvince(id).getManpowerWithBonuses(), 100));
			lastValue = Game.getProvince(id).getManpowerWithBonuses();
		}
		return sText;
	}
	
	@Override
	public int getCurrent(){
		return id;
	}
	
	@Override
	public void setIsHovered(boolean isHovered){
		super.setIsHovered(isHovered);
		// Entering or leaving hover resets the shared clock and phase, so the lines always start
		// growing from zero length.
		lTimeAnimation = CFG.currentTimeMillis;
		animationState = 0;
	}

}
