/*
 * Synchronizes lowering a province's revolutionary risk. requestCommand sends the host the type
 * ordinal and province id. readRequestHost then calls the game's revolution manager for the
 * province's owner, with no amount read from the packet. serializeCommand broadcasts province id
 * plus a float amount to all players, and readCommand passes that amount to the static multiplayer
 * variant of the decrease.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.rebels.RevolutionManager;

import java.nio.ByteBuffer;

public class M_DecreaseRevolutionaryRisk {
    
    //COMMAND
    public static void requestCommand(int provinceID, float decreaseValue) {
        try {

            // Only the type ordinal and province id are written; flip sets the limit to the 8
            // bytes in use, so the rest of the capacity is not sent.
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.PROVINCE_DECREASE_REVOLUTIONARY_RISK_REQUEST.ordinal());
            buffer.putInt(provinceID);
            buffer.flip();

            SteamMultiManager.sendDataToHost_Command(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }

    }

    public static void readRequestHost(ByteBuffer buffer) {
        try {

            int provinceID = buffer.getInt();

            // The owner civ id is taken from the host's province state at the time of handling.
            Game.revolutionManager.decreaseRevolutionaryRisk(Game.getProvince(provinceID).getCivID(), provinceID);
            

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    
    
    //COMMAND
    public static void serializeCommand(int provinceID, float decreaseValue) {
        try {
            // Type ordinal, province id and a 4-byte float fill 12 of the 16 bytes; flip trims the
            // limit to 12.
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.PROVINCE_DECREASE_REVOLUTIONARY_RISK_COMMAND.ordinal());
            buffer.putInt(provinceID);
            buffer.putFloat(decreaseValue);
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }

    }

    public static void readCommand(ByteBuffer buffer) {
        try {

            int provinceID = buffer.getInt();
            // The float is read right after the int, matching the write order in serializeCommand.
            float decreaseValue = buffer.getFloat();
            
            RevolutionManager.decreaseRevolutionaryRisk_Multi(Game.getProvince(provinceID).getCivID(), provinceID, decreaseValue);
            
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
