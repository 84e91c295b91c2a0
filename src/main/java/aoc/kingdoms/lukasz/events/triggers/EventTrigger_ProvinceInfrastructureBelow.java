/*
 * Event condition true while one fixed province's infrastructure stays below a float threshold. It
 * mirrors the "Over" variant but uses "<" in both the check and the label, with the current value
 * appended by getText3.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_ProvinceInfrastructureBelow extends EventTrigger_Value{
	
	public int provID;
	public float value;

	public EventTrigger_ProvinceInfrastructureBelow(int provID, float value) {
		this.provID = provID;
		this.value = value;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		// A negative ID gives false. With value 3, infrastructure 2.9 passes and 3 does not.
		if(provID >= 0){
			return Game.getProvince(provID).getInfrastructure() < value;
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.getProvince(provID).getProvinceName()+", "+Game.lang.get("Infrastructure")+ " < ";
	}

	@Override
	public String getText2() {
		return "" + CFG.getPrecision2(value,100);
	}
	
	@Override
	public String getText3() {
		return " ["+Game.lang.get("Currently")+": "+CFG.getPrecision2(Game.getProvince(provID).getInfrastructure(),100)+"]";
	}
	
	@Override
	public int getImage() {
		return Images.infrastructure;
	}
	
}
