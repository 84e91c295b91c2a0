/*
 * Passes while a civilization's capital level is below a threshold. The level comes from the civ,
 * and the text shows the threshold and the player's current capital level.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivCapitalCityBelow extends EventTrigger_Value {

    public int value;

    public EventTrigger_CivCapitalCityBelow(int value) {
        this.value = value;
    }

    @Override
    public boolean outCondition(int iCivID, int iProvinceID) {
        // Strict comparison: value 3 passes for levels 2 and below and fails at 3, and iProvinceID
        // is unused.
        return Game.getCiv(iCivID).getCapitalLevel() < value;
    }

    @Override
    public String getText() {
        return Game.lang.get("CapitalCity") + ", " + Game.lang.get("Level") + " < ";
    }

    @Override
    public String getText2() {
        return "" + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getText3() {
        // Level shown is the player civ's, independent of the civ tested.
        return " [" + Game.lang.get("Currently") + ": " + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).getCapitalLevel(), 1) + "]";
    }

    @Override
    public int getImage() {
        return Images.capital;
    }
}
