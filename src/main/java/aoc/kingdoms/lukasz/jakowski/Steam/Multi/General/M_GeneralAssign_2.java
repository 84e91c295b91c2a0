/*
 * Sends the same assign-general fields as M_GeneralAssign under its own message type, with a
 * trailing boolean. On receipt the command is applied through
 * ButtonArmyGeneral_Assign.assignGeneral instead of through the civ object. Writer and reader must
 * keep the field order identical (int, string, string, int, boolean), because adding or moving a
 * field on one side only shifts every later read. Errors are logged through CFG.exceptionStack.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyGeneral_Assign;

import java.nio.ByteBuffer;

public class M_GeneralAssign_2 {
//============================================================================================================================================
    public static void serializeCommand(int provinceID, String key, String playerKey, int civID, boolean single)
    {
        try {
            ByteBuffer buf = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buf.putInt(M_MessageType.GENERAL_ASSIGN_COMMAND_2.ordinal());
            buf.putInt(provinceID);
            M_Helper.writeStringToBuffer(buf, key);
            M_Helper.writeStringToBuffer(buf, playerKey);
            buf.putInt(civID);
            // Written through M_Helper rather than a raw put, so M_Helper.readBoolean on the
            // receiving side is the matching read.
            M_Helper.putBoolean(buf, single);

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
            boolean single = M_Helper.readBoolean(buffer);
            // The arguments are reordered here from wire order, and the final true is passed on
            // every received command.
            ButtonArmyGeneral_Assign.assignGeneral(civID, playerKey, single, provinceID, key, true);
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
    }
//============================================================================================================================================


}
