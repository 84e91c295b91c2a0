package aoc.kingdoms.lukasz.jakowski.Missions;

import aoc.kingdoms.lukasz.events.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The missions: a name and the event that is its answer. An active event of kind 999 is one of
 * lMissions, of kind 1000 one of the player's civilization's own (Civilization.lMissions); the
 * outliner lists them by their names.
 */
public class MissionTree {

	public static class Mission {
		public String Name;
		public Event event;
	}

	/**
	 * One static list for the whole game, unlike each civilization's own missions.
	 */
	public static List<Mission> lMissions = new ArrayList<Mission>();
}
