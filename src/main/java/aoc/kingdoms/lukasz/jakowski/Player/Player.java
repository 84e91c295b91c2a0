/*
 * Holds the local player's civilization id, their own data and a bounded notification list with
 * the newest at index 0. Adding or removing a notification rebuilds the in-game notifications
 * menu, but only while the in-game view is shown.
 */
package aoc.kingdoms.lukasz.jakowski.Player;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.menu.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The player at this machine and the civilization they play.
 */
public class Player {
	public int iCivID = 0;
	public PlayerData playerData = new PlayerData();

	/** The notifications, the newest first, at most GameValues.notifications.NUMBER_OF_NOTIFICATIONS. */
	public List<Notification> lNotifications = new ArrayList<Notification>();
	public CurrentSituation currSituation = new CurrentSituation();
	/** The size of playerData.activeEvents. */
	public int iActiveEventsSize = 0;
	/** The size of playerData.pinnedArmies. */
	public int iPinnedArmiesSize = 0;

	public void addNotification(Notification notification) {
		lNotifications.add(0, notification);
		// The new one goes to the front and the oldest are cut from the end: with a limit of 5 and
		// five held, adding a sixth keeps the five newest.
		while (lNotifications.size() > GameValues.notifications.NUMBER_OF_NOTIFICATIONS) {
			lNotifications.remove(lNotifications.size() - 1);
		}
		updateNotifications();
	}

	public void removeNotification(int i) {
		// An index out of range is ignored, and then no menu is rebuilt.
		if (i >= 0 && i < lNotifications.size()) {
			lNotifications.remove(i);
			updateNotifications();
		}
	}

	private void updateNotifications() {
		if (Game.menuManager != null && Game.menuManager.getViewID() == View.IN_GAME) {
			Game.menuManager.rebuildInGame_Notifications();
		}
	}
}
