package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Image title with its text centred in the upper half and, under it, a civilization's flag and the
 * second line, centred together.
 */
public class MenuTitleIMG_FlagCenter extends MenuTitleIMG_Flag {

	private final int iText2Width;

	public MenuTitleIMG_FlagCenter(String sText_, String sText2_, boolean moveable, boolean resizable, int imageID_) {
		super(sText_, sText2_, moveable, resizable, imageID_);
		// sText2_ is measured once here, in the small font that drawText uses for it.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sText2_);
		iText2Width = (int) Renderer.glyphLayout.width;
	}

	/** As MenuTitleIMG draws: the flag goes with the second line, not at the left. */
	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		// super.draw is not called, so no flag is drawn at the left edge.
		ImageManager.getImage(imageID).draw(oSB, nPosX, nPosY - getHeight(), nWidth, getHeight());
		drawGradient(oSB, nPosX, nPosY, nWidth, titleStatus);
		drawText(oSB, nPosX, nPosY, nWidth, titleStatus);
	}

	@Override
	public void drawText(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		// Centres the flag and the second line as one block. Example: nWidth 300, flagWidth 40 and
		// iText2Width 100 give nPosX + 150 - 70 = nPosX + 80.
		int iX = nPosX + nWidth / 2 - (flagWidth + iText2Width) / 2;
		Renderer.drawText(oSB, fontID, getText(), nPosX + nWidth / 2 - getTextWidth() / 2, 1 + nPosY - getHeight() + (getHeight() / 2 - getTextHeight()),
				getColorText(titleStatus));
		// The flag is drawn at two thirds of its height, just past the bar's middle.
		Game.getCiv(getFlagCivID()).getFlag().draw(oSB, iX, nPosY - getHeight() / 2 + CFG.PADDING / 2, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT * 2 / 3);
		Renderer.drawText(oSB, CFG.FONT_REGULAR_SMALL, sText2, iX + flagWidth, 1 + nPosY - getHeight() + (getHeight() / 2 + CFG.PADDING), colorHovered);
	}
}
