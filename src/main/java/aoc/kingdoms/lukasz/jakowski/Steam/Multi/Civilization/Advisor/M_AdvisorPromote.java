/*
 * Promotes a civilization's advisor in Steam multiplayer by handing the work to
 * AdvisorManager.promoteAdvisor. Every call to requestCommand, host or not, sends an
 * ADVISOR_PROMOTE_REQUEST to the host; the host decodes it in readRequestHost and calls
 * promoteAdvisor with false as its last argument, while readCommand decodes an
 * ADVISOR_PROMOTE_COMMAND built by serializeCommand and calls it with true.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.advisors.AdvisorManager;

import java.nio.ByteBuffer;

public class M_AdvisorPromote {
    public static void requestCommand(int civID, int advisorTypeID, boolean free) {
        try {
            // 16 bytes: message type ordinal, civID and advisorTypeID as 4-byte ints, then the
            // free flag written by M_Helper.putBoolean; both readers take civID, advisorTypeID and
            // free in this same order.
            ByteBuffer bb = ByteBuffer.allocateDirect(16);
            bb.putInt(M_MessageType.ADVISOR_PROMOTE_REQUEST.ordinal());
            bb.putInt(civID);
            bb.putInt(advisorTypeID);
            M_Helper.putBoolean(bb, free);
            bb.flip();

            SteamMultiManager.sendDataToHost_Command(bb);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readRequestHost(ByteBuffer bb) {
        try {
            int civID = bb.getInt();
            int advisorTypeID = bb.getInt();
            boolean free = M_Helper.readBoolean(bb);

            AdvisorManager.promoteAdvisor(civID, advisorTypeID, free, false);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Same layout as the request but with the COMMAND type, and sent to the players rather than
     * the host.
     */
    public static void serializeCommand(int civID, int advisorTypeID, boolean free) {
        try {
            ByteBuffer bb = ByteBuffer.allocateDirect(16);
            bb.putInt(M_MessageType.ADVISOR_PROMOTE_COMMAND.ordinal());
            bb.putInt(civID);
            bb.putInt(advisorTypeID);
            M_Helper.putBoolean(bb, free);
            bb.flip();

            SteamMultiManager.sendDataToPlayers_Command(bb);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readCommand(ByteBuffer bb) {
        try {
            int civID = bb.getInt();
            int advisorTypeID = bb.getInt();
            boolean free = M_Helper.readBoolean(bb);

            AdvisorManager.promoteAdvisor(civID, advisorTypeID, free, true);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
