/*
 * Two paths settle provinces. requestCommand sends a client's civilization and province to the
 * host, and the host's readRequestHost settles at once with the flag false. serializeCommand_All
 * drains the settlements list into batches on the large commands channel, each batch being the
 * type ordinal followed by civilization/province pairs. readCommand on each player reads pairs
 * until fewer than 8 bytes remain and settles each one with true.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.ColonizationManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settlements are the host's: a client's settler asks it; the host sends those it made with the
 * turn's commands, after the moves that brought the settlers, and each game spends the settler
 * and gives the province its owner.
 */
public class M_Settlement {
    public static void requestCommand(int civID, int provinceID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.PROVINCE_SETTLEMENT_REQUEST.ordinal());
            buffer.putInt(civID);
            buffer.putInt(provinceID);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }

    /**
     * The buffer must be past the message type. civID is read first, and Java's left-to-right
     * argument order reads the province id next, inside the call.
     */
    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            ColonizationManager.establishSettlement(civID, buffer.getInt(), 0, false);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }

    /** Each a civilization's id and the province it settled. */
    public static List<int[]> settlements = Collections.synchronizedList(new ArrayList<int[]>());

    public static void serializeCommand_All() {
        try {
            if (!settlements.isEmpty()) {
                // The batch buffer is allocated only when the list has entries, so an empty list
                // sends nothing at all.
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
                buffer.putInt(M_MessageType.PROVINCE_SETTLEMENT_COMMANDS.ordinal());
                while (!settlements.isEmpty()) {
                    // Each pair needs 8 free bytes. Without them, the current batch is sent and a
                    // new one is begun with the type again, so every packet can be read on its
                    // own. For example, with a 20-byte buffer, the type (4 bytes) and two pairs
                    // (16 bytes) fill it, and the third pair starts a second packet.
                    if (buffer.remaining() < 8) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.PROVINCE_SETTLEMENT_COMMANDS.ordinal());
                    }
                    // remove(0) takes the oldest entry first, so settlements go out in the order
                    // they were queued.
                    int[] settlement = settlements.remove(0);
                    buffer.putInt(settlement[0]);
                    buffer.putInt(settlement[1]);
                }
                // The last batch is sent even if it holds a single pair. The outer isEmpty check
                // keeps a bare type from ever being sent on its own.
                buffer.flip();
                SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
            }
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }

    public static void readCommand(ByteBuffer buffer) {
        try {
            // The packet carries no count. Pairs are read while 8 bytes remain, so the batch ends
            // at the limit the sender's flip set.
            while (buffer.remaining() >= 8) {
                int civID = buffer.getInt();
                // true settles as received from the host.
                ColonizationManager.establishSettlement(civID, buffer.getInt(), 0, true);
            }
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }
}
