package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * Grants a civilization a temporary change to its regiments limit for a number of years, and
 * provides the label, signed count, duration text and icon that describe it. updateCiv stores the
 * value in a new CivilizationBonuses along with an expiry turn.
 */
public class EventOutcome_BonusRegimentsLimit extends EventOutcome {
    public float value;

    public EventOutcome_BonusRegimentsLimit(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // The int cast truncates toward zero, so 2.7 becomes 2 and -1.5 becomes -1.
            nCivBonus.RegimentsLimit = (int) value;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("RegimentsLimit") + ": ";
    }

    @Override
    public String getStringRight() {
        // The display formats the float value with a scale of 1 and no percent sign, not the
        // truncated int that updateCiv stores.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 1);
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.regimentsLimit;
    }
}
