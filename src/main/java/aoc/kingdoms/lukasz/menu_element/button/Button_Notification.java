package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A notification: its icon, its text and under it a second text (the date). It fades in from
 * lTime; the subclasses draw its background. getCurrent gives the notification's index.
 */
public class Button_Notification extends Button {

	/**
	 * Fade-in length, in the same unit as CFG.currentTimeMillis.
	 */
	private static final int FADE_TIME = 300;

	public int imageID;
	public int notificationID;
	public String sText2;
	public long lTime;
	/** The alpha of the whole button, rising from 0 to 1 as it fades in. */
	protected float fAlpha = 1f;

	public Button_Notification(String sText, String sText2, int nPosX, int nPosY, int nWidth, int nHeight, int imageID, int notificationID, long lTime) {
		init(sText, CFG.FONT_REGULAR_SMALL, 0, nPosX, nPosY, nWidth, nHeight, true, true, false, false);
		this.sText2 = sText2;
		this.imageID = imageID;
		this.notificationID = notificationID;
		this.lTime = lTime;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		// Elapsed time over FADE_TIME, clamped to 0..1. 150 after lTime gives 0.5, and an lTime in
		// the future gives 0.
		fAlpha = Math.max(0f, Math.min(1f, (CFG.currentTimeMillis - lTime) / (float) FADE_TIME));
		// Set before super.draw so the text drawn in it uses this frame's alpha.
		super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
	}

	/** Left of the texts: at getTextX. */
	protected int getTextX() {
		// Equals height - PADDING: the icon ends at height - 2 paddings, leaving one padding
		// before the text.
		return CFG.PADDING * 3 + getHeight() - CFG.PADDING * 4;
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		// A square as high as the box less two paddings above and two below.
		int iIconSize = getHeight() - CFG.PADDING * 4;
		oSB.setColor(new Color(1f, 1f, 1f, fAlpha));
		ImageManager.getImage(imageID).draw(oSB, getPosX() + CFG.PADDING * 2 + iTranslateX, getPosY() + CFG.PADDING * 2 + iTranslateY, iIconSize, iIconSize);
		// Reset so the tint does not reach the texts' shadows or later draws.
		oSB.setColor(Color.WHITE);
		Color color = getColor(isActive);
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + getTextX() + iTranslateX, getPosY() + CFG.PADDING * 2 + iTranslateY,
				new Color(color.r, color.g, color.b, fAlpha));
		// The second text sits two paddings above the bottom.
		Renderer.drawTextWithShadow(oSB, CFG.FONT_REGULAR_SMALL, sText2, getPosX() + getTextX() + iTranslateX,
				getPosY() + getHeight() - CFG.PADDING * 2 - CFG.TEXT_HEIGHT + iTranslateY, new Color(Colors.COLOR_INFO_BOX2.r, Colors.COLOR_INFO_BOX2.g, Colors.COLOR_INFO_BOX2.b, fAlpha));
	}

	@Override
	public int getCurrent() {
		return notificationID;
	}
}
