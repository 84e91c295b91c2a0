package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A frame of getColor() that grows out of a clicked button (its centre iPosX, iPosY on the screen,
 * its size) and fades for ANIMATION_TIME; MenuManager draws it over the menus.
 */
public class ClickAnimation {

	public static final int ANIMATION_TIME = 400;

	public int iPosX, iPosY, iWidth, iHeight;
	/**
	 * Starts from the clock that draw reads, at creation.
	 */
	public long lTime = CFG.currentTimeMillis;

	public ClickAnimation(int iPosX, int iPosY, int iWidth, int iHeight) {
		this.iPosX = iPosX;
		this.iPosY = iPosY;
		this.iWidth = iWidth;
		this.iHeight = iHeight;
	}

	public Color getColor() {
		return Colors.COLOR_BOX_GOLD;
	}

	/** Draws it; false once its time is over. */
	public boolean draw(SpriteBatch oSB) {
		// Runs from 0 to 1 over ANIMATION_TIME. At 200 ms it is 0.5: half faded, and grown by
		// PADDING * 3 on each side.
		float fPerc = (CFG.currentTimeMillis - lTime) / (float) ANIMATION_TIME;
		if (fPerc >= 1f) {
			return false;
		}
		int iGrow = (int) (CFG.PADDING * 6 * fPerc);
		int iX = iPosX - iWidth / 2 - iGrow, iY = iPosY - iHeight / 2 - iGrow, iW = iWidth + iGrow * 2, iH = iHeight + iGrow * 2;
		// A new Color is needed so the shared colour is never changed.
		oSB.setColor(new Color(getColor().r, getColor().g, getColor().b, 1f - fPerc));
		// Four 2-pixel lines make the frame hollow.
		Images.pix.draw(oSB, iX, iY, iW, 2);
		Images.pix.draw(oSB, iX, iY + iH - 2, iW, 2);
		Images.pix.draw(oSB, iX, iY, 2, iH);
		Images.pix.draw(oSB, iX + iW - 2, iY, 2, iH);
		oSB.setColor(Color.WHITE);
		return true;
	}
}
