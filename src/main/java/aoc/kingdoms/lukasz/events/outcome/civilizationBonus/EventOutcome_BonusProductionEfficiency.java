/*
 * Grants a civilization a temporary production efficiency bonus that lasts a number of years,
 * along with the label, signed percentage, duration text and goods icon used to show it. Each call
 * to updateCiv creates a new CivilizationBonuses object, fills in the value and expiry turn, and
 * hands it to the civilization returned by Game.getCiv.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusProductionEfficiency extends EventOutcome {
    public float value;

    public EventOutcome_BonusProductionEfficiency(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // The value is stored undivided, so 10 stays 10 even though the display text adds a
            // percent sign.
            nCivBonus.ProductionEfficiency = value;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // Any exception, such as one from the civilization lookup, is passed to
            // CFG.exceptionStack and not rethrown, so the bonus is skipped.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("ProductionEfficiency") + ": ";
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
        return Images.goods;
    }
}
