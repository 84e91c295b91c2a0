/*
 * Event outcome that grants one civilization a temporary change to its infrastructure development
 * cost for a number of years. It also supplies the label, signed percentage text, duration text
 * and icon used to display that change. updateCiv applies the effect, while the string and image
 * methods only read value.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusDevelopInfrastructureCost extends EventOutcome {

	public float value;

	public EventOutcome_BonusDevelopInfrastructureCost(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			nCivBonus.DevelopInfrastructureCost = value / 100f;
			// Expiry turn is the duration in years times 365, added to the current turn: turn 1000
			// with 2 years gives 1730.
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("DevelopInfrastructureCost") + ": ";
	}

	@Override
	public String getStringRight() {
		return ((value > 0) ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
	}

	@Override
	public String getStringRight2(int bonus_duration) {
		return Game.lang.get("YearsX", bonus_duration);
	}

	@Override
	public int getImage() {
		return Images.infrastructureUp;
	}

}
