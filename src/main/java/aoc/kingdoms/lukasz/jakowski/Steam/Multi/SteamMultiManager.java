package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameThreads.GameThread;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Merge;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_ArmyRecruit;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_CreateNewArmy_AI;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle.M_BattleStart;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_Advisor;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Research;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance.M_Alliance;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_Rivals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SendInsult;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_DamageRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_ImproveRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_General_Recruit_AI;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Moved;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_BuildBuilding;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_ConvertReligion;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_CreateCore;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_GrowthRate;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_IncreaseManpower;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Infrastructure;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Invest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Settlement;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_TaxEfficiency;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Wonder;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameState;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncCivilizationsData;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameStateTurn;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

import com.codedisaster.steamworks.SteamException;
import com.codedisaster.steamworks.SteamID;
import com.codedisaster.steamworks.SteamMatchmaking;
import com.codedisaster.steamworks.SteamNetworking;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The lobby and the game played over it: the host is the lobby's owner, the others its clients.
 * Each frame the lobby chat and the P2P channels are read (M_ReadPacket); sends go to every member
 * but the local one, or to the host.
 */
public class SteamMultiManager {

    /**
     * The capacity passed to createLobby, counting the host.
     */
    public static final int LOBBY_MAX_MEMBERS = 8;
    /** The texts of a client's play/pause request (M_GameState.nonHostPlayPauseAction) and speed requests (changeSpeed). */
    public static final String REQUEST_PAUSE = "Request to pause the game.", REQUEST_PLAY = "Request to play the game.";
    public static final String REQUEST_SLOWER = "Request to slow down the game.", REQUEST_FASTER = "Request to speed up the game.";
    /** Marks a chat message sent during the game. */
    public static final String IN_GAME = "IN_GAME:";

    /** The lobby joined (an invalid id when none) and the game's settings. */
    public static class LobbyData {
        public SteamID lobbyID = new SteamID();
        public boolean gameStarted = false;
        public boolean FOG_OF_WAR = false;
        public int difficulty = 1;
    }

    public static SteamMatchmaking steamMatchmaking = new SteamMatchmaking();
    public static SteamNetworking steamNetworking = new SteamNetworking();
    /**
     * Read once, at class load: the local member for every later comparison.
     */
    public static SteamID playerID = steamMatchmaking.getLocalSteamID();
    public static LobbyData lobbyData = new LobbyData();

    /** The members seen last frame: the lobby is built anew when they change. */
    private static List<SteamID> lastMembers = new ArrayList<SteamID>();

    public static boolean isInLobby() {
        return lobbyData.lobbyID.isValid();
    }

    /** In a lobby whose game has started: game actions take the network path. */
    public static boolean isMultiplayer() {
        return isInLobby() && lobbyData.gameStarted;
    }

    public static boolean isHost() {
        // The owner is asked on every call, so if ownership moves to another member, isHost
        // follows it.
        return isInLobby() && steamMatchmaking.getLobbyOwner(lobbyData.lobbyID).equals(playerID);
    }

    /** The AI plays the civilization here: no player plays it, and in multiplayer only the host runs the AI. */
    public static boolean isAICiv(int civID) {
        if (!isMultiplayer()) {
            // In single player, every civilization but the player's.
            return civID != Game.player.iCivID;
        }
        // On a client this is always false, so the AI runs only on the host and reaches the others
        // as commands.
        return isHost() && !M_Players.isPlayer(civID);
    }

    /** A player's action on a client: it goes to the host as a request instead of being applied here. */
    public static boolean isClientRequest(boolean fromMulti) {
        // fromMulti is true for an action read from the network. The three checks split one action
        // by where it runs: a client sends a request, the host applies it and sends the command,
        // and a client applies the host's command.
        return !fromMulti && isMultiplayer() && !isHost();
    }

    /** An action applied on the host (or one a player sends to all): the others apply its command. */
    public static boolean isHostCommand(boolean fromMulti) {
        return !fromMulti && isMultiplayer() && isHost();
    }

    /** The host's command applied on a client: the host has already checked and paid for it. */
    public static boolean isHostCommandOnClient(boolean fromMulti) {
        return fromMulti && isMultiplayer() && !isHost();
    }

    /** The local player. */
    public static boolean isPlayer(SteamID steamID) {
        return playerID.equals(steamID);
    }

    // ---------- lobby

    /** Opens a lobby on the scenario's map; the host takes the first civilization. */
    public static void createLobby() {
        try {
            SteamID lobbyID = steamMatchmaking.createLobby(LOBBY_MAX_MEMBERS);
            enterLobby(lobbyID);
            // Set after enterLobby, which loads the scenario.
            Game.player.iCivID = 1;
            M_Players.updateHostCiv();
        } catch (SteamException ex) {
            CFG.exceptionStack(ex);
            Game.menuManager.addToast_Error(Game.lang.get("LobbyNotCreated"));
        }
    }

    /** Joins the lobby found at the lobby address; the host gives a free civilization. */
    public static void joinLobby() {
        // Only the first listed lobby is tried. An empty list or a failed join leaves everything
        // unchanged.
        if (steamMatchmaking.requestLobbyList() == 0 || !steamMatchmaking.joinLobby(steamMatchmaking.getLobbyByIndex(0))) {
            Game.menuManager.addToast_Error(Game.lang.get("NoLobbyFound"));
            return;
        }
        enterLobby(steamMatchmaking.getLobbyByIndex(0));
        // 0 means no civilization, as getCivID uses it, until the host assigns one.
        Game.player.iCivID = 0;
        M_Players.updateCivToHost();
    }

    private static void enterLobby(SteamID lobbyID) {
        // A fresh LobbyData starts with gameStarted false. Emptying lastMembers makes the first
        // update see a change and rebuild the lobby screen.
        lobbyData = new LobbyData();
        lobbyData.lobbyID = lobbyID;
        M_Players.players.clear();
        lastMembers.clear();
        NewGame.loadScenario();
        Game.menuManager.setViewID(View.MULTIPLAYER_LOBBY);
    }

    public static void leaveLobby() {
        steamMatchmaking.leaveLobby(lobbyData.lobbyID);
        lobbyLeft();
    }

    /** Out of the lobby (left, kicked or closed by its host): back to the multiplayer screen. */
    private static void lobbyLeft() {
        lobbyData = new LobbyData();
        M_Players.players.clear();
        lastMembers.clear();
        // Paused, so no turn runs outside a lobby.
        Game.gameThread.play = false;
        if (Game.menuManager.getViewID() != View.MULTIPLAYER) {
            Game.menuManager.setViewID(View.MULTIPLAYER);
        }
    }

    /** The host takes the player out of the lobby and frees the civilization. */
    public static void kickPlayer(SteamID steamID) {
        // The kick message goes first; then the civilization is freed and the new assignment is
        // sent to all.
        M_PlayersKick.serializeCommand(steamID);
        M_Players.players.removeIf(player -> player.playerID.equals(steamID));
        M_Players.updateCivToAll();
    }

    /** The host starts the game for all: the start token goes through the lobby chat; the lobby takes no one new. */
    public static void startGame() {
        if (isHost()) {
            // Closed to joins before the start token goes out.
            steamMatchmaking.setLobbyJoinable(lobbyData.lobbyID, false);
            M_StartGame.startGame(lobbyData.lobbyID);
        }
    }

    public static List<SteamID> getMembers() {
        List<SteamID> members = new ArrayList<SteamID>();
        int size = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
        // Kept in the lobby's order. List.equals compares by order, so a reordering also counts as
        // a change.
        for (int i = 0; i < size; i++) {
            members.add(steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, i));
        }
        return members;
    }

    /** The civilization the member plays, 0 when none. */
    public static int getCivID(SteamID steamID) {
        for (M_Players.PlayerCiv player : M_Players.players) {
            if (player.playerID.equals(steamID)) {
                return player.civID;
            }
        }
        return 0;
    }

    // ---------- each frame

    /** The lobby chat, then every channel; a host drops the players who left. */
    public static void update() {
        if (!isInLobby()) {
            return;
        }
        List<SteamID> members = getMembers();
        // No members means the lobby is gone; all lobby state is reset.
        if (members.isEmpty()) {
            lobbyLeft();
            Game.menuManager.addToast_Error(Game.lang.get("LobbyClosed"));
            return;
        }
        if (!members.equals(lastMembers)) {
            lastMembers = members;
            // Only the host drops the players who left and sends the new civilization map; a
            // client only rebuilds the screen.
            if (isHost() && M_Players.players.removeIf(player -> !members.contains(player.playerID))) {
                M_Players.updateCivToAll();
            }
            Game.menuManager.rebuildMultiLobby();
        }
        readLobbyChat();
        // Stops early once a packet has taken this game out of the lobby. The game-state channel
        // reads with its own buffer size.
        for (int channel = 0; channel < M_ReadPacket.channelsNumber && isInLobby(); channel++) {
            M_ReadPacket.processIncomingP2PPacket(channel == M_ReadPacket.channelGameState ? M_ReadPacket.BUFFER_SIZE_GAME_STATE : M_ReadPacket.BUFFER_SIZE, channel);
        }
    }

    private static void readLobbyChat() {
        SteamID sender = new SteamID();
        String message;
        // Drains every waiting chat line; each read fills sender.
        while (isInLobby() && (message = steamMatchmaking.getLobbyChatEntry(sender)) != null) {
            if (M_StartGame.START_GAME.equals(message)) {
                // The token may come more than once; only the first starts the game.
                if (!lobbyData.gameStarted) {
                    lobbyData.gameStarted = true;
                    M_StartGame.startGameAll();
                    // The host's turn and every player's turn start at this game's turn, so
                    // nextTurnAllowed starts level.
                    Game_Calendar.TURN_ID_HOST = Game_Calendar.TURN_ID;
                    M_GameState.initChannelsTurns();
                    for (M_Players.PlayerCiv player : M_Players.players) {
                        player.inTurnID = Game_Calendar.TURN_ID;
                    }
                }
            } else if (message.startsWith(IN_GAME)) {
                message = message.substring(IN_GAME.length());
                int civID = getCivID(sender);
                // A sender with no civilization (0) is shown without a name.
                Game.menuManager.addToast((civID > 0 ? Game.getCiv(civID).getCivName() + ": " : "") + message);
                // Only the host acts on play/pause requests, and never on its own lines.
                if (isHost() && !isPlayer(sender) && (REQUEST_PAUSE.equals(message) || REQUEST_PLAY.equals(message))) {
                    // The request sets the state rather than toggling it, so a repeated request
                    // changes nothing.
                    Game.gameThread.play = REQUEST_PLAY.equals(message);
                    M_GameState.updateGameState();
                }
            } else {
                Game.menuManager.addToast(message);
            }
        }
    }

    // ---------- turns

    /** Whether the next turn may run: the host waits for every player, a client for the host's turn and commands. */
    public static boolean nextTurnAllowed() {
        if (isHost()) {
            return M_GameStateTurn.allPlayersInSameTurn();
        }
        // A client runs only a turn the host has already played, and only once every channel is
        // read. With the host at 10, turn 9 may run but 10 waits.
        return Game_Calendar.TURN_ID < Game_Calendar.TURN_ID_HOST && M_GameState.allChannelsRead();
    }

    /**
     * Before the host's turn, every player on the host's: on a month's first day the commands queued so far,
     * then the relations as the host has them, so each game plays the month from the same ones.
     */
    public static void turnStart() {
        if (isHost() && Game_Calendar.currentDay == 1) {
            // This drains the queues, so turnDone sends only what this turn adds.
            serializeCommands_All();
            M_SyncRelations.serializeData_All();
        }
    }

    /** After a turn: the host sends what it queued, fences each channel and gives the turn; a client says where it is. */
    public static void turnDone() {
        if (isHost()) {
            serializeCommands_All();
            // each month the treasuries, manpower, legacy and diplomacy points as the host has them, on its last
            // day: a client applies them before it plays that day, and both add the month's income the day after
            if (Game_Calendar.currentDay == Game_Calendar.DAYS_IN_MONTH[Game_Calendar.currentMonth - 1]) {
                // DAYS_IN_MONTH counts from 0 and currentMonth from 1: in month 2 the last day is
                // DAYS_IN_MONTH[1].
                M_SyncCivilizationsData.serializeCivilizations();
            }
            // Commands first, then each channel's turn id, then the turn: a client waits for both
            // the host's turn and allChannelsRead.
            M_GameState.serializeChannelsTurnID();
            M_GameStateTurn.sendCommandToPlayers();
        } else {
            M_GameStateTurn.updateToHost_InTurnID();
        }
    }

    /** The host sends every command queued this turn. */
    public static void serializeCommands_All() {
        // Moves go before settlements and battles, so an army or settler has arrived when the
        // command that uses it is read.
        M_MoveUnits_Command_2.serializeMoveUnitsCommands_All();
        M_MoveUnits_Moved.serializeMovedArmiesCommands_All();
        M_Settlement.serializeCommand_All();
        M_BattleStart.serializeCommands_All();
        M_Army_Merge.serializeCommands_All();
        M_ArmyRecruit.serializeCommands_All();
        M_CreateNewArmy_AI.serializeCommands_All();
        M_General_Recruit_AI.serializeCommands_All();
        M_Advisor.serializeAdvisors_All();
        M_Research.serializeCommand_All();
        M_Alliance.serializeCommand_All();
        M_Rivals.serializeCommand_All();
        M_SendInsult.serializeCommand_All();
        M_ImproveRelations.serializeCommand_All();
        M_DamageRelations.serializeCommand_All();
        M_Invest.serializeCommand_All();
        M_TaxEfficiency.serializeCommand_All();
        M_IncreaseManpower.serializeCommand_All();
        M_GrowthRate.serializeCommand_All();
        M_Infrastructure.serializeCommand_All();
        M_ConvertReligion.serializeCommand_All();
        M_CreateCore.serializeCommand_All();
        M_BuildBuilding.serializeCommand_All();
        M_Wonder.serializeCommand_All();
    }

    /** The host's play/pause goes to all; a client asks the host. */
    public static void playPause() {
        if (isHost()) {
            // The host toggles its own state and sends it to all.
            Game.gameThread.play = !Game.gameThread.play;
            M_GameState.updateGameState();
        } else {
            M_GameState.nonHostPlayPauseAction();
        }
    }

    /** The game's speed is the host's: it changes it for all; a client's request is a chat line to the host's player. */
    public static void changeSpeed(int iChange) {
        if (isMultiplayer() && !isHost()) {
            sendLobbyMessage_InGame(lobbyData.lobbyID, iChange > 0 ? REQUEST_FASTER : REQUEST_SLOWER);
            return;
        }
        // Clamped to 1..MAX_SPEED: at MAX_SPEED, +1 stays at MAX_SPEED; at 1, -1 stays at 1.
        Game.gameThread.playSpeed = Math.max(1, Math.min(GameThread.MAX_SPEED, Game.gameThread.playSpeed + iChange));
        M_GameState.updateGameState();
    }

    /** Diplomacy the host made has come: the outliner and the civilization window show it. */
    public static void rebuildDiplomacy() {
        // Only in the game view. The civilization window is rebuilt only if open, keeping its
        // position.
        if (Game.menuManager.getViewID() == View.IN_GAME) {
            Game.menuManager.rebuildInGame_Right();
            if (Game.menuManager.getVisibleInGame_Civ()) {
                Game.menuManager.rebuildInGame_CivSavePos();
            }
        }
    }

    // ---------- sends

    /** To every member but the local one; once the game has started, to the players in it. */
    private static void sendToPlayers(ByteBuffer buffer, int channel) {
        try {
            int size = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
            for (int i = 0; i < size; i++) {
                SteamID member = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, i);
                // Never to the local member. Before the start, to every member; after it, only to
                // members listed in players.
                if (!isPlayer(member) && (!lobbyData.gameStarted || M_Players.players.stream().anyMatch(player -> player.playerID.equals(member)))) {
                    steamNetworking.sendP2PPacket(member, buffer, SteamNetworking.P2PSend.Reliable, channel);
                }
            }
        } catch (Exception ex) {
            // A failed send is logged, and the members after it in the loop are skipped.
            CFG.exceptionStack(ex);
        }
    }

    private static void sendToHost(ByteBuffer buffer, int channel) {
        try {
            // The owner is looked up for each send, so requests go to whoever owns the lobby now.
            steamNetworking.sendP2PPacket(steamMatchmaking.getLobbyOwner(lobbyData.lobbyID), buffer, SteamNetworking.P2PSend.Reliable, channel);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void sendDataToPlayers(ByteBuffer buffer) {
        sendToPlayers(buffer, M_ReadPacket.channelMain);
    }

    public static void sendDataToPlayers_Large(ByteBuffer buffer) {
        sendToPlayers(buffer, M_ReadPacket.channelLarge);
    }

    public static void sendDataToPlayers_Command(ByteBuffer buffer) {
        sendToPlayers(buffer, M_ReadPacket.channelCommands);
    }

    public static void sendDataToPlayers_CommandsLarge(ByteBuffer buffer) {
        sendToPlayers(buffer, M_ReadPacket.channelCommandsLarge);
    }

    public static void sendDataToPlayers_MoveUnits(ByteBuffer buffer) {
        // Move orders share the commands channel.
        sendToPlayers(buffer, M_ReadPacket.channelCommands);
    }

    public static void sendDataToPlayers_GameState(ByteBuffer buffer) {
        sendToPlayers(buffer, M_ReadPacket.channelGameState);
    }

    public static void sendDataToPlayers_AllChannelsTurns(ByteBuffer buffer, int channel) {
        sendToPlayers(buffer, channel);
    }

    public static void sendDataToPlayer_Kick(ByteBuffer buffer, SteamID toPlayer) {
        try {
            // Straight to the one member, whether or not players lists them.
            steamNetworking.sendP2PPacket(toPlayer, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void sendDataToHost_Command(ByteBuffer buffer) {
        sendToHost(buffer, M_ReadPacket.channelCommands);
    }

    public static void sendDataToHost_Large(ByteBuffer buffer) {
        sendToHost(buffer, M_ReadPacket.channelLarge);
    }

    // ---------- lobby chat

    /** A chat line all members see. */
    public static void sendLobbyMessage(SteamID steamIDLobby, String message) {
        steamMatchmaking.sendLobbyChatMsg(steamIDLobby, message);
    }

    /** A token read by every member's game (the start), not shown. */
    public static void sendLobbyMessage3(SteamID steamIDLobby, String message) {
        steamMatchmaking.sendLobbyChatMsg(steamIDLobby, message);
    }

    /** A chat line during the game, shown with the sender's civilization; the host answers play/pause requests. */
    public static void sendLobbyMessage_InGame(SteamID steamIDLobby, String message) {
        // The prefix makes readLobbyChat strip it and show the sender's civilization.
        steamMatchmaking.sendLobbyChatMsg(steamIDLobby, IN_GAME + message);
    }
}
