/*
 * Measures the text once in the constructor and draws it at the piece's left, centred on the row's
 * height; the piece's size is exactly the measured text, with no padding.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A text of a tooltip row, centred on the row's height.
 */
public class MenuElement_HoverElement_Type_Text extends MenuElement_HoverElement_Type {

	protected final String sText;
	protected final int fontID;
	protected final Color oColor;
	protected final int iTextWidth, iTextHeight;

	public MenuElement_HoverElement_Type_Text(String sText, int fontID) {
		// The short form uses HOVER_LEFT as the colour.
		this(sText, fontID, Colors.HOVER_LEFT);
	}

	public MenuElement_HoverElement_Type_Text(String sText, int fontID, Color oColor) {
		this.sText = sText;
		this.fontID = fontID;
		this.oColor = oColor;
		// Measured here because glyphLayout is shared and the next measurement would overwrite it.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), sText);
		iTextWidth = (int) Renderer.glyphLayout.width;
		iTextHeight = (int) Renderer.glyphLayout.height;
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		// E.g. a row 30 high and a text 14 high put the text 8 below the row's top.
		Renderer.drawText(oSB, fontID, sText, nPosX, nPosY + (iRowHeight - iTextHeight) / 2, oColor);
	}

	@Override
	public int getWidth() {
		return iTextWidth;
	}

	@Override
	public int getHeight() {
		return iTextHeight;
	}
}
