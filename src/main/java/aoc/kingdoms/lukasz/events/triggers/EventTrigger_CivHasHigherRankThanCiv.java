/*
 * Checks whether the civilization named civA ranks above the one named civB and builds a label
 * showing both names. The civilization and province passed to outCondition play no part.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivHasHigherRankThanCiv  extends EventTrigger_Value
{
  
	public String civA, civB;
	public EventTrigger_CivHasHigherRankThanCiv(String civA, String civB)
	{
		this.civA = civA;
		this.civB = civB;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		int idA=Game.getCivID(civA);
		int idB=Game.getCivID(civB);
		// If either name gives an ID of 0 or less, the nested test is skipped and the method falls
		// through to false.
		if(idA>0&&idB>0)
		// A higher rank is a smaller position: the first civilization is at 1.
		if(Game.getCiv(idA).iCivRankPosition < Game.getCiv(idB).iCivRankPosition)
			return true;
		else
			return false;
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Ranking")+": ";
	}
	public String getText2()
	{
		return ""+Game.lang.getCiv(civA)+" > "+Game.lang.getCiv(civB);
	}
	public String getText3()
	{
		return "";
	}
	public int getImage()
	{
		return Images.rankGold;
	}

}
