/*
 * Gives a civilization a temporary flat change to unit attack and describes it for display. The
 * float from the event is truncated to an int before being stored in a new temporary
 * CivilizationBonuses entry that expires after the given number of years.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusUnitsAttack extends EventOutcome{

    /**
     * Kept as a float for display, while updateCiv applies only its integer part.
     */
    public float value = 0;
    
    public EventOutcome_BonusUnitsAttack(float value){
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // The cast truncates toward zero, so 2.7 becomes 2 and -1.5 becomes -1, while the
            // display text still formats the unrounded value.
            nCivBonus.UnitsAttack = (int)value;
            // Expiry turn: one year counts as 365 turns, so 1 year gives TURN_ID + 365.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
            
        } catch (Exception ex) {
            // On failure the error is logged and the bonus is silently skipped.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("UnitsAttack") + ": ";
    }
    @Override
    public String getStringRight() {
        // No "%" suffix because this is a flat amount, not a percentage.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 1);
    }
    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.attack;
    }
    
    
    
}
