package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.AI.AI_Civilization;
import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_Army_Composition;
import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_Values;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AITest {

	@BeforeEach
	void newGameAsArvenia() {
		HeadlessGame.start();
		NewGame.newGame();
		NewGame.play();
	}

	@AfterEach
	void defaultValues() {
		GameValues.loadGameValues();
	}

	private static void months(int iMonths) {
		for (int i = 0; i < iMonths * 30; ++i) {
			Game.gameThread.nextTurn();
		}
	}

	/** Buildings built or under way, investments, conversions and cores under way or done in the civilization's provinces. */
	private static int getDevelopment(Civilization civ) {
		int iDevelopment = 0;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			Province province = Game.getProvince(civ.getProvinceID(i));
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
		GameValues.aiBuild.BUILD_SCORE_MIN = GameValues.aiConvert.BUILD_SCORE_MIN = GameValues.aiCores.BUILD_SCORE_MIN = Float.MAX_VALUE;
		GameValues.aiBuild.BUILD_MIN_BALANCE = Float.MAX_VALUE;
		int iDevelopment = getDevelopment(borovia);
		months(12);
		assertEquals(iDevelopment, getDevelopment(borovia));
		assertEquals(0, borovia.getArmyRegimentSize());
	}

	/** Taxation follows the capital's revolutionary risk, the military budget its chance, each no sooner than its turns. */
	@Test
	void theBudgetChangesOnTheCapitalsRiskAfterItsTurns() {
		Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
		Province capital = Game.getProvince(caldria.getCapitalProvinceID());
		AI_Values ai = GameValues.ai;
		ai.BUDGET_INCREASE_TAXATION_TURNS_RANDOM = ai.BUDGET_DECREASE_TAXATION_TURNS_RANDOM = ai.BUDGET_DECREASE_MILITARY_TURNS_RANDOM = 0;
		ai.BUDGET_INCREASE_TAXATION_CHANCE = 0;
		ai.BUDGET_DECREASE_MILITARY_CHANCE = 100;
		int iTaxation = caldria.iTaxationLevel, iMilitary = caldria.iMilitaryLevel;
		Game_Calendar.TURN_ID = ai.BUDGET_INCREASE_TAXATION_TURNS_MIN - 1;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(iTaxation, caldria.iTaxationLevel);
		assertEquals(iMilitary, caldria.iMilitaryLevel);
		Game_Calendar.TURN_ID = ai.BUDGET_INCREASE_TAXATION_TURNS_MIN;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(iTaxation + 1, caldria.iTaxationLevel);
		assertEquals(iMilitary - 1, caldria.iMilitaryLevel);

		ai.BUDGET_DECREASE_MILITARY_CHANCE = 0;
		Game_Calendar.TURN_ID += ai.BUDGET_DECREASE_TAXATION_TURNS_MIN;
		capital.setRevulutionaryRisk(ai.BUDGET_DECREASE_TAXATION_IF_UNREST_IN_CAPITAL_OVER);
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(iTaxation + 1, caldria.iTaxationLevel);
		capital.setRevulutionaryRisk(ai.BUDGET_DECREASE_TAXATION_IF_UNREST_IN_CAPITAL_OVER + 1);
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(iTaxation, caldria.iTaxationLevel);
		assertEquals(iMilitary - 1, caldria.iMilitaryLevel);
	}

	@Test
	void legaciesAreUnlockedAtTheirValue() {
		Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
		caldria.fLegacy = GameValues.ai.UNLOCK_LEGACIES - 0.1f;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(0, caldria.getLegaciesUnlocked());
		caldria.fLegacy = GameValues.ai.UNLOCK_LEGACIES;
		AI_Civilization.updateMonth(caldria.getCivID());
		assertEquals(1, caldria.getLegaciesUnlocked());
		assertTrue(caldria.fLegacy < GameValues.ai.UNLOCK_LEGACIES);
	}

	@Test
	void aNewArmysLinesStayEven() {
		AI_Army_Composition composition = new AI_Army_Composition(Game.player.iCivID, 21);
		assertEquals(2, composition.numSiege);
		assertEquals(9, composition.numSupport);
		assertEquals(2, composition.numFlank);
		assertEquals(8, composition.numFirstLine);
	}
}
