package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_Gold {
    public static void serializeCommand(int civID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(12); // { messageType, civID, gold };
            buffer.putInt(M_MessageType.CIV_GOLD_UPDATE.ordinal());//i
            buffer.putInt(civID);//i
            buffer.putFloat(Game.getCiv(civID).fGold);//f
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            float gold = buffer.getFloat();

            Game.getCiv(civID).fGold = gold;
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
