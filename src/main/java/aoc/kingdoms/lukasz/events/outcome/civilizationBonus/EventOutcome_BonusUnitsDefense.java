/*
 * Applies a temporary flat unit-defense bonus to a civilization and provides its label, signed
 * amount, duration and icon. Like the attack outcome, it truncates the event value to an int, sets
 * an expiry turn from the duration in years, and registers the record as a temporary bonus.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusUnitsDefense extends EventOutcome{

    /**
     * Fractional parts are dropped when applied; a value of 0.9 has no effect on defense.
     */
    public float value = 0;
    
    public EventOutcome_BonusUnitsDefense(float value){
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Truncation toward zero: 3.9 gives 3 and -0.5 gives 0.
            nCivBonus.UnitsDefense = (int)value;
            // A bonus_duration of 0 makes the expiry equal to the current TURN_ID.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
            
        } catch (Exception ex) {
            // Errors are logged here rather than propagated to the event system.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("UnitsDefense") + ": ";
    }
    @Override
    public String getStringRight() {
        // Positive values get a leading "+"; zero is shown with no sign.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 1);
    }
    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.defense;
    }
    
    
    
}
