/*
 * Copies every army on the map from one peer to the others. serializeArmies walks each province's
 * armies and has serializeArmy encode each one into its own small buffer. It packs these records
 * back to back into large chunks, and each chunk begins with the SYNC_ARMIES type int.
 * readArmyData decodes records until the chunk runs out, builds a fresh ArmyDivision with its
 * regiments and optional general, refreshes it, and then either replaces the province's army with
 * the same civ and key or adds it. The byte layouts in serializeArmy and readArmyData must match
 * field for field.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;

import java.nio.ByteBuffer;

public class M_SyncArmies {

    public static void serializeArmies() {

        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
        buffer.putInt(M_MessageType.SYNC_ARMIES.ordinal());

        int armyCount = 0;
        for (int i = 0; i < Game.getProvincesSize(); i++) {

                for (int j = 0; j < Game.getProvince(i).getArmySize(); j++) {

                    ArmyDivision army = Game.getProvince(i).getArmy(j);

                    // A null result means encoding that army threw; the army is left out and the
                    // scan continues.
                    ByteBuffer armyBuffer = serializeArmy(army);

                    if (armyBuffer != null) {

                        // Flushes before a record would reach capacity. With capacity 1000,
                        // position 900 and a 100-byte record, 900 + 100 >= 1000, so the chunk is
                        // sent first and a new one starts with a fresh type int. Records are never
                        // split across chunks.
                        if (buffer.position() + armyBuffer.limit() >= buffer.capacity()) {
                            buffer.flip();
                            SteamMultiManager.sendDataToPlayers_Large(buffer);
                            armyCount = 0;
                            buffer.clear();
                            buffer.putInt(M_MessageType.SYNC_ARMIES.ordinal());
                        }

                        buffer.put(armyBuffer);
                        ++armyCount;
                    }

                }
            }


        // Skipped when the last flush already sent everything and no army was added after it.
        if (armyCount > 0) {
            if (buffer.position() > 0) {
                buffer.flip();
                SteamMultiManager.sendDataToPlayers_Large(buffer);
            }
        }
    }

    public static ByteBuffer serializeArmy(ArmyDivision army) {
        try {
            // Each army gets its own medium buffer so that its exact length is known before it is
            // copied into the shared chunk.
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);
            M_Helper.writeStringToBuffer(buffer, army.key);
            buffer.putInt(army.civID);
            buffer.putInt(army.provinceID);
            M_Helper.putBoolean(buffer, army.inRetreat);
            buffer.putFloat(army.fMorale);

            // The count comes from iArmyRegimentSize while the records come from lArmyRegiment, so
            // the two must agree or the reader falls out of step with the byte stream.
            buffer.putInt(army.iArmyRegimentSize);
            for (ArmyRegiment armyRegiment : army.lArmyRegiment) {
                M_Helper.writeStringToBuffer(buffer, armyRegiment.key);
                buffer.putInt(armyRegiment.uID);
                buffer.putInt(armyRegiment.aID);
                buffer.putInt(armyRegiment.num);
                buffer.putFloat(armyRegiment.mo);
            }

            // A one-byte flag tells the reader whether the general's fields follow.
            if (army.armyGeneral != null) {
                M_Helper.putBoolean(buffer, true);
                M_Helper.writeStringToBuffer(buffer, army.armyGeneral.key);
                buffer.putInt(army.armyGeneral.c);
                M_Helper.writeStringToBuffer(buffer, army.armyGeneral.n);
                buffer.putInt(army.armyGeneral.y);
                buffer.putInt(army.armyGeneral.m);
                buffer.putInt(army.armyGeneral.d);
                buffer.putInt(army.armyGeneral.g);
                M_Helper.writeStringToBuffer(buffer, army.armyGeneral.sI);
                buffer.putInt(army.armyGeneral.at);
                buffer.putInt(army.armyGeneral.df);
                buffer.putInt(army.armyGeneral.e);
            } else {
                M_Helper.putBoolean(buffer, false);
            }

            // Setting the limit to the bytes written and rewinding lets buffer.put in
            // serializeArmies copy exactly this record and nothing after it.
            buffer.limit(buffer.position());
            buffer.position(0);

            return buffer;

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
        return null;
    }

    public static void readArmyData(ByteBuffer buffer) {
        try {
            armiesLoop:
            while (buffer.hasRemaining()) {
                String armyKey = M_Helper.readStringFromBuffer(buffer);
                int civID = buffer.getInt();
                int provinceID = buffer.getInt();
                boolean inRetreat = buffer.get() == 1;
                float morale = buffer.getFloat();
                int regimentCount = buffer.getInt();

                // A new object is built each time instead of updating the existing army; a
                // matching army is swapped out further down.
                ArmyDivision army = new ArmyDivision();
                army.key = armyKey;
                army.civID = civID;
                army.provinceID = provinceID;
                army.inRetreat = inRetreat;
                army.fMorale = morale;

                for (int i = 0; i < regimentCount; i++) {
                    String regimentKey = M_Helper.readStringFromBuffer(buffer);
                    int unitID = buffer.getInt();
                    int armyID = buffer.getInt();
                    int numSoldiers = buffer.getInt();
                    float regimentMorale = buffer.getFloat();

                    ArmyRegiment regiment = new ArmyRegiment();
                    regiment.key = regimentKey;
                    regiment.uID = unitID;
                    regiment.aID = armyID;
                    regiment.num = numSoldiers;
                    regiment.mo = regimentMorale;

                    army.lArmyRegiment.add(regiment);
                    // Incremented once per regiment so the count matches the list, which
                    // serializeArmy relies on when it sends again.
                    ++army.iArmyRegimentSize;
                }

                boolean hasGeneral = buffer.get() == 1;

                if (hasGeneral) {
                    String generalKey = M_Helper.readStringFromBuffer(buffer);
                    int c = buffer.getInt();
                    String name = M_Helper.readStringFromBuffer(buffer);
                    int yearOfBirth = buffer.getInt();
                    int monthOfBirth = buffer.getInt();
                    int dayOfBirth = buffer.getInt();
                    int generalImage = buffer.getInt();
                    String generalImageString = M_Helper.readStringFromBuffer(buffer);
                    int attack = buffer.getInt();
                    int defense = buffer.getInt();
                    int experience = buffer.getInt();

                    ArmyGeneral general = new ArmyGeneral();
                    general.key = generalKey;
                    general.c = c;
                    general.n = name;
                    general.y = yearOfBirth;
                    general.m = monthOfBirth;
                    general.d = dayOfBirth;
                    general.g = generalImage;
                    general.sI = generalImageString;
                    general.at = attack;
                    general.df = defense;
                    general.e = experience;

                    army.armyGeneral = general;
                }

                // The whole record has already been read, so skipping an army with an out-of-range
                // province keeps the following records aligned.
                if (army.provinceID < 0 || army.provinceID >= Game.getProvincesSize()) {
                    continue;
                }

                army.updateMoraleIMG();
                army.updateArmy(true);

                //Assign parsed army to province army list
                for (int i = 0; i< Game.getProvince(army.provinceID).getArmySize(); i++) {
                    if (Game.getProvince(army.provinceID).getArmy(i).civID == army.civID) {
                        if (Game.getProvince(army.provinceID).getArmy(i).key.equals(army.key)) {
                            Game.getProvince(army.provinceID).setArmy(i, army);
                            continue armiesLoop;
                        }
                    }
                }

                Game.getProvince(army.provinceID).addArmy(army);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

}
