package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * Grants a civilization a temporary change to army recruitment cost for a number of years, and
 * describes it with a label, signed percentage, duration text and gold icon. updateCiv stores the
 * undivided value in a new CivilizationBonuses together with an expiry turn, and passes it to the
 * civilization.
 */
public class EventOutcome_BonusRecruitArmyCost extends EventOutcome {

    public float value;

    public EventOutcome_BonusRecruitArmyCost(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            nCivBonus.RecruitArmyCost = value;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("ArmyRecruitmentCost") + ": ";
    }

    @Override
    public String getStringRight() {
        // A "+" is prefixed only when the value is above zero, so a cost reduction such as -10
        // relies on the formatted number for its sign.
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
