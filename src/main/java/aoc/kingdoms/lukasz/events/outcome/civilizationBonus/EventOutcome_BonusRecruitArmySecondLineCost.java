package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * Grants a civilization a temporary change to second-line army recruitment cost for a number of
 * years, and provides the label, signed percentage, duration text and gold icon shown for it.
 * updateCiv fills a new CivilizationBonuses with the undivided value and an expiry turn.
 */
public class EventOutcome_BonusRecruitArmySecondLineCost extends EventOutcome {

    public float value;

    public EventOutcome_BonusRecruitArmySecondLineCost(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            nCivBonus.RecruitArmySecondLineCost = value;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            // The bonus is added only after both fields are set; if Game.getCiv or the add throws,
            // the catch below logs the error and no bonus is applied.
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("SecondLineArmyRecruitmentCost") + ": ";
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
