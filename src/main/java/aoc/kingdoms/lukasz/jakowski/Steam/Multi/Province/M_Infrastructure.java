/*
 * Moves infrastructure-development actions through SteamMultiManager: requestCommand packs one
 * province and paying civ into a 12-byte message, readRequestHost applies such a request with flag
 * false, serializeCommand_All drains provinceInvests into large command packets, and readCommand
 * replays their pairs with flag true. Both readers start reading at the province ID, so the
 * message-type int must already have been consumed.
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

public class M_Infrastructure {
    public static void requestCommand(int provinceID, int civPaying) {
        try {
            // Three ints of four bytes each fill the buffer exactly; flip sets limit 12 and
            // position 0 so the whole message is sent.
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.PROVINCE_INC_INFRASTRUCTURE_REQUEST.ordinal());
            buffer.putInt(provinceID);
            buffer.putInt(civPaying);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }
    public static void readRequestHost(ByteBuffer _steamIOBuffer) {
        try {
            int provinceID = _steamIOBuffer.getInt();
            int civPaying = _steamIOBuffer.getInt();
            Game.getProvince(provinceID).addDevelopInfrastructure(civPaying, false);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }


    public static List<M_ProvinceInvestData> provinceInvests = Collections.synchronizedList(new ArrayList<M_ProvinceInvestData>());

    public static void serializeCommand_All() {
        try {
            if (!provinceInvests.isEmpty()) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
                buffer.putInt(M_MessageType.PROVINCE_INC_INFRASTRUCTURE_COMMANDS.ordinal());
                int entrySize = 8;
                // Counting down lets remove(i) drop each written entry without shifting the ones
                // not yet visited, so the list ends empty.
                for (int i = provinceInvests.size() - 1; i >= 0; i--) {
                    // When fewer than 8 bytes remain, the packet is sent and restarted with the
                    // type header, so each packet holds 4 header bytes plus (capacity - 4) / 8
                    // pairs.
                    if (buffer.remaining() < entrySize) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.PROVINCE_INC_INFRASTRUCTURE_COMMANDS.ordinal());
                    }
                    buffer.putInt(provinceInvests.get(i).provinceID);
                    buffer.putInt(provinceInvests.get(i).civPaying);
                    provinceInvests.remove(i);
                }
                // Skips sending a packet that holds only the header.
                if (buffer.position() > 4) {
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                }
            }
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }
    public static void readCommand(ByteBuffer _steamIOBuffer) {
        try {
            // A tail shorter than one pair is ignored; an exception stops the rest of the packet
            // once it is logged.
            while (_steamIOBuffer.remaining() >= 8) {
                int provinceID = _steamIOBuffer.getInt();
                int civPaying = _steamIOBuffer.getInt();
                Game.getProvince(provinceID).addDevelopInfrastructure(civPaying, true);
            }
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }
}
