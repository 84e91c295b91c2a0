package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_Army_Composition;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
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

	@Test
	void aNewArmysLinesStayEven() {
		AI_Army_Composition composition = new AI_Army_Composition(Game.player.iCivID, 21);
		assertEquals(2, composition.numSiege);
		assertEquals(9, composition.numSupport);
		assertEquals(2, composition.numFlank);
		assertEquals(8, composition.numFirstLine);
	}
}
