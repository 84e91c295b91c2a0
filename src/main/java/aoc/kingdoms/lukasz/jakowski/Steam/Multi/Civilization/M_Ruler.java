/*
 * Transfers civilization rulers to players over Steam multiplayer. A record holds the civ id,
 * name, image id, kingImage flag, birth day, month and year, isRandom flag, and a bonuses block
 * from M_CivilizationBonuses. serializeData sends one record behind a RULER type, and
 * serializeRulers packs records for every civ into RULERS_LARGE packets through serializeRuler.
 * readRulerData and reaRulersData decode the same layout, so field order must match on both sides.
 * Installing a decoded ruler removes the old ruler's bonuses, swaps the ruler, adds the new
 * bonuses and recomputes the civ's values.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.Ruler;

import java.nio.ByteBuffer;

public class M_Ruler {
    public static void serializeData(int civID, Ruler ruler) {
        try{
            // A civ without a ruler sends nothing.
            if(ruler == null) return;

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.RULER.ordinal());

            buffer.putInt(civID);
            M_Helper.writeStringToBuffer(buffer, ruler.Name);
            M_Helper.writeStringToBuffer(buffer, ruler.ImageID);
            M_Helper.putBoolean(buffer, ruler.kingImage);
            buffer.putInt(ruler.BornDay);
            buffer.putInt(ruler.BornMonth);
            buffer.putInt(ruler.BornYear);
            M_Helper.putBoolean(buffer, ruler.isRandom);

            // put copies the bonuses buffer's remaining bytes right after the fixed fields.
            ByteBuffer bufferBonuses = M_CivilizationBonuses.serializeBonuses(ruler.rulerBonuses);
            buffer.put(bufferBonuses);

            buffer.flip();
            SteamMultiManager.sendDataToPlayers(buffer);
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Writes one record with no type header into a fresh buffer. It returns the buffer with
     * position 0 and limit at the record's end, so limit() gives the record's byte length. It
     * returns null for a null ruler or on an exception.
     */
    public static ByteBuffer serializeRuler(int civID, Ruler ruler){

        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

        try{
            if(ruler == null)
                return null;

            buffer.putInt(civID);
            M_Helper.writeStringToBuffer(buffer, ruler.Name);
            M_Helper.writeStringToBuffer(buffer, ruler.ImageID);
            M_Helper.putBoolean(buffer, ruler.kingImage);
            buffer.putInt(ruler.BornDay);
            buffer.putInt(ruler.BornMonth);
            buffer.putInt(ruler.BornYear);
            M_Helper.putBoolean(buffer, ruler.isRandom);

            ByteBuffer bufferBonuses = M_CivilizationBonuses.serializeBonuses(ruler.rulerBonuses);
            buffer.put(bufferBonuses);

            // Setting the limit before resetting the position bounds the buffer to the record, so
            // a later put copies only the written bytes.
            buffer.limit(buffer.position());
            buffer.position(0);
            return buffer;
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
        return null;
    }


    /**
     * Reads one record in the layout serializeData writes, starting just after the type int.
     */
    public static void readRulerData(ByteBuffer buffer) {
        try {
            Ruler ruler = new Ruler();

            int civID = buffer.getInt();
            ruler.Name = M_Helper.readStringFromBuffer(buffer);
            ruler.ImageID = M_Helper.readStringFromBuffer(buffer);
            ruler.kingImage = M_Helper.readBoolean(buffer);
            ruler.BornDay = buffer.getInt();
            ruler.BornMonth = buffer.getInt();
            ruler.BornYear = buffer.getInt();
            ruler.isRandom = M_Helper.readBoolean(buffer);
            ruler.rulerBonuses = M_CivilizationBonuses.deserializeBonuses(buffer);

            // Order matters: the old ruler's bonuses are subtracted (-1) before the swap and the
            // new ruler's are added (+1) after it. This stops the civ from keeping the old ruler's
            // bonuses.
            Game.getCiv(civID).ruler.updateCivBonuses(civID, -1);
            Game.getCiv(civID).ruler = ruler;
            Game.getCiv(civID).ruler.updateCivBonuses(civID, 1);
            Game.getCiv(civID).updateCivValues();
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Walks civ ids 0 to getCivsSize()-1 and skips civs whose ruler yields null. It fills
     * BUFFER_SIZE_LARGE packets that each start with the RULERS_LARGE ordinal.
     */
    public static void serializeRulers() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);

        buffer.putInt(M_MessageType.RULERS_LARGE.ordinal());
        int added = 0;
        for(int i = 0; i < Game.getCivsSize(); i++) {
            ByteBuffer rulerBuffer = M_Ruler.serializeRuler(i, Game.getCiv(i).ruler);

            if(rulerBuffer != null) {
                // Flushes when the next record would reach or pass capacity. For example, with
                // capacity 100, position 90 and a 10-byte record, 100 >= 100, so the packet is
                // sent even though the record would fit exactly.
                if (buffer.position() + rulerBuffer.limit() >= buffer.capacity()) {
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);
                    added = 0;
                    buffer.clear();
                    buffer.putInt(M_MessageType.RULERS_LARGE.ordinal());
                }

                buffer.put(rulerBuffer);
                added ++;
            }
        }
        // The check on added keeps a packet holding only the header from being sent.
        if(added > 0 && buffer.position() > 0) {
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }
    /**
     * Decodes records back to back until no bytes remain. A getInt past the end throws
     * BufferUnderflowException, which is logged and ends the loop.
     */
    public static void reaRulersData(ByteBuffer buffer) {
        try {
            while(buffer.hasRemaining()){
                Ruler ruler = new Ruler();

                int civID = buffer.getInt();
                ruler.Name = M_Helper.readStringFromBuffer(buffer);
                ruler.ImageID = M_Helper.readStringFromBuffer(buffer);
                ruler.kingImage = M_Helper.readBoolean(buffer);
                ruler.BornDay = buffer.getInt();
                ruler.BornMonth = buffer.getInt();
                ruler.BornYear = buffer.getInt();
                ruler.isRandom = M_Helper.readBoolean(buffer);
                ruler.rulerBonuses = M_CivilizationBonuses.deserializeBonuses(buffer);

                Game.getCiv(civID).ruler.updateCivBonuses(civID, -1);
                Game.getCiv(civID).ruler = ruler;
                Game.getCiv(civID).ruler.updateCivBonuses(civID, 1);
                Game.getCiv(civID).updateCivValues();
            }
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }
}
