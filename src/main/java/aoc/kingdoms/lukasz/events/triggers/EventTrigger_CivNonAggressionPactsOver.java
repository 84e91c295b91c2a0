/*
 * Tests whether a civilization has more non-aggression pacts than a threshold. It supplies the
 * matching label, image and the player's current count for display.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivNonAggressionPactsOver extends EventTrigger_Value
{
	public int value;
	public EventTrigger_CivNonAggressionPactsOver(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The test is strictly greater than. Value 0 passes with one pact or more, and a
		// civilization with exactly value pacts fails.
		if(Game.getCiv(iCivID).diplomacy.nonAggressionPact.size() > value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("NonAggressionPacts")+" > ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 1);
	}
	public String getText3()
	{
		// The bracketed count always comes from the player's civilization, whichever civilization
		// outCondition was asked about.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).diplomacy.nonAggressionPact.size(), 1) +"]";
	}
	public int getImage()
	{
		return Images.nonAggression;
	}

}
