/*
 * Sends each civilization's gold, manpower, legacy and diplomacy values to the other players and
 * applies them when they arrive. Both senders write fixed 24-byte records after a
 * SYNC_CIVILIZATIONS_DATA type int, sending a chunk whenever it holds maxDataPerChunk records.
 * serializeCivilizations includes only civs that own at least one province, while
 * serializeCivilizations_All includes every civ from ID 1 up. reconstructCivilizationsData writes
 * the records back into the matching Civilization objects.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;

import java.nio.ByteBuffer;

public class M_SyncCivilizationsData {

    public static void serializeCivilizations() {
        try {
            int civilizations = 0;
            // ID 0 is never sent. Counting first lets the buffer be sized for exactly the civs
            // that will be written.
            for (int i = 1; i < Game.getCivsSize(); i++) {
                if (Game.getCiv(i).getNumOfProvinces() > 0) {
                    ++civilizations;
                }
            }

            // One record is int ID 4 + float gold 4 + double manpower 8 + float legacy 4 + float
            // diplomacy 4 = 24 bytes. The per-chunk limit holds 8 bytes of the large buffer size
            // back from records.
            int dataSize = 24; //bytes
            int maxDataPerChunk = (M_ReadPacket.BUFFER_SIZE_LARGE -8) / dataSize; //objects in a chunk

            // Sized to hold every record at once, so 10 civs give 4 + 10 * 24 = 244 bytes. clear
            // keeps this capacity after a flush, so later chunks always fit.
            int bufferSize = 4 + (civilizations * dataSize); //message type int + data of each civilization
            int civsAdded = 0;

            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            buffer.putInt(M_MessageType.SYNC_CIVILIZATIONS_DATA.ordinal());

            for (int i = 1; i < Game.getCivsSize(); i++) {

                if (Game.getCiv(i).getNumOfProvinces() > 0) {
                    Civilization civ = Game.getCiv(i);
                    buffer.putInt(i); //4
                    buffer.putFloat(civ.fGold); //4
                    buffer.putDouble(civ.fManpower); //8
                    buffer.putFloat(civ.fLegacy); //4
                    buffer.putFloat(civ.fDiplomacy); //4

                    ++civsAdded;
                    // When a chunk is full, it is sent, and the buffer is cleared and restarted
                    // with the type int. civsAdded counts records in the current chunk only.
                    if (civsAdded >= maxDataPerChunk) {
                        civsAdded = 0;
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_Large(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.SYNC_CIVILIZATIONS_DATA.ordinal());
                    }

                }

            }

            // If the last record exactly filled a chunk, civsAdded is 0 here and the buffer
            // holding only the type int is not sent.
            if (civsAdded > 0) {
                buffer.flip();
                SteamMultiManager.sendDataToPlayers_Large(buffer);
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void serializeCivilizations_All() {
        try {
            int civilizations = 0;
            // Counts every civ from ID 1, with no province check.
            for (int i = 1; i < Game.getCivsSize(); i++) {
                    ++civilizations;
            }

            int dataSize = 24; //bytes
            int maxDataPerChunk = (M_ReadPacket.BUFFER_SIZE_LARGE -8) / dataSize; //objects in a chunk

            int bufferSize = 4 + (civilizations * dataSize); //message type int + data of each civilization
            int civsAdded = 0;

            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            buffer.putInt(M_MessageType.SYNC_CIVILIZATIONS_DATA.ordinal());

            for (int i = 1; i < Game.getCivsSize(); i++) {

                Civilization civ = Game.getCiv(i);
                buffer.putInt(i); //4
                buffer.putFloat(civ.fGold); //4
                buffer.putDouble(civ.fManpower); //8
                buffer.putFloat(civ.fLegacy); //4
                buffer.putFloat(civ.fDiplomacy); //4

                ++civsAdded;
                if (civsAdded >= maxDataPerChunk) {
                    civsAdded = 0;
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);
                    buffer.clear();
                    buffer.putInt(M_MessageType.SYNC_CIVILIZATIONS_DATA.ordinal());
                }
            }

            if (civsAdded > 0) {
                buffer.flip();
                SteamMultiManager.sendDataToPlayers_Large(buffer);
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void reconstructCivilizationsData(ByteBuffer buffer) {
        try {
            // Each pass reads one 24-byte record. The civ ID from the packet is used directly as
            // the index into the civ list.
            while (buffer.hasRemaining()) {
                int civID = buffer.getInt();
                Game.getCiv(civID).fGold = buffer.getFloat();
                // Manpower travels as a double but is narrowed to float when stored.
                Game.getCiv(civID).fManpower = (float) buffer.getDouble();
                Game.getCiv(civID).fLegacy = buffer.getFloat();
                Game.getCiv(civID).fDiplomacy = buffer.getFloat();
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }


}
