/*
 * Batches AI general recruitments into large multiplayer packets and replays them on receipt.
 * Entries queued in the shared list generalRecruitList are drained from the front by
 * serializeCommands_All. Each entry becomes a small record through serializeArmyRecruit, and
 * records are appended behind one message-type header until the buffer fills, then the packet is
 * sent and a new one started. readCommands walks a received packet record by record, rebuilding
 * each ArmyGeneral and passing it to GeneralManager.recruitGeneral_AI_Multi.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.GeneralManager;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_General_Recruit_AI {

    /**
     * One queued recruitment. armyGeneral may be null, in which case serializeArmyRecruit returns
     * null and the entry is dropped.
     */
    public static class GeneralRecruit
    {
        public int civID, provinceID;
        public String key;
        public ArmyGeneral armyGeneral;

        public GeneralRecruit(int civID, int provinceID, String key, ArmyGeneral armyGeneral)
        {
            this.civID = civID;
            this.provinceID = provinceID;
            this.key = key;
            this.armyGeneral = armyGeneral;
        }
    }


    /**
     * Collections.synchronizedList locks each single call, but the drain loop below makes many
     * calls without holding the list's lock.
     */
    public static List<GeneralRecruit> generalRecruitList = Collections.synchronizedList(new ArrayList<GeneralRecruit>());
//============================================================================================================================================
    public static void serializeCommands_All()
    {
        try {
            if(!generalRecruitList.isEmpty()) {
                ByteBuffer buf = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
                buf.putInt(M_MessageType.RECRUIT_GENERAL_COMMANDS_AI.ordinal());

                int c = 0;
                ByteBuffer objBuf;
                // The size is captured once, so entries appended while draining stay queued for
                // the next call.
                int iSize = generalRecruitList.size();


                for(int i = 0; i < iSize; i++)
                {
                    // Always index 0, because every pass, including skipped ones, removes the
                    // head.
                    objBuf = serializeArmyRecruit(generalRecruitList.get(0));

                    if(objBuf == null) {
                        //drop entries that could not be serialized so they do not block the rest
                        generalRecruitList.remove(0);
                        continue;
                    }

                    // Flushes when the record would reach or pass capacity. For example, with a
                    // capacity of 1000, a position of 950 and a 60-byte record, 950 + 60 >= 1000,
                    // so the current packet is sent and the record starts the next one after a
                    // fresh header.
                    if (buf.position() + objBuf.limit() >= buf.capacity()) {
                        //flip and send
                        buf.flip();
                        SteamMultiManager.sendDataToPlayers_Large(buf);

                        c = 0;
                        buf.clear();
                        buf.putInt(M_MessageType.RECRUIT_GENERAL_COMMANDS_AI.ordinal());
                    }

                    //put object into buffer
                    buf.put(objBuf);

                    //increment our buffer counter on what was stuffd there already since last flip
                    c++;


                    generalRecruitList.remove(0);
                }

                // c is zero when every entry was skipped or nothing followed the last flush, so a
                // packet holding only the header is not sent.
                if (c > 0 && buf.position() > 0) {
                    //flip and send
                    buf.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buf);
                }
            }
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
    }
//============================================================================================================================================

    public static ByteBuffer serializeArmyRecruit(GeneralRecruit generalRecruit)
    {
        try {
            if(generalRecruit.armyGeneral == null)
                return null;

            // Each record gets its own BUFFER_SIZE buffer. A record larger than that throws, is
            // logged, and null is returned, so the caller drops the entry.
            ByteBuffer buf = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

            buf.putInt(generalRecruit.civID);
            buf.putInt(generalRecruit.provinceID);
            M_Helper.writeStringToBuffer(buf, generalRecruit.key);
            M_Helper.writeStringToBuffer(buf, generalRecruit.armyGeneral.key);
            buf.putInt(generalRecruit.armyGeneral.c);
            M_Helper.writeStringToBuffer(buf, generalRecruit.armyGeneral.n);
            buf.putInt(generalRecruit.armyGeneral.y);
            buf.putInt(generalRecruit.armyGeneral.m);
            buf.putInt(generalRecruit.armyGeneral.d);
            buf.putInt(generalRecruit.armyGeneral.g);
            M_Helper.writeStringToBuffer(buf, generalRecruit.armyGeneral.sI);
            buf.putInt(generalRecruit.armyGeneral.at);
            buf.putInt(generalRecruit.armyGeneral.df);
            buf.putInt(generalRecruit.armyGeneral.e);

            // Same effect as flip: the limit marks the written bytes and the position returns to
            // zero, so buf.put in the caller copies exactly this record.
            buf.limit(buf.position());
            buf.position(0);

            return buf;
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
        return null;
    }
//============================================================================================================================================

    public static void readCommands(ByteBuffer buf)
    {
        try {
            // Reads records until the packet ends. The header int must be consumed before this
            // call, since the first read is a civ ID. A short or malformed record throws, the
            // catch logs it, and records before it have already been applied.
            while(buf.hasRemaining()) {

                int civID = buf.getInt();
                int provinceID = buf.getInt();
                String key = M_Helper.readStringFromBuffer(buf);
                ArmyGeneral generalID = new ArmyGeneral();
                generalID.key = M_Helper.readStringFromBuffer(buf);
                generalID.c = buf.getInt();
                generalID.n = M_Helper.readStringFromBuffer(buf);
                generalID.y = buf.getInt();
                generalID.m = buf.getInt();
                generalID.d = buf.getInt();
                generalID.g = buf.getInt();
                generalID.sI = M_Helper.readStringFromBuffer(buf);
                generalID.at = buf.getInt();
                generalID.df = buf.getInt();
                generalID.e = buf.getInt();


                GeneralManager.recruitGeneral_AI_Multi(civID, provinceID, key, generalID);
            }
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);

        }
    }

}
