/*
 * Lets a civ join an existing war in two steps. A client calls serializeRequest to send the host
 * the two warring civ ids, the side to join and the joining civ. The host's readRequest finds the
 * war through WarManager.getWarKey, adds the civ to that side in WarManager.lWars, and then calls
 * serializeCommand to broadcast the same four values to all players. readCommand applies the same
 * addition on each receiver but sends nothing further, so the message stops there. Request and
 * command share an identical layout; only the type tag differs.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.War;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.nio.ByteBuffer;

public class M_JoinWar {
    public static void serializeRequest(int iCivID,int iCivID2, boolean asAggressor, int joinCivID){ //Client tries to join one of Wars of Host - this message going to be send to HOST
        try {
            // Uses the large buffer size and the large host channel, unlike the declare-war
            // messages in this package.
            final ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
            buffer.putInt(M_MessageType.JOIN_WAR_REQUEST.ordinal());
            buffer.putInt(iCivID);
            buffer.putInt(iCivID2);
            M_Helper.putBoolean(buffer,asAggressor);
            buffer.putInt(joinCivID);

            buffer.flip();
            SteamMultiManager.sendDataToHost_Large(buffer);
        } catch (final Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readRequest(ByteBuffer buffer){
        try {
            int iCivID = buffer.getInt();
            int iCivID2 = buffer.getInt();
            boolean asAggressor = M_Helper.readBoolean(buffer);
            int joinCivID = buffer.getInt();

            // The war is found from the pair of civs already fighting it, since the message
            // carries no war key.
            String warKey = WarManager.getWarKey(iCivID,iCivID2);
            if(warKey != null) {
                if(asAggressor)
                    WarManager.lWars.get(warKey).addAggressor(joinCivID);
                else
                    WarManager.lWars.get(warKey).addDefender(joinCivID);
                // The host changes its own war before broadcasting and broadcasts only when the
                // war was found, so a failed lookup leaves every client unchanged.
                serializeCommand(iCivID,iCivID2,asAggressor,joinCivID); //Host automatically allow this player to join this WAR!
            } else {
                CFG.LOG("M_JoinWarRequest: WAR KEY IS NULL, WAR NOT FOUND !!! " + Game.getCiv(iCivID).getCivName() + " vs " + Game.getCiv(iCivID2).getCivName());
            }
        } catch (final Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void serializeCommand(int iCivID,int iCivID2, boolean asAggressor, int joinCivID){ //Host tells all players that a civ joined one of the wars
        try {
            final ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
            buffer.putInt(M_MessageType.JOIN_WAR_COMMAND.ordinal());
            buffer.putInt(iCivID);
            buffer.putInt(iCivID2);
            M_Helper.putBoolean(buffer,asAggressor);
            buffer.putInt(joinCivID);

            buffer.flip();
            SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
        } catch (final Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    /**
     * Fields are read in the order serializeCommand wrote them, starting just after the type tag.
     */
    public static void readCommand(ByteBuffer buffer){
        try {
            int iCivID = buffer.getInt();
            int iCivID2 = buffer.getInt();
            boolean asAggressor = M_Helper.readBoolean(buffer);
            int joinCivID = buffer.getInt();

            String warKey = WarManager.getWarKey(iCivID,iCivID2);
            // A missing war is only logged, so a receiver whose war list differs from the host's
            // skips this join and keeps running.
            if(warKey != null) {
                if(asAggressor)
                    WarManager.lWars.get(warKey).addAggressor(joinCivID);
                else
                    WarManager.lWars.get(warKey).addDefender(joinCivID);

            }else {
                CFG.LOG("M_JoinWar: WAR KEY IS NULL, WAR NOT FOUND !!! " + Game.getCiv(iCivID).getCivName() + " vs " + Game.getCiv(iCivID2).getCivName());
            }



        } catch (final Exception ex) {
            CFG.exceptionStack(ex);
        }
    }


}
