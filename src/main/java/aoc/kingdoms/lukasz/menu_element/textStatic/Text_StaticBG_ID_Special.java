/*
 * Splits drawing into the box and a public drawText hook. draw paints the same translucent box as
 * Text_StaticBG and then calls drawText, so subclasses can lay out their own texts over the box by
 * overriding only that method. The default drawText places the text exactly as the parent does.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A box whose texts subclasses draw in drawText, over the box.
 */
public class Text_StaticBG_ID_Special extends Text_StaticBG_ID {

	public Text_StaticBG_ID_Special(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, int id) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, id);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);
		oSB.setColor(Color.WHITE);
		// The batch tint is already back to white here, so texts and images drawn by overriding
		// methods are not tinted.
		drawText(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
	}

	/**
	 * An override replaces only this step. The box, and the id from getCurrent, are kept.
	 */
	public void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 + iTranslateY, getColor(isActive));
	}
}
