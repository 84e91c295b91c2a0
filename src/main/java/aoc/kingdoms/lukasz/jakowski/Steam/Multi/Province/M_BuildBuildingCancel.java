/*
 * Broadcasts the cancellation of one province building construction straight to all players, with
 * no host request stage, and applies it on receipt. The 16-byte packet holds the message type
 * ordinal followed by province id, building and building id. readCommand reads those three in the
 * same order and cancels on behalf of the province's owner.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_BuildBuildingCancel {
    
    //COMMAND
    public static void serializeCommand(int provinceID, int building, int buildingID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.PROVINCE_BUILD_BUILDING_CANCEL_COMMAND.ordinal());
            buffer.putInt(provinceID);
            buffer.putInt(building);
            buffer.putInt(buildingID);
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }

    }

    public static void readCommand(ByteBuffer buffer) {
        try {

            int provinceID = buffer.getInt();
            int building = buffer.getInt();
            int buildingID = buffer.getInt();

            // The owner civ id is not in the packet; each receiver looks it up from its own
            // province state when applying.
            Game.getProvince(provinceID).cancelBuildingConstruction(Game.getProvince(provinceID).getCivID(), building, buildingID, true);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
