/*
 * Starts a multiplayer game for the lobby and brings every player to the same initial state.
 * startGame posts a readable notice and then the START_GAME marker to the lobby. startGameAll runs
 * on each machine: clients first clear their own province armies and unassigned generals, then
 * every player copies the lobby's fog-of-war and difficulty settings into Game before
 * NewGame.play(). Only the host then queues a task that sends its full state to the players.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_Advisor;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Ruler;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncAlliance;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncDefensivePacts;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncGuarantee;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncMilitaryAccess;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncNonAggression;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncRivals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncTruces;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues.M_GV_Advisors;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues.M_GV_Generals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameState;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncArmies;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncCivilizationsData;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncGeneralsNotAssigned;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvinces;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvincesCivs;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvincesCores;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvincesPopulation;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncTechnologiesInitGame;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

import com.codedisaster.steamworks.SteamID;

public class M_StartGame {

    /**
     * Fixed marker strings for lobby messages; startGame sends START_GAME through
     * sendLobbyMessage3, after the readable notice.
     */
    public static String START_GAME = "START_F32J4DZuX5Q1IOfDGW";

    public static String KICK_FROM_LOBBY = "KICK_VG14FOVC27AXPNQ12";

    public static void startGame(SteamID steamIDLobby){

        SteamMultiManager.sendLobbyMessage(steamIDLobby, "The game is about to start!");
        SteamMultiManager.sendLobbyMessage3(steamIDLobby, START_GAME);

    }

    public static void startGameAll(){

        // Only clients drop these. The host keeps its own, because its queued task later sends
        // armies and unassigned generals out through M_SyncArmies and M_SyncGeneralsNotAssigned.
        if (!SteamMultiManager.isHost()){

            //on START GAME we are resetting all data that is client side only
            for (int i = 0; i < Game.getProvincesSize(); i++){

                Game.getProvince(i).clearArmies();
            }

            for (int i = 0; i < Game.getCivsSize(); i++){

                Game.getCiv(i).clearGeneralsNotAssigned();
            }

        }

        //copy lobby settings into the game
        Game.FOG_OF_WAR = SteamMultiManager.lobbyData.FOG_OF_WAR;
        Game.difficultyID = SteamMultiManager.lobbyData.difficulty;

        // The settings are copied before NewGame.play(), so the new game starts with the lobby's
        // fog-of-war and difficulty.
        NewGame.play();

        //host is sending the starting state to all players
        if (SteamMultiManager.isHost()){
            // After starting a game we want to immediately synchronize all new data to ensure all clients start with the same vars
            Game.gameThreadUpdate.addSimpleTask(new Game.SimpleTask("Multi_StartGame_Sync") {

                @Override
                public void update() {

                    // The sends are queued on gameThreadUpdate as a SimpleTask instead of running
                    // inside startGameAll. They run in a fixed sequence: technologies, province,
                    // army, game-state, civilization, advisor, general and ruler data first, then
                    // the eight diplomacy groups last.
                    M_SyncTechnologiesInitGame.serializeData();
                    M_SyncProvincesCivs.serializeData();
                    M_SyncProvinces.serializeProvinces();
                    M_SyncProvincesCores.serializeData();
                    M_SyncProvincesPopulation.serializeData();
                    M_SyncArmies.serializeArmies();
                    M_GameState.serializeGameState();
                    M_SyncCivilizationsData.serializeCivilizations_All();
                    M_GV_Advisors.serializeData();
                    M_GV_Generals.serializeData();
                    M_SyncGeneralsNotAssigned.serializeData();
                    M_Ruler.serializeRulers();
                    M_Advisor.serializeAdvisors_Synchronize();

                    M_SyncRelations.serializeData_All();
                    M_SyncTruces.serializeData_All();
                    M_SyncRivals.serializeData_All();
                    M_SyncAlliance.serializeData_All();
                    M_SyncNonAggression.serializeData_All();
                    M_SyncDefensivePacts.serializeData_All();
                    M_SyncGuarantee.serializeData_All();
                    M_SyncMilitaryAccess.serializeData_All();
                }
            });
        }
    }
}
