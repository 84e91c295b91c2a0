/*
 * Event condition that checks whether the first named civilization guarantees the second, read
 * from the first one's diplomacy. The civilization and province passed in are ignored, and the
 * arrow in getText2 marks the direction.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_HaveGuarantee extends EventTrigger_Value{
	
	public String civA; 
	public String civB;
	
	public EventTrigger_HaveGuarantee(String civA, String civB) {
		this.civA = civA;
		this.civB = civB;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		
		int idA = Game.getCivID(civA); // keywords
		int idB = Game.getCivID(civB); // keywords
		
		// An ID of zero or less for either name makes the result false, so the guarantee lookup is
		// skipped.
		if(idA > 0 && idB > 0){
			return Game.getCiv(idA).diplomacy.haveGuarantee(idB);
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.lang.get("GuaranteeTheirIndependence");
	}

	@Override
	public String getText2() {
		return Game.lang.getCiv(civA) + " -> "+Game.lang.getCiv(civB);
	}
	
	@Override
	public String getText3() {
		return "";
	}
	
	@Override
	public int getImage() {
		return Images.guaranteeIndependence;
	}
	
}
