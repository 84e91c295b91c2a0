/*
 * Changes, for a limited time, how many loans a civilization may hold, as the result of an event
 * outcome, and provides the label, value text, duration and loan icon for display. The value is a
 * whole number stored directly in the bonus. The bonus ends a set number of years of 365 turns
 * after the current turn.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusLoansLimit extends EventOutcome {
    /**
     * Whole-number change to the loan count, positive or negative.
     */
    public int value;

    public EventOutcome_BonusLoansLimit(int  value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Stored as is: a value of 1 raises MaxNumberOfLoans by 1 in this bonus.
            nCivBonus.MaxNumberOfLoans = value;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("MaximumNumberOfLoans") + ": ";
    }

    @Override
    public String getStringRight() {
        // The int is widened for the same formatter call the float outcomes use.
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
