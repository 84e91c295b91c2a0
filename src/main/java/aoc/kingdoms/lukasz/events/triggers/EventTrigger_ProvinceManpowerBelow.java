/*
 * Event condition true while one fixed province's manpower is below a float threshold. The stored
 * ID selects the province for both the check and the texts, and getText3 shows its current
 * manpower.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

public class EventTrigger_ProvinceManpowerBelow extends EventTrigger_Value{
	
	public int provID;
	public float value;

	public EventTrigger_ProvinceManpowerBelow(int provID, float value) {
		this.provID = provID;
		this.value = value;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		// A negative ID gives false. With value 500, manpower 499 passes and 500 does not.
		if(provID >= 0){
			return Game.getProvince(provID).getManpower() < value;
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.getProvince(provID).getProvinceName()+", "+Game.lang.get("Manpower")+ " < ";
	}

	@Override
	public String getText2() {
		return "" + CFG.getPrecision2(value,100);
	}
	
	@Override
	public String getText3() {
		return " ["+Game.lang.get("Currently")+": "+CFG.getPrecision2(Game.getProvince(provID).getManpower(),100)+"]";
	}
	
	@Override
	public int getImage() {
		return Game_Calendar.IMG_MANPOWER;
	}
	
}
