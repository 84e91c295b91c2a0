/*
 * Sends and applies the multiplayer command that puts a general on an army. serializeCommand packs
 * a message-type int, the province ID, two strings and the civ ID into a direct buffer and hands
 * it to SteamMultiManager for the other players. readCommand unpacks the same fields in the same
 * order and passes them to the civ's assignGeneralToArmy_Multi. Any exception in either direction
 * goes to CFG.exceptionStack, and nothing is sent or applied.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_GeneralAssign {
//============================================================================================================================================
    public static void serializeCommand(int provinceID, String key, String playerKey, int civID)
    {
        try {
            ByteBuffer buf = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            // The type tag comes first so the receiver can route the packet. readCommand does not
            // read it back, so it expects the buffer to be already past this int.
            buf.putInt(M_MessageType.GENERAL_ASSIGN_COMMAND.ordinal());
            buf.putInt(provinceID);
            M_Helper.writeStringToBuffer(buf, key);
            M_Helper.writeStringToBuffer(buf, playerKey);
            buf.putInt(civID);
            buf.flip();

            SteamMultiManager.sendDataToPlayers_Command(buf);
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
    }
//============================================================================================================================================
    public static void readCommand(ByteBuffer buffer)
    {
        try {
            int provinceID = buffer.getInt();
            String key = M_Helper.readStringFromBuffer(buffer);
            String playerKey = M_Helper.readStringFromBuffer(buffer);
            int civID = buffer.getInt();
            Game.getCiv(civID).assignGeneralToArmy_Multi(provinceID, key, playerKey, civID);
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
    }
//============================================================================================================================================

}
