/*
 * Event condition on an alliance between two civilizations given by the stored names, ignoring the
 * civilization and province passed in. getText2 shows the pair as "A - B", and getImage picks the
 * alliance icon.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_HaveAlliance extends EventTrigger_Value{
	public String civA; 
	public String civB;
	
	public EventTrigger_HaveAlliance(String civA, String civB) {
		this.civA = civA;
		this.civB = civB;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {

		int idA = Game.getCivID(civA); // keywords
		int idB = Game.getCivID(civB); // keywords
		
		// Both names must resolve to an ID above zero. A zero or negative ID makes the check false
		// without consulting diplomacy.
		if(idA > 0 && idB > 0){
			return Game.getCiv(idA).diplomacy.haveAlliance(idB);
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.lang.get("Alliance");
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
		return Images.alliance;
	}
	
}
