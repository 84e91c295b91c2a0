/*
 * Temporarily changes the most gold a civilization can hold, as the result of an event outcome,
 * and describes the change with a label, a signed number, a duration and a gold icon. updateCiv
 * stores the value unscaled. The display uses 1 rather than 100 as the formatter's second argument
 * and adds no percent sign.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusMaximumAmountOfGold extends EventOutcome {
    public float value;
    public EventOutcome_BonusMaximumAmountOfGold(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Stored as given: 500 stays 500.
            nCivBonus.MaximumAmountOfGold = value;
            // Two years from turn 300 ends at turn 1030.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // Errors are reported and the bonus is skipped.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("MaximumAmountOfGold") + ": ";
    }

    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 1);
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
