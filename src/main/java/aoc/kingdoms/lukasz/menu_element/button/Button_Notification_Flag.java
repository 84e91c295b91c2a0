/*
 * Draws a notification whose texts are pushed right to make room for the flag of civilization
 * civID, drawn in that space and faded with the button's alpha.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A notification about a civilization: its flag stands before the texts.
 */
public class Button_Notification_Flag extends Button_Notification {

	public int civID;

	public Button_Notification_Flag(String sText, String sText2, int nPosX, int nPosY, int nWidth, int nHeight, int imageID, int notificationID, long lTime, int civID) {
		super(sText, sText2, nPosX, nPosY, nWidth, nHeight, imageID, notificationID, lTime);
		this.civID = civID;
	}

	@Override
	protected int getTextX() {
		// The base text start is kept free for the flag, so the texts begin one flag width and one
		// PADDING later.
		return super.getTextX() + CFG.CIV_FLAG_WIDTH + CFG.PADDING;
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		super.drawText(oSB, iTranslateX, iTranslateY, isActive);
		// The tint carries fAlpha so the flag fades with the notification; it is set back to white
		// afterwards so later draws are not tinted.
		oSB.setColor(new Color(1f, 1f, 1f, fAlpha));
		// super.getTextX() is called directly, not the override, so the flag sits at the unshifted
		// text start.
		Game.getCiv(civID).getFlag().draw(oSB, getPosX() + super.getTextX() + iTranslateX, getPosY() + CFG.PADDING * 2 + iTranslateY, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
		oSB.setColor(Color.WHITE);
	}
}
