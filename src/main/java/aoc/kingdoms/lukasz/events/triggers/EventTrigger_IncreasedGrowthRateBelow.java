/*
 * Event condition true while the tested civilization's increased growth rate is below the
 * threshold. getText3 shows the current value of the player's civilization, not the tested one.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_IncreasedGrowthRateBelow extends EventTrigger_Value{
	public int value;
	
	public EventTrigger_IncreasedGrowthRateBelow(int value) {
		// The threshold is stored times 100 to match the raw rate. For example, 5 becomes 500, and
		// getText2 divides by 100 to show 5 again.
		this.value = value*100;
	}

	@Override
	public boolean outCondition(int iCivID, int iProvinceID) {
		return Game.getCiv(iCivID).eventsData.getIncreasedGrowthRate() < value;
	}

	@Override
	public String getText() {
		return Game.lang.get("IncreasedPopulationGrowthRate")+ " < ";
	}

	@Override
	public String getText2() {
		return "" + CFG.getPrecision2(value/100f, 100);
	}
	
	@Override
	public String getText3() {
		return " ["+Game.lang.get("Currently")+": "+CFG.getPrecision2(Game.getCiv(Game.player.iCivID).eventsData.getIncreasedGrowthRate()/100f,100)+"]";
	}
	
	@Override
	public int getImage() {
		return Images.populationGrowth;
	}
	
}
