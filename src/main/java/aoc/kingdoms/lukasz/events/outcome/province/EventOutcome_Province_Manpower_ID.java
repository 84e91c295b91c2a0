/*
 * Adds manpower to one province fixed in the event definition and then passes that province's
 * owning civilization to the turn thread's max-manpower update. The province name shown on the
 * outcome line comes from the same stored ID.
 */
package aoc.kingdoms.lukasz.events.outcome.province;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

public class EventOutcome_Province_Manpower_ID extends EventOutcome{
    
    /**
     * Target province from the event, used instead of the argument given to updateProvince.
     */
    public int provID = 0;
    /**
     * Added to the province's current manpower with no scaling.
     */
    public float value = 0;
    
    public EventOutcome_Province_Manpower_ID(int provID, float value){
        this.provID = provID;
        this.value = value;
    }

    @Override
    public void updateProvince(int iProvinceID) {
        try {
            // A value of 500 on a province holding 1000 leaves it at 1500.
            Game.getProvince(provID).setManpower(Game.getProvince(provID).getManpower() + value);
            // Called after the change, with the owner read at that moment.
            Game.gameThreadTurns.addCivUpdateMaxManpower(Game.getProvince(provID).getCivID());
            
        } catch (Exception ex) {
            // Errors are logged; if setManpower throws, the owner is not passed on.
            CFG.exceptionStack(ex);
        }
    }
    
    @Override
    public String getStringLeft() {
        return Game.lang.get("LocalManpower") + ": ";
    }
    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }
    @Override
    public String getStringRight2(int bonus_duration) {
        try{
            return Game.getProvince(provID).getProvinceName();
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
        // Null return when the province lookup fails.
        return null;
    }

    @Override
    public int getImage() {
        return Game_Calendar.IMG_MANPOWER;
    }
    
    
}
