package aoc.kingdoms.lukasz.map.civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bonuses to a civilization's values. Each source (ruler, advisors, technologies, legacies,
 * advantages, government, laws, battle tactics, capital buildings, temporary bonuses) holds its own
 * and Civilization.civBonuses holds their sum. Costs, Research, TaxEfficiency (points of tax
 * efficiency) and the like are in percent (10 = +10%); the bonuses of FRACTIONS are fractions
 * (0.1 = +10%), shown in percent as the others (getValueText).
 * A temporary bonus expires on turn TempTurnID.
 */
public class CivilizationBonuses {
	public int TempTurnID;

	public float MonthlyIncome, TaxEfficiency, ProvinceMaintenance, BuildingsMaintenanceCost, GrowthRate, MaintenanceCost,
			ProductionEfficiency, IncomeProduction, IncomeTaxation, IncomeEconomy, MonthlyLegacy, MonthlyLegacy_Percentage,
			MaxManpower, MaxManpower_Percentage, ManpowerRecoverySpeed, ReinforcementSpeed, ArmyMoraleRecovery, WarScoreCost,
			ArmyMaintenance, RecruitmentTime, RecruitArmyCost, RecruitArmyFirstLineCost, RecruitArmySecondLineCost, Research,
			ResearchPoints, TechnologyCost, ConstructionCost, AdministrationBuildingsCost, MilitaryBuildingsCost,
			EconomyBuildingsCost, WonderConstructionCost, ConstructionTime;
	public int BuildingSlot, MaxInfrastructure;
	public float InvestInEconomyCost, IncreaseManpowerCost, IncreaseTaxEfficiencyCost, DevelopInfrastructureCost,
			IncreaseGrowthRateCost;
	public int GeneralAttack, GeneralDefense, UnitsAttack, UnitsDefense;
	public float MaxMorale, ArmyMovementSpeed, SiegeEffectiveness, ImproveRelationsModifier, IncomeFromVassals, LoanInterest,
			AggressiveExpansion;
	public int MaxNumOfAlliances;
	public float RevolutionaryRisk, CoreCost, ReligionCost, AdvisorCost, GeneralCost;
	public int AdvisorMaxLevel, AdvisorPoolSize, MaxNumberOfLoans;
	public float DiseaseDeathRate, DiplomacyPoints, Devastation;
	public int MaximumLevelOfCapitalCity, MaximumLevelOfTheMilitaryAcademyForGenerals, MaximumLevelOfTheMilitaryAcademy,
			MaximumLevelOfTheSupremeCourt, MaximumLevelOfNuclearReactor, BattleWidth;
	public float Discipline, ManpowerRecoveryFromADisbandedArmy, MaximumAmountOfGold, MaximumAmountOfGold_Percentage, Loot;
	public int AllCharactersLifeExpectancy, RegimentsLimit;
	public float Inflation, Corruption;

	/**
	 * These names must match the field names exactly. A name that matches no field is shown
	 * unscaled.
	 */
	private static final Set<String> FRACTIONS = Set.of("MaxMorale", "IncomeTaxation", "ManpowerRecoverySpeed", "DiplomacyPoints",
			"BuildingsMaintenanceCost", "WarScoreCost", "IncomeEconomy", "Discipline", "ArmyMoraleRecovery", "ReinforcementSpeed",
			"MonthlyLegacy_Percentage", "MaxManpower_Percentage", "MaximumAmountOfGold_Percentage", "EconomyBuildingsCost",
			"MilitaryBuildingsCost", "AdministrationBuildingsCost", "SiegeEffectiveness");

	/** The bonus fields by name; TempTurnID is no bonus. */
	private static final Map<String, Field> FIELDS = new HashMap<String, Field>();

	static {
		// Class.getFields returns only public fields, so a bonus field must be public to be added,
		// copied, listed or shown.
		for (Field field : CivilizationBonuses.class.getFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("TempTurnID")) {
				FIELDS.put(field.getName(), field);
			}
		}
	}

	/**
	 * Adds iMod times each number of the source whose field name is a bonus here: 1 adds it, -1
	 * takes it away, and the source may be any object with bonus fields (CivilizationBonuses,
	 * Advisor). An int bonus takes the value rounded.
	 */
	public void add(Object source, int iMod) {
		if (source == null || iMod == 0) {
			return;
		}
		try {
			for (Field from : source.getClass().getFields()) {
				Field to = FIELDS.get(from.getName());
				// Only float and int fields of the source count. A source field with a bonus name
				// but another type is skipped.
				if (to == null || Modifier.isStatic(from.getModifiers()) || !(from.getType() == float.class || from.getType() == int.class)) {
					continue;
				}
				// getFloat widens an int source field, so an int or a float source works.
				float fValue = from.getFloat(source) * iMod;
				if (to.getType() == int.class) {
					// Rounding is not symmetric. Adding 2.5 to an int bonus adds Math.round(2.5) =
					// 3, but taking 2.5 away adds Math.round(-2.5) = -2, which leaves +1.
					to.setInt(this, to.getInt(this) + Math.round(fValue));
				} else {
					to.setFloat(this, to.getFloat(this) + fValue);
				}
			}
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	/** A copy of the bonuses, TempTurnID included. */
	public CivilizationBonuses copy() {
		CivilizationBonuses bonuses = new CivilizationBonuses();
		// TempTurnID is not in FIELDS, so add skips it and it is copied on its own.
		bonuses.add(this, 1);
		bonuses.TempTurnID = TempTurnID;
		return bonuses;
	}

	/** The names of the bonuses that are not zero, each a key of the language bundle. */
	public List<String> getNonZero() {
		List<String> lNames = new ArrayList<String>();
		try {
			for (Field field : CivilizationBonuses.class.getFields()) {
				// getFloat widens the int bonuses, so they are tested for zero as well. The order
				// follows Class.getFields, which guarantees none.
				if (FIELDS.containsKey(field.getName()) && field.getFloat(this) != 0) {
					lNames.add(field.getName());
				}
			}
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
		return lNames;
	}

	public float getValue(String sName) {
		try {
			// An unknown name gets null from FIELDS. The resulting exception is logged and 0 is
			// returned.
			return FIELDS.get(sName).getFloat(this);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
			return 0f;
		}
	}

	/** The bonus as shown, signed and in percent where it is one (a fraction times 100). */
	public String getValueText(String sName) {
		// MaxMorale 0.15 shows "+15" and Research 10 shows "+10". A negative value keeps its own
		// minus sign, and zero gets no sign.
		float fValue = getValue(sName) * (FRACTIONS.contains(sName) ? 100f : 1f);
		return (fValue > 0 ? "+" : "") + CFG.getPrecision2(fValue, 100);
	}

	/** The bonuses that are not zero, as "Name: +value, ...", or "" when there are none. */
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (String sName : getNonZero()) {
			// Each non-zero bonus name is looked up in Game.lang, so it needs a language key
			// spelled the same.
			text.append(text.length() > 0 ? ", " : "").append(Game.lang.get(sName)).append(": ").append(getValueText(sName));
		}
		return text.toString();
	}
}
