/*
 * Passes while a civilization has built fewer military buildings than a threshold. The count comes
 * from the civ's eventsData2, and the text shows the threshold with the player's current count.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_Buildings_ConstructedMilitaryBelow extends EventTrigger_Value {

    public int value;

    public EventTrigger_Buildings_ConstructedMilitaryBelow(int value) {
        this.value = value;
    }

    @Override
    public boolean outCondition(int iCivID, int iProvinceID) {
        // Strict comparison: with value 3, a count of 2 passes and a count of 3 fails, and
        // iProvinceID is ignored.
        return Game.getCiv(iCivID).eventsData2.getMilitaryBuildingsConstructed() < value;
    }

    @Override
    public String getText() {
        return Game.lang.get("MilitaryBuildingsConstructed") + " < ";
    }

    @Override
    public String getText2() {
        return "" + CFG.getPrecision2(value, 100);
    }

    @Override
    public String getText3() {
        // Shows the player civ's count, not the civ being tested.
        return " [" + Game.lang.get("Currently") + ": " + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).eventsData2.getMilitaryBuildingsConstructed(), 1) + "]";
    }

    @Override
    public int getImage() {
        return Images.buildings;
    }
}
