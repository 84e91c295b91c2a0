/*
 * Event outcome that applies a temporary change to a civilization's disease death rate and renders
 * it as a labeled, signed percentage with a duration in years.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusDiseaseDeathRate extends EventOutcome {

	public float value;

	public EventOutcome_BonusDiseaseDeathRate(float value) {
		this.value = value;
	}

	@Override
	public void updateCiv(int iCivID, int bonus_duration) {
		try {
			CivilizationBonuses nCivBonus = new CivilizationBonuses();
			// Each call creates a fresh CivilizationBonuses, so a value of 5 becomes a rate change
			// of 0.05 in that object.
			nCivBonus.DiseaseDeathRate = value / 100f;
			nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
			Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	@Override
	public String getStringLeft() {
		// The language key is DiseasesDeathRate, with an extra s compared with the field name.
		return Game.lang.get("DiseasesDeathRate") + ": ";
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
		return Images.disease;
	}

}
