/*
 * Tests whether a civilization's supreme court level is below an integer threshold. It supplies a
 * label that joins the court and level texts, the threshold, and the player's current level.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivSupremeCourtBelow extends EventTrigger_Value
{

	public int value;
	public EventTrigger_CivSupremeCourtBelow(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// The comparison is strict. A level equal to value fails, and only lower levels pass.
		if(Game.getCiv(iCivID).getSupremeCourtLevel() < value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("SupremeCourt")+", "+Game.lang.get("Level")+" < ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 100);
	}
	public String getText3()
	{
		// The current level shown is the player's, not that of iCivID.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).getSupremeCourtLevel(), 1) +"]";
	}
	public int getImage()
	{
		return Images.stability;
	}

}
