/*
 * Broadcasts a province occupation to players and applies it when received. serializeCommand
 * writes the message type, province ID, occupying civ ID, neighbour count and each neighbour ID as
 * ints. readCommand must be called after the type int has been read. It reads the rest in the same
 * order and passes it to occupyProvince_Multi.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class M_Occupy {

    public static void serializeCommand(int provinceID, int byCivID, List<Integer> neighProvinces) {
        try {
            // The buffer has a fixed size. With 3 neighbours the message takes 4 ints plus 3 more,
            // which is 28 bytes. A list too long to fit throws, the error is logged and nothing is
            // sent.
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);

            buffer.putInt(M_MessageType.PROVINCE_OCCUPIED_COMMAND.ordinal());
            buffer.putInt(provinceID);
            buffer.putInt(byCivID);
            buffer.putInt(neighProvinces.size());
            for (int i = 0; i < neighProvinces.size(); i++) {
                buffer.putInt(neighProvinces.get(i));
            }

            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readCommand(ByteBuffer buffer) {
        try {
            int provinceID = buffer.getInt();
            int byCivID = buffer.getInt();
            List<Integer> neighProvinces = new ArrayList<>();
            int neighProvincesSize = buffer.getInt();
            for (int i = 0; i < neighProvincesSize; i++) {
                neighProvinces.add(buffer.getInt());
            }

            Game.getProvince(provinceID).occupyProvince_Multi(byCivID, neighProvinces);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
