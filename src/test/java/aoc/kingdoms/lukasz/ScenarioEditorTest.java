/*
 * Drives the scenario editor of a headless game the way a player would. Each test starts from the
 * main menu with the shipped scenario open in its settings view. It clicks buttons by their text,
 * clicks provinces on the map and types into fields through one key manager. Edits are checked on
 * the civilizations, provinces and diplomacy they change. Several tests save the scenario and
 * start a new game from it, to check that the saved values carry over. Saved files land under the
 * local map folder and are removed after each test, with the scenario list reloaded, so one test's
 * save does not reach the next.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScenarioEditorTest {

	/**
	 * All simulated clicks and keys go through this one manager; its SHIFT_HOLD and CTRL_HOLD
	 * flags are static, so a test that sets one must clear it again or later tests inherit it.
	 */
	private final AA_KeyManager input = new AA_KeyManager();

	/** The shipped scenario opened in the editor from the main menu. */
	@BeforeEach
	void openTheShippedScenario() {
		HeadlessGame.start();
		Game.menuManager.setViewID(View.MAINMENU);
		HeadlessGame.click("Scenario editor");
		HeadlessGame.click("The Dawn Isle");
		assertEquals(View.SCENARIO_SETTINGS, Game.menuManager.getViewID());
	}

	/** What the editor saves beside the game, and the folders it made. */
	@AfterEach
	void deleteWrittenFiles() {
		// The innermost folder goes first: a plain delete removes a folder only when it is empty,
		// so Islands and then map vanish only if nothing else was written there.
		Gdx.files.local("map/Islands/scenarios").deleteDirectory();
		Gdx.files.local("map/Islands").delete();
		Gdx.files.local("map").delete();
		// Reloading makes the scenario list match the files left after deletion, so the next
		// test's list does not show the scenario saved here.
		Game.mapScenarios.loadScenarios(true);
	}

	private void clickProvince(int iProvinceID, int iButton) {
		Province province = Game.getProvince(iProvinceID);
		// The click lands at the middle of the province's bounding box, shifted by the map's
		// current position on screen; the Y coordinate is worked out the same way.
		int iX = Game.mapCoords.getPosX() + (province.getMinX() + province.getMaxX()) / 2;
		int iY = Game.mapCoords.getPosY() + (province.getMinY() + province.getMaxY()) / 2;
		// A press and a release at the same point with the same button count as one click; pointer
		// 0 is used for both.
		input.touchDown(iX, iY, 0, iButton);
		input.touchUp(iX, iY, 0, iButton);
	}

	/** A visible element of the view shows the text. */
	private static void assertShown(String sText) {
		for (Menu menu : Game.menuManager.getMenus()) {
			// Hidden menus are skipped by the loop condition, so text on a menu that is not
			// visible does not pass.
			for (int i = 0; menu.getVisible() && i < menu.getMenuElementsSize(); ++i) {
				if (sText.equals(menu.getMenuElement(i).getTextToDraw())) {
					return;
				}
			}
		}
		throw new AssertionError("not shown: " + sText);
	}

	private void type(String sText) {
		for (char c : sText.toCharArray()) {
			input.keyTyped(c);
		}
	}

	@Test
	void goldTypedInTheEditorIsSavedAndANewGameStartsWithIt() {
		HeadlessGame.click("Gold");
		HeadlessGame.click("Arvenia: 100.0");
		// The newline ends the entry so the typed value is applied, as the next check on the row's
		// text shows.
		type("250\n");
		assertShown("Arvenia: 250.0");
		HeadlessGame.click("Save");
		HeadlessGame.click("Save the scenario");
		assertEquals(View.SCENARIO_PREVIEW, Game.menuManager.getViewID());
		// One draw of the first menu is what takes the view from the preview to the scenarios
		// list; by then the preview image is expected on disk.
		Game.menuManager.getMenus().get(0).draw(null, 0, 0, false, Status.NORMAL);
		assertEquals(View.EDITOR_SCENARIOS_LIST, Game.menuManager.getViewID());
		assertTrue(Gdx.files.local("map/Islands/scenarios/Dawn/preview.png").exists());

		NewGame.newGame();
		NewGame.play();
		assertEquals(250f, Game.getCiv(Game.getCivID("ARV")).fGold, 0.001f);
		// Only the clicked row's civilization changes: Arvenia gets 250 while Borovia keeps its
		// 100.
		assertEquals(100f, Game.getCiv(Game.getCivID("BOR")).fGold, 0.001f);
	}

	/** The row clicked picks the civilization; its field takes the typed value, or keeps its own for what is no number. */
	@Test
	void keyboardWritesTheTypedValueToTheRowsCivilizationAndField() {
		HeadlessGame.click("Legacy");
		HeadlessGame.click("Borovia: Default");
		// A non-number leaves the field as it was, so the row still reads Borovia: Default for the
		// next click.
		type("x\n");
		HeadlessGame.click("Borovia: Default");
		type("12.5\n");
		assertEquals(12.5f, Game.getCiv(Game.getCivID("BOR")).scenarioEditorData.Legacy, 0.001f);
		// A civilization not edited keeps -1 in Legacy, the value shown as Default.
		assertEquals(-1f, Game.getCiv(Game.getCivID("ARV")).scenarioEditorData.Legacy, 0.001f);
		// The typed value reaches only the chosen field: Borovia's Economy stays 0.
		assertEquals(0f, Game.getCiv(Game.getCivID("BOR")).scenarioEditorData.Economy, 0.001f);
		HeadlessGame.click("Borovia: 12.5");
		// Typing -1 sets the field back to its unset value, shown again as Default.
		type("\b-1\n");
		assertShown("Borovia: Default");

		HeadlessGame.click("Save");
		HeadlessGame.click("Population");
		HeadlessGame.click("Caldria: Default");
		type("\b4000\n");
		assertEquals(4000, Game.getCiv(Game.getCivID("CAL")).scenarioEditorData.Population);
		assertShown("Caldria: 4000");
	}

	@Test
	void savedStartIsWhatANewGameStartsWith() {
		Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
		caldria.scenarioEditorData.TechnologyID = 5;
		caldria.scenarioEditorData.CCL = 99;
		caldria.scenarioEditorData.Population = 4000;
		caldria.scenarioEditorData.Economy = 2f;
		HeadlessGame.click("Save the scenario");

		NewGame.newGame();
		caldria = Game.getCiv(Game.getCivID("CAL"));
		// Banking with Currency and Writing it requires, nothing else.
		assertEquals(3, caldria.getTechResearchedSize());
		assertTrue(caldria.getTechResearched(0) && caldria.getTechResearched(2) && caldria.getTechResearched(5));
		assertEquals(caldria.getCapitalBuildingMaxLevel(Civilization.CAPITAL_CITY), caldria.getCapitalLevel());
		// Southreach (16000) and Westfen (7000) share it as the map does.
		assertEquals(2782, Game.getProvince(3).getPopulationTotal());
		assertEquals(1217, Game.getProvince(4).getPopulationTotal());
		assertEquals(2f, Game.getProvince(3).getEconomy(), 0.001f);
		// Province 1 is not Caldria's, so the economy of 2 does not reach it and it keeps 5.
		assertEquals(5f, Game.getProvince(1).getEconomy(), 0.001f);
	}

	/** Save keeps what the editor's screens set, the unclaimed lands' values too, and a new game starts with it. */
	@Test
	void armiesBuildingsDiplomacyAndUnclaimedLandsAreSavedAndANewGameStartsWithThem() {
		int arvenia = Game.getCivID("ARV"), borovia = Game.getCivID("BOR"), caldria = Game.getCivID("CAL");
		HeadlessGame.click("Armies");
		// Province 1 belongs to Borovia, as the army check below expects.
		clickProvince(1, Input.Buttons.LEFT);
		HeadlessGame.click("+");
		HeadlessGame.click("Save");
		HeadlessGame.click("Buildings");
		clickProvince(1, Input.Buttons.LEFT);
		HeadlessGame.click("Granary");
		HeadlessGame.click("Save");
		// Each row is a screen and the two provinces clicked on it: the first picks the
		// civilization, the second its partner. Provinces 0, 1 and 2 are Arvenia's, Borovia's and
		// Borovia's, while 3 and 4 are Caldria's.
		String[][] relations = {{"Alliances", "0", "1"}, {"Declare war", "3", "0"}, {"Vassals", "0", "1"}, {"Truces", "2", "3"},
				{"Guarantee independence", "1", "4"}, {"Relations", "0", "3"}};
		for (String[] relation : relations) {
			HeadlessGame.click(relation[0]);
			clickProvince(Integer.parseInt(relation[1]), Input.Buttons.LEFT);
			clickProvince(Integer.parseInt(relation[2]), Input.Buttons.LEFT);
			HeadlessGame.click("Save");
		}
		// The first click opens the list of alliances and the second opens the editor for a new
		// one.
		HeadlessGame.click("Create alliance");
		HeadlessGame.click("Create alliance");
		clickProvince(3, Input.Buttons.LEFT);
		for (String[] field : new String[][] {{"Alliance name: ", "Southern Pact"}, {"Leader: ", "Hegemon"}, {"First tier: ", "Elder"}, {"Rest: ", "Member"}, {"Flag: ", "CAL"}}) {
			HeadlessGame.click(field[0]);
			type(field[1] + "\n");
		}
		// The first Save stores the alliance and returns to the list; the second leaves the list
		// for the settings view.
		HeadlessGame.click("Save");
		HeadlessGame.click("Save");
		HeadlessGame.click("Population");
		HeadlessGame.click("Unclaimed lands: Default");
		type("\b2000\n");
		HeadlessGame.click("Save");
		HeadlessGame.click("Economy");
		HeadlessGame.click("Unclaimed lands: Default");
		// The backspaces erase what the field holds before the 9 is typed.
		type("\b\b\b9\n");
		HeadlessGame.click("Save");
		HeadlessGame.click("Save the scenario");

		// a day of a game played before: the scenario's truces count from its own first day
		Game_Calendar.TURN_ID = 100;
		NewGame.newGame();
		NewGame.play();
		Province eastwold = Game.getProvince(1), midvale = Game.getProvince(6);
		assertEquals(1, eastwold.getArmySize());
		assertEquals(borovia, eastwold.getArmy(0).civID);
		assertEquals(1, eastwold.getArmy(0).iArmyRegimentSize);
		assertTrue(eastwold.buildingBuilt(3, 0));
		assertTrue(Game.getCiv(arvenia).diplomacy.haveAlliance(borovia) && Game.getCiv(borovia).diplomacy.haveAlliance(arvenia));
		// Borovia was called in as Arvenia's ally.
		assertTrue(DiplomacyManager.isAtWar(caldria, arvenia) && DiplomacyManager.isAtWar(caldria, borovia));
		assertEquals(arvenia, Game.getCiv(borovia).getPuppetOfCivID());
		assertTrue(Game.getCiv(arvenia).diplomacy.vassals.containsKey(borovia));
		assertTrue(Game.getCiv(borovia).diplomacy.haveTruce(caldria) && Game.getCiv(caldria).diplomacy.haveTruce(borovia));
		// The truce's end is TRUCE_DAYS counted from the new game's own first day, not from the
		// turn 100 set above.
		assertEquals(GameValues.diplomacy.TRUCE_DAYS, Game.getCiv(borovia).diplomacy.truce.get(caldria).iTurnID);
		assertTrue(Game.getCiv(caldria).diplomacy.guaranteeByCivID.containsKey(borovia));
		// A left click on the Relations screen added 10, shared by both sides.
		assertEquals(10f, Game.getCiv(caldria).diplomacy.getRelation(arvenia), 0.001f);
		assertEquals(1, Game.lAlliancesSpecial.size());
		assertEquals("Southern Pact", Game.lAlliancesSpecial.get(0).Name_Alliance);
		assertEquals(caldria, (int) Game.lAlliancesSpecial.get(0).lCivs.get(0));
		assertEquals(9f, midvale.getEconomy(), 0.001f);
		assertEquals(2000, midvale.getPopulationTotal());
		// Caldria's own province keeps its economy of 8; only the unclaimed lands take the 9.
		assertEquals(8f, Game.getProvince(3).getEconomy(), 0.001f);
	}

	/** The first civilization clicked is chosen; a click on another sets the relation, a second one clears it. */
	@Test
	void mapClicksSetAndClearRelationsBetweenTheChosenCivilizationAndAnother() {
		int arvenia = Game.getCivID("ARV"), borovia = Game.getCivID("BOR"), caldria = Game.getCivID("CAL");
		HeadlessGame.click("Truces");
		clickProvince(0, Input.Buttons.LEFT);
		clickProvince(1, Input.Buttons.LEFT);
		assertTrue(Game.getCiv(arvenia).diplomacy.haveTruce(borovia) && Game.getCiv(borovia).diplomacy.haveTruce(arvenia));
		clickProvince(2, Input.Buttons.LEFT);
		// Province 2 is Borovia's too, so this second click on Borovia clears the truce instead of
		// setting another.
		assertFalse(Game.getCiv(borovia).diplomacy.haveTruce(arvenia));
		HeadlessGame.click("Save");
		assertEquals(View.SCENARIO_SETTINGS, Game.menuManager.getViewID());

		HeadlessGame.click("Alliances");
		clickProvince(3, Input.Buttons.LEFT);
		// Clicking the chosen civilization's own province again unchooses it, so the click on
		// province 1 picks Borovia rather than allying it with Caldria.
		clickProvince(3, Input.Buttons.LEFT);
		clickProvince(1, Input.Buttons.LEFT);
		assertFalse(DiplomacyManager.isAlly(caldria, borovia));
		clickProvince(0, Input.Buttons.LEFT);
		assertTrue(DiplomacyManager.isAlly(borovia, arvenia));
		assertFalse(DiplomacyManager.isAlly(caldria, arvenia));
		HeadlessGame.click("Save");

		HeadlessGame.click("Relations");
		clickProvince(0, Input.Buttons.LEFT);
		// A right click lowers the relation by 10 on both sides, from 0 to -10.
		clickProvince(3, Input.Buttons.RIGHT);
		assertEquals(-10f, Game.getCiv(caldria).diplomacy.getRelation(arvenia), 0.001f);
		assertEquals(-10f, Game.getCiv(arvenia).diplomacy.getRelation(caldria), 0.001f);
	}

	@Test
	void allianceWithoutANameIsRefusedAndANamedOneAlliesItsMembers() {
		HeadlessGame.click("Create alliance");
		HeadlessGame.click("Create alliance");
		assertEquals(View.SCENARIO_CREATE_ALLIANCE_EDIT, Game.menuManager.getViewID());
		clickProvince(1, Input.Buttons.LEFT);
		clickProvince(3, Input.Buttons.LEFT);
		String[][] fields = {{"Leader: ", "Hegemon"}, {"First tier: ", "Elder"}, {"Rest: ", "Member"}, {"Flag: ", "BOR"}};
		for (String[] field : fields) {
			HeadlessGame.click(field[0]);
			type(field[1] + "\n");
		}
		// With no alliance name, Save does nothing: the view stays on the editor and no alliance
		// is added.
		HeadlessGame.click("Save");
		assertEquals(View.SCENARIO_CREATE_ALLIANCE_EDIT, Game.menuManager.getViewID());
		assertTrue(Game.lAlliancesSpecial.isEmpty());

		HeadlessGame.click("Alliance name: ");
		type("Southern Pact\n");
		HeadlessGame.click("Save");
		assertEquals(View.SCENARIO_CREATE_ALLIANCE, Game.menuManager.getViewID());
		// The row shows the alliance's name and its member count, 2 here for Borovia and Caldria.
		assertShown("Southern Pact: 2");
		assertTrue(DiplomacyManager.isAlly(Game.getCivID("BOR"), Game.getCivID("CAL")));
	}

	@Test
	void regimentsAddedAndTakenOutOfTheProvincesFirstArmy() {
		HeadlessGame.click("Armies");
		clickProvince(1, Input.Buttons.LEFT);
		Province eastwold = Game.getProvince(1);
		// A plain click adds one regiment; with shift held the next click adds five, giving 6.
		HeadlessGame.click("+");
		AA_KeyManager.SHIFT_HOLD = true;
		HeadlessGame.click("+");
		AA_KeyManager.SHIFT_HOLD = false;
		assertEquals(1, eastwold.getArmySize());
		assertEquals(6, eastwold.getArmy(0).iArmyRegimentSize);
		assertEquals(Game.getCivID("BOR"), eastwold.getArmy(0).civID);
		HeadlessGame.click("-");
		assertEquals(5, eastwold.getArmy(0).iArmyRegimentSize);
		// With control held, one click on "-" takes out every regiment, 5 here, and the empty army
		// is removed from the province.
		AA_KeyManager.CTRL_HOLD = true;
		HeadlessGame.click("-");
		AA_KeyManager.CTRL_HOLD = false;
		assertEquals(0, eastwold.getArmySize());
	}

	/** The selected provinces change together: a building toggled in each, a core taken away, a religion set. */
	@Test
	void selectedProvincesChangeTogether() {
		Province eastwold = Game.getProvince(1), saltmere = Game.getProvince(2);
		HeadlessGame.click("Buildings");
		clickProvince(1, Input.Buttons.LEFT);
		clickProvince(2, Input.Buttons.LEFT);
		HeadlessGame.click("Granary");
		// The Granary button toggles the building in every selected province at once: built by the
		// first click, removed by the second.
		assertTrue(eastwold.buildingBuilt(3, 0) && saltmere.buildingBuilt(3, 0));
		HeadlessGame.click("Granary");
		assertFalse(eastwold.buildingBuilt(3, 0) || saltmere.buildingBuilt(3, 0));
		HeadlessGame.click("Save");

		HeadlessGame.click("Cores");
		clickProvince(1, Input.Buttons.LEFT);
		clickProvince(0, Input.Buttons.LEFT);
		HeadlessGame.click("Borovia");
		assertFalse(eastwold.isCore(Game.getCivID("BOR")));
		assertTrue(Game.getProvince(0).isCore(Game.getCivID("ARV")));
		HeadlessGame.click("Save");

		HeadlessGame.click("Religion");
		clickProvince(1, Input.Buttons.LEFT);
		clickProvince(3, Input.Buttons.LEFT);
		HeadlessGame.click("Old Gods");
		assertEquals(1, (int) Game.mapScenarios.editorProvinceReligion.get(1));
		assertEquals(1, (int) Game.mapScenarios.editorProvinceReligion.get(3));
		// Province 0 was not selected, so it keeps -1, the value for a province with no religion
		// set.
		assertEquals(-1, (int) Game.mapScenarios.editorProvinceReligion.get(0));
	}
}
