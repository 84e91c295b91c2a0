/*
 * Builds the window for one event as a vertical stack: image, description, an optional
 * requirements section with one row per trigger, and an outcomes section with one row per outcome.
 * An expiry row and an Accept button follow only when the player has this event pending. The
 * pending entry is looked up through the static eventType and eventID, which must be set before
 * construction, while the Event argument supplies the texts and the image. Heights accumulate in
 * buttonY, and the window's height is capped at what fits below its top.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.events.Event;
import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.events.triggers.EventTrigger_Value;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.PlayerData;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextBonus;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The event window: the event's picture and description, its requirements (the triggers), its
 * outcomes and, while it waits for the player's answer, the day it expires and Accept, which
 * applies the outcomes. eventType and eventID name the event shown.
 */
public class InGame_Event extends Menu {

	/**
	 * Both are -1 until they are set; the constructor and the Accept button read them, so they
	 * must name the same event as the constructor's argument.
	 */
	public static int eventType = -1, eventID = -1;

	public InGame_Event(final Event event) {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		final int menuW = CFG.BUTTON_WIDTH * 5;
		final int padding = CFG.PADDING * 2;
		final int rowW = menuW - padding * 2;
		final int rowH = CFG.TEXT_HEIGHT + CFG.PADDING * 3;
		final int iconW = CFG.TEXT_HEIGHT + CFG.PADDING * 2;
		// Null when the player has no pending entry for this type and id; the window then shows
		// the event without the expiry row or Accept.
		final PlayerData.ActiveEvent activeEvent = EventsManager.getPlayerActiveEvent(eventType, eventID);
		final int imageH = CFG.BUTTON_HEIGHT * 3;
		// An Empty element used only as a frame: its draw stretches the event's image over the
		// full row width and three button heights.
		menuElements.add(new Empty(padding, padding, rowW, imageH) {
			@Override
			public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
				ImageManager.getImage(event.mission_image).draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
			}
		});
		int buttonY = imageH + padding * 2;

		menuElements.add(new Text_Desc(Game.lang.get(event.description), padding, buttonY, rowW));
		// The description's height depends on its wrapped text, so the next y is taken from the
		// element just added.
		buttonY += menuElements.get(menuElements.size() - 1).getHeight() + padding;

		// With no triggers the Requirements heading is left out as well.
		if (!event.triggers.isEmpty()) {
			menuElements.add(new Text_Title_v2(Game.lang.get("Requirements"), CFG.PADDING * 2, padding, buttonY, rowW, rowH));
			buttonY += rowH + CFG.PADDING;
			for (EventTrigger_Value trigger : event.triggers) {
				menuElements.add(new TextBonus(trigger.getText(), trigger.getText2() + trigger.getText3(), trigger.getImage(), padding, buttonY, rowW, rowH, iconW));
				buttonY += rowH + CFG.PADDING;
			}
			buttonY += padding;
		}

		menuElements.add(new Text_Title_v2(Game.lang.get("Outcomes"), CFG.PADDING * 2, padding, buttonY, rowW, rowH));
		buttonY += rowH + CFG.PADDING;
		for (EventOutcome outcome : event.outcomes) {
			// The extra detail from getStringRight2 is joined with a comma only when it is
			// non-null and non-empty, so no stray comma appears.
			String sWhere = outcome.getStringRight2(event.bonus_duration);
			menuElements.add(new TextBonus(outcome.getStringLeft(), outcome.getStringRight() + (sWhere == null || sWhere.isEmpty() ? "" : ", " + sWhere),
					outcome.getImage(), padding, buttonY, rowW, rowH, iconW));
			buttonY += rowH + CFG.PADDING;
		}
		buttonY += padding;

		if (activeEvent != null) {
			// The deadline is a turn id and is turned into a date only for display.
			menuElements.add(new TextBonus(Game.lang.get("Expires") + ": ", Game_Calendar.getDate_ByTurnID(EventsManager.getDeadline(activeEvent)), Images.time,
					padding, buttonY, rowW, rowH, iconW));
			buttonY += rowH + CFG.PADDING;
			menuElements.add(new ButtonGame(Game.lang.get("Accept"), CFG.FONT_BOLD, -1, padding, buttonY, rowW, CFG.BUTTON_HEIGHT3, true) {
				@Override
				public void actionElement() {
					// Accept uses the static ids, not the event argument; the toast then uses the
					// event's title and image.
					EventsManager.acceptEvent(eventType, eventID);
					Game.menuManager.addToastPositive(Game.lang.get("Accepted") + ": ", Game.lang.get(event.title), event.mission_image);
				}
			});
			buttonY += CFG.BUTTON_HEIGHT3 + padding;
		}

		int menuY = CFG.BUTTON_HEIGHT * 2;
		// The height is capped so that the window, which starts two button heights down, ends two
		// paddings above the bottom: with a screen 1080 high, a button height of 50 and a padding
		// of 5, content 1200 high becomes 1080 - 100 - 10 = 970.
		initMenu(new MenuTitle(Game.lang.get(event.title), CFG.BUTTON_HEIGHT2, false, false), CFG.GAME_WIDTH / 2 - menuW / 2, menuY, menuW,
				Math.min(buttonY, CFG.GAME_HEIGHT - menuY - CFG.PADDING * 2), menuElements, true, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
