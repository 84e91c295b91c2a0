/*
 * Adds a temporary inflation modifier to a civilization from an event outcome, and describes it
 * with a label, a signed number and an icon. updateCiv stores one hundredth of the value and sets
 * the expiry at 365 turns per year. getStringRight shows the raw value with no percent sign.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusInflation extends EventOutcome {
    public float value;
    public EventOutcome_BonusInflation(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Stored as a fraction: 5 becomes 0.05.
            nCivBonus.Inflation = value / 100.0f;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("Inflation") + ": ";
    }

    @Override
    public String getStringRight() {
        // Only values above zero get a leading plus, so zero is shown without a sign.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }

    @Override
    public int getImage() {
        return Images.inflation;
    }
}
