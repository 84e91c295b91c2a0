/*
 * Tests whether a civilization's rank position number exceeds a threshold. It formats that
 * threshold together with the player's current position.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivRankPositionOver extends EventTrigger_Value
{
	//iCivRankPosition
	public int value;
	public EventTrigger_CivRankPositionOver(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// With value 3, position 4 passes and position 3 fails. The test is on the number, so
		// passing means being placed behind third.
		if(Game.getCiv(iCivID).iCivRankPosition > value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("CivilizationRanking")+" > ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 1);
	}
	public String getText3()
	{
		// The current value is the player's position, not that of iCivID.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).iCivRankPosition, 1) +"]";
	}
	public int getImage()
	{
		return Images.rankGold;
	}

}
