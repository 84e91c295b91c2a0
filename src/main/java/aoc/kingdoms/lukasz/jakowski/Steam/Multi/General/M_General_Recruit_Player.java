/*
 * Sends and applies one player-initiated general recruitment in multiplayer, carrying the whole
 * ArmyGeneral so receivers can rebuild it. serializeCommand writes the message type, civ,
 * province, an assign flag and the key, then the general's fields in the same sequence
 * M_General_Recruit_AI uses. readCommands reads them back in that order and passes the rebuilt
 * general and the flag to CivilizationGeneralsPool.recruitGeneralID_Multi. Exceptions are logged,
 * and the command is then neither sent nor applied.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;
import aoc.kingdoms.lukasz.map.civilization.CivilizationGeneralsPool;

import java.nio.ByteBuffer;

public class M_General_Recruit_Player {
//============================================================================================================================================
    public static void serializeCommand(int civID, int provinceID, String key, ArmyGeneral armyGeneral, boolean assign)
    {
        try {
            ByteBuffer buf = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buf.putInt(M_MessageType.RECRUIT_GENERAL_COMMAND_PLAYER.ordinal());
            buf.putInt(civID);
            buf.putInt(provinceID);
            // The flag comes before the strings here, unlike M_GeneralAssign_2 where the boolean
            // is last. readCommands mirrors this position.
            M_Helper.putBoolean(buf, assign);
            M_Helper.writeStringToBuffer(buf, key);
            // A null armyGeneral makes this line throw, which the catch logs, and nothing is sent.
            M_Helper.writeStringToBuffer(buf, armyGeneral.key);
            buf.putInt(armyGeneral.c);
            M_Helper.writeStringToBuffer(buf, armyGeneral.n);
            buf.putInt(armyGeneral.y);
            buf.putInt(armyGeneral.m);
            buf.putInt(armyGeneral.d);
            buf.putInt(armyGeneral.g);
            M_Helper.writeStringToBuffer(buf, armyGeneral.sI);
            buf.putInt(armyGeneral.at);
            buf.putInt(armyGeneral.df);
            buf.putInt(armyGeneral.e);

            buf.flip();

            SteamMultiManager.sendDataToPlayers_Command(buf);
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
    }
//============================================================================================================================================
    public static void readCommands(ByteBuffer buf)
    {
        try {
            int civID = buf.getInt();
            int provinceID = buf.getInt();
            boolean assign = M_Helper.readBoolean(buf);
            String key = M_Helper.readStringFromBuffer(buf);
            // A new ArmyGeneral is built from the received fields rather than looked up locally,
            // so the receiver holds its own instance.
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

            CivilizationGeneralsPool.recruitGeneralID_Multi(civID, provinceID, key, generalID, assign);
        }
        catch (Exception e)
        {
            CFG.exceptionStack(e);
        }
    }
//============================================================================================================================================

}
