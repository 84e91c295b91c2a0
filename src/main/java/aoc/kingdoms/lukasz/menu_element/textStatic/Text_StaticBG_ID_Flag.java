package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.Game;

/**
 * A province of a list: its owner's flag, then its name; id is the province.
 */
public class Text_StaticBG_ID_Flag extends Text_StaticBG_ID_FlagCiv {

	public Text_StaticBG_ID_Flag(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, int id) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, id);
	}

	@Override
	public int getFlagCivID() {
		// The flag follows the province's current owner, looked up on every draw.
		return Game.getProvince(id).getCivID();
	}
}
