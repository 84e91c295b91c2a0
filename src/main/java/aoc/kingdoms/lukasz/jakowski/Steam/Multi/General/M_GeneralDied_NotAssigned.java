/*
 * Sends and applies the death of a general identified only by civ ID and the general's key. The
 * payload is the type int, civID, then the key string. readCommand reads civID and the key back
 * and calls generalDied_NotAssigned_Multi on the matching civ. Exceptions are logged and the
 * command is skipped.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_GeneralDied_NotAssigned {
//============================================================================================================================================
    public static void serializeCommand(int civID, String generalKey)
    {
        try {
            ByteBuffer buf = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buf.putInt(M_MessageType.GENERAL_DIED_NOT_ASSIGNED_COMMAND.ordinal());
            // Unlike M_GeneralDied, civID leads here and there is no province ID, so the two
            // readers cannot be swapped for each other.
            buf.putInt(civID);
            M_Helper.writeStringToBuffer(buf, generalKey);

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
            int civID = buf.getInt();
            String generalKey = M_Helper.readStringFromBuffer(buf);
            // The key is read before the civ is looked up, so the buffer is fully consumed even if
            // the lookup or the call fails.
            Game.getCiv(civID).generalDied_NotAssigned_Multi(generalKey);
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
    }
//============================================================================================================================================

}
