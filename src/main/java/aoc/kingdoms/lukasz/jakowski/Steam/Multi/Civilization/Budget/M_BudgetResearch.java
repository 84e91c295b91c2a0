/*
 * Sends a civilization's research budget level to all players and applies a received one.
 * serializeCommand writes the message type ordinal, civ ID and level as three ints, and
 * readCommand reads the last two back and passes them to that civ's updateResearchLevel.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Budget;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_BudgetResearch {
    public static void serializeCommand(int civID, int level) {
        try {
            // 12 bytes hold exactly three 4-byte ints; without flip the buffer would report no
            // remaining bytes to send.
            ByteBuffer buffer = ByteBuffer.allocateDirect(12); // { messageType, civID, level };
            buffer.putInt(M_MessageType.BUDGET_RESEARCH.ordinal());//i
            buffer.putInt(civID);//i
            buffer.putInt(level);//i
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer) {
        try {
            // The buffer must already be past the message-type int; the ordinal is only meaningful
            // if sender and receiver share the same M_MessageType order.
            int civID = buffer.getInt();
            int level = buffer.getInt();

            Game.getCiv(civID).updateResearchLevel(level, true);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
