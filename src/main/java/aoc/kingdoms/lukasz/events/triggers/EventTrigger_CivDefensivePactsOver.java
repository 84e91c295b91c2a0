/*
 * Tests whether a civilization holds more defensive pacts than a fixed threshold, and supplies the
 * label, the threshold, an image and the player's current pact count so the condition can be
 * shown.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivDefensivePactsOver extends EventTrigger_Value
{
	public int value;
	public EventTrigger_CivDefensivePactsOver(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The comparison is strict. With value 2, a civilization with exactly 2 pacts fails and
		// one with 3 passes.
		if(Game.getCiv(iCivID).diplomacy.defensivePact.size() > value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("DefensivePacts")+" > ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 1);
	}
	public String getText3()
	{
		// Reads the player's civilization, not the one given to outCondition, so the bracketed
		// count can differ from the count that was tested.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).diplomacy.defensivePact.size(), 1) +"]";
	}
	public int getImage()
	{
		return Images.defensivePact;
	}

}
