/*
 * Tests whether the number of civilization legacies a civilization has unlocked, taken from
 * getLegaciesUnlocked, is below a threshold. It formats the threshold and the player's current
 * count.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivUnlockedLegaciesBelow extends EventTrigger_Value
{

	public int value;
	public EventTrigger_CivUnlockedLegaciesBelow(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The comparison is strict. With value 2, one unlocked legacy passes and two fail.
		if(Game.getCiv(iCivID).getLegaciesUnlocked() < value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Unlocked")+": "+Game.lang.get("CivilizationLegacy")+ " < ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 1);
	}
	public String getText3()
	{
		// Uses the player's civilization for the bracketed count, whichever civilization
		// outCondition checked.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).getLegaciesUnlocked(), 1) +"]";
	}
	public int getImage()
	{
		return Images.legacy;
	}

}
