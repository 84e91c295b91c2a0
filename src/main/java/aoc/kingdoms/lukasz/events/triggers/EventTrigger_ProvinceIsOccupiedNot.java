/*
 * Event condition true when the stored province is not occupied, regardless of the civilization
 * and province passed in. The whole label, ending in the localized "NOT", sits in getText, so the
 * other two texts are empty.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_ProvinceIsOccupiedNot extends EventTrigger_Value{
	
	public int provID;

	public EventTrigger_ProvinceIsOccupiedNot(int provID) {
		this.provID = provID;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		// A negative ID gives false rather than true, even though the condition is a negation.
		if(provID >= 0){
			return !Game.getProvince(provID).isOccupied();
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.getProvince(provID).getProvinceName()+", "+Game.lang.get("Occupied")+ ": "+Game.lang.get("NOT");
	}

	@Override
	public String getText2() {
		return "";
	}
	
	@Override
	public String getText3() {
		return "";
	}
	
	@Override
	public int getImage() {
		return Images.provinces;
	}
	
}
