/*
 * Sends a civilization's chosen research and batches of unlocked technologies over the Steam
 * multiplayer channel. A chosen technology follows a request/command pattern: requestCommand goes
 * to the host's readRequestHost (flag false), and sendCommand goes to players' readCommand (flag
 * true). Each of these packets holds three ints: the type ordinal, the civ id and the tech id.
 * Unlocks are queued as TechData in the shared unlockData list, drained by serializeCommand_All
 * into large command packets, and applied pair by pair in readCommandAll.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_Research {
    public static void requestCommand(int civID, int techID){
        try{
            // Twelve bytes exactly fits the type ordinal, civ id and tech id.
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);

            buffer.putInt(M_MessageType.RESEARCH_CHOOSE_TECHNOLOGY_REQUEST.ordinal());
            buffer.putInt(civID);
            buffer.putInt(techID);

            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
    public static void readRequestHost(ByteBuffer buffer){
        try{
            int civID = buffer.getInt();
            int techID = buffer.getInt();

            Game.getCiv(civID).setActiveTechResearch(techID, false);

        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    public static void sendCommand(int civID, int techID){
        try{
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);

            buffer.putInt(M_MessageType.RESEARCH_CHOOSE_TECHNOLOGY_COMMAND.ordinal());
            buffer.putInt(civID);
            buffer.putInt(techID);

            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer){
        try{
            int civID = buffer.getInt();
            int techID = buffer.getInt();

            Game.getCiv(civID).setActiveTechResearch(techID, true);

        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    public static class TechData {
        public int civID,id;
        public TechData(int civID, int id){
            this.civID = civID;
            this.id = id;
        }
    }
    /**
     * The list is wrapped with Collections.synchronizedList so it can be shared across threads.
     * serializeCommand_All consumes it from the head, writing each entry before removing it.
     */
    public static List<TechData> unlockData = Collections.synchronizedList(new ArrayList<>());

    public static void serializeCommand_All(){
        try{
            if(unlockData.isEmpty()) return;

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
            buffer.putInt(M_MessageType.TECHNOLOGY_UNLOCK_COMMAND.ordinal());

            int entrySize =  Integer.BYTES + Integer.BYTES;
            // The size is read once, so the loop takes exactly iSize entries from index 0. Entries
            // added while it runs stay queued for the next call.
            int iSize = unlockData.size();
            for(int i = 0; i < iSize; i++) {
                // When fewer than 8 bytes are left, the full packet is sent and a new one is
                // started with the type header. This means a civ/tech pair is never split across
                // two packets.
                if(buffer.remaining() < entrySize){
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                    buffer.clear();
                    buffer.putInt(M_MessageType.TECHNOLOGY_UNLOCK_COMMAND.ordinal());
                }

                buffer.putInt(unlockData.get(0).civID);
                buffer.putInt(unlockData.get(0).id);

                unlockData.remove(0);
            }

            // A position above 4 means at least one pair follows the header, so a packet holding
            // only the header is never sent.
            if(buffer.position() > Integer.BYTES){
                buffer.flip();
                SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
            }
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommandAll(ByteBuffer buffer){
        try{
            // Reads 8-byte civ/tech pairs until fewer than 8 bytes remain. For example, 20
            // remaining bytes yield two pairs and leave 4 bytes unread.
            while(buffer.remaining() >= Integer.BYTES + Integer.BYTES){
                int civID = buffer.getInt();
                int id = buffer.getInt();
                Game.getCiv(civID).addTechnology(id,false, true);
            }
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
}
