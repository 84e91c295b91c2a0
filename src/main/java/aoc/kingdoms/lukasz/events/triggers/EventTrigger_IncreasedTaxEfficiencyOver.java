/*
 * Event condition true while the tested civilization's increased tax efficiency is above the
 * threshold. The bracketed current value in getText3 comes from the player's civilization.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_IncreasedTaxEfficiencyOver extends EventTrigger_Value{
	public int value;
	
	public EventTrigger_IncreasedTaxEfficiencyOver(int value) {
		// Stored times 100 to match the raw efficiency. For example, 3 is kept as 500 only if
		// given as 5; 3 becomes 300, and the test passes from 301 upward.
		this.value = value*100;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		return Game.getCiv(iCivID).eventsData.getIncreasedTaxEfficiency() > value;
	}

	@Override
	public String getText() {
		return Game.lang.get("IncreasedTaxEfficiency")+ " > ";
	}

	@Override
	public String getText2() {
		return "" + CFG.getPrecision2(value/100f, 100);
	}
	
	@Override
	public String getText3() {
		return " ["+Game.lang.get("Currently")+": "+CFG.getPrecision2(Game.getCiv(Game.player.iCivID).eventsData.getIncreasedTaxEfficiency()/100f,100)+"]";
	}
	
	@Override
	public int getImage() {
		return Images.tax;
	}
	
}
