/*
 * Plays headless games and checks what the AI's thresholds make civilizations do. Before each test
 * a new game starts. Each test then edits fields of GameValues and advances time, either by whole
 * months of turns or by single AI_Civilization.updateMonth calls. Finally it asserts on armies,
 * buildings, budgets, loans, investments and settlers. The AI values are shared static state, so
 * after each test they are reloaded, keeping one test's edits from reaching the next.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.AI.AI_Civilization;
import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_Army_Composition;
import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_Values;
import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_ValuesBuild;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AITest {

	/**
	 * Every test gets a fresh game, so assertions compare against a known starting position.
	 */
	@BeforeEach
	void newGameAsArvenia() {
		HeadlessGame.start();
		NewGame.newGame();
		NewGame.play();
	}

	/**
	 * Tests assign to fields of GameValues, and some replace GameValues.ai outright. Reloading
	 * here undoes both.
	 */
	@AfterEach
	void defaultValues() {
		GameValues.loadGameValues();
	}

	private static void months(int iMonths) {
		// A month is taken as 30 turns, so months(12) runs 360 calls of nextTurn.
		for (int i = 0; i < iMonths * 30; ++i) {
			Game.gameThread.nextTurn();
		}
	}

	/** Buildings built or under way, investments, conversions and cores under way or done in the civilization's provinces. */
	private static int getDevelopment(Civilization civ) {
		int iDevelopment = 0;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			Province province = Game.getProvince(civ.getProvinceID(i));
			// For example, a province with 2 used slots, 1 building under construction, no
			// investments, a core and the owner's religion adds 4.
			iDevelopment += province.getUsedBuildingsSlots() + province.iBuildingsConstructionSize + province.iProvinceInvestSize
					+ (province.isCore(civ.getCivID()) ? 1 : 0) + (province.getReligion() == province.getOwnerReligion() ? 1 : 0);
		}
		return iDevelopment;
	}

	@Test
	void aiCivilizationsRaiseArmiesWithGeneralsAndDevelopTheirProvinces() {
		Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
		int iDevelopment = getDevelopment(caldria);
		months(12);
		assertTrue(caldria.getArmyRegimentSize() > 0);
		boolean bGeneral = false;
		// Armies are stored per province, so finding a general means scanning every province's
		// armies.
		for (int p = 0; p < Game.getProvincesSize(); ++p) {
			for (int i = 0; i < Game.getProvince(p).getArmySize(); ++i) {
				ArmyDivision army = Game.getProvince(p).getArmy(i);
				bGeneral |= army.civID == caldria.getCivID() && army.armyGeneral != null;
			}
		}
		assertTrue(bGeneral);
		assertTrue(getDevelopment(caldria) > iDevelopment);
	}

	@Test
	void theirThresholdsDecideWhatTheyDo() {
		Civilization borovia = Game.getCiv(Game.getCivID("BOR"));
		// With every minimum score at Float.MAX_VALUE, no build, conversion or core score can
		// reach its threshold.
		GameValues.aiBuild.BUILD_SCORE_MIN = GameValues.aiConvert.BUILD_SCORE_MIN = GameValues.aiCores.BUILD_SCORE_MIN = Float.MAX_VALUE;
		GameValues.aiBuild.BUILD_MIN_BALANCE = Float.MAX_VALUE;
		int iDevelopment = getDevelopment(borovia);
		months(12);
		// After a year, development and regiments are expected to be exactly where they started.
		assertEquals(iDevelopment, getDevelopment(borovia));
		assertEquals(0, borovia.getArmyRegimentSize());
	}

	/** Taxation follows the capital's revolutionary risk, the military budget its chance, each no sooner than its turns. */
	@Test
	void theBudgetChangesOnTheCapitalsRiskAfterItsTurns() {
		Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
		Province capital = Game.getProvince(caldria.getCapitalProvinceID());
		AI_Values ai = GameValues.ai;
		// With the random turn spreads at zero, the minimum turn counts alone decide when the
		// budget may change.
		ai.BUDGET_INCREASE_TAXATION_TURNS_RANDOM = ai.BUDGET_DECREASE_TAXATION_TURNS_RANDOM = ai.BUDGET_DECREASE_MILITARY_TURNS_RANDOM = 0;
		ai.BUDGET_INCREASE_TAXATION_CHANCE = 0;
		ai.BUDGET_DECREASE_MILITARY_CHANCE = 100;
		int iTaxation = caldria.iTaxationLevel, iMilitary = caldria.iMilitaryLevel;
		// One turn short of the minimum, the update is expected to change neither taxation nor
		// military spending.
		Game_Calendar.TURN_ID = ai.BUDGET_INCREASE_TAXATION_TURNS_MIN - 1;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(iTaxation, caldria.iTaxationLevel);
		assertEquals(iMilitary, caldria.iMilitaryLevel);
		// At exactly the minimum, taxation rises by one and military spending falls by one.
		Game_Calendar.TURN_ID = ai.BUDGET_INCREASE_TAXATION_TURNS_MIN;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(iTaxation + 1, caldria.iTaxationLevel);
		assertEquals(iMilitary - 1, caldria.iMilitaryLevel);

		ai.BUDGET_DECREASE_MILITARY_CHANCE = 0;
		Game_Calendar.TURN_ID += ai.BUDGET_DECREASE_TAXATION_TURNS_MIN;
		// Risk equal to the threshold does not lower taxation. Only a risk above it does, as the
		// next update shows.
		capital.setRevulutionaryRisk(ai.BUDGET_DECREASE_TAXATION_IF_UNREST_IN_CAPITAL_OVER);
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(iTaxation + 1, caldria.iTaxationLevel);
		capital.setRevulutionaryRisk(ai.BUDGET_DECREASE_TAXATION_IF_UNREST_IN_CAPITAL_OVER + 1);
		AI_Civilization.updateMonth(caldria.getCivID());
		// Military spending stays one down, because its decrease chance is now 0.
		assertEquals(iTaxation, caldria.iTaxationLevel);
		assertEquals(iMilitary - 1, caldria.iMilitaryLevel);
	}

	@Test
	void legaciesAreUnlockedAtTheirValue() {
		Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
		// 0.1 below the threshold unlocks nothing; at the threshold exactly one legacy is
		// unlocked, and it costs enough legacy to drop below the threshold.
		caldria.fLegacy = GameValues.ai.UNLOCK_LEGACIES - 0.1f;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(0, caldria.getLegaciesUnlocked());
		caldria.fLegacy = GameValues.ai.UNLOCK_LEGACIES;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(1, caldria.getLegaciesUnlocked());
		assertTrue(caldria.fLegacy < GameValues.ai.UNLOCK_LEGACIES);
	}

	/** A capital building goes up by its chance, past its limit only on a high income, and a loan pays what the treasury lacks. */
	@Test
	void capitalBuildingsAndLoansFollowTheirThresholds() {
		Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
		AI_ValuesBuild build = GameValues.aiBuild;
		AI_Values ai = GameValues.ai;
		build.BUILD_CHANGE_UPGRADE_CAPITAL_BUILDING_CHANCE = 100;
		build.BUILD_SCORE_CAPITAL = new int[] {1};
		build.BUILD_SCORE_CAPITAL_TOTAL = 1;
		ai.TAKE_LOAN_CHANCE_BUILDING_ECONOMY = 100;
		ai.TAKE_LOAN_CHANCE_INVEST_IN_ECONOMY = 0;
		// A loan is taken only with the treasury below this value, so with 0 gold and a limit of 0
		// neither a loan nor the building follows.
		ai.TAKE_LOAN_ONLY_IF_TREASURY_BELOW = 0;
		caldria.fGold = 0f;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(0, caldria.getCapitalLevel());
		assertEquals(0, caldria.iLoansSize);
		// A new AI_Values instance supplies the default, which here allows the loan and the first
		// upgrade.
		ai.TAKE_LOAN_ONLY_IF_TREASURY_BELOW = new AI_Values().TAKE_LOAN_ONLY_IF_TREASURY_BELOW;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(1, caldria.getCapitalLevel());
		assertEquals(1, caldria.iLoansSize);

		caldria.fGold = 0f;
		AI_Civilization.updateMonth(caldria.getCivID());
		// A third update leaves the level at UPGRADE_CAPITAL_BUILDINGS_LIMIT.
		assertEquals(build.UPGRADE_CAPITAL_BUILDINGS_LIMIT, caldria.getCapitalLevel());
		// With the income bar at -Float.MAX_VALUE, any income may pass the limit. Legacy above
		// DONT_BUILD_LEGACY_BUILDING_IF_LEGACY_OVER still holds the level at 1.
		build.UPGRADE_CAPITAL_BUILDINGS_IF_INCOME_OVER = -Float.MAX_VALUE;
		caldria.fLegacy = build.DONT_BUILD_LEGACY_BUILDING_IF_LEGACY_OVER + 10;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(1, caldria.getCapitalLevel());
		caldria.fLegacy = 0f;
		caldria.fGold = 10f;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(2, caldria.getCapitalLevel());
		assertEquals(ai.LOANS_LIMIT, caldria.iLoansSize);
		// At 0 gold, with loans already at LOANS_LIMIT, neither the level nor the loan count
		// changes.
		caldria.fGold = 0f;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(2, caldria.getCapitalLevel());
		assertEquals(ai.LOANS_LIMIT, caldria.iLoansSize);

		build.BUILD_CHANGE_UPGRADE_CAPITAL_BUILDING_CHANCE = 0;
		ai.INVEST_LIMIT_PER_TURN = 100;
		ai.INVEST_LIMIT_PER_TURN_RANDOM_LIMIT = 0;
		// One gold short of LOAN_AMOUNT keeps every loan. With exactly LOAN_AMOUNT, the loan count
		// drops by one.
		caldria.fGold = GameValues.civilization.LOAN_AMOUNT - 1;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(ai.LOANS_LIMIT, caldria.iLoansSize);
		caldria.fGold = GameValues.civilization.LOAN_AMOUNT;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(ai.LOANS_LIMIT - 1, caldria.iLoansSize);
	}

	/** The province to invest in is weighed by its nearness to the capital, its core and religion; the kind by its scores. */
	@Test
	void investmentsGoWhereTheirWeightsPoint() {
		Civilization borovia = Game.getCiv(Game.getCivID("BOR"));
		Province capital = Game.getProvince(borovia.getCapitalProvinceID()), saltmere = Game.getProvince(2);
		AI_Values ai = GameValues.ai;
		AI_ValuesBuild build = GameValues.aiBuild;
		build.BUILD_CHANGE_UPGRADE_CAPITAL_BUILDING_CHANCE = 0;
		build.BUILD_MIN_BALANCE = Float.MAX_VALUE;
		build.BUILD_PRIORITIZE_ECONOMY_IF_INCOME_BELOW = -Float.MAX_VALUE;
		// Distance, core and religion weights are set to zero, so the growth score alone picks
		// province 2 over the capital.
		build.DEVELOP_INFRASTRUCTURE_SCORE_GROWTH_RATE = 1000;
		ai.INVEST_RANDOM_IF_PROVINCES_BELOW = 0;
		ai.SCORE_INVEST_ECONOMY_DISTANCE = 0;
		ai.SCORE_INVEST_NON_CORE = ai.SCORE_INVEST_DIFFERENT_RELIGION = 0f;
		borovia.fGold = 200f;
		AI_Civilization.updateMonth(borovia.getCivID());
		assertEquals(1, saltmere.iProvinceDevelopInfrastructureSize);
		assertEquals(0, capital.iProvinceDevelopInfrastructureSize);

		// Defaults are restored by replacing the object. The local `ai` still points to the old
		// one, so the next line writes through GameValues.ai.
		GameValues.ai = new AI_Values();
		GameValues.ai.INVEST_RANDOM_IF_PROVINCES_BELOW = 0;
		borovia.fGold = 200f;
		AI_Civilization.updateMonth(borovia.getCivID());
		// With the default weights, the next investment goes to the capital instead.
		assertEquals(1, capital.iProvinceDevelopInfrastructureSize);
	}

	@Test
	void aProvinceWithNoBuildingsTakesWhatItsDrawNames() {
		Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
		AI_ValuesBuild build = GameValues.aiBuild;
		build.BUILD_CHANGE_UPGRADE_CAPITAL_BUILDING_CHANCE = 0;
		build.BUILD_NO_BUILDINGS_NEXT_TYPE = build.BUILD_NO_BUILDINGS_INVEST_ECONOMY = build.BUILD_NO_BUILDINGS_TAX_EFFICIENCY = 0;
		caldria.fGold = 200f;
		AI_Civilization.updateMonth(caldria.getCivID());
		// The workshop is the last building, at index buildingsSize - 1.
		int iWorkshop = BuildingsManager.buildingsSize - 1;
		boolean bWorkshop = false;
		for (int i = 0; i < caldria.getNumOfProvinces(); ++i) {
			Province province = Game.getProvince(caldria.getProvinceID(i));
			// A province may have one construction at most, and that construction must be the
			// workshop.
			assertEquals(province.getBuildingConstruction(iWorkshop) == null ? 0 : 1, province.iBuildingsConstructionSize);
			bWorkshop |= province.getBuildingConstruction(iWorkshop) != null;
		}
		assertTrue(bWorkshop);
	}

	/** A civilization sends settlers to the free province when it has the gold (its rank, which its first months may change, aside). */
	@Test
	void aCivilizationSettlesAFreeProvinceWithItsGold() {
		Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
		Province midvale = Game.getProvince(6);
		AI_Values ai = GameValues.ai;
		ai.COLONIZE_MIN_MANPOWER_X_REGIMENTS = ai.COLONIZE_X_REGIMENTS_RANDOM = 0;
		// With COLONIZE_TOP_CIVS at 100, Caldria's rank after its first months does not exclude
		// it.
		ai.COLONIZE_TOP_CIVS = 100;
		// With the gold minimum at Integer.MAX_VALUE, province 6 is expected to stay free, with
		// civilization id 0.
		ai.COLONIZE_MIN_GOLD = Integer.MAX_VALUE;
		months(4);
		assertEquals(0, midvale.getCivID());
		ai.COLONIZE_MIN_GOLD = new AI_Values().COLONIZE_MIN_GOLD;
		caldria.fGold = ai.COLONIZE_MIN_GOLD;
		// Manpower for exactly one regiment of the current age, together with the default minimum
		// gold, is expected to get province 6 settled within four months.
		caldria.fManpower = Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
		months(4);
		assertEquals(caldria.getCivID(), midvale.getCivID());
	}

	@Test
	void aNewArmysLinesStayEven() {
		// For the player's civilization, a composition of 21 splits into 2 siege, 9 support, 2
		// flank and 8 first line, which together make 21.
		AI_Army_Composition composition = new AI_Army_Composition(Game.player.iCivID, 21);
		assertEquals(2, composition.numSiege);
		assertEquals(9, composition.numSupport);
		assertEquals(2, composition.numFlank);
		assertEquals(8, composition.numFirstLine);
	}
}
