package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An outliner row of a spy on its way to a civilization: how much of its way from the turn it was
 * sent to the turn of its report is done, in percent before sText2 and as a bar along the bottom.
 */
public class Button_OutlinerEspionageMission extends Button_OutlinerRelations {

	public int iStartTurnID, iReportTurnID;

	public Button_OutlinerEspionageMission(String sText, String sText2, int iPosX, int iPosY, int iWidth, int iHeight, int imageID, int iCivID, int iStartTurnID,
			int iReportTurnID, boolean improvingMode) {
		super(sText, sText2, iPosX, iPosY, iWidth, iHeight, imageID, iCivID, improvingMode);
		this.iStartTurnID = iStartTurnID;
		this.iReportTurnID = iReportTurnID;
	}

	/** From 0 to 100. */
	public int getProgress() {
		// Integer percent of the turns passed, e.g. sent on turn 10, report on turn 20, now turn
		// 15: 5 * 100 / 10 = 50. Math.max(1, ...) avoids a division by zero when both turns are
		// equal, and the clamp keeps turns before the start or after the report within 0 to 100.
		return Math.max(0, Math.min(100, (Game_Calendar.TURN_ID - iStartTurnID) * 100 / Math.max(1, iReportTurnID - iStartTurnID)));
	}

	@Override
	public String getText2() {
		// The percent is put in front of sText2.
		return getProgress() + sText2;
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		super.drawText(oSB, iTranslateX, iTranslateY, isActive);
		oSB.setColor(Colors.HOVER_POSITIVE);
		// A bar 2 pixels high along the bottom edge, as wide as the progress share of the row,
		// e.g. 50 on a 200-wide row gives 100.
		Images.pix.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 2 + iTranslateY, getWidth() * getProgress() / 100, 2);
		oSB.setColor(Color.WHITE);
	}
}
