/*
 * Grants a civilization a temporary flat bonus to monthly legacy that lasts a number of years. It
 * also supplies the label, signed value, duration text and icon that describe the bonus. updateCiv
 * builds a new CivilizationBonuses holding only this value and an expiry turn, then passes it to
 * the target civilization.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusMonthlyLegacy extends EventOutcome {
    public float value;

    public EventOutcome_BonusMonthlyLegacy(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            nCivBonus.MonthlyLegacy = value;
            // The expiry turn is the current turn plus 365 for each year of duration, so a
            // duration of 2 gives TURN_ID + 730; the product is computed in int arithmetic.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("MonthlyLegacy") + ": ";
    }

    @Override
    public String getStringRight() {
        // A "+" is added only for strictly positive values, so zero and negative values get no
        // added prefix.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.legacy;
    }
}
