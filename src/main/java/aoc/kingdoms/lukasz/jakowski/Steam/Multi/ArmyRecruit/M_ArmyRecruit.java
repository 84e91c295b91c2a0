/*
 * Carries army recruitment between players and the host. A player calls requestCommand to send a
 * RECRUIT_ARMY_REQUEST with province, unit, army and target army key, and the host's
 * readRequestHost passes it to the owning civ's recruitArmy with false. Entries placed in
 * armyRecruitList are drained by serializeCommands_All, which serializes each one through
 * serializeArmyRecruit, adding the armyKey, and packs them into as many RECRUIT_ARMY_COMMANDS
 * packets as needed. On the receiving side, readCommands unpacks every entry and calls recruitArmy
 * with true.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_ArmyRecruit {
    /**
     * Recruit Army
     * Sending from Player to the host
     */
    public static void requestCommand(ArmyRecruit armyRecruit) {
        try {
            // A single request fits the small BUFFER_SIZE; it carries no armyKey, unlike the
            // broadcast entries written by serializeArmyRecruit.
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.RECRUIT_ARMY_REQUEST.ordinal());

            //Army Data
            //provinceID
            buffer.putInt(armyRecruit.provinceID);
            //unitID
            buffer.putInt(armyRecruit.unitID);
            //armyID
            buffer.putInt(armyRecruit.armyID);
            //to army key
            M_Helper.writeStringToBuffer(buffer, armyRecruit.toArmyKey);

            //Flip the buffer before sending
            buffer.flip();

            //Send Data
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Recruit Army
     * Host reading command from player
     */
    public static void readRequestHost(ByteBuffer buffer) {
        // The recruiting civ is taken from the province's current owner rather than from the
        // sender, and recruitment runs with false as its second argument, unlike readCommands.
        try {
            //Army Data
            //provinceID
            int provinceID = buffer.getInt();
            //unitID
            int unitID = buffer.getInt();
            //armyID
            int armyID = buffer.getInt();
            //to army key
            String toArmyKey = M_Helper.readStringFromBuffer(buffer);

            //Recruit Army
            Game.getCiv(Game.getProvince(provinceID).getCivID()).recruitArmy(new ArmyRecruit(provinceID, unitID, armyID, toArmyKey), false);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    ///COMMAND SEND
    public static List<ArmyRecruit> armyRecruitList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Recruit Army
     * Sending command
     */
    public static void serializeCommands_All() {
        try {
            if (!armyRecruitList.isEmpty()) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
                buffer.putInt(M_MessageType.RECRUIT_ARMY_COMMANDS.ordinal());

                //Entries in the current buffer
                int armyCount = 0;

                // The size is fixed before the loop and each pass always takes element 0, removing
                // it only after it has been copied. An entry whose serialization returns null
                // stays at the front and is tried again on the next pass, so at most iSize passes
                // run.
                int iSize = armyRecruitList.size();
                for (int i = 0; i < iSize; i++) {
                    ByteBuffer armyBuffer = serializeArmyRecruit(armyRecruitList.get(0));

                    //Write buffer to the main buffer
                    if (armyBuffer != null) {
                        //Send data if limit is reached
                        if (buffer.position() + armyBuffer.limit() >= buffer.capacity()) {
                            buffer.flip();
                            SteamMultiManager.sendDataToPlayers_Large(buffer);

                            // After clear the position is back at 0 and the limit at capacity, so
                            // the type int is written again to give the next packet its header.
                            armyCount = 0;
                            buffer.clear();
                            buffer.putInt(M_MessageType.RECRUIT_ARMY_COMMANDS.ordinal());
                        }

                        // Copies armyBuffer from its position 0 up to its limit, which are exactly
                        // the bytes serializeArmyRecruit wrote.
                        buffer.put(armyBuffer);
                        armyCount++;

                        //remove from the main list
                        armyRecruitList.remove(0);
                    }

                }
                //Send data if some left
                if (armyCount > 0 && buffer.position() > 0) {
                    // The last packet is sent only when at least one entry was added since the
                    // last flush; position is always above 0 here because of the header int.
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);
                }

            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Returns a buffer with position 0 and its limit at the end of the written bytes, so limit()
     * gives the entry's size in bytes; after logging a failure it returns null.
     */
    public static ByteBuffer serializeArmyRecruit(ArmyRecruit armyRecruit) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);

            //Army Data
            //provinceID
            buffer.putInt(armyRecruit.provinceID);
            //unitID
            buffer.putInt(armyRecruit.unitID);
            //armyID
            buffer.putInt(armyRecruit.armyID);
            //to army key
            M_Helper.writeStringToBuffer(buffer, armyRecruit.toArmyKey);
            //armyKey
            M_Helper.writeStringToBuffer(buffer, armyRecruit.armyKey);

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
     * Recruit Army
     * Reading command
     */
    public static void readCommands(ByteBuffer buffer) {
        try {
            // Entries have no count or separator, so reading stops only at the buffer limit, and
            // the packet type int must already have been read. A truncated last entry throws and
            // is logged, and entries read before it stay applied.
            while (buffer.hasRemaining()) {
                //Army Data
                //provinceID
                int provinceID = buffer.getInt();
                //unitID
                int unitID = buffer.getInt();
                //armyID
                int armyID = buffer.getInt();
                //to army key
                String toArmyKey = M_Helper.readStringFromBuffer(buffer);
                //armyKey
                String armyKey = M_Helper.readStringFromBuffer(buffer);

                //Create Army Recruit
                ArmyRecruit armyRecruit = new ArmyRecruit(provinceID, unitID, armyID, toArmyKey);
                armyRecruit.armyKey = armyKey;

                // Each entry is applied as soon as it is read, with true as the second argument,
                // after armyKey has been set on the recruit object.
                Game.getCiv(Game.getProvince(provinceID).getCivID()).recruitArmy(armyRecruit, true);

            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
