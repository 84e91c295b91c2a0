/*
 * Applies a temporary maintenance-cost modifier to a civilization through an event outcome, and
 * describes it with a label, a signed number, a duration and a gold icon. updateCiv stores the
 * constructor's value unscaled and gives the bonus an expiry turn 365 turns per year ahead. The
 * display omits the percent sign that most sibling outcomes append.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusMaintenanceCost extends EventOutcome {
    public float value;
    public EventOutcome_BonusMaintenanceCost(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // No division: a value of 0.5 is stored as 0.5.
            nCivBonus.MaintenanceCost = value;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("MaintenanceCost") + ": ";
    }

    @Override
    public String getStringRight() {
        // A plus sign is added only for values above zero.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        return  Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.gold;
    }
}
