/*
 * Tests whether two civilizations, named by tag strings, are at war with each other. Both tags are
 * resolved to IDs on every check, and the civ and province arguments play no part.
 */
package aoc.kingdoms.lukasz.events.triggers;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.textures.Images;

public class EventTrigger_AreAtWar extends EventTrigger_Value {

    /**
     * Civ tags resolved through Game.getCivID and shown through Game.lang.getCiv.
     */
    public String civA, civB;

    public EventTrigger_AreAtWar(String civA, String civB) {
        this.civA = civA;
        this.civB = civB;
    }

    @Override
    public boolean outCondition(int iCivID, int iProvinceID) {
        int idA = Game.getCivID(civA);
        int idB = Game.getCivID(civB);
        // An ID of zero or below from either lookup makes the condition false without asking
        // DiplomacyManager.
        if (idA > 0 && idB > 0) {
            return DiplomacyManager.isAtWar(idA, idB);
        } else {
            return false;
        }
    }

    @Override
    public String getText() {
        return Game.lang.get("AtWar");
    }

    @Override
    public String getText2() {
        return " " + Game.lang.getCiv(civA) + " - " + Game.lang.getCiv(civB);
    }

    @Override
    public String getText3() {
        // Empty, since this trigger has no current-value suffix.
        return "";
    }

    @Override
    public int getImage() {
        return Images.war;
    }

}
