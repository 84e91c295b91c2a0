/*
 * Carries province building-construction orders over Steam multiplayer in two stages. A client
 * calls requestCommand to send one 16-byte request to the host, where readRequestHost applies it
 * with the flag false. On the host side, the shared provinceBuild queue is drained by
 * serializeCommand_All, which packs the entries into large command packets broadcast to players.
 * Each receiver's readCommand then applies every entry with the flag true. Each entry is three
 * ints, province id, building and building id, kept in that order on both write and read.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_BuildBuilding {
    
    /**
     * Queued payload of one construction order, written to the wire in field order provinceID,
     * building, buildingID.
     */
    public static class BuildBuildingData {
        
        public int provinceID, building, buildingID;
        
        public BuildBuildingData(int provinceID, int building, int buildingID) {
            this.provinceID = provinceID;
            this.building = building;
            this.buildingID = buildingID;
        }
    }
    
    //COMMAND 
    public static void requestCommand(int provinceID, int building, int buildingID) {
        try {

            // 16 bytes fit exactly four ints: the message type ordinal plus the three values. flip
            // then sets the limit to 16 and rewinds to position 0, so the send reads the whole
            // packet.
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.PROVINCE_BUILD_BUILDING_REQUEST.ordinal());
            buffer.putInt(provinceID);
            buffer.putInt(building);
            buffer.putInt(buildingID);
            buffer.flip();

            SteamMultiManager.sendDataToHost_Command(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }

    }

    public static void readRequestHost(ByteBuffer buffer) {
        try {

            // Values are read in the same order requestCommand wrote them; an unknown province or
            // short buffer throws and is only logged.
            int provinceID = buffer.getInt();
            int building = buffer.getInt();
            int buildingID = buffer.getInt();
            
            Game.getProvince(provinceID).addBuildingConstruction(building, buildingID, false);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    
    //ARRAY_COMMAND
    public static List<BuildBuildingData> provinceBuild = Collections.synchronizedList(new ArrayList<>());
    
    public static void serializeCommand_All() {
        try {

            if (!provinceBuild.isEmpty()) {

                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
                buffer.putInt(M_MessageType.PROVINCE_BUILD_BUILDING_COMMANDS.ordinal());

                // Each entry takes 12 bytes. With the 4-byte type header in front, a buffer is
                // flushed once fewer than 12 bytes remain, then cleared and restarted with a fresh
                // header so every packet names its own type.
                int entrySize = Integer.BYTES + Integer.BYTES + Integer.BYTES;

                // Walks from the end so remove(i) never shifts the indices still to visit; entries
                // therefore go out newest first, e.g. a queue [A, B, C] is sent as C, B, A and
                // left empty.
                for (int i = provinceBuild.size() - 1; i >= 0; i--) {

                    if (buffer.remaining() < entrySize) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.PROVINCE_BUILD_BUILDING_COMMANDS.ordinal());
                    }
                    
                    buffer.putInt(provinceBuild.get(i).provinceID);
                    buffer.putInt(provinceBuild.get(i).building);
                    buffer.putInt(provinceBuild.get(i).buildingID);

                    provinceBuild.remove(i);
                }

                // Sends the last partial packet only when at least one entry follows the 4-byte
                // header.
                if (buffer.position() > Integer.BYTES) {
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                }
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }

    }

    public static void readCommand(ByteBuffer buffer) {
        try {
            // Consumes 12-byte entries from the current position until fewer than 12 bytes remain,
            // ignoring any leftover bytes. No type header is read here, so the buffer must already
            // sit past it.
            int entrySize = Integer.BYTES + Integer.BYTES + Integer.BYTES;

            while (buffer.remaining() >= entrySize) {
                
                int provinceID = buffer.getInt();
                int building = buffer.getInt();
                int buildingID = buffer.getInt();

                Game.getProvince(provinceID).addBuildingConstruction(building, buildingID, true);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
