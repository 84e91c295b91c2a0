/*
 * Exercises a civilization's research, loans, taxation, advisors and paid unlocks in a headless
 * game of the first scenario. It works both through simulated clicks on the in-game windows and
 * through direct calls on Civilization, CivilizationAdvisorsPool and AdvisorManager. Each test
 * starts a game, advances days with Game.gameThread.nextTurn and compares gold, legacy, income and
 * bonus totals with values derived from GameValues and the loaded data. HeadlessGame.start builds
 * the Game only on its first call, so every test in a run shares one Game and gets its scenario
 * from NewGame.newGame and NewGame.play. Float checks allow 0.001, or 0.01 for a whole month's
 * payment.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.map.advisors.Advisor;
import aoc.kingdoms.lukasz.map.advisors.AdvisorManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationAdvisorsPool;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.civilization.CivilizationManager;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

import org.junit.jupiter.api.Test;

class CivilizationTest {

	/** A new game of the first scenario, played as its first civilization. */
	private static Civilization newGame() {
		// Only the first call in a run creates the application and the Game; later calls return
		// the same one.
		HeadlessGame.start();
		NewGame.newGame();
		NewGame.play();
		// The player's ID is whatever NewGame selects when the test does not set one.
		return Game.getCiv(Game.player.iCivID);
	}

	private static void click(String sText) {
		// Matches by prefix and scrolls the menu to the element first; a missing visible element
		// throws AssertionError, which fails the test.
		HeadlessGame.clickStartingWith(sText);
	}

	/**
	 * Sums the economy of each owned province; with 3 provinces at 4, 5 and 3 the result is 12.
	 */
	private static float getProvincesEconomy(Civilization civ) {
		float fEconomy = 0f;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			fEconomy += Game.getProvince(civ.getProvinceID(i)).getEconomyWithBonuses();
		}
		return fEconomy;
	}

	@Test
	void playerResearchesTakesALoanAndRecruitsFromTheWindows() {
		HeadlessGame.start();
		// The shared Game may be left on another view by an earlier test, so the main menu is set
		// before "New game" is clicked.
		Game.menuManager.setViewID(View.MAINMENU);
		// Unlike the local click helper, HeadlessGame.click needs the element's whole text to
		// match exactly.
		HeadlessGame.click("New game");
		HeadlessGame.click("Borovia");
		HeadlessGame.click("Play");
		Civilization borovia = Game.getCiv(Game.player.iCivID);

		Game.gameThread.nextTurn();
		// Starts at 1, so ID 0 is never checked; the player's own civilization is skipped because
		// it has chosen nothing yet.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			assertTrue(i == Game.player.iCivID || Game.getCiv(i).iActiveTechResearch >= 0, "AI research of " + i);
		}

		click("Civilization");
		assertTrue(Game.menuManager.getVisibleInGame_Civ());
		// The button's label carries the cost; clicking it makes technology 0 the active research.
		click("Writing (20)");
		assertEquals(0, borovia.iActiveTechResearch);
		while (!borovia.getTechResearched(0)) {
			Game.gameThread.nextTurn();
		}
		// The newest notification sits at index 0.
		assertEquals(Notification.Notification_Type.TECHNOLOGY_RESEARCHED, Game.player.lNotifications.get(0).type);
		// Clicking the notification removes it; it was the only one.
		click("Writing researched");
		assertTrue(Game.player.lNotifications.isEmpty());

		float fGold = borovia.fGold;
		click("Take a loan");
		assertEquals(fGold + GameValues.civilization.LOAN_AMOUNT, borovia.fGold, 0.001f);

		click("Court");
		assertTrue(Game.menuManager.getVisibleInGame_Court());
		float fResearch = borovia.civBonuses.Research;
		// A candidate from pool 2 fills the advisorTechnology slot, and its Research bonus is
		// added to the civilization's.
		Advisor candidate = CivilizationAdvisorsPool.getPool(Game.player.iCivID, 2).get(0);
		click("Recruit: " + candidate.sName + " (Monthly legacy");
		assertEquals(candidate, borovia.advisorTechnology);
		assertEquals(fResearch + candidate.Research, borovia.civBonuses.Research, 0.001f);
	}

	@Test
	void actionsCostAndAreRefusedWhenUnpaid() {
		Civilization civ = newGame();
		int iCivID = Game.player.iCivID;
		// With no gold and no legacy, each paid action below must refuse and leave the
		// civilization unchanged.
		civ.fGold = 0f;
		civ.fLegacy = 0f;
		// Pool 0 recruits into advisorAdministration, whose sName stays null while the slot is
		// empty.
		assertFalse(CivilizationAdvisorsPool.recruitAdvisor(iCivID, 0, 0));
		assertNull(civ.advisorAdministration.sName);
		assertFalse(civ.unlockLegacy(0, false));
		assertFalse(civ.changeGovernment(1, false));
		assertFalse(civ.upgradeCapitalBuilding(Civilization.CAPITAL_CITY, false));
		assertEquals(0, civ.getLegaciesUnlocked());
		assertEquals(0, civ.iGovernmentID);
		assertEquals(0, civ.getCapitalLevel());

		civ.fGold = 100f;
		civ.fLegacy = 100f;
		// Funds alone are not enough: advantage 0 is refused until legacy 0 is unlocked, then
		// accepted.
		assertFalse(civ.unlockAdvantage(0, false), "an advantage needs its legacies first");
		assertTrue(civ.upgradeCapitalBuilding(Civilization.CAPITAL_CITY, false));
		assertEquals(1, civ.getCapitalLevel());
		// The capital upgrade costs only gold, so legacy is untouched here.
		assertEquals(100f - GameValues.civilization.CAPITAL_UPGRADE_COST[Civilization.CAPITAL_CITY], civ.fGold, 0.001f);
		assertFalse(civ.upgradeNuclearReactor(false), "no reactor before its technology");
		assertTrue(civ.unlockLegacy(0, false));
		assertTrue(civ.unlockAdvantage(0, false));
		assertTrue(civ.changeGovernment(1, false));
		// Legacy pays for legacy 0, advantage 0 and the government change; with costs of 20, 30
		// and 25 it ends at 25.
		assertEquals(100f - CivilizationManager.data.Legacies[0].Cost - CivilizationManager.data.Advantages[0].Cost
				- GameValues.civilization.GOVERNMENT_CHANGE_COST_LEGACY, civ.fLegacy, 0.001f);

		assertTrue(CivilizationAdvisorsPool.recruitAdvisor(iCivID, 0, 0));
		assertNotNull(civ.advisorAdministration.sName);
		// promoteAdvisor returns false once the advisor can go no higher, which ends the loop at
		// the maximum level.
		while (AdvisorManager.promoteAdvisor(iCivID, 0, false, false)) {
			assertTrue(civ.advisorAdministration.iLevel <= AdvisorManager.getMaxLevel(iCivID));
		}
		assertEquals(AdvisorManager.getMaxLevel(iCivID), civ.advisorAdministration.iLevel);
	}

	@Test
	void researchCompletesAfterItsTime() {
		Civilization civ = newGame();
		civ.setActiveTechResearch(3);
		int iDays = civ.getResearchDaysLeft();
		// Days are the cost times 30 over the monthly research, rounded up: a cost of 50 at 40 a
		// month gives 1500 / 40 = 37.5, so 38 days.
		assertEquals((int) Math.ceil(civ.getTechnologyCost(3) * 30f / civ.fResearchPerMonth), iDays);
		int iUnitsAttack = civ.civBonuses.UnitsAttack;
		// Each turn is one day, so iDays - 1 turns leave the research one day short and the next
		// turn completes it.
		for (int i = 1; i < iDays; ++i) {
			Game.gameThread.nextTurn();
		}
		assertFalse(civ.getTechResearched(3));
		Game.gameThread.nextTurn();
		assertTrue(civ.getTechResearched(3));
		// -1 means no research is active.
		assertEquals(-1, civ.iActiveTechResearch);
		assertEquals(iUnitsAttack + TechnologyTree.lTechnology.get(3).Bonuses.UnitsAttack, civ.civBonuses.UnitsAttack);
		// Technology 6 becomes available only once technology 3 is researched.
		assertTrue(civ.getAvailableToResearch(6), "what it opens can be researched");
	}

	@Test
	void temporaryBonusEndsAtItsTurn() {
		Civilization civ = newGame();
		float fIncome = civ.fTotalIncomePerMonth;
		CivilizationBonuses bonus = new CivilizationBonuses();
		bonus.MonthlyIncome = 5f;
		// Ends at the current turn plus 3: the bonus holds through two turns and is removed on the
		// third.
		bonus.TempTurnID = Game_Calendar.TURN_ID + 3;
		civ.addCivilizationBonus_Temporary(bonus);
		// Adding the bonus recalculates the monthly income at once, not at the next turn.
		assertEquals(fIncome + 5f, civ.fTotalIncomePerMonth, 0.001f);
		Game.gameThread.nextTurn();
		Game.gameThread.nextTurn();
		assertEquals(fIncome + 5f, civ.fTotalIncomePerMonth, 0.001f);
		Game.gameThread.nextTurn();
		assertEquals(fIncome, civ.fTotalIncomePerMonth, 0.001f);
		assertTrue(civ.lTemporaryBonuses.isEmpty());
	}

	@Test
	void loansAndTaxationChangeTheIncome() {
		Civilization civ = newGame();
		float fIncome = civ.fTotalIncomePerMonth;
		float fStartGold = civ.fGold;
		// Each loan costs LOAN_AMOUNT times the summed interest percent per month; 100 at 5
		// percent with a -1 bonus costs 4.
		float fInterest = GameValues.civilization.LOAN_AMOUNT * (GameValues.civilization.LOAN_INTEREST + civ.civBonuses.LoanInterest) / 100f;
		// Every loan up to getLoanMaxNumber succeeds, and the next is refused.
		for (int i = 0; i < Game.getLoanMaxNumber(Game.player.iCivID); ++i) {
			assertTrue(civ.takeLoan(false));
		}
		assertFalse(civ.takeLoan(false));
		assertEquals(fStartGold + GameValues.civilization.LOAN_AMOUNT * civ.iLoansSize, civ.fGold, 0.001f);
		assertEquals(fIncome - fInterest * civ.iLoansSize, civ.fTotalIncomePerMonth, 0.001f);

		// a month pays the income less the interest
		float fGold = civ.fGold;
		// The monthly payment falls on the first day of a month; the TURN_ID check skips the first
		// turn of the game even if it is day 1.
		while (Game_Calendar.currentDay != 1 || Game_Calendar.TURN_ID == 0) {
			Game.gameThread.nextTurn();
		}
		// fIncome was read before the loans, so the loans' interest is subtracted from it.
		assertEquals(fGold + fIncome - fInterest * civ.iLoansSize, civ.fGold, 0.01f);

		int iLoans = civ.iLoansSize;
		// Repaying needs the full LOAN_AMOUNT in gold: one short is refused, and exactly enough
		// leaves 0.
		civ.fGold = GameValues.civilization.LOAN_AMOUNT - 1f;
		assertFalse(civ.repayLoan(0, false));
		civ.fGold = GameValues.civilization.LOAN_AMOUNT;
		assertTrue(civ.repayLoan(0, false));
		assertEquals(0f, civ.fGold, 0.001f);
		assertEquals(iLoans - 1, civ.iLoansSize);

		// a level of taxation more takes its share more of the taxes
		float fTaxes = 0f;
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			// A province's taxable base is its income plus its economy times the civilization's
			// TaxEfficiency percent.
			fTaxes += Game.getProvince(civ.getProvinceID(i)).fProvinceIncome + Game.getProvince(civ.getProvinceID(i)).getEconomyWithBonuses() * civ.civBonuses.TaxEfficiency / 100f;
		}
		fIncome = civ.fTotalIncomePerMonth;
		civ.updateTaxationLevel(civ.iTaxationLevel + 1, false);
		float[] fLevels = GameValues.civilization.TAXATION_INCOME;
		// One taxation level adds the base times the step between adjacent TAXATION_INCOME entries
		// times 1 + IncomeTaxation; a base of 40, levels 0.10 and 0.15 and IncomeTaxation 0.2 add
		// 40 × 0.05 × 1.2 = 2.4.
		assertEquals(fIncome + fTaxes * (fLevels[civ.iTaxationLevel] - fLevels[civ.iTaxationLevel - 1]) * (1f + civ.civBonuses.IncomeTaxation),
				civ.fTotalIncomePerMonth, 0.001f);
	}

	@Test
	void advisorBonusIsSummedIntoTheCivilization() {
		Civilization civ = newGame();
		int iCivID = Game.player.iCivID;
		civ.fGold = 100f;
		civ.fLegacy = 100f;
		Advisor advisor = new Advisor();
		advisor.sName = "Tester";
		advisor.TaxEfficiency = 10f;
		// Replaces the first candidate of pool 0 with an advisor whose only bonus is 10
		// TaxEfficiency, so each expected change is exact.
		CivilizationAdvisorsPool.getPool(iCivID, 0).set(0, advisor);
		float fTaxEfficiency = civ.civBonuses.TaxEfficiency;
		float fIncome = civ.fTotalIncomePerMonth;
		// Income per TaxEfficiency point: the provinces' economy / 100 times the current taxation
		// rate times 1 + IncomeTaxation.
		float fPerPoint = getProvincesEconomy(civ) / 100f * GameValues.civilization.TAXATION_INCOME[civ.iTaxationLevel] * (1f + civ.civBonuses.IncomeTaxation);

		assertTrue(CivilizationAdvisorsPool.recruitAdvisor(iCivID, 0, 0));
		assertEquals(fTaxEfficiency + 10f, civ.civBonuses.TaxEfficiency, 0.001f);
		assertEquals(fIncome + 10f * fPerPoint, civ.fTotalIncomePerMonth, 0.001f);

		assertTrue(AdvisorManager.promoteAdvisor(iCivID, 0, false, false));
		// A promotion scales the bonus by 1 + ADVISOR_BONUSES_UPGRADE_PER_LEVEL; with 0.1 the 10
		// becomes 11.
		float fPromoted = 10f * (1f + GameValues.advisors.ADVISOR_BONUSES_UPGRADE_PER_LEVEL);
		assertEquals(fTaxEfficiency + fPromoted, civ.civBonuses.TaxEfficiency, 0.001f);

		// Firing empties the slot and removes the whole promoted bonus, restoring TaxEfficiency
		// and income.
		AdvisorManager.fireAdvisor(iCivID, 0);
		assertNull(civ.advisorAdministration.sName);
		assertEquals(fTaxEfficiency, civ.civBonuses.TaxEfficiency, 0.001f);
		assertEquals(fIncome, civ.fTotalIncomePerMonth, 0.001f);
	}
}
