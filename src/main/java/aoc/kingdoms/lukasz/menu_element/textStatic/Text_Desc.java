/*
 * A description of several lines. The constructor wraps the text at the element's width with the
 * shared glyph layout and sets the height to the wrapped height plus one padding, so the element
 * takes up exactly its lines. draw wraps the text again at getWidth().
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * A description wrapped to its width, as high as its lines.
 */
public class Text_Desc extends MenuElement {

	public Text_Desc(String sText, int iPosX, int iPosY, int iWidth) {
		// The height starts at 0 and is set below once the wrapped text has been measured.
		initElement(sText, CFG.FONT_REGULAR_SMALL, 0, iPosX, iPosY, iWidth, 0, false, true);
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), sText, Color.WHITE, iWidth, Align.left, true);
		setHeight((int) Renderer.glyphLayout.height + CFG.PADDING);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		BitmapFont font = Renderer.fontMain.get(fontID);
		font.setColor(Colors.HOVER_LEFT);
		// The y is negated for the font's coordinates. Wrapping at getWidth() gives the same lines
		// as the measurement only while the width stays as it was at construction.
		font.draw(oSB, sText, getPosX() + iTranslateX, -getPosY() - iTranslateY, getWidth(), Align.left, true);
	}
}
