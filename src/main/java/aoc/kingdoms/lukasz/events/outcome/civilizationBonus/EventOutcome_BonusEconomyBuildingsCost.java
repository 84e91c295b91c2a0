/*
 * Event outcome that temporarily alters the cost of economy buildings for one civilization. It
 * describes the effect with a label, a signed percentage, the duration in years and the
 * construction icon.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusEconomyBuildingsCost extends EventOutcome {

	public float value;

	public EventOutcome_BonusEconomyBuildingsCost(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// Value is a percent, and dividing by 100 stores 25 as 0.25.
			nCivBonus.EconomyBuildingsCost = value / 100f;
			// bonus_duration * 365 is int arithmetic and wraps for durations above about 5.88
			// million years.
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("EconomyBuildingsCost") + ": ";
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
		return Images.construction;
	}

}
