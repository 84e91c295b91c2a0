/*
 * Checks that civilization civA does not list civB as a rival. The label is prefixed by the
 * translated NOT text.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivRivaledCivNot extends EventTrigger_Value
{
	public String civA, civB;
	public EventTrigger_CivRivaledCivNot(String civA, String civB)
	{
		this.civA = civA;
		this.civB = civB;
	}
	@Override
	public boolean outCondition(int iCivID, int iProvinceID)
	{
		int idA=Game.getCivID(civA);
		int idB=Game.getCivID(civB);
		// When either name gives an ID of 0 or below, the result is false. So this is not the
		// plain opposite of the rivalry check: such a pair fails both.
		if(idA>0&&idB>0)
		if(Game.getCiv(idA).diplomacy.isRival(idB)==false)
			return true;
		else
			return false;
		return false;
	}
	public String getText()
	{
		return Game.lang.get("NOT")+", "+Game.lang.get("Rivalry")+": ";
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
