/*
 * Applies a fixed change to the tax efficiency of a civilization's capital province and describes
 * that change for display. updateCiv reads the capital province ID from the civ, adds value to
 * that province's current tax efficiency, and then refreshes the province income and the civ's
 * monthly total in that order. The text methods build a label, a signed amount and the player's
 * capital name.
 */
package aoc.kingdoms.lukasz.events.outcome.province;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_Province_TaxEfficiency_Capital extends EventOutcome {

    /**
     * Amount added to the capital's tax efficiency, and negative values lower it.
     */
    public float value;

    public EventOutcome_Province_TaxEfficiency_Capital(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            // The capital is looked up again on each call, so the change lands on whichever
            // province is the capital when the outcome fires, and any failure is logged rather
            // than thrown.
            Game.getProvince(Game.getCiv(iCivID).getCapitalProvinceID())
                    .setTaxEfficiency(Game.getProvince(Game.getCiv(iCivID).getCapitalProvinceID()).getTaxEfficiency() + value);
            // Income is recomputed after the new efficiency is set, and the civ total follows so
            // it can include the refreshed province income.
            Game.getProvince(Game.getCiv(iCivID).getCapitalProvinceID()).updateProvinceIncome();
            Game.getCiv(iCivID).updateTotalIncomePerMonth();
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("TaxEfficiency") + ": ";
    }

    @Override
    public String getStringRight() {
        // A "+" is added only for positive values, so zero and negative amounts get no added sign.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        try {
            // Names the player's capital, not that of the iCivID passed to updateCiv, and yields
            // null if the lookup throws.
            return Game.getProvince(Game.getCiv(Game.player.iCivID).getCapitalProvinceID()).getProvinceName();
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
        return null;
    }

    @Override
    public int getImage() {
        return Images.tax;
    }

}
