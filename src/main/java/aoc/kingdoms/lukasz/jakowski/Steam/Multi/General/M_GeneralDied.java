/*
 * Broadcasts and replays a general's death during a multiplayer game. serializeCommand writes the
 * message type, the province ID, the general's key and the civ ID. readCommand reads the province,
 * key and civ back in that order and hands them to GameThread_Turns.generalDied_Multi. Failures in
 * either method are logged through CFG.exceptionStack and the command is dropped.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.GameThreads.GameThread_Turns;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_GeneralDied {
//============================================================================================================================================
    public static void serializeCommand(int provinceID, String generalKey, int civID)
    {
        try {
            ByteBuffer buf = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buf.putInt(M_MessageType.GENERAL_DIED_COMMAND.ordinal());
            buf.putInt(provinceID);
            M_Helper.writeStringToBuffer(buf, generalKey);
            buf.putInt(civID);

            // flip sets the limit to the bytes written and rewinds to zero, so only the filled
            // part of the BUFFER_SIZE allocation is sent.
            buf.flip();

            SteamMultiManager.sendDataToPlayers_Command(buf);
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
    }
//============================================================================================================================================
    public static void readCommand(ByteBuffer buf)
    {
        try {
            int provinceID = buf.getInt();
            String key = M_Helper.readStringFromBuffer(buf);
            // civID sits after the string on the wire, so it can only be read once the key's bytes
            // have been consumed.
            int civID = buf.getInt();
            GameThread_Turns.generalDied_Multi(provinceID, key, civID);
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
    }
//============================================================================================================================================
}
