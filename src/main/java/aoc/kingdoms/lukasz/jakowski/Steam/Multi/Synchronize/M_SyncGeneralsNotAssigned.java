/*
 * Broadcasts each civilization's generals, as returned by getGeneralNotAssigned, to the other
 * players and rebuilds them on the receiving side. The no-argument serializeData walks every civ's
 * generals and has serializeGeneral pack each one into its own medium buffer. It appends those
 * records to a large message that begins with the SYNC_GENERALS_NOT_ASSIGNED ordinal, sending the
 * message and starting a new one whenever the next record would not fit. readData reads the fields
 * back in exactly the order serializeGeneral writes them, so the two methods must always be
 * changed together.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;

import java.nio.ByteBuffer;

public class M_SyncGeneralsNotAssigned {



    public static void serializeData(){
        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
        buffer.putInt(M_MessageType.SYNC_GENERALS_NOT_ASSIGNED.ordinal());

        int count = 0;

        for (int i = 0; i < Game.getCivsSize(); i++) {
            for (int j = 0; j < Game.getCiv(i).iGeneralsSize; j++) {
                ByteBuffer armyBuffer = M_SyncGeneralsNotAssigned.serializeGeneral(i, Game.getCiv(i).getGeneralNotAssigned(j));
                if (armyBuffer != null) {
                    // The buffer is flushed when the record would reach or pass capacity. For
                    // example, with capacity 1000, position 990 and a 10-byte record, 1000 >=
                    // 1000, so the current message is sent first. After clear(), the type int is
                    // written again so that each chunk stands alone as a message.
                    if (buffer.position() + armyBuffer.limit() >= buffer.capacity()) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_Large(buffer);

                        count = 0;
                        buffer.clear();
                        buffer.putInt(M_MessageType.SYNC_GENERALS_NOT_ASSIGNED.ordinal());
                    }
                    buffer.put(armyBuffer);
                    count += 1;
                }
            }
        }
        // count is above zero only if records were appended since the last flush, so a chunk that
        // holds just the type int is never sent. If no civ has any generals, nothing is sent at
        // all.
        if(count > 0 && buffer.position() > 0) {
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }

    /**
     * Writes one record: the civ ID, then the general's ints and strings in a fixed order. The
     * limit is set to the written length and the position reset to 0, so the caller's limit() is
     * the record size and put() copies exactly those bytes. Any exception, such as overflowing the
     * medium buffer or a null general, is logged and null is returned, and serializeData then
     * skips that general.
     */
    public static ByteBuffer serializeGeneral(int civID, ArmyGeneral armyGeneral) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);
            buffer.putInt(civID);
            M_Helper.writeStringToBuffer(buffer, armyGeneral.key);
            buffer.putInt(armyGeneral.c);
            M_Helper.writeStringToBuffer(buffer, armyGeneral.n);
            buffer.putInt(armyGeneral.y);
            buffer.putInt(armyGeneral.m);
            buffer.putInt(armyGeneral.d);
            buffer.putInt(armyGeneral.g);
            M_Helper.writeStringToBuffer(buffer, armyGeneral.sI);
            buffer.putInt(armyGeneral.at);
            buffer.putInt(armyGeneral.df);
            buffer.putInt(armyGeneral.e);
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
            return null;
        }
    }

    public static void readData(ByteBuffer buffer){
        ArmyGeneral armyGeneral;
        // Reads records until the buffer is exhausted, taking every field in the same order
        // serializeGeneral wrote it.
        while (buffer.hasRemaining()) {
            int civID = buffer.getInt();
            String s_key = M_Helper.readStringFromBuffer(buffer);
            int s_c  = buffer.getInt();
            String s_n = M_Helper.readStringFromBuffer(buffer);
            int s_y = buffer.getInt();
            int s_m = buffer.getInt();
            int s_d = buffer.getInt();
            int s_g = buffer.getInt();
            String s_sI = M_Helper.readStringFromBuffer(buffer);
            int s_at = buffer.getInt();
            int s_df = buffer.getInt();
            int s_e = buffer.getInt();
            // The whole record is read before the civ check, so an out-of-range civ ID skips only
            // that record and the next one stays aligned.
            if (civID < 0 || civID >= Game.getCivsSize()) {
                continue;
            }
            // A fresh ArmyGeneral is built for each record and passed to addGeneral. Nothing here
            // clears the civ's existing generals first.
            armyGeneral = new ArmyGeneral();
            armyGeneral.key = s_key;
            armyGeneral.c = s_c;
            armyGeneral.n = s_n;
            armyGeneral.y = s_y;
            armyGeneral.m = s_m;
            armyGeneral.d = s_d;
            armyGeneral.g = s_g;
            armyGeneral.sI = s_sI;
            armyGeneral.at = s_at;
            armyGeneral.df = s_df;
            armyGeneral.e = s_e;
            Game.getCiv(civID).addGeneral(armyGeneral);
        }
    }
}
