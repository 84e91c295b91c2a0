/*
 * Adds a fixed amount to the revolutionary risk of the province passed to updateProvince and
 * describes that change for display. The text methods give a label, a signed amount and the name
 * of the player civ's event province.
 */
package aoc.kingdoms.lukasz.events.outcome.province;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_Province_Unrest extends EventOutcome {

    public float value;

    public EventOutcome_Province_Unrest(float value) {
        this.value = value;
    }

    @Override
    public void updateProvince(int iProvinceID) {
        try {
            // Reads the current risk and writes back the sum, so a value of 5 on a province at 10
            // leaves it at 15, and errors are logged instead of thrown.
            Game.getProvince(iProvinceID).setRevulutionaryRisk(Game.getProvince(iProvinceID).getRevulutionaryRisk() + value);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("Unrest") + ": ";
    }

    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        try {
            // Uses the player civ's eventProvinceID rather than the updateProvince argument, and
            // returns null if the lookup fails.
            return Game.getProvince(Game.getCiv(Game.player.iCivID).eventProvinceID).getProvinceName();
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
        return null;
    }

    @Override
    public int getImage() {
        return Images.revolutionRisk;
    }

}
