/*
 * Sends and receives the start of a rebel uprising in a multiplayer game. The sender writes a
 * message-type int, the rebel civ ID, a province count and that many province IDs into one direct
 * buffer. Each receiver reads them back in the same order and starts the revolution locally.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Rebels;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class M_RebelsStart {

    public static void serializeCommand(int civID, List<Integer> spawnProvinces) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);
            buffer.putInt(M_MessageType.REBELS_START.ordinal());
            buffer.putInt(civID);
            // The count comes first so the reader knows how many province ints follow; an empty
            // list writes 0 and no IDs.
            buffer.putInt(spawnProvinces.size());
            for (int i = 0; i < spawnProvinces.size(); i++) {
                buffer.putInt(spawnProvinces.get(i));
            }

            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Expects the buffer to be already past the message-type int, and reads fields in the exact
     * order serializeCommand wrote them.
     */
    public static void readCommand(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            List<Integer> spawnProvinces = new ArrayList<>();

            int neighProvincesSize = buffer.getInt();
            for (int j = 0; j < neighProvincesSize; j++) {
                spawnProvinces.add(buffer.getInt());
            }

            Game.revolutionManager.spawnRevolution_Start(civID, spawnProvinces, true);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
