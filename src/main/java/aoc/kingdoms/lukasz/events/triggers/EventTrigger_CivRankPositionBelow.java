/*
 * Tests whether a civilization's rank position number is below a threshold. It also formats the
 * threshold and the player's current position for display.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivRankPositionBelow extends EventTrigger_Value
{
	//iCivRankPosition
	public int value;
	public EventTrigger_CivRankPositionBelow(int value)
	{
		this.value = value;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		// With value 3, positions 1 and 2 pass and position 3 fails, so only civilizations placed
		// ahead of third match.
		if(Game.getCiv(iCivID).iCivRankPosition < value)
		return true;
		else
		return false;
	}
	public String getText()
	{
		return Game.lang.get("CivilizationRanking")+" < ";
	}
	public String getText2()
	{
		return ""+CFG.getPrecision2(value, 1);
	}
	public String getText3()
	{
		// Reports the player's own position, which may not be the civilization being tested.
		return " ["+ Game.lang.get("Currently") + ": " +CFG.getPrecision2(Game.getCiv(Game.player.iCivID).iCivRankPosition, 1) +"]";
	}
	public int getImage()
	{
		return Images.rankGold;
	}

}
