/*
 * Carries rival declarations in multiplayer. A player sends a 12-byte request to the host, and the
 * host applies it. Rival records queued in the shared data list are later drained by
 * serializeCommand_All into large packets, which players decode with readCommand. Each record is
 * three ints (from civ, to civ, turn) after a single type int header.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_Rivals {

    // Player -> Host

    public static void requestCommand(int fromCivID, int toCivID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.DIPLOMACY_RIVALS_REQUEST.ordinal());
            buffer.putInt(fromCivID);
            buffer.putInt(toCivID);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * On the host side this uses the two-argument addRival, unlike readCommand, which also passes
     * the turn ID and true.
     */
    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int fromCivID = buffer.getInt();
            int toCivID = buffer.getInt();
            Game.getCiv(fromCivID).diplomacy.addRival(fromCivID, toCivID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    // Host -> Players

    public static List<M_DiplomacyData> data = Collections.synchronizedList(new ArrayList<>());

    public static void serializeCommand_All() {
        try {
            if(!data.isEmpty()) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
                buffer.putInt(M_MessageType.DIPLOMACY_RIVALS_COMMANDS.ordinal());
                int bytes = 12;
                // Walking from the end lets data.remove(i) drop each sent record without shifting
                // the ones still to visit, so records go out in reverse list order.
                for(int i = data.size() - 1; i >= 0; i--) {
                    // When a 12-byte record no longer fits, the full packet is sent and a new one
                    // is started with its own header. For example, with a 28-byte buffer, two
                    // records fill it and the third starts a second packet.
                    if(buffer.remaining() < bytes) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.DIPLOMACY_RIVALS_COMMANDS.ordinal());
                    }
                    buffer.putInt(data.get(i).fromCivID);
                    buffer.putInt(data.get(i).toCivID);
                    buffer.putInt(data.get(i).turnID);
                    data.remove(i);
                }
                // Position 4 means only the header was written since the last flush, so no empty
                // packet is sent.
                if(buffer.position() > 4) {
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                }
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readCommand(ByteBuffer buffer) {
        try {
            // Decodes records until fewer than 12 bytes remain, so one packet may carry any number
            // of them.
            while(buffer.remaining() >= 12) {
                int fromCivID = buffer.getInt();
                int toCivID = buffer.getInt();
                int turnID = buffer.getInt();
                Game.getCiv(fromCivID).diplomacy.addRival(fromCivID, toCivID, turnID, true);
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
