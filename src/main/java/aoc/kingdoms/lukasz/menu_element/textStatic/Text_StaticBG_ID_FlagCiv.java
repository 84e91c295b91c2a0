package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A civilization of a list: its flag, then its name; id is the civilization.
 */
public class Text_StaticBG_ID_FlagCiv extends Text_StaticBG_ID {

	public Text_StaticBG_ID_FlagCiv(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, int id) {
		// The text is shifted right by a flag width plus PADDING, which leaves room for the flag.
		super(sText, fontID, iTextPositionX + CFG.CIV_FLAG_WIDTH + CFG.PADDING, iPosX, iPosY, iWidth, iHeight, id);
	}

	/** The civilization whose flag is drawn. */
	public int getFlagCivID() {
		return id;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
		// The flag is drawn after the box and text, at PADDING * 2 from the left and centred
		// vertically.
		Game.getCiv(getFlagCivID()).getFlag().draw(oSB, getPosX() + CFG.PADDING * 2 + iTranslateX, getPosY() + getHeight() / 2 - CFG.CIV_FLAG_HEIGHT / 2 + iTranslateY,
				CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
	}
}
