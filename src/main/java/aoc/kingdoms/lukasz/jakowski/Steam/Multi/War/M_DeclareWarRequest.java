/*
 * Carries a player's request to declare war to the host. serializeDeclareWarRequest writes a
 * DIPLOMACY_DECLARE_WAR_REQUEST tag, the aggressor, the defender, and the count and ids of the
 * aggressor list, then sends it with sendDataToHost_Command. readDeclareWarRequestData reads those
 * ints back in the same order and calls DiplomacyManager.declareWar with false as its third
 * argument. Unlike the full declaration message, it carries no key, no flags and no defender list.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.War;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class M_DeclareWarRequest {
    public static class M_DeclareWarRequestData {
        public int nAggressor;
        public int nDefender;
        public List<Integer> aggressors = new ArrayList<>();

        public M_DeclareWarRequestData() {
        }

        /**
         * Keeps the caller's list reference as given rather than a copy.
         */
        public M_DeclareWarRequestData(int nAggressor, int nDefender, List<Integer> aggressors) {
            this.nAggressor = nAggressor;
            this.nDefender = nDefender;
            this.aggressors = aggressors;
        }
    }

    public static void serializeDeclareWarRequest(M_DeclareWarRequestData warData){
        try {
            final ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.DIPLOMACY_DECLARE_WAR_REQUEST.ordinal());
            buffer.putInt(warData.nAggressor);
            buffer.putInt(warData.nDefender);
            // The list goes out as a count then ids, so [4, 9] becomes 2, 4, 9; a list too long
            // for BUFFER_SIZE makes the put throw, which is only logged, and nothing is sent.
            buffer.putInt(warData.aggressors.size());
            int i;
            for (i = 0; i < warData.aggressors.size(); ++i) {
                buffer.putInt(warData.aggressors.get(i));
            }

            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (final Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    /**
     * Reading begins at nAggressor, so the message type int must already have been consumed from
     * the buffer.
     */
    public static void readDeclareWarRequestData(ByteBuffer buffer){
        try {
            M_DeclareWarRequestData warData = new M_DeclareWarRequestData();
            warData.nAggressor = buffer.getInt();
            warData.nDefender = buffer.getInt();
            int tSize = buffer.getInt();
            for (int i = 0; i < tSize; i++) {
                warData.aggressors.add(buffer.getInt());
            }
            DiplomacyManager.declareWar(warData.nAggressor,warData.nDefender,false,warData.aggressors);
        } catch (final Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
