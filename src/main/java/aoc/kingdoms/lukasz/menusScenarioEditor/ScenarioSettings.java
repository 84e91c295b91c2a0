/*
 * Sets up and shows the scenario editor's hub screen. editScenario loads a fresh map for the
 * scenario and records the range of the land provinces' economy, tax efficiency and manpower as
 * text. It then loads the scenario and switches to SCENARIO_SETTINGS. clickMap sends each map
 * click to the handler of whichever editor view is open. The constructor builds one button per
 * editor screen, laid out column by column with nine rows per column. Each button clears the
 * shared selection state before switching view. The title reads Game.scenarioID, so editScenario
 * has to set it before this menu is built.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Ages;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.SaveManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menusMapEditor.EditorSelectProvinces;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDiplomacy;
import aoc.kingdoms.lukasz.menusScenarioEditor.Technology.ScenarioTechnologyCivs;
import aoc.kingdoms.lukasz.menusScenarioEditor.Technology.ScenarioTechnology_List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * View.SCENARIO_SETTINGS: the scenario editor over the scenario's map, an entry to each of its
 * screens in three columns, Save (the scenario's files, then its preview) and Back.
 */
public class ScenarioSettings extends Menu {

	/** What a province has where its civilization's value is the default: the range of the map's land provinces. */
	public static String sProvinceDefault_Economy = "", sProvinceDefault_TaxEfficiency = "", sProvinceDefault_Manpower = "";

	/** Opens the scenario for editing on a fresh copy of its map, in view. */
	public static void editScenario(int iScenarioID) {
		Game.scenarioID = iScenarioID;
		// The map must be reloaded before the scan below, so the ranges come from this scenario's
		// fresh map and not from a map left over from earlier.
		Game.loadMap();
		// Minimums start at Float.MAX_VALUE and maximums at 0. If there are no land provinces, the
		// strings show those starting values.
		float[] fMin = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE}, fMax = {0f, 0f, 0f};
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Province province = Game.getProvince(i);
			float[] fValues = {province.getEconomy(), province.getTaxEfficiency(), province.getManpower()};
			// The sea test sits in the loop condition, so a sea province skips the inner loop and
			// adds nothing. For example, land economies of 2, 4 and 7 give a minimum of 2 and a
			// maximum of 7.
			for (int j = 0; j < fValues.length && !province.getSeaProvince(); ++j) {
				fMin[j] = Math.min(fMin[j], fValues[j]);
				fMax[j] = Math.max(fMax[j], fValues[j]);
			}
		}
		sProvinceDefault_Economy = CFG.getPrecision2(fMin[0], 10) + " - " + CFG.getPrecision2(fMax[0], 10);
		sProvinceDefault_TaxEfficiency = CFG.getPrecision2(fMin[1], 10) + " - " + CFG.getPrecision2(fMax[1], 10);
		sProvinceDefault_Manpower = CFG.getPrecision2(fMin[2], 10) + " - " + CFG.getPrecision2(fMax[2], 10);
		// The ranges are measured before loadScenario runs.
		Game.mapScenarios.loadScenario(iScenarioID);
		// Setting the target position to the current one holds the map where it is.
		Game.mapCoords.setNewPosX(Game.mapCoords.getPosX());
		Game.mapCoords.setNewPosY(Game.mapCoords.getPosY());
		// Diplomacy screens opened from here return to this hub.
		ScenarioDiplomacy.goBackTo = View.SCENARIO_SETTINGS;
		Game.menuManager.setViewID(View.SCENARIO_SETTINGS);
	}

	/**
	 * A click on the map in the editor's screens: on a civilization's province in those edited by
	 * civilization, on a province in those edited by province (armies and government: the active
	 * province, whose panel is built anew).
	 */
	public static void clickMap(int iProvinceID, boolean rightButton) {
		// A click on no province (a negative id) becomes civilization 0.
		// ScenarioTechnology_List.clickCiv ignores civilization 0.
		int iCivID = iProvinceID >= 0 ? Game.getProvince(iProvinceID).getCivID() : 0;
		switch (Game.menuManager.getViewID()) {
			case SCENARIO_RELATIONS:
			case SCENARIO_VASSALS:
			case SCENARIO_TRUCES:
			case SCENARIO_DECLARE_WAR:
			case SCENARIO_ALLIANCES:
			case SCENARIO_NON_AGGRESSION:
			case SCENARIO_GUARANTEE:
			case SCENARIO_DEFENSIVE:
			case SCENARIO_MILITARY_ACCESS:
				ScenarioDiplomacy.clickCiv(iCivID, rightButton);
				break;
			case SCENARIO_TECHNOLOGIES_CIVS:
				ScenarioTechnology_List.clickCiv(iCivID);
				break;
			case SCENARIO_CREATE_ALLIANCE_EDIT:
				ScenarioCreateAllianceList.clickCiv(iCivID);
				break;
			case SCENARIO_BUILDINGS:
			case SCENARIO_RELIGION:
			case SCENARIO_CORES:
				EditorSelectProvinces.clickProvince(iProvinceID);
				break;
			case SCENARIO_ARMIES:
			case SCENARIO_GOVERNMENT:
				// A click on the sea or on no province clears the active province to -1.
				Game.setActiveProvinceID(iProvinceID >= 0 && !Game.getProvince(iProvinceID).getSeaProvince() ? iProvinceID : -1);
				// The panel is rebuilt so it shows the newly active province, or none.
				Game.menuManager.rebuildScenarioEditorList();
				break;
			default:
				break;
		}
	}

	/**
	 * A button's position in this list decides its place on screen, through getEntryX and
	 * getEntryY.
	 */
	private final List<MenuElement> menuElements = new ArrayList<MenuElement>();
	/**
	 * With integer maths, a BUTTON_WIDTH of 150 gives a column width of 375.
	 */
	private final int iColumnWidth = CFG.BUTTON_WIDTH * 5 / 2;
	/**
	 * There are 4 entries, then one per economy mode, then 15 more, then Back. With seven modes
	 * that is 27 buttons, which fill the three columns of nine exactly.
	 */
	private static final int ROWS = 9;

	public ScenarioSettings() {
		addEntry(Game.lang.get("DefaultTechnology"), View.SCENARIO_TECHNOLOGIES, null);
		addEntry(Game.lang.get("Civilizations") + ": " + Game.lang.get("UnlockedTechnologies"), View.SCENARIO_TECHNOLOGIES_CIVS, () -> Renderer.drawArmyInProvince = false);
		addEntry(Game.lang.get("Armies"), View.SCENARIO_ARMIES, null);
		addEntry(Game.lang.get("Population"), View.SCENARIO_POPULATION, null);
		// Each ListMode takes its label from the index equal to its ordinal. A mode with an
		// ordinal past 6 would throw ArrayIndexOutOfBoundsException.
		String[] sModes = {"Economy", "TaxEfficiency", "Manpower", "Gold", "Legacy", "AtomicBombs", "AIAggressiveness"};
		for (ScenarioEconomy_List.ListMode mode : ScenarioEconomy_List.ListMode.values()) {
			// Every economy mode opens the same SCENARIO_ECONOMY view. The lambda captures the
			// mode of its own iteration, so each button sets its own listMode first.
			addEntry(Game.lang.get(sModes[mode.ordinal()]), View.SCENARIO_ECONOMY, () -> ScenarioEconomy_List.listMode = mode);
		}
		addEntry(Game.lang.get("Government"), View.SCENARIO_GOVERNMENT, null);
		addEntry(Game.lang.get("Buildings"), View.SCENARIO_BUILDINGS, null);
		addEntry(Game.lang.get("Religion"), View.SCENARIO_RELIGION, null);
		addEntry(Game.lang.get("Cores"), View.SCENARIO_CORES, null);
		addEntry(Game.lang.get("Relations"), View.SCENARIO_RELATIONS, null);
		addEntry(Game.lang.get(Game_Ages.getVassals()), View.SCENARIO_VASSALS, null);
		addEntry(Game.lang.get("Truces"), View.SCENARIO_TRUCES, null);
		addEntry(Game.lang.get("DeclareWar"), View.SCENARIO_DECLARE_WAR, null);
		addEntry(Game.lang.get("Alliances"), View.SCENARIO_ALLIANCES, null);
		addEntry(Game.lang.get("NonAggressionPacts"), View.SCENARIO_NON_AGGRESSION, null);
		addEntry(Game.lang.get("GuaranteeIndependence"), View.SCENARIO_GUARANTEE, null);
		addEntry(Game.lang.get("DefensivePact"), View.SCENARIO_DEFENSIVE, null);
		addEntry(Game.lang.get("MilitaryAccess"), View.SCENARIO_MILITARY_ACCESS, null);
		addEntry(Game.lang.get("CreateAlliance"), View.SCENARIO_CREATE_ALLIANCE, null);
		addEntry(Game.lang.get("SaveScenario"), View.SCENARIO_PREVIEW, SaveManager::saveScenario);
		// Back takes the next free slot but does not clear the selections that the entries clear.
		menuElements.add(new ButtonMain(Game.lang.get("Back"), CFG.FONT_BOLD, -1, getEntryX(menuElements.size()), getEntryY(menuElements.size()), iColumnWidth, true) {
			@Override
			public void actionElement() {
				Game.menuManager.setViewID(View.EDITOR_SCENARIOS_LIST);
			}
		});
		// There are three columns, each padded on both sides, plus an outer margin. For example,
		// with PADDING 5 and a column width of 375: (375 + 10) * 3 + 10 = 1165.
		int menuWidth = (iColumnWidth + CFG.PADDING * 2) * 3 + CFG.PADDING * 2;
		// The height is sized for a full column of ROWS buttons, whatever the number of entries.
		int menuHeight = CFG.PADDING * 3 + ROWS * (CFG.BUTTON_HEIGHT + CFG.PADDING);
		initMenu(new MenuTitle(Game.mapScenarios.details.get(Game.scenarioID).Name, CFG.BUTTON_HEIGHT, false, false), CFG.GAME_WIDTH / 2 - menuWidth / 2,
				CFG.GAME_HEIGHT / 2 - menuHeight / 2, menuWidth, menuHeight, menuElements, true);
	}

	/**
	 * The column is i / ROWS. For example, entry 10 falls in column 1.
	 */
	private int getEntryX(int i) {
		return CFG.PADDING * 2 + (i / ROWS) * (iColumnWidth + CFG.PADDING * 2);
	}

	/**
	 * The row is i % ROWS. For example, entry 10 falls in row 1.
	 */
	private int getEntryY(int i) {
		return CFG.PADDING * 2 + (i % ROWS) * (CFG.BUTTON_HEIGHT + CFG.PADDING);
	}

	/** An entry to the screen of the view: nothing chosen or selected on the map yet; before runs first. */
	private void addEntry(String sText, final View view, final Runnable before) {
		menuElements.add(new ButtonMain(sText, CFG.FONT_BOLD, -1, getEntryX(menuElements.size()), getEntryY(menuElements.size()), iColumnWidth, true) {
			@Override
			public void actionElement() {
				// The reset runs before `before`, so a before action can set state that the reset
				// would otherwise wipe. Every screen opens with no civilization, technology or
				// province picked.
				ScenarioDiplomacy.goBackTo = View.SCENARIO_SETTINGS;
				ScenarioDiplomacy.iActiveCivID = -1;
				ScenarioTechnologyCivs.iActiveTechnology = -1;
				EditorSelectProvinces.selectedProvinces.clear();
				Game.setActiveProvinceID(-1);
				// `before` runs ahead of setViewID, so the new view already sees its mode when it
				// is built.
				if (before != null) {
					before.run();
				}
				Game.menuManager.setViewID(view);
			}
		});
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The box is drawn first so that the buttons drawn by super sit on top of it.
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
