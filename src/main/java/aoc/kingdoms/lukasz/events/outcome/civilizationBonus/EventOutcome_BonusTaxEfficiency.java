/*
 * Applies a temporary tax-efficiency bonus to a civilization through the shared temporary-bonus
 * mechanism, and provides the display strings and icon for the outcome. updateCiv stores the raw
 * value with an expiry turn computed from the duration in years. The duration line also marks the
 * effect as a civilization bonus.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusTaxEfficiency extends EventOutcome{

    public float value = 0;
    
    public EventOutcome_BonusTaxEfficiency(float value){
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Stored unscaled, unlike siege effectiveness and war score cost, which divide by 100
            // before storing.
            nCivBonus.TaxEfficiency = value;
            // With bonus_duration 3 the bonus lasts until TURN_ID + 1095.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
            
        } catch (Exception ex) {
            // Exceptions are logged and swallowed, so the event continues even if the civ lookup
            // fails.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("TaxEfficiency") + ": ";
    }
    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
    }
    @Override
    public String getStringRight2(int bonus_duration) {
        // The duration text is joined by a comma to a localized civilization-bonus label.
        return Game.lang.get("YearsX", bonus_duration) + ", " + Game.lang.get("CivilizationBonus");
    }

    @Override
    public int getImage() {
        return Images.tax;
    }
    
    
    
}
