/*
 * Event outcome that temporarily raises or lowers one civilization's economy income by a
 * percentage. It describes the change with a signed percentage, a duration in years and the
 * calendar's economy image.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

public class EventOutcome_BonusIncomeEconomy extends EventOutcome {

	public float value;

	public EventOutcome_BonusIncomeEconomy(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// Converts the percent to a fraction, so 30 is stored as 0.3.
			nCivBonus.IncomeEconomy = value / 100f;
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("MonthlyIncomeEconomy") + ": ";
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
		// The icon id comes from Game_Calendar rather than Images, which is why this file does not
		// import Images.
		return Game_Calendar.IMG_ECONOMY;
	}

}
