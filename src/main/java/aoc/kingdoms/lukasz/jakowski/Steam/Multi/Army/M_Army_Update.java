/*
 * Sends and applies a full snapshot of one army over the multiplayer link. serializeArmy writes an
 * ARMY_UPDATE packet in this order: the army's key, owner, province, retreat flag and morale, then
 * a regiment count and one record per regiment, then a flag byte and, if it is set, the general's
 * fields. readArmyData reads the same fields in the same order from a buffer whose type int has
 * already been consumed. It builds a fresh ArmyDivision from them and hands it to the province
 * named in the packet. The packet carries no field tags, so writer and reader must change together
 * or every later value shifts.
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

public class M_Army_Update {
    //SERIALIZE
    //writes army data to ByteBuffer and sends it to players
    //SOLDIER - UNIT - ARMY
    public static void serializeArmy(ArmyDivision army) {
        // Any failure while writing is passed to CFG.exceptionStack and no packet is sent, for
        // example a BufferOverflowException when the army does not fit in BUFFER_SIZE_MEDIUM.
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);
            // The message type's ordinal goes first so the receiver can pick the matching reader;
            // because it is an enum ordinal, both sides need the same constant order in
            // M_MessageType.
            buffer.putInt(M_MessageType.ARMY_UPDATE.ordinal());

            //Army Data Starts
            //key
            M_Helper.writeStringToBuffer(buffer, army.key);
            //civID
            buffer.putInt(army.civID);
            //provinceID
            buffer.putInt(army.provinceID);
            //inRetreat
            M_Helper.putBoolean(buffer, army.inRetreat);
            //fMorale
            buffer.putFloat(army.fMorale);
            //iArmyRegimentSize
            buffer.putInt(army.iArmyRegimentSize);
            //Army Data Ends

            //Army Regiment Data: key, unitID, armyID, soldier num, morale
            for (ArmyRegiment regiment : army.lArmyRegiment) {
                //key
                M_Helper.writeStringToBuffer(buffer, regiment.key);
                //unitID
                buffer.putInt(regiment.uID);
                //armyID
                buffer.putInt(regiment.aID);
                //soldier num
                buffer.putInt(regiment.num);
                //morale
                buffer.putFloat(regiment.mo);
            }

            //Army General Data
            if (army.armyGeneral != null) {
                // This flag says whether a general block follows; readArmyData parses that block
                // only when it reads the byte value 1 here.
                M_Helper.putBoolean(buffer, true);
                //ID
                M_Helper.writeStringToBuffer(buffer, army.armyGeneral.key);
                //civID
                buffer.putInt(army.armyGeneral.c);
                //name
                M_Helper.writeStringToBuffer(buffer, army.armyGeneral.n);
                //dob
                buffer.putInt(army.armyGeneral.y);
                // The birth date goes out as three ints, year then month then day, the order the
                // reader takes them back in.
                buffer.putInt(army.armyGeneral.m);
                buffer.putInt(army.armyGeneral.d);
                //img
                buffer.putInt(army.armyGeneral.g);
                //skillImg
                M_Helper.writeStringToBuffer(buffer, army.armyGeneral.sI);
                //skills
                buffer.putInt(army.armyGeneral.at);
                // Attack, defense and experience must stay in this order to line up with the three
                // getInt calls in readArmyData.
                buffer.putInt(army.armyGeneral.df);
                buffer.putInt(army.armyGeneral.e);
            } else {
                M_Helper.putBoolean(buffer, false);
            }

            //Send Data
            buffer.flip();
            //Flip the buffer before sending
            SteamMultiManager.sendDataToPlayers_Large(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    //READ
    //read army data from ByteBuffer
    //SOLDIER - UNIT - ARMY
    public static void readArmyData(ByteBuffer buffer) {
        // If the buffer runs short or a lookup fails, the exception is logged and the province
        // keeps its old army, because the province update only happens after every field has been
        // read.
        try {
            //Army Data Starts
            //key
            String armyKey = M_Helper.readStringFromBuffer(buffer);
            //civID
            int civID = buffer.getInt();
            //provinceID
            int provinceID = buffer.getInt();
            //inRetreat
            boolean inRetreat = buffer.get() == 1;
            //fMorale
            float morale = buffer.getFloat();
            //Army Data Ends

            //RECREATE
            ArmyDivision army = new ArmyDivision();

            // The values land on a newly built ArmyDivision, not on an existing army, so fields
            // the packet does not carry keep whatever the constructor gives them.
            army.key = armyKey;
            army.civID = civID;
            army.provinceID = provinceID;
            army.inRetreat = inRetreat;
            army.fMorale = morale;

            //Army Regiment Data: key, unitID, armyID, soldier num, morale
            int regimentCount = buffer.getInt();
            // The count was written from iArmyRegimentSize, while the sender writes one record per
            // list element, and the two must match. For example, a count of 2 with three records
            // sent makes the reader take the third regiment's key bytes as the general flag.
            for (int i = 0; i < regimentCount; i++) {
                //key
                String regimentKey = M_Helper.readStringFromBuffer(buffer);
                //unitID
                int unitID = buffer.getInt();
                //armyID
                int armyID = buffer.getInt();
                //soldier num
                int numSoldiers = buffer.getInt();
                //fMorale
                float regimentMorale = buffer.getFloat();

                ArmyRegiment regiment = new ArmyRegiment();
                regiment.key = regimentKey;
                regiment.uID = unitID;
                regiment.aID = armyID;
                regiment.num = numSoldiers;
                regiment.mo = regimentMorale;

                army.lArmyRegiment.add(regiment);
                // The running increment keeps the counter in step with the list during the loop;
                // the counter is set again from the list size after the general block.
                army.iArmyRegimentSize++;
            }

            //Army General Data
            boolean hasGeneral = buffer.get() == 1;
            // Any byte other than 1 means no general, and armyGeneral keeps whatever the
            // constructor set.
            if (hasGeneral) {
                //ID
                String generalKey = M_Helper.readStringFromBuffer(buffer);
                //civID
                int c = buffer.getInt();
                //name
                String name = M_Helper.readStringFromBuffer(buffer);
                //dob
                int yearOfBirth = buffer.getInt();
                int monthOfBirth = buffer.getInt();
                int dayOfBirth = buffer.getInt();
                //img
                int generalImage = buffer.getInt();
                //skillImg
                String generalImageString = M_Helper.readStringFromBuffer(buffer);
                //skills
                int attack = buffer.getInt();
                int defense = buffer.getInt();
                int experience = buffer.getInt();

                // The general is built only once all eleven of its fields are read, then attached
                // in one assignment.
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

            //Regiment size from the rebuilt list
            army.iArmyRegimentSize = army.lArmyRegiment.size();

            //updateMoraleIMG
            army.updateMoraleIMG();
            //updateArmy
            army.updateArmy(true);

            //Update the army in its province
            Game.getProvince(army.provinceID).updateArmy_Multi(army);
            // The province first receives the rebuilt army through updateArmy_Multi and only then
            // refreshes its drawing and vertical position, so those two calls see the new data.
            Game.getProvince(army.provinceID).updateDrawArmy();
            Game.getProvince(army.provinceID).updateArmyPosY();

        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
