/*
 * Sets a civilization's gold to the float the host sent, reading a civilization id and then the
 * float after the message type.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import java.nio.ByteBuffer;

/** A civilization's treasury as the host has it (CIV_GOLD_UPDATE). */
public class M_Gold {
    public static void readCommand(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            float gold = buffer.getFloat();

            // The received value replaces the local one rather than being added to it.
            Game.getCiv(civID).fGold = gold;
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
