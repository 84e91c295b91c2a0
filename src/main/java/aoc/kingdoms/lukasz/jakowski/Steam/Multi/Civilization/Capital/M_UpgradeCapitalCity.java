package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.textures.Images;

import java.nio.ByteBuffer;

public class M_UpgradeCapitalCity {
    public static void requestCommand(int civID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(8); // { messageType, civID};
            buffer.putInt(M_MessageType.UPGRADE_CAPITAL_CITY_REQUEST.ordinal());//i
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

            Game.getCiv(civID).upgradeCapitalCity(false);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void serializeCommand(int civID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(8);
            buffer.putInt(M_MessageType.UPGRADE_CAPITAL_CITY_COMMAND.ordinal());//i
            buffer.putInt(civID);//i
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();

            Game.getCiv(civID).upgradeCapitalCity(true);

            if (civID == Game.player.iCivID) {
                InGame_Info.iCivID = Game.player.iCivID;
                InGame_Info.iCivID2 = 0;
                Game.menuManager.rebuildInGame_Info(Game.lang.get("CapitalCity"),
                        Game.lang.get("Level") + ": " + Game.getCiv(Game.player.iCivID).getCapitalBuildingLevel(Civilization.CAPITAL_CITY)
                                +" / " + Game.getCiv(Game.player.iCivID).getCapitalBuildingMaxLevel(Civilization.CAPITAL_CITY) );
                InGame_Info.imgID = Images.infoCrown;
                Game.getCiv(Game.player.iCivID).updateTotalIncomePerMonth();
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
