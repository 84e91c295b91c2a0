/*
 * Carries a civilization's unlocking of an advantage. A client's request goes to the host on the
 * commands channel, and the host applies it with the flag false. serializeCommand sends the
 * command to the other players, and their readCommand applies it with true. Both messages are
 * three ints: the type's ordinal, the civilization id and the advantage id.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_AdvantageUnlock {
    public static void requestCommand(int civID, int advantageID){
        try{
            // 16 bytes are allocated but three ints fill only 12. flip sets the limit to 12, so
            // only those 12 bytes are sent.
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);

            buffer.putInt(M_MessageType.ADVANTAGE_UNLOCK_REQUEST.ordinal());
            buffer.putInt(civID);
            buffer.putInt(advantageID);

            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
    public static void readRequestHost(ByteBuffer buffer){
        try{
            // The message type has already been read, so the ints follow in the order written:
            // civilization first, then advantage.
            int civID = buffer.getInt();
            int advantageID = buffer.getInt();

            Game.getCiv(civID).unlockAdvantage(advantageID, false);

        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    public static void serializeCommand(int civID, int advantageID){
        try{
            // The layout is the same as the request's, with only the message type changed.
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);

            buffer.putInt(M_MessageType.ADVANTAGE_UNLOCK_COMMAND.ordinal());
            buffer.putInt(civID);
            buffer.putInt(advantageID);

            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer){
        try{
            int civID = buffer.getInt();
            int advantageID = buffer.getInt();

            // true marks the unlock as received from the network rather than as a local action.
            Game.getCiv(civID).unlockAdvantage(advantageID, true);

        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
}
