/*
 * Sends one army division, with its regiments and optional general, to every player in a single
 * message, and rebuilds it on the receiving side. serializeArmy writes the message type, the
 * division fields, a regiment count and each regiment record, then a one-byte flag followed by the
 * general fields when a general is present. readArmyData reads the same fields in the same order,
 * builds a new ArmyDivision, and either replaces the army with the same key in its province or
 * appends it. The reader relies purely on position, so any change to the field order must be made
 * in both methods together.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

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

public class M_Army_Add {

    /**
     * Packs the whole division into one direct buffer of the medium size. If a large division
     * overflows it, put throws, the exception is only logged, and nothing is sent.
     */
    public static void serializeArmy(ArmyDivision army) {

        try {

            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);

            buffer.putInt(M_MessageType.ARMY_ADD.ordinal());

            M_Helper.writeStringToBuffer(buffer, army.key);
            buffer.putInt(army.civID);
            buffer.putInt(army.provinceID);

            M_Helper.putBoolean(buffer, army.inRetreat);
            buffer.putFloat(army.fMorale);
            // The reader uses this count to know how many regiment records follow before the
            // general flag.
            buffer.putInt(army.iArmyRegimentSize);

            for(ArmyRegiment regiment : army.lArmyRegiment){

                M_Helper.writeStringToBuffer(buffer, regiment.key);
                buffer.putInt(regiment.uID);
                buffer.putInt(regiment.aID);
                buffer.putInt(regiment.num);
                buffer.putFloat(regiment.mo);
            }

            // A one-byte presence flag comes before the general so the reader knows whether
            // general fields follow; with no general, only the flag is written.
            if (army.armyGeneral != null){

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

            }else{

                M_Helper.putBoolean(buffer, false);
            }

            // flip sets the limit to the bytes written and rewinds to zero, so only the filled
            // part of the buffer is sent.
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Large(buffer);

        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Expects the buffer positioned just after the message type and reads the fields in exactly
     * the order serializeArmy writes them. An exception thrown before placement is logged and
     * leaves the province untouched.
     */
    public static void readArmyData(ByteBuffer buffer) {

        try {

            String key = M_Helper.readStringFromBuffer(buffer);

            int civID = buffer.getInt();
            int provinceID = buffer.getInt();

            // A boolean arrives as one byte and counts as true only when it equals 1.
            boolean inRetreat = buffer.get() == 1;
            float morale = buffer.getFloat();

            ArmyDivision army = new ArmyDivision();
            army.key = key;
            army.civID = civID;
            army.provinceID = provinceID;
            army.inRetreat = inRetreat;
            army.fMorale = morale;

            int regimentCount = buffer.getInt();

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
                army.iArmyRegimentSize++;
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

            // Resets the count from the list size, so it equals the number of regiment records
            // actually read.
            army.iArmyRegimentSize = army.lArmyRegiment.size();
            // The morale image and army state are refreshed before the division is put into a
            // province.
            army.updateMoraleIMG();
            army.updateArmy(true);

            // An army with the same key already in the target province is overwritten at its
            // existing index; for example, a resend of an existing division replaces it instead of
            // adding a duplicate. This path returns early, so the maintenance update below is
            // queued only when a new army is appended.
            for (int i = 0; i < Game.getProvince(army.provinceID).getArmySize(); i++) {

                if (Game.getProvince(army.provinceID).getArmy(i).key.equals(army.key)) {

                    Game.getProvince(army.provinceID).setArmy(i, army);
                    Game.getProvince(army.provinceID).updateDrawArmy();
                    Game.getProvince(army.provinceID).updateArmyPosY();

                    return;
                }
            }

            // No army in the province had this key, so the division is appended and the province's
            // drawing and vertical army positions are refreshed.
            Game.getProvince(army.provinceID).addArmy(army);
            Game.getProvince(army.provinceID).updateDrawArmy();
            Game.getProvince(army.provinceID).updateArmyPosY();

            //update maintenance value
            Game.gameThread.addCivUpdateArmyMaintenance(civID);

        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
