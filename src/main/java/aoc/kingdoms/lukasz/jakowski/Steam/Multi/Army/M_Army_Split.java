/*
 * Asks the host to split one army in half and carries out the split there. requestCommand writes
 * the province ID, civilization ID and army key after the message type. readRequestHost reads them
 * in that order, looks up the army's index in that province and calls splitInHalf with false.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_Army_Split {

    public static void requestCommand(int provinceID, int civID, String key) {

        try {

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

            buffer.putInt(M_MessageType.ARMY_SPLIT_REQUEST.ordinal());

            buffer.putInt(provinceID);
            buffer.putInt(civID);

            M_Helper.writeStringToBuffer(buffer, key);

            buffer.flip();

            SteamMultiManager.sendDataToHost_Command(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readRequestHost(ByteBuffer buffer) {

        try {

            int provinceID = buffer.getInt();
            int civID = buffer.getInt();

            String key = M_Helper.readStringFromBuffer(buffer);

            int armyID = Game.getProvince(provinceID).getArmyKeyID(key, civID);
            // A negative index means no army with this key and civilization is in the province, so
            // the request is ignored.
            if (armyID >= 0) {

                Game.getProvince(provinceID).splitInHalf(armyID, false);
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
