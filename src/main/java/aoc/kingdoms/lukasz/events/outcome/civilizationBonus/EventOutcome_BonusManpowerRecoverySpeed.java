/*
 * Temporarily alters how fast a civilization recovers manpower, as the effect of an event outcome,
 * and provides text and an icon to present the change. updateCiv divides the percentage by 100
 * before storing it, and the bonus expires after the given number of 365-turn years.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

public class EventOutcome_BonusManpowerRecoverySpeed extends EventOutcome {
    public float value;
    public EventOutcome_BonusManpowerRecoverySpeed(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // For example, 10 becomes 0.1 in the bonus.
            nCivBonus.ManpowerRecoverySpeed = value / 100.0f;
            // Duration 5 from turn 40 ends at turn 1865.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // No bonus is added if an exception occurs; the error is only reported.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("ManpowerRecoverySpeed") + ": ";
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
        return Game_Calendar.IMG_MANPOWER_TIME;
    }
}
