/*
 * Serializes one unit move once and sends that buffer to lobby members as a reliable peer-to-peer
 * packet on channel 0.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.OLD;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.moveUnits.MoveUnits;

import com.codedisaster.steamworks.SteamID;
import com.codedisaster.steamworks.SteamNetworking;

import java.nio.ByteBuffer;

public class M_MoveUnitsSender {

    public void sendArmyMovementData(int civID, MoveUnits moveUnits) {
        try {
            CFG.LOG("sendArmyMovementData: 111");
            M_MoveUnits movementData = new M_MoveUnits();
            ByteBuffer buffer = movementData.serializeArmyMovementData(civID, moveUnits);
            // The member count is read from the lobby on each call, so the recipients follow the
            // current lobby membership.
            int numPlayers = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);
            CFG.LOG("numPlayers: " + numPlayers);
            for (int i = 0; i < numPlayers; i++) {
                SteamID playerID = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, i);
                // Only members for which SteamMultiManager.isPlayer returns false are sent the
                // packet; the others are skipped.
                if (!SteamMultiManager.isPlayer(playerID)) {
                    CFG.LOG("SendData: playerID, " + playerID + ", lobbyID: " + SteamMultiManager.lobbyData.lobbyID + ", [i: " + i + "]");
                    SteamMultiManager.steamNetworking.sendP2PPacket(playerID, buffer, SteamNetworking.P2PSend.Reliable, 0);
                }
            }
        } catch (Exception ex) {
            // A failure during serialization or any send is logged and ends the loop, so members
            // after the failing one receive nothing.
            CFG.exceptionStack(ex);
        }
    }

}
