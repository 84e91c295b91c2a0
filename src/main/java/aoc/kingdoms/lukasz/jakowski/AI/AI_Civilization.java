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
import aoc.kingdoms.lukasz.map.ColonizationManager;
import aoc.kingdoms.lukasz.map.GeneralManager;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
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
 * gives its armies generals, sets its budget, unlocks legacies, settles a free province, repays a
 * loan or develops (upgrades its capital, builds or invests), converts a province
 * to its religion and makes one its core where their score reaches the minimum, and creates a new
 * army while it may keep more regiments.
 *
 * A province's score is its population, grown by its growth rate times the per-growth-rate
 * weight, and its economy (SCORE_BASE a point times the per-economy weight), less the penalty for
 * each province between it and the capital. Building also weighs its tax efficiency, manpower and
 * infrastructure, its continent and its goods, and loses for a province that is no core or of
 * another religion; investing weighs the province by getInvestScore.
 */
public class AI_Civilization {

	public static void updateMonth(int iCivID) {
		// Each step has its own try, so one that throws is logged and the month goes on; budget
		// and legacies share one, so a budget that throws skips the legacies.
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
			colonize(iCivID);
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
		// Turns since the AI last changed the taxation; one count gates both lowering and raising.
		int iTurns = Game_Calendar.TURN_ID - civ.iAITaxationTurnID;
		// Over the limit only lowering is tried, so taxation is not raised even at level 0 or
		// while the wait runs.
		if (fRisk > ai.BUDGET_DECREASE_TAXATION_IF_UNREST_IN_CAPITAL_OVER) {
			// nextInt(RANDOM + 1) draws 0 to RANDOM, drawn afresh each month: MIN 6 and RANDOM 4
			// wait 6 to 10 turns. Every *_RANDOM must be 0 or more.
			if (civ.iTaxationLevel > 0 && iTurns >= ai.BUDGET_DECREASE_TAXATION_TURNS_MIN + Game.oR.nextInt(ai.BUDGET_DECREASE_TAXATION_TURNS_RANDOM + 1)) {
				civ.updateTaxationLevel(civ.iTaxationLevel - 1, false);
				civ.iAITaxationTurnID = Game_Calendar.TURN_ID;
			}
		} else if (civ.iTaxationLevel < GameValues.civilization.TAXATION_INCOME.length - 1
				&& iTurns >= ai.BUDGET_INCREASE_TAXATION_TURNS_MIN + Game.oR.nextInt(ai.BUDGET_INCREASE_TAXATION_TURNS_RANDOM + 1)
				&& (fRisk < ai.BUDGET_INCREASE_TAXATION_IF_STABILITY_BELOW || fRisk < ai.BUDGET_INCREASE_TAXATION_IF_UNREST_IN_CAPITAL_BELOW
						|| Game.oR.nextInt(100) < ai.BUDGET_INCREASE_TAXATION_CHANCE)) {
			// The level cap and the wait come before the chance, so the chance is drawn only when
			// both allow a raise; TAXATION_INCOME's last index is the top level.
			civ.updateTaxationLevel(civ.iTaxationLevel + 1, false);
			civ.iAITaxationTurnID = Game_Calendar.TURN_ID;
		}
		// Only lowering: the military level is never raised here.
		if (civ.iMilitaryLevel > 0 && Game_Calendar.TURN_ID - civ.iAIMilitaryTurnID >= ai.BUDGET_DECREASE_MILITARY_TURNS_MIN
				+ Game.oR.nextInt(ai.BUDGET_DECREASE_MILITARY_TURNS_RANDOM + 1) && Game.oR.nextInt(100) < ai.BUDGET_DECREASE_MILITARY_CHANCE) {
			civ.updateMilitaryLevel(civ.iMilitaryLevel - 1, false);
			civ.iAIMilitaryTurnID = Game_Calendar.TURN_ID;
		}
	}

	/** At UNLOCK_LEGACIES legacy or more, one of the legacies it can pay is unlocked. */
	private static void unlockLegacies(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		// Below the threshold nothing is unlocked, even a legacy it could pay.
		if (civ.fLegacy < GameValues.ai.UNLOCK_LEGACIES) {
			return;
		}
		List<Integer> lLegacies = new ArrayList<Integer>();
		for (int i = 0; i < CivilizationManager.data.Legacies.length; ++i) {
			// Unlocked and too costly legacies are left out; with none left nothing is unlocked
			// this month.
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
		// -1 marks a province not reached yet.
		Arrays.fill(iDistance, -1);
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		iDistance[iFromProvinceID] = 0;
		queue.add(iFromProvinceID);
		// Breadth-first over neighbour links: a province is first reached by a shortest chain, so
		// its distance is fixed at its first visit. A–B–C gives C distance 2 from A.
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
			// An unreached province gets the number of provinces, more than any real distance, so
			// it scores as the farthest.
			iDistance[i] = iDistance[i] < 0 ? iDistance.length : iDistance[i];
		}
		return iDistance;
	}

	/** The score shared by every kind: population and growth rate, economy, distance (in provinces) from the capital. */
	public static float getScore(int iProvinceID, int iDistance, float fPerGrowthRate, float fPerEconomy, float fPerDistance) {
		Province province = Game.getProvince(iProvinceID);
		// Population 1000, growth rate 0.5 at weight 2 gives 2000; economy 3 with SCORE_BASE 10 at
		// weight 1 adds 30; distance 4 at weight -5 adds -20: 2010. The distance weight is added
		// as it is, so only a negative one penalises distance.
		return province.getPopulationTotal() * (1f + province.getGrowthRate() * fPerGrowthRate)
				+ province.getEconomy() * GameValues.ai.SCORE_BASE * fPerEconomy
				+ iDistance * fPerDistance;
	}

	public static float getBuildScore(int iCivID, int iProvinceID, int iDistance) {
		AI_ValuesBuild build = GameValues.aiBuild;
		Province province = Game.getProvince(iProvinceID);
		Province capital = Game.getProvince(Game.getCiv(iCivID).getCapitalProvinceID());
		// Flat amounts are added to the shared score: for the capital's continent, for no core,
		// for a religion other than the capital's, and for a resource (iResourceID 0 or more).
		return getScore(iProvinceID, iDistance, build.BUILD_SCORE_PER_GROWTH_RATE, build.BUILD_SCORE_PER_ECONOMY, build.BUILD_SCORE_DISTANCE_FROM_CAPITAL)
				+ province.getTaxEfficiency() * build.BUILD_SCORE_PER_TAX_EFFICIENCY + province.getManpower() * build.BUILD_SCORE_PER_MANPOWER
				+ province.getInfrastructure() * build.BUILD_SCORE_PER_INFRASTRUCTURE
				+ (province.getContinent() == capital.getContinent() ? build.BUILD_SCORE_SAME_CONTINENT_AS_CAPITAL : 0f)
				+ (province.isCore(iCivID) ? 0f : build.BUILD_SCORE_NON_CORE)
				+ (province.getReligion() == capital.getReligion() ? 0f : build.BUILD_SCORE_DIFFERENT_RELIGION)
				+ (province.iResourceID < 0 ? 0f : build.BUILD_RESOURCE_PROVINCES);
	}

	/**
	 * Its settlers standing in a free province establish a settlement there, as a player's do;
	 * standing elsewhere, they march to the best free province. With none, a civilization in the top
	 * COLONIZE_TOP_CIVS percent by rank, below COLONIZE_PROVINCES_LIMIT provinces, with
	 * COLONIZE_MIN_GOLD and the manpower of COLONIZE_MIN_MANPOWER_X_REGIMENTS regiments (its
	 * manpower given a random bonus of up to COLONIZE_X_REGIMENTS_RANDOM regiments), recruits settlers
	 * in its province next to the best. Settlers don't cross the sea: the free provinces are those
	 * next to its own over land.
	 */
	private static void colonize(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		AI_Values ai = GameValues.ai;
		// Settlers already in the field come first, and the first settler army found ends the step
		// whatever it does.
		for (int p = 0; p < Game.getProvincesSize(); ++p) {
			for (int i = 0; i < Game.getProvince(p).getArmySize(); ++i) {
				ArmyDivision army = Game.getProvince(p).getArmy(i);
				if (army.civID != iCivID || !hasSettlers(army)) {
					continue;
				}
				// A moving or fighting settler army ends the step, so no new settlers are
				// recruited while one is busy.
				if (army.inMovement || army.inBattle) {
					return;
				} else if (Game.getProvince(p).getCivID() == 0) {
					ColonizationManager.establishSettlement(iCivID, p, 0);
				} else {
					int iTarget = getColonizeTarget(civ);
					if (iTarget >= 0) {
						civ.newMove(p, iTarget, army.key, 0, false);
					}
				}
				return;
			}
		}
		float fRegiment = Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
		// A settler already being recruited also stops a new one.
		for (ArmyRecruit recruit : civ.lArmyRecruit) {
			if (ArmyManager.lArmy.get(recruit.iUnitID).get(recruit.iArmyID).isSettler) {
				return;
			}
		}
		// 40 civilizations (getCivsSize 41) at COLONIZE_TOP_CIVS 25 give ceil(10.0) = 10, so
		// places 1 to 10 may colonize. With REGIMENT_SIZE 1000, MIN 3 and RANDOM 2, manpower 1500
		// plus a draw of 0 to 2000 must reach 3000.
		if (civ.iCivRankPosition > Math.ceil((Game.getCivsSize() - 1) * ai.COLONIZE_TOP_CIVS / 100f) || civ.getNumOfProvinces() >= ai.COLONIZE_PROVINCES_LIMIT
				|| civ.fGold < ai.COLONIZE_MIN_GOLD
				|| civ.fManpower + Game.oR.nextInt(ai.COLONIZE_X_REGIMENTS_RANDOM + 1) * fRegiment < ai.COLONIZE_MIN_MANPOWER_X_REGIMENTS * fRegiment) {
			return;
		}
		int iTarget = getColonizeTarget(civ);
		// With no target the loop never starts and nothing is recruited; the first settler unit in
		// ArmyManager.lArmy order is the one used.
		for (int u = 0; iTarget >= 0 && u < ArmyManager.lArmy.size(); ++u) {
			for (int a = 0; a < ArmyManager.lArmy.get(u).size(); ++a) {
				if (ArmyManager.lArmy.get(u).get(a).isSettler) {
					int iFrom = -1;
					for (int i = 0; i < Game.getProvince(iTarget).getNeighboringProvincesSize(); ++i) {
						int iProvinceID = Game.getProvince(iTarget).getNeighboringProvinces(i);
						// The last owned, unoccupied neighbour wins; getColonizeTarget counts
						// neighbours by this same test, so a chosen target always has one and
						// iFrom is set.
						iFrom = Game.getProvince(iProvinceID).getCivID() == iCivID && !Game.getProvince(iProvinceID).isOccupied() ? iProvinceID : iFrom;
					}
					// The list is cleared so this task is the only one and index 0 runs it.
					civ.aiCivCreateNewArmy.cNA.clear();
					civ.aiCivCreateNewArmy.cNA.add(new AI_CreateNewArmy_Task(CFG.extraRandomTag(), List.of(new AI_CreateNewArmy(u, a, 1)), iFrom));
					civ.aiCivCreateNewArmy.runCreateNewArmy_Task(iCivID, 0);
					return;
				}
			}
		}
	}

	/**
	 * An army counts as settlers when any one of its regiments is a settler unit.
	 */
	private static boolean hasSettlers(ArmyDivision army) {
		for (int r = 0; r < army.iArmyRegimentSize; ++r) {
			if (ArmyManager.lArmy.get(army.lArmyRegiment.get(r).uID).get(army.lArmyRegiment.get(r).aID).isSettler) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The free land province next to its own (and not occupied) of the best score:
	 * COLONIZE_SCORE_PER_NEIGH_PROVINCE for each of its provinces next to it, times
	 * COLONIZE_SCORE_PRIORITIZE_CONTINENT_MODIFIER on the continent of one of its cores; -1 for none.
	 */
	private static int getColonizeTarget(Civilization civ) {
		AI_Values ai = GameValues.ai;
		int iBest = -1;
		// Only a score over 0 replaces the best, so with a weight of 0 or less nothing is chosen;
		// equal scores keep the lower id.
		float fBestScore = 0f;
		for (int p = 0; p < Game.getProvincesSize(); ++p) {
			Province province = Game.getProvince(p);
			if (province.getSeaProvince() || province.getCivID() != 0) {
				continue;
			}
			int iNeighbours = 0;
			boolean bCoreContinent = false;
			for (int i = 0; i < province.getNeighboringProvincesSize(); ++i) {
				Province neighbour = Game.getProvince(province.getNeighboringProvinces(i));
				iNeighbours += neighbour.getCivID() == civ.getCivID() && !neighbour.isOccupied() ? 1 : 0;
			}
			// Walks all its provinces for every free province: the cost grows with the two counts
			// together.
			for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
				Province own = Game.getProvince(civ.getProvinceID(i));
				bCoreContinent |= own.isCore(civ.getCivID()) && own.getContinent() == province.getContinent();
			}
			// 3 neighbours at 10 a neighbour, on a core continent at modifier 1.5: 45.
			float fScore = iNeighbours * ai.COLONIZE_SCORE_PER_NEIGH_PROVINCE * (bCoreContinent ? ai.COLONIZE_SCORE_PRIORITIZE_CONTINENT_MODIFIER : 1f);
			if (iNeighbours > 0 && fScore > fBestScore) {
				iBest = p;
				fBestScore = fScore;
			}
		}
		return iBest;
	}

	/**
	 * One thing a month, paid out of a share of the treasury (INVEST_LIMIT_PER_TURN and its random
	 * part): a loan repaid when the share pays it; else a capital building upgraded
	 * (upgradeCapital); else, when a province's build score reaches BUILD_SCORE_MIN, a building in
	 * the best while the monthly balance is at least BUILD_MIN_BALANCE, or an investment (invest). The best with no buildings takes, by a draw of
	 * a hundred, the next kind of building below BUILD_NO_BUILDINGS_NEXT_TYPE, an investment in its
	 * economy below BUILD_NO_BUILDINGS_INVEST_ECONOMY, in its tax efficiency below
	 * BUILD_NO_BUILDINGS_TAX_EFFICIENCY, or a production building below
	 * BUILD_NO_BUILDINGS_PRODUCTION_BUILDING. Nothing is developed at war unless BUILD_INVEST_AT_WAR.
	 */
	private static void develop(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		AI_ValuesBuild build = GameValues.aiBuild;
		// 1000 gold at INVEST_LIMIT_PER_TURN 20 and RANDOM_LIMIT 10 gives 20 to 30 percent: 200 to
		// 300.
		float fBudget = civ.fGold * (GameValues.ai.INVEST_LIMIT_PER_TURN + Game.oR.nextInt(GameValues.ai.INVEST_LIMIT_PER_TURN_RANDOM_LIMIT + 1)) / 100f;
		// The checks run in order: a repaid first loan ends the month, even at war; then war stops
		// the rest unless allowed; then a capital upgrade ends it when done.
		if ((civ.iLoansSize > 0 && civ.lLoans.get(0) <= fBudget && civ.repayLoan(0, false))
				|| (!build.BUILD_INVEST_AT_WAR && WarManager.isAtWar(iCivID)) || upgradeCapital(civ, fBudget)) {
			return;
		}
		int[] iDistance = getDistances(civ.getCapitalProvinceID());
		int iBest = -1;
		// Starting at BUILD_SCORE_MIN with >=, an equal later score takes the lead; when none
		// reaches the minimum nothing is developed, not even an investment.
		float fBestScore = build.BUILD_SCORE_MIN;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			int iProvinceID = civ.getProvinceID(i);
			float fScore = getBuildScore(iCivID, iProvinceID, iDistance[iProvinceID]);
			// Occupied provinces are scored but never chosen.
			if (!Game.getProvince(iProvinceID).isOccupied() && fScore >= fBestScore) {
				iBest = iProvinceID;
				fBestScore = fScore;
			}
		}
		if (iBest < 0) {
			return;
		}
		Province province = Game.getProvince(iBest);
		// Below BUILD_MIN_BALANCE it goes straight to investing.
		if (civ.fTotalIncomePerMonth >= build.BUILD_MIN_BALANCE) {
			// A province with buildings draws 0 and, with BUILD_NO_BUILDINGS_NEXT_TYPE over 0,
			// always tries its next building.
			int iDraw = province.getUsedBuildingsSlots() == 0 ? Game.oR.nextInt(100) : 0;
			// The bounds are cumulative and must rise: 40, 60, 80, 100 give 40 percent a building,
			// 20 economy, 20 tax efficiency, 20 a production building. When the drawn action fails
			// no other is tried and it invests instead.
			if (iDraw < build.BUILD_NO_BUILDINGS_NEXT_TYPE ? construct(civ, province, fBudget, false)
					: iDraw < build.BUILD_NO_BUILDINGS_INVEST_ECONOMY ? investIn(civ, province, ECONOMY, fBudget)
					: iDraw < build.BUILD_NO_BUILDINGS_TAX_EFFICIENCY ? investIn(civ, province, TAX_EFFICIENCY, fBudget)
					: iDraw < build.BUILD_NO_BUILDINGS_PRODUCTION_BUILDING && construct(civ, province, fBudget, true)) {
				return;
			}
		}
		invest(civ, iDistance, fBudget);
	}

	/** What the budget (and the treasury, keeping fMinLeftGold) pays. */
	private static boolean affords(float fGold, float fBudget, float fCost, float fMinLeftGold) {
		// Gold 500, budget 100, cost 90 and fMinLeftGold 450 fail: 500 - 90 leaves 410.
		return fCost <= fBudget && fGold - fCost >= fMinLeftGold;
	}

	/**
	 * A loan pays what the budget lacks, when the loan covers it: while it has fewer than
	 * LOANS_LIMIT and its treasury is below TAKE_LOAN_ONLY_IF_TREASURY_BELOW, by the chance.
	 */
	private static boolean takeLoan(Civilization civ, float fBudget, float fCost, float fMinLeftGold, int iChance) {
		AI_Values ai = GameValues.ai;
		float fLoan = GameValues.civilization.LOAN_AMOUNT;
		// The loan is added to gold and budget before the check, so one is taken only when it
		// would make the cost affordable; the chance is drawn, and the loan taken, only after
		// every other test passes.
		return civ.iLoansSize < ai.LOANS_LIMIT && civ.fGold < ai.TAKE_LOAN_ONLY_IF_TREASURY_BELOW && affords(civ.fGold + fLoan, fBudget + fLoan, fCost, fMinLeftGold)
				&& Game.oR.nextInt(100) < iChance && civ.takeLoan(false);
	}

	/**
	 * By BUILD_CHANGE_UPGRADE_CAPITAL_BUILDING_CHANCE a capital building, drawn by the weights
	 * BUILD_SCORE_CAPITAL out of BUILD_SCORE_CAPITAL_TOTAL, goes up a level: up to
	 * UPGRADE_CAPITAL_BUILDINGS_LIMIT, past it while the income is over
	 * UPGRADE_CAPITAL_BUILDINGS_IF_INCOME_OVER; one that gives legacy not while the legacy is over
	 * DONT_BUILD_LEGACY_BUILDING_IF_LEGACY_OVER. A loan pays what the budget lacks, by
	 * TAKE_LOAN_CHANCE_BUILDING_ECONOMY.
	 */
	private static boolean upgradeCapital(Civilization civ, float fBudget) {
		AI_ValuesBuild build = GameValues.aiBuild;
		if (Game.oR.nextInt(100) >= build.BUILD_CHANGE_UPGRADE_CAPITAL_BUILDING_CHANCE) {
			return false;
		}
		// Weights {50, 30, 20} out of 100: draws 0–49 pick 0, 50–79 pick 1, 80–99 pick 2. A total
		// over the weights' sum can pick none and fail; max(1, …) keeps a total of 0 from reaching
		// nextInt(0).
		int iDraw = Game.oR.nextInt(Math.max(1, build.BUILD_SCORE_CAPITAL_TOTAL)), iBuilding = 0;
		for (; iBuilding < build.BUILD_SCORE_CAPITAL.length && iDraw >= build.BUILD_SCORE_CAPITAL[iBuilding]; ++iBuilding) {
			iDraw -= build.BUILD_SCORE_CAPITAL[iBuilding];
		}
		if (iBuilding >= build.BUILD_SCORE_CAPITAL.length) {
			return false;
		}
		int iLevel = civ.getCapitalBuildingLevel(iBuilding);
		float fCost = civ.getCapitalBuildingUpgradeCost(iBuilding);
		if (iLevel >= civ.getCapitalBuildingMaxLevel(iBuilding)
				|| (iLevel >= build.UPGRADE_CAPITAL_BUILDINGS_LIMIT && civ.fTotalIncomePerMonth <= build.UPGRADE_CAPITAL_BUILDINGS_IF_INCOME_OVER)
				|| (GameValues.civilization.CAPITAL_BONUSES[iBuilding].MonthlyLegacy > 0f && civ.fLegacy > build.DONT_BUILD_LEGACY_BUILDING_IF_LEGACY_OVER)
				|| (!affords(civ.fGold, fBudget, fCost, 0f) && !takeLoan(civ, fBudget, fCost, 0f, GameValues.ai.TAKE_LOAN_CHANCE_BUILDING_ECONOMY))) {
			return false;
		}
		// False lets develop go on to building.
		return civ.upgradeCapitalBuilding(iBuilding, false);
	}

	/** The kinds of investment. */
	private static final int ECONOMY = 0, TAX_EFFICIENCY = 1, INFRASTRUCTURE = 2, MANPOWER = 3, GROWTH_RATE = 4;

	/**
	 * An investment in one of its provinces: a random one while it has fewer than
	 * INVEST_RANDOM_IF_PROVINCES_BELOW, else the best by getInvestScore. Its kind is the economy
	 * while the income is below BUILD_PRIORITIZE_ECONOMY_IF_INCOME_BELOW, else the best by
	 * getInvestKindScore, of the kinds of which the province has fewer queued than a random number
	 * up to the kind's *_RANDOM.
	 */
	private static void invest(Civilization civ, int[] iDistance, float fBudget) {
		List<Integer> lProvinces = new ArrayList<Integer>();
		int iBest = -1;
		// Occupied provinces are scored but left out; iBest stays -1 when all are occupied.
		float fBestScore = -Float.MAX_VALUE;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			int iProvinceID = civ.getProvinceID(i);
			float fScore = getInvestScore(civ.getCivID(), iProvinceID, iDistance[iProvinceID]);
			if (!Game.getProvince(iProvinceID).isOccupied()) {
				lProvinces.add(iProvinceID);
				iBest = fScore > fBestScore ? iProvinceID : iBest;
				fBestScore = Math.max(fScore, fBestScore);
			}
		}
		if (iBest < 0) {
			return;
		}
		// A uniform pick among the unoccupied ones, which replaces the best.
		if (civ.getNumOfProvinces() < GameValues.ai.INVEST_RANDOM_IF_PROVINCES_BELOW) {
			iBest = lProvinces.get(Game.oR.nextInt(lProvinces.size()));
		}
		AI_ValuesBuild build = GameValues.aiBuild;
		Province province = Game.getProvince(iBest);
		// Indexed by the kind constants, so every array here and in investIn must keep their
		// order.
		int[] iQueued = {province.iProvinceInvestSize, province.iProvinceIncreaseTaxEfficiencySize, province.iProvinceDevelopInfrastructureSize,
				province.iProvinceIncreaseManpowerSize, province.iProvinceIncreaseGrowthRateSize};
		int[] iRandom = {build.INVEST_IN_ECONOMY_RANDOM, build.INCREASE_TAX_EFFICIENCY_RANDOM, build.DEVELOP_INFRASTRUCTURE_RANDOM, build.INCREASE_MANPOWER_RANDOM,
				build.INCREASE_GROWTH_RATE_RANDOM};
		boolean[] bCan = {true, province.canIncreaseTaxEfficiency(), province.canDevelopInfrastructure(), true, province.canIncreaseGrowthRate()};
		int iKind = -1;
		float fKindScore = -Float.MAX_VALUE;
		for (int k = 0; k < iQueued.length; ++k) {
			// Open while fewer are queued than a draw of 1 to max(1, RANDOM): at RANDOM 3 a kind
			// with 1 queued is open 2 times in 3, and at 3 queued never; RANDOM 0 or 1 allows one
			// at a time.
			if (bCan[k] && iQueued[k] < 1 + Game.oR.nextInt(Math.max(1, iRandom[k]))) {
				// MAX_VALUE makes the economy win whenever it is open and the income is low; equal
				// scores keep the earlier kind.
				float fScore = k == ECONOMY && civ.fTotalIncomePerMonth < build.BUILD_PRIORITIZE_ECONOMY_IF_INCOME_BELOW ? Float.MAX_VALUE
						: getInvestKindScore(province, k, iDistance[iBest]);
				iKind = fScore > fKindScore ? k : iKind;
				fKindScore = Math.max(fScore, fKindScore);
			}
		}
		if (iKind >= 0) {
			investIn(civ, province, iKind, fBudget);
		}
	}

	/**
	 * Where to invest: its resource's price times SCORE_INVEST_ECONOMY_RESOURCE_PRICE (at least
	 * SCORE_INVEST_ECONOMY_RESOURCE_MIN), SCORE_INVEST_ECONOMY_PER_INFRASTRUCTURE a level of
	 * infrastructure, and its growth rate (SCORE_INVEST_ECONOMY_GROWTH_RATE a point) and nearness to
	 * the capital (SCORE_INVEST_ECONOMY_DISTANCE over one more than its distance) blended by their
	 * weights; less the shares SCORE_INVEST_NON_CORE and SCORE_INVEST_DIFFERENT_RELIGION.
	 */
	private static float getInvestScore(int iCivID, int iProvinceID, int iDistance) {
		AI_Values ai = GameValues.ai;
		Province province = Game.getProvince(iProvinceID);
		// The resource part is at least SCORE_INVEST_ECONOMY_RESOURCE_MIN, also for a province
		// with no resource.
		float fScore = Math.max(ai.SCORE_INVEST_ECONOMY_RESOURCE_MIN, province.iResourceID < 0 ? 0f : ResourcesManager.getPrice(province.iResourceID) * ai.SCORE_INVEST_ECONOMY_RESOURCE_PRICE)
				+ province.getInfrastructure() * ai.SCORE_INVEST_ECONOMY_PER_INFRASTRUCTURE
				+ province.getGrowthRate() * ai.SCORE_INVEST_ECONOMY_GROWTH_RATE * ai.SCORE_INVEST_ECONOMY_DISTANCE_W_GR
				+ ai.SCORE_INVEST_ECONOMY_DISTANCE / (1f + iDistance) * ai.SCORE_INVEST_ECONOMY_DISTANCE_W_DIS;
		// The shares multiply: SCORE_INVEST_NON_CORE -0.3 leaves 70 percent. Religion is compared
		// with the owner's here, with the capital's in getBuildScore.
		return fScore * (1f + (province.isCore(iCivID) ? 0f : ai.SCORE_INVEST_NON_CORE))
				* (1f + (province.getReligion() == province.getOwnerReligion() ? 0f : ai.SCORE_INVEST_DIFFERENT_RELIGION));
	}

	/**
	 * A kind's score: a random part up to its *_SCORE_RANDOM and its weights per point of growth
	 * rate and per province from the capital; the economy's payoff (INVEST_IN_ECONOMY_SCORE_PAYOFF
	 * at full tax efficiency) and infrastructure's SCORE_DEVELOP_INFRASTRUCTURE_ECONOMY besides.
	 */
	private static float getInvestKindScore(Province province, int iKind, int iDistance) {
		AI_ValuesBuild build = GameValues.aiBuild;
		float fGrowthRate = province.getGrowthRate();
		switch (iKind) {
			case ECONOMY:
				// Each draw gives 0 to its RANDOM; the payoff scales with tax efficiency in
				// percent: 20 at 50 gives 10.
				return Game.oR.nextInt(build.INVEST_IN_ECONOMY_SCORE_RANDOM + 1) + fGrowthRate * build.INVEST_IN_ECONOMY_SCORE_GROWTH_RATE
						+ iDistance * build.INVEST_IN_ECONOMY_SCORE_DISTANCE + build.INVEST_IN_ECONOMY_SCORE_PAYOFF * province.getTaxEfficiency() / 100f;
			case TAX_EFFICIENCY:
				return Game.oR.nextInt(build.INCREASE_TAX_EFFICIENCY_SCORE_RANDOM + 1) + fGrowthRate * build.INCREASE_TAX_EFFICIENCY_SCORE_GROWTH_RATE
						+ iDistance * build.INCREASE_TAX_EFFICIENCY_SCORE_DISTANCE;
			case INFRASTRUCTURE:
				return Game.oR.nextInt(build.DEVELOP_INFRASTRUCTURE_SCORE_RANDOM + 1) + fGrowthRate * build.DEVELOP_INFRASTRUCTURE_SCORE_GROWTH_RATE
						+ iDistance * build.DEVELOP_INFRASTRUCTURE_SCORE_DISTANCE + GameValues.ai.SCORE_DEVELOP_INFRASTRUCTURE_ECONOMY;
			case MANPOWER:
				// Manpower and growth rate score by chance alone.
				return Game.oR.nextInt(build.INCREASE_MANPOWER_SCORE_RANDOM + 1);
			default:
				return Game.oR.nextInt(build.INCREASE_GROWTH_RATE_SCORE_RANDOM + 1);
		}
	}

	/**
	 * The investment of the kind, when the budget pays it and leaves the kind's *_MIN_LEFT_GOLD; a
	 * loan pays what it lacks of one in the economy, by TAKE_LOAN_CHANCE_INVEST_IN_ECONOMY. After
	 * one in the economy the province's tax efficiency is increased too, by
	 * INVEST_IN_ECONOMY_AFTER_INCREASE_TAXATION_IN_PROVINCE_CHANCE.
	 */
	private static boolean investIn(Civilization civ, Province province, int iKind, float fBudget) {
		AI_ValuesBuild build = GameValues.aiBuild;
		float[] fCost = {province.getInvestInEconomyCost(), province.getIncreaseTaxEfficiencyCost(), province.getDevelopInfrastructureCost(),
				province.getIncreaseManpowerCost(), province.getIncreaseGrowthRateCost()};
		float[] fMinLeftGold = {build.INVEST_IN_ECONOMY_MIN_LEFT_GOLD, build.INCREASE_TAX_EFFICIENCY_MIN_LEFT_GOLD, build.DEVELOP_INFRASTRUCTURE_MIN_LEFT_GOLD,
				build.INCREASE_MANPOWER_MIN_LEFT_GOLD, build.INCREASE_GROWTH_RATE_MIN_LEFT_GOLD};
		// Only an investment in the economy may take a loan.
		if (!affords(civ.fGold, fBudget, fCost[iKind], fMinLeftGold[iKind])
				&& (iKind != ECONOMY || !takeLoan(civ, fBudget, fCost[iKind], fMinLeftGold[iKind], GameValues.ai.TAKE_LOAN_CHANCE_INVEST_IN_ECONOMY))) {
			return false;
		}
		int iCivID = civ.getCivID();
		switch (iKind) {
			case ECONOMY:
				if (!province.addInvestInProvince(iCivID, false)) {
					return false;
				}
				if (Game.oR.nextInt(100) < build.INVEST_IN_ECONOMY_AFTER_INCREASE_TAXATION_IN_PROVINCE_CHANCE) {
					// The whole treasury is passed as budget, so only TAX_EFFICIENCY's min-left
					// gold limits it; its result does not change the return.
					investIn(civ, province, TAX_EFFICIENCY, civ.fGold);
				}
				return true;
			case TAX_EFFICIENCY:
				return province.addIncreaseTaxEfficiencyInProvince(iCivID, false);
			case INFRASTRUCTURE:
				return province.addDevelopInfrastructure(iCivID, false);
			case MANPOWER:
				return province.addIncreaseManpowerInProvince(iCivID, false);
			default:
				return province.addIncreaseGrowthRateInProvince(iCivID, false);
		}
	}

	/**
	 * One of the buildings the province can take next (only production buildings when
	 * bProduction), of those the civilization has fewer of than BUILD_LIMIT, is begun when the
	 * budget pays it: the cheapest, or by BUILD_CHANGE_BUILDING_CHANCE another of the
	 * CHOOSE_BUILD_TYPE_LIMIT cheapest.
	 */
	private static boolean construct(Civilization civ, Province province, float fBudget, boolean bProduction) {
		AI_ValuesBuild build = GameValues.aiBuild;
		List<int[]> lChoices = new ArrayList<int[]>();
		for (int i = 0; i < BuildingsManager.buildingsSize; ++i) {
			// One past the current level: a building the province lacks (-1, as getBuildingsCount
			// reads it) gives level 0.
			int iLevel = province.getBuildingLevel(i) + 1;
			float[] fProduction = BuildingsManager.buildings.get(i).ProductionEfficiency;
			// BUILD_LIMIT repeats by i % its length: with 3 limits, building 4 uses limit 1.
			if (province.canBuild(i, iLevel) && province.getBuildingConstructionCost(i, iLevel) <= fBudget
					&& getBuildingsCount(civ, i) < build.BUILD_LIMIT[i % build.BUILD_LIMIT.length]
					&& (!bProduction || (fProduction != null && iLevel < fProduction.length && fProduction[iLevel] > 0f))) {
				lChoices.add(new int[] {i, iLevel});
			}
		}
		if (lChoices.isEmpty()) {
			return false;
		}
		// Cheapest first.
		lChoices.sort((a, b) -> Float.compare(province.getBuildingConstructionCost(a[0], a[1]), province.getBuildingConstructionCost(b[0], b[1])));
		// By the chance any of the first min(size, CHOOSE_BUILD_TYPE_LIMIT) may be drawn, the
		// cheapest among them.
		int iChoice = Game.oR.nextInt(100) < build.BUILD_CHANGE_BUILDING_CHANCE
				? Game.oR.nextInt(Math.min(lChoices.size(), Math.max(1, build.CHOOSE_BUILD_TYPE_LIMIT))) : 0;
		return province.addBuildingConstruction(lChoices.get(iChoice)[0], lChoices.get(iChoice)[1], false);
	}

	private static int getBuildingsCount(Civilization civ, int building) {
		int iCount = 0;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			// Provinces with the building at any level, not levels summed.
			iCount += Game.getProvince(civ.getProvinceID(i)).getBuildingLevel(building) >= 0 ? 1 : 0;
		}
		return iCount;
	}

	/** The best province of another religion, and the best that is no core, when their scores reach the minimum. */
	private static void convertAndCore(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		int[] iDistance = getDistances(civ.getCapitalProvinceID());
		int iConvert = -1, iCore = -1;
		// Ties go to the later province as in develop; both may fall on one province in one month.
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
		// Nothing while any regiment is being recruited, with no first-line unit, or with no
		// capital.
		if (civ.iArmyRecruitSize_Total > 0 || civ.unitsBest_FirstLine.isEmpty() || civ.getCapitalProvinceID() < 0) {
			return;
		}
		civ.aiCivCreateNewArmy.cNA.clear();
		float fBudget = civ.fGold * (GameValues.ai.INVEST_LIMIT_PER_TURN + Game.oR.nextInt(GameValues.ai.INVEST_LIMIT_PER_TURN_RANDOM_LIMIT + 1)) / 100f;
		// Room under the limit against whole regiments of manpower: 3500 manpower at 1000 a
		// regiment allows 3. At or over the limit the loop does not run.
		int iRegiments = Math.min(civ.iRegimentsLimit - civ.getArmyRegimentSize(),
				(int) (civ.fManpower / Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE));
		// From the largest size down, the first whose cost fits and whose upkeep keeps the balance
		// is recruited; when none fits nothing is.
		for (; iRegiments > 0; --iRegiments) {
			List<AI_CreateNewArmy> lParts = getParts(civ, iRegiments);
			float fCost = 0f, fMaintenance = 0f;
			int iMore = 0;
			for (AI_CreateNewArmy part : lParts) {
				for (int j = 0; j < part.n; ++j) {
					// iMore counts regiments across all parts, so getRecruitCost gets each one's
					// place in the whole army.
					fCost += civ.getRecruitCost(part.u, part.a, iMore++);
					fMaintenance += ArmyManager.lArmy.get(part.u).get(part.a).MaintenanceCost;
				}
			}
			if (fCost <= fBudget && civ.fTotalIncomePerMonth - fMaintenance >= GameValues.aiBuild.BUILD_MIN_BALANCE) {
				civ.aiCivCreateNewArmy.cNA.add(new AI_CreateNewArmy_Task(getArmyKeyInCapital(civ), lParts, civ.getCapitalProvinceID()));
				// Runs the task just added, the list's last.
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
				// Only the first unit of each line's list is used; lines with a count of 0 are
				// left out.
				lParts.add(new AI_CreateNewArmy(lLines.get(i).get(0).unitID, lLines.get(i).get(0).armyID, iNums[i]));
			}
		}
		return lParts;
	}

	/** Its armies without a general (settlers aside) take its free generals; then one more is recruited for the next such army when it can pay. */
	private static void recruitGenerals(int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		for (int p = 0; p < Game.getProvincesSize(); ++p) {
			for (int i = 0; i < Game.getProvince(p).getArmySize(); ++i) {
				ArmyDivision army = Game.getProvince(p).getArmy(i);
				// Armies are walked in province order, and each without a general takes the first
				// free one.
				if (army.civID != iCivID || army.armyGeneral != null || hasSettlers(army)) {
					continue;
				}
				if (civ.getGeneralsNotAssignedSize() > 0) {
					String sGeneralKey = civ.getGeneralNotAssigned(0).key;
					civ.assignGeneralToArmy_Multi(p, army.key, sGeneralKey, iCivID);
					// Only the host sends the assignment on to the other games.
					if (SteamMultiManager.isHostCommand(false)) {
						M_GeneralAssign.serializeCommand(p, army.key, sGeneralKey, iCivID);
					}
				} else {
					GeneralManager.recruitGeneral_AI(iCivID, p, army.key);
					// Once none is free, one general is recruited for this army and the month's
					// assigning ends.
					return;
				}
			}
		}
	}
}
