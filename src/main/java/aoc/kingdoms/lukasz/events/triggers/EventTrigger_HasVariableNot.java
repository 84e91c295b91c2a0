/*
 * Event condition that holds only while the tested civilization has no event variable with the
 * stored name.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;

public class EventTrigger_HasVariableNot extends EventTrigger_Value{
	public String value;
	
	public EventTrigger_HasVariableNot(String value) {
		this.value = value;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		return !Game.getCiv(iCivID).eventsDataVariables.hasVariable(value);
	}

	@Override
	public String getText() {
		return Game.lang.get("HasntVariable") + ": ";
	}

	@Override
	public String getText2() {
		// The variable name is used as a language key, and underscores in its translation are
		// shown as spaces.
		return ""+Game.lang.get(value).replace("_", " ");
	}
	
	@Override
	public String getText3() {
		return "";
	}
	
}
