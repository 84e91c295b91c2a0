/*
 * Sends tax efficiency, economy, manpower, infrastructure and religion for every non-sea province
 * to the other players, and applies them on receipt. serializeProvinces first counts land
 * provinces to size a single buffer. It then writes 24-byte records after a SYNC_PROVINCES type
 * int, sending a chunk each time maxProvincesPerChunk records build up and once more for any
 * remainder. readData applies records in order and stops at the first province ID that is out of
 * range.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.province.Province;

import java.nio.ByteBuffer;

public class M_SyncProvinces {

    public static void serializeProvinces() {
        try {
            int nonSeaProvincesCount = 0;
            for (int i = 0; i < Game.getProvincesSize(); i++) {
                if (!Game.getProvince(i).getSeaProvince()) {
                    nonSeaProvincesCount++;
                }
            }
            // id + three floats + two ints, 4 bytes each
            int provinceDataSize = 24;
            // Reserves 8 bytes of the large buffer size and fits as many 24-byte records as
            // possible into the rest. For example, if BUFFER_SIZE_LARGE were 1000, (1000 - 8) / 24
            // = 41 provinces per message.
            int maxProvincesPerChunk = (M_ReadPacket.BUFFER_SIZE_LARGE - 2 * 4) / provinceDataSize;
            // The size is one type int plus a record for every land province. After each flush
            // this same allocation is cleared and reused for the next chunk.
            int bufferSize = 4 + nonSeaProvincesCount * provinceDataSize;
            int provinceAdded = 0;
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            buffer.putInt(M_MessageType.SYNC_PROVINCES.ordinal());

            for (int i = 0; i < Game.getProvincesSize(); i++) {
                if (!Game.getProvince(i).getSeaProvince()) {
                    Province province = Game.getProvince(i);
                    buffer.putInt(i);
                    buffer.putFloat(province.getTaxEfficiency());
                    buffer.putFloat(province.getEconomy());
                    buffer.putFloat(province.getManpower());
                    buffer.putInt(province.getInfrastructure());
                    buffer.putInt(province.getReligion());

                    provinceAdded += 1;

                    // Once a chunk reaches the per-message limit it is sent. The counter is then
                    // reset and the type int rewritten, so every message starts with its type.
                    if (provinceAdded >= maxProvincesPerChunk) {
                        provinceAdded = 0;
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_Large(buffer);

                        buffer.clear();
                        buffer.putInt(M_MessageType.SYNC_PROVINCES.ordinal());
                    }
                }
            }
            // Sends the final partial chunk. When the land province count is an exact multiple of
            // maxProvincesPerChunk, provinceAdded is 0 here and no header-only message is sent.
            if(provinceAdded > 0) {
                buffer.flip();
                SteamMultiManager.sendDataToPlayers_Large(buffer);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readData(ByteBuffer buffer) {
        try {
            while (buffer.hasRemaining()) {
                int provinceID = buffer.getInt();
                // An invalid ID ends processing of the rest of this message; it does not skip only
                // the one record.
                if (provinceID < 0 || provinceID >= Game.getProvincesSize()) {
                    return;
                }
                // The three floats and two ints are read in the order serializeProvinces wrote
                // them.
                Game.getProvince(provinceID).setTaxEfficiency(buffer.getFloat());
                Game.getProvince(provinceID).setEconomy(buffer.getFloat());
                Game.getProvince(provinceID).setManpower(buffer.getFloat());
                Game.getProvince(provinceID).setInfrastructure(buffer.getInt());
                Game.getProvince(provinceID).setReligion(buffer.getInt());
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
