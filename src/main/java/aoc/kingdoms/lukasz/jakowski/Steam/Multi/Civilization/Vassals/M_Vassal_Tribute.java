/*
 * Broadcasts and applies a vassal tribute level change as four ints: message type, vassal ID,
 * level and civ ID. readCommand reads the last three back in that order and applies them to the
 * civ's diplomacy.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_Vassal_Tribute {

    public static void serializeCommand(int vassalCivID, int level, int civID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.VASSAL_TRIBUTE_COMMAND.ordinal());
            buffer.putInt(vassalCivID);
            buffer.putInt(level);
            buffer.putInt(civID);
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
    
    /**
     * The buffer must be positioned after the message type int. Reading the three ints in any
     * order other than the one serializeCommand writes would swap the IDs and the level.
     */
    public static void readCommand(ByteBuffer buffer) {
        try {
            int vassalCivID = buffer.getInt();
            int level = buffer.getInt();
            int civID = buffer.getInt();
            Game.getCiv(civID).diplomacy.setVassal_TributeLevel(vassalCivID, level, civID, true);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
