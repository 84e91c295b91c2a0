/*
 * Tests whether a civilization has unlocked more civilization legacies than a threshold, as
 * counted by getLegaciesUnlocked. It supplies the label, the threshold and the player's current
 * count.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivUnlockedLegaciesOver extends EventTrigger_Value
{

	public int value;
	public EventTrigger_CivUnlockedLegaciesOver(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The comparison is strict. With value 2, three legacies pass and exactly two fail.
		if(Game.getCiv(iCivID).getLegaciesUnlocked() > value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Unlocked")+": "+Game.lang.get("CivilizationLegacy")+" > ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 1);
	}
	public String getText3()
	{
		// The current count shown belongs to the player's civilization, not to iCivID.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).getLegaciesUnlocked(), 1) +"]";
	}
	public int getImage()
	{
		return Images.legacy;
	}

}
