/*
 * Broadcasts a full war declaration to every player and rebuilds it on each receiver.
 * serializeDeclareWar packs an M_DeclareWarData into a fixed-size direct buffer after a
 * DIPLOMACY_DECLARE_WAR_COMMAND type tag and sends it with SteamMultiManager.sendDataToPlayers.
 * readDeclareWarData reads the same fields in the same order into a fresh data object and hands it
 * to DiplomacyManager.declareWar_Multi. The two methods share only this wire layout, so any field
 * that is added, removed or reordered in one must change in the other.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.War;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class M_DeclareWar {
    /**
     * One declaration as it travels on the wire; the list fields start as empty ArrayLists so the
     * reader can append ids to them directly.
     */
    public static class M_DeclareWarData {
        public String key;
        public int nAggressor;
        public int nDefender;
        public  boolean conquerVassal;
        public  boolean isCoalition;
        public List<Integer> aggressors = new ArrayList<>();
        public List<Integer> defenders = new ArrayList<>();

        public M_DeclareWarData() {
        }

        /**
         * Stores the caller's list references as given rather than copies, so later changes to
         * those lists show through this object.
         */
        public M_DeclareWarData(String key, int nAggressor, int nDefender, boolean conquerVassal, boolean isCoalition, List<Integer> aggressors, List<Integer> defenders) {
            this.key = key;
            this.nAggressor = nAggressor;
            this.nDefender = nDefender;
            this.conquerVassal = conquerVassal;
            this.isCoalition = isCoalition;
            this.aggressors = aggressors;
            this.defenders = defenders;
        }
    }

    public static void serializeDeclareWar(M_DeclareWarData warData){
        try {
            // Capacity is fixed at M_ReadPacket.BUFFER_SIZE; if the key and both lists do not fit,
            // a put throws BufferOverflowException, the catch below logs it and nothing is sent.
            final ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.DIPLOMACY_DECLARE_WAR_COMMAND.ordinal());
            M_Helper.writeStringToBuffer(buffer,warData.key);
            buffer.putInt(warData.nAggressor);
            buffer.putInt(warData.nDefender);
            M_Helper.putBoolean(buffer,warData.conquerVassal);
            M_Helper.putBoolean(buffer,warData.isCoalition);

            // Each list is written as its count followed by its ids; aggressors [3, 7] and
            // defenders [5] become the ints 2, 3, 7, 1, 5.
            buffer.putInt(warData.aggressors.size());
            int i;
            for (i = 0; i < warData.aggressors.size(); ++i) {
                buffer.putInt(warData.aggressors.get(i));
            }
            buffer.putInt(warData.defenders.size());
            for (i = 0; i < warData.defenders.size(); ++i) {
                buffer.putInt(warData.defenders.get(i));
            }

            // flip sets the limit to the bytes written and rewinds the position to zero, so only
            // the packed message is sent and not the unused rest of the buffer.
            buffer.flip();
            SteamMultiManager.sendDataToPlayers(buffer);
        } catch (final Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    /**
     * Reading starts at the key, so the caller must already have consumed the message type int
     * that the serializer wrote first.
     */
    public static void readDeclareWarData(ByteBuffer buffer){
        try {
            M_DeclareWarData warData = new M_DeclareWarData();
            warData.key = M_Helper.readStringFromBuffer(buffer);
            warData.nAggressor = buffer.getInt();
            warData.nDefender = buffer.getInt();
            warData.conquerVassal =  M_Helper.readBoolean(buffer);
            warData.isCoalition = M_Helper.readBoolean(buffer);

            // Each count read here decides how many ids follow; a wrong count shifts every later
            // read, including the whole defender list.
            int tSize = buffer.getInt();
            for (int i = 0; i < tSize; i++) {
                warData.aggressors.add(buffer.getInt());
            }
            tSize = buffer.getInt();
            for (int i = 0; i < tSize; i++) {
                warData.defenders.add(buffer.getInt());
            }

            DiplomacyManager.declareWar_Multi(warData);
        } catch (final Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
