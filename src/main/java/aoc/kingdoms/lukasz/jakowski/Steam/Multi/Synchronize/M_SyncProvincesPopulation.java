/*
 * Keeps each land province's population entries, stored as civ ID and population value pairs, in
 * step across players. serializeData(int) packs one province as its ID, its pair count, and the
 * pairs. The no-argument serializeData joins these records into large SYNC_PROVINCES_POPULATION
 * messages, flushing before a record would fill the buffer. readData clears each received
 * province's population data and sets every pair it reads.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_SyncProvincesPopulation {
    public static void serializeData(){
        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
        buffer.putInt(M_MessageType.SYNC_PROVINCES_POPULATION.ordinal());

        int count = 0;

        for (int i = 0; i < Game.getProvincesSize(); i++) {
            if(!Game.getProvince(i).getSeaProvince()) {
                ByteBuffer dataBuffer = M_SyncProvincesPopulation.serializeData(i);
                if (dataBuffer != null) {
                    // The buffer is flushed when the record would reach capacity, and the type int
                    // is rewritten after clear() so each message starts with its type.
                    if (buffer.position() + dataBuffer.limit() >= buffer.capacity()) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_Large(buffer);

                        count = 0;
                        buffer.clear();
                        buffer.putInt(M_MessageType.SYNC_PROVINCES_POPULATION.ordinal());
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
     * For example, a province with 2 pairs takes 4 + 4 + 2 × 8 = 24 bytes, which becomes the
     * returned limit. Any exception is logged and returns null, and the caller then skips that
     * province.
     */
    public static ByteBuffer serializeData(int id){
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);
            buffer.putInt(id);
            buffer.putInt(Game.getProvince(id).getPopulationSize());
            for (int i = 0; i < Game.getProvince(id).getPopulationSize(); i++) {
                buffer.putInt(Game.getProvince(id).getPopulationCivID(i));
                buffer.putInt(Game.getProvince(id).getPopulationID(i));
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
            int populationSize = buffer.getInt();
            // Each pair takes 8 bytes, so the count is checked against remaining / 8. For example,
            // with 16 bytes left, a count of 3 is greater than 2 and is rejected. Rejection ends
            // the message before the province's existing data is cleared.
            if (provinceID < 0 || provinceID >= Game.getProvincesSize() || populationSize < 0 || populationSize > buffer.remaining() / 8) {
                return;
            }
            // The province's data is cleared first so that only the received pairs remain set.
            Game.getProvince(provinceID).clearPopulationData();
            for (int i = 0; i < populationSize; i++) {
                int popCivID = buffer.getInt();
                int population = buffer.getInt();
                Game.getProvince(provinceID).setPopulationOfCivID(popCivID, population);
            }
        }
    }

}
