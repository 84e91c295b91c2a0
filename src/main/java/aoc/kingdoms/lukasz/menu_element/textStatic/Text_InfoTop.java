/*
 * A text-only line for the top banner. No box is drawn: only shadowed text, centred down the row,
 * in COLOR_INFO_BOX, or in COLOR_TOP_STATS_HOVER when hovered or active.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A line of the banner at the top of the screen, centred on it, with no box of its own.
 */
public class Text_InfoTop extends MenuElement {

	public Text_InfoTop(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight) {
		initElement(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, true, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		// Centres the text on the row. Example: a row 30 tall with text 16 tall puts the text 7
		// below the top.
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + getHeight() / 2 - getTextHeight() / 2 + iTranslateY, getColor(isActive));
	}

	@Override
	protected Color getColor(boolean isActive) {
		return isActive || getIsHovered() ? Colors.COLOR_TOP_STATS_HOVER : Colors.COLOR_INFO_BOX;
	}
}
