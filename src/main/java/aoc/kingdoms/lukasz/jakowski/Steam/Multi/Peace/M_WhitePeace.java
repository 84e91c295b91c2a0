/*
 * Carries a white peace between two civs, either as a request to the host or as a command to all
 * players, chosen by isRequest. The packet holds the type ordinal and three ints. readCommand
 * starts after the type int and recomputes the war key from the last two ints. It then calls
 * InGame_War.whitePeace with the first int as the acting civ.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menusInGame.InGame_War;

import java.nio.ByteBuffer;

public class M_WhitePeace {

    public static void serializeCommand(int iCivID, int iCivID2, boolean isRequest) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);

            if(isRequest) {
                buffer.putInt(M_MessageType.PEACE_TREATY_WHITE_REQUEST.ordinal());
            } else {
                buffer.putInt(M_MessageType.PEACE_TREATY_WHITE_COMMAND.ordinal());
            }
            // The first slot is read back as fromCivID. Here it is filled with iCivID, so the
            // acting civ is the same as the first warring civ.
            buffer.putInt(iCivID);
            buffer.putInt(iCivID);
            buffer.putInt(iCivID2);

            buffer.flip();

            if(isRequest) {
                SteamMultiManager.sendDataToHost_Large(buffer);
            } else {
                SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * All three ints are read before the war lookup. A short packet throws there, and the
     * exception is caught and logged.
     */
    public static void readCommand(ByteBuffer buffer, boolean isRequest) {
        try {
            int fromCivID = buffer.getInt();
            int iCivID = buffer.getInt();
            int iCivID2 = buffer.getInt();
            String warKey = WarManager.getWarKey(iCivID, iCivID2);
            if(warKey != null) {
                // whitePeace receives false for a request and true for a command, with the same
                // war key and acting civ in both cases.
                if(isRequest) {
                    InGame_War.whitePeace(warKey, false, fromCivID);
                } else {
                    InGame_War.whitePeace(warKey, true, fromCivID);
                }
            } else {
                CFG.LOG("M_WhitePeace: WAR KEY IS NULL, WAR NOT FOUND !!! "+ Game.getCiv(iCivID).getCivName()+" vs "+Game.getCiv(iCivID2).getCivName());
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
