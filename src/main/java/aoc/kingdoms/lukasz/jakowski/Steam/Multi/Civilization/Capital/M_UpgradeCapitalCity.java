package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.map.civilization.Civilization;

import java.nio.ByteBuffer;

/** The upgrade of the capital city, read as M_UpgradeCapitalBuilding writes it. */
public class M_UpgradeCapitalCity {
    /**
     * The message type has been read; civID is the next int.
     */
    public static void readRequestHost(ByteBuffer buffer) {
        M_UpgradeCapitalBuilding.readRequestHost(buffer, Civilization.CAPITAL_CITY);
    }
    /**
     * The host's command for the capital city.
     */
    public static void readCommand(ByteBuffer buffer) {
        M_UpgradeCapitalBuilding.readCommand(buffer, Civilization.CAPITAL_CITY);
    }
}
