/*
 * Tests whether a civilization has fewer non-aggression pacts than a threshold by counting entries
 * in its diplomacy list. It also provides the label, the threshold and the player's current count
 * for display.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivNonAggressionPactsBelow extends EventTrigger_Value
{
	public int value;
	public EventTrigger_CivNonAggressionPactsBelow(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The test is strictly less than. With value 1 only a civilization with no pacts passes,
		// and value 0 can never pass because a size is never negative.
		if(Game.getCiv(iCivID).diplomacy.nonAggressionPact.size() < value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("NonAggressionPacts")+" < ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 1);
	}
	public String getText3()
	{
		// The count comes from the player's civilization, whichever civilization was tested.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).diplomacy.nonAggressionPact.size(), 1) +"]";
	}
	public int getImage()
	{
		return Images.nonAggression;
	}

}
