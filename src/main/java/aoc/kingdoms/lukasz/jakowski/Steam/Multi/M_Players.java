/*
 * Keeps the lobby's record of which Steam member plays which civilization before a multiplayer
 * game starts, and syncs it over Steam P2P. A client sends its chosen civ to the lobby owner with
 * updateCivToHost. The host handles it in readCivToHost, replacing a taken or non-positive choice
 * with a random free civ, and stores the result in the shared static players list. updateCivToAll
 * then sends the whole list to members, and readCivToAll applies it on receipt, calling
 * updatePlayerCivID for the local user's own entry.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

import com.codedisaster.steamworks.SteamID;
import com.codedisaster.steamworks.SteamNetworking;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class M_Players {

    /**
     * One lobby member's assignment; inTurnID is the turn the entry was created, which playerDate
     * turns into a date.
     */
    public static class PlayerCiv {
        public int civID;
        public SteamID playerID;
        public int inTurnID = 1;

        public PlayerCiv() {
        }

        public PlayerCiv(int civID, SteamID player) {
            this.civID = civID;
            this.playerID = player;
            this.inTurnID = Game_Calendar.TURN_ID;
        }
    }

    /**
     * Shared by every method here; each method that adds an entry first looks for one with the
     * same Steam ID and updates it instead, so a Steam ID appears at most once.
     */
    public static List<PlayerCiv> players = new ArrayList<>();

    /**
     * The local player's civ gets the current date, another player's civ gets the date of its
     * entry's inTurnID, and any other civ gets "---".
     */
    public static String playerDate(int civID) {
        if (civID == Game.player.iCivID) {
            return Game_Calendar.getCurrentDate() + "";
        }
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).civID == civID) {
                return Game_Calendar.getDate_ByTurnID(players.get(i).inTurnID);
            }
        }
        return "---";
    }

    /**
     * Linear scan over players, so a civ counts as played as soon as any entry holds it.
     */
    public static boolean isPlayer(int civID) {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).civID == civID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Host side: sets the host's own entry to the local civ, appending an entry if there is none,
     * then broadcasts the list. Nothing changes once the game has started, but if reading
     * lobbyData throws, the error is logged and the update still runs.
     */
    public static void updateHostCiv() {
        // select by host
        try {
            if (SteamMultiManager.lobbyData.gameStarted) {
                return;
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        try {
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).playerID.equals(SteamMultiManager.playerID)) {
                    players.get(i).civID = Game.player.iCivID;
                    updateCivToAll();
                    return;
                }
            }
            players.add(new PlayerCiv(Game.player.iCivID, SteamMultiManager.playerID));
            updateCivToAll();
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void updateCivToHost() {
        // select by client
        // send update by client to host: player select civ
        try {

            // Packet layout is message type ordinal, civ ID, then the sender's Steam ID as a
            // string; flip limits the send to the bytes written.
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.NEW_GAME_SELECT_CIV_TO_HOST.ordinal());
            buffer.putInt(Game.player.iCivID);
            M_Helper.writeStringToBuffer(buffer, SteamMultiManager.playerID.toString());
            buffer.flip();

            // Only the lobby owner receives the packet; every other member is skipped and the loop
            // stops at the owner.
            int playerCount = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);
            for (int i = 0; i < playerCount; i++) {
                SteamID checkPlayer = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, i);
                if (SteamMultiManager.steamMatchmaking.getLobbyOwner(SteamMultiManager.lobbyData.lobbyID).equals(checkPlayer)) {
                    SteamMultiManager.steamNetworking.sendP2PPacket(checkPlayer, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
                    break;
                }
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Reads the fields in the same order updateCivToHost wrote them.
     */
    public static void readCivToHost(ByteBuffer buffer) {
        // select by host
        // player choose civID
        // get msg from player with civID
        try {
            if (SteamMultiManager.lobbyData.gameStarted) {
                return;
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        try {

            int civID = buffer.getInt();
            String sPlayerID = M_Helper.readStringFromBuffer(buffer);

            // A positive civ already held by any entry, the sender's own included, is swapped for
            // a random free civ. Example: civs 1 to 4 own provinces, players hold 2 and 3, and 2
            // is requested, so the pick is 1 or 4.
            if (civID > 0) {
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).civID == civID) {
                        List<Integer> pClaimed = new ArrayList<>();
                        // Index 0 is never offered; a civ qualifies only if it owns at least one
                        // province and no entry holds it.
                        for (int ci = 1; ci < Game.getCivsSize(); ci++) {
                            if (Game.getCiv(ci).getNumOfProvinces() > 0) {
                                if (!isPlayer(ci)) {
                                    pClaimed.add(ci);
                                }
                            }
                        }
                        if (!pClaimed.isEmpty()) {
                            civID = pClaimed.get(Game.oR.nextInt(pClaimed.size()));
                        } else {
                            // 0 means no civ is left to assign.
                            civID = 0;
                        }
                        break;
                    }
                }
            } else {
                // A civ ID of 0 or below asks the host to pick at random, using the same rule as
                // above.
                List<Integer> pClaimed = new ArrayList<>();
                for (int ci = 1; ci < Game.getCivsSize(); ci++) {
                    if (Game.getCiv(ci).getNumOfProvinces() > 0) {
                        if (!isPlayer(ci)) {
                            pClaimed.add(ci);
                        }
                    }
                }
                if (!pClaimed.isEmpty()) {
                    civID = pClaimed.get(Game.oR.nextInt(pClaimed.size()));
                } else {
                    civID = 0;
                }
            }

            // The sender is matched by the string form of each lobby member's ID; if none matches,
            // nothing is stored and control falls through to the menu rebuild below.
            int playerCount = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);
            for (int i = 0; i < playerCount; i++) {
                SteamID checkPlayer = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, i);
                if (sPlayerID.equals(checkPlayer.toString())) {
                    for (int j = 0; j < players.size(); j++) {
                        if (players.get(j).playerID.equals(checkPlayer)) {
                            players.get(j).civID = civID;
                            updateCivToAll();
                            return;
                        }
                    }
                    players.add(new PlayerCiv(civID, checkPlayer));
                    updateCivToAll();
                    return;
                }
            }

        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        // rebuild menu if the update failed
        Game.menuManager.rebuildMultiLobby();
        // The civ-selection menu rebuild is queued through addSimpleTask instead of being called
        // here.
        Game.addSimpleTask(new Game.SimpleTask("rebuildNewGameCiv_MultiLobby") {
            @Override
            public void update() {
                Game.menuManager.rebuildNewGameCiv_MultiLobby();
            }
        });
    }

    /**
     * Writes each entry as civ ID then Steam ID string after the message type, and sends to every
     * lobby member for which SteamMultiManager.isPlayer is false. If the list does not fit in
     * BUFFER_SIZE, the put throws, the error is logged and nothing is sent, but the menus are
     * still rebuilt.
     */
    public static void updateCivToAll() {
        try {

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.NEW_GAME_SELECT_CIV_TO_ALL.ordinal());
            for (int i = 0; i < players.size(); i++) {
                buffer.putInt(players.get(i).civID);
                M_Helper.writeStringToBuffer(buffer, players.get(i).playerID.toString());
            }
            buffer.flip();

            int playerCount = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);
            for (int i = 0; i < playerCount; i++) {
                SteamID checkPlayer = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, i);
                if (!SteamMultiManager.isPlayer(checkPlayer)) {
                    SteamMultiManager.steamNetworking.sendP2PPacket(checkPlayer, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
                }
            }

        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        Game.menuManager.rebuildMultiLobby();
        if (Game.menuManager.getInMultiLobby()) {
            Game.addSimpleTask(new Game.SimpleTask("rebuildNewGameCiv_MultiLobby") {
                @Override
                public void update() {
                    Game.menuManager.rebuildNewGameCiv_MultiLobby();
                }
            });
        }
    }

    /**
     * Reads civ and Steam ID pairs until the buffer is empty. Pairs whose ID matches no lobby
     * member are ignored, and local entries missing from the message are kept.
     */
    public static void readCivToAll(ByteBuffer buffer) {
        // get msg from host with all civs and players assigned
        try {
            while (buffer.hasRemaining()) {
                int civID = buffer.getInt();
                String sPlayerID = M_Helper.readStringFromBuffer(buffer);
                int playerCount = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);
                for (int i = 0; i < playerCount; i++) {
                    SteamID checkPlayer = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, i);
                    if (sPlayerID.equals(checkPlayer.toString())) {
                        boolean add = true;
                        for (int j = 0; j < players.size(); j++) {
                            if (players.get(j).playerID.equals(checkPlayer)) {
                                players.get(j).civID = civID;
                                add = false;
                                if (checkPlayer.equals(SteamMultiManager.playerID)) {
                                    updatePlayerCivID(civID);
                                }
                                break;
                            }
                        }
                        if (add) {
                            players.add(new PlayerCiv(civID, checkPlayer));
                            if (checkPlayer.equals(SteamMultiManager.playerID)) {
                                updatePlayerCivID(civID);
                            }
                        }
                    }
                }
                // Rebuilds the lobby menu after each pair, not just once at the end.
                Game.menuManager.rebuildMultiLobby();
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        Game.menuManager.rebuildMultiLobby();
        Game.addSimpleTask(new Game.SimpleTask("rebuildNewGameCiv_MultiLobby") {
            @Override
            public void update() {
                Game.menuManager.rebuildNewGameCiv_MultiLobby();
            }
        });
    }

    public static void updatePlayerCivID(int civID) {
        // The map is centered only when the player had no civ before (0) and the new civ has a
        // capital province, which is 0 or above.
        boolean center = Game.player.iCivID == 0;
        Game.player.iCivID = civID;
        if (center && Game.getCiv(Game.player.iCivID).getCapitalProvinceID() >= 0) {
            Game.mapCoords.centerToProvinceID(Game.getCiv(Game.player.iCivID).getCapitalProvinceID());
        }
        Game.menuManager.rebuildMultiLobby();
        Game.addSimpleTask(new Game.SimpleTask("rebuildNewGameCiv_MultiLobby") {
            @Override
            public void update() {
                Game.menuManager.rebuildNewGameCiv_MultiLobby();
            }
        });
    }

}
