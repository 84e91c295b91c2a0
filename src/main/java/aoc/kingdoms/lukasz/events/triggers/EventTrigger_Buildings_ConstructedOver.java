/*
 * Passes once a civilization's total count of constructed buildings exceeds a threshold. The count
 * comes from eventsData2, and the text shows the threshold with the player's count.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_Buildings_ConstructedOver extends EventTrigger_Value {

    public int value;

    public EventTrigger_Buildings_ConstructedOver(int value) {
        this.value = value;
    }

    @Override
    public boolean outCondition(int iCivID, int iProvinceID) {
        // Strictly greater, so equal counts fail: value 10 needs at least 11, and iProvinceID is
        // ignored.
        return Game.getCiv(iCivID).eventsData2.getBuildingsConstructed() > value;
    }

    @Override
    public String getText() {
        return Game.lang.get("BuildingsConstructed") + " > ";
    }

    @Override
    public String getText2() {
        return "" + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getText3() {
        // Reports the player's count, not the tested civ's.
        return " [" + Game.lang.get("Currently") + ": " + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).eventsData2.getBuildingsConstructed(), 1) + "]";
    }

    @Override
    public int getImage() {
        return Images.buildings;
    }
}
