/*
 * Extends the flag title with a short string on its lower right, drawn over a translucent box.
 * drawText first tints the batch and draws the box, then lets the parent draw its texts. It then
 * places sRight inside the box, using a width measured once in the constructor.
 */
package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.GlyphLayout_Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuTitleIMG_Flag_TextRight extends MenuTitleIMG_Flag{

	public String sRight;
	public int iTextRightWidth;
	
	public MenuTitleIMG_Flag_TextRight(String sText_, String sText2_,
			boolean moveable, boolean resizable, int imageID_, String sRight_) {
		super(sText_, sText2_, moveable, resizable, imageID_);
		sRight = sRight_;
		GlyphLayout_Game glyphLayout = new GlyphLayout_Game();
			
			glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sRight);
			// This width is in FONT_REGULAR_SMALL, the same font used to draw sRight. It sets both
			// the box size and the text position.
			iTextRightWidth = (int) (glyphLayout.width);
		
	}
	
	@Override
	public void drawText(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		// The batch colour is set to the stats background colour at 0.3 alpha, so the box is drawn
		// translucent. Nothing here resets the colour afterwards.
		oSB.setColor(new Color(
				Colors.COLOR_STATS_RECT_BG.r,Colors.COLOR_STATS_RECT_BG.g,Colors.COLOR_STATS_RECT_BG.b,
				0.3f));

		// The box starts one PADDING left of the text and is iTextRightWidth + 2·PADDING wide, so
		// it pads the text by PADDING on both sides. For example, nPosX 0, nWidth 400, PADDING 5,
		// border 3 and width 60 put the text at 327 and the box from 322 to 392. The box y also
		// sits one PADDING below the text's y.
		Renderer.drawBox(oSB, Images.statsRectBG, nPosX + nWidth - CFG.PADDING*3 - Images.boxTitleBORDERWIDTH - iTextRightWidth,
				1+nPosY - getHeight() + (getHeight()/2 + CFG.PADDING) - CFG.PADDING, iTextRightWidth+CFG.PADDING*2, 
				CFG.TEXT_HEIGHT+CFG.PADDING*2, 1f);
		// The box is drawn before the parent's text and sRight, so both texts appear on top of it.
		super.drawText(oSB, nPosX, nPosY, nWidth, titleStatus);
		
		Renderer.drawText(oSB, CFG.FONT_REGULAR_SMALL, sRight,
				nPosX + nWidth - CFG.PADDING*2 - Images.boxTitleBORDERWIDTH - iTextRightWidth,
				1+nPosY - getHeight() + (getHeight()/2 + CFG.PADDING), colorHovered);
	}

}
