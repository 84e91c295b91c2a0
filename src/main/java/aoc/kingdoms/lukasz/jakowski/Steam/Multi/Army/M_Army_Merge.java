/*
 * Carries army merge orders between players. requestCommand sends a province and a list of army
 * keys to the host, where readRequestHost applies the merge with mergeUnits(keys, false). Entries
 * placed in the shared armies list are drained in order by serializeCommands_All, which packs the
 * bytes built by serializeData into as few large messages as fit. readCommands on each player then
 * applies every packed entry with mergeUnits(keys, true). Each entry is the province ID, a key
 * count and the keys, so writers and readers must keep that layout in step.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_Army_Merge {

    public static void requestCommand(int provinceID, List<String> keys) {

        try {

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

            buffer.putInt(M_MessageType.ARMY_MERGE_REQUEST.ordinal());
            buffer.putInt(provinceID);

            buffer.putInt(keys.size());
            for (int i = 0; i < keys.size(); i++) {

                M_Helper.writeStringToBuffer(buffer, keys.get(i));
            }

            buffer.flip();

            SteamMultiManager.sendDataToHost_Command(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Reads the province ID, key count and keys in the order requestCommand wrote them after the
     * message type. A zero count passes an empty list to mergeUnits.
     */
    public static void readRequestHost(ByteBuffer buffer) {

        try {

            int provinceID = buffer.getInt();
            int keysSize = buffer.getInt();

            List<String> keys = new ArrayList<>();

            for (int i = 0; i < keysSize; i++) {

                keys.add(M_Helper.readStringFromBuffer(buffer));
            }

            Game.getProvince(provinceID).mergeUnits(keys, false);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    // SEND ORDERS
    //----------------------------------------------------------------------------------------------------------------------

    public static class MergeUnitsMulti {

        public int provinceID;
        public List<String> keys = new ArrayList<>();

        /**
         * Copies the keys one by one into its own list, so later changes to the caller's list do
         * not alter the queued command.
         */
        public MergeUnitsMulti(int provinceID, List<String> nKeys) {

            this.provinceID = provinceID;

            for (int i = 0; i < nKeys.size(); i++) {

                this.keys.add(nKeys.get(i));
            }
        }
    }

    /**
     * Queue shared between threads through synchronizedList; serializeCommands_All removes entries
     * from the front, so they are sent in the order they were added.
     */
    public static List<MergeUnitsMulti> armies = Collections.synchronizedList(new ArrayList<>());

    public static void serializeCommands_All() {

        try {

            if (!armies.isEmpty()) {

                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);

                //message header
                buffer.putInt(M_MessageType.ARMY_MERGE_COMMANDS.ordinal());

                int armyCount = 0;

                //store command by command
                int iSize = armies.size();
                // The size is read once, so entries added while the loop runs wait for the next
                // call. Each pass takes the front entry and removes it only after it has been
                // copied into the message.
                for (int i = 0; i < iSize; i++) {

                    ByteBuffer armyBuffer = serializeData(armies.get(0));
                    if (armyBuffer != null) {

                        //if reached buffer limit...
                        if (buffer.position() + armyBuffer.limit() >= buffer.capacity()) {

                            // FINISH
                            buffer.flip();

                            // The next entry would reach the capacity, so the packed messages are
                            // sent first. For example, at position 90 with a 10-byte entry and a
                            // capacity of 100, the >= test flushes before writing.
                            SteamMultiManager.sendDataToPlayers_Large(buffer);

                            // After the flush, the buffer is cleared and given a fresh header, and
                            // the pending entry is written into it below, so no entry is split
                            // across two messages.
                            armyCount = 0;

                            // Prepare the buffer for the next set of commands
                            buffer.clear();
                            buffer.putInt(M_MessageType.ARMY_MERGE_COMMANDS.ordinal());
                        }

                        buffer.put(armyBuffer);

                        armyCount++;

                        armies.remove(0);
                    }
                }

                //if smth left in the buffer after preparing
                if (armyCount > 0 && buffer.position() > 0) {

                    // FINISH
                    buffer.flip();

                    // Sends the last, partly filled message; armyCount is above zero whenever an
                    // entry was written since the last flush.
                    SteamMultiManager.sendDataToPlayers_Large(buffer);
                }
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Returns one entry as a buffer whose limit equals its byte length and whose position is zero.
     * The fit test and buffer.put in serializeCommands_All rely on both. Returns null if writing
     * fails.
     */
    public static ByteBuffer serializeData(MergeUnitsMulti mergeData) {

        try {

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

            buffer.putInt(mergeData.provinceID);

            buffer.putInt(mergeData.keys.size());
            for (int i = 0; i < mergeData.keys.size(); i++) {

                M_Helper.writeStringToBuffer(buffer, mergeData.keys.get(i));
            }

            buffer.limit(buffer.position());
            buffer.position(0);

            return buffer;

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }

        return null;
    }

    /**
     * Reads entries back to back until no bytes remain, so the buffer's limit must end exactly at
     * the last entry. A failure partway stops the loop, and entries already merged stay merged.
     */
    public static void readCommands(ByteBuffer buffer) {

        try {

            while (buffer.hasRemaining()) {

                int provinceID = buffer.getInt();
                int keysSize = buffer.getInt();

                List<String> keys = new ArrayList<>();

                for (int i = 0; i < keysSize; i++) {

                    keys.add(M_Helper.readStringFromBuffer(buffer));
                }

                Game.getProvince(provinceID).mergeUnits(keys, true);
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
