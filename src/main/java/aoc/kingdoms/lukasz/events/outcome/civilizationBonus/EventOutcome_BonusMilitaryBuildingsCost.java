/*
 * Gives a civilization a time-limited change to the cost of military buildings from an event
 * outcome, and provides the label, signed percentage, duration and construction icon for display.
 * updateCiv puts one hundredth of the value into a new bonus, sets its expiry turn and attaches it
 * to the civilization.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusMilitaryBuildingsCost extends EventOutcome {
    public float value;
    public EventOutcome_BonusMilitaryBuildingsCost(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // A value of -15 is stored as -0.15, while the display keeps -15%.
            nCivBonus.MilitaryBuildingsCost = value / 100.0f;
            // One year from turn 730 ends at turn 1095.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + (bonus_duration * 365);
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            // Any exception is reported here and the caller continues.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("MilitaryBuildingsCost") + ": ";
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
        return Images.construction;
    }
}
