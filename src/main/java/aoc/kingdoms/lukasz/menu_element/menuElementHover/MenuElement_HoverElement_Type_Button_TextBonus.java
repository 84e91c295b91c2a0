package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A bonus of a tooltip: its icon, the label in one font and colour, the value in another.
 */
public class MenuElement_HoverElement_Type_Button_TextBonus extends MenuElement_HoverElement_Type_Image {

	private final MenuElement_HoverElement_Type_Text label, value;

	public MenuElement_HoverElement_Type_Button_TextBonus(String sText, String sValue, int imageID, int fontID, int fontID2, Color oColor, Color oColor2) {
		super(imageID, 0, CFG.PADDING);
		label = new MenuElement_HoverElement_Type_Text(sText, fontID, oColor);
		value = new MenuElement_HoverElement_Type_Text(sValue, fontID2, oColor2);
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		super.draw(oSB, nPosX, nPosY, iRowWidth, iRowHeight);
		int iX = nPosX + super.getWidth();
		label.draw(oSB, iX, nPosY, iRowWidth, iRowHeight);
		value.draw(oSB, iX + label.getWidth(), nPosY, iRowWidth, iRowHeight);
	}

	@Override
	public int getWidth() {
		return super.getWidth() + label.getWidth() + value.getWidth();
	}

	@Override
	public int getHeight() {
		return Math.max(super.getHeight(), Math.max(label.getHeight(), value.getHeight()));
	}
}
