package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

/**
 * Grants a civilization a temporary percentage bonus to reinforcement speed for a number of years,
 * and provides the label, signed percent, duration text and icon shown for it. The value is kept
 * as a whole-number percent and converted when updateCiv builds a new CivilizationBonuses with an
 * expiry turn.
 */
public class EventOutcome_BonusReinforcementSpeed extends EventOutcome {
    public float value;

    public EventOutcome_BonusReinforcementSpeed(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Converted to a fraction, so 25 is stored as 0.25, while getStringRight formats the
            // undivided 25 followed by a percent sign.
            nCivBonus.ReinforcementSpeed = value / 100f;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("ReinforcementSpeed") + ": ";
    }

    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Game_Calendar.IMG_MANPOWER_TIME;
    }
}
