/*
 * Event outcome that adds a temporary diplomacy points modifier to one civilization and describes
 * it for display with a signed percentage, the duration in years and the diplomacy icon.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusDiplomacyPoints extends EventOutcome {

	public float value;

	public EventOutcome_BonusDiplomacyPoints(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// The percent is converted to a fraction, so -20 is stored as -0.2.
			nCivBonus.DiplomacyPoints = value / 100f;
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			// Any exception while building or adding the bonus is passed to CFG.exceptionStack
			// instead of propagating, so the caller gets no sign of failure.
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("DiplomacyPoints") + ": ";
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
		return Images.diplomacy;
	}

}
