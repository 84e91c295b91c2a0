/*
 * Sends and handles the command that a civilization's advisor has died, carried as a message-type
 * int plus the civilization ID and slot index.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_AdvisorDied {
    public static void serializeCommand(int civID, int advisorTypeID) {
        try {
            // Twelve bytes hold exactly the three ints, and flip makes them readable for sending.
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.ADVISOR_DIED_COMMAND.ordinal());
            buffer.putInt(civID);
            buffer.putInt(advisorTypeID);
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readCommand(ByteBuffer buffer) {
        try {
            // The buffer must already be past the message type. The two ints are read in send
            // order and passed to advisorDied with true.
            int civID = buffer.getInt();
            int advisorTypeID = buffer.getInt();
            Game.advisorManager.advisorDied(civID, advisorTypeID, true);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
