/*
 * Tracks which turn each multiplayer participant has reached so the host can tell when everyone
 * has caught up. Clients report their turn to the lobby owner with updateToHost_InTurnID. The host
 * records it per player in readInTurnID_ToHost, and allPlayersInSameTurn compares those records
 * with the host's own turn. The host announces its turn with sendCommandToPlayers, and clients
 * store that value in Game_Calendar.TURN_ID_HOST through readGameState.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import com.codedisaster.steamworks.SteamID;
import com.codedisaster.steamworks.SteamNetworking;

import java.nio.ByteBuffer;

public class M_GameStateTurn {

    public static boolean allPlayersInSameTurn() {
        for (int i = 0; i< M_Players.players.size(); i++) {
            // Entries that share the local player's civ are skipped. Every other entry must equal
            // TURN_ID exactly, and an empty player list returns true.
            if (M_Players.players.get(i).civID != Game.player.iCivID) {

                if (Game_Calendar.TURN_ID != M_Players.players.get(i).inTurnID) {
                    return false;
                }
            }
        }

        return true;
    }


    /// /////////////////////////////////////////////////////////////////////////////
    /// ///HOST -> CLIENTS, LOAD NEXT TURN
    public static void sendCommandToPlayers() {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.SYNC_GAME_STATE_TURN_COMMAND.ordinal());
            buffer.putInt(Game_Calendar.TURN_ID);

            buffer.flip();
            SteamMultiManager.sendDataToPlayers_GameState(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    // Clients reading data from host
    public static void readGameState(ByteBuffer buffer) {
        try {
            int inTurnID = buffer.getInt();
            // The value is only recorded here; the local TURN_ID is left unchanged.
            Game_Calendar.TURN_ID_HOST = inTurnID;

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /// /////////////////////////////////////////////////////////////////////////////
    /// ///CLIENT -> HOST, INFORM ABOUT TURN ID
    public static void updateToHost_InTurnID() {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.SYNC_GAME_STATE_TURN_TO_HOST.ordinal());
            buffer.putInt(Game.player.iCivID);
            // The player ID travels as its string form because readInTurnID_ToHost matches players
            // by comparing toString values.
            M_Helper.writeStringToBuffer(buffer, SteamMultiManager.playerID.toString());
            buffer.putInt(Game_Calendar.TURN_ID); //turn_id

            buffer.flip();

            // Scans lobby members for the owner and sends the flipped buffer reliably on the main
            // channel to that member only, then stops. If no member matches, nothing is sent.
            int numPlayers = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);
            for (int i = 0; i<numPlayers; i++) {
                SteamID playerID = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, i);
                if (SteamMultiManager.steamMatchmaking.getLobbyOwner(SteamMultiManager.lobbyData.lobbyID).equals(playerID)) {
                    SteamMultiManager.steamNetworking.sendP2PPacket(playerID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
                    return;
                }
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    // Read the data from client
    public static void readInTurnID_ToHost(ByteBuffer buffer) {
        try {
            // The civ ID must still be read to move past it, because the player ID string comes
            // after it.
            buffer.getInt(); // civID, unused
            String sPlayerID = M_Helper.readStringFromBuffer(buffer);
            int turnID = buffer.getInt();

            for (int i = 0; i< M_Players.players.size(); i++) {
                // Only the first player whose ID string matches is updated; a report from an
                // unknown ID is ignored.
                if (sPlayerID.equals(M_Players.players.get(i).playerID.toString())) {
                    M_Players.players.get(i).inTurnID = turnID;
                    return;
                }
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
