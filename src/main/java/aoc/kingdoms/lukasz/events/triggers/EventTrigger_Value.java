package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.textures.Images;

/**
 * A condition of an event: outCondition says whether it holds for the civilization (and the
 * province, where the trigger takes one) checked; the three texts make its line in the event
 * window (what, the value, the player's current one) beside its image.
 */
public class EventTrigger_Value {

	public EventTrigger_Value() {
	}

	/**
	 * False by default: an event with a trigger that does not override this never fires.
	 */
	public boolean outCondition(int iCivID, int iProvinceID) {
		return false;
	}

	public String getText() {
		return "";
	}

	public String getText2() {
		return "";
	}

	public String getText3() {
		return "";
	}

	public int getImage() {
		return Images.infoCrown;
	}
}
