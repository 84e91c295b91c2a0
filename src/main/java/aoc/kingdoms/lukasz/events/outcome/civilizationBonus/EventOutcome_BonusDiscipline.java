/*
 * Event outcome that gives one civilization a temporary discipline modifier. updateCiv builds a
 * bonus record with an expiry turn and hands it to the civilization, while the other methods build
 * its displayed text and pick its icon.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusDiscipline extends EventOutcome {

	public float value;

	public EventOutcome_BonusDiscipline(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			nCivBonus.Discipline = value / 100f;
			// A duration of 0 years makes the expiry equal to the current turn.
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("Discipline") + ": ";
	}

	@Override
	public String getStringRight() {
		// The plus sign is added only for positive values, so zero gets no sign.
		return ((value > 0) ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
	}

	@Override
	public String getStringRight2(int bonus_duration) {
		return Game.lang.get("YearsX", bonus_duration);
	}

	@Override
	public int getImage() {
		return Images.discipline;
	}

}
