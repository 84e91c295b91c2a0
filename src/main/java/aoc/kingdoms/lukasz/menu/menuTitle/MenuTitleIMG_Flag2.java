/*
 * Draws an image-backed title that leaves room for the flag width inherited from
 * MenuTitleIMG_Flag. The main text sits left-aligned above the middle. Below the middle, sText2
 * sits on the left and sText3 is right-aligned on the same line. The width of sText3 is measured
 * once, at construction, for that right alignment.
 */
package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.GlyphLayout_Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu_element.Status;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuTitleIMG_Flag2 extends MenuTitleIMG_Flag{
	public String sText3;
	/**
	 * This holds the pixel width of sText3 in FONT_REGULAR_SMALL, computed once. It becomes stale
	 * if sText3 is reassigned.
	 */
	public int iTextWidth3;

	public MenuTitleIMG_Flag2(String sText_, String sText2_, String sText3_,
			boolean moveable, boolean resizable, int imageID_) {
		super(sText_, sText2_, moveable, resizable, imageID_);

		sText3 = sText3_;
		GlyphLayout_Game glyphLayout = new GlyphLayout_Game();
		
		glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), this.sText3);
		iTextWidth3 = (int) glyphLayout.width;
	}

	
	@Override
	public void drawText(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		// Both left texts start at nPosX + flagWidth + PADDING, so they begin just right of the
		// flag area.
		Renderer.drawText(oSB, fontID, getText(),
				nPosX + flagWidth + CFG.PADDING, 1+nPosY - getHeight() + (getHeight()/2 - getTextHeight()), getColorText(titleStatus));
		Renderer.drawText(oSB, CFG.FONT_REGULAR_SMALL, sText2,
				nPosX + flagWidth + CFG.PADDING, 1+nPosY - getHeight() + (getHeight()/2 + CFG.PADDING), colorHovered);
		// Right alignment gives x = nPosX + nWidth - iTextWidth3 - PADDING. For example, nPosX 0,
		// nWidth 300, width 50 and PADDING 5 give x = 245, ending PADDING short of the right edge.
		Renderer.drawText(oSB, CFG.FONT_REGULAR_SMALL, sText3,
				nPosX + nWidth - iTextWidth3 - CFG.PADDING, 1+nPosY - getHeight() + (getHeight()/2 + CFG.PADDING), colorHovered);
	}

}
