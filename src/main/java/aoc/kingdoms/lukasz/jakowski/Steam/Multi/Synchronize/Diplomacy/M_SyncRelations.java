/*
 * Keeps each civilization's relation map (civ ID to float value) matched across multiplayer
 * players by sending a full snapshot. serializeData_All first broadcasts a clear command. It then
 * packs one record per civ with a non-empty map, each built by serializeObj, into large packets
 * that each start with the relations message type. On the receiving side, readCommandClear empties
 * every map and readObjData rebuilds maps record by record. A record is civ ID, entry count, then
 * that many key/float pairs, and writer and reader must keep this order.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.Map;

public class M_SyncRelations {

    public static void serializeCommandClear() {
        try {
            // Four bytes fit exactly the one int message type, since the clear command has no
            // payload.
            ByteBuffer buffer = ByteBuffer.allocateDirect(4);
            buffer.putInt(M_MessageType.SYNC_DIPLOMACY_RELATIONS_CLEAR.ordinal());
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch ( Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommandClear() {
        try {
            for (int i = 0; i < Game.getCivsSize(); i++) {
                Game.getCiv(i).diplomacy.relation.clear();
            }
        } catch ( Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    // ) SERIALIZE CMD

    // ( SERIALIZE DATA FUNCTIONS

    public static void serializeData_All() {
        // Civs with empty maps produce no record, so this clear is the only message here that can
        // empty their maps elsewhere.
        serializeCommandClear();

        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
        buffer.putInt(M_MessageType.SYNC_DIPLOMACY_RELATIONS.ordinal());
        int objCount = 0;
        // Starts at index 1, so the civ at index 0 is never packed.
        for (int i = 1; i < Game.getCivsSize(); i++) {
            ByteBuffer objBuffer = serializeObj(i);
            if (objBuffer != null) {
                // Using >= means a record that would exactly fill the packet also forces a flush;
                // each new packet starts again with the type header.
                if (buffer.position() + objBuffer.limit() >= buffer.capacity()) {
                    // max objects
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);
                    objCount = 0;
                    buffer.clear();
                    buffer.putInt(M_MessageType.SYNC_DIPLOMACY_RELATIONS.ordinal());
                }
                buffer.put(objBuffer);
                objCount++;
            }
        }
        if (objCount > 0 && buffer.position() > 0) {
            // last
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }


    public static ByteBuffer serializeObj(int civID) {
        try {
            if (Game.getCiv(civID).diplomacy.relation.isEmpty())
                return null;

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);
            buffer.putInt(civID);
            buffer.putInt(Game.getCiv(civID).diplomacy.relation.size());
            for (Map.Entry<Integer, Float> entry : Game.getCiv(civID).diplomacy.relation.entrySet()) {
                buffer.putInt(entry.getKey());
                buffer.putFloat(entry.getValue());
            }
            // Acts like flip, so limit is the record's byte length, which the caller checks
            // against packet capacity; 3 relations give 8 + 3×8 = 32 bytes.
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;
        } catch ( Exception ex) {
            CFG.exceptionStack(ex);
        }
        return null;
    }
    public static void readObjData(ByteBuffer buffer) {
        try {
            int civID, nID, iSize;
            float relation;
            while(buffer.hasRemaining()) {
                civID = buffer.getInt();
                iSize = buffer.getInt();
                // Clearing first makes a record replace the civ's map rather than merge into it.
                Game.getCiv(civID).diplomacy.relation.clear();
                for (int i = 0; i < iSize; i++) {
                    nID = buffer.getInt();
                    relation = buffer.getFloat();
                    Game.getCiv(civID).diplomacy.relation.put(nID, relation);
                }
            }
        } catch ( Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
