package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.Province;

/**
 * Where the map lies on the screen: the screen position of its top-left corner. The map is kept
 * over the screen where it is larger than it, and in its middle where it is smaller.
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
		this.iPosX = clamp(iPosX, CFG.GAME_WIDTH, Game.mapBG.getWidth());
	}

	public void setNewPosY(int iPosY) {
		this.iPosY = clamp(iPosY, CFG.GAME_HEIGHT, Game.mapBG.getHeight());
	}

	private static int clamp(int iPos, int iScreen, int iMap) {
		if (iMap <= iScreen) {
			return (iScreen - iMap) / 2;
		}
		return Math.max(iScreen - iMap, Math.min(0, iPos));
	}

	public void centerToProvinceID(int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		setNewPosX(CFG.GAME_WIDTH / 2 - (province.getMinX() + province.getMaxX()) / 2);
		setNewPosY(CFG.GAME_HEIGHT / 2 - (province.getMinY() + province.getMaxY()) / 2);
	}
}
