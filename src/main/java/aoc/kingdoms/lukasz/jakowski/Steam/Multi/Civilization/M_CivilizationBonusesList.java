/*
 * Gives each civilization bonus field a fixed integer id for the wire, and fromId maps a received
 * id back to its constant. The ids are written out explicitly and run from 0 to 77 in declaration
 * order, so they currently equal the ordinals. Senders and readers should still use getId and
 * fromId, not ordinal, so that the wire ids stay tied to the numbers written here rather than to
 * the order of declaration.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

/** The wire ids of the CivilizationBonuses fields (M_CivilizationBonuses). */
public enum M_CivilizationBonusesList {
    /**
     * Each id must be unique: fromId returns the first constant whose id matches, so a duplicate
     * would hide the later constant.
     */
    TempTurnID(0),
    MonthlyIncome(1),
    TaxEfficiency(2),
    ProvinceMaintenance(3),
    BuildingsMaintenanceCost(4),
    GrowthRate(5),
    MaintenanceCost(6),
    ProductionEfficiency(7),
    IncomeProduction(8),
    IncomeTaxation(9),
    IncomeEconomy(10),
    MonthlyLegacy(11),
    MonthlyLegacy_Percentage(12),
    MaxManpower(13),
    MaxManpower_Percentage(14),
    ManpowerRecoverySpeed(15),
    ReinforcementSpeed(16),
    ArmyMoraleRecovery(17),
    WarScoreCost(18),
    ArmyMaintenance(19),
    RecruitmentTime(20),
    RecruitArmyCost(21),
    RecruitArmyFirstLineCost(22),
    RecruitArmySecondLineCost(23),
    Research(24),
    ResearchPoints(25),
    TechnologyCost(26),
    ConstructionCost(27),
    AdministrationBuildingsCost(28),
    MilitaryBuildingsCost(29),
    EconomyBuildingsCost(30),
    WonderConstructionCost(31),
    ConstructionTime(32),
    BuildingSlot(33),
    MaxInfrastructure(34),
    InvestInEconomyCost(35),
    IncreaseManpowerCost(36),
    IncreaseTaxEfficiencyCost(37),
    DevelopInfrastructureCost(38),
    IncreaseGrowthRateCost(39),
    GeneralAttack(40),
    GeneralDefense(41),
    UnitsAttack(42),
    UnitsDefense(43),
    MaxMorale(44),
    ArmyMovementSpeed(45),
    SiegeEffectiveness(46),
    ImproveRelationsModifier(47),
    IncomeFromVassals(48),
    LoanInterest(49),
    AggressiveExpansion(50),
    MaxNumOfAlliances(51),
    RevolutionaryRisk(52),
    CoreCost(53),
    ReligionCost(54),
    AdvisorCost(55),
    GeneralCost(56),
    AdvisorMaxLevel(57),
    AdvisorPoolSize(58),
    MaxNumberOfLoans(59),
    DiseaseDeathRate(60),
    DiplomacyPoints(61),
    Devastation(62),
    MaximumLevelOfCapitalCity(63),
    MaximumLevelOfTheMilitaryAcademyForGenerals(64),
    MaximumLevelOfTheMilitaryAcademy(65),
    MaximumLevelOfTheSupremeCourt(66),
    MaximumLevelOfNuclearReactor(67),
    BattleWidth(68),
    Discipline(69),
    ManpowerRecoveryFromADisbandedArmy(70),
    MaximumAmountOfGold(71),
    MaximumAmountOfGold_Percentage(72),
    Loot(73),
    RegimentsLimit(74),
    AllCharactersLifeExpectancy(75),
    Inflation(76),
    Corruption(77);

    /**
     * This is the number written in the constant's declaration, independent of its position in the
     * list.
     */
    private final int id;

    M_CivilizationBonusesList(int id) { this.id = id; }

    public int getId() { return id; }

    /**
     * A linear scan over all 78 constants. An id with no constant, such as 78 or -1, returns null,
     * so the caller must check for null before using the result.
     */
    public static M_CivilizationBonusesList fromId(int id) {
        for (M_CivilizationBonusesList field : values()) {
            if (field.getId() == id) return field;
        }
        return null;
    }
}
