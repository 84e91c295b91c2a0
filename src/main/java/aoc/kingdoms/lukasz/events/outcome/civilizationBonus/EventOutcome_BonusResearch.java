package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

/**
 * Grants a civilization a temporary percentage change to research for a number of years, and
 * provides the label, signed percentage, duration text and technology icon that describe it.
 * updateCiv builds a new CivilizationBonuses holding the undivided value and an expiry turn, then
 * adds it to the civilization.
 */
public class EventOutcome_BonusResearch extends EventOutcome {
    public float value;

    public EventOutcome_BonusResearch(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            nCivBonus.Research = value;
            // A duration of 5 gives an expiry of TURN_ID + 1825.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("Research") + ": ";
    }

    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        // The text lists the years, then a comma, then the localized CivilizationBonus label.
        return Game.lang.get("YearsX", bonus_duration) + ", " + Game.lang.get("CivilizationBonus");
    }

    @Override
    public int getImage() {
        return Game_Calendar.IMG_TECHNOLOGY;
    }
}
