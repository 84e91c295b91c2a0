/*
 * The request is three ints: the message type's ordinal, which selects the kind of pact, then the
 * offering and the target civilization ids. readRequestHost receives the type already decoded by
 * its caller and reads only the two ids.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;

/**
 * A client's non-aggression pact, defensive pact, guarantee or military access asks the host, which
 * makes it and sends the whole map to all (M_SyncNonAggression, M_SyncDefensivePacts, M_SyncGuarantee,
 * M_SyncMilitaryAccess).
 */
public class M_DiplomacyRequest {

    // Player -> Host

    public static void requestCommand(M_MessageType type, int fromCivID, int toCivID) {
        try {
            // Three ints fill all 12 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(type.ordinal());
            buffer.putInt(fromCivID);
            buffer.putInt(toCivID);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readRequestHost(M_MessageType type, ByteBuffer buffer) {
        try {
            int fromCivID = buffer.getInt();
            int toCivID = buffer.getInt();
            // The type decides which DiplomacyManager call the host makes with the same pair of
            // civilization ids.
            switch (type) {
                case DIPLOMACY_NON_AGGRESSION_REQUEST -> DiplomacyManager.offerNonAggressionPact(fromCivID, toCivID);
                case DIPLOMACY_DEFENSIVE_PACT_REQUEST -> DiplomacyManager.offerDefensivePact(fromCivID, toCivID);
                case DIPLOMACY_GUARANTEE_REQUEST -> DiplomacyManager.guaranteeIndependence(fromCivID, toCivID);
                // Every other type falls through to askForMilitaryAccess, not just the military
                // access request. A new request type therefore needs its own case here.
                default -> DiplomacyManager.askForMilitaryAccess(fromCivID, toCivID);
            }
            // This runs on the host after the pact, so the host's own outliner and civilization
            // window show it too.
            SteamMultiManager.rebuildDiplomacy();
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
