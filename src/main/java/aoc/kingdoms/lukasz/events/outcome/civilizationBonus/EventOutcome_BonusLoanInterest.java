/*
 * Temporarily changes a civilization's loan interest as the effect of an event outcome, and
 * supplies the text and icon that describe it. updateCiv passes the constructor's value into the
 * bonus without scaling. The bonus lasts the given number of years, reckoned at 365 turns each.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusLoanInterest extends EventOutcome {
    public float value;
    public EventOutcome_BonusLoanInterest(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Unscaled: a value of 2 is stored as 2, while getStringRight renders it as a "+"
            // percentage.
            nCivBonus.LoanInterest = value;
            // Four years from turn 0 ends at turn 1460.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // Exceptions are logged here and not rethrown.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("LoanInterest") + ": ";
    }

    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        return  Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.loan;
    }
}
