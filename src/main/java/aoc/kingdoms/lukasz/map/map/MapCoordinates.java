package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.View;

/**
 * Where the map lies on the screen: the screen position of its top-left corner, in map points (at
 * Game.mapScale 1, screen pixels). The map is kept over the screen where it is larger than it, and
 * in its middle where it is smaller.
 */
public class MapCoordinates {

	private int iPosX = 0, iPosY = 0;

	public int getPosX() {
		return iPosX;
	}

	public int getPosY() {
		return iPosY;
	}

	public void setNewPosX(int iPosX) {
		// The map is clamped only while kept in view; a map being printed takes the position as
		// given.
		this.iPosX = getKeptInView() ? clamp(iPosX, getScreenWidth(), Game.mapBG.getWidth()) : iPosX;
	}

	public void setNewPosY(int iPosY) {
		this.iPosY = getKeptInView() ? clamp(iPosY, getScreenHeight(), Game.mapBG.getHeight()) : iPosY;
	}

	/** The map points the screen spans. */
	private static int getScreenWidth() {
		// For example, 1920 pixels at scale 0.5 span 3840 map points.
		return (int) (CFG.GAME_WIDTH / Game.mapScale.getCurrentScale());
	}

	private static int getScreenHeight() {
		return (int) (CFG.GAME_HEIGHT / Game.mapScale.getCurrentScale());
	}

	/** A map being printed lies exactly where it is put, screen by screen; elsewhere it is kept in view. */
	private static boolean getKeptInView() {
		return Game.menuManager.getViewID() != View.PRINT_A_MAP;
	}

	/**
	 * iScreen: the map points the screen spans. The map goes until its edge reaches the middle of
	 * the screen, so a province under a panel can be brought out from under it.
	 */
	private static int clamp(int iPos, int iScreen, int iMap) {
		// The position stays between iScreen / 2 - iMap and iScreen / 2. With a screen of 1000 and
		// a map of 3000, that is -2500 to 500.
		return Math.max(iScreen / 2 - iMap, Math.min(iScreen / 2, iPos));
	}

	/** A map smaller than the screen shows whole, in its middle. */
	public void centerToProvinceID(int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		int iScreenW = getScreenWidth(), iScreenH = getScreenHeight();
		// A map 600 wide on a screen of 1000 gets position 200. Otherwise the province's middle
		// goes to the screen's middle, within the clamp.
		setNewPosX(Game.mapBG.getWidth() <= iScreenW ? (iScreenW - Game.mapBG.getWidth()) / 2 : iScreenW / 2 - (province.getMinX() + province.getMaxX()) / 2);
		setNewPosY(Game.mapBG.getHeight() <= iScreenH ? (iScreenH - Game.mapBG.getHeight()) / 2 : iScreenH / 2 - (province.getMinY() + province.getMaxY()) / 2);
	}
}
