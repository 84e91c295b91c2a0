/*
 * Tests whether the number of advantages a civilization has unlocked, read from iAdvantagesSize,
 * is below a threshold. It formats the threshold and the player's count.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivUnlockedAdvantagesBelow extends EventTrigger_Value
{
	public int value;
	public EventTrigger_CivUnlockedAdvantagesBelow(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The comparison is strict. With value 3, a count of 2 passes and 3 fails.
		if(Game.getCiv(iCivID).iAdvantagesSize < value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Unlocked")+": "+Game.lang.get("Advantages")+" < ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 1);
	}
	public String getText3()
	{
		// Reads the player's civilization for the bracketed count, regardless of which
		// civilization was tested.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).iAdvantagesSize, 1) +"]";
	}
	public int getImage()
	{
		return Images.advantages;
	}

}
