/*
 * Keeps every civ's alliance map the same on all players over Steam. serializeData_All first sends
 * a clear command. It then packs each civ's non-empty map, built by serializeObj, into large
 * packets that each begin with the message type. Receivers apply these with readCommandClear and
 * readObjData. The clear must be handled before the data because readObjData only replaces the
 * maps of civs that have a record, so a civ whose alliances became empty would otherwise keep its
 * old entries.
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

public class M_SyncAlliance {
    /**
     * Sends a message holding only the 4-byte clear type ordinal; flip sets limit 4 and position 0
     * so exactly that int is sent.
     */
    public static void serializeCommandClear(){
        try {
            ////////////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    4); // 4 - messageType
            ////////////////////////////////////////////////////////////////////
            buffer.putInt(M_MessageType.SYNC_DIPLOMACY_ALLIANCES_CLEAR.ordinal());
            ////////////////////////////////////////////////////////////////////
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
    public static void readCommandClear(){
        try {
            // Starts at civ 0, so it also empties civ 0, which serializeData_All never sends a
            // record for.
            for (int i =0; i < Game.getCivsSize(); i++)
                Game.getCiv(i).diplomacy.alliance.clear();
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }

    /////////////////////////////////////////////////////////////////////////////////////
    public static void serializeData_All(){
        //send command to clear
        serializeCommandClear();

        ByteBuffer buffer = ByteBuffer.allocateDirect(
                M_ReadPacket.BUFFER_SIZE_LARGE);

        buffer.putInt(M_MessageType.SYNC_DIPLOMACY_ALLIANCES.ordinal());

        ByteBuffer objBuffer; //temp buffer
        int objCount = 0;
        // Each serializeObj call allocates its own medium buffer, and civs with no alliances
        // return null and add nothing.
        for (int i = 1; i < Game.getCivsSize(); i++) { //civ 0 is skipped
            objBuffer = serializeObj(i);
            if (objBuffer != null){
                // Flushes when the next record would reach the capacity, e.g. position 100 plus a
                // 32-byte record gives 132, which is checked against the capacity; the flushed
                // packet keeps its type header and the new one gets a fresh one, so every packet
                // can be read alone.
                if ((buffer.position() + objBuffer.limit()) >= buffer.capacity()) {
                    //reset index and upload current buffer
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);

                    objCount = 0;
                    buffer.clear();
                    buffer.putInt(M_MessageType.SYNC_DIPLOMACY_ALLIANCES.ordinal());
                }
                buffer.put(objBuffer);
                objCount++;
            }
        }

        // Position is at least 4 after the type int, so objCount decides; if no civ had alliances,
        // only the clear message goes out.
        if (objCount > 0 && buffer.position() > 0){
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }
    /**
     * Writes one record: civID, entry count, then each entry's key, partner civ ID and turn ID, so
     * n entries take 8 + 12n bytes, e.g. 2 entries give 32. Returns null for an empty map or after
     * logging an exception.
     */
    public static ByteBuffer serializeObj(int civID){
        try {
            if (Game.getCiv(civID).diplomacy.alliance.isEmpty()) return null;
            ///////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    M_ReadPacket.BUFFER_SIZE_MEDIUM);
            ///////////////////////////////////////////////////////////////
            //put civID at start
            buffer.putInt(civID);
            buffer.putInt(Game.getCiv(civID).diplomacy.alliance.size());
            for (Map.Entry<Integer, Diplomacy.DiplomacyData> entry : Game.getCiv(civID).diplomacy.alliance.entrySet()){
                buffer.putInt(entry.getKey());
                buffer.putInt(entry.getValue().iCivID);
                buffer.putInt(entry.getValue().iTurnID);
            }

            // Same effect as flip: limit marks the end of the record and position 0 lets the
            // caller's put copy exactly those bytes.
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;
        } catch (Exception ex){CFG.exceptionStack(ex);}
        return null;
    }
    /**
     * Reads records back to back until no bytes remain, so the buffer must start at a civID with
     * the type header already consumed, and its limit must fall on a record boundary.
     */
    public static void readObjData(ByteBuffer buffer){
        try {
            while (buffer.hasRemaining()) {
                //first, decode civID to write into
                int civID = buffer.getInt();
                int iSize = buffer.getInt();
                //flush all data
                Game.getCiv(civID).diplomacy.alliance.clear();
                for (int i = 0; i < iSize; i++){
                    int nID = buffer.getInt();
                    int withCivID = buffer.getInt();
                    int turnID = buffer.getInt();

                    // Keys are stored as sent, so each entry keeps the key it had on the sender.
                    Game.getCiv(civID).diplomacy.alliance.put(nID, new Diplomacy.DiplomacyData(withCivID, turnID));
                }
            }
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
}
