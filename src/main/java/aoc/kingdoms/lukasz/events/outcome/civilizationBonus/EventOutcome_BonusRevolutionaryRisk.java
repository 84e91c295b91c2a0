package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * Grants a civilization a temporary change to revolutionary risk for a number of years, and
 * provides the label, signed percentage, duration text and icon used to show it. updateCiv fills a
 * new CivilizationBonuses with the undivided value and an expiry turn, then hands it to the
 * civilization.
 */
public class EventOutcome_BonusRevolutionaryRisk extends EventOutcome {
    public float value;

    public EventOutcome_BonusRevolutionaryRisk(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            nCivBonus.RevolutionaryRisk = value;
            // The expiry is computed in int arithmetic as 365 turns per year of duration.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // Errors are logged through CFG.exceptionStack and not rethrown, so the outcome is
            // skipped and the caller continues.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("RevolutionaryRisk") + ": ";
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
        return Images.revolutionRisk;
    }
}
