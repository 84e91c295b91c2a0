package aoc.kingdoms.lukasz.jakowski.Player.Notification;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * A message for the player, shown at the bottom right until it is clicked: what it is about, its
 * text, an id of its subject (a technology, a civilization, a resource), the turn it came and its
 * colour.
 */
public class Notification {

	public enum Notification_Type {
		PRICE_CHANGE, TECHNOLOGY_RESEARCHED, ADVISOR_DIED, ALLIANCE_OFFER
	}

	public enum Notification_BG {
		GREEN, RED
	}

	public final Notification_Type type;
	public final String sText;
	/**
	 * What id names depends on type: a technology, a civilization or a resource.
	 */
	public final int id;
	public final int iTurnID;
	public final Notification_BG bg;
	/** When it came, for its fade-in. */
	public final long lTime = CFG.currentTimeMillis;

	public Notification(Notification_Type type, String sText, int id, int iTurnID, Notification_BG bg) {
		this.type = type;
		this.sText = sText;
		this.id = id;
		this.iTurnID = iTurnID;
		this.bg = bg;
	}
}
