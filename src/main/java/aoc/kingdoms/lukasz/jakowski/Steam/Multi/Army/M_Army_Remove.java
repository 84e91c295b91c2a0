/*
 * Broadcasts the removal of one army, identified by its civilization and key, and applies the
 * removal on receipt. serializeData writes the civilization ID, province ID and key after the
 * message type. readData reads them in that order, searches every province for the army and
 * removes it where it is found.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_Army_Remove {

    public static void serializeData(int civID, int provinceID, String key) {

        try {

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

            buffer.putInt(M_MessageType.ARMY_REMOVE.ordinal());

            buffer.putInt(civID);
            buffer.putInt(provinceID);
            M_Helper.writeStringToBuffer(buffer, key);

            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Large(buffer);

        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    public static void readData(ByteBuffer buffer) {

        try {

            int civID = buffer.getInt();
            int provinceID = buffer.getInt();

            String armyKey = M_Helper.readStringFromBuffer(buffer);

            //look the army up in every province, not only the one sent

            Game.ArmyPos armyPos = Game.findArmy_FullCheck(civID, armyKey);

            // If the army is found nowhere, nothing is removed, not even from the province named
            // in the message.
            if (armyPos != null) {

                Game.getProvince(armyPos.iProvinceID).removeArmy(armyKey, civID);
                Game.getProvince(armyPos.iProvinceID).updateDrawArmy();
                Game.getProvince(armyPos.iProvinceID).updateArmyPosY();

                // If the army was found in a different province than the one sent, the key is also
                // removed from the sent province, and both provinces get their drawing and
                // positions refreshed.
                if (provinceID != armyPos.iProvinceID){

                    Game.getProvince(provinceID).removeArmy(armyKey, civID);
                    Game.getProvince(provinceID).updateDrawArmy();
                    Game.getProvince(provinceID).updateArmyPosY();
                }
            }

        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

}
