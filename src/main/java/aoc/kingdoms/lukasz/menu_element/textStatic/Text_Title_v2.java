/*
 * A section heading drawn as a blue gradient band at alpha 0.5, a one-pixel gold line along its
 * bottom edge, and bold text in COLOR_TEXT_TITLE centred down the band. draw never reads isActive
 * or the hover state, so the heading looks the same under the pointer.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The heading of a section of a list: bold gold text over a blue band with a gold line under it.
 */
public class Text_Title_v2 extends MenuElement {

	public Text_Title_v2(String sText, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight) {
		// The font is always FONT_BOLD; only the text's position comes from the caller.
		initElement(sText, CFG.FONT_BOLD, iTextPositionX, iPosX, iPosY, iWidth, iHeight, false, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_TITLE_BLUE.r, Colors.COLOR_GRADIENT_TITLE_BLUE.g, Colors.COLOR_GRADIENT_TITLE_BLUE.b, 0.5f));
		Images.gradientXY.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
		oSB.setColor(Colors.COLOR_BOX_GOLD);
		// The line sits at getHeight() - 1, so it stays inside the element's box.
		Images.pix.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 1 + iTranslateY, getWidth(), 1);
		oSB.setColor(Color.WHITE);
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + getHeight() / 2 - getTextHeight() / 2 + iTranslateY, Colors.COLOR_TEXT_TITLE);
	}
}
