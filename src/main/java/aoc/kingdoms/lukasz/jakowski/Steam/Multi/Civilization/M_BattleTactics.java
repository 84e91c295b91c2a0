/*
 * Broadcasts a civilization's choice of battle tactics as three ints: type, civilization id and
 * tactics id. There is only a command and no request to the host: the sender goes straight to the
 * players' commands channel.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_BattleTactics {
    public static void serializeCommand(int civID, int tacticsID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(12); // { messageType, civID, tacticsID };
            buffer.putInt(M_MessageType.BATTLE_TACTICS.ordinal());//i
            buffer.putInt(civID);//i
            buffer.putInt(tacticsID);//i
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            int tacticsID = buffer.getInt();

            // true marks the tactics as received from the network.
            Game.getCiv(civID).setBattleTactics(tacticsID, true);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
