package aoc.kingdoms.lukasz.map.advisors;

/**
 * An advisor of a civilization's court, or an empty seat when sName is null. Its bonus fields are
 * named as in CivilizationBonuses and summed into the civilization's while it serves; they grow
 * with iLevel.
 */
public class Advisor {
	/**
	 * A new Advisor() has a null name and every bonus at 0, which is an empty seat.
	 */
	public String sName = null;
	public int iYearOfBirth, iMonthOfBirth = 1, iDayOfBirth = 1;
	public String sIMG = "";
	public int imageID = 0;
	public int iLevel = 0;

	public float TaxEfficiency, ProvinceMaintenance, GrowthRate, ProductionEfficiency, IncomeProduction, MonthlyLegacy,
			MaxManpower, ArmyMaintenance, RecruitmentTime, RecruitArmyCost, Research, ConstructionCost,
			AdministrationBuildingsCost, MilitaryBuildingsCost, EconomyBuildingsCost, ConstructionTime, InvestInEconomyCost,
			IncreaseManpowerCost, IncreaseTaxEfficiencyCost, IncreaseGrowthRateCost, DevelopInfrastructureCost, GeneralAttack,
			GeneralDefense, UnitsAttack, UnitsDefense, MaxMorale, ArmyMovementSpeed, SiegeEffectiveness,
			ImproveRelationsModifier, LoanInterest, CoreCost, ReligionCost;
	/**
	 * This is the only int bonus. Promotion scales float fields only, so it does not grow with the
	 * level.
	 */
	public int RegimentsLimit;
}
