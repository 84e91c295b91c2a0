/*
 * Grants a civilization a temporary change to the manpower it recovers when an army is disbanded,
 * triggered by an event outcome, and supplies the matching label, signed percentage, duration and
 * icon. updateCiv stores one hundredth of the value in a new bonus and attaches it with an expiry
 * turn.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

public class EventOutcome_BonusManpowerRecoveryFromADisbandedArmy extends EventOutcome {
    public float value;
    public EventOutcome_BonusManpowerRecoveryFromADisbandedArmy(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // A value of 30 is stored as 0.3, while getStringRight still shows 30 with a percent
            // sign.
            nCivBonus.ManpowerRecoveryFromADisbandedArmy = value / 100.0f;
            // Two years from turn 100 ends at turn 830.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // Errors are reported and swallowed.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("ManpowerRecoveryFromADisbandedArmy") + ": ";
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
        return Game_Calendar.IMG_MANPOWER_DISBAND;
    }
}
