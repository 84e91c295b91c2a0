package aoc.kingdoms.lukasz.events.outcome;

import aoc.kingdoms.lukasz.textures.Images;

/**
 * What an event does when it is applied. The caller calls all three: updateCiv for the
 * civilization (bonus_duration in years, for temporary bonuses), updateProvince for the event's
 * province, update for what is not of one civilization (prices). Each does nothing unless a
 * subclass says otherwise. The texts make its line in the event window.
 */
public class EventOutcome {

	public EventOutcome() {
	}

	/**
	 * Empty defaults, so a subclass overrides only what it changes; applyEvent in EventsManager
	 * calls all three for each outcome, each in its own try.
	 */
	public void updateCiv(int iCivID, int bonus_duration) {
	}

	public void updateProvince(int iProvinceID) {
	}

	public void update() {
	}

	public String getStringLeft() {
		return "";
	}

	public String getStringRight() {
		return "";
	}

	/** Where or for how long: a province's name, the years of a bonus; empty when neither. */
	public String getStringRight2(int bonus_duration) {
		return "";
	}

	public int getImage() {
		return Images.infoCrown;
	}

	public int getValue1() {
		return 0;
	}

	public float getValue2() {
		return 0f;
	}
}
