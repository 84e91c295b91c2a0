/*
 * Event condition true while the calendar turn counter is below the stored value, whatever
 * civilization or province is tested. The threshold is shown through the "DaysX" text and the
 * current turn in brackets.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_PlayingTimeBelow extends EventTrigger_Value{
	public int value;
	
	public EventTrigger_PlayingTimeBelow(int value) {
		this.value = value;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		// The bound is strict: with value 100 the condition holds up to turn 99.
		return Game_Calendar.TURN_ID < value;
	}

	@Override
	public String getText() {
		return Game.lang.get("PlayingTime")+ " < ";
	}

	@Override
	public String getText2() {
		return "" + Game.lang.get("DaysX", value);
	}
	
	@Override
	public String getText3() {
		return " ["+Game.lang.get("Currently")+": "+CFG.getPrecision2(Game_Calendar.TURN_ID,1)+"]";
	}
	
	@Override
	public int getImage() {
		return Images.time;
	}
	
}
