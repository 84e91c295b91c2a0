/*
 * Grants a civilization a temporary percentage bonus to monthly legacy for a number of years, and
 * describes it with a label, a signed percent, duration text and an icon. The value is kept as a
 * whole-number percent and converted only when updateCiv builds the bonus.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusMonthlyLegacyPerc extends EventOutcome {
    public float value;

    public EventOutcome_BonusMonthlyLegacyPerc(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Stored as a fraction, so a value of 15 becomes 0.15, while getStringRight still
            // formats the undivided 15 followed by a percent sign.
            nCivBonus.MonthlyLegacy_Percentage = value / 100f;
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
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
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
