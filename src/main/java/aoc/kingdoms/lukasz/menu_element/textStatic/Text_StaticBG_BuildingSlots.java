/*
 * Draws a half-transparent stats box that shows "used / limit" building slots for the province
 * whose index is id. The text is rebuilt only when either number changes: draw calls getTextToDraw
 * every frame, and that method compares the province's current values with lastValue and lastLimit
 * before calling setText.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Text_StaticBG_BuildingSlots extends Text_StaticBG{
	
	public int id;
	/**
	 * Cached used-slot count; the sentinel start value makes the first getTextToDraw call normally
	 * build the label.
	 */
	public int lastValue = -997654;
	/** The limit the label was built with. */
	private int lastLimit = -997654;
	
	public Text_StaticBG_BuildingSlots(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY,
			int iWidth, int iHeight, int id) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight);
		this.id = id;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY){
		// Alpha is forced to 0.5 whatever the palette color holds, and the batch color is reset to
		// white afterwards so later draws are not tinted.
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(), getHeight(), 1f);
		oSB.setColor(Color.WHITE);
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX()+textPosition.getTextPosition()+iTranslateX, getPosY() + (getHeight()-CFG.TEXT_HEIGHT)/2+iTranslateY, getColor(isActive));
	}

	@Override
	public String getTextToDraw(){
		// The label is rebuilt only when the used slot count or the limit changes.
		if(lastValue != Game.getProvince(id).getUsedBuildingsSlots() || lastLimit != Game.getProvince(id).iBuildingsLimit){
			this.setText(""+Game.getProvince(id).getUsedBuildingsSlots() + " / " + Game.getProvince(id).iBuildingsLimit);
			lastValue = Game.getProvince(id).getUsedBuildingsSlots();
			lastLimit = Game.getProvince(id).iBuildingsLimit;
		}
		return sText;
	}

	@Override
	public int getCurrent() {
		return id;
	}
}
