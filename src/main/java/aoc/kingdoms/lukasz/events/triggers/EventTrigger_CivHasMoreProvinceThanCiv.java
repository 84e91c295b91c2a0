/*
 * Checks whether civilization civA owns more provinces than civB. Both names are looked up on each
 * call, and the iCivID and iProvinceID arguments are unused.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivHasMoreProvinceThanCiv  extends EventTrigger_Value
{
  
	public String civA, civB;
	public EventTrigger_CivHasMoreProvinceThanCiv(String civA, String civB)
	{
		this.civA = civA;
		this.civB = civB;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		int idA=Game.getCivID(civA);
		int idB=Game.getCivID(civB);
		// An ID of 0 or below for either name skips the comparison and returns false. Equal counts
		// also return false, so 10 against 10 fails.
		if(idA>0&&idB>0)
		if(Game.getCiv(idA).getNumOfProvinces()> Game.getCiv(idB).getNumOfProvinces())
			return true;
		else
			return false;
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Provinces")+": ";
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
		return Images.provinces;
	}

}
