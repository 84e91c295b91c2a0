package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceBonuses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * The wonders of the active map, from map/<map>/wonders/Wonders.json; each can be built in one
 * province. The province takes its local bonuses when it is built; the civilization-wide ones
 * wait for the civilization's bonuses.
 */
public class WondersManager {

	/** A wonder; its bonuses are 0 unless given. */
	public static class Wonder {
		public String Name;
		/**
		 * ProvinceID -1, the default, leaves the wonder without a province.
		 */
		public int ImageID, ProvinceID = -1;
		public float CostGold, MaintenanceCost;
		public int ConstructionTime;
		// local bonuses, for the province
		public float Economy, LocalTaxEfficiency, MonthlyIncome, ProvinceMaintenance, GrowthRate, MaxManpower, ProductionEfficiency, ResearchPoints,
				MonthlyLegacy, ConstructionCost, ConstructionTimeBonus, InvestInEconomyCost, IncreaseTaxEfficiencyCost, IncreaseGrowthRateCost,
				DevelopInfrastructureCost, IncreaseManpowerCost, DefenseBonus, FortLevel, FortDefense, DiseaseDeathRate;
		public int MaxInfrastructure, BuildingSlot;
		// civilization bonuses
		public float TaxEfficiency, BuildingsMaintenanceCost, Research, TechnologyCost, ArmyMaintenance, ManpowerRecoverySpeed, RecruitmentTime,
				RecruitArmyCost, RecruitArmyFirstLineCost, RecruitArmySecondLineCost, AdministrationBuildingsCost, EconomyBuildingsCost,
				MilitaryBuildingsCost, MaxMorale, ArmyMovementSpeed, SiegeEffectiveness, ImproveRelationsModifier, IncomeFromVassals, LoanInterest,
				MaxNumberOfLoans, DiplomacyPoints, AggressiveExpansion, RevolutionaryRisk, CoreCost, MaximumAmountOfGold, Discipline,
				RegimentsLimit, BattleWidth, ManpowerRecoveryFromADisbandedArmy, Legacy;
		public int AdvisorMaxLevel, AdvisorPoolSize, GeneralAttack, GeneralDefense, UnitsAttack, UnitsDefense, AllCharactersLifeExpectancy;
	}

	public static List<Wonder> wonders = new ArrayList<Wonder>();

	/** Loads the active map's wonders and gives each its province; needs the map's provinces. */
	@SuppressWarnings("unchecked")
	public static void loadWonders() {
		// The active map path is joined straight to "wonders/", so it must end with a separator.
		wonders = new Json().fromJson(ArrayList.class, Wonder.class, Gdx.files.internal("map/" + Game.map.getFile_ActiveMap_Path() + "wonders/Wonders.json"));
		for (int i = 0; i < wonders.size(); ++i) {
			// IDs outside the map's provinces are skipped without an error. If two wonders name
			// one province, the province keeps the later index.
			if (wonders.get(i).ProvinceID >= 0 && wonders.get(i).ProvinceID < Game.getProvincesSize()) {
				// The province keeps the wonder's index in this list, so the list order must not
				// change after loading.
				Game.getProvince(wonders.get(i).ProvinceID).wonderID = i;
			}
		}
	}

	/** The wonder's gold, less the province's construction bonus and its infrastructure's, and the owner's wonder construction cost. */
	public static float getWonderConstructionCost(int iProvinceID, int iWonderID) {
		Province province = Game.getProvince(iProvinceID);
		// For example, CostGold 1000, ConstructionCost -0.1, infrastructure 2 at -0.05 a level and
		// owner WonderConstructionCost -20 give 1000 * (1 - 0.1 - 0.1 - 0.2) = 600. The share
		// never goes below 0, so the cost is never negative.
		return wonders.get(iWonderID).CostGold * Math.max(0f, 1f + province.provBonuses.ConstructionCost
				+ province.getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_WONDER_CONSTRUCTION_COST_PER_LVL
				+ province.getOwnerBonuses().WonderConstructionCost / 100f);
	}

	/** Adds the wonder's local bonuses, its upkeep included, to the province's. */
	public static void addBonuses(ProvinceBonuses bonuses, int iWonderID) {
		Wonder wonder = wonders.get(iWonderID);
		// This only adds, so calling it twice for one wonder counts the wonder twice. The
		// civilization-wide fields are not added here.
		bonuses.MaintenanceCost += wonder.MaintenanceCost;
		bonuses.Economy += wonder.Economy;
		bonuses.LocalTaxEfficiency += wonder.LocalTaxEfficiency;
		bonuses.MonthlyIncome += wonder.MonthlyIncome;
		bonuses.ProvinceMaintenance += wonder.ProvinceMaintenance;
		// Some names differ between the two classes: GrowthRate goes to LocalGrowthRate,
		// MaxManpower to MaximumManpower, and BuildingSlot to BuildingSlots.
		bonuses.LocalGrowthRate += wonder.GrowthRate;
		bonuses.MaximumManpower += wonder.MaxManpower;
		bonuses.ProductionEfficiency += wonder.ProductionEfficiency;
		bonuses.ResearchPoints += wonder.ResearchPoints;
		bonuses.MonthlyLegacy += wonder.MonthlyLegacy;
		bonuses.ConstructionCost += wonder.ConstructionCost;
		bonuses.ConstructionTimeBonus += wonder.ConstructionTimeBonus;
		bonuses.InvestInEconomyCost += wonder.InvestInEconomyCost;
		bonuses.IncreaseTaxEfficiencyCost += wonder.IncreaseTaxEfficiencyCost;
		bonuses.IncreaseGrowthRateCost += wonder.IncreaseGrowthRateCost;
		bonuses.DevelopInfrastructureCost += wonder.DevelopInfrastructureCost;
		bonuses.IncreaseManpowerCost += wonder.IncreaseManpowerCost;
		bonuses.DefenseBonus += wonder.DefenseBonus;
		bonuses.FortLevel += wonder.FortLevel;
		bonuses.FortDefense += wonder.FortDefense;
		bonuses.DiseaseDeathRate += wonder.DiseaseDeathRate;
		bonuses.MaxInfrastructure += wonder.MaxInfrastructure;
		bonuses.BuildingSlots += wonder.BuildingSlot;
	}
}
