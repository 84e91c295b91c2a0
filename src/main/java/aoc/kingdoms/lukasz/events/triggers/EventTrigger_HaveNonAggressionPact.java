/*
 * Event condition true when the two named civilizations have a non-aggression pact, as seen from
 * the first civilization's diplomacy. Both IDs are resolved from the stored names on each call,
 * not taken from the arguments.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_HaveNonAggressionPact extends EventTrigger_Value{
	public String civA; 
	public String civB;
	
	public EventTrigger_HaveNonAggressionPact(String civA, String civB) {
		this.civA = civA;
		this.civB = civB;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {

		int idA = Game.getCivID(civA); // keywords
		int idB = Game.getCivID(civB); // keywords
		
		// Either ID at zero or below yields false before the pact is looked up.
		if(idA > 0 && idB > 0){
			return Game.getCiv(idA).diplomacy.haveNonAggressionPact(idB);
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.lang.get("NonAggressionPact");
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
		return Images.nonAggression;
	}
	
}
