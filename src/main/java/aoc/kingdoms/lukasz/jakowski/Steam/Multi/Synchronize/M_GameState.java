/*
 * Keeps multiplayer peers in step on pause state, speed and turn progress. Per-channel turn
 * markers live in channelsTurns, with channel i (1 up to channelsNumber - 1) at index i - 1.
 * initChannelsTurns seeds them with the current turn, serializeChannelsTurnID sends one marker per
 * channel, readChannelsTurnID stores incoming ones, and allChannelsRead checks that every channel
 * has moved past the local turn. Separately, the host broadcasts its run state and date, and
 * readGameState applies only the pause flag and speed.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class M_GameState {

    public static List<Integer> channelsTurns = new ArrayList<>();

    public static void initChannelsTurns() {
        channelsTurns.clear();
        for (int i = 1; i< M_ReadPacket.channelsNumber; i++) {
            channelsTurns.add(Game_Calendar.TURN_ID);
        }
    }

    public static void serializeChannelsTurnID() {
        try {
            // Each channel gets its own 12-byte packet (type, channel ID, turn), passed along with
            // that channel ID, so the receiver learns the channel from the payload.
            for (int i = 1; i< M_ReadPacket.channelsNumber; i++) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(64);
                buffer.putInt(M_MessageType.SYNC_GAME_STATE_TURN_CHANNELS.ordinal());
                buffer.putInt(i);
                buffer.putInt(Game_Calendar.TURN_ID);

                buffer.flip();
                SteamMultiManager.sendDataToPlayers_AllChannelsTurns(buffer, i);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readChannelsTurnID(ByteBuffer buffer) {
        try {
            int channelID = buffer.getInt();
            int turnID = buffer.getInt();
            // Channel IDs start at 1, so the stored index is shifted down by one. channelsTurns
            // must already be filled by initChannelsTurns, or set throws and the catch only logs
            // it.
            channelsTurns.set(channelID-1, turnID);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static boolean allChannelsRead() {
        for (int i = 0; i<channelsTurns.size(); i++) {
            // Returns true only when every marker is strictly ahead of the local turn. With
            // TURN_ID 5, markers [6, 6] give true and [6, 5] give false. An empty list gives true.
            if (Game_Calendar.TURN_ID >= channelsTurns.get(i)) {
                return false;
            }
        }
        return true;
    }

    /// /////////////////////////////////////////////////////////////////////////////
    /// ///GAME STATE
    public static void updateGameState() {
        if (SteamMultiManager.isHost()) {
            serializeGameState();
        }
    }

    public static void serializeGameState() {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(512);
            buffer.putInt(M_MessageType.SYNC_GAME_STATE.ordinal());

            M_Helper.putBoolean(buffer, Game.gameThread.play);
            buffer.putInt(Game.gameThread.playSpeed);
            buffer.putInt(Game_Calendar.TURN_ID);

            buffer.putInt(Game_Calendar.currentDay);
            buffer.putInt(Game_Calendar.currentMonth);
            buffer.putInt(Game_Calendar.currentYear);

            buffer.flip();
            SteamMultiManager.sendDataToPlayers_GameState(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readGameState(ByteBuffer buffer) {
        try {
            // The pause flag is read as a single byte, with 1 meaning running, matching the order
            // serializeGameState writes.
            boolean isRunning = buffer.get() == 1;
            int speed = buffer.getInt();

            Game.gameThread.play = isRunning;
            Game.gameThread.playSpeed = speed;

            // Turn ID and calendar date are read but not applied
            buffer.getInt();
            buffer.getInt();
            buffer.getInt();
            buffer.getInt();
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Leaves the local pause state unchanged and only posts a lobby message asking for the
     * opposite of the current state.
     */
    public static void nonHostPlayPauseAction() {
        if (Game.gameThread.play) {
            SteamMultiManager.sendLobbyMessage_InGame(SteamMultiManager.lobbyData.lobbyID, "Request to pause the game.");
        } else {
            SteamMultiManager.sendLobbyMessage_InGame(SteamMultiManager.lobbyData.lobbyID, "Request to play the game.");
        }
    }

}
