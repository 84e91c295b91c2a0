package aoc.kingdoms.lukasz.map.province;

/**
 * What the province's buildings and wonder give it, summed. Costs and times are shares (-0.1 =
 * 10% less), tax efficiency and growth rate are points, maintenance and income gold a month.
 */
public class ProvinceBonuses {
	/**
	 * All fields start at 0, so a province with no building or wonder adds nothing.
	 */
	public float Economy, LocalTaxEfficiency, MonthlyIncome, MaintenanceCost, ProvinceMaintenance;
	public float InvestInEconomyCost, IncreaseTaxEfficiencyCost, IncreaseManpowerCost, IncreaseGrowthRateCost, DevelopInfrastructureCost;
	public float ConstructionCost, ConstructionTimeBonus, LocalGrowthRate;
	/**
	 * These two are whole counts, not shares.
	 */
	public int MaxInfrastructure, BuildingSlots;
	/**
	 * Manpower (MaximumManpower added, LocalManpower a share of it), recruitment cost (in percent),
	 * defense in battles and sieges, army movement (a tenth a point), the owner's research, legacy
	 * and production. DiseaseDeathRate and CasualtiesNuclearAttacks have no rule in the game.
	 */
	public float MaximumManpower, LocalManpower, RecruitArmyCostInProvince, DefenseBonus, FortLevel, FortDefense, ArmyMovementSpeed;
	public float DiseaseDeathRate, CasualtiesNuclearAttacks, ResearchPoints, IncomeProduction, ProductionEfficiency, MonthlyLegacy;
}
