/*
 * Draws the religion image tinted with the colour of religion iReligionID, looked up on each draw,
 * as a square of the piece's height centred in the row. Width and height come from the image
 * piece.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.ReligionManager;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A religion's icon, in its colour, in a tooltip's heading row.
 */
public class MenuElement_HoverElement_Type_ReligionTitle extends MenuElement_HoverElement_Type_Image {

	private final int iReligionID;

	public MenuElement_HoverElement_Type_ReligionTitle(int iReligionID, int iPaddingLeft, int iPaddingRight) {
		super(Images.religion, iPaddingLeft, iPaddingRight);
		this.iReligionID = iReligionID;
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int iRowWidth, int iRowHeight) {
		ReligionManager.Religion religion = Game.religionManager.getReligion(iReligionID);
		// The tint is set back to white afterwards so the next pieces draw in their own colours.
		oSB.setColor(new Color(religion.R, religion.G, religion.B, 1f));
		// getHeight is TEXT_HEIGHT here, so the square matches the size the image piece reports.
		ImageManager.getImage(imageID).draw(oSB, nPosX + iPaddingLeft, nPosY + (iRowHeight - getHeight()) / 2, getHeight(), getHeight());
		oSB.setColor(Color.WHITE);
	}
}
