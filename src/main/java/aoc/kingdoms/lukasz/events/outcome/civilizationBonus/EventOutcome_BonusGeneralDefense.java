/*
 * Event outcome granting one civilization a temporary flat bonus to its generals' defense,
 * expiring after the given number of years. It formats the bonus as a signed amount without a
 * percent sign, shown with the defense icon.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusGeneralDefense extends EventOutcome {

	public float value;

	public EventOutcome_BonusGeneralDefense(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// Truncated to int before storing, so 3.7 gives 3; the fractional part of value only
			// affects the text.
			nCivBonus.GeneralDefense = (int) value;
			// Expires 365 turns per year of duration after the current turn.
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("GeneralsDefense") + ": ";
	}

	@Override
	public String getStringRight() {
		return ((value > 0) ? "+" : "") + CFG.getPrecision2(value, 1);
	}

	@Override
	public String getStringRight2(int bonus_duration) {
		return Game.lang.get("YearsX", bonus_duration);
	}

	@Override
	public int getImage() {
		return Images.defense;
	}

}
