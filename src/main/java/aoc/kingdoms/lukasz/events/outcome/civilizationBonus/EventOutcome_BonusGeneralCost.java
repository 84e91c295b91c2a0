/*
 * Event outcome that applies a temporary percentage change to general cost for one civilization.
 * Its display text is built from the same value and shown with the general icon.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusGeneralCost extends EventOutcome {

	public float value;

	public EventOutcome_BonusGeneralCost(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// Stored as a fraction of one, so 10 becomes 0.1.
			nCivBonus.GeneralCost = value / 100f;
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			// Errors are handed to CFG.exceptionStack and not rethrown.
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("GeneralCost") + ": ";
	}

	@Override
	public String getStringRight() {
		// Builds the signed amount shown after the label; getStringRight2 adds the years
		// separately.
		return ((value > 0) ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
	}

	@Override
	public String getStringRight2(int bonus_duration) {
		return Game.lang.get("YearsX", bonus_duration);
	}

	@Override
	public int getImage() {
		return Images.general;
	}

}
