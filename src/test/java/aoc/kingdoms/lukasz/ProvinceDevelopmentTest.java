/*
 * Exercises a player's province actions as Borovia: investing, queued actions and their limits,
 * buildings, a wonder, revolutionary risk and the infrastructure ranking. newGame reaches play
 * through the same menu clicks a player makes, and days advances one day per turn. The click
 * helper and provinceRows walk the visible menus' elements by type. toasts reads the menu
 * manager's private toasts list, and each toast's sText, by reflection, so renaming either field
 * makes it fail with NoSuchFieldException.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_Flag;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Economy;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceBonuses;

import com.badlogic.gdx.Input;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

class ProvinceDevelopmentTest {

	/** A new game as Borovia (Eastwold 1, its capital and core, and Saltmere 2, neither). */
	private static Civilization newGame() {
		HeadlessGame.start();
		Game.menuManager.setViewID(View.MAINMENU);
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

	/** Clicks the first visible element of the class, at its middle. */
	private static void click(Class<?> type) {
		for (Menu menu : Game.menuManager.getMenus()) {
			// The visibility test sits in the loop condition, so a hidden menu's elements are
			// never examined.
			for (int i = 0; menu.getVisible() && i < menu.getMenuElementsSize(); ++i) {
				MenuElement element = menu.getMenuElement(i);
				if (type.isInstance(element)) {
					// Element positions are relative to their menu, so the menu's position is
					// added before taking the middle.
					int iX = menu.getMenuPosX() + element.getPosX() + element.getWidth() / 2;
					int iY = menu.getMenuPosY() + element.getPosY() + element.getHeight() / 2;
					Game.menuManager.touchDown(iX, iY);
					Game.menuManager.touchUp(iX, iY, false);
					return;
				}
			}
		}
		// Reaching here means no visible menu had such an element, which fails the test.
		throw new AssertionError("no element " + type);
	}

	/** The texts of the toasts shown. */
	static List<String> toasts() throws Exception {
		Field field = MenuManager.class.getDeclaredField("toasts");
		field.setAccessible(true);
		List<String> texts = new ArrayList<String>();
		for (Object toast : (List<?>) field.get(Game.menuManager)) {
			Field text = toast.getClass().getDeclaredField("sText");
			text.setAccessible(true);
			texts.add((String) text.get(toast));
		}
		return texts;
	}

	@Test
	void investFromTheProvincePanelIsPaidAndDoneAfterItsDays() throws Exception {
		Civilization borovia = newGame();
		Province eastwold = Game.getProvince(1);
		AA_KeyManager input = new AA_KeyManager();
		int iX = Game.mapCoords.getPosX() + (eastwold.getMinX() + eastwold.getMaxX()) / 2;
		int iY = Game.mapCoords.getPosY() + (eastwold.getMinY() + eastwold.getMaxY()) / 2;
		input.touchDown(iX, iY, 0, Input.Buttons.LEFT);
		input.touchUp(iX, iY, 0, Input.Buttons.LEFT);

		// 6 gold and 1 per economy point: 11 for Eastwold's 5; 10 gold is refused with a toast.
		borovia.fGold = 10f;
		// With 10 gold the click leaves the queue empty and the gold untouched.
		click(TextIcon2_Economy.class);
		assertEquals(0, eastwold.iProvinceInvestSize);
		assertEquals(10f, borovia.fGold, 0.001f);
		assertTrue(toasts().contains("Insufficient gold: "));

		borovia.fGold = 30f;
		click(TextIcon2_Economy.class);
		// 30 - 11 = 19: the cost is taken when the investment is queued, not when it completes.
		assertEquals(19f, borovia.fGold, 0.001f);
		float fIncome = eastwold.getProvinceIncome();
		// The investment takes 30 days: after 29 the economy is still 5, and on the 30th it
		// becomes 6.
		days(29);
		assertEquals(5f, eastwold.getEconomy(), 0.001f);
		days(1);
		assertEquals(6f, eastwold.getEconomy(), 0.001f);
		assertEquals(0, eastwold.iProvinceInvestSize);
		assertTrue(eastwold.getProvinceIncome() > fIncome);
	}

	@Test
	void queuedActionsCostMoreAndKeepToTheirLimits() {
		Civilization borovia = newGame();
		Province eastwold = Game.getProvince(1);
		borovia.fGold = 1000f;

		// each queued investment counts as reached; the queue counts down one at a time
		assertTrue(eastwold.addInvestInProvince(borovia.getCivID(), false));
		// One queued investment already counts as reached, so the next costs 6 + 6 = 12 instead of
		// 11.
		assertEquals(12f, eastwold.getInvestInEconomyCost(), 0.001f);
		assertTrue(eastwold.addInvestInProvince(borovia.getCivID(), false));
		// The second investment starts only after the first: 30 days give 6, and another 30 give
		// 7.
		days(30);
		assertEquals(6f, eastwold.getEconomy(), 0.001f);
		days(30);
		assertEquals(7f, eastwold.getEconomy(), 0.001f);

		// infrastructure 0 of 4: queued levels count toward the maximum
		for (int i = 0; i < 4; ++i) {
			assertTrue(eastwold.addDevelopInfrastructure(borovia.getCivID(), false));
		}
		float fGold = borovia.fGold;
		// A fifth level would pass the maximum of 4 counted with the queue, so it is refused and
		// no gold is taken.
		assertFalse(eastwold.addDevelopInfrastructure(borovia.getCivID(), false));
		assertEquals(fGold, borovia.fGold, 0.001f);
		days(60);
		assertEquals(1, eastwold.getInfrastructure());
		// After 60 days one level is done, and the building limit rises from 1 to 2.
		assertEquals(2, eastwold.iBuildingsLimit);

		// another civilization's province is not the player's to develop
		fGold = borovia.fGold;
		assertFalse(Game.getProvince(0).addInvestInProvince(borovia.getCivID(), false));
		assertEquals(fGold, borovia.fGold, 0.001f);
	}

	@Test
	void buildingsTakeSlotsAndGiveTheirBonuses() {
		Civilization borovia = newGame();
		Province eastwold = Game.getProvince(1);
		borovia.fGold = 200f;
		// The test treats building 0 as the market and building 1 as the tax office.
		int market = 0, taxOffice = 1;
		assertEquals(1, eastwold.iBuildingsLimit);

		assertTrue(eastwold.addBuildingConstruction(market, 0, false));
		// Level 0 of the market costs 20, taken when construction is queued, and it already fills
		// the only slot.
		assertEquals(180f, borovia.fGold, 0.001f);
		assertEquals(1, eastwold.getUsedBuildingsSlots());
		// With the only slot taken, the tax office is refused and nothing is charged.
		assertFalse(eastwold.addBuildingConstruction(taxOffice, 0, false));
		assertEquals(180f, borovia.fGold, 0.001f);
		days(BuildingsManager.buildings.get(market).ConstructionTime[0]);
		assertTrue(eastwold.buildingBuilt(market, 0));
		// The built market raises Eastwold's economy with bonuses from 5 to 6.
		assertEquals(6f, eastwold.getEconomyWithBonuses(), 0.001f);

		// the upgrade keeps the slot; cancelled, it gives back three quarters
		float fGold = borovia.fGold;
		assertTrue(eastwold.addBuildingConstruction(market, 1, false));
		assertEquals(1, eastwold.getUsedBuildingsSlots());
		assertTrue(eastwold.cancelBuildingConstruction(borovia.getCivID(), market, 1, false));
		// The upgrade costs 45 and cancelling it refunds 33.75, so the gold ends 11.25 lower.
		assertEquals(fGold - 45f + 45f * 0.75f, borovia.fGold, 0.001f);

		eastwold.destroyBuilding(market, 0);
		assertEquals(0, eastwold.getUsedBuildingsSlots());
		assertEquals(5f, eastwold.getEconomyWithBonuses(), 0.001f);
		// Destroying the market frees the slot and removes its bonus, so the tax office now fits.
		assertTrue(eastwold.addBuildingConstruction(taxOffice, 0, false));
	}

	@Test
	void wonderFromItsPanelIsBuiltAndItsBonusesListed() {
		Civilization borovia = newGame();
		Province eastwold = Game.getProvince(1);
		// a click at the middle of Eastwold's outline on the screen
		float fScale = Game.mapScale.getCurrentScale();
		// Unlike the key-manager click in the first test, this goes through clickMap, so the point
		// is scaled by the map's current scale; getProvinceAt first confirms the point lands on
		// Eastwold.
		int iX = (int) (((eastwold.getMinX() + eastwold.getMaxX()) / 2 + Game.mapCoords.getPosX()) * fScale);
		int iY = (int) (((eastwold.getMinY() + eastwold.getMaxY()) / 2 + Game.mapCoords.getPosY()) * fScale);
		assertEquals(1, Game.mapBG.getProvinceAt(iX, iY));
		Game.menuManager.clickMap(iX, iY, false);
		HeadlessGame.click("Wonder: Sun Temple");
		assertTrue(Game.menuManager.getVisibleInGame_Wonder());

		borovia.fGold = 100f;
		HeadlessGame.click("Construct a wonder");
		// The wonder costs 60: gold falls from 100 to 40 when construction starts.
		assertEquals(40f, borovia.fGold, 0.001f);
		assertNotNull(eastwold.wonderConstruction);
		HeadlessGame.click("Construction will be completed: ");
		days(120);
		assertTrue(eastwold.getWonderBuilt());
		assertNull(eastwold.wonderConstruction);
		assertEquals(7f, eastwold.getEconomyWithBonuses(), 0.001f);
		// 7 economy at 25 + 10 tax, 1 more a month, 0.3 upkeep
		assertEquals(7f * 0.35f + 1f - 0.3f, eastwold.getProvinceIncome(), 0.001f);

		HeadlessGame.click("Province bonuses");
		assertTrue(Game.menuManager.getVisibleInGame_ProvinceBonuses());
		assertEquals(1, InGame_ProvinceBonuses.iProvinceID);
		HeadlessGame.click("Economy: ");
		HeadlessGame.click("Local tax efficiency: ");
	}

	@Test
	void revolutionaryRiskCoresReligionAndOccupation() {
		Civilization borovia = newGame();
		Province saltmere = Game.getProvince(2);
		assertFalse(saltmere.isCore(borovia.getCivID()));
		assertTrue(saltmere.canConvertReligion());

		// not a core and of another religion: it gains both a month; the capital loses it
		Game.getProvince(1).setRevulutionaryRisk(5f);
		days(31);
		// After the month, Saltmere is expected at 2.5 and the capital at 4, one point lower.
		assertEquals(2.5f, saltmere.getRevulutionaryRisk(), 0.001f);
		assertEquals(4f, Game.getProvince(1).getRevulutionaryRisk(), 0.001f);

		borovia.fGold = 7f;
		// Lowering province 2's risk costs more than 7 gold; with 100 gold it costs 8, leaving 92,
		// and clears the risk to 0.
		assertFalse(Game.revolutionManager.decreaseRevolutionaryRisk(borovia.getCivID(), 2));
		borovia.fGold = 100f;
		assertTrue(Game.revolutionManager.decreaseRevolutionaryRisk(borovia.getCivID(), 2));
		assertEquals(0f, saltmere.getRevulutionaryRisk(), 0.001f);
		assertEquals(92f, borovia.fGold, 0.001f);

		assertTrue(saltmere.addCoreCreation(false));
		assertTrue(saltmere.addReligionConversion(false));
		// A second core creation is refused while one is already queued.
		assertFalse(saltmere.addCoreCreation(false));

		// occupied, it pays its owner nothing and its actions wait
		saltmere.occupyProvince_Multi(Game.getCivID("CAL"), new ArrayList<Integer>());
		assertEquals(0f, saltmere.fProvinceIncome, 0.001f);
		assertFalse(saltmere.addInvestInProvince(borovia.getCivID(), false));
		// While occupied, the province's core creation does not finish even in 120 days.
		days(120);
		assertFalse(saltmere.isCore(borovia.getCivID()));
		saltmere.retakeOccupiedProvince_Multi(new ArrayList<Integer>());
		// Once the province is retaken, 120 more days complete both the core and the conversion to
		// the capital's religion, and income returns.
		days(120);
		assertTrue(saltmere.isCore(borovia.getCivID()));
		assertEquals(Game.getProvince(1).getReligion(), saltmere.getReligion());
		assertTrue(saltmere.fProvinceIncome > 0f);
	}

	@Test
	void infrastructureRankingListsEachKindAndSorts() {
		newGame();
		HeadlessGame.click("Infrastructure");
		assertTrue(Game.menuManager.getVisibleInGame_RightInfrastructure());
		HeadlessGame.click("Continents");
		HeadlessGame.click("Dawn Isle");
		HeadlessGame.click("Religion");
		HeadlessGame.click("Old Gods");

		// provinces, biggest economy first, then by name A to Z and back
		HeadlessGame.click("Provinces");
		assertEquals("Southreach", provinceRows().get(0));
		HeadlessGame.click("Name");
		// The first Name click sorts A to Z; the second, on the button whose text gains a v,
		// reverses the order.
		assertEquals(List.of("Eastwold", "Highcairn", "Northmark", "Saltmere", "Southreach", "Westfen"), provinceRows());
		HeadlessGame.click("Name v");
		assertEquals("Westfen", provinceRows().get(0));
	}

	/**
	 * Only Text_StaticBG_ID_Flag elements of visible menus count as rows, read in menu and element
	 * order.
	 */
	private static List<String> provinceRows() {
		List<String> rows = new ArrayList<String>();
		for (Menu menu : Game.menuManager.getMenus()) {
			for (int i = 0; menu.getVisible() && i < menu.getMenuElementsSize(); ++i) {
				if (menu.getMenuElement(i) instanceof Text_StaticBG_ID_Flag) {
					rows.add(menu.getMenuElement(i).getText());
				}
			}
		}
		return rows;
	}
}
