/*
 * Sends the advisor tuning numbers held in GameValues.advisors to the other players and, on the
 * receiving side, writes them back into the same static fields. serializeData writes a
 * message-type tag and then 67 values into a new buffer and passes it to
 * SteamMultiManager.sendDataToPlayers. readData takes a buffer whose tag has already been read and
 * assigns the values in the same sequence. The methods share no state except those static fields,
 * so the wire format is nothing more than the order and type of the put and get calls. Any field
 * that is added, removed or retyped must change both lists at the same position.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_GV_Advisors {

    /**
     * Builds and sends a single snapshot packet. Its size is a 4-byte tag plus 3 ints and 64
     * floats at 4 bytes each, which comes to 4 + 67 × 4 = 272 bytes. The values are read at call
     * time, so a later change to GameValues.advisors is not seen by players until this method runs
     * again.
     */
    public static void serializeData() {
        try {
            // A new buffer is allocated on every call, so packets are never shared between sends.
            // If the writes ran past BUFFER_SIZE, put would throw BufferOverflowException. The
            // catch below would log it and nothing would be sent.
            ByteBuffer bb = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            // The enum ordinal goes first so the receiver can route the packet to readData.
            // Reordering the constants in M_MessageType changes this number, so sender and
            // receiver must be built from the same enum.
            bb.putInt(M_MessageType.SYNC_GV_ADVISORS.ordinal());

            // The first three values after the tag are ints and the rest are floats. The receiver
            // must use getInt and getFloat at exactly the same positions, or the bits of one type
            // are read as the other.
            bb.putInt(GameValues.advisors.ADVISOR_MAX_LVL);
            bb.putFloat(GameValues.advisors.ADVISOR_PROMOTE_COST_PER_LEVEL);
            bb.putFloat(GameValues.advisors.ADVISOR_PROMOTE_COST_LEGACY_PER_LEVEL);
            bb.putFloat(GameValues.advisors.ADVISOR_BONUSES_UPGRADE_PER_LEVEL);
            bb.putInt(GameValues.advisors.ADVISOR_YEARS_OLD_MIN);
            bb.putInt(GameValues.advisors.ADVISOR_YEARS_OLD_RANDOM);
            // From here on most settings travel as a MIN value followed by its RANDOM value.
            // readData expects each pair in the same MIN-then-RANDOM order.
            bb.putFloat(GameValues.advisors.ADVISOR_TAX_EFFICIENCY_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_TAX_EFFICIENCY_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_PROVINCE_MAINTENANCE_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_PROVINCE_MAINTENANCE_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_GROWTH_RATE_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_GROWTH_RATE_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_CONSTRUCTION_TIME_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_CONSTRUCTION_TIME_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_INCREASE_MANPOWER_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_INCREASE_MANPOWER_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_RECRUITMENT_TIME_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_RECRUITMENT_TIME_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_CONSTRUCTION_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_CONSTRUCTION_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_CONSTRUCTION_GROUP_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_CONSTRUCTION_GROUP_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_INCREASE_TAX_EFFICIENCY_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_INCREASE_TAX_EFFICIENCY_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_INCREASE_GROWTH_RATE_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_INCREASE_GROWTH_RATE_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_DEVELOP_INFRASTRUCTURE_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_DEVELOP_INFRASTRUCTURE_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_INVEST_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_INVEST_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_PRODUCTION_EFFICIENCY_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_PRODUCTION_EFFICIENCY_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_LOAN_INTEREST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_LOAN_INTEREST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_CORE_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_CORE_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_INCOME_PRODUCTION_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_INCOME_PRODUCTION_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_CONVERT_RELIGION_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_CONVERT_RELIGION_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_RESEARCH_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_RESEARCH_RANDOM);
            // Research carries a third value, RANDOM2, so this group is three floats instead of a
            // pair. readData must read three values here to stay aligned for everything that
            // follows.
            bb.putFloat(GameValues.advisors.ADVISOR_RESEARCH_RANDOM2);
            bb.putFloat(GameValues.advisors.ADVISOR_LEGACY_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_LEGACY_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_MAX_MANPOWER_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_MAX_MANPOWER_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_UNITS_ATTACK_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_UNITS_ATTACK_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_UNITS_DEFENSE_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_UNITS_DEFENSE_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_REGIMENTS_LIMIT_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_REGIMENTS_LIMIT_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_GENERAL_ATTACK_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_GENERAL_ATTACK_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_GENERAL_DEFENSE_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_GENERAL_DEFENSE_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_IMPROVE_RELATIONS_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_IMPROVE_RELATIONS_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_RECRUIT_ARMY_COST_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_RECRUIT_ARMY_COST_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_ARMY_MAINTENANCE_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_ARMY_MAINTENANCE_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_ARMY_MOVEMENT_SPEED_MIN);
            bb.putFloat(GameValues.advisors.ADVISOR_ARMY_MOVEMENT_SPEED_RANDOM);
            bb.putFloat(GameValues.advisors.ADVISOR_SIEGE_EFFECTIVENESS_MIN);
            // This is the last value. Its 4 bytes end at offset 272, which becomes the limit after
            // flip.
            bb.putFloat(GameValues.advisors.ADVISOR_SIEGE_EFFECTIVENESS_RANDOM);


            // flip sets the limit to the bytes written and rewinds the position to 0. Without it
            // the sender would see position 272 and only the unused tail of the buffer as
            // remaining data.
            bb.flip();

            SteamMultiManager.sendDataToPlayers(bb);
        } catch (Exception e) {
            // Any failure while building or sending is logged here and is not rethrown. The caller
            // gets no signal that the snapshot did not go out.
            CFG.exceptionStack(e);
        }
    }

    /**
     * Expects bb to be positioned just past the message-type int, because the first read here is
     * ADVISOR_MAX_LVL and not the tag. The method assigns straight into the shared static fields,
     * in the order serializeData wrote them.
     */
    public static void readData(ByteBuffer bb) {
        try {
            // Each field is assigned as soon as its value is read. If the buffer runs out partway,
            // the get call throws BufferUnderflowException and the fields read so far already hold
            // new values while the rest keep their old ones.
            GameValues.advisors.ADVISOR_MAX_LVL = bb.getInt();
            GameValues.advisors.ADVISOR_PROMOTE_COST_PER_LEVEL = bb.getFloat();
            GameValues.advisors.ADVISOR_PROMOTE_COST_LEGACY_PER_LEVEL = bb.getFloat();
            GameValues.advisors.ADVISOR_BONUSES_UPGRADE_PER_LEVEL = bb.getFloat();
            GameValues.advisors.ADVISOR_YEARS_OLD_MIN = bb.getInt();
            GameValues.advisors.ADVISOR_YEARS_OLD_RANDOM = bb.getInt();
            GameValues.advisors.ADVISOR_TAX_EFFICIENCY_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_TAX_EFFICIENCY_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_PROVINCE_MAINTENANCE_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_PROVINCE_MAINTENANCE_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_GROWTH_RATE_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_GROWTH_RATE_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_CONSTRUCTION_TIME_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_CONSTRUCTION_TIME_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_INCREASE_MANPOWER_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_INCREASE_MANPOWER_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_RECRUITMENT_TIME_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_RECRUITMENT_TIME_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_CONSTRUCTION_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_CONSTRUCTION_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_CONSTRUCTION_GROUP_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_CONSTRUCTION_GROUP_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_INCREASE_TAX_EFFICIENCY_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_INCREASE_TAX_EFFICIENCY_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_INCREASE_GROWTH_RATE_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_INCREASE_GROWTH_RATE_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_DEVELOP_INFRASTRUCTURE_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_DEVELOP_INFRASTRUCTURE_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_INVEST_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_INVEST_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_PRODUCTION_EFFICIENCY_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_PRODUCTION_EFFICIENCY_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_LOAN_INTEREST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_LOAN_INTEREST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_CORE_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_CORE_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_INCOME_PRODUCTION_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_INCOME_PRODUCTION_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_CONVERT_RELIGION_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_CONVERT_RELIGION_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_RESEARCH_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_RESEARCH_RANDOM = bb.getFloat();
            // This third research value mirrors the extra RANDOM2 written by serializeData.
            // Dropping it would shift every later field by one float.
            GameValues.advisors.ADVISOR_RESEARCH_RANDOM2 = bb.getFloat();
            GameValues.advisors.ADVISOR_LEGACY_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_LEGACY_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_MAX_MANPOWER_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_MAX_MANPOWER_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_UNITS_ATTACK_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_UNITS_ATTACK_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_UNITS_DEFENSE_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_UNITS_DEFENSE_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_REGIMENTS_LIMIT_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_REGIMENTS_LIMIT_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_GENERAL_ATTACK_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_GENERAL_ATTACK_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_GENERAL_DEFENSE_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_GENERAL_DEFENSE_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_IMPROVE_RELATIONS_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_IMPROVE_RELATIONS_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_RECRUIT_ARMY_COST_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_RECRUIT_ARMY_COST_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_ARMY_MAINTENANCE_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_ARMY_MAINTENANCE_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_ARMY_MOVEMENT_SPEED_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_ARMY_MOVEMENT_SPEED_RANDOM = bb.getFloat();
            GameValues.advisors.ADVISOR_SIEGE_EFFECTIVENESS_MIN = bb.getFloat();
            GameValues.advisors.ADVISOR_SIEGE_EFFECTIVENESS_RANDOM = bb.getFloat();
        } catch (Exception e) {
            // Decoding errors are only logged. readData still returns normally, with whatever
            // subset of fields was assigned before the failure.
            CFG.exceptionStack(e);
        }
    }

}
