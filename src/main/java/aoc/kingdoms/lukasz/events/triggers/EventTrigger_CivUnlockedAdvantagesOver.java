/*
 * Tests whether iAdvantagesSize, the count of unlocked advantages, exceeds a threshold. It
 * provides the label, the threshold and the player's current count for display.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivUnlockedAdvantagesOver  extends EventTrigger_Value
{
	public int value;
	public EventTrigger_CivUnlockedAdvantagesOver(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The comparison is strict. With value 3, a count of 4 passes and 3 fails.
		if(Game.getCiv(iCivID).iAdvantagesSize > value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Unlocked")+": "+Game.lang.get("Advantages")+" > ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 1);
	}
	public String getText3()
	{
		// The bracketed count is the player's, not necessarily that of the civilization being
		// tested.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).iAdvantagesSize, 1) +"]";
	}
	public int getImage()
	{
		return Images.advantages;
	}

}
