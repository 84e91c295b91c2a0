/*
 * Gives each advisor bonus a fixed numeric id, so M_AdvisorRecruit can tag the non-zero values it
 * sends and turn them back into fields on receipt.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

/**
 * Ids are stored explicitly rather than taken from ordinal(), so the wire value of a constant
 * stays the same if constants are reordered.
 */
public enum M_Advisor_List {
    TaxEfficiency(0),
    ProvinceMaintenance(1),
    GrowthRate(2),
    ProductionEfficiency(3),
    IncomeProduction(4),
    MonthlyLegacy(5),
    MaxManpower(6),
    ArmyMaintenance(7),
    RecruitmentTime(8),
    RecruitArmyCost(9),
    Research(10),
    ConstructionCost(11),
    AdministrationBuildingsCost(12),
    MilitaryBuildingsCost(13),
    EconomyBuildingsCost(14),
    ConstructionTime(15),
    InvestInEconomyCost(16),
    IncreaseManpowerCost(17),
    IncreaseTaxEfficiencyCost(18),
    IncreaseGrowthRateCost(19),
    DevelopInfrastructureCost(20),
    GeneralAttack(21),
    GeneralDefense(22),
    UnitsAttack(23),
    UnitsDefense(24),
    MaxMorale(25),
    ArmyMovementSpeed(26),
    SiegeEffectiveness(27),
    ImproveRelationsModifier(28),
    LoanInterest(29),
    CoreCost(30),
    ReligionCost(31),
    RegimentsLimit(32);

    private final int id;

    M_Advisor_List(int id) { this.id = id; }

    public int getId() { return id; }

    /**
     * Scans all 33 constants in declaration order, and returns null when no constant carries the
     * id.
     */
    public static M_Advisor_List fromId(int id) {
        for (M_Advisor_List field : values()) {
            if (field.getId() == id) return field;
        }
        return null;
    }
}
