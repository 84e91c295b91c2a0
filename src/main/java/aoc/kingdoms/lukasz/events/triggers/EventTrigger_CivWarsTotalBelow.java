/*
 * Tests whether the war count kept in a civilization's eventsData3 is below a threshold. It
 * formats the threshold and the player's current count for display.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivWarsTotalBelow extends EventTrigger_Value
{
	public int value;
	public EventTrigger_CivWarsTotalBelow(int value)
	{
		this.value = value;
	}
	
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The comparison is strict. With value 1, only a civilization whose count is 0 passes.
		if(Game.getCiv(iCivID).eventsData3.getNumOfWars() < value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Wars")+" < ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 100);
	}
	public String getText3()
	{
		// Reads the player's civilization rather than the tested iCivID, so the shown count may
		// not match the result.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).eventsData3.getNumOfWars(), 100) +"]";
	}
	public int getImage()
	{
		return Images.war;
	}

}
