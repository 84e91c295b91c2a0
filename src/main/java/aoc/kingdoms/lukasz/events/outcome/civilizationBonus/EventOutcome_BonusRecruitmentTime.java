package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

/**
 * Grants a civilization a temporary change to recruitment time for a number of years, and provides
 * the label, signed percentage, duration text and icon that describe it. updateCiv builds a new
 * CivilizationBonuses with the value and an expiry turn, then adds it to the civilization.
 */
public class EventOutcome_BonusRecruitmentTime extends EventOutcome {

    public float value;

    public EventOutcome_BonusRecruitmentTime(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Stored undivided, for example -20 stays -20, although it is displayed with a percent
            // sign.
            nCivBonus.RecruitmentTime = value;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("RecruitmentTime") + ": ";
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
        // The icon ID comes from Game_Calendar rather than Images, which is why Images is not
        // imported here.
        return Game_Calendar.IMG_MANPOWER_TIME;
    }
}
