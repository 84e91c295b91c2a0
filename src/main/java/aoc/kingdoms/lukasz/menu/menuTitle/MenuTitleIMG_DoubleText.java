/*
 * Draws an image-backed title with two centred lines. The main text is in bold, just above the
 * middle, and sText2 is in the small regular font just below it. The width of sText2 is measured
 * once, in the constructor, and drawText reuses it to centre the line on every frame.
 */
package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.GlyphLayout_Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu_element.Status;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuTitleIMG_DoubleText extends MenuTitleIMG{

	public String sText2;
	public int iText2Width = 0;

	public MenuTitleIMG_DoubleText(String sText_, String sText2_,
			boolean moveable, boolean resizable, int imageID_) {
		super(sText_, moveable, resizable, imageID_);
		// This is set after super, so it replaces whatever font the parent constructor chose.
		// getTextWidth and getTextHeight may therefore not match bold unless the parent recomputes
		// them.
		fontID = CFG.FONT_BOLD;
		sText2 = sText2_;
		
		// The measurement uses FONT_REGULAR_SMALL, the same font drawText uses for sText2. If
		// sText2 is later assigned, iText2Width keeps the old width.
		GlyphLayout_Game glyphLayout = new GlyphLayout_Game();		
		glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sText2_);
		iText2Width = (int) (glyphLayout.width);
	}
	
	@Override
	public void drawText(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		// Centring is x = nPosX + nWidth/2 - textWidth/2. For example, nPosX 100, nWidth 200 and a
		// text width of 60 give x = 170.
		Renderer.drawText(oSB, fontID, getText(),
				nPosX + nWidth/2 - getTextWidth()/2
				, 1+nPosY - getHeight() + (getHeight()/2 - getTextHeight()), getColorText(titleStatus));
		Renderer.drawText(oSB, CFG.FONT_REGULAR_SMALL, sText2,
				nPosX + nWidth/2 - iText2Width/2
				, 1+nPosY - getHeight() + (getHeight()/2 + CFG.PADDING), colorHovered);
	}

}
