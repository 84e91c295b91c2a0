/*
 * Event outcome that gives one civilization a temporary flat bonus to its generals' attack. It
 * formats that bonus as a signed number without a percent sign, plus a duration in years.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusGeneralAttack extends EventOutcome {

	public float value;

	public EventOutcome_BonusGeneralAttack(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// These are flat points, not a percent. The cast truncates toward zero, so 2.9 becomes
			// 2 and -1.5 becomes -1.
			nCivBonus.GeneralAttack = (int) value;
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("GeneralsAttack") + ": ";
	}

	@Override
	public String getStringRight() {
		// Passes 1 as the second argument and appends no percent sign, because the bonus is a flat
		// amount.
		return ((value > 0) ? "+" : "") + CFG.getPrecision2(value, 1);
	}

	@Override
	public String getStringRight2(int bonus_duration) {
		return Game.lang.get("YearsX", bonus_duration);
	}

	@Override
	public int getImage() {
		return Images.attack;
	}

}
