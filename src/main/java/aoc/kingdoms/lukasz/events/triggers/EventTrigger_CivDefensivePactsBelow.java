/*
 * Passes while a civilization holds fewer defensive pacts than a threshold. The count is the size
 * of the civ's defensivePact collection, and the text shows the threshold with the player's count.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_CivDefensivePactsBelow extends EventTrigger_Value {

    public int value;

    public EventTrigger_CivDefensivePactsBelow(int value) {
        this.value = value;
    }

    @Override
    public boolean outCondition(int iCivID, int iProvinceID) {
        // Strict comparison: value 1 passes only with no pacts, and value 0 can never pass.
        return Game.getCiv(iCivID).diplomacy.defensivePact.size() < value;
    }

    @Override
    public String getText() {
        return Game.lang.get("DefensivePacts") + " < ";
    }

    @Override
    public String getText2() {
        return "" + CFG.getPrecision2(value, 1);
    }

    @Override
    public String getText3() {
        // Count shown is the player's, not the tested civ's.
        return " [" + Game.lang.get("Currently") + ": " + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).diplomacy.defensivePact.size(), 1) + "]";
    }

    @Override
    public int getImage() {
        return Images.defensivePact;
    }

}
