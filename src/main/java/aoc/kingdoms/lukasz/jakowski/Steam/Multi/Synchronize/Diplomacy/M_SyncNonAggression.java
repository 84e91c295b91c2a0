/*
 * Keeps every civ's non-aggression pact map the same on all players over Steam. serializeData_All
 * sends a clear command, then batches per-civ records into large packets, each headed by the
 * message type. On the receiving end, readCommandClear wipes every map. readObjData then restores
 * the civs that have a record and calls SteamMultiManager.rebuildDiplomacy. The clear must be
 * processed before the data, since a civ with no pacts left sends no record and would otherwise
 * keep old ones.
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

public class M_SyncNonAggression {
    /**
     * Sends a packet of just the 4-byte clear type ordinal; flip leaves limit 4 and position 0.
     */
    public static void serializeCommandClear(){
        try {
            ////////////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    4); // 4 - messageType
            ////////////////////////////////////////////////////////////////////
            buffer.putInt(M_MessageType.SYNC_DIPLOMACY_NON_AGGRESSION_CLEAR.ordinal());
            ////////////////////////////////////////////////////////////////////
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
    public static void readCommandClear(){
        try {
            // Empties civ 0 too, even though civ 0 is never sent a record.
            for (int i =0; i < Game.getCivsSize(); i++)
                Game.getCiv(i).diplomacy.nonAggressionPact.clear();
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }

    /////////////////////////////////////////////////////////////////////////////////////
    public static void serializeData_All(){
        //send command to clear
        serializeCommandClear();

        ByteBuffer buffer = ByteBuffer.allocateDirect(
                M_ReadPacket.BUFFER_SIZE_LARGE);

        buffer.putInt(M_MessageType.SYNC_DIPLOMACY_NON_AGGRESSION.ordinal());

        ByteBuffer objBuffer; //temp buffer
        int objCount = 0;
        // A null from serializeObj means the civ has no pacts or hit a logged exception, and it is
        // skipped.
        for (int i = 1; i < Game.getCivsSize(); i++) { //civ 0 is skipped
            objBuffer = serializeObj(i);
            if (objBuffer != null){
                // Flushes when the next record would reach capacity, e.g. position 64 plus a
                // 20-byte record gives 84, which is checked; the restarted packet gets the type
                // int again.
                if ((buffer.position() + objBuffer.limit()) >= buffer.capacity()) {
                    //reset index and upload current buffer
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);

                    objCount = 0;
                    buffer.clear();
                    buffer.putInt(M_MessageType.SYNC_DIPLOMACY_NON_AGGRESSION.ordinal());
                }
                buffer.put(objBuffer);
                objCount++;
            }
        }

        // Position is at least 4 from the header, so objCount decides; when no civ has pacts, only
        // the clear message is sent.
        if (objCount > 0 && buffer.position() > 0){
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }
    /**
     * One record is civID, count, then key, partner civ ID and turn ID per pact, 8 + 12n bytes,
     * e.g. 1 pact gives 20. Returns null for an empty map or after a logged exception.
     */
    public static ByteBuffer serializeObj(int civID){
        try {
            if (Game.getCiv(civID).diplomacy.nonAggressionPact.isEmpty()) return null;
            ///////////////////////////////////////////////////////////////
            ByteBuffer buffer = ByteBuffer.allocateDirect(
                    M_ReadPacket.BUFFER_SIZE_MEDIUM);
            ///////////////////////////////////////////////////////////////
            //put civID at start
            buffer.putInt(civID);
            buffer.putInt(Game.getCiv(civID).diplomacy.nonAggressionPact.size());
            for (Map.Entry<Integer, Diplomacy.DiplomacyData> entry : Game.getCiv(civID).diplomacy.nonAggressionPact.entrySet()){
                buffer.putInt(entry.getKey());
                buffer.putInt(entry.getValue().iCivID);
                buffer.putInt(entry.getValue().iTurnID);
            }

            // Limit becomes the written length and position 0, matching flip, so the caller copies
            // exactly this record.
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;
        } catch (Exception ex){CFG.exceptionStack(ex);}
        return null;
    }
    /**
     * Reads records until the buffer has nothing left; it must start at a civID, with the type
     * header already read, and end on a record boundary.
     */
    public static void readObjData(ByteBuffer buffer){
        try {
            while (buffer.hasRemaining()) {
                //first, decode civID to write into
                int civID = buffer.getInt();
                int iSize = buffer.getInt();
                //flush all data
                Game.getCiv(civID).diplomacy.nonAggressionPact.clear();
                for (int i = 0; i < iSize; i++){
                    int nID = buffer.getInt();
                    int withCivID = buffer.getInt();
                    int turnID = buffer.getInt();

                    Game.getCiv(civID).diplomacy.nonAggressionPact.put(nID, new Diplomacy.DiplomacyData(withCivID, turnID));
                }
            }
            // Triggered once after all records in the packet, not per civ.
            SteamMultiManager.rebuildDiplomacy();
        } catch (Exception ex){CFG.exceptionStack(ex);}
    }
}
