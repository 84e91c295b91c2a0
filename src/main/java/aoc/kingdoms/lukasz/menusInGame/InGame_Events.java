package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.events.Event;
import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Player.PlayerData;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Mission_Right;

import java.util.ArrayList;
import java.util.List;

/**
 * The events waiting for the player's answer, at the right under the top bar, as the outliner
 * (Right/InGame_Right) lists them: a row each with the days left; a click opens the event window,
 * or closes it when it shows that event.
 */
public class InGame_Events extends Menu {

	public InGame_Events() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuW = CFG.BUTTON_WIDTH * 2;
		int buttonY = 0;
		for (PlayerData.ActiveEvent activeEvent : Game.player.playerData.activeEvents) {
			Event event = EventsManager.getActiveEvent(activeEvent.id, activeEvent.eventType);
			menuElements.add(new Text_StaticBG_Mission_Right(Game.lang.get(event.title), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, 0, buttonY, menuW,
					activeEvent.eventType, activeEvent.id, event.mission_image, EventsManager.getDeadline(activeEvent)) {
				@Override
				public void actionElement() {
					if (isOpen(getValue1(), getCurrent())) {
						Game.menuManager.setVisibleInGame_Event(false);
					} else {
						Game.menuManager.rebuildInGame_Event(EventsManager.getActiveEvent(getCurrent(), getValue1()), getValue1(), getCurrent());
					}
				}

				@Override
				public int getSFX() {
					return isOpen(getValue1(), getCurrent()) ? super.getSFX() : SoundsManager.EVENT;
				}
			});
			buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
		}
		initMenu(null, CFG.GAME_WIDTH - menuW - CFG.PADDING, CFG.BUTTON_HEIGHT2 + CFG.PADDING * 4, menuW, buttonY, menuElements, !menuElements.isEmpty());
	}

	private static boolean isOpen(int eventType, int id) {
		return Game.menuManager.getVisibleInGame_Event() && InGame_Event.eventType == eventType && InGame_Event.eventID == id;
	}
}
