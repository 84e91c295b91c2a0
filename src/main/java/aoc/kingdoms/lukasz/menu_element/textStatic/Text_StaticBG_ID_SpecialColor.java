/*
 * Shows two strings on one stats row in a single fixed colour. sText sits at the usual left text
 * offset, and sText2 is right-aligned against the element's right edge with the same margin.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Text_StaticBG_ID_SpecialColor extends Text_StaticBG_ID_Special{	
	public Color textColor;
	
	public String sText2;
	
	public int iTextWidth2;
		
	public Text_StaticBG_ID_SpecialColor(String sText, String sText2, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, int id, Color nColor) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, id);
		this.textColor = nColor;	
		
		this.id = id; 
			
		this.sText2 = sText2;
		// measure the second text so it can be right-aligned
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), sText2);
		// The width is measured once, from the shared glyph layout, so drawText assumes sText2
		// still matches the text measured here.
		iTextWidth2 =  ((int)Renderer.glyphLayout.width);
		
	}

	@Override
	protected Color getColor(boolean isActive ){
		// Ignores the active and hover state, so both strings always use the colour given at
		// construction.
		return textColor;
	}
	
	@Override
	public void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY){
		Renderer.drawTextWithShadow(oSB, fontID, sText,getPosX() + textPosition.getTextPosition() +iTranslateX, getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 +iTranslateY,getColor(isActive));
		// To right-align, x is the right edge minus the text width minus the left offset. With
		// width 200, text width 50 and offset 5, the text starts 145 px from the element's left
		// edge.
		Renderer.drawTextWithShadow(oSB, fontID, sText2,getPosX() + getWidth()-iTextWidth2 - textPosition.getTextPosition() +iTranslateX, getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 +iTranslateY,getColor(isActive));
	
	}

}
