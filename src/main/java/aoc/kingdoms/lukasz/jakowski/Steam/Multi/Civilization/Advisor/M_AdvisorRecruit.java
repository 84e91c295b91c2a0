/*
 * Broadcasts an advisor recruitment to the other players of a Steam multiplayer session and
 * applies one received from them. serializeData writes the civilization id, the advisor slot type
 * and the advisor's identity fields into a direct buffer. It then appends only the non-zero
 * bonuses as id/value pairs, which M_Advisor_List numbers, and hands the flipped buffer to
 * SteamMultiManager. readAdvisorData reads the same layout in the same order, so both methods must
 * change together. It then rebuilds an Advisor, puts it into the matching slot of the civilization
 * with updateCivBonuses calls around the swap, and finishes through CivilizationAdvisorsPool.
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
import aoc.kingdoms.lukasz.map.civilization.CivilizationAdvisorsPool;

import java.nio.ByteBuffer;

/**
 * Holds only static methods and no state, so each call works on its own buffer or on the one
 * passed in.
 */
public class M_AdvisorRecruit {
    /**
     * _iType picks the advisor slot on the receiving side: 0 administration, 1 economy, 2
     * technology, 3 military. Any exception while writing or sending is logged, and in that case
     * nothing is sent.
     */
    public static void serializeData(int _civID, int _iType, Advisor _advisor) {
        try {

            // A new direct buffer of the fixed packet size is made for each message, so writing
            // starts at position 0.
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

            // The message type goes on the wire as its ordinal, so the sender and receiver need
            // M_MessageType constants in the same order.
            buffer.putInt(M_MessageType.ADVISOR_RECRUIT.ordinal());
            buffer.putInt(_civID);
            buffer.putInt(_iType);

            // The two strings are written with M_Helper and must be read back with
            // readStringFromBuffer at the same point in the layout.
            M_Helper.writeStringToBuffer(buffer, _advisor.sName);
            buffer.putInt(_advisor.iYearOfBirth);
            buffer.putInt(_advisor.iMonthOfBirth);
            buffer.putInt(_advisor.iDayOfBirth);
            M_Helper.writeStringToBuffer(buffer, _advisor.sIMG);
            buffer.putInt(_advisor.imageID);
            buffer.putInt(_advisor.iLevel);

            // Write field count (we'll write only non-zero values)
            int startPos = buffer.position();
            buffer.putInt(0); // Placeholder for count
            // count tallies the pairs actually written, while startPos remembers where the
            // placeholder int sits so it can be patched afterwards.
            int count = 0;

            // Write each non-zero field with its ID
            if (_advisor.TaxEfficiency != 0) { buffer.putInt(M_Advisor_List.TaxEfficiency.getId()); buffer.putFloat(_advisor.TaxEfficiency); count++; }
            // Each non-zero bonus adds 8 bytes, a 4-byte int id and a 4-byte float. For example,
            // an advisor whose only non-zero bonuses are TaxEfficiency 0.1 and Research 0.05 gives
            // count 2 and 16 bytes after the count. Bonuses equal to zero are skipped, so the
            // reader never assigns them.
            if (_advisor.ProvinceMaintenance != 0) { buffer.putInt(M_Advisor_List.ProvinceMaintenance.getId()); buffer.putFloat(_advisor.ProvinceMaintenance); count++; }
            if (_advisor.GrowthRate != 0) { buffer.putInt(M_Advisor_List.GrowthRate.getId()); buffer.putFloat(_advisor.GrowthRate); count++; }
            if (_advisor.ProductionEfficiency != 0) { buffer.putInt(M_Advisor_List.ProductionEfficiency.getId()); buffer.putFloat(_advisor.ProductionEfficiency); count++; }
            if (_advisor.IncomeProduction != 0) { buffer.putInt(M_Advisor_List.IncomeProduction.getId()); buffer.putFloat(_advisor.IncomeProduction); count++; }
            if (_advisor.MonthlyLegacy != 0) { buffer.putInt(M_Advisor_List.MonthlyLegacy.getId()); buffer.putFloat(_advisor.MonthlyLegacy); count++; }
            if (_advisor.MaxManpower != 0) { buffer.putInt(M_Advisor_List.MaxManpower.getId()); buffer.putFloat(_advisor.MaxManpower); count++; }
            if (_advisor.ArmyMaintenance != 0) { buffer.putInt(M_Advisor_List.ArmyMaintenance.getId()); buffer.putFloat(_advisor.ArmyMaintenance); count++; }
            if (_advisor.RecruitmentTime != 0) { buffer.putInt(M_Advisor_List.RecruitmentTime.getId()); buffer.putFloat(_advisor.RecruitmentTime); count++; }
            if (_advisor.RecruitArmyCost != 0) { buffer.putInt(M_Advisor_List.RecruitArmyCost.getId()); buffer.putFloat(_advisor.RecruitArmyCost); count++; }
            if (_advisor.Research != 0) { buffer.putInt(M_Advisor_List.Research.getId()); buffer.putFloat(_advisor.Research); count++; }
            if (_advisor.ConstructionCost != 0) { buffer.putInt(M_Advisor_List.ConstructionCost.getId()); buffer.putFloat(_advisor.ConstructionCost); count++; }
            if (_advisor.AdministrationBuildingsCost != 0) { buffer.putInt(M_Advisor_List.AdministrationBuildingsCost.getId()); buffer.putFloat(_advisor.AdministrationBuildingsCost); count++; }
            if (_advisor.MilitaryBuildingsCost != 0) { buffer.putInt(M_Advisor_List.MilitaryBuildingsCost.getId()); buffer.putFloat(_advisor.MilitaryBuildingsCost); count++; }
            if (_advisor.EconomyBuildingsCost != 0) { buffer.putInt(M_Advisor_List.EconomyBuildingsCost.getId()); buffer.putFloat(_advisor.EconomyBuildingsCost); count++; }
            if (_advisor.ConstructionTime != 0) { buffer.putInt(M_Advisor_List.ConstructionTime.getId()); buffer.putFloat(_advisor.ConstructionTime); count++; }
            if (_advisor.InvestInEconomyCost != 0) { buffer.putInt(M_Advisor_List.InvestInEconomyCost.getId()); buffer.putFloat(_advisor.InvestInEconomyCost); count++; }
            if (_advisor.IncreaseManpowerCost != 0) { buffer.putInt(M_Advisor_List.IncreaseManpowerCost.getId()); buffer.putFloat(_advisor.IncreaseManpowerCost); count++; }
            if (_advisor.IncreaseTaxEfficiencyCost != 0) { buffer.putInt(M_Advisor_List.IncreaseTaxEfficiencyCost.getId()); buffer.putFloat(_advisor.IncreaseTaxEfficiencyCost); count++; }
            if (_advisor.IncreaseGrowthRateCost != 0) { buffer.putInt(M_Advisor_List.IncreaseGrowthRateCost.getId()); buffer.putFloat(_advisor.IncreaseGrowthRateCost); count++; }
            if (_advisor.DevelopInfrastructureCost != 0) { buffer.putInt(M_Advisor_List.DevelopInfrastructureCost.getId()); buffer.putFloat(_advisor.DevelopInfrastructureCost); count++; }
            if (_advisor.GeneralAttack != 0) { buffer.putInt(M_Advisor_List.GeneralAttack.getId()); buffer.putFloat(_advisor.GeneralAttack); count++; }
            if (_advisor.GeneralDefense != 0) { buffer.putInt(M_Advisor_List.GeneralDefense.getId()); buffer.putFloat(_advisor.GeneralDefense); count++; }
            if (_advisor.UnitsAttack != 0) { buffer.putInt(M_Advisor_List.UnitsAttack.getId()); buffer.putFloat(_advisor.UnitsAttack); count++; }
            if (_advisor.UnitsDefense != 0) { buffer.putInt(M_Advisor_List.UnitsDefense.getId()); buffer.putFloat(_advisor.UnitsDefense); count++; }
            if (_advisor.MaxMorale != 0) { buffer.putInt(M_Advisor_List.MaxMorale.getId()); buffer.putFloat(_advisor.MaxMorale); count++; }
            if (_advisor.ArmyMovementSpeed != 0) { buffer.putInt(M_Advisor_List.ArmyMovementSpeed.getId()); buffer.putFloat(_advisor.ArmyMovementSpeed); count++; }
            if (_advisor.SiegeEffectiveness != 0) { buffer.putInt(M_Advisor_List.SiegeEffectiveness.getId()); buffer.putFloat(_advisor.SiegeEffectiveness); count++; }
            if (_advisor.ImproveRelationsModifier != 0) { buffer.putInt(M_Advisor_List.ImproveRelationsModifier.getId()); buffer.putFloat(_advisor.ImproveRelationsModifier); count++; }
            if (_advisor.LoanInterest != 0) { buffer.putInt(M_Advisor_List.LoanInterest.getId()); buffer.putFloat(_advisor.LoanInterest); count++; }
            if (_advisor.CoreCost != 0) { buffer.putInt(M_Advisor_List.CoreCost.getId()); buffer.putFloat(_advisor.CoreCost); count++; }
            if (_advisor.ReligionCost != 0) { buffer.putInt(M_Advisor_List.ReligionCost.getId()); buffer.putFloat(_advisor.ReligionCost); count++; }
            // RegimentsLimit is an int, and the reader must use getInt for id 32 to match; it is
            // the same width as the floats.
            if (_advisor.RegimentsLimit != 0) { buffer.putInt(M_Advisor_List.RegimentsLimit.getId()); buffer.putInt(_advisor.RegimentsLimit); count++; }

            // Go back and write the actual count
            int endPos = buffer.position();
            // Steps back to the placeholder to store the real count, then returns to endPos.
            // Without that return, flip would set the limit just after the count and cut off every
            // pair.
            buffer.position(startPos);
            buffer.putInt(count);
            buffer.position(endPos);

            // flip sets the limit to the end of the written data and the position to 0, so only
            // the bytes written here are sent.
            buffer.flip();
            SteamMultiManager.sendDataToPlayers(buffer);

        } catch (Exception ex) {
            // Exceptions are passed to CFG.exceptionStack and not rethrown, so callers get no sign
            // that the send failed.
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Reading starts at the civilization id, so the leading message-type int written by
     * serializeData must already have been read from the buffer before this call.
     */
    public static void readAdvisorData(ByteBuffer buffer) {
        try {
            // A fresh Advisor is built, so any bonus missing from the message keeps whatever value
            // new Advisor() gives it.
            Advisor _advisor = new Advisor();
            int _civID = buffer.getInt();
            int _iType = buffer.getInt();

            _advisor.sName = M_Helper.readStringFromBuffer(buffer);
            _advisor.iYearOfBirth = buffer.getInt();
            _advisor.iMonthOfBirth = buffer.getInt();
            _advisor.iDayOfBirth = buffer.getInt();
            _advisor.sIMG = M_Helper.readStringFromBuffer(buffer);
            _advisor.imageID = buffer.getInt();
            _advisor.iLevel = buffer.getInt();

            // fieldCount is the count patched in by serializeData, and the loop reads exactly that
            // many id/value pairs.
            int fieldCount = buffer.getInt();
            for (int i = 0; i < fieldCount; i++) {
                int fieldId = buffer.getInt();
                // fromId maps the wire id back to its constant with a linear scan over
                // M_Advisor_List.
                M_Advisor_List field = M_Advisor_List.fromId(fieldId);
                // Each case reads the value with the width serializeData wrote for that id, which
                // keeps later pairs aligned.
                switch (field) {
                    case TaxEfficiency: _advisor.TaxEfficiency = buffer.getFloat(); break;
                    case ProvinceMaintenance: _advisor.ProvinceMaintenance = buffer.getFloat(); break;
                    case GrowthRate: _advisor.GrowthRate = buffer.getFloat(); break;
                    case ProductionEfficiency: _advisor.ProductionEfficiency = buffer.getFloat(); break;
                    case IncomeProduction: _advisor.IncomeProduction = buffer.getFloat(); break;
                    case MonthlyLegacy: _advisor.MonthlyLegacy = buffer.getFloat(); break;
                    case MaxManpower: _advisor.MaxManpower = buffer.getFloat(); break;
                    case ArmyMaintenance: _advisor.ArmyMaintenance = buffer.getFloat(); break;
                    case RecruitmentTime: _advisor.RecruitmentTime = buffer.getFloat(); break;
                    case RecruitArmyCost: _advisor.RecruitArmyCost = buffer.getFloat(); break;
                    case Research: _advisor.Research = buffer.getFloat(); break;
                    case ConstructionCost: _advisor.ConstructionCost = buffer.getFloat(); break;
                    case AdministrationBuildingsCost: _advisor.AdministrationBuildingsCost = buffer.getFloat(); break;
                    case MilitaryBuildingsCost: _advisor.MilitaryBuildingsCost = buffer.getFloat(); break;
                    case EconomyBuildingsCost: _advisor.EconomyBuildingsCost = buffer.getFloat(); break;
                    case ConstructionTime: _advisor.ConstructionTime = buffer.getFloat(); break;
                    case InvestInEconomyCost: _advisor.InvestInEconomyCost = buffer.getFloat(); break;
                    case IncreaseManpowerCost: _advisor.IncreaseManpowerCost = buffer.getFloat(); break;
                    case IncreaseTaxEfficiencyCost: _advisor.IncreaseTaxEfficiencyCost = buffer.getFloat(); break;
                    case IncreaseGrowthRateCost: _advisor.IncreaseGrowthRateCost = buffer.getFloat(); break;
                    case DevelopInfrastructureCost: _advisor.DevelopInfrastructureCost = buffer.getFloat(); break;
                    case GeneralAttack: _advisor.GeneralAttack = buffer.getFloat(); break;
                    case GeneralDefense: _advisor.GeneralDefense = buffer.getFloat(); break;
                    case UnitsAttack: _advisor.UnitsAttack = buffer.getFloat(); break;
                    case UnitsDefense: _advisor.UnitsDefense = buffer.getFloat(); break;
                    case MaxMorale: _advisor.MaxMorale = buffer.getFloat(); break;
                    case ArmyMovementSpeed: _advisor.ArmyMovementSpeed = buffer.getFloat(); break;
                    case SiegeEffectiveness: _advisor.SiegeEffectiveness = buffer.getFloat(); break;
                    case ImproveRelationsModifier: _advisor.ImproveRelationsModifier = buffer.getFloat(); break;
                    case LoanInterest: _advisor.LoanInterest = buffer.getFloat(); break;
                    case CoreCost: _advisor.CoreCost = buffer.getFloat(); break;
                    case ReligionCost: _advisor.ReligionCost = buffer.getFloat(); break;
                    // RegimentsLimit is read as an int, mirroring putInt on the sending side.
                    case RegimentsLimit: _advisor.RegimentsLimit = buffer.getInt(); break;
                }
            }

            // 0 = administration, 1 = economy, 2 = technology, 3 = military
            switch (_iType){
                case 0 -> {
                    // updateCivBonuses is called with -1 on the outgoing advisor before the slot
                    // is overwritten, and with 1 on the new one after. The -1 call has to come
                    // first, since it is the only point where the old advisor is still in the
                    // slot.
                    AdvisorManager.updateCivBonuses(Game.getCiv(_civID).advisorAdministration,_civID,-1);
                    Game.getCiv(_civID).advisorAdministration = _advisor;
                    AdvisorManager.updateCivBonuses(Game.getCiv(_civID).advisorAdministration,_civID,1);
                }
                case 1 -> {
                    AdvisorManager.updateCivBonuses(Game.getCiv(_civID).advisorEconomy,_civID,-1);
                    Game.getCiv(_civID).advisorEconomy = _advisor;
                    AdvisorManager.updateCivBonuses(Game.getCiv(_civID).advisorEconomy,_civID,1);
                }
                case 2 -> {
                    AdvisorManager.updateCivBonuses(Game.getCiv(_civID).advisorTechnology,_civID,-1);
                    Game.getCiv(_civID).advisorTechnology = _advisor;
                    AdvisorManager.updateCivBonuses(Game.getCiv(_civID).advisorTechnology,_civID,1);
                }
                case 3 -> {
                    AdvisorManager.updateCivBonuses(Game.getCiv(_civID).advisorMilitary,_civID,-1);
                    Game.getCiv(_civID).advisorMilitary = _advisor;
                    AdvisorManager.updateCivBonuses(Game.getCiv(_civID).advisorMilitary,_civID,1);
                }
                // A type outside 0 to 3 changes no slot and calls no updateCivBonuses, yet still
                // falls through to the pool call below.
                default -> {
                }
            }

            // Runs once the slot has been handled, for every message that decodes without an
            // exception, whatever its type.
            CivilizationAdvisorsPool.recruitAdvisor_Multi(_civID);


        } catch (Exception ex) {
            // Any failure while reading or applying is logged and swallowed, and the receiver goes
            // on with its next packet.
            CFG.exceptionStack(ex);
        }
    }

}
