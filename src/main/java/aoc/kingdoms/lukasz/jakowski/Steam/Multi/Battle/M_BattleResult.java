/*
 * Sends and applies the outcome of a battle in a multiplayer session. serializeBattle writes a
 * BATTLE_RESULT packet holding the province, the two civ IDs and three summary ints. Before that
 * packet goes out, it emits one BATTLE_RESULT_ARMY packet per attacking and defending army through
 * serializeArmy. On receipt, readBattleData credits war score and casualties to the war between
 * the two civs, removes the matching battle and rechecks the siege. readBattleData_Army either
 * destroys the named army or replaces its regiments with the sent ones and takes it out of battle.
 * Each reader must consume fields in exactly the order its writer puts them.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.SiegeManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class M_BattleResult {
    
    
        public static void serializeBattle(int provinceID, boolean armyCanBeDestroyed, List<String> attackerKeys, List<String> defendersKeys, final int attackerCivID, final int defenderCivID, List<Integer> outSummary) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
            buffer.putInt(M_MessageType.BATTLE_RESULT.ordinal());
            buffer.putInt(provinceID);
            buffer.putInt(attackerCivID);
            buffer.putInt(defenderCivID);
            // outSummary is read back by readBattleData as attacker casualties, defender
            // casualties and war score times 10000, in that order.
            for (int i = 0; i < outSummary.size(); i++) {
                buffer.putInt(outSummary.get(i));
            }
            // Exactly three summary ints must follow the civ IDs, so shorter lists are padded with
            // zeros; e.g. a summary of [120, 80] is sent as 120, 80, 0, which the reader turns
            // into zero war score.
            for (int i = outSummary.size(); i < 3; i++) {
                buffer.putInt(0);
            }
            // Each army goes out as its own BATTLE_RESULT_ARMY packet, looked up by key to get its
            // ID, so all army packets are sent before this summary packet, which is only sent
            // after both loops.
            for (int i = 0; i < attackerKeys.size(); i++) {
                int armyID = Game.getProvince(provinceID).getArmyKeyID(attackerKeys.get(i));
                serializeArmy(attackerKeys.get(i), provinceID, armyID);
            }
            for (int i = 0; i < defendersKeys.size(); i++) {
                int armyID = Game.getProvince(provinceID).getArmyKeyID(defendersKeys.get(i));
                serializeArmy(defendersKeys.get(i), provinceID, armyID);
            }
            // Flip sets the limit to the bytes written, so only the header and summary are sent,
            // not the whole large buffer.
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }    
    
    /**
     * Writes one army's post-battle state keyed by armyKey; a null lookup is sent as a destroyed
     * flag with no further data.
     */
    public static void serializeArmy(String armyKey, int provinceID, int armyID) {
        try {
            ArmyDivision army = Game.getProvince(provinceID).getArmy_MultiNull(armyID);
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
            buffer.putInt(M_MessageType.BATTLE_RESULT_ARMY.ordinal());
            buffer.putInt(provinceID);
            M_Helper.writeStringToBuffer(buffer, armyKey);
            if (army == null) {
                M_Helper.putBoolean(buffer, true);
            } else {
                M_Helper.putBoolean(buffer, false);
                buffer.putInt(army.civID);
                // The count comes from iArmyRegimentSize while the loop walks lArmyRegiment;
                // readBattleData_Army reads exactly that many 16-byte regiment records, so the two
                // must agree.
                buffer.putInt(army.iArmyRegimentSize);
                for (ArmyRegiment regiment : army.lArmyRegiment) {
                    // Field order uID, aID, num, morale must match the order readBattleData_Army
                    // reads.
                    buffer.putInt(regiment.uID);
                    buffer.putInt(regiment.aID);
                    buffer.putInt(regiment.num);
                    buffer.putFloat(regiment.mo);
                }
            }
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }    
    
    
    /**
     * READING BATTLE RESULT
     * 
     * @param buffer 
     */
    public static void readBattleData(ByteBuffer buffer) {
        // The buffer must already be past the message-type int; fields follow serializeBattle's
        // order.
        final int provinceID = buffer.getInt();
        final int attackerCivID = buffer.getInt();
        final int defenderCivID = buffer.getInt();
        final int attackersCausalities = buffer.getInt();
        final int defendersCausalities = buffer.getInt();
        // War score travels as an int scaled by 10000, e.g. 2500 becomes 0.25.
        final float warScore = (float) buffer.getInt() / 10000f;
        try {

            // If the two civs share no war key, no war totals change, but the battle is still
            // removed below.
            String warKey = WarManager.getWarKey(attackerCivID, defenderCivID);
            if (warKey != null) {
                WarManager.lWars.get(warKey).addWarScore_Just(warScore);
                WarManager.lWars.get(warKey).warScoreFromBattles += warScore;
                // Casualties are credited to the first aggressor and first defender listed in the
                // war, not necessarily to attackerCivID and defenderCivID.
                WarManager.lWars.get(warKey).addCasualties(WarManager.lWars.get(warKey).lAggressors.get(0).iCivID, attackersCausalities);
                WarManager.lWars.get(warKey).addCasualties(WarManager.lWars.get(warKey).lDefenders.get(0).iCivID, defendersCausalities);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }

        // A separate try block, so a failure in the war update does not stop the battle from being
        // removed.
        try {
            // The battle is found by province and both civ IDs; a negative ID means no such battle
            // exists here, which is only logged.
            final int battleID = Game.battleManager.getBattleID(provinceID, attackerCivID, defenderCivID);
            if (battleID >= 0) {
                Game.battleManager.removeBattle(battleID);
                // Once the battle is gone, the province's siege state is recomputed and a siege
                // check is run; a failure here is logged without undoing the removal.
                try {
                    //SIEGE
                    Game.getProvince(provinceID).updateIsUnderSiege();
                    SiegeManager.checkForSiege(provinceID);
                } catch (Exception ex) {
                    CFG.exceptionStack(ex);
                }
            } else {
                CFG.LOG("!!! M_BattleResult !!! battleID < 0 !!! ### !!!, province: "+Game.getProvince(provinceID).getProvinceName());
                CFG.LOG("!!! M_BattleResult !!! battleID < 0 !!! ### !!!, province: "+Game.getProvince(provinceID).getProvinceName());
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }        
        // Runs after both blocks whatever happened, so army positions are refreshed even when the
        // battle was not found.
        Game.getProvince(provinceID).updateArmyPosY();
    }

    /**
     * Applies one BATTLE_RESULT_ARMY packet, read after its message-type int in serializeArmy's
     * order.
     */
    public static void readBattleData_Army(ByteBuffer buffer) {
        final int provinceID = buffer.getInt();
        String armyKey = M_Helper.readStringFromBuffer(buffer);
        boolean armyDestroyed = M_Helper.readBoolean(buffer);
        // A true flag carries no more data: the army is removed by key and nothing else is read.
        if (armyDestroyed) {
            Game.getProvince(provinceID).armyDestroyed(armyKey);
        } else {
            int civID = buffer.getInt();
            int iArmyRegimentSize = buffer.getInt();

            List<ArmyRegiment> regiments = new ArrayList<>();
            for (int j = 0; j < iArmyRegimentSize; j++) {
                int uID = buffer.getInt();
                int aID = buffer.getInt();
                int num = buffer.getInt();
                float moraleRegiment = buffer.getFloat();
                // The wire order is uID, aID, num, morale, but the constructor takes morale before
                // num.
                regiments.add(new ArmyRegiment(uID, aID, moraleRegiment, num));
            }

            //Get ArmyDivision
            ArmyDivision armyDivision = Game.getProvince(provinceID).getArmy(armyKey, civID);
            // The army is found by key and civ ID; its old list is cleared and replaced wholesale,
            // and the cached size is recomputed from the new list so the two stay in step.
            if (armyDivision != null) {
                armyDivision.lArmyRegiment.clear();
                armyDivision.lArmyRegiment = regiments;
                armyDivision.iArmyRegimentSize = armyDivision.lArmyRegiment.size();

                // Morale and army totals are rebuilt from the new regiments before the army is
                // marked out of battle.
                armyDivision.updateMorale();
                armyDivision.updateArmy(true);
                armyDivision.inBattle = false;

                // A moving army's mover is told its inBattle state, now false; a negative civID
                // routes the update to revolutionMoveUnits instead of a civ.
                if (armyDivision.inMovement) {
                    if (armyDivision.civID < 0) {
                        Game.revolutionMoveUnits.updateMoveInBattle(armyDivision.key, armyDivision.inBattle);
                    } else {
                        Game.getCiv(armyDivision.civID).updateMoveInBattle(armyDivision.key, armyDivision.inBattle);
                    }
                }
                
            } else {
                // When no matching army exists the decoded regiments are dropped; every field of
                // the packet has still been read.
                CFG.LOG("!!! M_BattleResult readBattleData_Army !!! armyDivision IS NULL !!! ### !!! "+Game.getCiv(civID).getCivName()+", province: "+Game.getProvince(provinceID).getProvinceName());
                CFG.LOG("!!! M_BattleResult readBattleData_Army !!! armyDivision IS NULL !!! ### !!! "+Game.getCiv(civID).getCivName()+", province: "+Game.getProvince(provinceID).getProvinceName());
            }

        }
    }

}
