package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.map.civilization.Civilization;

import java.nio.ByteBuffer;

/** The upgrade of the military academy, read as M_UpgradeCapitalBuilding writes it. */
public class M_UpgradeMilitaryAcademy {
    /**
     * The message type has been read; civID is the next int.
     */
    public static void readRequestHost(ByteBuffer buffer) {
        M_UpgradeCapitalBuilding.readRequestHost(buffer, Civilization.MILITARY_ACADEMY);
    }
    /**
     * The host's command for the military academy.
     */
    public static void readCommand(ByteBuffer buffer) {
        M_UpgradeCapitalBuilding.readCommand(buffer, Civilization.MILITARY_ACADEMY);
    }
}
