/*
 * Frames a game button with gold corners drawn over Button's usual background and hover line. The
 * gold brightens while the button is hovered.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A game button framed in gold: the one that stands out in its panel.
 */
public class ButtonGame_Style extends ButtonGame {

	public ButtonGame_Style(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, boolean isClickable) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, isClickable);
	}

	@Override
	protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		super.drawButtonBG(oSB, iTranslateX, iTranslateY, isActive);
		// The gold is fully opaque while hovered and at 0.6 alpha otherwise.
		oSB.setColor(new Color(Colors.COLOR_BOX_GOLD.r, Colors.COLOR_BOX_GOLD.g, Colors.COLOR_BOX_GOLD.b, getIsHovered() ? 1f : 0.6f));
		// The corners are inset one pixel on each side, so the framed area is two pixels smaller
		// in width and in height.
		Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX + 1, getPosY() + iTranslateY + 1, getWidth() - 2, getHeight() - 2);
		oSB.setColor(Color.WHITE);
	}
}
