/*
 * Event condition on one fixed province's building count being above a float threshold. The
 * province comes from the stored ID, not the tested one, and the texts name it with the threshold
 * and current count.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_ProvinceBuildingsOver extends EventTrigger_Value{
	
	public int provID;
	public float value;

	public EventTrigger_ProvinceBuildingsOver(int provID, float value) {
		this.provID = provID;
		this.value = value;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		// A negative province ID makes the condition false. With value 2.5, a province with 3
		// buildings passes and one with 2 does not.
		if(provID >= 0){
			return Game.getProvince(provID).iBuildingsSize > value;
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.getProvince(provID).getProvinceName()+", "+Game.lang.get("BuildingsConstructed")+ " > ";
	}

	@Override
	public String getText2() {
		return "" + CFG.getPrecision2(value,100);
	}
	
	@Override
	public String getText3() {
		return " ["+Game.lang.get("Currently")+": "+CFG.getPrecision2(Game.getProvince(provID).iBuildingsSize,100)+"]";
	}
	
	@Override
	public int getImage() {
		return Images.buildings;
	}
	
}
