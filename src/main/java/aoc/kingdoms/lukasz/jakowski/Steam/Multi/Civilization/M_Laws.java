/*
 * Routes a civilization's choice of a law option through the host. requestCommand sends it on the
 * commands channel, and readRequestHost applies it on the host with the flag false.
 * serializeCommand sends the command to the other players, and readCommand applies it with true.
 * Both messages are four ints, 16 bytes: type ordinal, civilization id, law id and option id.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_Laws {
    public static void requestCommand(int civID, int lawID, int optionID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(16); // { messageType, civID, lawID, optionID };
            buffer.putInt(M_MessageType.CIV_LAW_REQUEST.ordinal());//i
            buffer.putInt(civID);//i
            buffer.putInt(lawID);//i
            buffer.putInt(optionID);//i
            buffer.flip();

            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            int lawID = buffer.getInt();
            int optionID = buffer.getInt();

            // The reads must follow the write order. Swapping lawID and optionID would still read
            // valid ints and apply the wrong option, with no error raised.
            Game.getCiv(civID).changeLaw(lawID, optionID, false);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void serializeCommand(int civID, int lawID, int optionID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.CIV_LAW_COMMAND.ordinal());//i
            buffer.putInt(civID);//i
            buffer.putInt(lawID);//i
            buffer.putInt(optionID);//i
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            int lawID = buffer.getInt();
            int optionID = buffer.getInt();

            // true marks the law change as received from the network.
            Game.getCiv(civID).changeLaw(lawID, optionID, true);

            // The court is rebuilt only for the local player's own civilization, and only while
            // its window is visible.
            if (civID == Game.player.iCivID && Game.menuManager.getVisibleInGame_Court()) {
                Game.menuManager.rebuildInGame_CourtSavePos();
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
