/*
 * Measures the label and value once in the constructor, then draws an icon a text line high, the
 * label after PADDING and the value straight after the label, all centred on the row's height.
 * Width and height come from the stored measurements, so nothing is measured again while drawing.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An icon, then a label and its value, each in its own font and colour.
 */
public class MenuElement_HoverElement_Type_Button_TextBonus extends MenuElement_HoverElement_Type {

	protected final String sText, sValue;
	protected final int imageID, fontID, fontID2;
	protected final Color oColor, oColor2;
	protected final int iTextWidth, iValueWidth, iTextHeight;

	public MenuElement_HoverElement_Type_Button_TextBonus(String sText, String sValue, int imageID, int fontID, int fontID2, Color oColor, Color oColor2) {
		this.sText = sText;
		this.sValue = sValue;
		this.imageID = imageID;
		this.fontID = fontID;
		this.fontID2 = fontID2;
		this.oColor = oColor;
		this.oColor2 = oColor2;
		// Renderer.glyphLayout is shared, so its width and height are copied into fields at once,
		// before the next setText overwrites them.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), sText);
		iTextWidth = (int) Renderer.glyphLayout.width;
		iTextHeight = (int) Renderer.glyphLayout.height;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID2), sValue);
		iValueWidth = (int) Renderer.glyphLayout.width;
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		ImageManager.getImage(imageID).draw(oSB, nPosX, nPosY + (iRowHeight - CFG.TEXT_HEIGHT) / 2, CFG.TEXT_HEIGHT, CFG.TEXT_HEIGHT);
		int iX = nPosX + CFG.TEXT_HEIGHT + CFG.PADDING;
		Renderer.drawText(oSB, fontID, sText, iX, nPosY + (iRowHeight - iTextHeight) / 2, oColor);
		// The value is centred with the label's height, so both sit on the same line.
		Renderer.drawText(oSB, fontID2, sValue, iX + iTextWidth, nPosY + (iRowHeight - iTextHeight) / 2, oColor2);
	}

	@Override
	public int getWidth() {
		return CFG.TEXT_HEIGHT + CFG.PADDING + iTextWidth + iValueWidth;
	}

	@Override
	public int getHeight() {
		// The taller of icon and label, plus PADDING below.
		return Math.max(CFG.TEXT_HEIGHT, iTextHeight) + CFG.PADDING;
	}
}
