/*
 * Batches battle-start notices for multiplayer and replays them on receiving players. Records
 * queued in battleStartedList each hold a province plus the civ ID and key of every attacking and
 * defending army. serializeCommands_All drains them into BATTLE_STARTED_COMMANDS packets that may
 * hold many records. On receipt, readCommands_All copies each packet into battleCommands_Buffer,
 * and readCommands_All_List later drains that queue, decoding records in serializeData's order and
 * starting each battle in its province. Both queues are synchronized lists drained from the head
 * against a size snapshot.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_BattleStart {

    /**
     * Holds only the province and each side's army identity, not unit strength or morale.
     */
    public static class BattleStarted {

        public int provinceID;
        public List<BattleStarted_ArmyData> armiesAttacking = new ArrayList<>();
        public List<BattleStarted_ArmyData> armiesDefending = new ArrayList<>();

        public BattleStarted() {

        }

        /**
         * Copies civID and key of each division in list order, attackers first, then defenders.
         */
        public BattleStarted(int provinceID, List<ArmyDivision> tAttackingDiv, List<ArmyDivision> tDefendingDiv) {
            this.provinceID = provinceID;
            for (int i = 0; i < tAttackingDiv.size(); i++) {
                armiesAttacking.add(new BattleStarted_ArmyData(tAttackingDiv.get(i).civID, tAttackingDiv.get(i).key));
            }
            for (int i = 0; i < tDefendingDiv.size(); i++) {
                armiesDefending.add(new BattleStarted_ArmyData(tDefendingDiv.get(i).civID, tDefendingDiv.get(i).key));
            }
        }

    }

    public static class BattleStarted_ArmyData {

        public int civID;
        public String key;

        public BattleStarted_ArmyData() {

        }

        public BattleStarted_ArmyData(int civID, String key) {
            this.civID = civID;
            this.key = key;
        }

    }

    /**
     * Queue of pending battle starts; serializeCommands_All removes each entry it takes, so a
     * queued start is sent at most once.
     */
    public static List<BattleStarted> battleStartedList = Collections.synchronizedList(new ArrayList<>());

    public static void serializeCommands_All() {

        try {
            if (!battleStartedList.isEmpty()) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
                buffer.putInt(M_MessageType.BATTLE_STARTED_COMMANDS.ordinal());
                int count = 0;

                try {
                    // The size is taken once, so entries added while draining wait for the next
                    // call; each pass serializes and removes the current head.
                    int iSize = battleStartedList.size();
                    for (int i = 0; i < iSize; i++) {
                        final ByteBuffer dataBuffer = serializeData(battleStartedList.get(0));
                        // The entry is removed even when serializeData returned null, so a record
                        // that fails to encode is dropped.
                        battleStartedList.remove(0);
                        if (dataBuffer != null) {
                            // If appending would reach capacity, the current batch is sent first
                            // and a new one begun with the message type; e.g. with capacity C,
                            // position C-20 and a 20-byte record, the sum equals C, so the batch
                            // is flushed.
                            if (buffer.position() + dataBuffer.limit() >= buffer.capacity()) {
                                buffer.flip();
                                SteamMultiManager.sendDataToPlayers_MoveUnits(buffer);
                                count = 0;
                                buffer.clear();
                                buffer.putInt(M_MessageType.BATTLE_STARTED_COMMANDS.ordinal());
                            }
                            buffer.put(dataBuffer);
                            count++;
                        }
                    }
                } catch (Exception ex) {
                    CFG.exceptionStack(ex);
                }
                // Sends the last partial batch; nothing is sent when no record was appended since
                // the last flush.
                if (count > 0 && buffer.position() > 0) {
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_MoveUnits(buffer);
                }
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Encodes one record as province, attacker count, civID and key per attacker, then the same
     * for defenders; returns null on any failure, such as overflowing BUFFER_SIZE.
     */
    public static ByteBuffer serializeData(BattleStarted battleStarted) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

            buffer.putInt(battleStarted.provinceID);
            buffer.putInt(battleStarted.armiesAttacking.size());
            for (int i = 0; i < battleStarted.armiesAttacking.size(); i++) {
                buffer.putInt(battleStarted.armiesAttacking.get(i).civID);
                M_Helper.writeStringToBuffer(buffer, battleStarted.armiesAttacking.get(i).key);
            }
            buffer.putInt(battleStarted.armiesDefending.size());
            for (int i = 0; i < battleStarted.armiesDefending.size(); i++) {
                buffer.putInt(battleStarted.armiesDefending.get(i).civID);
                M_Helper.writeStringToBuffer(buffer, battleStarted.armiesDefending.get(i).key);
            }
            // Setting the limit to the written length and the position to zero makes buffer.put in
            // serializeCommands_All copy exactly this record.
            buffer.limit(buffer.position());
            buffer.position(0);
            
            return buffer;
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
        return null;
    }
    

    /**
     * Received packets waiting for readCommands_All_List.
     */
    public static List<ByteBuffer> battleCommands_Buffer = Collections.synchronizedList(new ArrayList<>());

    public static void readCommands_All(ByteBuffer buffer) {
        // Copies from index zero up to the incoming limit, message-type int included, into a heap
        // buffer of equal capacity; after flip the copy sits at position zero with limit equal to
        // the copied length.
        ByteBuffer copiedBuffer = ByteBuffer.allocate(buffer.capacity());
        buffer.rewind(); // copy from the beginning

        copiedBuffer.put(buffer);
        copiedBuffer.flip();
        battleCommands_Buffer.add(copiedBuffer);
    }

    public static void readCommands_All_List() {

        try {
            // Drains a snapshot of the queue; each packet is decoded, then removed from the head.
            int iSize = battleCommands_Buffer.size();
            for (int i = 0; i < iSize; i++) {
                M_BattleStart.readCommands_All_List(battleCommands_Buffer.get(0));
                battleCommands_Buffer.remove(0);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readCommands_All_List(ByteBuffer buffer) {
        try {
            // skip the message type at the start of the packet
            if (buffer.position() <= 0) {
                // Only a buffer still at position zero has the type int unread; copies queued by
                // readCommands_All start there.
                buffer.getInt();
            }

            // Records are decoded while at least 16 bytes remain; each consumes a province, two
            // counts and an int plus a string per army, so fields must match serializeData exactly
            // or later records misalign.
            while (buffer.remaining() >= 16) {
                BattleStarted battleStarted = new BattleStarted();

                battleStarted.provinceID = buffer.getInt();
                int attackingSize = buffer.getInt();
                for(int i = 0;i<attackingSize;i++)
                {
                    int civID = buffer.getInt();
                    String key = M_Helper.readStringFromBuffer(buffer);
                    battleStarted.armiesAttacking.add(new BattleStarted_ArmyData(civID, key));
                }
                int defendingSize = buffer.getInt();
                for(int i = 0;i<defendingSize;i++)
                {
                    int civID = buffer.getInt();
                    String key = M_Helper.readStringFromBuffer(buffer);
                    battleStarted.armiesDefending.add(new BattleStarted_ArmyData(civID, key));
                }
                
                // Each decoded record starts its battle at once, before the next record is read.
                Game.getProvince(battleStarted.provinceID).startBattle(true, battleStarted);
            }

            
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
