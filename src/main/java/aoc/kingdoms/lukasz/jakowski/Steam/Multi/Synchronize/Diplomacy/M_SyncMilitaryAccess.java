/*
 * Keeps every civ's military access map the same on all players over Steam. The sender broadcasts
 * a clear command first. It then packs one record per civ with a non-empty map into large packets
 * that each carry the message type at the front. Receivers run readCommandClear, then readObjData
 * for each packet, which overwrites only the civs present and then calls
 * SteamMultiManager.rebuildDiplomacy. Without the prior clear, a civ that lost all access would
 * keep its old entries.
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

public class M_SyncMilitaryAccess {
    /**
     * Payload is only the 4-byte clear type ordinal; flip makes the limit 4 so the whole int is
     * sent.
     */
    public static void serializeCommandClear(){
        try {
            ////////////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    4); // 4 - messageType
            ////////////////////////////////////////////////////////////////////
            buffer.putInt(M_MessageType.SYNC_DIPLOMACY_MILITARY_ACCESS_CLEAR.ordinal());
            ////////////////////////////////////////////////////////////////////
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
    public static void readCommandClear(){
        try {
            // Loops from civ 0, wider than serializeData_All, which starts at 1.
            for (int i =0; i < Game.getCivsSize(); i++)
                Game.getCiv(i).diplomacy.militaryAccess.clear();
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }

    /////////////////////////////////////////////////////////////////////////////////////
    public static void serializeData_All(){
        //send command to clear
        serializeCommandClear();

        ByteBuffer buffer = ByteBuffer.allocateDirect(
                M_ReadPacket.BUFFER_SIZE_LARGE);

        buffer.putInt(M_MessageType.SYNC_DIPLOMACY_MILITARY_ACCESS.ordinal());

        ByteBuffer objBuffer; //temp buffer
        int objCount = 0;
        // serializeObj returns null for civs without access entries, so they add no bytes.
        for (int i = 1; i < Game.getCivsSize(); i++) { //civ 0 is skipped
            objBuffer = serializeObj(i);
            if (objBuffer != null){
                // Sends the current packet when the next record would reach capacity, e.g.
                // position 300 plus a 56-byte record gives 356, which is checked. Rewriting the
                // type int keeps each packet self-describing.
                if ((buffer.position() + objBuffer.limit()) >= buffer.capacity()) {
                    //reset index and upload current buffer
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);

                    objCount = 0;
                    buffer.clear();
                    buffer.putInt(M_MessageType.SYNC_DIPLOMACY_MILITARY_ACCESS.ordinal());
                }
                buffer.put(objBuffer);
                objCount++;
            }
        }

        // The type header alone makes position 4, so objCount is what decides; with no access
        // anywhere, only the clear is sent.
        if (objCount > 0 && buffer.position() > 0){
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }
    /**
     * Record is civID, count, then key, other civ ID and turn ID per entry, 8 + 12n bytes, e.g. 4
     * entries give 56. Returns null for an empty map or after a logged exception.
     */
    public static ByteBuffer serializeObj(int civID){
        try {
            if (Game.getCiv(civID).diplomacy.militaryAccess.isEmpty()) return null;
            ///////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    M_ReadPacket.BUFFER_SIZE_MEDIUM);
            ///////////////////////////////////////////////////////////////
            //put civID at start
            buffer.putInt(civID);
            buffer.putInt(Game.getCiv(civID).diplomacy.militaryAccess.size());
            for (Map.Entry<Integer, Diplomacy.DiplomacyData> entry : Game.getCiv(civID).diplomacy.militaryAccess.entrySet()){
                buffer.putInt(entry.getKey());
                buffer.putInt(entry.getValue().iCivID);
                buffer.putInt(entry.getValue().iTurnID);
            }

            // Marks the written length as limit and rewinds, so exactly this record is copied by
            // the caller.
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;
        } catch (Exception ex){CFG.exceptionStack(ex);}
        return null;
    }
    /**
     * Consumes records back to back until empty; the buffer must begin at a civID and stop on a
     * record boundary.
     */
    public static void readObjData(ByteBuffer buffer){
        try {
            while (buffer.hasRemaining()) {
                //first, decode civID to write into
                int civID = buffer.getInt();
                int iSize = buffer.getInt();
                //flush all data
                Game.getCiv(civID).diplomacy.militaryAccess.clear();
                for (int i = 0; i < iSize; i++){
                    int nID = buffer.getInt();
                    int withCivID = buffer.getInt();
                    int turnID = buffer.getInt();

                    Game.getCiv(civID).diplomacy.militaryAccess.put(nID, new Diplomacy.DiplomacyData(withCivID, turnID));
                }
            }
            // Runs once per packet, after every record has been applied.
            SteamMultiManager.rebuildDiplomacy();
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
}
