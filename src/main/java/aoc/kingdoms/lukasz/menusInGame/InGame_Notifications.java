/*
 * Turns each of the player's notifications into a button, stacked upward from the bottom right of
 * the screen. The button is green, red with a flag (for an advisor's death) or plain red, chosen
 * by the notification's background and type, and its icon is chosen by type. Every button hands
 * its index to clickNotification, which opens the civilization window for technology and alliance
 * notifications and then removes the notification. The list is read at construction, so the
 * buttons reflect a removal only after the menu is rebuilt.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.Button_Notification_Flag_Red;
import aoc.kingdoms.lukasz.menu_element.button.Button_Notification_Green;
import aoc.kingdoms.lukasz.menu_element.button.Button_Notification_Red;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's notifications at the bottom right, the newest at the bottom: green or red, with the
 * flag of the civilization one is about. A click dismisses it; a technology's opens the
 * civilization window.
 */
public class InGame_Notifications extends Menu {

	public InGame_Notifications() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int buttonW = CFG.BUTTON_WIDTH * 5 / 2;
		int buttonH = CFG.BUTTON_HEIGHT;
		int iSize = Game.player.lNotifications.size();
		for (int i = 0; i < iSize; ++i) {
			Notification notification = Game.player.lNotifications.get(i);
			// Index 0 lands in the lowest row and the last index at y 0: with 3 notifications,
			// indexes 0, 1 and 2 get row offsets 2, 1 and 0.
			int buttonY = (iSize - 1 - i) * (buttonH + CFG.PADDING);
			String sDate = Game_Calendar.getDate_ByTurnID(notification.iTurnID);
			// The background is checked before the type, so a green advisor-death notification
			// gets the plain green button.
			if (notification.bg == Notification.Notification_BG.GREEN) {
				menuElements.add(new Button_Notification_Green(notification.sText, sDate, 0, buttonY, buttonW, buttonH, getImage(notification), i, notification.lTime) {
					@Override
					public void actionElement() {
						clickNotification(getCurrent());
					}
				});
			} else if (notification.type == Notification.Notification_Type.ADVISOR_DIED) {
				menuElements.add(new Button_Notification_Flag_Red(notification.sText, sDate, 0, buttonY, buttonW, buttonH, getImage(notification), i, notification.lTime,
						notification.id) {
					@Override
					public void actionElement() {
						clickNotification(getCurrent());
					}
				});
			} else {
				menuElements.add(new Button_Notification_Red(notification.sText, sDate, 0, buttonY, buttonW, buttonH, getImage(notification), i, notification.lTime) {
					@Override
					public void actionElement() {
						clickNotification(getCurrent());
					}
				});
			}
		}
		// Each row includes one padding, the last row too; the window sits one padding above the
		// bottom edge and one padding from the right edge. With no notifications the height is 0
		// and the last argument is false.
		int menuH = iSize * (buttonH + CFG.PADDING);
		initMenu(null, CFG.GAME_WIDTH - buttonW - CFG.PADDING, CFG.GAME_HEIGHT - menuH - CFG.PADDING, buttonW, menuH, menuElements, iSize > 0);
	}

	/**
	 * Any type not listed falls back to the gold icon.
	 */
	private static int getImage(Notification notification) {
		switch (notification.type) {
			case TECHNOLOGY_RESEARCHED:
				return Images.technology;
			case ADVISOR_DIED:
				return Images.infoCrown;
			case ALLIANCE_OFFER:
				return Images.alliance;
			default:
				return Images.gold;
		}
	}

	private static void clickNotification(int i) {
		// The notification's type and id are read before it is removed at the end.
		if (Game.player.lNotifications.get(i).type == Notification.Notification_Type.TECHNOLOGY_RESEARCHED) {
			InGame_Civ.iRebuildToCivID = Game.player.iCivID;
			Game.menuManager.rebuildInGame_Civ();
		} else if (Game.player.lNotifications.get(i).type == Notification.Notification_Type.ALLIANCE_OFFER) {
			// the window of the civilization offering it, with the answer
			InGame_Civ.iRebuildToCivID = Game.player.lNotifications.get(i).id;
			Game.menuManager.rebuildInGame_Civ();
		}
		// Every click removes the notification, whatever its type.
		Game.player.removeNotification(i);
	}
}
