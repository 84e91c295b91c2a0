/*
 * Carries damage-relations actions between civilizations over multiplayer. requestCommand sends a
 * proposer and target to the host, whose readRequestHost applies them on the proposer's diplomacy
 * with false. Pairs queued in diplomacyData are batched by serializeCommand_All into large packets
 * sent to players. On each receiver, readCommand applies every 8-byte pair with true and then
 * calls SteamMultiManager.rebuildDiplomacy once for the packet.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyData2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_DamageRelations {

    public static void requestCommand(int fromCivID, int toCivID){
        try{
            // Holds the type and two IDs, 12 bytes in all, matching the two getInt calls
            // readRequestHost makes after the type.
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.DIPLOMACY_DAMAGE_RELATIONS_REQUEST.ordinal());
            buffer.putInt(fromCivID);
            buffer.putInt(toCivID);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        }catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readRequestHost(ByteBuffer buffer){
        try{
            int fromCivID = buffer.getInt();
            int toCivID = buffer.getInt();
            Game.getCiv(fromCivID).diplomacy.addDamageRelations(fromCivID, toCivID, false);
        }catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static List<M_DiplomacyData2> diplomacyData = Collections.synchronizedList(new ArrayList<>());

    public static void serializeCommand_All(){
        try{
            if(!diplomacyData.isEmpty()){
                int entrySize = 8;
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
                buffer.putInt(M_MessageType.DIPLOMACY_DAMAGE_RELATIONS_COMMANDS.ordinal());
                // Reverse iteration lets remove(i) drop each written pair without skipping any.
                // When under 8 bytes remain, the packet is flushed and restarted with its header.
                for (int i = diplomacyData.size() - 1; i >= 0; i--) {
                    if (buffer.remaining() < entrySize) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.DIPLOMACY_DAMAGE_RELATIONS_COMMANDS.ordinal());
                    }
                    buffer.putInt(diplomacyData.get(i).fromCivID);
                    buffer.putInt(diplomacyData.get(i).toCivID);

                    diplomacyData.remove(i);
                }
                // Sends the last packet only if it holds a pair beyond the 4-byte header; two
                // pairs, for example, make 4 + 2 × 8 = 20 bytes.
                if (buffer.position() > 4) {
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                }
            }
        }catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readCommand(ByteBuffer buffer){
        try{
            while (buffer.remaining() >= 8) {
                int fromCivID = buffer.getInt();
                int toCivID = buffer.getInt();
                Game.getCiv(fromCivID).diplomacy.addDamageRelations(fromCivID, toCivID, true);
            }
            // Runs once after every pair in the packet is applied, and also when the packet
            // carries no pairs.
            SteamMultiManager.rebuildDiplomacy();
        }catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }


}
