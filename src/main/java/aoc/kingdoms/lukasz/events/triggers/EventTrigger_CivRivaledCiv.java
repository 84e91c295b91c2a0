/*
 * Checks whether civilization civA lists civB as a rival, using names resolved to IDs when the
 * condition is evaluated. The arguments of outCondition are not used.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivRivaledCiv extends EventTrigger_Value
{
	public String civA, civB;
	public EventTrigger_CivRivaledCiv(String civA, String civB)
	{
		this.civA = civA;
		this.civB = civB;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		int idA=Game.getCivID(civA);
		int idB=Game.getCivID(civB);
		// Either ID being 0 or below makes the result false.
		if(idA>0&&idB>0)
		if(Game.getCiv(idA).diplomacy.isRival(idB))
			return true;
		else
			return false;
		return false;
	}
	public String getText()
	{
		return Game.lang.get("Rivalry")+": ";
	}
	public String getText2()
	{
		return ""+Game.lang.getCiv(civA)+" -> "+Game.lang.getCiv(civB);
	}
	public String getText3()
	{
		return "";
	}
	public int getImage()
	{
		return Images.rivals;
	}

}
