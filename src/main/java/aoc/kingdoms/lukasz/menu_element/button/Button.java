/*
 * Draws a menu element as a background box with text on it. draw always runs drawButtonBG before
 * drawText, so the text lands over the box. Subclasses override one half: some to frame the box
 * differently, others to add icons, flags or bars. Each half takes the panel's translate offsets
 * and sets the batch colour back to white after tinting.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A clickable box with a text: the background first, then the text over it.
 */
public class Button extends MenuElement {

	protected void init(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight,
			boolean isClickable, boolean isVisible, boolean isCheckbox, boolean checkboxState) {
		initElement(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, isClickable, isVisible);
		setCheckboxState(checkboxState);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		drawButtonBG(oSB, iTranslateX, iTranslateY, isActive);
		drawText(oSB, iTranslateX, iTranslateY, isActive);
	}

	protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		// The background's alpha ranks the states: 0.95 while active, 0.85 while hovered, 0.7
		// otherwise, and 0.4 for a button that cannot be clicked, whatever its hover.
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b,
				getClickable() ? (isActive ? 0.95f : (getIsHovered() ? 0.85f : 0.7f)) : 0.4f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);
		if (getIsHovered() || isActive) {
			oSB.setColor(Colors.COLOR_BOX_GOLD);
			// The gold line is one pixel high, on the box's bottom row (posY + height - 1).
			Renderer.drawBox(oSB, Images.statsRectBGBorder, getPosX() + iTranslateX, getPosY() + getHeight() - 1 + iTranslateY, getWidth(), 1, 1f);
		}
		oSB.setColor(Color.WHITE);
	}

	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		// The text is centred vertically: a height of 40 with a text height of 16 puts it 40/2 -
		// 16/2 = 12 below the top.
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + getHeight() / 2 - getTextHeight() / 2 + iTranslateY, getColor(isActive));
	}

	@Override
	protected Color getColor(boolean isActive) {
		return getClickable() ? Colors.getColorButtonHover(isActive, getIsHovered()) : Colors.BUTTON_TEXT_DISABLED;
	}
}
