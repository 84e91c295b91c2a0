/*
 * Carries a peace treaty between peers in one of two modes chosen by isRequest: a request sent to
 * the host or a command broadcast to players. serializeCommand writes the type ordinal, the
 * byPlayer flag and every treaty field into a large fixed buffer. readCommand starts after the
 * type int and reads the fields back in the same order into a new PeaceTreaty. It then looks up
 * the war for the two civs and calls enforceDemands. Both methods must keep the same field order,
 * because nothing in the stream marks where one field ends and the next begins.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.nio.ByteBuffer;

public class M_PeaceTreaty {

    public static void serializeCommand(PeaceTreaty peaceTreaty, boolean byPlayer, boolean isRequest) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);

            // The type ordinal is the only part of the packet that tells a request from a command;
            // the rest of the layout is identical.
            if(isRequest) {
                buffer.putInt(M_MessageType.PEACE_TREATY_REQUEST.ordinal());
            } else {
                buffer.putInt(M_MessageType.PEACE_TREATY_COMMAND.ordinal());
            }

            M_Helper.putBoolean(buffer, byPlayer);

            buffer.putInt(peaceTreaty.iCivID);
            buffer.putInt(peaceTreaty.iCivID2);
            buffer.putFloat(peaceTreaty.fScore);
            buffer.putFloat(peaceTreaty.fScoreTotal);
            buffer.putFloat(peaceTreaty.fTotalProvinceWarScore_CivLost);
            // Each of the four lists is written as a size int followed by that many ints. For
            // example, lists of 2, 0, 1 and 0 entries take 4 size ints plus 3 values, which is 28
            // bytes.
            buffer.putInt(peaceTreaty.lProvinces.size());
            for(int i=0;i<peaceTreaty.lProvinces.size();i++) {
                buffer.putInt(peaceTreaty.lProvinces.get(i));
            }
            buffer.putInt(peaceTreaty.lProvinces_Liberate.size());
            for(int i=0;i<peaceTreaty.lProvinces_Liberate.size();i++) {
                buffer.putInt(peaceTreaty.lProvinces_Liberate.get(i));
            }
            buffer.putInt(peaceTreaty.lSubjectTransfer.size());
            for(int i=0;i<peaceTreaty.lSubjectTransfer.size();i++) {
                buffer.putInt(peaceTreaty.lSubjectTransfer.get(i));
            }
            buffer.putInt(peaceTreaty.lLiberateCiv.size());
            for(int i=0;i<peaceTreaty.lLiberateCiv.size();i++) {
                buffer.putInt(peaceTreaty.lLiberateCiv.get(i));
            }
            buffer.putInt(peaceTreaty.demandGold);
            buffer.putFloat(peaceTreaty.fAggressiveExpansion);
            M_Helper.putBoolean(buffer, peaceTreaty.demandWarReparations);
            M_Helper.putBoolean(buffer, peaceTreaty.demandVassalization);
            M_Helper.putBoolean(buffer, peaceTreaty.demandGovernmentChange);
            M_Helper.putBoolean(buffer, peaceTreaty.demandReligionConversion);
            M_Helper.putBoolean(buffer, peaceTreaty.demandMilitaryAccess);
            M_Helper.putBoolean(buffer, peaceTreaty.demandHumiliate);
            M_Helper.putBoolean(buffer, peaceTreaty.demandReturnProvinces);

            // Flipping sets the limit to the bytes written and the position to 0, so only the
            // filled part of the large buffer is sent.
            buffer.flip();

            // Requests go only to the host; commands go to all players.
            if(isRequest) {
                SteamMultiManager.sendDataToHost_Large(buffer);
            } else {
                SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readCommand(ByteBuffer buffer, boolean isRequest) {
        try {
            PeaceTreaty peaceTreaty = new PeaceTreaty();
            boolean byPlayer = M_Helper.readBoolean(buffer);
            peaceTreaty.iCivID = buffer.getInt();
            peaceTreaty.iCivID2 = buffer.getInt();
            peaceTreaty.fScore = buffer.getFloat();
            peaceTreaty.fScoreTotal = buffer.getFloat();
            peaceTreaty.fTotalProvinceWarScore_CivLost = buffer.getFloat();

            // listSize comes from the packet. A size larger than the remaining data makes getInt
            // underflow; the exception is caught below and the treaty is dropped.
            int listSize = buffer.getInt();
            for(int i=0;i<listSize;i++) {
                peaceTreaty.lProvinces.add(buffer.getInt());
            }
            listSize = buffer.getInt();
            for(int i=0;i<listSize;i++) {
                peaceTreaty.lProvinces_Liberate.add(buffer.getInt());
            }
            listSize = buffer.getInt();
            for(int i=0;i<listSize;i++) {
                peaceTreaty.lSubjectTransfer.add(buffer.getInt());
            }
            listSize = buffer.getInt();
            for(int i=0;i<listSize;i++) {
                peaceTreaty.lLiberateCiv.add(buffer.getInt());
            }

            peaceTreaty.demandGold = buffer.getInt();
            peaceTreaty.fAggressiveExpansion = buffer.getFloat();
            peaceTreaty.demandWarReparations = M_Helper.readBoolean(buffer);
            peaceTreaty.demandVassalization = M_Helper.readBoolean(buffer);
            peaceTreaty.demandGovernmentChange = M_Helper.readBoolean(buffer);
            peaceTreaty.demandReligionConversion = M_Helper.readBoolean(buffer);
            peaceTreaty.demandMilitaryAccess = M_Helper.readBoolean(buffer);
            peaceTreaty.demandHumiliate = M_Helper.readBoolean(buffer);
            peaceTreaty.demandReturnProvinces = M_Helper.readBoolean(buffer);

            // The war key is not sent. It is recomputed locally from the two civ IDs, and a null
            // result means no war between them was found, so no demands are enforced.
            peaceTreaty.warKey = WarManager.getWarKey(peaceTreaty.iCivID, peaceTreaty.iCivID2);

            if(peaceTreaty.warKey != null) {
                // enforceDemands gets false as its second argument for a request and true for a
                // command. byPlayer is passed through unchanged.
                if(isRequest) {
                    peaceTreaty.enforceDemands(byPlayer, false);
                } else {
                    peaceTreaty.enforceDemands(byPlayer, true);
                }
            } else {
                // When the war is not found, the treaty is only logged and then discarded.
                CFG.LOG("PeaceTreaty: WAR KEY IS NULL, WAR NOT FOUND !!! "+ Game.getCiv(peaceTreaty.iCivID).getCivName()+" vs "+Game.getCiv(peaceTreaty.iCivID2).getCivName());
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
