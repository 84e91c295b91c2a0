/*
 * Sends the owning civ ID of every province, sea provinces included, as a flat int array, and
 * applies it on receipt through setCivID_LoadScenario. Province indices are not written, and the
 * reader counts from 0, so sender and receiver must list provinces in the same order.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_SyncProvincesCivs {

    public static void serializeData() {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
            buffer.putInt(M_MessageType.SYNC_PROVINCES_CIVS.ordinal());
            for (int i = 0; i < Game.getProvincesSize(); i++) {
                buffer.putInt(Game.getProvince(i).getCivID());
            }
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readData(ByteBuffer buffer) {
        try {
            int provinceID = 0;
            // Reading stops when fewer than 4 bytes remain or every province has been assigned.
            // Any extra trailing ints are ignored, and a short message updates only the leading
            // provinces.
            while (buffer.remaining() >= 4 && provinceID < Game.getProvincesSize()) {
                int civID = buffer.getInt();
                Game.getProvince(provinceID).setCivID_LoadScenario(civID);
                provinceID += 1;
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
