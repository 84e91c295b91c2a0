/*
 * A tooltip description wrapped at CFG.LEFT_MENU_WIDTH. The constructor lays the text out once
 * with the shared Renderer.glyphLayout to record its size, and draw wraps it again at the same
 * width, so the drawn lines match the measured height.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * A description of several lines, wrapped at a width of CFG.LEFT_MENU_WIDTH.
 */
public class MenuElement_HoverElement_Type_Text_Desc extends MenuElement_HoverElement_Type {

	private final String sText;
	private final int fontID;
	private final Color oColor;
	private final int iWidth, iHeight;

	public MenuElement_HoverElement_Type_Text_Desc(String sText, int fontID, Color oColor) {
		this.sText = sText;
		this.fontID = fontID;
		this.oColor = oColor;
		BitmapFont font = Renderer.fontMain.get(fontID);
		// The shared glyphLayout is overwritten by each measurement, so its width and height are
		// copied out at once. draw sets the real colour on the font.
		Renderer.glyphLayout.setText(font, sText, Color.WHITE, CFG.LEFT_MENU_WIDTH, Align.left, true);
		iWidth = (int) Renderer.glyphLayout.width;
		iHeight = (int) Renderer.glyphLayout.height;
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		BitmapFont font = Renderer.fontMain.get(fontID);
		font.setColor(oColor);
		// The y is negated to turn the caller's downward position into the font's coordinates. The
		// colour is set on every call because the font comes from the shared fontMain list.
		font.draw(oSB, sText, nPosX, -nPosY, CFG.LEFT_MENU_WIDTH, Align.left, true);
	}

	@Override
	public int getWidth() {
		return iWidth;
	}

	@Override
	public int getHeight() {
		return iHeight;
	}
}
