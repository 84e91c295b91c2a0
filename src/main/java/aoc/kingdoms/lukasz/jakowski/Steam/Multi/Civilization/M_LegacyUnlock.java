/*
 * Carries a legacy unlock between client and host over the Steam multiplayer channel. A client
 * calls requestCommand to send its civ id and legacy id to the host, and the host's
 * readRequestHost applies them with flag false. serializeCommand broadcasts the same two ids to
 * players, and readCommand applies them with flag true. Each read method expects the buffer
 * already positioned past the type int, because it reads the civ id first.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_LegacyUnlock {
    public static void requestCommand(int civID, int legacyID){
        try{
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);

            buffer.putInt(M_MessageType.LEGACY_UNLOCK_REQUEST.ordinal());
            buffer.putInt(civID);
            buffer.putInt(legacyID);

            // flip sets the limit to the 12 bytes written and the position to 0, so only those
            // bytes are sent, not the whole 16-byte allocation.
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
    public static void readRequestHost(ByteBuffer buffer){
        try{
            int civID = buffer.getInt();
            int legacyID = buffer.getInt();

            Game.getCiv(civID).unlockLegacy(legacyID, false);

        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    public static void serializeCommand(int civID, int legacyID){
        try{
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);

            buffer.putInt(M_MessageType.LEGACY_UNLOCK_COMMAND.ordinal());
            buffer.putInt(civID);
            buffer.putInt(legacyID);

            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer){
        try{
            int civID = buffer.getInt();
            int legacyID = buffer.getInt();

            Game.getCiv(civID).unlockLegacy(legacyID, true);

        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
}
