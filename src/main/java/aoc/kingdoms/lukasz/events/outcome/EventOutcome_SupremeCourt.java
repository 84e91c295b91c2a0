/*
 * Shifts a civilization's supreme court level by a fixed amount and labels the change with a
 * signed number for display.
 */
package aoc.kingdoms.lukasz.events.outcome;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_SupremeCourt extends EventOutcome {

    public int value;

    public EventOutcome_SupremeCourt(int value){
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            // The result floors at zero; for example, level 1 with value -3 becomes 0.
            Game.getCiv(iCivID).setSupremeCourtLevel( Math.max(0,Game.getCiv(iCivID).getSupremeCourtLevel() + value) );
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("SupremeCourt")+": ";
    }

    @Override
    public String getStringRight() {
        // Positive values get an explicit plus sign; the divisor of 1 leaves the value unscaled.
        return (value>0 ? "+" : "") + CFG.getPrecision2(value, 1);
    }

    @Override
    public int getImage() {
        return Images.supremeCourt;
    }
}
