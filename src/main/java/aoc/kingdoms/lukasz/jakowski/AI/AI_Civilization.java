package aoc.kingdoms.lukasz.jakowski.AI;

import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_Army_Composition;
import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_CreateNewArmy;
import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_CreateNewArmy_Task;
import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_Values;
import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_ValuesBuild;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_GeneralAssign;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.GeneralManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An AI civilization's month, by the values of GameValues.ai, aiBuild, aiConvert and aiCores: it
 * gives its armies generals, sets its budget, unlocks legacies, develops its best province (builds or invests), converts a province
 * to its religion and makes one its core where their score reaches the minimum, and creates a new
 * army while it may keep more regiments.
 *
 * A province's score is its population, grown by its growth rate times the per-growth-rate
 * weight, and its economy (SCORE_BASE a point times the per-economy weight), less the penalty for
 * each province between it and the capital. Building and investing also weigh its tax efficiency,
 * manpower and infrastructure, its continent, and lose for a province that is no core or of
 * another religion.
 */
public class AI_Civilization {

	public static void updateMonth(int iCivID) {
		try {
			recruitGenerals(iCivID);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
		try {
			budget(iCivID);
			unlockLegacies(iCivID);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
		try {
			develop(iCivID);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
		try {
			convertAndCore(iCivID);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
		try {
			createNewArmy(iCivID);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	/**
	 * Taxation goes down a level while the capital's revolutionary risk is over
	 * BUDGET_DECREASE_TAXATION_IF_UNREST_IN_CAPITAL_OVER; else up a level while it is below either
	 * BUDGET_INCREASE_TAXATION_IF_* (the game has no stability: the capital's risk stands for it),
	 * or by BUDGET_INCREASE_TAXATION_CHANCE. The military budget is cut a level by its chance. Each
	 * waits its minimum turns and a random part of its range since the last change of its kind.
	 */
	private static void budget(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		AI_Values ai = GameValues.ai;
		float fRisk = Game.getProvince(civ.getCapitalProvinceID()).getRevulutionaryRisk();
		int iTurns = Game_Calendar.TURN_ID - civ.iAITaxationTurnID;
		if (fRisk > ai.BUDGET_DECREASE_TAXATION_IF_UNREST_IN_CAPITAL_OVER) {
			if (civ.iTaxationLevel > 0 && iTurns >= ai.BUDGET_DECREASE_TAXATION_TURNS_MIN + Game.oR.nextInt(ai.BUDGET_DECREASE_TAXATION_TURNS_RANDOM + 1)) {
				civ.updateTaxationLevel(civ.iTaxationLevel - 1, false);
				civ.iAITaxationTurnID = Game_Calendar.TURN_ID;
			}
		} else if (civ.iTaxationLevel < GameValues.civilization.TAXATION_INCOME.length - 1
				&& iTurns >= ai.BUDGET_INCREASE_TAXATION_TURNS_MIN + Game.oR.nextInt(ai.BUDGET_INCREASE_TAXATION_TURNS_RANDOM + 1)
				&& (fRisk < ai.BUDGET_INCREASE_TAXATION_IF_STABILITY_BELOW || fRisk < ai.BUDGET_INCREASE_TAXATION_IF_UNREST_IN_CAPITAL_BELOW
						|| Game.oR.nextInt(100) < ai.BUDGET_INCREASE_TAXATION_CHANCE)) {
			civ.updateTaxationLevel(civ.iTaxationLevel + 1, false);
			civ.iAITaxationTurnID = Game_Calendar.TURN_ID;
		}
		if (civ.iMilitaryLevel > 0 && Game_Calendar.TURN_ID - civ.iAIMilitaryTurnID >= ai.BUDGET_DECREASE_MILITARY_TURNS_MIN
				+ Game.oR.nextInt(ai.BUDGET_DECREASE_MILITARY_TURNS_RANDOM + 1) && Game.oR.nextInt(100) < ai.BUDGET_DECREASE_MILITARY_CHANCE) {
			civ.updateMilitaryLevel(civ.iMilitaryLevel - 1, false);
			civ.iAIMilitaryTurnID = Game_Calendar.TURN_ID;
		}
	}

	/** At UNLOCK_LEGACIES legacy or more, one of the legacies it can pay is unlocked. */
	private static void unlockLegacies(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		if (civ.fLegacy < GameValues.ai.UNLOCK_LEGACIES) {
			return;
		}
		List<Integer> lLegacies = new ArrayList<Integer>();
		for (int i = 0; i < CivilizationManager.data.Legacies.length; ++i) {
			if (!civ.getLegacyUnlocked(i) && CivilizationManager.data.Legacies[i].Cost <= civ.fLegacy) {
				lLegacies.add(i);
			}
		}
		if (!lLegacies.isEmpty()) {
			civ.unlockLegacy(lLegacies.get(Game.oR.nextInt(lLegacies.size())), false);
		}
	}

	/** Provinces between the two over land, or the number of provinces when no way joins them. */
	public static int getDistance(int iFromProvinceID, int iToProvinceID) {
		return getDistances(iFromProvinceID)[iToProvinceID];
	}

	/** Provinces between the one given and each other over land, or the number of provinces where no way joins them. */
	public static int[] getDistances(int iFromProvinceID) {
		int[] iDistance = new int[Game.getProvincesSize()];
		Arrays.fill(iDistance, -1);
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		iDistance[iFromProvinceID] = 0;
		queue.add(iFromProvinceID);
		while (!queue.isEmpty()) {
			int iProvinceID = queue.poll();
			for (int i = 0; i < Game.getProvince(iProvinceID).getNeighboringProvincesSize(); ++i) {
				int iNext = Game.getProvince(iProvinceID).getNeighboringProvinces(i);
				if (iDistance[iNext] < 0) {
					iDistance[iNext] = iDistance[iProvinceID] + 1;
					queue.add(iNext);
				}
			}
		}
		for (int i = 0; i < iDistance.length; ++i) {
			iDistance[i] = iDistance[i] < 0 ? iDistance.length : iDistance[i];
		}
		return iDistance;
	}

	/** The score shared by every kind: population and growth rate, economy, distance (in provinces) from the capital. */
	public static float getScore(int iProvinceID, int iDistance, float fPerGrowthRate, float fPerEconomy, float fPerDistance) {
		Province province = Game.getProvince(iProvinceID);
		return province.getPopulationTotal() * (1f + province.getGrowthRate() * fPerGrowthRate)
				+ province.getEconomy() * GameValues.ai.SCORE_BASE * fPerEconomy
				+ iDistance * fPerDistance;
	}

	public static float getBuildScore(int iCivID, int iProvinceID, int iDistance) {
		AI_ValuesBuild build = GameValues.aiBuild;
		Province province = Game.getProvince(iProvinceID);
		Province capital = Game.getProvince(Game.getCiv(iCivID).getCapitalProvinceID());
		return getScore(iProvinceID, iDistance, build.BUILD_SCORE_PER_GROWTH_RATE, build.BUILD_SCORE_PER_ECONOMY, build.BUILD_SCORE_DISTANCE_FROM_CAPITAL)
				+ province.getTaxEfficiency() * build.BUILD_SCORE_PER_TAX_EFFICIENCY + province.getManpower() * build.BUILD_SCORE_PER_MANPOWER
				+ province.getInfrastructure() * build.BUILD_SCORE_PER_INFRASTRUCTURE
				+ (province.getContinent() == capital.getContinent() ? build.BUILD_SCORE_SAME_CONTINENT_AS_CAPITAL : 0f)
				+ (province.isCore(iCivID) ? 0f : build.BUILD_SCORE_NON_CORE)
				+ (province.getReligion() == capital.getReligion() ? 0f : build.BUILD_SCORE_DIFFERENT_RELIGION);
	}

	/**
	 * The province of the best score at least BUILD_SCORE_MIN gets one thing this month, paid out
	 * of a share of the treasury (INVEST_LIMIT_PER_TURN and its random part) and leaving the gold
	 * each kind keeps: a building while the monthly balance is at least BUILD_MIN_BALANCE, else an
	 * investment (economy first while the income is below BUILD_PRIORITIZE_ECONOMY_IF_INCOME_BELOW).
	 * Nothing is developed at war unless BUILD_INVEST_AT_WAR.
	 */
	private static void develop(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		AI_ValuesBuild build = GameValues.aiBuild;
		if (!build.BUILD_INVEST_AT_WAR && WarManager.isAtWar(iCivID)) {
			return;
		}
		int[] iDistance = getDistances(civ.getCapitalProvinceID());
		int iBest = -1;
		float fBestScore = build.BUILD_SCORE_MIN;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			int iProvinceID = civ.getProvinceID(i);
			float fScore = getBuildScore(iCivID, iProvinceID, iDistance[iProvinceID]);
			if (!Game.getProvince(iProvinceID).isOccupied() && fScore >= fBestScore) {
				iBest = iProvinceID;
				fBestScore = fScore;
			}
		}
		if (iBest < 0) {
			return;
		}
		Province province = Game.getProvince(iBest);
		float fBudget = civ.fGold * (GameValues.ai.INVEST_LIMIT_PER_TURN + Game.oR.nextInt(GameValues.ai.INVEST_LIMIT_PER_TURN_RANDOM_LIMIT + 1)) / 100f;
		if (civ.fTotalIncomePerMonth >= build.BUILD_MIN_BALANCE && construct(civ, province, fBudget)) {
			return;
		}
		boolean bEconomyFirst = civ.fTotalIncomePerMonth < build.BUILD_PRIORITIZE_ECONOMY_IF_INCOME_BELOW;
		if (bEconomyFirst && affords(civ, fBudget, province.getInvestInEconomyCost(), build.INVEST_IN_ECONOMY_MIN_LEFT_GOLD)
				&& province.addInvestInProvince(iCivID, false)) {
			return;
		}
		if (affords(civ, fBudget, province.getIncreaseTaxEfficiencyCost(), build.INCREASE_TAX_EFFICIENCY_MIN_LEFT_GOLD)
				&& province.addIncreaseTaxEfficiencyInProvince(iCivID, false)) {
			return;
		}
		if (affords(civ, fBudget, province.getDevelopInfrastructureCost(), build.DEVELOP_INFRASTRUCTURE_MIN_LEFT_GOLD)
				&& province.addDevelopInfrastructure(iCivID, false)) {
			return;
		}
		if (affords(civ, fBudget, province.getIncreaseManpowerCost(), build.INCREASE_MANPOWER_MIN_LEFT_GOLD)
				&& province.addIncreaseManpowerInProvince(iCivID, false)) {
			return;
		}
		if (affords(civ, fBudget, province.getIncreaseGrowthRateCost(), build.INCREASE_GROWTH_RATE_MIN_LEFT_GOLD)
				&& province.addIncreaseGrowthRateInProvince(iCivID, false)) {
			return;
		}
		if (!bEconomyFirst && affords(civ, fBudget, province.getInvestInEconomyCost(), build.INVEST_IN_ECONOMY_MIN_LEFT_GOLD)) {
			province.addInvestInProvince(iCivID, false);
		}
	}

	private static boolean affords(Civilization civ, float fBudget, float fCost, float fMinLeftGold) {
		return fCost <= fBudget && civ.fGold - fCost >= fMinLeftGold;
	}

	/**
	 * One of the CHOOSE_BUILD_TYPE_LIMIT cheapest buildings the province can take next, of those
	 * the civilization has fewer of than BUILD_LIMIT, is begun when the budget pays it.
	 */
	private static boolean construct(Civilization civ, Province province, float fBudget) {
		AI_ValuesBuild build = GameValues.aiBuild;
		List<int[]> lChoices = new ArrayList<int[]>();
		for (int i = 0; i < BuildingsManager.buildingsSize; ++i) {
			int iLevel = province.getBuildingLevel(i) + 1;
			if (province.canBuild(i, iLevel) && province.getBuildingConstructionCost(i, iLevel) <= fBudget
					&& getBuildingsCount(civ, i) < build.BUILD_LIMIT[i % build.BUILD_LIMIT.length]) {
				lChoices.add(new int[] {i, iLevel});
			}
		}
		if (lChoices.isEmpty()) {
			return false;
		}
		lChoices.sort((a, b) -> Float.compare(province.getBuildingConstructionCost(a[0], a[1]), province.getBuildingConstructionCost(b[0], b[1])));
		int[] choice = lChoices.get(Game.oR.nextInt(Math.min(lChoices.size(), Math.max(1, build.CHOOSE_BUILD_TYPE_LIMIT))));
		return province.addBuildingConstruction(choice[0], choice[1], false);
	}

	private static int getBuildingsCount(Civilization civ, int building) {
		int iCount = 0;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			iCount += Game.getProvince(civ.getProvinceID(i)).getBuildingLevel(building) >= 0 ? 1 : 0;
		}
		return iCount;
	}

	/** The best province of another religion, and the best that is no core, when their scores reach the minimum. */
	private static void convertAndCore(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		int[] iDistance = getDistances(civ.getCapitalProvinceID());
		int iConvert = -1, iCore = -1;
		float fConvertScore = GameValues.aiConvert.BUILD_SCORE_MIN, fCoreScore = GameValues.aiCores.BUILD_SCORE_MIN;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			int iProvinceID = civ.getProvinceID(i);
			Province province = Game.getProvince(iProvinceID);
			if (province.canConvertReligion()) {
				float fScore = getScore(iProvinceID, iDistance[iProvinceID], GameValues.aiConvert.SCORE_PER_GROWTH_RATE, GameValues.aiConvert.SCORE_PER_ECONOMY,
						GameValues.aiConvert.SCORE_DISTANCE_FROM_CAPITAL);
				if (fScore >= fConvertScore) {
					iConvert = iProvinceID;
					fConvertScore = fScore;
				}
			}
			if (province.canCreateCore()) {
				float fScore = getScore(iProvinceID, iDistance[iProvinceID], GameValues.aiCores.SCORE_PER_GROWTH_RATE, GameValues.aiCores.SCORE_PER_ECONOMY,
						GameValues.aiCores.SCORE_DISTANCE_FROM_CAPITAL);
				if (fScore >= fCoreScore) {
					iCore = iProvinceID;
					fCoreScore = fScore;
				}
			}
		}
		if (iConvert >= 0) {
			Game.getProvince(iConvert).addReligionConversion(false);
		}
		if (iCore >= 0) {
			Game.getProvince(iCore).addCoreCreation(false);
		}
	}

	/**
	 * When none of its regiments is being recruited, a new army gathers in the capital (joining the
	 * army that stands there): as many
	 * regiments as its regiments limit, its manpower and a share of its treasury allow (the share
	 * of INVEST_LIMIT_PER_TURN), keeping its monthly balance at least BUILD_MIN_BALANCE after
	 * their upkeep; its lines as AI_Army_Composition makes them up.
	 */
	private static void createNewArmy(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		if (civ.iArmyRecruitSize_Total > 0 || civ.unitsBest_FirstLine.isEmpty() || civ.getCapitalProvinceID() < 0) {
			return;
		}
		civ.aiCivCreateNewArmy.cNA.clear();
		float fBudget = civ.fGold * (GameValues.ai.INVEST_LIMIT_PER_TURN + Game.oR.nextInt(GameValues.ai.INVEST_LIMIT_PER_TURN_RANDOM_LIMIT + 1)) / 100f;
		int iRegiments = Math.min(civ.iRegimentsLimit - civ.getArmyRegimentSize(),
				(int) (civ.fManpower / Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE));
		for (; iRegiments > 0; --iRegiments) {
			List<AI_CreateNewArmy> lParts = getParts(civ, iRegiments);
			float fCost = 0f, fMaintenance = 0f;
			int iMore = 0;
			for (AI_CreateNewArmy part : lParts) {
				for (int j = 0; j < part.n; ++j) {
					fCost += civ.getRecruitCost(part.u, part.a, iMore++);
					fMaintenance += ArmyManager.lArmy.get(part.u).get(part.a).MaintenanceCost;
				}
			}
			if (fCost <= fBudget && civ.fTotalIncomePerMonth - fMaintenance >= GameValues.aiBuild.BUILD_MIN_BALANCE) {
				civ.aiCivCreateNewArmy.cNA.add(new AI_CreateNewArmy_Task(getArmyKeyInCapital(civ), lParts, civ.getCapitalProvinceID()));
				civ.aiCivCreateNewArmy.runCreateNewArmy_Task(iCivID, civ.aiCivCreateNewArmy.cNA.size() - 1);
				return;
			}
		}
	}

	/** The key of its army at rest in its capital, which the new regiments join; a new key when none is. */
	private static String getArmyKeyInCapital(Civilization civ) {
		Province capital = Game.getProvince(civ.getCapitalProvinceID());
		for (int i = 0; i < capital.getArmySize(); ++i) {
			if (capital.getArmy(i).civID == civ.getCivID() && !capital.getArmy(i).inMovement && !capital.getArmy(i).inBattle) {
				return capital.getArmy(i).key;
			}
		}
		return CFG.extraRandomTag();
	}

	private static List<AI_CreateNewArmy> getParts(Civilization civ, int iRegiments) {
		AI_Army_Composition composition = new AI_Army_Composition(civ.getCivID(), iRegiments);
		List<AI_CreateNewArmy> lParts = new ArrayList<AI_CreateNewArmy>();
		int[] iNums = {composition.numFirstLine, composition.numFlank, composition.numSupport, composition.numSiege};
		List<List<Civilization.UnitBest>> lLines = List.of(civ.unitsBest_FirstLine, civ.unitsBest_Flank, civ.unitsBest_Support, civ.unitsBest_Siege);
		for (int i = 0; i < iNums.length; ++i) {
			if (iNums[i] > 0) {
				lParts.add(new AI_CreateNewArmy(lLines.get(i).get(0).unitID, lLines.get(i).get(0).armyID, iNums[i]));
			}
		}
		return lParts;
	}

	/** Its armies without a general take its free generals; then one more is recruited for the next such army when it can pay. */
	private static void recruitGenerals(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		for (int p = 0; p < Game.getProvincesSize(); ++p) {
			for (int i = 0; i < Game.getProvince(p).getArmySize(); ++i) {
				ArmyDivision army = Game.getProvince(p).getArmy(i);
				if (army.civID != iCivID || army.armyGeneral != null) {
					continue;
				}
				if (civ.getGeneralsNotAssignedSize() > 0) {
					String sGeneralKey = civ.getGeneralNotAssigned(0).key;
					civ.assignGeneralToArmy_Multi(p, army.key, sGeneralKey, iCivID);
					if (SteamMultiManager.isHostCommand(false)) {
						M_GeneralAssign.serializeCommand(p, army.key, sGeneralKey, iCivID);
					}
				} else {
					GeneralManager.recruitGeneral_AI(iCivID, p, army.key);
					return;
				}
			}
		}
	}
}
