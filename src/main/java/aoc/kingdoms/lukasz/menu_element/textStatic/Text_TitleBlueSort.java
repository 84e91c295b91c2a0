/*
 * A clickable column header: a translucent blue band, brighter when hovered or active, a thin gold
 * divider at its right edge, and the title in gold while this column is the sort key.
 * getTextToDraw adds " v" or " ^" only to the active column. Both flags are final, so a new sort
 * state needs a new header element.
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
 * The header of a column a click sorts by: blue, and gold with an arrow of the order while the
 * list is sorted by it (v biggest first or A to Z, ^ reversed).
 */
public class Text_TitleBlueSort extends MenuElement {

	public final boolean active, reversed;

	public Text_TitleBlueSort(boolean active, boolean reversed, String sText, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, int fontID) {
		this.active = active;
		this.reversed = reversed;
		initElement(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, true, true);
	}

	@Override
	public String getTextToDraw() {
		// Example: "Name" shows as "Name v", or "Name ^" when reversed, and as plain "Name" when
		// it is not the sort column.
		return active ? sText + (reversed ? " ^" : " v") : sText;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		// Alpha is 0.85 when hovered or active and 0.6 otherwise.
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_TITLE_BLUE.r, Colors.COLOR_GRADIENT_TITLE_BLUE.g, Colors.COLOR_GRADIENT_TITLE_BLUE.b, getIsHovered() || isActive ? 0.85f : 0.6f));
		Images.pix.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
		oSB.setColor(Color.WHITE);
		drawLines(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
		// The gold colour follows the sort flag active, not the hover argument isActive, so the
		// sorted column stays gold whether or not it is hovered.
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + getHeight() / 2 - getTextHeight() / 2 + iTranslateY, active ? Colors.HOVER_GOLD : getColor(isActive));
	}

	/** The lines between the headers. */
	public void drawLines(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		oSB.setColor(Colors.COLOR_BOX_GOLD);
		// A one-pixel line on the right edge, inset by one padding at the top and bottom.
		// drawLines is public, so a subclass can change or drop the divider.
		Images.pix.draw(oSB, getPosX() + getWidth() - 1 + iTranslateX, getPosY() + CFG.PADDING + iTranslateY, 1, getHeight() - CFG.PADDING * 2);
		oSB.setColor(Color.WHITE);
	}
}
