/*
 * Broadcasts the end of a rivalry straight to players as a 12-byte packet of type, from civ and to
 * civ. readCommand passes the two IDs to InGame_Rivals_End.endRivalry.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_Rivals_End;

import java.nio.ByteBuffer;

public class M_RivalsEnd_Player {

    public static void serializeCommand(int fromCivID, int toCivID) {
        try {
            // The 12 bytes exactly fit three ints. The packet goes to players with
            // sendDataToPlayers_Command, with no host request step in this class.
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.DIPLOMACY_RIVALS_END_COMMAND.ordinal());
            buffer.putInt(fromCivID);
            buffer.putInt(toCivID);
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readCommand(ByteBuffer buffer) {
        try {
            int fromCivID = buffer.getInt();
            int toCivID = buffer.getInt();
            InGame_Rivals_End.endRivalry(fromCivID, toCivID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
