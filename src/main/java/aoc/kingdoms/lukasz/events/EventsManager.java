package aoc.kingdoms.lukasz.events;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.events.triggers.EventTrigger_Value;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Event;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.PlayerData;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menusInGame.InGame_Event;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The events of game/Events.json. Each turn every event is checked for each civilization with
 * provinces that has not had it (a civilization has an event once), with one of its provinces
 * picked as the event's province: when all its triggers hold it fires. An AI civilization gets
 * its outcomes at once; the player gets it among Game.player.playerData.activeEvents, to accept in
 * the event window (InGame_Event) within GameValues.events.EVENT_TIME_TO_RESPOND days, after which
 * it expires unanswered.
 */
public class EventsManager {

	/** The kind of the events here, as active events and the outliner name them (999 and 1000 are missions). */
	public static final int EVENT_TYPE = 0;

	/**
	 * An event as the file holds it. A trigger or outcome is a line: the end of its class name
	 * (after EventTrigger_ or EventOutcome_) and the values its constructor takes, by spaces:
	 * "ProvinceIncomeOver 3 1.5", "HaveAlliance ARV BOR". Image names a field of Images.
	 */
	public static class EventData {
		/**
		 * Civ defaults to empty, so an event that leaves it out is checked for every civilization;
		 * the empty Triggers and Outcomes arrays let an event leave either list out.
		 */
		public String Title, Description, Image, Civ = "";
		public int Years;
		public String[] Triggers = new String[0], Outcomes = new String[0];
	}

	private static final String EVENTS_PACKAGE = "aoc.kingdoms.lukasz.events.";
	/**
	 * Packages are tried in order, and the first class of the name that extends the wanted base
	 * wins; outcomes also look in triggers., so a class there that extends EventOutcome can serve
	 * as an outcome.
	 */
	private static final String[] TRIGGER_PACKAGES = {"triggers."};
	private static final String[] OUTCOME_PACKAGES = {"outcome.", "outcome.civilizationBonus.", "outcome.province.", "triggers."};

	public static List<Event> lEvents = new ArrayList<Event>();
	public static int iEventsSize = 0;

	@SuppressWarnings("unchecked")
	public static void loadEvents() {
		// The file is one JSON array whose elements fill EventData by field name, so its keys must
		// match the capitalised fields.
		List<EventData> data = new Json().fromJson(ArrayList.class, EventData.class, Gdx.files.internal("game/Events.json"));
		// A new list, so loading again replaces the events instead of adding to them; the turn
		// loop reads iEventsSize, which is set only after every event is built.
		lEvents = new ArrayList<Event>();
		for (EventData eventData : data) {
			lEvents.add(buildEvent(eventData));
		}
		iEventsSize = lEvents.size();
	}

	/** The event of the data; a line that names no trigger or outcome, or gives it wrong values, stops the loading. */
	public static Event buildEvent(EventData data) {
		Event event = new Event();
		event.title = data.Title;
		event.description = data.Description;
		event.civTag = data.Civ;
		event.bonus_duration = data.Years;
		try {
			// Image names a public static int field of Images, read by reflection; with no Image
			// the event uses Images.infoCrown, and a name with no such field stops the whole load.
			event.mission_image = data.Image == null ? Images.infoCrown : Images.class.getField(data.Image).getInt(null);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException("Events.json, " + data.Title + ": no image " + data.Image, ex);
		}
		for (String sLine : data.Triggers) {
			event.triggers.add(create(sLine, "EventTrigger_", TRIGGER_PACKAGES, EventTrigger_Value.class));
		}
		for (String sLine : data.Outcomes) {
			event.outcomes.add(create(sLine, "EventOutcome_", OUTCOME_PACKAGES, EventOutcome.class));
		}
		return event;
	}

	/** The trigger or outcome the line names, made with its values as its constructor's types want them. */
	private static <T> T create(String sLine, String sPrefix, String[] packages, Class<T> base) {
		// Trimmed so leading spaces make no empty first word: "ProvinceIncomeOver 3 1.5" gives the
		// name ProvinceIncomeOver and two values.
		String[] words = sLine.trim().split("\\s+");
		for (String sPackage : packages) {
			Class<?> type;
			try {
				type = Class.forName(EVENTS_PACKAGE + sPackage + sPrefix + words[0]);
			} catch (ClassNotFoundException ex) {
				// Not in this package: the next one is tried.
				continue;
			}
			if (!base.isAssignableFrom(type)) {
				// A class of the name that is not of the wanted base is passed over, so a trigger
				// and an outcome may share a name in different packages.
				continue;
			}
			// Only the first public constructor is used; with several, getConstructors gives them
			// in no fixed order, so each class should declare one.
			Constructor<?> constructor = type.getConstructors()[0];
			Class<?>[] params = constructor.getParameterTypes();
			// The counts must match exactly: "HaveAlliance ARV BOR" needs a constructor of two
			// parameters.
			if (params.length != words.length - 1) {
				throw new IllegalArgumentException("Events.json: " + sLine + ": " + params.length + " values wanted");
			}
			Object[] args = new Object[params.length];
			for (int i = 0; i < params.length; ++i) {
				String sWord = words[i + 1];
				// int and float parameters are parsed, and a malformed number throws
				// NumberFormatException, which also stops the load; any other parameter takes the
				// word as a String.
				args[i] = params[i] == int.class ? (Object) Integer.parseInt(sWord) : params[i] == float.class ? (Object) Float.parseFloat(sWord) : sWord;
			}
			try {
				return base.cast(constructor.newInstance(args));
			} catch (ReflectiveOperationException ex) {
				throw new IllegalArgumentException("Events.json: " + sLine, ex);
			}
		}
		// Reached only when no package holds a class of the name and base.
		throw new IllegalArgumentException("Events.json: no " + sPrefix + words[0]);
	}

	/** The event of an active event's id and kind. */
	public static Event getActiveEvent(int id, int eventType) {
		// The id is the index into lEvents that fireEvent stored; eventType plays no part in the
		// lookup.
		return lEvents.get(id);
	}

	// ---------- each turn

	/** A turn: the counts the triggers read, unanswered events that expire, and the events that fire. */
	public static void updateEvents() {
		// The counts are refreshed before any trigger reads them, and expired events go before new
		// ones are added, so an event fired this turn is not among those checked for expiry.
		updateCivValues();
		expireEvents();
		for (int iEventID = 0; iEventID < iEventsSize; ++iEventID) {
			Event event = lEvents.get(iEventID);
			// Id 0 is skipped, as in every civilization loop here; a province owned by civ id 0
			// counts as free.
			for (int iCivID = 1; iCivID < Game.getCivsSize(); ++iCivID) {
				// fireEvent marks the event by its title, so events sharing a title count as one:
				// once either fires, neither is checked again for that civilization.
				Civilization civ = Game.getCiv(iCivID);
				// in multiplayer a civilization's events are its player's game's, an AI civilization's the host's
				if (civ.getNumOfProvinces() == 0 || civ.eventsDataVariables.hasVariable(event.title)
						|| (event.civTag.length() > 0 && !event.civTag.equals(civ.getCivTag())) || (iCivID != Game.player.iCivID && !SteamMultiManager.isAICiv(iCivID))) {
					continue;
				}
				// One province is drawn per event, civilization and turn, and province triggers
				// are tested on it alone, so an event whose condition holds in a few provinces may
				// take several turns to fire.
				int iProvinceID = civ.getProvinceID(Game.oR.nextInt(civ.getNumOfProvinces()));
				if (checkTriggers(event, iCivID, iProvinceID)) {
					fireEvent(iEventID, iCivID, iProvinceID);
				}
			}
		}
	}

	/**
	 * A trigger that throws counts as not holding: the exception is logged and the check goes on
	 * with the next civilization.
	 */
	private static boolean checkTriggers(Event event, int iCivID, int iProvinceID) {
		try {
			return event.triggersHold(iCivID, iProvinceID);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
			return false;
		}
	}

	/** Each civilization's regiments, and its place by the economy of its provinces (1 the first; equal ones by id). */
	public static void updateCivValues() {
		// fEconomy[0] stays 0 and is never compared, since both loops start at 1; a civilization
		// with no provinces has economy 0 and ranks with the lowest.
		int iCivsSize = Game.getCivsSize();
		float[] fEconomy = new float[iCivsSize];
		for (int i = 1; i < iCivsSize; ++i) {
			Civilization civ = Game.getCiv(i);
			civ.iRegiments = civ.getArmyRegimentSize();
			for (int j = 0; j < civ.getNumOfProvinces(); ++j) {
				fEconomy[i] += Game.getProvince(civ.getProvinceID(j)).getEconomyWithBonuses();
			}
		}
		for (int i = 1; i < iCivsSize; ++i) {
			int iPosition = 1;
			for (int j = 1; j < iCivsSize; ++j) {
				// Economies {civ 1: 5, civ 2: 8, civ 3: 5} give civ 2 place 1, civ 1 place 2 and
				// civ 3 place 3: equal economies go by the lower id first.
				if (fEconomy[j] > fEconomy[i] || (fEconomy[j] == fEconomy[i] && j < i)) {
					++iPosition;
				}
			}
			Game.getCiv(i).iCivRankPosition = iPosition;
		}
	}

	/** The civilization has the event, in the province: the player to answer it, an AI civilization at once. */
	public static void fireEvent(int iEventID, int iCivID, int iProvinceID) {
		// The title is recorded first, so the event never fires again for the civilization, even
		// when it expires unanswered or its outcomes throw.
		Game.getCiv(iCivID).eventsDataVariables.addVariable(lEvents.get(iEventID).title);
		if (iCivID == Game.player.iCivID) {
			// Stored with the current turn, to which getDeadline adds EVENT_TIME_TO_RESPOND.
			Game.player.playerData.activeEvents.add(new PlayerData.ActiveEvent(EVENT_TYPE, iEventID, Game_Calendar.TURN_ID, iProvinceID));
			// iActiveEventsSize is kept equal to the list's size wherever the list changes.
			Game.player.iActiveEventsSize = Game.player.playerData.activeEvents.size();
			Game.soundsManager.playSound(SoundsManager.EVENT);
			updateActiveEventsMenu();
		} else {
			// An AI civilization's outcomes get a fresh seed from Game.oR, the seed a host sends
			// on with them.
			applyEvent(iEventID, iCivID, iProvinceID, Game.oR.nextLong(), false);
		}
	}

	/**
	 * The event's outcomes, their draws made from the seed. In multiplayer they reach every game:
	 * a client asks the host, and the host's command applies them in each game with the same seed.
	 */
	public static void applyEvent(int iEventID, int iCivID, int iProvinceID, long lSeed, boolean fromMulti) {
		// A client only sends the request and changes nothing itself; the outcomes reach its game
		// with the host's command and seed.
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_Event.requestCommand(iEventID, iCivID, iProvinceID);
			return;
		}
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			// The host sends the seed before applying, so every game draws the same values for the
			// outcomes.
			M_Event.serializeCommand(iEventID, iCivID, iProvinceID, lSeed);
		}
		Random random = Game.oR;
		// Game.oR is a Random of lSeed while the outcomes run, so their draws depend on the seed
		// alone; finally puts the old one back even when an outcome throws, and the outcomes'
		// draws leave its sequence untouched.
		Game.oR = new Random(lSeed);
		try {
			applyEvent(lEvents.get(iEventID), iCivID, iProvinceID);
		} finally {
			Game.oR = random;
		}
	}

	/** Every outcome of the event, for the civilization and in the province. */
	public static void applyEvent(Event event, int iCivID, int iProvinceID) {
		// Set before the outcomes run, so it holds this event's province while they do.
		Game.getCiv(iCivID).eventProvinceID = iProvinceID;
		for (EventOutcome outcome : event.outcomes) {
			// Each of the three calls has its own try, so one that throws stops neither the other
			// two nor the later outcomes, and what it already changed stays.
			try {
				outcome.updateCiv(iCivID, event.bonus_duration);
			} catch (Exception ex) {
				CFG.exceptionStack(ex);
			}
			try {
				outcome.updateProvince(iProvinceID);
			} catch (Exception ex) {
				CFG.exceptionStack(ex);
			}
			try {
				outcome.update();
			} catch (Exception ex) {
				CFG.exceptionStack(ex);
			}
		}
	}

	/** The deadline of the player's active event: the turn it expires on. */
	public static int getDeadline(PlayerData.ActiveEvent activeEvent) {
		// Fired on turn 40 with EVENT_TIME_TO_RESPOND 10, it expires in the update of turn 50.
		return activeEvent.iTurnID + GameValues.events.EVENT_TIME_TO_RESPOND;
	}

	/** The player's active event of the kind and id, or null. */
	public static PlayerData.ActiveEvent getPlayerActiveEvent(int eventType, int id) {
		for (PlayerData.ActiveEvent activeEvent : Game.player.playerData.activeEvents) {
			if (activeEvent.eventType == eventType && activeEvent.id == id) {
				return activeEvent;
			}
		}
		return null;
	}

	/** The player accepts the active event: its outcomes are applied and it is answered. */
	public static void acceptEvent(int eventType, int id) {
		PlayerData.ActiveEvent activeEvent = getPlayerActiveEvent(eventType, id);
		if (activeEvent != null) {
			// Removed before its outcomes apply, so a second accept finds no active event and does
			// nothing.
			removeActiveEvent(activeEvent);
			applyEvent(id, Game.player.iCivID, activeEvent.iProvinceID, Game.oR.nextLong(), false);
		}
	}

	/** The player's events not answered in time are gone. */
	private static void expireEvents() {
		// A copy is walked, since removeActiveEvent takes events out of the list itself.
		for (PlayerData.ActiveEvent activeEvent : new ArrayList<PlayerData.ActiveEvent>(Game.player.playerData.activeEvents)) {
			if (Game_Calendar.TURN_ID >= getDeadline(activeEvent)) {
				removeActiveEvent(activeEvent);
			}
		}
	}

	private static void removeActiveEvent(PlayerData.ActiveEvent activeEvent) {
		Game.player.playerData.activeEvents.remove(activeEvent);
		Game.player.iActiveEventsSize = Game.player.playerData.activeEvents.size();
		// The event window closes only when it shows this very event.
		if (InGame_Event.eventType == activeEvent.eventType && InGame_Event.eventID == activeEvent.id) {
			Game.menuManager.setVisibleInGame_Event(false);
		}
		updateActiveEventsMenu();
	}

	/** A new game: no event waits for the player. */
	public static void clearActiveEvents() {
		Game.player.playerData.activeEvents.clear();
		Game.player.iActiveEventsSize = 0;
	}

	private static void updateActiveEventsMenu() {
		// Before the menus exist menuManager is null; the right panel is rebuilt only in the
		// in-game view.
		if (Game.menuManager != null && Game.menuManager.getViewID() == View.IN_GAME) {
			Game.menuManager.rebuildInGame_Right();
		}
	}
}
