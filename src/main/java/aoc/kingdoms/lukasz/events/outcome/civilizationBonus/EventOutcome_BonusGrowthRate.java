/*
 * Event outcome that grants a civilization a temporary growth rate bonus. Its right-hand text
 * names both the duration in years and that this is a civilization bonus.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusGrowthRate extends EventOutcome {

	public float value;

	public EventOutcome_BonusGrowthRate(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// In percent of the provinces' growth rate, as the text shows it.
			nCivBonus.GrowthRate = value;
			// Expiry turn: turn 500 plus 3 years gives 1595.
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			// Exceptions are passed to CFG.exceptionStack and not rethrown.
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("GrowthRate") + ": ";
	}

	@Override
	public String getStringRight() {
		return ((value > 0) ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
	}

	@Override
	public String getStringRight2(int bonus_duration) {
		// Two localized strings joined with a comma, unlike the duration-only text of the other
		// bonus outcomes.
		return Game.lang.get("YearsX", bonus_duration) + ", " + Game.lang.get("CivilizationBonus");
	}

	@Override
	public int getImage() {
		return Images.populationGrowth;
	}

}
