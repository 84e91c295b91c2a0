package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

/**
 * Grants a civilization a temporary flat bonus to research per month for a number of years, and
 * provides the label, signed number, duration text and technology icon shown for it. updateCiv
 * stores the value undivided in a new CivilizationBonuses together with an expiry turn.
 */
public class EventOutcome_BonusResearchPoints extends EventOutcome {
    public float value;

    public EventOutcome_BonusResearchPoints(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            nCivBonus.ResearchPoints = value;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("ResearchPerMonth") + ": ";
    }

    @Override
    public String getStringRight() {
        // The value is shown as a plain number with no percent sign, which matches the undivided
        // flat value stored by updateCiv.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Game_Calendar.IMG_TECHNOLOGY;
    }
}
