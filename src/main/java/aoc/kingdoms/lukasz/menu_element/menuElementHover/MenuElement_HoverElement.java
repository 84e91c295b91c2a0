/*
 * Lays out a row's pieces from left to right, giving each the row's full content height so pieces
 * of different heights can centre themselves, and the width left up to the row's right end. The
 * height is the tallest piece, plus PADDING when bPaddingBottom is set; the width is the sum of
 * all pieces.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a tooltip. The pieces are copied, so callers clear and reuse their list.
 */
public class MenuElement_HoverElement {

	private final List<MenuElement_HoverElement_Type> lData;
	/** Adds PADDING under the row. */
	private final boolean bPaddingBottom;

	public MenuElement_HoverElement(List<MenuElement_HoverElement_Type> lData) {
		this(lData, true);
	}

	public MenuElement_HoverElement(List<MenuElement_HoverElement_Type> lData, boolean bPaddingBottom) {
		this.lData = new ArrayList<MenuElement_HoverElement_Type>(lData);
		this.bPaddingBottom = bPaddingBottom;
	}

	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth) {
		int iX = nPosX;
		// The bottom padding is taken off so pieces centre within their content, not the gap under
		// it.
		int iContentHeight = getHeight() - (bPaddingBottom ? CFG.PADDING : 0);
		for (MenuElement_HoverElement_Type data : lData) {
			// E.g. with a row width of 300, the piece after a 40-wide one is handed 260.
			data.draw(oSB, iX, nPosY, iRowWidth - (iX - nPosX), iContentHeight);
			iX += data.getWidth();
		}
	}

	public int getWidth() {
		int iWidth = 0;
		for (MenuElement_HoverElement_Type data : lData) {
			iWidth += data.getWidth();
		}
		return iWidth;
	}

	public int getHeight() {
		int iHeight = 0;
		for (MenuElement_HoverElement_Type data : lData) {
			iHeight = Math.max(iHeight, data.getHeight());
		}
		return iHeight + (bPaddingBottom ? CFG.PADDING : 0);
	}
}
