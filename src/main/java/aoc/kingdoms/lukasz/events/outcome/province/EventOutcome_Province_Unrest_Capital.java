/*
 * Adds a fixed amount to the revolutionary risk of a civilization's capital province and describes
 * that change for display. updateCiv resolves the capital from the civ each time it runs, and the
 * text methods give a label, a signed amount and the player's capital name. Unlike the tax
 * efficiency outcome, no income or total is recomputed after the change.
 */
package aoc.kingdoms.lukasz.events.outcome.province;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_Province_Unrest_Capital extends EventOutcome {

    public float value;

    public EventOutcome_Province_Unrest_Capital(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            // Capital ID is read twice from the same civ, once for the read and once for the
            // write, and any failure is logged and swallowed.
            Game.getProvince(Game.getCiv(iCivID).getCapitalProvinceID())
                    .setRevulutionaryRisk(Game.getProvince(Game.getCiv(iCivID).getCapitalProvinceID()).getRevulutionaryRisk() + value);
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
        // Positive values get a leading "+", while zero and negative ones get no added sign.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        try {
            // Shows the player's capital name, whatever civ updateCiv was given, and returns null
            // on failure.
            return Game.getProvince(Game.getCiv(Game.player.iCivID).getCapitalProvinceID()).getProvinceName();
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
