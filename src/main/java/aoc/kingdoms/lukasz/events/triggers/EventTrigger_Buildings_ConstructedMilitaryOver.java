/*
 * Passes once a civilization has built more military buildings than a threshold. The count comes
 * from eventsData2, and the text shows the threshold and the player's count.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_Buildings_ConstructedMilitaryOver extends EventTrigger_Value {

    public int value;

    public EventTrigger_Buildings_ConstructedMilitaryOver(int value) {
        this.value = value;
    }

    @Override
    public boolean outCondition(int iCivID, int iProvinceID) {
        // Strictly greater: with value 3, a count of 4 passes and a count of 3 fails, and
        // iProvinceID is unused.
        return Game.getCiv(iCivID).eventsData2.getMilitaryBuildingsConstructed() > value;
    }

    @Override
    public String getText() {
        return Game.lang.get("MilitaryBuildingsConstructed") + " > ";
    }

    @Override
    public String getText2() {
        return "" + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getText3() {
        // Current count shown is always the player civ's.
        return " [" + Game.lang.get("Currently") + ": " + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).eventsData2.getMilitaryBuildingsConstructed(), 1) + "]";
    }

    @Override
    public int getImage() {
        return Images.buildings;
    }
}
