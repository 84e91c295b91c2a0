/*
 * Broadcasts that a civ is creating a new army. serializeCommand sends civID, provinceID and the
 * army key as a RECRUIT_CREATE_NEW_ARMY_COMMAND to players. readCommand reads them back in the
 * same order and records the key against the province in that civ's lCreateNewArmy.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_CreateNewArmy {
    /**
     * Create New Army
     * Recruit Army
     */
    public static void serializeCommand(int civID, int provinceID, String armyKey) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.RECRUIT_CREATE_NEW_ARMY_COMMAND.ordinal());

            buffer.putInt(civID);
            buffer.putInt(provinceID);
            M_Helper.writeStringToBuffer(buffer, armyKey);

            //Flip the buffer before sending
            buffer.flip();

            //Send Data
            SteamMultiManager.sendDataToPlayers_Command(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Create New Army
     * Read Command
     */
    public static void readCommand(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            int provinceID = buffer.getInt();
            String key = M_Helper.readStringFromBuffer(buffer);

            // The civ is looked up by the sent civID, not through the province's owner; an unknown
            // ID or a short buffer throws and is logged with nothing stored.
            Game.getCiv(civID).lCreateNewArmy.put(key, provinceID);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
