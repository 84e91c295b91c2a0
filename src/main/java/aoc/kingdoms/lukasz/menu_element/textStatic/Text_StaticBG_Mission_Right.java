/*
 * An outliner row for a pending event: a square picture filling the box height less two paddings,
 * the title beside it, and under the title the days left, computed from the current turn. The
 * constructor fixes the height at two text lines plus five paddings. getCurrent and getValue1
 * expose the event's id and kind to code that holds the element.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An event's row of the outliner: its picture, its title and under it the days left to answer it,
 * until the turn iDeadlineTurnID. getCurrent gives the event's id, getValue1 its kind.
 */
public class Text_StaticBG_Mission_Right extends Text_StaticBG {

	private final int eventType, id, imageID, iDeadlineTurnID;

	public Text_StaticBG_Mission_Right(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int eventType, int id, int imageID,
			int iDeadlineTurnID) {
		// Example: TEXT_HEIGHT 16 and PADDING 5 give 2 * 16 + 25 = 57 pixels, room for the title
		// and the days line.
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, CFG.TEXT_HEIGHT * 2 + CFG.PADDING * 5);
		this.eventType = eventType;
		this.id = id;
		this.imageID = imageID;
		this.iDeadlineTurnID = iDeadlineTurnID;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, isActive || getIsHovered() ? 0.9f : 0.7f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);
		oSB.setColor(Color.WHITE);
		// The picture is square. With height 57 and PADDING 5 it is 47 by 47.
		int iIconSize = getHeight() - CFG.PADDING * 2;
		ImageManager.getImage(imageID).draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY() + CFG.PADDING + iTranslateY, iIconSize, iIconSize);
		// Both lines start after the picture, one padding and the text position offset.
		int iTextX = getPosX() + iIconSize + CFG.PADDING + textPosition.getTextPosition() + iTranslateX;
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), iTextX, getPosY() + CFG.PADDING * 2 + iTranslateY,
				isActive || getIsHovered() ? Colors.BUTTON_TEXT_HOVERED : Colors.BUTTON_TEXT);
		// Days left is the deadline turn minus the current turn, clamped at 0 so a passed deadline
		// shows zero instead of a negative count. Example: deadline 120 at turn 115 gives 5.
		Renderer.drawTextWithShadow(oSB, CFG.FONT_REGULAR_SMALL, Game.lang.get("DaysX", Math.max(0, iDeadlineTurnID - Game_Calendar.TURN_ID)), iTextX,
				getPosY() + getHeight() - CFG.PADDING * 2 - CFG.TEXT_HEIGHT + iTranslateY, Colors.COLOR_INFO_BOX2);
	}

	@Override
	public int getCurrent() {
		return id;
	}

	@Override
	public int getValue1() {
		return eventType;
	}
}
