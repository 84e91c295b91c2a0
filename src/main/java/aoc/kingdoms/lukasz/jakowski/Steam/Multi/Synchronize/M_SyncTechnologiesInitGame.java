/*
 * At game start, sends the starting technology ID of each civilization to the other players, and
 * on receipt builds each civ's tech tree from that ID. One int is written per civ from index 1
 * upward, with no civ IDs, so the position of each int decides which civ it belongs to. Civ 0 is
 * never written or built.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.map.MapScenarios;

import java.nio.ByteBuffer;

public class M_SyncTechnologiesInitGame {
    public static void serializeData() {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
            buffer.putInt(M_MessageType.SYNC_CIVILIZATIONS_TECHNOLOGIES_INIT_GAME.ordinal());

            for (int i = 1; i < Game.getCivsSize(); i++) {
                // A civ's own TechnologyID is used if it is not DEFAULT_VALUE and is >= 0.
                // Otherwise the scenario's CivDefault_Technology is used if it is >= 0, and
                // failing both the ID is -1. For example, a civ at DEFAULT_VALUE with a scenario
                // default of 3 gets 3.
                int techID = -1;

                if(Game.getCiv(i).scenarioEditorData.TechnologyID != MapScenarios.DEFAULT_VALUE){
                    if(Game.getCiv(i).scenarioEditorData.TechnologyID >= 0) {
                        techID = Game.getCiv(i).scenarioEditorData.TechnologyID;
                    }else if(Game.mapScenarios.details.get(Game.scenarioID).CivDefault_Technology >= 0){
                        techID = Game.mapScenarios.details.get(Game.scenarioID).CivDefault_Technology;
                    }
                }else if(Game.mapScenarios.details.get(Game.scenarioID).CivDefault_Technology >= 0){
                    techID = Game.mapScenarios.details.get(Game.scenarioID).CivDefault_Technology;
                }
                buffer.putInt(techID);
            }
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readData(ByteBuffer buffer) {
        try {
            // Starts at civ 1 to match the writer, and stops at the end of the buffer or after the
            // last civ, whichever comes first.
            int civID = 1;
            while (buffer.hasRemaining() && civID < Game.getCivsSize()) {
                int techID = buffer.getInt();
                Game.getCiv(civID).buildTechTree_SyncInitGame(techID);
                civID += 1;
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
