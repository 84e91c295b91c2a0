/*
 * Ships AI army-creation tasks to the other players and starts them there. Two synchronized lists
 * are filled in parallel, and the civ ID at each index belongs to the task at the same index.
 * serializeCommands_All drains both lists from the front, serializing each pair through
 * serializeArmyRecruit into batched AI_CREATE_NEW_ARMY_COMMAND packets. readCommands rebuilds each
 * task with its list of unit, army and count triples, appends it to the civ's task list and runs
 * it at once.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit;

import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_CreateNewArmy;
import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_CreateNewArmy_Task;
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

public class M_CreateNewArmy_AI {
    /**
     * AI Create New Army
     * Recruit Army
     */
    public static List<Integer> aiCreateNewArmyTasks_CivID = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each list is synchronized on its own, so adding to both or removing from both is two
     * separate operations; the pair stays aligned only if every caller adds and removes in
     * matching order, as the drain loop does.
     */
    public static List<AI_CreateNewArmy_Task> aiCreateNewArmyTasks = Collections.synchronizedList(new ArrayList<>());

    /**
     * AI Create New Army
     * Recruit Army
     */
    public static void serializeCommands_All() {
        try {
            if (!aiCreateNewArmyTasks.isEmpty()) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
                buffer.putInt(M_MessageType.AI_CREATE_NEW_ARMY_COMMAND.ordinal());

                //Entries in the current buffer
                int armyCount = 0;

                int iSize = aiCreateNewArmyTasks.size();
                for (int i = 0; i < iSize; i++) {
                    // Both lists are read at index 0 together; an entry whose serialization fails
                    // returns null and stays at the front of both lists for the next pass.
                    ByteBuffer objBuffer = serializeArmyRecruit(aiCreateNewArmyTasks_CivID.get(0), aiCreateNewArmyTasks.get(0));

                    //Write buffer to the main buffer
                    if (objBuffer != null) {
                        //Send data if limit is reached
                        if (buffer.position() + objBuffer.limit() >= buffer.capacity()) {
                            buffer.flip();
                            SteamMultiManager.sendDataToPlayers_Large(buffer);

                            armyCount = 0;
                            buffer.clear();
                            buffer.putInt(M_MessageType.AI_CREATE_NEW_ARMY_COMMAND.ordinal());
                        }

                        buffer.put(objBuffer);
                        armyCount++;

                        //remove from the main list
                        aiCreateNewArmyTasks.remove(0);
                        aiCreateNewArmyTasks_CivID.remove(0);
                    }

                }
                //Send data if some left
                if (armyCount > 0 && buffer.position() > 0) {
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);
                }

            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static ByteBuffer serializeArmyRecruit(int civID, AI_CreateNewArmy_Task aiCreateNewArmy_Task) {
        try {
            // Each task is written as civID, t, key, an entry count, then three ints per entry, so
            // a task with 2 entries takes 4 + 4 + key bytes + 4 + 24 bytes. More entries than fit
            // in BUFFER_SIZE make it throw, log and return null.
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

            buffer.putInt(civID);
            buffer.putInt(aiCreateNewArmy_Task.t);
            M_Helper.writeStringToBuffer(buffer, aiCreateNewArmy_Task.key);
            buffer.putInt(aiCreateNewArmy_Task.cre.size());

            for (int i = 0; i < aiCreateNewArmy_Task.cre.size(); i++) {
                buffer.putInt(aiCreateNewArmy_Task.cre.get(i).u);
                buffer.putInt(aiCreateNewArmy_Task.cre.get(i).a);
                buffer.putInt(aiCreateNewArmy_Task.cre.get(i).n);
            }

            //return ready buffer
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
            //Something went wrong
            return null;
        }
    }

    /**
     * AI Create New Army
     * Read Command
     */
    public static void readCommands(ByteBuffer buffer) {
        // Unlike the other readers, this loop has no try block, so a short or malformed buffer
        // throws out to the caller after earlier tasks in the packet have already been started.
        while (buffer.hasRemaining()) {
            int civID = buffer.getInt();

            int t = buffer.getInt();
            String key = M_Helper.readStringFromBuffer(buffer);

            List<AI_CreateNewArmy> list = new ArrayList<>();

            int listSize = buffer.getInt();
            for (int i = 0; i < listSize; i++) {
                int u = buffer.getInt();
                int a = buffer.getInt();
                int n = buffer.getInt();

                AI_CreateNewArmy aiCreateNewArmy = new AI_CreateNewArmy(u, a, n);
                list.add(aiCreateNewArmy);
            }

            //START CIV
            Game.getCiv(civID).aiCivCreateNewArmy.cNA.add(new AI_CreateNewArmy_Task(key, list, t));
            // The index size() - 1 points at the task appended just above; with three tasks
            // already queued, the new one runs as index 3.
            Game.getCiv(civID).aiCivCreateNewArmy.runCreateNewArmy_Task(civID, Game.getCiv(civID).aiCivCreateNewArmy.cNA.size() - 1);
        }
    }
}
