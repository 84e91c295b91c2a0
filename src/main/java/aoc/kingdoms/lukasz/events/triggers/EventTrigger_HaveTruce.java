/*
 * Event condition true when the two named civilizations have a truce, read from the first
 * civilization's diplomacy. The names are looked up again on every check, and the passed-in IDs
 * play no part.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_HaveTruce extends EventTrigger_Value{
	public String civA; 
	public String civB;
	
	public EventTrigger_HaveTruce(String civA, String civB) {
		this.civA = civA;
		this.civB = civB;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {

		int idA = Game.getCivID(civA); // keywords
		int idB = Game.getCivID(civB); // keywords
		
		// Only IDs above zero reach the truce lookup; anything else gives false.
		if(idA > 0 && idB > 0){
			return Game.getCiv(idA).diplomacy.haveTruce(idB);
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.lang.get("Truce");
	}

	@Override
	public String getText2() {
		return Game.lang.getCiv(civA) + " - "+Game.lang.getCiv(civB);
	}
	
	@Override
	public String getText3() {
		return "";
	}
	
	@Override
	public int getImage() {
		return Images.truce;
	}
	
}
