package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Sparks over a box: the frames of Images.sparks in turn, each iFrameTime ms, in the batch's
 * colour. With no frames loaded it draws nothing.
 */
public class SparksAnimation {

	public int iFrameTime;

	public SparksAnimation(int iFrameTime) {
		this.iFrameTime = iFrameTime;
	}

	public void draw2(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight) {
		draw2(oSB, nPosX, nPosY, nWidth, nHeight, false, false);
	}

	public void draw2(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight, boolean bFlipX, boolean bFlipY) {
		// This check keeps the modulo below off an empty list, which would divide by zero.
		if (!Images.sparks.isEmpty()) {
			// iFrameTime must be above zero. Example: iFrameTime 100, 5 frames, 1234 ms gives 1234
			// / 100 = 12 and 12 % 5 = frame 2.
			Images.sparks.get((int) (CFG.currentTimeMillis / iFrameTime % Images.sparks.size())).draw2(oSB, nPosX, nPosY, nWidth, nHeight, bFlipX, bFlipY);
		}
	}
}
