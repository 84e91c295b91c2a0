/*
 * Grants a civilization a temporary siege-effectiveness bonus when an event outcome fires, and
 * supplies the label, signed value, duration text and icon used to display it. updateCiv builds a
 * fresh CivilizationBonuses record holding only this modifier plus an expiry turn, and hands it to
 * the civilization's temporary-bonus list.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusSiegeEffectiveness extends EventOutcome{

    /**
     * Percentage points as written in the event, e.g. 10 means ten percent; updateCiv divides it
     * by 100 before storing.
     */
    public float value = 0;
    
    public EventOutcome_BonusSiegeEffectiveness(float value){
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Scaled to a fraction, so a value of 10 is stored as 0.1.
            nCivBonus.SiegeEffectiveness = value / 100f;
            // Duration is in years at 365 turns each, so a 2-year bonus expires at TURN_ID + 730.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
            
        } catch (Exception ex) {
            // Any failure, such as an invalid civ ID, is logged here and not rethrown, so no bonus
            // is added.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("SiegeEffectiveness") + ": ";
    }
    @Override
    public String getStringRight() {
        // The "+" is prepended only for positive values; negative values carry their own sign from
        // the formatted number.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
    }
    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.siege;
    }
    
    
    
}
