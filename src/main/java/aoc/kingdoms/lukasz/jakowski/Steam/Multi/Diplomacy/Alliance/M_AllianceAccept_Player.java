/*
 * Relays an accepted alliance offer to players. serializeCommand packs the message type and the
 * from and to civilization IDs into one 12-byte packet. On the receiving side, readCommand reads
 * the two IDs and passes them to DiplomacyManager.acceptAllianceOffer with true.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;

public class M_AllianceAccept_Player {

    public static void serializeCommand(int fromCivID, int toCivID){
        try{
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.DIPLOMACY_ALLIANCE_ACCEPT_PLAYER.ordinal());
            buffer.putInt(fromCivID);
            buffer.putInt(toCivID);
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        }catch(Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readCommand(ByteBuffer buffer){
        try{
            // The type int is not read here, so the buffer must already be positioned just past
            // it, with the two IDs in the order serializeCommand wrote them.
            int fromCivID = buffer.getInt();
            int toCivID = buffer.getInt();
            DiplomacyManager.acceptAllianceOffer(fromCivID, toCivID, true);
        }catch(Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
