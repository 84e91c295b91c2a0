/*
 * Grants a civilization legacy equal to a multiple of its own monthly legacy gain. value is the
 * multiplier, and the displayed amount uses the player's monthly rate.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_Legacy_Monthly extends EventOutcome {

    /**
     * Multiplier on monthly legacy, so 1.5 with 4 per month adds 6.
     */
    public float value;

    public EventOutcome_Legacy_Monthly(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            // Amount is computed from the civ's rate at the moment the outcome fires.
            Game.getCiv(iCivID).addLegacy(Game.getCiv(iCivID).getLegacyPerMonth() * value);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("Legacy") + ": ";
    }

    @Override
    public String getStringRight() {
        // The sign is chosen from value alone, while the number shown is the player's monthly
        // legacy scaled by value.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).getLegacyPerMonth() * value, 100);
    }

    @Override
    public int getImage() {
        return Images.legacy;
    }

}
