/*
 * Gives a civilization a time-limited tax-efficiency-cost modifier from an event outcome, and
 * describes it with a label, a signed percentage, a duration and a tax icon. updateCiv builds a
 * new bonus carrying only this field plus an expiry turn and attaches it to the civilization. The
 * stored amount is the constructor value divided by 100.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusIncreaseTaxEfficiencyCost extends EventOutcome {
    public float value;
    public EventOutcome_BonusIncreaseTaxEfficiencyCost(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // For example, -20 becomes -0.2 in the bonus, while the display keeps -20.
            nCivBonus.IncreaseTaxEfficiencyCost = value / 100.0f;
            // The expiry is reckoned in turns at 365 per year of duration.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("IncreaseTaxEfficiencyCost") + ": ";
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
        return Images.taxUp;
    }
}
