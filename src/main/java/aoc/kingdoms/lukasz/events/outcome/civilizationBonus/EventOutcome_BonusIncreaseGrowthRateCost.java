/*
 * Turns an event outcome into a temporary change to a civilization's growth-rate cost, and
 * supplies the label, signed value, duration text and icon that present it. The percentage given
 * to the constructor is kept for display. updateCiv stores one hundredth of it in a new bonus and
 * attaches that bonus with an expiry turn.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusIncreaseGrowthRateCost extends EventOutcome {
    public float value;
    public EventOutcome_BonusIncreaseGrowthRateCost(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // A value of 15 is stored as 0.15 here, while getStringRight still formats the
            // undivided 15.
            nCivBonus.IncreaseGrowthRateCost = value / 100.0f;
            // Each year of duration counts as 365 turns, so bonus_duration 2 at TURN_ID 1000
            // expires at 1730.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("IncreaseGrowthRateCost") + ": ";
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
        return Images.populationUp;
    }
}
