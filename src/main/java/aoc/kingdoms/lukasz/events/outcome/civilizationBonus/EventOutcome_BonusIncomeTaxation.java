/*
 * Event outcome that temporarily adjusts a civilization's taxation income by a percentage and
 * supplies the tax icon and texts used to show that effect.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusIncomeTaxation extends EventOutcome {

	public float value;

	public EventOutcome_BonusIncomeTaxation(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// Converts the percent to a fraction, so -10 becomes -0.1.
			nCivBonus.IncomeTaxation = value / 100f;
			// The expiry is set before the bonus is added; with 4 years at turn 2000 it is 3460.
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("IncomeTaxation") + ": ";
	}

	@Override
	public String getStringRight() {
		// The sign prefix is added only for positive values.
		return ((value > 0) ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
	}

	@Override
	public String getStringRight2(int bonus_duration) {
		return Game.lang.get("YearsX", bonus_duration);
	}

	@Override
	public int getImage() {
		return Images.tax;
	}

}
