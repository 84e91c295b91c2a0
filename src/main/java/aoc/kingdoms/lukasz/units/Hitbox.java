package aoc.kingdoms.lukasz.units;

/**
 * The part of a sprite frame that the unit takes up, from the frame's top-left corner.
 */
public class Hitbox {

	/**
	 * These are set once in the constructor and never checked, so a zero or negative size is kept
	 * as given.
	 */
	private final int iPosX, iPosY, iWidth, iHeight;

	public Hitbox(int iPosX, int iPosY, int iWidth, int iHeight) {
		this.iPosX = iPosX;
		this.iPosY = iPosY;
		this.iWidth = iWidth;
		this.iHeight = iHeight;
	}

	public int getPosX() {
		return iPosX;
	}

	public int getPosY() {
		return iPosY;
	}

	public int getWidth() {
		return iWidth;
	}

	public int getHeight() {
		return iHeight;
	}
}
