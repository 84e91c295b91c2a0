/*
 * Keeps every civ's defensive pact map the same on all players over Steam. The sender first
 * broadcasts a clear command. It then streams one record per civ that has pacts, packing records
 * into large packets that each start with the message type. On receipt, readCommandClear empties
 * all maps and readObjData refills only the civs that have a record, then calls
 * SteamMultiManager.rebuildDiplomacy once. The clear has to come first, or civs whose pacts all
 * ended would keep them.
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

public class M_SyncDefensivePacts {
    /**
     * Message is just the 4-byte clear type ordinal; after flip the limit is 4, so nothing but
     * that int is sent.
     */
    public static void serializeCommandClear(){
        try {
            ////////////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    4); // 4 - messageType
            ////////////////////////////////////////////////////////////////////
            buffer.putInt(M_MessageType.SYNC_DIPLOMACY_DEFENSIVE_PACTS_CLEAR.ordinal());
            ////////////////////////////////////////////////////////////////////
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
    public static void readCommandClear(){
        try {
            // Covers civ 0 as well, although serializeData_All starts its loop at 1.
            for (int i =0; i < Game.getCivsSize(); i++)
                Game.getCiv(i).diplomacy.defensivePact.clear();
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }

    /////////////////////////////////////////////////////////////////////////////////////
    public static void serializeData_All(){
        //send command to clear
        serializeCommandClear();

        ByteBuffer buffer = ByteBuffer.allocateDirect(
                M_ReadPacket.BUFFER_SIZE_LARGE);

        buffer.putInt(M_MessageType.SYNC_DIPLOMACY_DEFENSIVE_PACTS.ordinal());

        ByteBuffer objBuffer; //temp buffer
        int objCount = 0;
        // Civ 0 is never serialized, so its pacts are only ever emptied by the clear command.
        for (int i = 1; i < Game.getCivsSize(); i++) { //civ 0 is skipped
            objBuffer = serializeObj(i);
            if (objBuffer != null){
                // Sends the current packet before the record would reach capacity; e.g. with
                // position 200 and a 20-byte record the sum 220 is checked. The fresh packet
                // restarts with the type int so the receiver can identify it.
                if ((buffer.position() + objBuffer.limit()) >= buffer.capacity()) {
                    //reset index and upload current buffer
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);

                    objCount = 0;
                    // clear resets position to 0 and limit to capacity; the bytes already sent are
                    // then overwritten.
                    buffer.clear();
                    buffer.putInt(M_MessageType.SYNC_DIPLOMACY_DEFENSIVE_PACTS.ordinal());
                }
                buffer.put(objBuffer);
                objCount++;
            }
        }

        // The type int alone keeps position above 0, so only objCount matters; with no pacts
        // anywhere, nothing beyond the clear is sent.
        if (objCount > 0 && buffer.position() > 0){
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }
    /**
     * Builds one record as civID, count, then a key, partner civ ID and turn ID per entry, 8 + 12n
     * bytes in total, e.g. 3 pacts give 44. Empty maps and logged exceptions give null.
     */
    public static ByteBuffer serializeObj(int civID){
        try {
            if (Game.getCiv(civID).diplomacy.defensivePact.isEmpty()) return null;
            ///////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    M_ReadPacket.BUFFER_SIZE_MEDIUM);
            ///////////////////////////////////////////////////////////////
            //put civID at start
            buffer.putInt(civID);
            buffer.putInt(Game.getCiv(civID).diplomacy.defensivePact.size());
            for (Map.Entry<Integer, Diplomacy.DiplomacyData> entry : Game.getCiv(civID).diplomacy.defensivePact.entrySet()){
                buffer.putInt(entry.getKey());
                buffer.putInt(entry.getValue().iCivID);
                buffer.putInt(entry.getValue().iTurnID);
            }

            // Sets limit to the written length and rewinds, so the put in serializeData_All copies
            // only this record.
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;
        } catch (Exception ex){CFG.exceptionStack(ex);}
        return null;
    }
    /**
     * Consumes records until the buffer is exhausted; the buffer must begin at a civID and end on
     * a record boundary, or getInt throws and the exception is logged.
     */
    public static void readObjData(ByteBuffer buffer){
        try {
            while (buffer.hasRemaining()) {
                //first, decode civID to write into
                int civID = buffer.getInt();
                int iSize = buffer.getInt();
                //flush all data
                Game.getCiv(civID).diplomacy.defensivePact.clear();
                for (int i = 0; i < iSize; i++){
                    int nID = buffer.getInt();
                    int withCivID = buffer.getInt();
                    int turnID = buffer.getInt();

                    Game.getCiv(civID).diplomacy.defensivePact.put(nID, new Diplomacy.DiplomacyData(withCivID, turnID));
                }
            }
            // Runs once after all records in this packet are applied, not once per civ.
            SteamMultiManager.rebuildDiplomacy();
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
}
