/*
 * Changes the devastation of one fixed province named in the event, whichever province the outcome
 * is triggered for, and shows that province's name on the outcome line. The change is permanent
 * and added to the current devastation.
 */
package aoc.kingdoms.lukasz.events.outcome.province;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_Province_Devastation_ID extends EventOutcome{
    
    /**
     * Province ID given in the event definition; it takes precedence over the argument passed to
     * updateProvince.
     */
    public int provID = 0;
    public float value = 0;
    
    public EventOutcome_Province_Devastation_ID(int provID, float value){
        this.provID = provID;
        // The change, in percentage points of devastation.
        this.value = value;
    }

    @Override
    public void updateProvince(int iProvinceID) {
        try {
            // Read-modify-write on the same province: value 5 adds 0.05 to the current
            // devastation.
            Game.getProvince(provID).setDevastation(Game.getProvince(provID).getDevastation() + value / 100f);
            
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    
    @Override
    public String getStringLeft() {
        return Game.lang.get("Devastation") + ": ";
    }
    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
    }
    @Override
    public String getStringRight2(int bonus_duration) {
        // Returns null when provID does not resolve to a province, after logging the error.
        try{
            return Game.getProvince(provID).getProvinceName();
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
        return null;
    }

    @Override
    public int getImage() {
        return Images.devastation;
    }
    
    
}
