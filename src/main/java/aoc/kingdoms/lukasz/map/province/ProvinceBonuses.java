package aoc.kingdoms.lukasz.map.province;

/**
 * What the province's buildings and wonder give it, summed. Costs and times are shares (-0.1 =
 * 10% less), tax efficiency and growth rate are points, maintenance and income gold a month.
 */
public class ProvinceBonuses {
	public float Economy, LocalTaxEfficiency, MonthlyIncome, MaintenanceCost, ProvinceMaintenance;
	public float InvestInEconomyCost, IncreaseTaxEfficiencyCost, IncreaseManpowerCost, IncreaseGrowthRateCost, DevelopInfrastructureCost;
	public float ConstructionCost, ConstructionTimeBonus, LocalGrowthRate;
	public int MaxInfrastructure, BuildingSlots;
	/** Read by the armies, research and legacy of the civilization. */
	public float MaximumManpower, LocalManpower, RecruitArmyCostInProvince, DefenseBonus, FortLevel, FortDefense, ArmyMovementSpeed;
	public float DiseaseDeathRate, CasualtiesNuclearAttacks, ResearchPoints, IncomeProduction, ProductionEfficiency, MonthlyLegacy;
}
