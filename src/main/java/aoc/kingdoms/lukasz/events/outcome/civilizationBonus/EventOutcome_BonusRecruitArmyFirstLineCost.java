package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * Grants a civilization a temporary change to first-line army recruitment cost for a number of
 * years, and supplies the label, signed percentage, duration text and gold icon used to display
 * it. updateCiv builds a new CivilizationBonuses that holds only this value and an expiry turn.
 */
public class EventOutcome_BonusRecruitArmyFirstLineCost extends EventOutcome {

    public float value;

    public EventOutcome_BonusRecruitArmyFirstLineCost(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            nCivBonus.RecruitArmyFirstLineCost = value;
            // The expiry is 365 turns per year after the current turn, computed as an int, so a
            // duration of 1 yields TURN_ID + 365.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // Failures are logged through CFG.exceptionStack and not rethrown, so the bonus is not
            // added.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("FirstLineArmyRecruitmentCost") + ": ";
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
        return Images.gold;
    }
}
