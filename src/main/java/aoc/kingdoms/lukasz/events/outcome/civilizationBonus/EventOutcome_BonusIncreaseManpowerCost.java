/*
 * Applies a temporary manpower-cost modifier to one civilization when an event outcome fires, and
 * provides the text and icon used to show it. Unlike the outcomes that divide by 100, updateCiv
 * stores the constructor's value unchanged, and the bonus expires a whole number of years after
 * the current turn.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

public class EventOutcome_BonusIncreaseManpowerCost extends EventOutcome {
    public float value;
    public EventOutcome_BonusIncreaseManpowerCost(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // No scaling: a value of 10 goes into IncreaseManpowerCost as 10.
            nCivBonus.IncreaseManpowerCost = value;
            // Three years from turn 500 ends at turn 500 + 3 × 365 = 1595.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // Any exception while building or attaching the bonus is reported here and not
            // rethrown, so the caller carries on.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("IncreaseManpowerCost") + ": ";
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
        return Game_Calendar.IMG_MANPOWER_UP;
    }
}
