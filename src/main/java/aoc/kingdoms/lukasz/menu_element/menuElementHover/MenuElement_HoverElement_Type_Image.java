package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An icon of a tooltip row, as high as a line of text, with a margin on each side.
 */
public class MenuElement_HoverElement_Type_Image extends MenuElement_HoverElement_Type {

	protected final int imageID;
	protected final int iPaddingLeft, iPaddingRight;
	protected final int iWidth, iHeight;

	public MenuElement_HoverElement_Type_Image(int imageID, int iPaddingLeft, int iPaddingRight) {
		this.imageID = imageID;
		this.iPaddingLeft = iPaddingLeft;
		this.iPaddingRight = iPaddingRight;
		iHeight = CFG.TEXT_HEIGHT + CFG.PADDING;
		iWidth = ImageManager.getImage(imageID).getWidth() * iHeight / Math.max(1, ImageManager.getImage(imageID).getHeight());
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		ImageManager.getImage(imageID).draw(oSB, nPosX + iPaddingLeft, nPosY + (iRowHeight - iHeight) / 2, iWidth, iHeight);
	}

	@Override
	public int getWidth() {
		return iPaddingLeft + iWidth + iPaddingRight;
	}

	@Override
	public int getHeight() {
		return iHeight;
	}
}
