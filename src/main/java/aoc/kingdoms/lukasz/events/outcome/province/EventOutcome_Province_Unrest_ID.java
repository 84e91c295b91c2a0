/*
 * Adds a fixed amount to the revolutionary risk of one province chosen by ID when the outcome is
 * created, and describes it for display. updateProvince ignores its argument and always changes
 * provID, and the text shows that same province's name.
 */
package aoc.kingdoms.lukasz.events.outcome.province;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_Province_Unrest_ID extends EventOutcome {

    /**
     * Target province, fixed at construction and used by both the update and the display name.
     */
    public int provID;
    public float value;

    public EventOutcome_Province_Unrest_ID(int provID, float value) {
        this.provID = provID;
        this.value = value;
    }

    @Override
    public void updateProvince(int iProvinceID) {
        try {
            // Sum of current risk and value is written back, so provID 12 at risk 3 with value 2
            // ends at 5, and a bad ID only logs an exception.
            Game.getProvince(provID).setRevulutionaryRisk(Game.getProvince(provID).getRevulutionaryRisk() + value);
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
            // Returns null when the province lookup throws.
            return Game.getProvince(provID).getProvinceName();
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
