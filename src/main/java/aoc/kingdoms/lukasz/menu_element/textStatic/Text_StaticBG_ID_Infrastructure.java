/*
 * Draws a province's infrastructure as "current / max" over a half-transparent stats background,
 * and adds a progress fill and a blue gradient while a development is under way. getTextToDraw
 * caches the string and rebuilds it only when either number changes. getColor switches to the
 * positive modifier colours once current plus pending development reaches the maximum. Every call
 * reads the province through Game.getProvince(id), so id must stay a valid province index.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Text_StaticBG_ID_Infrastructure extends Text_StaticBG{	
	public int id;
	/**
	 * These start at an unlikely value so the first getTextToDraw call normally builds the text.
	 */
	public int lastValue = -997654;
	public int lastValue2 = -997654;
	
	public Text_StaticBG_ID_Infrastructure(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, int id) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight);
		this.id = id;
	}
	
	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r,Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG,getPosX()+ iTranslateX,getPosY()+ iTranslateY,getWidth(), getHeight(), 1);	
		
		// The bar reads the first entry of the days-left list, and it does so only when the
		// development size is positive.
		if (Game.getProvince(id).iProvinceDevelopInfrastructureSize > 0){
			oSB.setColor(new Color(ProvinceDraw.progressBar.r,ProvinceDraw.progressBar.g, ProvinceDraw.progressBar.b, 0.5f));
			Renderer.drawBox(oSB, Images.statsRectBG,getPosX()+ iTranslateX,getPosY()+ iTranslateY,getWidth(), getHeight(), 1);	
			
			// progress of the ongoing development
			oSB.setColor(new Color(ProvinceDraw.progressBar));
			// The fill width is the elapsed share of the invest time, and daysLeft is cast to
			// float so the division is not integer division. With width 200, daysLeft 30 and
			// investTime 120 the fill is 200 * (1 - 0.25) = 150 px.
			Renderer.drawBoxProgress(oSB, Images.statsRectBG,getPosX()+ iTranslateX,getPosY()+ iTranslateY,
			(int) (getWidth() * (1 - (float)Game.getProvince(id).provinceDevelopInfrastructureDaysLeft.get(0).daysLeft/Game.getProvince(id).provinceDevelopInfrastructureDaysLeft.get(0).investTime)),
			getHeight(), getWidth());
			
			oSB.setColor(Color.WHITE);		
			
			oSB.setColor(new Color(Colors.COLOR_GRADIENT_BG_BLUE.r,Colors.COLOR_GRADIENT_BG_BLUE.g, Colors.COLOR_GRADIENT_BG_BLUE.b, 0.2f));
			Images.gradientXY.draw(oSB,  getPosX()+ iTranslateX,getPosY()+ iTranslateY,getWidth() , getHeight());				
					
			oSB.setColor(Color.WHITE);		
		}
			
		oSB.setColor(Color.WHITE);
				
		oSB.setColor(Color.WHITE);
		
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(),getPosX() + textPosition.getTextPosition() +iTranslateX, getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 +iTranslateY,getColor(isActive));
				
	}
	@Override
	public String getTextToDraw() {		
		// Both cached numbers are compared, so a change to either the current value or the maximum
		// rebuilds the string.
		if (lastValue != Game.getProvince(id).getInfrastructure() ||
				lastValue2 != Game.getProvince(id).iInfrastructureMax){
			setText(""+Game.getProvince(id).getInfrastructure()+" / "+Game.getProvince(id).iInfrastructureMax);
			lastValue = Game.getProvince(id).getInfrastructure();
			lastValue2 = Game.getProvince(id).iInfrastructureMax;
		}
		return sText;
	}
	
	@Override
	public int getCurrent(){
		return id;
	}

	@Override
	protected Color getColor(boolean isActive){
		// The positive colours show when current infrastructure plus the amount being developed
		// already equals the cap. The active state takes priority over the hovered state.
		if (Game.getProvince(id).getInfrastructure() + Game.getProvince(id).iProvinceDevelopInfrastructureSize == Game.getProvince(id).iInfrastructureMax){
			if (isActive)
				return Colors.COLOR_TEXT_MODIFIER_POSITIVE_ACTIVE;
			else if(getIsHovered()){
				return Colors.COLOR_TEXT_MODIFIER_POSITIVE_HOVER;
			}
			else
				return Colors.COLOR_TEXT_MODIFIER_POSITIVE;
		}			
		else		
			return super.getColor(isActive);
	}

}
