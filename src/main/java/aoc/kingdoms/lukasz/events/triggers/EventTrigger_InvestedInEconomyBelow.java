/*
 * Event condition true while the tested civilization's investment in the economy is below the
 * threshold. getText3 reports the player's civilization's current amount, scaled back by 100.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

public class EventTrigger_InvestedInEconomyBelow extends EventTrigger_Value{
	public int value;
	
	public EventTrigger_InvestedInEconomyBelow(int value) {
		// The threshold is multiplied by 100 to compare with the raw amount. For example, 10
		// becomes 1000, so 999 passes and 1000 does not.
		this.value = value*100;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		return Game.getCiv(iCivID).eventsData.getInvestedInEconomy() < value;
	}

	@Override
	public String getText() {
		return Game.lang.get("InvestedInEconomy")+ " < ";
	}

	@Override
	public String getText2() {
		return "" + CFG.getPrecision2(value/100f,100);
	}
	
	@Override
	public String getText3() {
		return " ["+Game.lang.get("Currently")+": "+CFG.getPrecision2(Game.getCiv(Game.player.iCivID).eventsData.getInvestedInEconomy()/100f,100)+"]";
	}
	
	@Override
	public int getImage() {
		return Game_Calendar.IMG_ECONOMY;
	}
	
}
