/*
 * Broadcasts each civilization's rival map to multiplayer players as a full snapshot and rebuilds
 * it on receipt. serializeData_All sends a clear command, then fills large packets headed by the
 * rivals message type with per-civ records from serializeObj, flushing whenever the next record
 * would not fit. readCommandClear wipes the rivals of every civ, and readObjData replays records
 * into fresh DiplomacyData entries. Each record is civ ID, entry count, then per entry the map
 * key, the other civ ID and the turn ID, all ints.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.Diplomacy;

import java.nio.ByteBuffer;
import java.util.Map;

public class M_SyncRivals {

    public static void serializeCommandClear() {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(4);
            buffer.putInt(M_MessageType.SYNC_DIPLOMACY_RIVALS_CLEAR.ordinal());
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch ( Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommandClear() {
        try {
            for (int i = 0; i < Game.getCivsSize(); i++) {
                Game.getCiv(i).diplomacy.rivals.clear();
            }
        } catch ( Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    // ) SERIALIZE CMD

    // ( SERIALIZE DATA FUNCTIONS

    public static void serializeData_All() {
        // Sent before any data because civs without rivals are skipped below and could not
        // otherwise be emptied on other players.
        serializeCommandClear();

        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
        buffer.putInt(M_MessageType.SYNC_DIPLOMACY_RIVALS.ordinal());
        int objCount = 0;
        // Index 0 is skipped; only civs from 1 upward are packed.
        for (int i = 1; i < Game.getCivsSize(); i++) {
            ByteBuffer objBuffer = serializeObj(i);
            if (objBuffer != null) {
                // Fires when the record would reach or pass capacity; the full packet is sent, and
                // the buffer is reset and given a new type header before the record is added.
                if (buffer.position() + objBuffer.limit() >= buffer.capacity()) {
                    // max objects
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);
                    objCount = 0;
                    buffer.clear();
                    buffer.putInt(M_MessageType.SYNC_DIPLOMACY_RIVALS.ordinal());
                }
                buffer.put(objBuffer);
                objCount++;
            }
        }
        // objCount counts only records in the current packet, so a trailing packet holding just
        // the header is not sent.
        if (objCount > 0 && buffer.position() > 0) {
            // last
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }


    public static ByteBuffer serializeObj(int civID) {
        try {
            if (Game.getCiv(civID).diplomacy.rivals.isEmpty())
                return null;

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);
            buffer.putInt(civID);
            buffer.putInt(Game.getCiv(civID).diplomacy.rivals.size());
            for (Map.Entry<Integer, Diplomacy.DiplomacyData> entry : Game.getCiv(civID).diplomacy.rivals.entrySet()) {
                buffer.putInt(entry.getKey());
                buffer.putInt(entry.getValue().iCivID);
                buffer.putInt(entry.getValue().iTurnID);
            }
            // Sets limit to the written length and rewinds, so the caller can copy the record and
            // measure it; 2 rivals take 8 + 2×12 = 32 bytes.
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
            int withCivID, turnID;
            while(buffer.hasRemaining()) {
                civID = buffer.getInt();
                iSize = buffer.getInt();
                // Replaces rather than merges the civ's existing rivals.
                Game.getCiv(civID).diplomacy.rivals.clear();
                for (int i = 0; i < iSize; i++) {
                    nID = buffer.getInt();
                    withCivID = buffer.getInt();
                    turnID = buffer.getInt();
                    Game.getCiv(civID).diplomacy.rivals.put(nID, new Diplomacy.DiplomacyData(withCivID, turnID));
                }
            }
        } catch ( Exception ex) {
            // A short or malformed buffer stops reading at the failing record; records already
            // applied stay in place.
            CFG.exceptionStack(ex);
        }
    }

}
