/*
 * Event condition true once one fixed province's infrastructure is above a float threshold. The
 * province is chosen by the stored ID, and the texts show its name, the threshold and the current
 * infrastructure.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_ProvinceInfrastructureOver extends EventTrigger_Value{
	
	public int provID;
	public float value;

	public EventTrigger_ProvinceInfrastructureOver(int provID, float value) {
		this.provID = provID;
		this.value = value;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		// A negative ID gives false. The test is strict, so with value 3 an infrastructure of 3
		// fails and 3.1 passes.
		if(provID >= 0){
			return Game.getProvince(provID).getInfrastructure() > value;
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.getProvince(provID).getProvinceName()+", "+Game.lang.get("Infrastructure")+ " > ";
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
