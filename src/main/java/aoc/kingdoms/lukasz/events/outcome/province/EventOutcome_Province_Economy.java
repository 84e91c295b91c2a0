/*
 * Permanently changes the economy of the province the event fires on, then refreshes that
 * province's derived data and its owner's monthly income. For display it names the province stored
 * as the player's current event province, not the one passed to updateProvince.
 */
package aoc.kingdoms.lukasz.events.outcome.province;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

public class EventOutcome_Province_Economy extends EventOutcome{
    
    /**
     * Added directly to the province economy with no scaling.
     */
    public float value = 0;
    
    public EventOutcome_Province_Economy(float value){
        this.value = value;
    }

    @Override
    public void updateProvince(int iProvinceID) {
        try {
            // With value 2 and a current economy of 5, the province ends at 7.
            Game.getProvince(iProvinceID).setEconomy(Game.getProvince(iProvinceID).getEconomy() + value);
            // Runs after the new economy is set so the recalculation uses it.
            Game.getProvince(iProvinceID).updateAfterEconomyChange();
            // The owner is looked up after the change, and its income total is recomputed last
            // because it depends on the province values just updated.
            Game.getCiv(Game.getProvince(iProvinceID).getCivID()).updateTotalIncomePerMonth();
            
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    
    @Override
    public String getStringLeft() {
        return Game.lang.get("Economy") + ": ";
    }
    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }
    @Override
    public String getStringRight2(int bonus_duration) {
        try{
            // Names the province via the player's eventProvinceID, so this text follows the
            // player's event province, not bonus_duration or any argument.
            return Game.getProvince(Game.getCiv(Game.player.iCivID).eventProvinceID).getProvinceName();
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
        // Null is returned only when the lookup threw and was logged.
        return null;
    }

    @Override
    public int getImage() {
        return Game_Calendar.IMG_ECONOMY;
    }
    
    
}
