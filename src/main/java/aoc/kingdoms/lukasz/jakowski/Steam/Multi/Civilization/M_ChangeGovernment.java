/*
 * Moves a civilization's change of government through the host. requestCommand sends the client's
 * choice, and readRequestHost applies it on the host with the flag false. serializeCommand sends
 * the command to the other players, and readCommand applies it with true. Each message is three
 * ints: type ordinal, civilization id and government id. On the player whose civilization changed,
 * readCommand also shows a banner with the new government's name and refreshes the court's
 * government page.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.CivilizationManager;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_Court;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_CourtOptions;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.textures.Images;

import java.nio.ByteBuffer;

public class M_ChangeGovernment {

    public static void requestCommand(int civID, int governmentID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.CHANGE_GOVERNMENT_REQUEST.ordinal());//i
            buffer.putInt(civID);//i
            buffer.putInt(governmentID);//i
            buffer.flip();

            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    /**
     * The buffer must be past the message type, so civilization and government are read in the
     * order written.
     */
    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            int governmentID = buffer.getInt();

            // false treats the change as the host's own action.
            Game.getCiv(civID).changeGovernment(governmentID, false);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void serializeCommand(int civID, int governmentID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.CHANGE_GOVERNMENT_COMMAND.ordinal());//i
            buffer.putInt(civID);//i
            buffer.putInt(governmentID);//i
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();
            int governmentID = buffer.getInt();

            // The change is applied before any interface work, so an error in the banner below is
            // logged but does not undo it.
            Game.getCiv(civID).changeGovernment(governmentID, true);

            if (civID == Game.player.iCivID) {
                InGame_Info.iCivID = Game.player.iCivID;
                InGame_Info.iCivID2 = 0;
                // The name is looked up in CivilizationManager.data.Governments by the id
                // received, so both games must hold the same government list. An id outside that
                // list throws here, after the change is already applied.
                Game.menuManager.rebuildInGame_Info(Game.lang.get("Government"),
                        CivilizationManager.data.Governments[governmentID].Name);
                InGame_Info.imgID = Images.infoCrown;

                //refresh the government view if it is open
                if (Game.menuManager.getVisibleInGame_Court()
                        && InGame_CourtOptions.iActiveID == InGame_CourtOptions.iGovernmentID) {
                    // This runs only while the court window is visible with the government tab
                    // active. After the rebuild the window is set visible again and
                    // InGame_Court.lTime is reset to 0.
                    Game.menuManager.rebuildInGame_Government_SavePos();
                    Game.menuManager.setVisibleInGame_Court(true);
                    InGame_Court.lTime = 0;
                }
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
