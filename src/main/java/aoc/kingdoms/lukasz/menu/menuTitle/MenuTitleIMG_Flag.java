package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu_element.Status;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Image title with a civilization's flag at its left, its text beside the flag and a smaller
 * second line under it. The flag is the player's unless getFlagCivID is overridden.
 */
public class MenuTitleIMG_Flag extends MenuTitleIMG {

	public String sText2;
	public int flagWidth;

	public MenuTitleIMG_Flag(String sText_, String sText2_, boolean moveable, boolean resizable, int imageID_) {
		super(sText_, CFG.BUTTON_HEIGHT, moveable, resizable, imageID_);
		sText2 = sText2_;
		// The flag is framed by CFG.PADDING on each side, and the text starts after this width.
		flagWidth = CFG.CIV_FLAG_WIDTH + CFG.PADDING * 2;
	}

	/** The first line is the one the title is made with; a text set later is the second line's, the status. */
	@Override
	public void setText(String sText) {
		// A MenuTitle constructor calls setText while sText is still null, so only that first call
		// sets the first line.
		if (getText() == null) {
			super.setText(sText);
		} else {
			sText2 = sText;
		}
	}

	public int getFlagCivID() {
		return Game.player.iCivID;
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		super.draw(oSB, nPosX, nPosY, nWidth, titleStatus);
		Game.getCiv(getFlagCivID()).getFlag().draw(oSB, nPosX + CFG.PADDING, nPosY - getHeight() / 2 - CFG.CIV_FLAG_HEIGHT / 2,
				CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
	}

	@Override
	public void drawText(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		// Both lines are placed from the bar's edge at nPosY - getHeight(). The first ends at the
		// bar's middle, and the second starts CFG.PADDING past it.
		Renderer.drawText(oSB, fontID, getText(), nPosX + flagWidth + CFG.PADDING,
				1 + nPosY - getHeight() + (getHeight() / 2 - getTextHeight()), getColorText(titleStatus));
		Renderer.drawText(oSB, CFG.FONT_REGULAR_SMALL, sText2, nPosX + flagWidth + CFG.PADDING,
				1 + nPosY - getHeight() + (getHeight() / 2 + CFG.PADDING), colorHovered);
	}
}
