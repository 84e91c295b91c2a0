/*
 * Packs civilization advisor data into Steam multiplayer packets and applies received packets to
 * the local game. serializeAdvisors_All drains the queued changes in advisorsUpdates, while
 * serializeAdvisors_Synchronize walks every civilization's four advisor slots. Both encode each
 * advisor with serializeAdvisor and append the records after a message-type int, flushing a packet
 * whenever the next record would not fit. readAdvisorsData_All decodes that layout record by
 * record and swaps each advisor into its slot, removing the old bonuses and adding the new ones,
 * and can also charge the recruit cost. Writer and reader must keep the same field order and value
 * types.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.advisors.Advisor;
import aoc.kingdoms.lukasz.map.advisors.AdvisorManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_Advisor{
    /**
     * One pending advisor change to broadcast: the owning civilization, the slot index (0 to 3,
     * matching the slots readAdvisorsData_All writes into) and the advisor to send.
     */
    public static class AdvisorsUpdate {
        public int civID, advisorTypeID;
        public Advisor advisor;

        public AdvisorsUpdate(int civID, int advisorTypeID, Advisor advisor) {
            this.civID = civID;
            this.advisorTypeID = advisorTypeID;
            this.advisor = advisor;
        }
    }

    /**
     * Queue of advisor changes waiting to be sent; serializeAdvisors_All removes each entry it
     * manages to encode. The list is wrapped with Collections.synchronizedList, so single calls
     * such as add or remove lock it.
     */
    public static List<AdvisorsUpdate> advisorsUpdates = Collections.synchronizedList(new ArrayList());

    /**
     * Sends every queued advisor change as one or more ADVISOR_RECRUIT_LARGE packets of at most
     * BUFFER_SIZE_LARGE bytes each. It does nothing when the queue is empty. Any exception goes to
     * CFG.exceptionStack and ends the pass, and entries not yet reached stay queued.
     */
    public static void serializeAdvisors_All() {

        try{
            if(advisorsUpdates.isEmpty() == false){
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
                // Every packet starts with the message type, and records follow it back to back
                // with no per-packet count, so the receiver reads records until the packet ends.
                buffer.putInt(M_MessageType.ADVISOR_RECRUIT_LARGE.ordinal());
                int advisorsCount = 0;

                // Walks from the last entry to the first so that remove(i) only shifts entries
                // already visited; as a result, records go out newest first.
                for(int i = advisorsUpdates.size() - 1; i >= 0; i--){
                    ByteBuffer buffer2 = serializeAdvisor(advisorsUpdates.get(i).civID, advisorsUpdates.get(i).advisorTypeID, advisorsUpdates.get(i).advisor);
                    if(buffer2 != null) {
                        // Flushes before the record would fill the packet. For example, with a
                        // capacity of 1000, position 980 and a 20-byte record, 980 + 20 >= 1000,
                        // so the current packet is sent and a new one starts with a fresh
                        // message-type header.
                        if(buffer.position() + buffer2.limit() >= buffer.capacity()){
                            buffer.flip();
                            SteamMultiManager.sendDataToPlayers_Large(buffer);
                            advisorsCount = 0;
                            buffer.clear();
                            buffer.putInt(M_MessageType.ADVISOR_RECRUIT_LARGE.ordinal());
                        }
                        buffer.put(buffer2);
                        advisorsCount++;
                        // Only entries that serialized are removed; an entry whose
                        // serializeAdvisor call returned null stays queued for the next call.
                        advisorsUpdates.remove(i);
                    }
                }

                // Sends the remainder only if at least one record was added since the last flush,
                // so a packet holding just the header is not sent here.
                if(advisorsCount > 0 && buffer.position() > 0){
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_Large(buffer);
                }
            }
        }
        catch(Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Broadcasts the current advisor of every slot of every civilization as ADVISOR_LARGE packets.
     * It uses the same flush-when-full scheme as serializeAdvisors_All but leaves the queue
     * untouched. There is no try/catch here, so an exception from sending reaches the caller.
     */
    public static void serializeAdvisors_Synchronize(){

        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
        buffer.putInt(M_MessageType.ADVISOR_LARGE.ordinal());
        int added = 0;

        // Civilization IDs start at 1, so index 0 is never sent. j covers the four slot indices 0
        // to 3, which readAdvisorsData_All maps to administration, economy, technology and
        // military.
        for(int i = 1; i < Game.getCivsSize(); i++){
            for(int j = 0; j < 4; j++) {
                // If getAdvisor returns null, serializeAdvisor fails on advisor.sName and returns
                // null, and the slot is skipped.
                ByteBuffer buffer2 = serializeAdvisor(i, j, AdvisorManager.getAdvisor(i, j));
                if(buffer2 != null){
                    if(buffer.position() + buffer2.limit() >= buffer.capacity()){
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_Large(buffer);
                        added = 0;
                        buffer.clear();
                        buffer.putInt(M_MessageType.ADVISOR_LARGE.ordinal());
                    }
                    buffer.put(buffer2);
                    added++;
                }
            }
        }

        if(added > 0 && buffer.position() > 0){
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Large(buffer);
        }
    }

    /**
     * Encodes one advisor as a self-contained record: civID, slot index, name, birth year, month
     * and day, sIMG, imageID and level, then a count followed by that many (field id, value)
     * pairs. The returned buffer has position 0 and its limit at the record's end, ready to be
     * copied with put. It returns null if encoding throws, for example on a null advisor or a
     * record larger than BUFFER_SIZE.
     */
    public static ByteBuffer serializeAdvisor(int civID, int advisorType, Advisor advisor){
        // The eight fixed ints take 32 bytes, plus whatever the two strings encode to, plus 8
        // bytes per non-zero modifier.
        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

        try{
            buffer.putInt(civID);
            buffer.putInt(advisorType);

            M_Helper.writeStringToBuffer(buffer, advisor.sName);

            buffer.putInt(advisor.iYearOfBirth);
            buffer.putInt(advisor.iMonthOfBirth);
            buffer.putInt(advisor.iDayOfBirth);

            M_Helper.writeStringToBuffer(buffer, advisor.sIMG);

            buffer.putInt(advisor.imageID);
            buffer.putInt(advisor.iLevel);

            // placeholder for the number of fields, overwritten once they are written
            int startPos = buffer.position();
            buffer.putInt(0);

            int fieldCount = 0;

            // Only non-zero modifiers are written, so the reader's new Advisor keeps its initial
            // values for the rest. For an advisor with only TaxEfficiency and Research set,
            // fieldCount ends at 2 and the two pairs take 16 bytes after the count.
            if (advisor.TaxEfficiency != 0) {
                buffer.putInt(M_Advisor_List.TaxEfficiency.getId());
                buffer.putFloat(advisor.TaxEfficiency);
                fieldCount++;
            }
            if (advisor.ProvinceMaintenance != 0) {
                buffer.putInt(M_Advisor_List.ProvinceMaintenance.getId());
                buffer.putFloat(advisor.ProvinceMaintenance);
                fieldCount++;
            }
            if (advisor.GrowthRate != 0) {
                buffer.putInt(M_Advisor_List.GrowthRate.getId());
                buffer.putFloat(advisor.GrowthRate);
                fieldCount++;
            }
            if (advisor.ProductionEfficiency != 0) {
                buffer.putInt(M_Advisor_List.ProductionEfficiency.getId());
                buffer.putFloat(advisor.ProductionEfficiency);
                fieldCount++;
            }
            if (advisor.IncomeProduction != 0) {
                buffer.putInt(M_Advisor_List.IncomeProduction.getId());
                buffer.putFloat(advisor.IncomeProduction);
                fieldCount++;
            }
            if (advisor.MonthlyLegacy != 0) {
                buffer.putInt(M_Advisor_List.MonthlyLegacy.getId());
                buffer.putFloat(advisor.MonthlyLegacy);
                fieldCount++;
            }
            if (advisor.MaxManpower != 0) {
                buffer.putInt(M_Advisor_List.MaxManpower.getId());
                buffer.putFloat(advisor.MaxManpower);
                fieldCount++;
            }
            if (advisor.ArmyMaintenance != 0) {
                buffer.putInt(M_Advisor_List.ArmyMaintenance.getId());
                buffer.putFloat(advisor.ArmyMaintenance);
                fieldCount++;
            }
            if (advisor.RecruitmentTime != 0) {
                buffer.putInt(M_Advisor_List.RecruitmentTime.getId());
                buffer.putFloat(advisor.RecruitmentTime);
                fieldCount++;
            }
            if (advisor.RecruitArmyCost != 0) {
                buffer.putInt(M_Advisor_List.RecruitArmyCost.getId());
                buffer.putFloat(advisor.RecruitArmyCost);
                fieldCount++;
            }
            if (advisor.Research != 0) {
                buffer.putInt(M_Advisor_List.Research.getId());
                buffer.putFloat(advisor.Research);
                fieldCount++;
            }
            if (advisor.ConstructionCost != 0) {
                buffer.putInt(M_Advisor_List.ConstructionCost.getId());
                buffer.putFloat(advisor.ConstructionCost);
                fieldCount++;
            }
            if (advisor.AdministrationBuildingsCost != 0) {
                buffer.putInt(M_Advisor_List.AdministrationBuildingsCost.getId());
                buffer.putFloat(advisor.AdministrationBuildingsCost);
                fieldCount++;
            }
            if (advisor.MilitaryBuildingsCost != 0) {
                buffer.putInt(M_Advisor_List.MilitaryBuildingsCost.getId());
                buffer.putFloat(advisor.MilitaryBuildingsCost);
                fieldCount++;
            }
            if (advisor.EconomyBuildingsCost != 0) {
                buffer.putInt(M_Advisor_List.EconomyBuildingsCost.getId());
                buffer.putFloat(advisor.EconomyBuildingsCost);
                fieldCount++;
            }
            if (advisor.ConstructionTime != 0) {
                buffer.putInt(M_Advisor_List.ConstructionTime.getId());
                buffer.putFloat(advisor.ConstructionTime);
                fieldCount++;
            }
            if (advisor.InvestInEconomyCost != 0) {
                buffer.putInt(M_Advisor_List.InvestInEconomyCost.getId());
                buffer.putFloat(advisor.InvestInEconomyCost);
                fieldCount++;
            }
            if (advisor.IncreaseManpowerCost != 0) {
                buffer.putInt(M_Advisor_List.IncreaseManpowerCost.getId());
                buffer.putFloat(advisor.IncreaseManpowerCost);
                fieldCount++;
            }
            if (advisor.IncreaseTaxEfficiencyCost != 0) {
                buffer.putInt(M_Advisor_List.IncreaseTaxEfficiencyCost.getId());
                buffer.putFloat(advisor.IncreaseTaxEfficiencyCost);
                fieldCount++;
            }
            if (advisor.IncreaseGrowthRateCost != 0) {
                buffer.putInt(M_Advisor_List.IncreaseGrowthRateCost.getId());
                buffer.putFloat(advisor.IncreaseGrowthRateCost);
                fieldCount++;
            }
            if (advisor.DevelopInfrastructureCost != 0) {
                buffer.putInt(M_Advisor_List.DevelopInfrastructureCost.getId());
                buffer.putFloat(advisor.DevelopInfrastructureCost);
                fieldCount++;
            }
            if (advisor.GeneralAttack != 0) {
                buffer.putInt(M_Advisor_List.GeneralAttack.getId());
                buffer.putFloat(advisor.GeneralAttack);
                fieldCount++;
            }
            if (advisor.GeneralDefense != 0) {
                buffer.putInt(M_Advisor_List.GeneralDefense.getId());
                buffer.putFloat(advisor.GeneralDefense);
                fieldCount++;
            }
            if (advisor.UnitsAttack != 0) {
                buffer.putInt(M_Advisor_List.UnitsAttack.getId());
                buffer.putFloat(advisor.UnitsAttack);
                fieldCount++;
            }
            if (advisor.UnitsDefense != 0) {
                buffer.putInt(M_Advisor_List.UnitsDefense.getId());
                buffer.putFloat(advisor.UnitsDefense);
                fieldCount++;
            }
            if (advisor.MaxMorale != 0) {
                buffer.putInt(M_Advisor_List.MaxMorale.getId());
                buffer.putFloat(advisor.MaxMorale);
                fieldCount++;
            }
            if (advisor.ArmyMovementSpeed != 0) {
                buffer.putInt(M_Advisor_List.ArmyMovementSpeed.getId());
                buffer.putFloat(advisor.ArmyMovementSpeed);
                fieldCount++;
            }
            if (advisor.SiegeEffectiveness != 0) {
                buffer.putInt(M_Advisor_List.SiegeEffectiveness.getId());
                buffer.putFloat(advisor.SiegeEffectiveness);
                fieldCount++;
            }
            if (advisor.ImproveRelationsModifier != 0) {
                buffer.putInt(M_Advisor_List.ImproveRelationsModifier.getId());
                buffer.putFloat(advisor.ImproveRelationsModifier);
                fieldCount++;
            }
            if (advisor.LoanInterest != 0) {
                buffer.putInt(M_Advisor_List.LoanInterest.getId());
                buffer.putFloat(advisor.LoanInterest);
                fieldCount++;
            }
            if (advisor.CoreCost != 0) {
                buffer.putInt(M_Advisor_List.CoreCost.getId());
                buffer.putFloat(advisor.CoreCost);
                fieldCount++;
            }
            if (advisor.ReligionCost != 0) {
                buffer.putInt(M_Advisor_List.ReligionCost.getId());
                buffer.putFloat(advisor.ReligionCost);
                fieldCount++;
            }
            // RegimentsLimit is the only field written as an int rather than a float.
            // readAdvisorsData_All reads it with getInt, so the two must change together.
            if (advisor.RegimentsLimit != 0) {
                buffer.putInt(M_Advisor_List.RegimentsLimit.getId());
                buffer.putInt(advisor.RegimentsLimit);
                fieldCount++;
            }

            // Patches the count placeholder by moving back to startPos, then sets the limit to the
            // saved end and rewinds to 0. A flip() here would cut the record just after the count,
            // because that is where the patch write leaves the position.
            int endPos = buffer.position();
            buffer.position(startPos);
            buffer.putInt(fieldCount);
            buffer.limit(endPos);
            buffer.position(0);

        }
        catch(Exception ex){
            // Any failure, including overflowing the BUFFER_SIZE buffer, discards the partial
            // record.
            CFG.exceptionStack(ex);
            return null;
        }

        return buffer;
    }

    /**
     * Decodes serializeAdvisor records until the buffer is exhausted and installs each advisor in
     * its civilization. The buffer must already be positioned past the message-type int. When
     * recruit is true, each record also charges the civilization the current recruit cost in gold
     * and legacy.
     */
    public static void readAdvisorsData_All(ByteBuffer buffer, boolean recruit){
        try {
            while (buffer.hasRemaining()) {
                Advisor advisor = new Advisor();
                int civID = buffer.getInt();
                int advisorType = buffer.getInt();
                advisor.sName = M_Helper.readStringFromBuffer(buffer);
                advisor.iYearOfBirth = buffer.getInt();
                advisor.iMonthOfBirth = buffer.getInt();
                advisor.iDayOfBirth = buffer.getInt();
                advisor.sIMG = M_Helper.readStringFromBuffer(buffer);
                advisor.imageID = buffer.getInt();
                advisor.iLevel = buffer.getInt();
                // Only fieldCount pairs follow; modifiers not listed keep the values a new
                // Advisor() starts with.
                int fieldCount = buffer.getInt();

                for (int i = 0; i < fieldCount; i++) {
                    int fieldId = buffer.getInt();
                    // Each id selects both the field to set and the type of value read next, so
                    // ids and value types must mirror serializeAdvisor exactly.
                    M_Advisor_List field = M_Advisor_List.fromId(fieldId);

                    switch (field) {
                        case TaxEfficiency:
                            advisor.TaxEfficiency = buffer.getFloat();
                            break;
                        case ProvinceMaintenance:
                            advisor.ProvinceMaintenance = buffer.getFloat();
                            break;
                        case GrowthRate:
                            advisor.GrowthRate = buffer.getFloat();
                            break;
                        case ProductionEfficiency:
                            advisor.ProductionEfficiency = buffer.getFloat();
                            break;
                        case IncomeProduction:
                            advisor.IncomeProduction = buffer.getFloat();
                            break;
                        case MonthlyLegacy:
                            advisor.MonthlyLegacy = buffer.getFloat();
                            break;
                        case MaxManpower:
                            advisor.MaxManpower = buffer.getFloat();
                            break;
                        case ArmyMaintenance:
                            advisor.ArmyMaintenance = buffer.getFloat();
                            break;
                        case RecruitmentTime:
                            advisor.RecruitmentTime = buffer.getFloat();
                            break;
                        case RecruitArmyCost:
                            advisor.RecruitArmyCost = buffer.getFloat();
                            break;
                        case Research:
                            advisor.Research = buffer.getFloat();
                            break;
                        case ConstructionCost:
                            advisor.ConstructionCost = buffer.getFloat();
                            break;
                        case AdministrationBuildingsCost:
                            advisor.AdministrationBuildingsCost = buffer.getFloat();
                            break;
                        case MilitaryBuildingsCost:
                            advisor.MilitaryBuildingsCost = buffer.getFloat();
                            break;
                        case EconomyBuildingsCost:
                            advisor.EconomyBuildingsCost = buffer.getFloat();
                            break;
                        case ConstructionTime:
                            advisor.ConstructionTime = buffer.getFloat();
                            break;
                        case InvestInEconomyCost:
                            advisor.InvestInEconomyCost = buffer.getFloat();
                            break;
                        case IncreaseManpowerCost:
                            advisor.IncreaseManpowerCost = buffer.getFloat();
                            break;
                        case IncreaseTaxEfficiencyCost:
                            advisor.IncreaseTaxEfficiencyCost = buffer.getFloat();
                            break;
                        case IncreaseGrowthRateCost:
                            advisor.IncreaseGrowthRateCost = buffer.getFloat();
                            break;
                        case DevelopInfrastructureCost:
                            advisor.DevelopInfrastructureCost = buffer.getFloat();
                            break;
                        case GeneralAttack:
                            advisor.GeneralAttack = buffer.getFloat();
                            break;
                        case GeneralDefense:
                            advisor.GeneralDefense = buffer.getFloat();
                            break;
                        case UnitsAttack:
                            advisor.UnitsAttack = buffer.getFloat();
                            break;
                        case UnitsDefense:
                            advisor.UnitsDefense = buffer.getFloat();
                            break;
                        case MaxMorale:
                            advisor.MaxMorale = buffer.getFloat();
                            break;
                        case ArmyMovementSpeed:
                            advisor.ArmyMovementSpeed = buffer.getFloat();
                            break;
                        case SiegeEffectiveness:
                            advisor.SiegeEffectiveness = buffer.getFloat();
                            break;
                        case ImproveRelationsModifier:
                            advisor.ImproveRelationsModifier = buffer.getFloat();
                            break;
                        case LoanInterest:
                            advisor.LoanInterest = buffer.getFloat();
                            break;
                        case CoreCost:
                            advisor.CoreCost = buffer.getFloat();
                            break;
                        case ReligionCost:
                            advisor.ReligionCost = buffer.getFloat();
                            break;
                        case RegimentsLimit:
                            advisor.RegimentsLimit = buffer.getInt();
                            break;
                        default:
                            break;
                    }
                }

                // The old advisor's bonuses are removed (-1) before the swap and the new advisor's
                // are added (+1) after, so the civilization's totals never count both. A slot
                // index outside 0 to 3 changes no slot, but the value update and any recruit
                // charge below still run.
                if(advisorType == 0){
                    AdvisorManager.updateCivBonuses(Game.getCiv(civID).advisorAdministration, civID, -1);
                    Game.getCiv(civID).advisorAdministration = advisor;
                    AdvisorManager.updateCivBonuses(Game.getCiv(civID).advisorAdministration, civID, 1);
                }
                else if(advisorType == 1){
                    AdvisorManager.updateCivBonuses(Game.getCiv(civID).advisorEconomy, civID, -1);
                    Game.getCiv(civID).advisorEconomy = advisor;
                    AdvisorManager.updateCivBonuses(Game.getCiv(civID).advisorEconomy, civID, 1);
                }
                else if(advisorType == 2){
                    AdvisorManager.updateCivBonuses(Game.getCiv(civID).advisorTechnology, civID, -1);
                    Game.getCiv(civID).advisorTechnology = advisor;
                    AdvisorManager.updateCivBonuses(Game.getCiv(civID).advisorTechnology, civID, 1);
                }
                else if(advisorType == 3){
                    AdvisorManager.updateCivBonuses(Game.getCiv(civID).advisorMilitary, civID, -1);
                    Game.getCiv(civID).advisorMilitary = advisor;
                    AdvisorManager.updateCivBonuses(Game.getCiv(civID).advisorMilitary, civID, 1);
                }

                // Recomputes the civilization's values once its bonuses reflect the new advisor.
                Game.getCiv(civID).updateCivValues();

                // The costs are looked up after the new advisor is installed and values are
                // updated, then subtracted from gold and legacy.
                if(recruit == true){
                    Game.getCiv(civID).fGold -= AdvisorManager.getRecruitGoldCost(civID);
                    Game.getCiv(civID).fLegacy -= AdvisorManager.getRecruitCostLegacy(civID);
                }
            }
        }
        catch(Exception ex){
            // An exception ends the loop. Records already processed stay applied, and the rest of
            // the buffer is not read.
            CFG.exceptionStack(ex);
        }
    }
}
