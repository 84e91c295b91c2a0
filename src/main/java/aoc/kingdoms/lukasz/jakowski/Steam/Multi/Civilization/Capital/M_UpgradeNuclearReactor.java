/*
 * Upgrades a civilization's nuclear reactor over the network in two legs. requestCommand sends the
 * civ ID only to the host, which reads it in readRequestHost and calls upgradeNuclearReactor with
 * false. serializeCommand sends the civ ID to all players, whose readCommand calls it with true
 * and, for the local player's own civ, shows the new level and refreshes monthly income. Each
 * message is 8 bytes: the type ordinal and the civ ID.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.textures.Images;

import java.nio.ByteBuffer;

public class M_UpgradeNuclearReactor {
    public static void requestCommand(int civID) {
        try {
            // Two 4-byte ints fill 8 bytes exactly; flip lets the send read both from position 0.
            ByteBuffer buffer = ByteBuffer.allocateDirect(8); // { messageType, civID};
            buffer.putInt(M_MessageType.UPGRADE_NUCLEAR_REACTOR_REQUEST.ordinal());//i
            buffer.putInt(civID);//i
            buffer.flip();

            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();

            Game.getCiv(civID).upgradeNuclearReactor(false);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void serializeCommand(int civID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(8);
            buffer.putInt(M_MessageType.UPGRADE_NUCLEAR_REACTOR_COMMAND.ordinal());//i
            buffer.putInt(civID);//i
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer) {
        try {
            // The message-type int must already be consumed by the caller, so only the civ ID
            // remains.
            int civID = buffer.getInt();

            Game.getCiv(civID).upgradeNuclearReactor(true);

            // The popup text is the localized Level label, ": ", the current level, " / " and the
            // maximum, e.g. "2 / 5" for level 2 of 5; the level is read after the upgrade has run,
            // so it shows that call's result.
            if (civID == Game.player.iCivID) {
                InGame_Info.iCivID = Game.player.iCivID;
                InGame_Info.iCivID2 = 0;
                Game.menuManager.rebuildInGame_Info(Game.lang.get("NuclearReactor"),
                        Game.lang.get("Level") + ": " + Game.getCiv(Game.player.iCivID).getNuclearReactorLevel()
                                +" / " + Game.getNuclearReactor_MaxLvl(Game.player.iCivID) );
                InGame_Info.imgID = Images.infoCrown;
                Game.getCiv(Game.player.iCivID).updateTotalIncomePerMonth();
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
