/*
 * Tests whether a civilization's manpower is below an integer threshold, and formats that
 * threshold and the player's current manpower for display.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

public class EventTrigger_CivManpowerBelow extends EventTrigger_Value
{
	public int value;
	public EventTrigger_CivManpowerBelow(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The comparison is strict. Manpower exactly equal to value fails; anything smaller
		// passes.
		if(Game.getCiv(iCivID).fManpower < value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Manpower")+" < ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 100);
	}
	public String getText3()
	{
		// Shows the player's civilization, not the iCivID that outCondition tested.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).fManpower, 1) +"]";
	}
	public int getImage()
	{
		return Game_Calendar.IMG_MANPOWER;
	}

}
