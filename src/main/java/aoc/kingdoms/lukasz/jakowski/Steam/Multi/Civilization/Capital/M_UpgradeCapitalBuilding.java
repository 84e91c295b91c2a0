/*
 * Sends and applies upgrades of a civilization's capital buildings over the lobby. A client calls
 * requestCommand to ask the host, and the host's readRequestHost applies the upgrade with the flag
 * false. serializeCommand sends a command to the other players, and their readCommand applies it
 * with true; for the local player's own civilization it also shows an info banner. Both messages
 * are 8 bytes: the message type's ordinal, then the civilization id. The nuclear reactor is sent
 * to its own message class before either array is indexed.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.textures.Images;

import java.nio.ByteBuffer;

/**
 * A capital building's upgrade: { messageType, civID } as request and as command, by the index of
 * Civilization.CAPITAL_BUILDINGS. The nuclear reactor has its own message, M_UpgradeNuclearReactor;
 * the others are read through their classes (M_UpgradeCapitalCity, ...), which M_ReadPacket calls.
 */
public class M_UpgradeCapitalBuilding {
    /**
     * Indexed by building id, so entry i must be the request for index i of
     * Civilization.CAPITAL_BUILDINGS, and COMMAND must keep the same order.
     */
    private static final M_MessageType[] REQUEST = {M_MessageType.UPGRADE_CAPITAL_CITY_REQUEST, M_MessageType.UPGRADE_MILITARY_ACADEMY_REQUEST,
            M_MessageType.UPGRADE_MILITARY_ACADEMY_GENERALS_REQUEST, M_MessageType.UPGRADE_SUPREME_COURT_REQUEST};
    private static final M_MessageType[] COMMAND = {M_MessageType.UPGRADE_CAPITAL_CITY_COMMAND, M_MessageType.UPGRADE_MILITARY_ACADEMY_COMMAND,
            M_MessageType.UPGRADE_MILITARY_ACADEMY_GENERALS_COMMAND, M_MessageType.UPGRADE_SUPREME_COURT_COMMAND};

    public static void requestCommand(int iBuilding, int civID) {
        // The reactor goes through M_UpgradeNuclearReactor, so REQUEST and COMMAND are only
        // indexed for the other buildings.
        if (iBuilding == Civilization.NUCLEAR_REACTOR) {
            M_UpgradeNuclearReactor.requestCommand(civID);
            return;
        }
        try {
            // Any failure is caught and logged, including an id outside REQUEST's range, and then
            // nothing is sent.
            SteamMultiManager.sendDataToHost_Command(getBuffer(REQUEST[iBuilding], civID));
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void serializeCommand(int iBuilding, int civID) {
        if (iBuilding == Civilization.NUCLEAR_REACTOR) {
            M_UpgradeNuclearReactor.serializeCommand(civID);
            return;
        }
        try {
            SteamMultiManager.sendDataToPlayers_Command(getBuffer(COMMAND[iBuilding], civID));
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    private static ByteBuffer getBuffer(M_MessageType type, int civID) {
        // The buffer holds exactly two 4-byte ints. flip then sets the limit to 8 and the position
        // to 0, so the send reads from the start.
        ByteBuffer buffer = ByteBuffer.allocateDirect(8);
        buffer.putInt(type.ordinal());
        buffer.putInt(civID);
        buffer.flip();
        return buffer;
    }

    public static void readRequestHost(ByteBuffer buffer, int iBuilding) {
        try {
            // The buffer must already be past the message type, so the first int read is the
            // civilization id. false treats the upgrade as the host's own action, for which
            // SteamMultiManager.isHostCommand(false) holds.
            Game.getCiv(buffer.getInt()).upgradeCapitalBuilding(iBuilding, false);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /** The upgrade is applied; its civilization's player sees the banner with the new level. */
    public static void readCommand(ByteBuffer buffer, int iBuilding) {
        try {
            int civID = buffer.getInt();

            // true marks the upgrade as received from the network; on a client,
            // SteamMultiManager.isHostCommandOnClient(true) holds.
            Game.getCiv(civID).upgradeCapitalBuilding(iBuilding, true);

            // Only the player of that civilization sees the banner. The level is read after the
            // upgrade, so going from 2 to 3 of 5 shows "Level: 3 / 5".
            if (civID == Game.player.iCivID) {
                InGame_Info.iCivID = Game.player.iCivID;
                InGame_Info.iCivID2 = 0;
                Game.menuManager.rebuildInGame_Info(Game.lang.get(Civilization.CAPITAL_BUILDINGS[iBuilding]),
                        Game.lang.get("Level") + ": " + Game.getCiv(Game.player.iCivID).getCapitalBuildingLevel(iBuilding)
                                + " / " + Game.getCiv(Game.player.iCivID).getCapitalBuildingMaxLevel(iBuilding));
                InGame_Info.imgID = Images.infoCrown;
                Game.getCiv(Game.player.iCivID).updateTotalIncomePerMonth();
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
