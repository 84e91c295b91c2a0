/*
 * Adds a fixed amount of population to every province owned by a civilization, changing only the
 * portion of each province's population belonging to that civilization. It has no duration; the
 * outcome is shown as applying to all provinces.
 */
package aoc.kingdoms.lukasz.events.outcome.province;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_Province_Population_All extends EventOutcome{
    
    
    /**
     * Integer amount added to each owned province separately, not split across them.
     */
    public int value = 0;
    
    public EventOutcome_Province_Population_All(int value){
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            // The province count is re-read on each pass; with 3 provinces and value 100, the
            // civilization's own population rises by 300 in total.
            for(int i = 0; i < Game.getCiv(iCivID).getNumOfProvinces(); i++){
               // Only the share held by iCivID changes; other civilizations' population in the
               // same province is untouched.
               Game.getProvince(Game.getCiv(iCivID).getProvinceID(i)).setPopulationOfCivID(
                       iCivID, 
                       Game.getProvince(Game.getCiv(iCivID).getProvinceID(i)).getPopulationOfCivID(iCivID)
                       + value
                       );
           }
            
        } catch (Exception ex) {
            // If a lookup fails partway, provinces already updated keep their added population and
            // the rest are skipped.
            CFG.exceptionStack(ex);
        }
    }
    
    @Override
    public String getStringLeft() {
        return Game.lang.get("Population") + ": ";
    }
    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }
    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("AllProvinces");
    }

    @Override
    public int getImage() {
        return Images.population;
    }
    
    
}
