/*
 * Event condition true when one fixed province's income is above a float threshold. The stored
 * province ID decides what is read, and getText3 appends the province's current income in
 * brackets.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_ProvinceIncomeOver extends EventTrigger_Value{
	
	public int provID;
	public float value;

	public EventTrigger_ProvinceIncomeOver(int provID, float value) {
		this.provID = provID;
		this.value = value;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		// Negative IDs give false. Otherwise the income field is compared strictly, so income
		// equal to the threshold does not pass.
		if(provID >= 0){
			return Game.getProvince(provID).fProvinceIncome > value;
		}
		return false;
	}
	
	@Override
	public String getText() {
		return Game.getProvince(provID).getProvinceName()+", "+Game.lang.get("Income")+ " > ";
	}

	@Override
	public String getText2() {
		return "" + CFG.getPrecision2(value,100);
	}
	
	@Override
	public String getText3() {
		return " ["+Game.lang.get("Currently")+": "+CFG.getPrecision2(Game.getProvince(provID).fProvinceIncome,100)+"]";
	}
	
	@Override
	public int getImage() {
		return Images.gold;
	}
	
}
