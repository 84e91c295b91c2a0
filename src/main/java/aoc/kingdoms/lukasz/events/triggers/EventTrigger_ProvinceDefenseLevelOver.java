/*
 * Event condition on one fixed province's fort level exceeding a float threshold. The stored ID,
 * not the passed-in province, selects what is checked and shown, and getText3 adds the current
 * level.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_ProvinceDefenseLevelOver extends EventTrigger_Value{
	
	public int provID;
	public float value;

	public EventTrigger_ProvinceDefenseLevelOver(int provID, float value) {
		this.provID = provID;
		this.value = value;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		// A negative ID gives false. The comparison is strict, so with value 2 a level of exactly
		// 2 fails.
		if(provID >= 0){
			return Game.getProvince(provID).getFortLevel() > value;
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.getProvince(provID).getProvinceName()+", "+Game.lang.get("DefenseLevel")+ " > ";
	}

	@Override
	public String getText2() {
		return "" + CFG.getPrecision2(value,100);
	}
	
	@Override
	public String getText3() {
		return " ["+Game.lang.get("Currently")+": "+CFG.getPrecision2(Game.getProvince(provID).getFortLevel(),100)+"]";
	}
	
	@Override
	public int getImage() {
		return Images.fort;
	}
	
}
