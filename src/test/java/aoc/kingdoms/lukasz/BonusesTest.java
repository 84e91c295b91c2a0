/*
 * Checks that civilization, province and advisor bonuses reach the values the game computes:
 * building and recruit costs, construction time, peace treaty score, production and economy
 * income, growth, reinforcement, combat, siege time, revolutionary risk, diplomacy and menu order.
 * Most tests start a game as Borovia by clicking through the main menu, record a value, add a
 * CivilizationBonuses as a temporary bonus, and compare against the recorded value scaled as the
 * bonus predicts. Bonus fields are given either as fractions (-0.2 for 20 percent off) or as
 * percentages (50 for half again), and the expected numbers follow each field's scale. Helpers
 * click provinces on the scaled map, find visible menu elements by exact text, and run days
 * forward one nextTurn at a time.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome_Resource_PriceChangeUp;
import aoc.kingdoms.lukasz.events.outcome.EventOutcome_SupremeCourt;
import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.SiegeManager;
import aoc.kingdoms.lukasz.map.WondersManager;
import aoc.kingdoms.lukasz.map.advisors.Advisor;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.battles.Battle;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationAdvisorsPool;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextBonus;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menusInGame.InGame;

import com.badlogic.gdx.Input;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class BonusesTest {

	/**
	 * Province IDs on the test map, passed to Game.getProvince and as map targets.
	 */
	private static final int NORTHMARK = 0, EASTWOLD = 1, SALTMERE = 2, SOUTHREACH = 3, HIGHCAIRN = 5;
	/**
	 * Building indices, the first argument of the building cost, time and construction calls.
	 */
	private static final int MARKET = 0, TAX_OFFICE = 1, BARRACKS = 2;

	/** A new game as Borovia (Eastwold and Saltmere), started from the main menu. */
	private static Civilization newGame() {
		HeadlessGame.start();
		Game.menuManager.setViewID(View.MAINMENU);
		// Button labels clicked in order; the civilization returned is the one the player now
		// controls.
		HeadlessGame.click("New game");
		HeadlessGame.click("Borovia");
		HeadlessGame.click("Play");
		return Game.getCiv(Game.player.iCivID);
	}

	private static void days(int iDays) {
		for (int i = 0; i < iDays; ++i) {
			Game.gameThread.nextTurn();
		}
	}

	/** The visible element whose text is so. */
	private static MenuElement element(String sText) {
		for (Menu menu : Game.menuManager.getMenus()) {
			// The visibility check in the loop condition skips every element of a hidden menu.
			for (int i = 0; menu.getVisible() && i < menu.getMenuElementsSize(); ++i) {
				if (sText.equals(menu.getMenuElement(i).getTextToDraw())) {
					return menu.getMenuElement(i);
				}
			}
		}
		// Throwing AssertionError fails the test, so a bare call to element serves as an assertion
		// that the text is on screen.
		throw new AssertionError("no element " + sText);
	}

	/** A click at the middle of the province on the screen. */
	private static void clickProvince(int iProvinceID) {
		// Centre of the province's bounding box plus the map position, multiplied by the current
		// map scale and truncated; e.g. box 100..140, posX -20 and scale 2 give (120 - 20) * 2 =
		// 200.
		Province province = Game.getProvince(iProvinceID);
		float fScale = Game.mapScale.getCurrentScale();
		Game.menuManager.clickMap((int) (((province.getMinX() + province.getMaxX()) / 2 + Game.mapCoords.getPosX()) * fScale),
				(int) (((province.getMinY() + province.getMaxY()) / 2 + Game.mapCoords.getPosY()) * fScale), false);
	}

	private static void addBonus(Civilization civ, CivilizationBonuses bonus) {
		// Set to the largest int before the bonus is added; the tests rely on it staying in force
		// through the days they run.
		bonus.TempTurnID = Integer.MAX_VALUE;
		civ.addCivilizationBonus_Temporary(bonus);
	}

	@Test
	void anEconomyAdvisorLowersTheMarketsPriceInTheBuildingsList() {
		Civilization borovia = newGame();
		clickProvince(EASTWOLD);
		// The buildings count label of the province panel, clicked to open its buildings list.
		HeadlessGame.click("0 / 1");
		assertEquals("20", ((TextBonus) element("Market: ")).sValue);

		Advisor advisor = new Advisor();
		advisor.sName = "Tester";
		advisor.EconomyBuildingsCost = -0.2f;
		// The advisor replaces entry 0 of Borovia's pool 1, and recruitAdvisor must succeed with
		// the gold and legacy given above.
		CivilizationAdvisorsPool.getPool(borovia.getCivID(), 1).set(0, advisor);
		borovia.fGold = borovia.fLegacy = 100f;
		assertTrue(CivilizationAdvisorsPool.recruitAdvisor(borovia.getCivID(), 1, 0));
		// Two clicks close and reopen the list, so its prices are read again with the advisor's
		// bonus.
		HeadlessGame.click("0 / 1");
		HeadlessGame.click("0 / 1");
		// 20 with a fifth off is 16.
		assertEquals("16", ((TextBonus) element("Market: ")).sValue);
	}

	@Test
	void theOwnersBonusesChangeWhatItsProvincesDevelopmentCostsAndTakes() {
		Civilization borovia = newGame();
		Province eastwold = Game.getProvince(EASTWOLD), saltmere = Game.getProvince(SALTMERE);
		float fReligion = saltmere.getReligionConversionCost(), fCore = saltmere.getCoreCreationCost();
		// The market's time before the bonus, the baseline that ConstructionTime -50 halves.
		int iDays = eastwold.getBuildingConstructionTime(MARKET, 0);
		CivilizationBonuses bonus = new CivilizationBonuses();
		bonus.MilitaryBuildingsCost = -0.4f;
		bonus.AdministrationBuildingsCost = 0.5f;
		bonus.ConstructionTime = -50f;
		bonus.WonderConstructionCost = -25f;
		bonus.ReligionCost = -50f;
		bonus.CoreCost = 100f;
		bonus.BuildingsMaintenanceCost = -0.5f;
		addBonus(borovia, bonus);

		// each building by its group: the market of the economy keeps its price
		assertEquals(20f, eastwold.getBuildingConstructionCost(MARKET, 0), 0.001f);
		// A fraction of -0.4 leaves the barracks at 60 percent, so 9 here means a price of 15
		// without it.
		assertEquals(9f, eastwold.getBuildingConstructionCost(BARRACKS, 0), 0.001f);
		// A fraction of 0.5 raises the tax office by half: 27 here means 18 without it.
		assertEquals(27f, eastwold.getBuildingConstructionCost(TAX_OFFICE, 0), 0.001f);
		assertEquals(iDays / 2, eastwold.getBuildingConstructionTime(MARKET, 0));
		// The wonder's cost a quarter off gives 45, the price of 60 without the bonus.
		assertEquals(45f, WondersManager.getWonderConstructionCost(EASTWOLD, eastwold.wonderID), 0.001f);
		assertEquals(fReligion / 2f, saltmere.getReligionConversionCost(), 0.001f);
		assertEquals(fCore * 2f, saltmere.getCoreCreationCost(), 0.001f);

		borovia.fGold = 100f;
		assertTrue(eastwold.addBuildingConstruction(MARKET, 0, false));
		// The market finishes in half its former days.
		days(iDays / 2);
		assertTrue(eastwold.buildingBuilt(MARKET, 0));
		// the market's upkeep of 0.1 at half
		assertEquals(0.05f, eastwold.fProvinceMaintenance, 0.001f);
	}

	@Test
	void recruitmentPaysItsLinesAndItsProvincesCost() {
		Civilization borovia = newGame();
		CivilizationBonuses bonus = new CivilizationBonuses();
		// Both line bonuses and the province bonus are percentages, and they add together before
		// scaling the price.
		bonus.RecruitArmyFirstLineCost = -50f;
		bonus.RecruitArmySecondLineCost = 50f;
		addBonus(borovia, bonus);
		Game.getProvince(SALTMERE).provBonuses.RecruitArmyCostInProvince = -25f;
		borovia.fGold = 100f;
		borovia.fManpower = 10000f;
		// militia 8 at half, in Saltmere a quarter off besides; bowmen 10 at half again
		borovia.recruitArmy(new ArmyRecruit(EASTWOLD, 0, 0, "a"));
		// Militia cost 8; the first line's -50 makes it 4, so 100 falls to 96.
		assertEquals(96f, borovia.fGold, 0.001f);
		borovia.recruitArmy(new ArmyRecruit(SALTMERE, 0, 0, "a"));
		// In Saltmere -50 and -25 add to -75 percent, so 8 costs 2 and 96 falls to 94.
		assertEquals(94f, borovia.fGold, 0.001f);
		borovia.recruitArmy(new ArmyRecruit(EASTWOLD, 2, 0, "a"));
		// Unit 2, bowmen, cost 10; the second line's +50 makes it 15, so 94 falls to 79.
		assertEquals(79f, borovia.fGold, 0.001f);
	}

	@Test
	void aPeaceTreatysWarScoreAndAggressiveExpansionFollowTheDemandersBonuses() {
		Civilization borovia = newGame();
		int caldria = Game.getCivID("CAL");
		DiplomacyManager.declareWar(borovia.getCivID(), caldria, false, new ArrayList<Integer>());
		PeaceTreaty treaty = new PeaceTreaty(WarManager.getWarKey(borovia.getCivID(), caldria), borovia.getCivID(), caldria);
		treaty.lProvinces.add(SOUTHREACH);
		// The score is computed once without the bonus as the baseline, then again after the bonus
		// is added.
		treaty.updateScore();
		float fScore = treaty.fScore, fAggressiveExpansion = treaty.fAggressiveExpansion;
		CivilizationBonuses bonus = new CivilizationBonuses();
		bonus.WarScoreCost = -0.2f;
		bonus.AggressiveExpansion = 50f;
		addBonus(borovia, bonus);
		treaty.updateScore();
		// WarScoreCost -0.2 is a fraction: the score scales by 0.8; AggressiveExpansion 50 is a
		// percentage: 1.5.
		assertEquals(fScore * 0.8f, treaty.fScore, 0.001f);
		assertEquals(fAggressiveExpansion * 1.5f, treaty.fAggressiveExpansion, 0.001f);
	}

	@Test
	void aProvincesGoodsShowTheirProductionIncomeWhichAPriceChangeMoves() {
		Civilization borovia = newGame();
		clickProvince(EASTWOLD);
		// Timber's income line reads +1.2 before the price event and +1.8 after it, half again.
		element("Timber, Income production: +1.2");
		float fIncome = borovia.fTotalIncomePerMonth;
		new EventOutcome_Resource_PriceChangeUp(1, 50, 0, 1, 0).update();
		element("Timber, Income production: +1.8");
		days(1);
		// One day recalculates the monthly total, which rises by the 0.6 difference.
		assertEquals(fIncome + 0.6f, borovia.fTotalIncomePerMonth, 0.001f);
	}

	@Test
	void productionEconomyAndGrowthFollowTheirBonuses() {
		newGame();
		Civilization arvenia = Game.getCiv(Game.getCivID("ARV"));
		Province northmark = Game.getProvince(NORTHMARK), highcairn = Game.getProvince(HIGHCAIRN);
		// grain at 1 in Northmark, 2% more for its infrastructure; Highcairn's iron needs Iron Working
		assertEquals(1.02f, northmark.getProductionIncome(), 0.001f);
		assertEquals(0f, highcairn.getProductionIncome(), 0.001f);
		// Gives Arvenia technologies up to 6, which the test relies on to unlock Highcairn's iron.
		arvenia.buildTechTree_SyncInitGame(6);
		assertEquals(2.5f, highcairn.getProductionIncome(), 0.001f);

		float fIncome = arvenia.fTotalIncomePerMonth, fGrowth = northmark.getGrowthRate();
		float fEconomy = northmark.getEconomyWithBonuses() + highcairn.getEconomyWithBonuses();
		CivilizationBonuses bonus = new CivilizationBonuses();
		bonus.ProductionEfficiency = 50f;
		bonus.IncomeProduction = 100f;
		bonus.IncomeEconomy = 1f;
		bonus.GrowthRate = 50f;
		addBonus(arvenia, bonus);
		// Efficiency 50 adds to the 2 percent from infrastructure, 1 * 1.52, and IncomeProduction
		// 100 doubles it to 3.04.
		assertEquals(1.52f * 2f, northmark.getProductionIncome(), 0.001f);
		// Northmark goes from 1.02 to 3.04 (+2.02) and Highcairn from 2.5 to 2.5 * 1.5 * 2 = 7.5
		// (+5); IncomeEconomy 1 adds the whole economy income once more.
		assertEquals(fIncome + 2.02f + 5f + fEconomy * GameValues.civilization.INCOME_PER_ECONOMY, arvenia.fTotalIncomePerMonth, 0.001f);
		assertEquals(fGrowth * 1.5f, northmark.getGrowthRate(), 0.001f);

		northmark.occupyProvince_Multi(Game.getCivID("BOR"), new ArrayList<Integer>());
		// Once Borovia occupies Northmark it yields Arvenia no production income.
		assertEquals(0f, northmark.getProductionIncome(), 0.001f);
	}

	/** An army of the civilization in the province, of militia regiments. */
	private static ArmyDivision addArmy(int iCivID, int iProvinceID, int iRegiments) {
		List<ArmyRegiment> lRegiments = new ArrayList<ArmyRegiment>();
		for (int i = 0; i < iRegiments; ++i) {
			lRegiments.add(new ArmyRegiment(0, 0));
		}
		ArmyDivision army = new ArmyDivision(iCivID, iProvinceID, lRegiments);
		Game.getProvince(iProvinceID).addArmy(army);
		return army;
	}

	@Test
	void aRegimentCutInBattleRefillsOverTheFollowingMonths() {
		Civilization borovia = newGame();
		ArmyRegiment regiment = addArmy(borovia.getCivID(), EASTWOLD, 1).lArmyRegiment.get(0);
		// The regiment is cut to 706, and the loop runs until the first day of a month after turn
		// 0, when reinforcement takes place.
		regiment.num = 706;
		borovia.fManpower = 150f;
		while (Game_Calendar.currentDay != 1 || Game_Calendar.TURN_ID == 0) {
			days(1);
		}
		// One month refills 100 men, paid from the 150 manpower.
		assertEquals(806, regiment.num);
		CivilizationBonuses bonus = new CivilizationBonuses();
		bonus.ReinforcementSpeed = 1f;
		addBonus(borovia, bonus);
		borovia.fManpower = 150f;
		borovia.fManpowerPerMonth = 0f;
		borovia.updateMonth();
		// 200 a month, as far as the manpower goes
		assertEquals(956, regiment.num);
		assertEquals(0f, borovia.fManpower, 0.001f);
	}

	/** A day of battle in Eastwold, three militia of Arvenia's against three of Borovia's, the dice of seed 1: the defenders' casualties. */
	private static int fightADay() {
		Game.getProvince(EASTWOLD).clearArmies();
		addArmy(Game.getCivID("ARV"), EASTWOLD, 3);
		addArmy(Game.getCivID("BOR"), EASTWOLD, 3);
		Battle battle = new Battle(EASTWOLD, Game.getCivID("ARV"), Game.getCivID("BOR"));
		// A fresh Random with seed 1 gives each call the same dice, so only the bonuses change the
		// casualties between calls.
		Game.oR = new Random(1);
		battle.update();
		return battle.iDefendersCasualties;
	}

	@Test
	void armiesMarchFightBesiegeAndRestByTheirBonuses() {
		Civilization borovia = newGame();
		Civilization arvenia = Game.getCiv(Game.getCivID("ARV"));
		DiplomacyManager.declareWar(arvenia.getCivID(), borovia.getCivID(), false, new ArrayList<Integer>());
		int iCasualties = fightADay();
		Game.getProvince(EASTWOLD).provBonuses.DefenseBonus = 5f;
		// A province defense bonus of 5 for the owner's side should lower its losses below the
		// baseline.
		assertTrue(fightADay() < iCasualties, "the owner's side defends better at home");
		Game.getProvince(EASTWOLD).provBonuses.DefenseBonus = 0f;
		CivilizationBonuses discipline = new CivilizationBonuses();
		discipline.Discipline = 0.5f;
		addBonus(arvenia, discipline);
		// Discipline 0.5 for the attacker should raise the defenders' losses above the baseline.
		assertTrue(fightADay() > iCasualties, "discipline strikes harder");
		Game.getProvince(EASTWOLD).clearArmies();

		ArmyDivision army = addArmy(borovia.getCivID(), EASTWOLD, 1);
		float fSpeed = army.getArmyMovementSpeed();
		army.fMorale = 0.5f;
		CivilizationBonuses bonus = new CivilizationBonuses();
		bonus.ArmyMovementSpeed = 50f;
		bonus.ArmyMoraleRecovery = 1f;
		bonus.SiegeEffectiveness = 0.5f;
		addBonus(borovia, bonus);
		Game.getProvince(EASTWOLD).provBonuses.ArmyMovementSpeed = 2f;
		// The base speed times 1.2 for the province bonus and 1.5 for the civilization's 50
		// percent.
		assertEquals(fSpeed * 1.2f * 1.5f, army.getArmyMovementSpeed(), 0.001f);
		days(1);
		// Morale 0.5 rises to 0.54 in one day with ArmyMoraleRecovery 1.
		assertEquals(0.54f, army.fMorale, 0.001f);

		// a siege of 30 days, 10 more for Northmark's fort, at half again the pace
		Game.getProvince(NORTHMARK).provBonuses.FortDefense = 10f;
		addArmy(borovia.getCivID(), NORTHMARK, 1);
		SiegeManager.checkForSiege(NORTHMARK);
		// 30 + 10 = 40 days at 1.5 times the pace is 26.7, asserted as 27.
		assertEquals(27, Game.getProvinceData4(NORTHMARK).iSiegeTime);
	}

	@Test
	void theSupremeCourtLowersRevolutionaryRisk() {
		Civilization borovia = newGame();
		borovia.fGold = 100f;
		assertTrue(borovia.upgradeCapitalBuilding(Civilization.SUPREME_COURT, false));
		Game.getProvince(EASTWOLD).setRevulutionaryRisk(5f);
		days(31);
		// Saltmere's 2.5 a month and the capital's fall of 1, each 2 less
		assertEquals(0.5f, Game.getProvince(SALTMERE).getRevulutionaryRisk(), 0.001f);
		// Eastwold starts at 5 and falls 1 a month, 3 with the court, so it ends at 2.
		assertEquals(2f, Game.getProvince(EASTWOLD).getRevulutionaryRisk(), 0.001f);

		// an event raises it no higher than its highest level
		int iMax = borovia.getCapitalBuildingMaxLevel(Civilization.SUPREME_COURT);
		borovia.setSupremeCourtLevel(iMax);
		new EventOutcome_SupremeCourt(1).updateCiv(borovia.getCivID(), 1);
		assertEquals(iMax, borovia.getSupremeCourtLevel());
	}

	@Test
	void relationsAlliancesAndBuildingSlotsFollowTheirBonuses() {
		Civilization borovia = newGame();
		int arvenia = Game.getCivID("ARV"), caldria = Game.getCivID("CAL");
		CivilizationBonuses bonus = new CivilizationBonuses();
		bonus.ImproveRelationsModifier = 100f;
		// The offset from the game's limit leaves room for exactly one alliance.
		bonus.MaxNumOfAlliances = 1 - GameValues.diplomacy.MAX_NUM_OF_ALLIANCES;
		bonus.BuildingSlot = 2;
		addBonus(borovia, bonus);
		// Two extra slots bring Eastwold's limit to 3.
		assertEquals(3, Game.getProvince(EASTWOLD).iBuildingsLimit);

		float fRelation = Game.getCiv(arvenia).diplomacy.getRelation(borovia.getCivID());
		borovia.diplomacy.addImproveRelations(borovia.getCivID(), arvenia, false);
		days(1);
		// ImproveRelationsModifier 100 doubles the daily gain from improving relations.
		assertEquals(fRelation + 2f * GameValues.diplomacy.IMPROVE_RELATIONS_PER_DAY, Game.getCiv(arvenia).diplomacy.getRelation(borovia.getCivID()), 0.001f);

		// one alliance at most: a second offer is refused
		Game.getCiv(arvenia).diplomacy.addRelation(borovia.getCivID(), GameValues.diplomacy.RELATION_MAX * 2f);
		Game.getCiv(caldria).diplomacy.addRelation(borovia.getCivID(), GameValues.diplomacy.RELATION_MAX * 2f);
		assertTrue(DiplomacyManager.offerAlliance(borovia.getCivID(), arvenia, false));
		assertFalse(DiplomacyManager.offerAlliance(borovia.getCivID(), caldria, false));
	}

	@Test
	void barracksRaiseTheProvincesAndTheCivilizationsMaximumManpower() {
		Civilization borovia = newGame();
		borovia.fGold = 100f;
		float fManpowerMax = borovia.fManpowerMax;
		clickProvince(EASTWOLD);
		// The province's manpower label reads 700 before the barracks and 900 after it is built.
		element("700");
		HeadlessGame.click("0 / 1");
		HeadlessGame.click("Barracks: ");
		days(30);
		element("900");
		// The civilization's maximum rises by the barracks' 200, scaled by its manpower percentage
		// bonus.
		assertEquals(fManpowerMax + 200f * (1f + borovia.civBonuses.MaxManpower_Percentage), borovia.fManpowerMax, 0.001f);
	}

	@Test
	void theStoneCircleGivesLegacyAndAProvincesResearchAndLocalManpowerCount() {
		// The game is started as Arvenia through NewGame directly, since newGame() clicks Borovia.
		HeadlessGame.start();
		NewGame.newGame();
		Game.player.iCivID = Game.getCivID("ARV");
		NewGame.play();
		Civilization arvenia = Game.getCiv(Game.player.iCivID);
		Province highcairn = Game.getProvince(HIGHCAIRN);
		float fLegacy = arvenia.fLegacyPerMonth, fResearch = arvenia.fResearchPerMonth, fManpower = highcairn.getManpowerWithBonuses();
		arvenia.fGold = 100f;
		assertTrue(highcairn.buildWonder());
		days(100);
		// After the wonder is built, legacy per month rises by 0.5, scaled by the legacy
		// percentage bonus.
		assertEquals(fLegacy + 0.5f * (1f + arvenia.civBonuses.MonthlyLegacy_Percentage), arvenia.fLegacyPerMonth, 0.001f);

		highcairn.provBonuses.ResearchPoints = 2f;
		highcairn.provBonuses.LocalManpower = 0.5f;
		// updateCivValues recomputes the civilization's totals after the province bonuses are
		// changed.
		arvenia.updateCivValues();
		assertEquals(fResearch + 2f, arvenia.fResearchPerMonth, 0.001f);
		assertEquals(fManpower * 1.5f, highcairn.getManpowerWithBonuses(), 0.001f);
	}

	@Test
	void thePanelsFollowWhatChangesAndStandInOrder() {
		Civilization borovia = newGame();
		borovia.fGold = 100f;
		clickProvince(EASTWOLD);
		HeadlessGame.click("0 / 1");
		assertTrue(Game.getProvince(EASTWOLD).addDevelopInfrastructure(borovia.getCivID(), false));
		days(60);
		// After the infrastructure work the buildings label reads 0 / 2, so the panel shows the
		// new limit.
		element("0 / 2");

		// the buildings opened again beside the panel built anew: Escape closes them first
		clickProvince(EASTWOLD);
		HeadlessGame.click("0 / 2");
		// Escape closes the buildings list opened on top, and the province panel under it stays.
		new AA_KeyManager().keyUp(Input.Keys.ESCAPE);
		assertFalse(Game.menuManager.getVisibleInGame_ProvinceBuildings());
		assertTrue(Game.menuManager.getVisibleInGame_ProvinceInfo());

		// the court opened again after a province's click stands in front of its panel
		Game.menuManager.setVisibleInGame_Civ(false);
		InGame.action1();
		HeadlessGame.click("Court");
		clickProvince(SALTMERE);
		HeadlessGame.click("Court");
		List<Menu> lMenus = Game.menuManager.getMenus();
		// The court clicked after the province click must be the last menu in the list, the one in
		// front.
		assertTrue(lMenus.get(lMenus.size() - 1).getClass().getSimpleName().startsWith("InGame_Court"));
	}
}
