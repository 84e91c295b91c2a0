/*
 * Shows a province's total population over a half-transparent stats background, formatted with
 * CFG.getNumberWithSpaces, with no progress bar or hover effect.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Text_StaticBG_Population extends Text_StaticBG{
	public int id;
	/**
	 * Starts at an unlikely value so the first getTextToDraw call normally builds the text.
	 */
	public float lastValue = -997654.3f;
	
	public Text_StaticBG_Population(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, int id) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight);
		this.id = id; 
	}
	
	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r,Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG,getPosX()+ iTranslateX,getPosY()+ iTranslateY,getWidth(), getHeight(), 1);				
				
		oSB.setColor(Color.WHITE);
		
		// The text is vertically centred at (height - TEXT_HEIGHT) / 2 below the top. For example,
		// height 30 and text height 14 place it 8 px down.
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(),getPosX() + textPosition.getTextPosition() +iTranslateX, getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 +iTranslateY,getColor(isActive));
				
	}
	@Override
	public String getTextToDraw() {		
		// The formatted string is rebuilt only when the total differs from the last one seen, so
		// unchanged frames reuse sText.
		if (lastValue != Game.getProvince(id).getPopulationTotal()){
			setText(""+CFG.getNumberWithSpaces(""+Game.getProvince(id).getPopulationTotal()));
			lastValue = Game.getProvince(id).getPopulationTotal();	
		}
		
		return sText;
	}
	
	@Override
	public int getCurrent(){
		return id;
	}
}
