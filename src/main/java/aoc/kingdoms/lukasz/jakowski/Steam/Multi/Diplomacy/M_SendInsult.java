/*
 * Carries insults in multiplayer. A player's 12-byte request goes to the host, which calls
 * DiplomacyManager.sendInsult with false. Pairs queued in the shared data list are drained by
 * serializeCommand_All into large packets of 8-byte records, which players apply with true.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_SendInsult {

    // Player -> Host

    public static void requestCommand(int fromCivID, int toCivID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_REQUEST.ordinal());
            buffer.putInt(fromCivID);
            buffer.putInt(toCivID);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int fromCivID = buffer.getInt();
            int toCivID = buffer.getInt();
            DiplomacyManager.sendInsult(fromCivID, toCivID, false);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    // Host -> Players

    public static List<M_DiplomacyData2> data = Collections.synchronizedList(new ArrayList<>());

    public static void serializeCommand_All() {
        try {
            if(!data.isEmpty()) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
                buffer.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_COMMANDS.ordinal());
                // Each record is two ints, from civ and to civ, with no turn ID, unlike M_Rivals.
                int bytes = 8;
                // The reverse walk keeps indices valid as each sent pair is removed, leaving the
                // list empty when the loop ends.
                for(int i = data.size() - 1; i >= 0; i--) {
                    // A full buffer is flushed and reset with a new type header before the next
                    // pair, so a large queue spans several packets.
                    if(buffer.remaining() < bytes) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_COMMANDS.ordinal());
                    }
                    buffer.putInt(data.get(i).fromCivID);
                    buffer.putInt(data.get(i).toCivID);
                    data.remove(i);
                }
                // Skips sending a packet that holds only the 4-byte type header.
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
            // Reads pairs until fewer than 8 bytes remain, calling sendInsult with true, whereas
            // the host's readRequestHost passes false.
            while(buffer.remaining() >= 8) {
                int fromCivID = buffer.getInt();
                int toCivID = buffer.getInt();
                DiplomacyManager.sendInsult(fromCivID, toCivID, true);
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
