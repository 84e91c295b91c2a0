/*
 * Sizes a tooltip from its rows, the width being the widest row plus PADDING*4 and the height the
 * sum of the rows plus PADDING*3, then moves the given position so the whole box fits in the game
 * window. It draws a translucent background, gold lines along the top and bottom, and the rows
 * stacked downward. Width and height are computed again from the rows on every call.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.List;

/**
 * A tooltip: rows stacked in a box. It is drawn next to the mouse or, when bUnderElement is set,
 * under the hovered element; the box is kept on the screen.
 */
public class MenuElement_Hover {

	private final List<MenuElement_HoverElement> lElements;
	public final boolean bUnderElement;

	public MenuElement_Hover(List<MenuElement_HoverElement> lElements) {
		this(lElements, false);
	}

	public MenuElement_Hover(List<MenuElement_HoverElement> lElements, boolean bUnderElement) {
		this.lElements = lElements;
		this.bUnderElement = bUnderElement;
	}

	public void draw(SpriteBatch oSB, int nPosX, int nPosY) {
		int iWidth = getWidth(), iHeight = getHeight();
		// E.g. GAME_WIDTH 1280, a box 300 wide and a requested x of 1100 give 980; a box wider
		// than the window is pinned at 0.
		nPosX = Math.max(0, Math.min(nPosX, CFG.GAME_WIDTH - iWidth));
		nPosY = Math.max(0, Math.min(nPosY, CFG.GAME_HEIGHT - iHeight));
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.95f));
		Images.pix.draw(oSB, nPosX, nPosY, iWidth, iHeight);
		oSB.setColor(Colors.COLOR_BOX_GOLD);
		Images.pix.draw(oSB, nPosX, nPosY, iWidth, 1);
		Images.pix.draw(oSB, nPosX, nPosY + iHeight - 1, iWidth, 1);
		oSB.setColor(Color.WHITE);
		int iY = nPosY + CFG.PADDING * 2;
		for (MenuElement_HoverElement element : lElements) {
			// Every row is given the full inner width, so pieces such as lines can span the box
			// even when their row is narrower.
			element.draw(oSB, nPosX + CFG.PADDING * 2, iY, iWidth - CFG.PADDING * 4);
			iY += element.getHeight();
		}
	}

	public int getWidth() {
		int iWidth = 0;
		for (MenuElement_HoverElement element : lElements) {
			iWidth = Math.max(iWidth, element.getWidth());
		}
		return iWidth + CFG.PADDING * 4;
	}

	public int getHeight() {
		// PADDING*2 goes above the first row and PADDING below the last.
		int iHeight = CFG.PADDING * 3;
		for (MenuElement_HoverElement element : lElements) {
			iHeight += element.getHeight();
		}
		return iHeight;
	}
}
