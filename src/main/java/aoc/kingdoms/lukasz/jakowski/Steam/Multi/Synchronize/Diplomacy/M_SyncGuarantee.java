/*
 * Keeps guarantees the same on all players over Steam. Each civ has a guarantee map and a reverse
 * guaranteeByCivID map. Only the forward map is sent: serializeData_All broadcasts a clear and
 * then per-civ records in large packets. readObjData rebuilds the reverse entries on the receiving
 * side. Because readObjData clears only the forward map of each civ it reads, the reverse maps are
 * reset only by readCommandClear, so the clear must be handled before the data.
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

public class M_SyncGuarantee {
    /**
     * Sends just the 4-byte clear type ordinal, flipped so limit is 4.
     */
    public static void serializeCommandClear(){
        try {
            ////////////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    4); // 4 - messageType
            ////////////////////////////////////////////////////////////////////
            buffer.putInt(M_MessageType.SYNC_DIPLOMACY_GUARANTEE_CLEAR.ordinal());
            ////////////////////////////////////////////////////////////////////
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
    public static void readCommandClear(){
        try {
            // Empties both directions for every civ, including civ 0, since reverse entries can
            // sit on civs that have no record of their own.
            for (int i =0; i < Game.getCivsSize(); i++){
                Game.getCiv(i).diplomacy.guarantee.clear();
                Game.getCiv(i).diplomacy.guaranteeByCivID.clear();
            }
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }

    /////////////////////////////////////////////////////////////////////////////////////
    public static void serializeData_All(){
        //send command to clear
        serializeCommandClear();

        ByteBuffer buffer = ByteBuffer.allocateDirect(
                M_ReadPacket.BUFFER_SIZE_LARGE);

        buffer.putInt(M_MessageType.SYNC_DIPLOMACY_GUARANTEE.ordinal());

        ByteBuffer objBuffer; //temp buffer
        int objCount = 0;
        // Civ 0 is skipped, so any guarantees it holds reach receivers only as an empty map after
        // the clear.
        for (int i = 1; i < Game.getCivsSize(); i++) { //civ 0 is skipped
            objBuffer = serializeObj(i);
            if (objBuffer != null){
                // Flushes once position plus the next record length would reach capacity, e.g. 120
                // + 32 = 152 is compared with it; the new packet starts again with the type int.
                if ((buffer.position() + objBuffer.limit()) >= buffer.capacity()) {
                    //reset index and upload current buffer
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);

                    objCount = 0;
                    buffer.clear();
                    buffer.putInt(M_MessageType.SYNC_DIPLOMACY_GUARANTEE.ordinal());
                }
                buffer.put(objBuffer);
                objCount++;
            }
        }

        // Position is already 4 from the type header, so objCount decides; if no civ guarantees
        // anyone, only the clear is sent.
        if (objCount > 0 && buffer.position() > 0){
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }
    /**
     * Record layout is civID, count, then key, guaranteed civ ID and turn ID per entry, 8 + 12n
     * bytes, e.g. one guarantee gives 20. Returns null for an empty map or after a logged
     * exception.
     */
    public static ByteBuffer serializeObj(int civID){
        try {
            if (Game.getCiv(civID).diplomacy.guarantee.isEmpty()) return null;
            ///////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    M_ReadPacket.BUFFER_SIZE_MEDIUM);
            ///////////////////////////////////////////////////////////////
            //put civID at start
            buffer.putInt(civID);
            buffer.putInt(Game.getCiv(civID).diplomacy.guarantee.size());
            for (Map.Entry<Integer, Diplomacy.DiplomacyData> entry : Game.getCiv(civID).diplomacy.guarantee.entrySet()){
                buffer.putInt(entry.getKey());
                buffer.putInt(entry.getValue().iCivID);
                buffer.putInt(entry.getValue().iTurnID);
            }

            // Equivalent to flip, leaving exactly the record bytes readable for the caller's put.
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;
        } catch (Exception ex){CFG.exceptionStack(ex);}
        return null;
    }
    /**
     * Reads records until no bytes remain; the buffer must start at a civID after the type header
     * and end on a record boundary.
     */
    public static void readObjData(ByteBuffer buffer){
        try {
            while (buffer.hasRemaining()) {
                //first, decode civID to write into
                int civID = buffer.getInt();
                int iSize = buffer.getInt();
                //flush all data
                Game.getCiv(civID).diplomacy.guarantee.clear();
                for (int i = 0; i < iSize; i++){
                    int nID = buffer.getInt();
                    int withCivID = buffer.getInt();
                    int turnID = buffer.getInt();

                    Game.getCiv(civID).diplomacy.guarantee.put(nID, new Diplomacy.DiplomacyData(withCivID, turnID));
                    // Mirrors the entry on the guaranteed civ under the same key, pointing back at
                    // the guarantor with the same turn; withCivID must be a valid civ index.
                    Game.getCiv(withCivID).diplomacy.guaranteeByCivID.put(nID, new Diplomacy.DiplomacyData(civID, turnID));
                }
            }
            // Called once after every record in the packet is applied.
            SteamMultiManager.rebuildDiplomacy();
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
}
