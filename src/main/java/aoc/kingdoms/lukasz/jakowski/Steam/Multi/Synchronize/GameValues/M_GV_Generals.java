/*
 * Sends the general-related settings in GameValues.generals to the other players and restores them
 * into the same static fields on receipt. It uses the same tag-then-values layout as the advisor
 * sync. Every value is an int, so the packet is 4 + 12 × 4 = 52 bytes, and readData must read the
 * twelve values in the order serializeData writes them.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_GV_Generals {

    public static void serializeData() {
        try {
            ByteBuffer bb = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            bb.putInt(M_MessageType.SYNC_GV_GENERALS.ordinal());

            // All twelve settings are written with putInt. readData must use getInt for each of
            // them in this same sequence.
            bb.putInt(GameValues.generals.RECRUIT_GENERAL_GOLD_COST);
            bb.putInt(GameValues.generals.RECRUIT_GENERAL_LEGACY_COST);
            bb.putInt(GameValues.generals.GENERAL_ATTACK_BASE_VALUE);
            bb.putInt(GameValues.generals.GENERAL_ATTACK_RANDOM);
            bb.putInt(GameValues.generals.GENERAL_ATTACK_RANDOM2);
            bb.putInt(GameValues.generals.GENERAL_DEFENSE_BASE_VALUE);
            bb.putInt(GameValues.generals.GENERAL_DEFENSE_RANDOM);
            bb.putInt(GameValues.generals.GENERAL_DEFENSE_RANDOM2);
            bb.putInt(GameValues.generals.GENERAL_YEARS_OLD_MIN);
            bb.putInt(GameValues.generals.GENERAL_YEARS_OLD_RANDOM);
            bb.putInt(GameValues.generals.GENERALS_DEFAULT_POOL_SIZE);
            bb.putInt(GameValues.generals.GENERALS_REGENERATE_YEARS);


            // The buffer is flipped so that sendDataToPlayers sees exactly the 52 written bytes,
            // starting from position 0.
            bb.flip();

            SteamMultiManager.sendDataToPlayers(bb);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * The caller must already have consumed the SYNC_GV_GENERALS tag int. The first getInt here is
     * taken as RECRUIT_GENERAL_GOLD_COST.
     */
    public static void readData(ByteBuffer bb) {
        try {
            GameValues.generals.RECRUIT_GENERAL_GOLD_COST = bb.getInt();
            GameValues.generals.RECRUIT_GENERAL_LEGACY_COST = bb.getInt();
            GameValues.generals.GENERAL_ATTACK_BASE_VALUE = bb.getInt();
            GameValues.generals.GENERAL_ATTACK_RANDOM = bb.getInt();
            GameValues.generals.GENERAL_ATTACK_RANDOM2 = bb.getInt();
            GameValues.generals.GENERAL_DEFENSE_BASE_VALUE = bb.getInt();
            GameValues.generals.GENERAL_DEFENSE_RANDOM = bb.getInt();
            GameValues.generals.GENERAL_DEFENSE_RANDOM2 = bb.getInt();
            GameValues.generals.GENERAL_YEARS_OLD_MIN = bb.getInt();
            GameValues.generals.GENERAL_YEARS_OLD_RANDOM = bb.getInt();
            GameValues.generals.GENERALS_DEFAULT_POOL_SIZE = bb.getInt();
            GameValues.generals.GENERALS_REGENERATE_YEARS = bb.getInt();
        } catch (Exception e) {
            // A short buffer raises BufferUnderflowException, and it is logged here. Fields read
            // before the failure keep their new values and later ones are left unchanged.
            CFG.exceptionStack(e);
        }
    }

}
