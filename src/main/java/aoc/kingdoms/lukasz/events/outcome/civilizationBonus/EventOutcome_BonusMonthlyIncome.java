/*
 * Adds a temporary flat change to a civilization's monthly income as the result of an event
 * outcome, and supplies the label, signed number, duration and gold icon that describe it.
 * updateCiv stores the constructor's value without scaling, in a bonus that expires 365 turns per
 * year ahead.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusMonthlyIncome extends EventOutcome {
    public float value;
    public EventOutcome_BonusMonthlyIncome(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Unscaled: a value of 3.5 is stored as 3.5, and the display shows no percent sign.
            nCivBonus.MonthlyIncome = value;
            // Three years from turn 10 ends at turn 1105.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // Errors are reported and not rethrown.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("MonthlyIncome") + ": ";
    }

    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        return  Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.gold;
    }
}
