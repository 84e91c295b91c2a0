/*
 * Carries wonder building between Steam multiplayer peers. A client sends the host an 8-byte
 * request holding the message type ordinal and a province ID, and the host calls
 * buildWonder(false) on that province. Province IDs placed in provincesIDs are drained by
 * serializeCommand_All into large packets sent to players, each starting with the type ordinal.
 * The receiving side's readCommand then calls buildWonder(true) for every listed ID.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_Wonder {
    public static void requestCommand(int provinceID) {
        try {
            // Eight bytes hold exactly two ints: the type ordinal and the province ID.
            ByteBuffer buffer = ByteBuffer.allocateDirect(8);
            buffer.putInt(M_MessageType.PROVINCE_WONDER_REQUEST.ordinal());
            buffer.putInt(provinceID);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }
    public static void readRequestHost(ByteBuffer _steamIOBuffer) {
        try {
            int provinceID = _steamIOBuffer.getInt();
            Game.getProvince(provinceID).buildWonder(false);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }


    /**
     * Queue of province IDs waiting to be broadcast; serializeCommand_All empties it.
     */
    public static List<Integer> provincesIDs = Collections.synchronizedList(new ArrayList<Integer>());

    public static void serializeCommand_All() {
        try {
            if (!provincesIDs.isEmpty()) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
                buffer.putInt(M_MessageType.PROVINCE_WONDER_COMMANDS.ordinal());
                int entrySize = 4;
                // Walking from the end lets remove(i) run without shifting the indices still to
                // visit, so IDs go out in reverse queue order.
                for (int i = provincesIDs.size() - 1; i >= 0; i--) {
                    // When fewer than 4 bytes remain, the full packet is sent and the buffer
                    // restarts with a fresh type header.
                    if (buffer.remaining() < entrySize) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.PROVINCE_WONDER_COMMANDS.ordinal());
                    }
                    buffer.putInt(provincesIDs.get(i));
                    provincesIDs.remove(i);
                }
                // A position of 4 means only the header was written, so no empty packet is sent.
                if (buffer.position() > 4) {
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                }
            }
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }
    public static void readCommand(ByteBuffer _steamIOBuffer) {
        try {
            // Reads 4-byte IDs from the current position until fewer than 4 bytes are left.
            while (_steamIOBuffer.remaining() >= 4) {
                int provinceID = _steamIOBuffer.getInt();
                Game.getProvince(provinceID).buildWonder(true);
            }
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }
}
