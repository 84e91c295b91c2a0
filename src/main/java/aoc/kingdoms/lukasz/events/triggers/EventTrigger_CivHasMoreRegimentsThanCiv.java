/*
 * Checks whether civilization civA has more regiments than civB. Both names are resolved to IDs at
 * each evaluation rather than once in the constructor.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivHasMoreRegimentsThanCiv  extends EventTrigger_Value
{
  
	public String civA, civB;
	public EventTrigger_CivHasMoreRegimentsThanCiv(String civA, String civB)
	{
		this.civA = civA;
		this.civB = civB;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		int idA=Game.getCivID(civA);
		int idB=Game.getCivID(civB);
		// Both IDs must be above 0, or the method returns false without reading either
		// civilization. A tie, such as 5 against 5 regiments, is also false.
		if(idA>0&&idB>0)
		if(Game.getCiv(idA).iRegiments> Game.getCiv(idB).iRegiments)
			return true;
		else
			return false;
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Regiments")+": ";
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
		return Images.regimentsLimit;
	}

}
