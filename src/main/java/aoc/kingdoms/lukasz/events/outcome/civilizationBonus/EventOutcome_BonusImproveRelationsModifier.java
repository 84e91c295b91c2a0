/*
 * Event outcome that sets a temporary improve-relations modifier on one civilization and produces
 * its label, signed percentage text, duration text and relations icon.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusImproveRelationsModifier extends EventOutcome {

	public float value;

	public EventOutcome_BonusImproveRelationsModifier(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// Stored unscaled rather than divided by 100, so a value of 20 is stored as 20 while
			// the same value feeds the percent text.
			nCivBonus.ImproveRelationsModifier = value;
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		return Game.lang.get("ImproveRelationsModifier") + ": ";
	}

	@Override
	public String getStringRight() {
		// Positive values get a leading plus, and zero or negative values get none from this
		// expression.
		return ((value > 0) ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
	}

	@Override
	public String getStringRight2(int bonus_duration) {
		return Game.lang.get("YearsX", bonus_duration);
	}

	@Override
	public int getImage() {
		return Images.relations;
	}

}
