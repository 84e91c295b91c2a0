/*
 * Each test starts a new game with Borovia as the player and looks up the IDs of Borovia, Arvenia
 * and Caldria by tag. Wars, treaties and vassal terms are driven partly through menu clicks found
 * by their text and partly through direct calls on the diplomacy, war and civilization objects.
 * turns advances the shared game one day per call. besiege puts one-regiment armies in provinces
 * for 31 days, asserts each province is occupied, then takes the armies away again.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menusInGame.InGame_War;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class PeaceAndVassalsTest {

	private int borovia, arvenia, caldria;

	@BeforeEach
	void newGameAsBorovia() {
		HeadlessGame.start();
		NewGame.newGame();
		// Setting this between newGame and play chooses the civilization the game starts for the
		// player.
		Game.player.iCivID = Game.getCivID("BOR");
		NewGame.play();
		borovia = Game.player.iCivID;
		arvenia = Game.getCivID("ARV");
		caldria = Game.getCivID("CAL");
	}

	@AfterEach
	void backToTheMenu() {
		Game.menuManager.setViewID(View.MAINMENU);
	}

	private static void turns(int iTurns) {
		for (int i = 0; i < iTurns; ++i) {
			Game.gameThread.nextTurn();
		}
	}

	/** The province's panel, then its owner's window through the button with the owner's name. */
	private static void openOwnersWindow(int iProvinceID) {
		Game.setActiveProvinceID(iProvinceID);
		// The panel is rebuilt after the active province changes, so its owner's name button
		// exists for the click that follows.
		Game.menuManager.rebuildInGame_ProvinceInfo(true);
		HeadlessGame.click(Game.getCiv(Game.getProvince(iProvinceID).getCivID()).getCivName());
	}

	/** An army of a regiment of the civilization's stands in each province, and besieges it through a siege's days. */
	private static void besiege(int iCivID, int... lProvinceIDs) {
		List<ArmyDivision> lArmies = new ArrayList<ArmyDivision>();
		for (int iProvinceID : lProvinceIDs) {
			List<ArmyRegiment> lRegiments = new ArrayList<ArmyRegiment>();
			lRegiments.add(new ArmyRegiment(0, 0));
			lArmies.add(new ArmyDivision(iCivID, iProvinceID, lRegiments));
			// The same division object is added to the province and kept in the list, so its
			// province and key are at hand when it is removed.
			Game.getProvince(iProvinceID).addArmy(lArmies.get(lArmies.size() - 1));
		}
		turns(31);
		for (ArmyDivision army : lArmies) {
			assertEquals(iCivID, Game.getProvince(army.provinceID).getOccupiedByCivID());
			// Only the army is removed; the white peace and treaty tests still expect the province
			// to stay occupied after this.
			Game.getProvince(army.provinceID).removeArmy(army.key, army.civID);
		}
	}

	@Test
	void aWhitePeaceGivesTheBesiegedProvinceBackWithItsIncome() {
		openOwnersWindow(4);
		HeadlessGame.click("Declare war");
		besiege(borovia, 4);
		// While Borovia holds Westfen, its owner gets no income from it; the white peace below
		// must restore that income.
		assertEquals(0f, Game.getProvince(4).fProvinceIncome, 0.001f);

		HeadlessGame.click("War");
		HeadlessGame.click("White peace");
		turns(1);
		assertFalse(Game.getProvince(4).isOccupied());
		assertTrue(Game.getProvince(4).fProvinceIncome > 0f);
	}

	@Test
	void aProvinceCededByATreatyEarnsForItsNewOwnerAndTheLoserGetsANewCapital() {
		openOwnersWindow(3);
		HeadlessGame.click("Declare war");
		// holding Southreach pays for demanding it
		besiege(borovia, 3);
		HeadlessGame.click("War");
		// Clicking the province's name in the war window selects it for the treaty that
		// SendPeaceTreaty then sends.
		HeadlessGame.clickStartingWith(Game.getProvince(3).getProvinceName());
		HeadlessGame.clickStartingWith(Game.lang.get("SendPeaceTreaty"));
		turns(1);
		Province southreach = Game.getProvince(3);
		assertEquals(borovia, southreach.getCivID());
		assertFalse(southreach.isOccupied());
		assertTrue(southreach.fProvinceIncome > 0f);
		// With Southreach ceded, province 4 must become Caldria's capital.
		assertEquals(4, Game.getCiv(caldria).getCapitalProvinceID());
	}

	@Test
	void aTreatyWrittenBeforeTheEnemySettlesIsPricedOnItsProvincesAsTheyAreWhenSent() {
		openOwnersWindow(4);
		HeadlessGame.click("Declare war");
		HeadlessGame.click("War");
		HeadlessGame.clickStartingWith(Game.getProvince(4).getProvinceName());
		// Caldria settles Midvale: Westfen is a smaller share of its provinces, in the war score and in the treaty
		Game.getProvince(6).setCivID_LoadScenario(caldria);
		besiege(borovia, 4);
		HeadlessGame.clickStartingWith(Game.lang.get("SendPeaceTreaty"));
		assertEquals(borovia, Game.getProvince(4).getCivID());
	}

	@Test
	void holdingAllTheEnemysProvincesPaysForItsVassalization() {
		openOwnersWindow(4);
		HeadlessGame.click("Declare war");
		HeadlessGame.click("War");
		HeadlessGame.clickStartingWith(Game.getProvince(4).getProvinceName());
		HeadlessGame.clickStartingWith(Game.lang.get("DemandVassalization"));
		// the window stays open through the sieges: sent, the treaty is priced as the war stands then
		besiege(borovia, 3, 4);
		HeadlessGame.clickStartingWith(Game.lang.get("SendPeaceTreaty"));
		assertEquals(borovia, Game.getProvince(4).getCivID());
		assertEquals(borovia, Game.getCiv(caldria).getPuppetOfCivID());
	}

	@Test
	void aSeparatePeaceEndsOnlyTheLeavingAllysOccupations() {
		DiplomacyManager.addAlliance(borovia, arvenia, 0, false);
		// Arvenia is brought into the war on Borovia's side, so each of the two holds its own
		// occupation.
		DiplomacyManager.declareWar(borovia, caldria, false, List.of(arvenia));
		besiege(borovia, 3);
		besiege(arvenia, 4);
		String warKey = WarManager.getWarKey(borovia, caldria);
		// Arvenia leaves with a white peace: only province 4, which it holds, is freed, while
		// Borovia's hold on 3 stays until Borovia makes its own peace.
		InGame_War.whitePeace(warKey, false, arvenia);
		assertFalse(Game.getProvince(4).isOccupied());
		assertTrue(Game.getProvince(3).isOccupied());
		InGame_War.whitePeace(warKey, false, borovia);
		assertFalse(Game.getProvince(3).isOccupied());
	}

	@Test
	void declaringWarStopsImprovingRelationsBetweenTheTwoSides() {
		DiplomacyManager.addAlliance(caldria, arvenia, 0, false);
		Game.getCiv(arvenia).diplomacy.addImproveRelations(arvenia, borovia, false);
		openOwnersWindow(3);
		HeadlessGame.click("Improve relations");
		turns(2);
		HeadlessGame.click("Declare war");
		turns(2);
		// The relation is expected to stay at 2 through the two days after the declaration.
		assertEquals(2f, Game.getCiv(caldria).diplomacy.getRelation(borovia), 0.001f);
		assertFalse(Game.getCiv(borovia).diplomacy.isImprovingRelations(caldria));
		// the defender's ally called in stops too
		assertFalse(Game.getCiv(arvenia).diplomacy.isImprovingRelations(borovia));
	}

	/** Borovia wins its war on Caldria demanding vassalization, through the war window. */
	private void vassalizeCaldria() {
		openOwnersWindow(3);
		HeadlessGame.click("Declare war");
		// Adding exactly the war score that vassalization needs lets the demand be sent without
		// any sieges.
		WarManager.lWars.get(WarManager.getWarKey(borovia, caldria)).addWarScore_Just(GameValues.diplomacy.PEACE_VASSAL_WAR_SCORE);
		HeadlessGame.click("War");
		HeadlessGame.clickStartingWith(Game.lang.get("DemandVassalization"));
		HeadlessGame.clickStartingWith(Game.lang.get("SendPeaceTreaty"));
		assertEquals(borovia, Game.getCiv(caldria).getPuppetOfCivID());
		// The owner's window is reopened so the tests that follow can click its vassal buttons.
		openOwnersWindow(3);
	}

	@Test
	void aVassalWonInAWarPaysTheTributeItsOverlordSets() {
		vassalizeCaldria();
		HeadlessGame.clickStartingWith("Vassal");
		Civilization overlord = Game.getCiv(borovia), vassal = Game.getCiv(caldria);
		float fIncome = overlord.fTotalIncomePerMonth, fVassalIncome = vassal.fTotalIncomePerMonth;
		// The language text for TributeX with an empty argument is used as the start of the
		// tribute button's text, so clickStartingWith finds the button whatever number follows.
		HeadlessGame.clickStartingWith(Game.lang.get("TributeX", ""));
		HeadlessGame.clickStartingWith(Game.lang.get("MayDeclareWarX", ""));
		turns(1);
		// One click is expected to set tribute level 1. With a vassal income of 10 and a share of
		// 0.1, the tribute would be 1, moved from the vassal's monthly income to the overlord's.
		float fTribute = fVassalIncome * GameValues.diplomacy.VASSAL_TRIBUTE[1];
		assertTrue(fTribute > 0f);
		assertEquals(fIncome + fTribute, overlord.fTotalIncomePerMonth, 0.001f);
		assertEquals(fVassalIncome - fTribute, vassal.fTotalIncomePerMonth, 0.001f);
		assertTrue(DiplomacyManager.canDeclareWar(caldria, arvenia));

		// a change of the vassal's income changes the tribute
		vassal.takeLoan(false);
		turns(1);
		// After the loan, the tribute is recomputed from the incomes before tribute rather than
		// carried over from the first month.
		assertEquals(overlord.fIncomeBeforeTribute + vassal.fIncomeBeforeTribute * GameValues.diplomacy.VASSAL_TRIBUTE[1], overlord.fTotalIncomePerMonth, 0.001f);
	}

	@Test
	void theTributeIsRaisedByTheOverlordsBonusAndNoneWhileTheVassalLosesGold() {
		vassalizeCaldria();
		HeadlessGame.clickStartingWith(Game.lang.get("TributeX", ""));
		Civilization overlord = Game.getCiv(borovia), vassal = Game.getCiv(caldria);
		CivilizationBonuses bonus = new CivilizationBonuses();
		bonus.IncomeFromVassals = 0.5f;
		bonus.TempTurnID = Game_Calendar.TURN_ID + 100;
		// A bonus of 0.5 scales the tribute the overlord receives by 1.5, so a tribute of 2 brings
		// in 3; the bonus lasts well past the turns this test runs.
		overlord.addCivilizationBonus_Temporary(bonus);
		turns(1);
		assertEquals(overlord.fIncomeBeforeTribute + 1.5f * vassal.getTributePerMonth(), overlord.fTotalIncomePerMonth, 0.001f);

		CivilizationBonuses debt = new CivilizationBonuses();
		debt.MonthlyIncome = -1000f;
		debt.TempTurnID = Game_Calendar.TURN_ID + 100;
		vassal.addCivilizationBonus_Temporary(debt);
		turns(1);
		// A monthly income of -1000 leaves the vassal losing gold, so no tribute is due and the
		// overlord is back to its own income.
		assertEquals(0f, vassal.getTributePerMonth(), 0.001f);
		assertEquals(overlord.fIncomeBeforeTribute, overlord.fTotalIncomePerMonth, 0.001f);
	}

	@Test
	void aVassalGivesItsOverlordTheShareOfItsMonthlyManpowerItsLevelSets() {
		vassalizeCaldria();
		HeadlessGame.clickStartingWith(Game.lang.get("VassalManpowerX", ""));
		Civilization overlord = Game.getCiv(borovia), vassal = Game.getCiv(caldria);
		// Both pools start at zero, so the month's gains can be compared with the rates recorded.
		overlord.fManpower = vassal.fManpower = 0f;
		// no regiment to reinforce from the manpower
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Game.getProvince(i).clearArmies();
		}
		// the month's manpower is what was counted before it: the new month's growth and the AI's budget count it again after
		float fOverlordPerMonth, fVassalPerMonth;
		// The loop keeps the rates read just before each turn and stops on the turn that reaches
		// day 1, so the last values kept are those the month was paid from.
		do {
			fOverlordPerMonth = overlord.fManpowerPerMonth;
			fVassalPerMonth = vassal.fManpowerPerMonth;
			turns(1);
		} while (Game_Calendar.currentDay != 1);
		float fShare = GameValues.diplomacy.VASSAL_MANPOWER[1];
		// the vassal (an AI) may spend some of what it keeps on its month
		assertTrue(vassal.fManpower <= fVassalPerMonth * (1f - fShare) + 0.01f);
		// With an overlord rate of 100, a vassal rate of 50 and a share of 0.2, the overlord ends
		// with 110.
		assertEquals(fOverlordPerMonth + fVassalPerMonth * fShare, overlord.fManpower, 0.01f);
	}
}
