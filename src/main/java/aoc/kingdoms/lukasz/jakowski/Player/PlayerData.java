package aoc.kingdoms.lukasz.jakowski.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * What belongs to the player rather than to the civilization played.
 */
public class PlayerData {
	public Invasion invasion = new Invasion();

	/** An event waiting for the player's answer: its kind and id (EventsManager), the turn it came and its province. */
	public static class ActiveEvent {
		/**
		 * All final: an event's data does not change once it is waiting.
		 */
		public final int eventType, id, iTurnID, iProvinceID;

		public ActiveEvent(int eventType, int id, int iTurnID, int iProvinceID) {
			this.eventType = eventType;
			this.id = id;
			this.iTurnID = iTurnID;
			this.iProvinceID = iProvinceID;
		}
	}

	/** The events waiting for an answer, the oldest first; Player.iActiveEventsSize counts them. */
	public List<ActiveEvent> activeEvents = new ArrayList<ActiveEvent>();

	/** The player's spies on their way, in the outliner. */
	public Espionage espionage = new Espionage();
	/** The keys of the player's armies pinned to the outliner; Player.iPinnedArmiesSize counts them. */
	public List<String> pinnedArmies = new ArrayList<String>();
}
