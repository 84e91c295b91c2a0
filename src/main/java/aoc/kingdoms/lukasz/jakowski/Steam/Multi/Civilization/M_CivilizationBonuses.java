/*
 * Converts a CivilizationBonuses object to a compact binary record and back. serializeBonuses
 * writes a leading entry count, then one (id, value) pair for each field whose value is non-zero,
 * with the ids taken from M_CivilizationBonusesList. deserializeBonuses reads the count, maps each
 * id back with fromId, and stores the following value into a fresh object. Every id and every
 * value takes four bytes, written with putInt or putFloat to match the field's Java type, so both
 * methods must agree field by field on which of the two is used. Fields the serializer skips are
 * not in the record at all, so the reader leaves them at whatever the CivilizationBonuses
 * constructor sets.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

import java.nio.ByteBuffer;

/**
 * Has no state and only static methods, so callers use the two methods directly without creating
 * an instance.
 */
public class M_CivilizationBonuses {

    /**
     * Builds the record in a heap buffer in four-byte steps and returns it ready for reading:
     * position 0, limit at the end of the data. Any exception is passed to CFG.exceptionStack and
     * the method returns null, so callers must check the result before sending or decoding it.
     * That includes the NullPointerException from a null argument.
     */
    public static ByteBuffer serializeBonuses(CivilizationBonuses bonuses) {
        // The whole body sits inside the try so that any failure, wherever it happens, turns into
        // a null result instead of reaching the caller.
        try {
            // 672 bytes hold the count plus 83 eight-byte pairs, since (672 - 4) / 8 = 83.5. If
            // all 78 fields written below are non-zero, the record needs 4 + 78 * 8 = 628 bytes,
            // which leaves room for five more pairs. Beyond that a put throws
            // BufferOverflowException, and the catch turns it into null.
            ByteBuffer buffer = ByteBuffer.allocate(672);
            // The real count is only known after every field has been checked, so offset 0 is
            // reserved now and overwritten at the end.
            buffer.putInt(0); // Placeholder for number of serialized fields
            // Counts the pairs actually written. It must be incremented in every block that
            // writes, or the reader stops early and leaves trailing pairs unread.
            int fieldCount = 0;
            // Every block follows this pattern: skip a zero value to keep the record short,
            // otherwise write the enum id and then the value. For floats the != 0 test fails for
            // both 0.0f and -0.0f, so neither is sent, while NaN compares unequal and is sent.
            // TempTurnID is an int and goes out with putInt.
            if (bonuses.TempTurnID != 0) {
                buffer.putInt(M_CivilizationBonusesList.TempTurnID.getId());
                buffer.putInt(bonuses.TempTurnID);
                fieldCount++;
            }
            // Example: with only MonthlyIncome = 1.5f and BuildingSlot = 2 set, the count 2 ends
            // up at offset 0. MonthlyIncome's id sits at 4 and 1.5f at 8, BuildingSlot's id at 12
            // and 2 at 16, and the limit is set to 20.
            if (bonuses.MonthlyIncome != 0) {
                buffer.putInt(M_CivilizationBonusesList.MonthlyIncome.getId());
                buffer.putFloat(bonuses.MonthlyIncome);
                fieldCount++;
            }
            if (bonuses.TaxEfficiency != 0) {
                buffer.putInt(M_CivilizationBonusesList.TaxEfficiency.getId());
                buffer.putFloat(bonuses.TaxEfficiency);
                fieldCount++;
            }
            if (bonuses.ProvinceMaintenance != 0) {
                buffer.putInt(M_CivilizationBonusesList.ProvinceMaintenance.getId());
                buffer.putFloat(bonuses.ProvinceMaintenance);
                fieldCount++;
            }
            if (bonuses.BuildingsMaintenanceCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.BuildingsMaintenanceCost.getId());
                buffer.putFloat(bonuses.BuildingsMaintenanceCost);
                fieldCount++;
            }
            if (bonuses.GrowthRate != 0) {
                buffer.putInt(M_CivilizationBonusesList.GrowthRate.getId());
                buffer.putFloat(bonuses.GrowthRate);
                fieldCount++;
            }
            if (bonuses.MaintenanceCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaintenanceCost.getId());
                buffer.putFloat(bonuses.MaintenanceCost);
                fieldCount++;
            }
            if (bonuses.ProductionEfficiency != 0) {
                buffer.putInt(M_CivilizationBonusesList.ProductionEfficiency.getId());
                buffer.putFloat(bonuses.ProductionEfficiency);
                fieldCount++;
            }
            if (bonuses.IncomeProduction != 0) {
                buffer.putInt(M_CivilizationBonusesList.IncomeProduction.getId());
                buffer.putFloat(bonuses.IncomeProduction);
                fieldCount++;
            }
            if (bonuses.IncomeTaxation != 0) {
                buffer.putInt(M_CivilizationBonusesList.IncomeTaxation.getId());
                buffer.putFloat(bonuses.IncomeTaxation);
                fieldCount++;
            }
            if (bonuses.IncomeEconomy != 0) {
                buffer.putInt(M_CivilizationBonusesList.IncomeEconomy.getId());
                buffer.putFloat(bonuses.IncomeEconomy);
                fieldCount++;
            }
            if (bonuses.MonthlyLegacy != 0) {
                buffer.putInt(M_CivilizationBonusesList.MonthlyLegacy.getId());
                buffer.putFloat(bonuses.MonthlyLegacy);
                fieldCount++;
            }
            // Flat and percentage variants, such as MonthlyLegacy and MonthlyLegacy_Percentage,
            // have separate ids and are tested independently, so either can be present in the
            // record without the other.
            if (bonuses.MonthlyLegacy_Percentage != 0) {
                buffer.putInt(M_CivilizationBonusesList.MonthlyLegacy_Percentage.getId());
                buffer.putFloat(bonuses.MonthlyLegacy_Percentage);
                fieldCount++;
            }
            if (bonuses.MaxManpower != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaxManpower.getId());
                buffer.putFloat(bonuses.MaxManpower);
                fieldCount++;
            }
            if (bonuses.MaxManpower_Percentage != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaxManpower_Percentage.getId());
                buffer.putFloat(bonuses.MaxManpower_Percentage);
                fieldCount++;
            }
            if (bonuses.ManpowerRecoverySpeed != 0) {
                buffer.putInt(M_CivilizationBonusesList.ManpowerRecoverySpeed.getId());
                buffer.putFloat(bonuses.ManpowerRecoverySpeed);
                fieldCount++;
            }
            if (bonuses.ReinforcementSpeed != 0) {
                buffer.putInt(M_CivilizationBonusesList.ReinforcementSpeed.getId());
                buffer.putFloat(bonuses.ReinforcementSpeed);
                fieldCount++;
            }
            if (bonuses.ArmyMoraleRecovery != 0) {
                buffer.putInt(M_CivilizationBonusesList.ArmyMoraleRecovery.getId());
                buffer.putFloat(bonuses.ArmyMoraleRecovery);
                fieldCount++;
            }
            if (bonuses.WarScoreCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.WarScoreCost.getId());
                buffer.putFloat(bonuses.WarScoreCost);
                fieldCount++;
            }
            if (bonuses.ArmyMaintenance != 0) {
                buffer.putInt(M_CivilizationBonusesList.ArmyMaintenance.getId());
                buffer.putFloat(bonuses.ArmyMaintenance);
                fieldCount++;
            }
            if (bonuses.RecruitmentTime != 0) {
                buffer.putInt(M_CivilizationBonusesList.RecruitmentTime.getId());
                buffer.putFloat(bonuses.RecruitmentTime);
                fieldCount++;
            }
            if (bonuses.RecruitArmyCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.RecruitArmyCost.getId());
                buffer.putFloat(bonuses.RecruitArmyCost);
                fieldCount++;
            }
            if (bonuses.RecruitArmyFirstLineCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.RecruitArmyFirstLineCost.getId());
                buffer.putFloat(bonuses.RecruitArmyFirstLineCost);
                fieldCount++;
            }
            if (bonuses.RecruitArmySecondLineCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.RecruitArmySecondLineCost.getId());
                buffer.putFloat(bonuses.RecruitArmySecondLineCost);
                fieldCount++;
            }
            if (bonuses.Research != 0) {
                buffer.putInt(M_CivilizationBonusesList.Research.getId());
                buffer.putFloat(bonuses.Research);
                fieldCount++;
            }
            if (bonuses.ResearchPoints != 0) {
                buffer.putInt(M_CivilizationBonusesList.ResearchPoints.getId());
                buffer.putFloat(bonuses.ResearchPoints);
                fieldCount++;
            }
            if (bonuses.TechnologyCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.TechnologyCost.getId());
                buffer.putFloat(bonuses.TechnologyCost);
                fieldCount++;
            }
            if (bonuses.ConstructionCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.ConstructionCost.getId());
                buffer.putFloat(bonuses.ConstructionCost);
                fieldCount++;
            }
            if (bonuses.AdministrationBuildingsCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.AdministrationBuildingsCost.getId());
                buffer.putFloat(bonuses.AdministrationBuildingsCost);
                fieldCount++;
            }
            if (bonuses.MilitaryBuildingsCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.MilitaryBuildingsCost.getId());
                buffer.putFloat(bonuses.MilitaryBuildingsCost);
                fieldCount++;
            }
            if (bonuses.EconomyBuildingsCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.EconomyBuildingsCost.getId());
                buffer.putFloat(bonuses.EconomyBuildingsCost);
                fieldCount++;
            }
            if (bonuses.WonderConstructionCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.WonderConstructionCost.getId());
                buffer.putFloat(bonuses.WonderConstructionCost);
                fieldCount++;
            }

            if (bonuses.ConstructionTime != 0) {
                buffer.putInt(M_CivilizationBonusesList.ConstructionTime.getId());
                buffer.putFloat(bonuses.ConstructionTime);
                fieldCount++;
            }
            // BuildingSlot and MaxInfrastructure are int fields written with putInt. Because int
            // and float both take four bytes, mixing up putInt and putFloat would not shift later
            // pairs, but the reader would decode this value's bits as the wrong type.
            if (bonuses.BuildingSlot != 0) {
                buffer.putInt(M_CivilizationBonusesList.BuildingSlot.getId());
                buffer.putInt(bonuses.BuildingSlot);
                fieldCount++;
            }
            if (bonuses.MaxInfrastructure != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaxInfrastructure.getId());
                buffer.putInt(bonuses.MaxInfrastructure);
                fieldCount++;
            }
            if (bonuses.InvestInEconomyCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.InvestInEconomyCost.getId());
                buffer.putFloat(bonuses.InvestInEconomyCost);
                fieldCount++;
            }
            if (bonuses.IncreaseManpowerCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.IncreaseManpowerCost.getId());
                buffer.putFloat(bonuses.IncreaseManpowerCost);
                fieldCount++;
            }
            if (bonuses.IncreaseTaxEfficiencyCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.IncreaseTaxEfficiencyCost.getId());
                buffer.putFloat(bonuses.IncreaseTaxEfficiencyCost);
                fieldCount++;
            }
            if (bonuses.DevelopInfrastructureCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.DevelopInfrastructureCost.getId());
                buffer.putFloat(bonuses.DevelopInfrastructureCost);
                fieldCount++;
            }
            if (bonuses.IncreaseGrowthRateCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.IncreaseGrowthRateCost.getId());
                buffer.putFloat(bonuses.IncreaseGrowthRateCost);
                fieldCount++;
            }
            // The four attack and defense values here are ints, so their reader cases must use
            // getInt as well.
            if (bonuses.GeneralAttack != 0) {
                buffer.putInt(M_CivilizationBonusesList.GeneralAttack.getId());
                buffer.putInt(bonuses.GeneralAttack);
                fieldCount++;
            }
            if (bonuses.GeneralDefense != 0) {
                buffer.putInt(M_CivilizationBonusesList.GeneralDefense.getId());
                buffer.putInt(bonuses.GeneralDefense);
                fieldCount++;
            }
            if (bonuses.UnitsAttack != 0) {
                buffer.putInt(M_CivilizationBonusesList.UnitsAttack.getId());
                buffer.putInt(bonuses.UnitsAttack);
                fieldCount++;
            }
            if (bonuses.UnitsDefense != 0) {
                buffer.putInt(M_CivilizationBonusesList.UnitsDefense.getId());
                buffer.putInt(bonuses.UnitsDefense);
                fieldCount++;
            }
            if (bonuses.MaxMorale != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaxMorale.getId());
                buffer.putFloat(bonuses.MaxMorale);
                fieldCount++;
            }
            if (bonuses.ArmyMovementSpeed != 0) {
                buffer.putInt(M_CivilizationBonusesList.ArmyMovementSpeed.getId());
                buffer.putFloat(bonuses.ArmyMovementSpeed);
                fieldCount++;
            }
            if (bonuses.SiegeEffectiveness != 0) {
                buffer.putInt(M_CivilizationBonusesList.SiegeEffectiveness.getId());
                buffer.putFloat(bonuses.SiegeEffectiveness);
                fieldCount++;
            }
            if (bonuses.ImproveRelationsModifier != 0) {
                buffer.putInt(M_CivilizationBonusesList.ImproveRelationsModifier.getId());
                buffer.putFloat(bonuses.ImproveRelationsModifier);
                fieldCount++;
            }
            if (bonuses.IncomeFromVassals != 0) {
                buffer.putInt(M_CivilizationBonusesList.IncomeFromVassals.getId());
                buffer.putFloat(bonuses.IncomeFromVassals);
                fieldCount++;
            }
            if (bonuses.LoanInterest != 0) {
                buffer.putInt(M_CivilizationBonusesList.LoanInterest.getId());
                buffer.putFloat(bonuses.LoanInterest);
                fieldCount++;
            }
            if (bonuses.AggressiveExpansion != 0) {
                buffer.putInt(M_CivilizationBonusesList.AggressiveExpansion.getId());
                buffer.putFloat(bonuses.AggressiveExpansion);
                fieldCount++;
            }
            // MaxNumOfAlliances is an int among float fields; deserializeBonuses must read it with
            // getInt to stay in step.
            if (bonuses.MaxNumOfAlliances != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaxNumOfAlliances.getId());
                buffer.putInt(bonuses.MaxNumOfAlliances);
                fieldCount++;
            }
            if (bonuses.RevolutionaryRisk != 0) {
                buffer.putInt(M_CivilizationBonusesList.RevolutionaryRisk.getId());
                buffer.putFloat(bonuses.RevolutionaryRisk);
                fieldCount++;
            }
            if (bonuses.CoreCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.CoreCost.getId());
                buffer.putFloat(bonuses.CoreCost);
                fieldCount++;
            }
            if (bonuses.ReligionCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.ReligionCost.getId());
                buffer.putFloat(bonuses.ReligionCost);
                fieldCount++;
            }
            if (bonuses.AdvisorCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.AdvisorCost.getId());
                buffer.putFloat(bonuses.AdvisorCost);
                fieldCount++;
            }
            if (bonuses.GeneralCost != 0) {
                buffer.putInt(M_CivilizationBonusesList.GeneralCost.getId());
                buffer.putFloat(bonuses.GeneralCost);
                fieldCount++;
            }
            // AdvisorMaxLevel, AdvisorPoolSize and MaxNumberOfLoans are int fields, each written
            // with putInt.
            if (bonuses.AdvisorMaxLevel != 0) {
                buffer.putInt(M_CivilizationBonusesList.AdvisorMaxLevel.getId());
                buffer.putInt(bonuses.AdvisorMaxLevel);
                fieldCount++;
            }
            if (bonuses.AdvisorPoolSize != 0) {
                buffer.putInt(M_CivilizationBonusesList.AdvisorPoolSize.getId());
                buffer.putInt(bonuses.AdvisorPoolSize);
                fieldCount++;
            }
            if (bonuses.MaxNumberOfLoans != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaxNumberOfLoans.getId());
                buffer.putInt(bonuses.MaxNumberOfLoans);
                fieldCount++;
            }
            if (bonuses.DiseaseDeathRate != 0) {
                buffer.putInt(M_CivilizationBonusesList.DiseaseDeathRate.getId());
                buffer.putFloat(bonuses.DiseaseDeathRate);
                fieldCount++;
            }
            if (bonuses.DiplomacyPoints != 0) {
                buffer.putInt(M_CivilizationBonusesList.DiplomacyPoints.getId());
                buffer.putFloat(bonuses.DiplomacyPoints);
                fieldCount++;
            }
            if (bonuses.Devastation != 0) {
                buffer.putInt(M_CivilizationBonusesList.Devastation.getId());
                buffer.putFloat(bonuses.Devastation);
                fieldCount++;
            }
            // The five MaximumLevelOf fields and BattleWidth that follow are all ints written with
            // putInt.
            if (bonuses.MaximumLevelOfCapitalCity != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaximumLevelOfCapitalCity.getId());
                buffer.putInt(bonuses.MaximumLevelOfCapitalCity);
                fieldCount++;
            }
            if (bonuses.MaximumLevelOfTheMilitaryAcademyForGenerals != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaximumLevelOfTheMilitaryAcademyForGenerals.getId());
                buffer.putInt(bonuses.MaximumLevelOfTheMilitaryAcademyForGenerals);
                fieldCount++;
            }
            if (bonuses.MaximumLevelOfTheMilitaryAcademy != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaximumLevelOfTheMilitaryAcademy.getId());
                buffer.putInt(bonuses.MaximumLevelOfTheMilitaryAcademy);
                fieldCount++;
            }
            if (bonuses.MaximumLevelOfTheSupremeCourt != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaximumLevelOfTheSupremeCourt.getId());
                buffer.putInt(bonuses.MaximumLevelOfTheSupremeCourt);
                fieldCount++;
            }
            if (bonuses.MaximumLevelOfNuclearReactor != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaximumLevelOfNuclearReactor.getId());
                buffer.putInt(bonuses.MaximumLevelOfNuclearReactor);
                fieldCount++;
            }
            if (bonuses.BattleWidth != 0) {
                buffer.putInt(M_CivilizationBonusesList.BattleWidth.getId());
                buffer.putInt(bonuses.BattleWidth);
                fieldCount++;
            }
            if (bonuses.Discipline != 0) {
                buffer.putInt(M_CivilizationBonusesList.Discipline.getId());
                buffer.putFloat(bonuses.Discipline);
                fieldCount++;
            }
            if (bonuses.ManpowerRecoveryFromADisbandedArmy != 0) {
                buffer.putInt(M_CivilizationBonusesList.ManpowerRecoveryFromADisbandedArmy.getId());
                buffer.putFloat(bonuses.ManpowerRecoveryFromADisbandedArmy);
                fieldCount++;
            }
            if (bonuses.MaximumAmountOfGold != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaximumAmountOfGold.getId());
                buffer.putFloat(bonuses.MaximumAmountOfGold);
                fieldCount++;
            }
            if (bonuses.MaximumAmountOfGold_Percentage != 0) {
                buffer.putInt(M_CivilizationBonusesList.MaximumAmountOfGold_Percentage.getId());
                buffer.putFloat(bonuses.MaximumAmountOfGold_Percentage);
                fieldCount++;
            }
            if (bonuses.Loot != 0) {
                buffer.putInt(M_CivilizationBonusesList.Loot.getId());
                buffer.putFloat(bonuses.Loot);
                fieldCount++;
            }
            // RegimentsLimit is written before AllCharactersLifeExpectancy, while the reader lists
            // their cases in the opposite order. That is harmless because the reader dispatches on
            // each pair's id, not on its position.
            if (bonuses.RegimentsLimit != 0) {
                buffer.putInt(M_CivilizationBonusesList.RegimentsLimit.getId());
                buffer.putInt(bonuses.RegimentsLimit);
                fieldCount++;
            }
            if (bonuses.AllCharactersLifeExpectancy != 0) {
                buffer.putInt(M_CivilizationBonusesList.AllCharactersLifeExpectancy.getId());
                buffer.putInt(bonuses.AllCharactersLifeExpectancy);
                fieldCount++;
            }
            if (bonuses.Inflation != 0) {
                buffer.putInt(M_CivilizationBonusesList.Inflation.getId());
                buffer.putFloat(bonuses.Inflation);
                fieldCount++;
            }
            // Corruption is the last field written. A field added after it also needs a matching
            // case in deserializeBonuses and must still fit within the capacity set above.
            if (bonuses.Corruption != 0) {
                buffer.putInt(M_CivilizationBonusesList.Corruption.getId());
                buffer.putFloat(bonuses.Corruption);
                fieldCount++;
            }


            // Sets the limit to the end of the last pair, so users of the buffer see only the
            // written bytes and not all 672. With no non-zero fields the limit is 4, covering just
            // the count.
            buffer.limit(buffer.position());
            // Moves back to offset 0 so that the relative putInt below overwrites the placeholder
            // with the final count.
            buffer.position(0);
            buffer.putInt(fieldCount); // Number of serialized fields
            // putInt left the position at 4, so it is reset again. Otherwise a reader starting
            // with getInt would skip the count and take the first id as the count.
            buffer.position(0);
            return buffer;
        } catch(Exception ex) {
            // Reached on a null argument or on overflowing the capacity. The partly written buffer
            // is discarded here.
            CFG.exceptionStack(ex);
            // Callers get null rather than a partial record and must handle that case themselves.
            return null;
        }
    }

    /**
     * Reads from the buffer's current position with relative gets, expects the layout
     * serializeBonuses produces, and advances the position past the record. There is no try/catch
     * here, so a truncated buffer raises BufferUnderflowException to the caller. Only fields whose
     * ids appear in the record are assigned.
     */
    public static CivilizationBonuses deserializeBonuses(ByteBuffer buffer) {
        // A new object is filled, so fields absent from the record keep the constructor's values.
        // A field skipped for being zero comes back as zero only if the constructor starts it at
        // zero.
        CivilizationBonuses bonuses = new CivilizationBonuses();
        // The count bounds the loop. A count of 0 returns the freshly constructed object without
        // reading anything more.
        int fieldCount = buffer.getInt();
        // serializeBonuses tests each field once, so it never writes an id twice. If a record did
        // hold a duplicate id, the later value would overwrite the earlier one.
        for (int i = 0; i < fieldCount; i++) {
            // No length is stored per pair, so the size of the value is known only from the
            // matching case below. A case that read the wrong number of bytes would misalign every
            // later pair.
            int fieldId = buffer.getInt();
            // fromId turns the stored number back into the enum constant whose getId produced it
            // in serializeBonuses.
            M_CivilizationBonusesList field = M_CivilizationBonusesList.fromId(fieldId);
            // Every case reads exactly one four-byte value, using getInt or getFloat to mirror the
            // putInt or putFloat the serializer used for the same field.
            switch (field) {
                // TempTurnID was written with putInt, so it is read back with getInt.
                case TempTurnID:
                    bonuses.TempTurnID = buffer.getInt();
                    break;
                case MonthlyIncome:
                    bonuses.MonthlyIncome = buffer.getFloat();
                    break;
                case TaxEfficiency:
                    bonuses.TaxEfficiency = buffer.getFloat();
                    break;
                case ProvinceMaintenance:
                    bonuses.ProvinceMaintenance = buffer.getFloat();
                    break;
                case BuildingsMaintenanceCost:
                    bonuses.BuildingsMaintenanceCost = buffer.getFloat();
                    break;
                case GrowthRate:
                    bonuses.GrowthRate = buffer.getFloat();
                    break;
                case MaintenanceCost:
                    bonuses.MaintenanceCost = buffer.getFloat();
                    break;
                case ProductionEfficiency:
                    bonuses.ProductionEfficiency = buffer.getFloat();
                    break;
                case IncomeProduction:
                    bonuses.IncomeProduction = buffer.getFloat();
                    break;
                case IncomeTaxation:
                    bonuses.IncomeTaxation = buffer.getFloat();
                    break;
                case IncomeEconomy:
                    bonuses.IncomeEconomy = buffer.getFloat();
                    break;
                case MonthlyLegacy:
                    bonuses.MonthlyLegacy = buffer.getFloat();
                    break;
                case MonthlyLegacy_Percentage:
                    bonuses.MonthlyLegacy_Percentage = buffer.getFloat();
                    break;
                case MaxManpower:
                    bonuses.MaxManpower = buffer.getFloat();
                    break;
                case MaxManpower_Percentage:
                    bonuses.MaxManpower_Percentage = buffer.getFloat();
                    break;
                case ManpowerRecoverySpeed:
                    bonuses.ManpowerRecoverySpeed = buffer.getFloat();
                    break;
                case ReinforcementSpeed:
                    bonuses.ReinforcementSpeed = buffer.getFloat();
                    break;
                case ArmyMoraleRecovery:
                    bonuses.ArmyMoraleRecovery = buffer.getFloat();
                    break;
                case WarScoreCost:
                    bonuses.WarScoreCost = buffer.getFloat();
                    break;
                case ArmyMaintenance:
                    bonuses.ArmyMaintenance = buffer.getFloat();
                    break;
                case RecruitmentTime:
                    bonuses.RecruitmentTime = buffer.getFloat();
                    break;
                case RecruitArmyCost:
                    bonuses.RecruitArmyCost = buffer.getFloat();
                    break;
                case RecruitArmyFirstLineCost:
                    bonuses.RecruitArmyFirstLineCost = buffer.getFloat();
                    break;
                case RecruitArmySecondLineCost:
                    bonuses.RecruitArmySecondLineCost = buffer.getFloat();
                    break;
                case Research:
                    bonuses.Research = buffer.getFloat();
                    break;
                case ResearchPoints:
                    bonuses.ResearchPoints = buffer.getFloat();
                    break;
                case TechnologyCost:
                    bonuses.TechnologyCost = buffer.getFloat();
                    break;
                case ConstructionCost:
                    bonuses.ConstructionCost = buffer.getFloat();
                    break;
                case AdministrationBuildingsCost:
                    bonuses.AdministrationBuildingsCost = buffer.getFloat();
                    break;
                case MilitaryBuildingsCost:
                    bonuses.MilitaryBuildingsCost = buffer.getFloat();
                    break;
                case EconomyBuildingsCost:
                    bonuses.EconomyBuildingsCost = buffer.getFloat();
                    break;
                case WonderConstructionCost:
                    bonuses.WonderConstructionCost = buffer.getFloat();
                    break;
                case ConstructionTime:
                    bonuses.ConstructionTime = buffer.getFloat();
                    break;
                case BuildingSlot:
                    // BuildingSlot and MaxInfrastructure below were written as ints and are read
                    // with getInt.
                    bonuses.BuildingSlot = buffer.getInt();
                    break;
                case MaxInfrastructure:
                    bonuses.MaxInfrastructure = buffer.getInt();
                    break;
                case InvestInEconomyCost:
                    bonuses.InvestInEconomyCost = buffer.getFloat();
                    break;
                case IncreaseManpowerCost:
                    bonuses.IncreaseManpowerCost = buffer.getFloat();
                    break;
                case IncreaseTaxEfficiencyCost:
                    bonuses.IncreaseTaxEfficiencyCost = buffer.getFloat();
                    break;
                case DevelopInfrastructureCost:
                    bonuses.DevelopInfrastructureCost = buffer.getFloat();
                    break;
                case IncreaseGrowthRateCost:
                    bonuses.IncreaseGrowthRateCost = buffer.getFloat();
                    break;
                // The four attack and defense cases read ints, matching the putInt calls that
                // wrote them.
                case GeneralAttack:
                    bonuses.GeneralAttack = buffer.getInt();
                    break;
                case GeneralDefense:
                    bonuses.GeneralDefense = buffer.getInt();
                    break;
                case UnitsAttack:
                    bonuses.UnitsAttack = buffer.getInt();
                    break;
                case UnitsDefense:
                    bonuses.UnitsDefense = buffer.getInt();
                    break;
                case MaxMorale:
                    bonuses.MaxMorale = buffer.getFloat();
                    break;
                case ArmyMovementSpeed:
                    bonuses.ArmyMovementSpeed = buffer.getFloat();
                    break;
                case SiegeEffectiveness:
                    bonuses.SiegeEffectiveness = buffer.getFloat();
                    break;
                case ImproveRelationsModifier:
                    bonuses.ImproveRelationsModifier = buffer.getFloat();
                    break;
                case IncomeFromVassals:
                    bonuses.IncomeFromVassals = buffer.getFloat();
                    break;
                case LoanInterest:
                    bonuses.LoanInterest = buffer.getFloat();
                    break;
                case AggressiveExpansion:
                    bonuses.AggressiveExpansion = buffer.getFloat();
                    break;
                // MaxNumOfAlliances reads an int among float cases, as its writer used putInt.
                case MaxNumOfAlliances:
                    bonuses.MaxNumOfAlliances = buffer.getInt();
                    break;
                case RevolutionaryRisk:
                    bonuses.RevolutionaryRisk = buffer.getFloat();
                    break;
                case CoreCost:
                    bonuses.CoreCost = buffer.getFloat();
                    break;
                case ReligionCost:
                    bonuses.ReligionCost = buffer.getFloat();
                    break;
                case AdvisorCost:
                    bonuses.AdvisorCost = buffer.getFloat();
                    break;
                case GeneralCost:
                    bonuses.GeneralCost = buffer.getFloat();
                    break;
                // The three advisor and loan cases here read ints, matching their putInt writes.
                case AdvisorMaxLevel:
                    bonuses.AdvisorMaxLevel = buffer.getInt();
                    break;
                case AdvisorPoolSize:
                    bonuses.AdvisorPoolSize = buffer.getInt();
                    break;
                case MaxNumberOfLoans:
                    bonuses.MaxNumberOfLoans = buffer.getInt();
                    break;
                case DiseaseDeathRate:
                    bonuses.DiseaseDeathRate = buffer.getFloat();
                    break;
                case DiplomacyPoints:
                    bonuses.DiplomacyPoints = buffer.getFloat();
                    break;
                case Devastation:
                    bonuses.Devastation = buffer.getFloat();
                    break;
                // The MaximumLevelOf cases and BattleWidth read ints, in line with how
                // serializeBonuses wrote them.
                case MaximumLevelOfCapitalCity:
                    bonuses.MaximumLevelOfCapitalCity = buffer.getInt();
                    break;
                case MaximumLevelOfTheMilitaryAcademyForGenerals:
                    bonuses.MaximumLevelOfTheMilitaryAcademyForGenerals = buffer.getInt();
                    break;
                case MaximumLevelOfTheMilitaryAcademy:
                    bonuses.MaximumLevelOfTheMilitaryAcademy = buffer.getInt();
                    break;
                case MaximumLevelOfTheSupremeCourt:
                    bonuses.MaximumLevelOfTheSupremeCourt = buffer.getInt();
                    break;
                case MaximumLevelOfNuclearReactor:
                    bonuses.MaximumLevelOfNuclearReactor = buffer.getInt();
                    break;
                case BattleWidth:
                    bonuses.BattleWidth = buffer.getInt();
                    break;
                case Discipline:
                    bonuses.Discipline = buffer.getFloat();
                    break;
                case ManpowerRecoveryFromADisbandedArmy:
                    bonuses.ManpowerRecoveryFromADisbandedArmy = buffer.getFloat();
                    break;
                case MaximumAmountOfGold:
                    bonuses.MaximumAmountOfGold = buffer.getFloat();
                    break;
                case MaximumAmountOfGold_Percentage:
                    bonuses.MaximumAmountOfGold_Percentage = buffer.getFloat();
                    break;
                case Loot:
                    bonuses.Loot = buffer.getFloat();
                    break;
                // These two cases appear in the reverse of the writing order. Order inside the
                // switch does not matter because each pair is matched by its id.
                case AllCharactersLifeExpectancy:
                    bonuses.AllCharactersLifeExpectancy = buffer.getInt();
                    break;
                case RegimentsLimit:
                    bonuses.RegimentsLimit = buffer.getInt();
                    break;
                case Inflation:
                    bonuses.Inflation = buffer.getFloat();
                    break;
                // Corruption is the last case. A field added to the serializer needs its own case
                // here that reads the same type.
                case Corruption:
                    bonuses.Corruption = buffer.getFloat();
                    break;
            }
        }
        // Returned once fieldCount pairs have been consumed. The buffer's position is then just
        // after the last pair, which for a buffer from serializeBonuses equals its limit.
        return bonuses;
    }

}
