package aoc.kingdoms.lukasz.events;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.events.triggers.EventTrigger_Value;

import java.util.ArrayList;
import java.util.List;

/**
 * An event: its title and description (language keys), its picture (an Images id), the triggers
 * that must all hold for it to fire and the outcomes it applies; a temporary bonus among them lasts
 * bonus_duration years. With a civTag it is checked for that civilization alone.
 */
public class Event {

	public String title, description;
	public int mission_image;
	public String civTag = "";
	public int bonus_duration;
	public List<EventTrigger_Value> triggers = new ArrayList<EventTrigger_Value>();
	public List<EventOutcome> outcomes = new ArrayList<EventOutcome>();

	/** Every trigger holds for the civilization and the province. */
	public boolean triggersHold(int iCivID, int iProvinceID) {
		// Triggers are tried in list order and the first that fails ends the check, so later ones
		// are not called; an event with no triggers always holds.
		for (EventTrigger_Value trigger : triggers) {
			if (!trigger.outCondition(iCivID, iProvinceID)) {
				return false;
			}
		}
		return true;
	}
}
