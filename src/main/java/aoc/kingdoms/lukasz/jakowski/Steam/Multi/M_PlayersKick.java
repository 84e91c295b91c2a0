/*
 * Sends and handles the lobby kick message. serializeCommand writes the type ordinal and the
 * KICK_FROM_LOBBY marker and sends it to one player. On the receiving side, readCommand leaves the
 * lobby and switches to the multiplayer view, but only when the string read back equals that
 * marker.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.View;

import com.codedisaster.steamworks.SteamID;

import java.nio.ByteBuffer;

public class M_PlayersKick {

    public static void serializeCommand(SteamID toPlayer) {
        try {

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
            buffer.putInt(M_MessageType.KICK_PLAYER.ordinal());
            M_Helper.writeStringToBuffer(buffer, M_StartGame.KICK_FROM_LOBBY);

            buffer.flip();
            SteamMultiManager.sendDataToPlayer_Kick(buffer, toPlayer);

        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readCommand(ByteBuffer buffer) {
        try {

            String data = M_Helper.readStringFromBuffer(buffer);

            // Any other string is ignored, so the receiver stays in the lobby.
            if (M_StartGame.KICK_FROM_LOBBY.equals(data)) {
                SteamMultiManager.steamMatchmaking.leaveLobby(SteamMultiManager.lobbyData.lobbyID);
                Game.menuManager.setViewID(View.MULTIPLAYER);
            }

        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

}
