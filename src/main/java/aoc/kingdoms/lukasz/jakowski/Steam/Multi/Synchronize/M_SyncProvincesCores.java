/*
 * Keeps each land province's list of core civ IDs in step across players. serializeData(int) packs
 * one province as its ID, its core count, and that many core ints. The no-argument serializeData
 * joins these records into large SYNC_PROVINCES_CORES messages, flushing before a record would
 * fill the buffer. readData clears each received province's cores and adds the listed ones.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_SyncProvincesCores {

    public static void serializeData(){
        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
        buffer.putInt(M_MessageType.SYNC_PROVINCES_CORES.ordinal());

        int count = 0;

        for (int i = 0; i < Game.getProvincesSize(); i++) {
            if(!Game.getProvince(i).getSeaProvince()) {
                ByteBuffer dataBuffer = M_SyncProvincesCores.serializeData(i);
                if (dataBuffer != null) {
                    // Using >= means a record that would exactly fill the buffer also triggers a
                    // flush. After clear(), the type int is rewritten so each message stands
                    // alone.
                    if (buffer.position() + dataBuffer.limit() >= buffer.capacity()) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_Large(buffer);

                        count = 0;
                        buffer.clear();
                        buffer.putInt(M_MessageType.SYNC_PROVINCES_CORES.ordinal());
                    }
                    buffer.put(dataBuffer);
                    count += 1;
                }
            }
        }

        // A message is sent only if records were added since the last flush, so a header-only
        // message is never sent.
        if(count > 0 && buffer.position() > 0) {
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }


    /**
     * For example, province 5 with cores 2 and 7 is written as the ints 5, 2, 2, 7, which is 16
     * bytes and becomes the returned limit. Exceptions, including a core list too long for the
     * medium buffer, are logged and return null, so the caller skips that province.
     */
    public static ByteBuffer serializeData(int id){
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);
            buffer.putInt(id);
            buffer.putInt(Game.getProvince(id).iCoresSize);
            for (int i = 0; i < Game.getProvince(id).iCoresSize; i++) {
                buffer.putInt(Game.getProvince(id).getCore(i));
            }
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
            return null;
        }
    }


    public static void readData(ByteBuffer buffer){
        while (buffer.hasRemaining()) {
            int provinceID = buffer.getInt();
            int coresSize = buffer.getInt();
            // Rejects a bad ID, a negative count, or a count needing more ints than remain. For
            // example, with 8 bytes left, a count of 3 is greater than 8 / 4 = 2, so it is
            // rejected. The check stops the whole message before clearCores runs, so that
            // province's cores are left as they were.
            if (provinceID < 0 || provinceID >= Game.getProvincesSize() || coresSize < 0 || coresSize > buffer.remaining() / 4) {
                return;
            }
            // clearCores runs before the adds so the received list replaces the old cores rather
            // than being appended to them.
            Game.getProvince(provinceID).clearCores();
            for (int i = 0; i < coresSize; i++) {
                int coreCivID = buffer.getInt();
                Game.getProvince(provinceID).addCore(coreCivID);
            }
        }
    }
}
