package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.events.Event;
import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Player.PlayerData;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.menus.Dialog;
import aoc.kingdoms.lukasz.menus.MainMenu;
import aoc.kingdoms.lukasz.menus.Multiplayer.Multiplayer;
import aoc.kingdoms.lukasz.menus.Multiplayer.MultiplayerLobby;
import aoc.kingdoms.lukasz.menus.Multiplayer.MultiplayerLobbyCivs;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_Court;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_CourtOptions;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_CourtOptions2;
import aoc.kingdoms.lukasz.menusInGame.InGame;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_Rivals_End;
import aoc.kingdoms.lukasz.menusInGame.Graph.InGame_GraphPopulation;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battle;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battlefield;
import aoc.kingdoms.lukasz.menusInGame.InGame_CurrentSituation;
import aoc.kingdoms.lukasz.menusInGame.InGame_GeneralRecruit;
import aoc.kingdoms.lukasz.menusInGame.InGame_Generals;
import aoc.kingdoms.lukasz.menusInGame.InGame_Event;
import aoc.kingdoms.lukasz.menusInGame.InGame_Notifications;
import aoc.kingdoms.lukasz.menusInGame.InGame_War;
import aoc.kingdoms.lukasz.menusInGame.InGame_Wonder;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info_2;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmy;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmyTopBar;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmyUnits;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmy_Invasion;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmy_Move;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmy_Regroup;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceBonuses;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceBuildings;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceInfo;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceInfo_Army;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceSiege;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitArmy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitArmy_NewArmy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitArmy_NewArmy_Battlefield;
import aoc.kingdoms.lukasz.menusInGame.Right.InGame_Right;
import aoc.kingdoms.lukasz.menusInGame.Right.InGame_RightInfrastructure;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMapProvinceConnections;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMapProvinceConnectionsList;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMap_GenerateSuggestedCivilizations;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMap_PrintMap;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMapsEdit;
import aoc.kingdoms.lukasz.jakowski.Keyboard;
import aoc.kingdoms.lukasz.menusMapEditor.EditorSelectProvinces;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioAlliances;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDeclareWar;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDefensive;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDiplomacy;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioGuarantee;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioMilitaryAccess;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioNonAggression;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioRelations;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioTruces;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioVassals;
import aoc.kingdoms.lukasz.menusScenarioEditor.EditorScenariosList;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioArmies;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioArmies_List;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioBuildings_List;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioCores_InProvinces;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioCreateAlliance;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioCreateAllianceList;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioCreateAlliance_Alliances;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioEconomy;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioEconomy_List;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioGeneratePreview;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioGovernment;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioGovernment_List;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioPopulation;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioPopulation_List;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioReligion_List;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioSettings;
import aoc.kingdoms.lukasz.menusScenarioEditor.Technology.ScenarioTechnologyCivs;
import aoc.kingdoms.lukasz.menusScenarioEditor.Technology.ScenarioTechnology_Default;
import aoc.kingdoms.lukasz.menusScenarioEditor.Technology.ScenarioTechnology_List;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the menus of each View, draws them in order (the last on top), and routes the mouse to
 * them: hover with its tooltip, left and right clicks, the wheel.
 */
public class MenuManager {

	/** Time the mouse rests on an element before its tooltip shows. */
	private static final int HOVER_DELAY = 150;

	/**
	 * The view is null until the first setViewID.
	 */
	private View viewID = null;
	private final List<Menu> menus = new ArrayList<Menu>();

	private int iMouseX, iMouseY;
	private Menu hoveredMenu = null;
	private MenuElement hoveredElement = null;
	private long lHoverTime = 0L;
	private boolean hoverBuilt = false;

	private Menu pressedMenu = null;
	private MenuElement pressedElement = null;

	/** A short message at the top of the screen: a text, a second text in its colour, an icon. */
	private static class Toast {
		final String sText, sText2;
		final int imageID;
		final Color color;
		/**
		 * The start time is taken when the toast is built. The fade and the expiry both count from
		 * it.
		 */
		final long lTime = CFG.currentTimeMillis;

		Toast(String sText, String sText2, int imageID, Color color) {
			this.sText = sText;
			this.sText2 = sText2;
			this.imageID = imageID;
			this.color = color;
		}
	}

	/**
	 * A toast's life in milliseconds. The last 500 of them are the fade.
	 */
	private static final int TOAST_TIME = 3000;
	private final List<Toast> toasts = new ArrayList<Toast>();

	/** The in-game panels, built when first shown. */
	private Menu inGame_ProvinceInfo = null;
	private Menu inGame_RecruitArmy = null;
	private Menu inGame_Civ = null, inGame_War = null, inGame_Rivals_End = null, inGame_Court = null, inGame_CourtOptions = null, inGame_CourtOptions2 = null;
	private Menu inGame_Notifications = null, inGame_CurrentSituation = null;
	private Menu inGame_Right = null, inGame_Event = null;
	private Menu inGame_ProvinceBonuses = null, inGame_ProvinceBuildings = null, inGame_Wonder = null, inGame_RightInfrastructure = null,
			inGame_GraphPopulation = null, inGame_Info = null, inGame_Info_2 = null;
	/** The selected army's panel and those that go with it: its units, its tabs, the move button, the regroup and invasion panels. */
	private Menu inGame_ProvinceArmy = null, inGame_ProvinceArmyUnits = null, inGame_ProvinceArmyTopBar = null, inGame_ProvinceArmy_Move = null,
			inGame_ProvinceArmy_Regroup = null, inGame_ProvinceArmy_Invasion = null;
	private Menu inGame_ProvinceInfo_Army = null, inGame_Siege = null, inGame_Battle = null, inGame_Generals = null, inGame_GeneralRecruit = null;
	/** The pop-up over the game, and which it is (51: the army's deployment). */
	private Menu inGame_PopUp = null;
	/**
	 * The id is static; it is -1 until a pop-up is built.
	 */
	public static int IN_GAME_POP_UP_MENU_ID = -1;

	/**
	 * Both ways of setting the view do the same here.
	 */
	public void setViewID(View viewID) {
		setViewIDWithoutAnimation(viewID);
	}

	/**
	 * Every menu field is set back to null. Showing, hiding and rebuilding then act only on menus
	 * of the new view; a field left set would point at a menu that is no longer drawn. The
	 * keyboard is hidden and the province draw details are cleared as well.
	 */
	public void setViewIDWithoutAnimation(View viewID) {
		this.viewID = viewID;
		menus.clear();
		resetHover();
		pressedMenu = null;
		pressedElement = null;
		inGame_ProvinceInfo = null;
		inGame_RecruitArmy = inGame_RecruitArmy_NewArmy = inGame_RecruitArmy_NewArmy_Battlefield = null;
		clickAnimations.clear();
		inGame_Civ = inGame_War = inGame_Rivals_End = inGame_Court = inGame_CourtOptions = inGame_CourtOptions2 = inGame_Notifications = inGame_CurrentSituation = null;
		inGame_Right = inGame_Event = null;
		editorMapProvinceConnectionsList = null;
		dialog = null;
		scenarioEditorList = keyboardMenu = null;
		Game.keyboard.bVisible = false;
		ProvinceDrawDetails.clearDrawProvinceDetails();
		inGame_ProvinceBonuses = inGame_ProvinceBuildings = inGame_Wonder = inGame_RightInfrastructure = inGame_GraphPopulation = inGame_Info = inGame_Info_2 = null;
		inGame_ProvinceArmy = inGame_ProvinceArmyUnits = inGame_ProvinceArmyTopBar = inGame_ProvinceArmy_Move = inGame_ProvinceArmy_Regroup = inGame_ProvinceArmy_Invasion = null;
		inGame_ProvinceInfo_Army = inGame_Siege = inGame_Battle = inGame_Generals = inGame_GeneralRecruit = inGame_PopUp = null;
		multiLobby = multiLobbyCivs = null;
		// Menus are added in drawing order: the first is at the back. In the game the InGame menu
		// is the background under the panels.
		switch (viewID) {
			case MAINMENU:
				menus.add(new MainMenu());
				break;
			case NEW_GAME:
				menus.add(new NewGame());
				break;
			case MULTIPLAYER:
				menus.add(new Multiplayer());
				break;
			case MULTIPLAYER_LOBBY:
				// The civilizations come first, so the lobby's players are drawn over them.
				rebuildNewGameCiv_MultiLobby();
				rebuildMultiLobby();
				break;
			case IN_GAME:
				menus.add(new InGame());
				rebuildInGame_CurrentSituation();
				rebuildInGame_Notifications();
				rebuildInGame_Right();
				// The province panel is built only when a province is selected.
				if (Game.iActiveProvince >= 0) {
					rebuildInGame_ProvinceInfo(false);
				}
				break;
			case EDITOR_MAPS_EDIT:
				menus.add(new EditorMapsEdit());
				break;
			case EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS:
				menus.add(new EditorMapProvinceConnections());
				rebuildEditorMapProvinceConnectionsList();
				// The map draws the details of the province being edited from the start.
				ProvinceDrawDetails.updateDrawProvincesDetails_ProvinceID(EditorMapProvinceConnections.activeProvinceID);
				break;
			case EDITOR_MAPS_EDIT_SUGGESTED_CIVILIZATIONS:
				menus.add(new EditorMap_GenerateSuggestedCivilizations());
				break;
			case PRINT_A_MAP:
				menus.add(new EditorMap_PrintMap());
				break;
			case EDITOR_SCENARIOS_LIST:
				menus.add(new EditorScenariosList());
				break;
			case SCENARIO_SETTINGS:
				menus.add(new ScenarioSettings());
				break;
			case SCENARIO_TECHNOLOGIES:
			case SCENARIO_TECHNOLOGIES_CIVS:
				menus.add(viewID == View.SCENARIO_TECHNOLOGIES ? new ScenarioTechnology_Default() : new ScenarioTechnologyCivs());
				rebuildScenarioEditorList();
				ProvinceDrawDetails.updateDrawProvinceDetails_Technology();
				break;
			case SCENARIO_ARMIES:
				menus.add(new ScenarioArmies());
				rebuildScenarioEditorList();
				break;
			case SCENARIO_POPULATION:
				menus.add(new ScenarioPopulation());
				rebuildScenarioEditorList();
				break;
			case SCENARIO_ECONOMY:
				menus.add(new ScenarioEconomy());
				rebuildScenarioEditorList();
				break;
			case SCENARIO_GOVERNMENT:
				menus.add(new ScenarioGovernment());
				rebuildScenarioEditorList();
				break;
			case SCENARIO_BUILDINGS:
			case SCENARIO_RELIGION:
			case SCENARIO_CORES:
				menus.add(new EditorSelectProvinces());
				rebuildScenarioEditorList();
				EditorSelectProvinces.updateDrawDetails();
				break;
			case SCENARIO_PREVIEW:
				menus.add(new ScenarioGeneratePreview());
				break;
			case SCENARIO_RELATIONS:
				menus.add(new ScenarioRelations());
				ScenarioDiplomacy.updateDrawDetails();
				break;
			case SCENARIO_VASSALS:
				menus.add(new ScenarioVassals());
				ScenarioDiplomacy.updateDrawDetails();
				break;
			case SCENARIO_TRUCES:
				menus.add(new ScenarioTruces());
				ScenarioDiplomacy.updateDrawDetails();
				break;
			case SCENARIO_DECLARE_WAR:
				menus.add(new ScenarioDeclareWar());
				ScenarioDiplomacy.updateDrawDetails();
				break;
			case SCENARIO_ALLIANCES:
				menus.add(new ScenarioAlliances());
				ScenarioDiplomacy.updateDrawDetails();
				break;
			case SCENARIO_NON_AGGRESSION:
				menus.add(new ScenarioNonAggression());
				ScenarioDiplomacy.updateDrawDetails();
				break;
			case SCENARIO_GUARANTEE:
				menus.add(new ScenarioGuarantee());
				ScenarioDiplomacy.updateDrawDetails();
				break;
			case SCENARIO_DEFENSIVE:
				menus.add(new ScenarioDefensive());
				ScenarioDiplomacy.updateDrawDetails();
				break;
			case SCENARIO_MILITARY_ACCESS:
				menus.add(new ScenarioMilitaryAccess());
				ScenarioDiplomacy.updateDrawDetails();
				break;
			case SCENARIO_CREATE_ALLIANCE:
				menus.add(new ScenarioCreateAlliance_Alliances());
				rebuildScenarioEditorList();
				break;
			case SCENARIO_CREATE_ALLIANCE_EDIT:
				menus.add(new ScenarioCreateAlliance());
				rebuildScenarioEditorList();
				ScenarioCreateAllianceList.updateDrawDetails();
				break;
			default:
				break;
		}
	}

	public View getViewID() {
		return viewID;
	}

	/** The menus of the view, the frontmost last. */
	public List<Menu> getMenus() {
		return menus;
	}

	/** Puts the new menu where the old one was, or on top. */
	private Menu replaceMenu(Menu oldMenu, Menu newMenu) {
		// A menu that was never built (null), or one no longer in the list, goes on top. A listed
		// one keeps its slot and so its drawing order.
		int i = menus.indexOf(oldMenu);
		if (i < 0) {
			menus.add(newMenu);
		} else {
			menus.set(i, newMenu);
		}
		// The hovered element may belong to the menu that was just replaced.
		resetHover();
		return newMenu;
	}

	/** Builds the panel of Game.iActiveProvince and shows it, on top when bOnTop. */
	public void rebuildInGame_ProvinceInfo(boolean bOnTop) {
		// On top: the old panel is taken out, so replaceMenu adds the new one at the end of the
		// list. Otherwise it keeps its slot.
		if (bOnTop && inGame_ProvinceInfo != null) {
			menus.remove(inGame_ProvinceInfo);
		}
		inGame_ProvinceInfo = replaceMenu(inGame_ProvinceInfo, new InGame_ProvinceInfo());
		if (bOnTop) {
			// The army list is also taken out, so it is built again in front, next to the panel.
			menus.remove(inGame_ProvinceInfo_Army);
			inGame_ProvinceInfo_Army = null;
		}
		rebuildInGame_ProvinceInfo_Army();
		// The province panel takes the place of the army's panels.
		setVisibleInGame_ProvinceArmy(false);
	}

	/** The armies in the province of the province panel, beside it. */
	public void rebuildInGame_ProvinceInfo_Army() {
		inGame_ProvinceInfo_Army = replaceMenu(inGame_ProvinceInfo_Army, new InGame_ProvinceInfo_Army());
	}

	/** The province panel and the armies beside it come to the front. */
	public void setOrderOfMenu_InGameProvinceInfo() {
		toFront(inGame_ProvinceInfo, inGame_ProvinceInfo_Army);
	}

	/** Moves the menus to the front in the order given, leaving out those not built. */
	private void toFront(Menu... lMenus) {
		for (Menu menu : lMenus) {
			if (menu != null && menus.remove(menu)) {
				menus.add(menu);
			}
		}
	}

	/**
	 * Builds the panel of the selected army (InGame_ProvinceArmy.iActiveID of Game.activeArmy) and
	 * the menus that go with it, in place of the province panel; the regroup or invasion panel
	 * shows in place of the units while that mode is on. With no army selected it hides them.
	 */
	public void rebuildInGame_ProvinceArmy() {
		// With no army selected, nothing is built; the army's panels only hide.
		if (Game.activeArmySize == 0) {
			setVisibleInGame_ProvinceArmy(false);
			return;
		}
		boolean bVisible = getVisibleInGame_ProvinceArmy();
		// lTime is read before the new panel is built. It is put back after the build only when
		// the panel already showed, so rebuilding a shown panel keeps its timer. A newly shown
		// panel keeps whatever its build set.
		long lTime = InGame_ProvinceArmy.lTime;
		inGame_ProvinceArmy = replaceMenu(inGame_ProvinceArmy, new InGame_ProvinceArmy());
		inGame_ProvinceArmy.setVisible(true);
		if (bVisible) {
			InGame_ProvinceArmy.lTime = lTime;
		}
		inGame_ProvinceArmyUnits = replaceMenu(inGame_ProvinceArmyUnits, new InGame_ProvinceArmyUnits());
		// In regroup or invasion mode the units give way to that mode's panel.
		inGame_ProvinceArmyUnits.setVisible(!Game.regroupArmyMode && !Game.invasionArmyMode);
		inGame_ProvinceArmyTopBar = replaceMenu(inGame_ProvinceArmyTopBar, new InGame_ProvinceArmyTopBar());
		inGame_ProvinceArmy_Move = replaceMenu(inGame_ProvinceArmy_Move, new InGame_ProvinceArmy_Move());
		inGame_ProvinceArmy_Regroup = replaceMenu(inGame_ProvinceArmy_Regroup, new InGame_ProvinceArmy_Regroup());
		inGame_ProvinceArmy_Regroup.setVisible(Game.regroupArmyMode);
		inGame_ProvinceArmy_Invasion = replaceMenu(inGame_ProvinceArmy_Invasion, new InGame_ProvinceArmy_Invasion());
		inGame_ProvinceArmy_Invasion.setVisible(Game.invasionArmyMode);
		// replaceMenu keeps the old slots, so the panels are moved to the front after they are all
		// built.
		setOrderOfMenu_InGameProvinceArmy();
		setVisibleInGame_ProvinceInfo(false);
		setVisibleInGame_ProvinceBonuses(false);
		setVisibleInGame_ProvinceBuildings(false);
	}

	/** Showing builds the army's panels anew; hiding hides them all. */
	public void setVisibleInGame_ProvinceArmy(boolean visible) {
		// Showing builds the panels again, so they follow the current selection instead of showing
		// what they held before.
		if (visible) {
			rebuildInGame_ProvinceArmy();
		} else {
			for (Menu menu : new Menu[] {inGame_ProvinceArmy, inGame_ProvinceArmyUnits, inGame_ProvinceArmyTopBar, inGame_ProvinceArmy_Move,
					inGame_ProvinceArmy_Regroup, inGame_ProvinceArmy_Invasion}) {
				if (menu != null) {
					menu.setVisible(false);
				}
			}
		}
	}

	public boolean getVisibleInGame_ProvinceArmy() {
		return inGame_ProvinceArmy != null && inGame_ProvinceArmy.getVisible();
	}

	/** The army's panels come to the front. */
	public void setOrderOfMenu_InGameProvinceArmy() {
		toFront(inGame_ProvinceArmy, inGame_ProvinceArmyUnits, inGame_ProvinceArmyTopBar, inGame_ProvinceArmy_Move, inGame_ProvinceArmy_Regroup,
				inGame_ProvinceArmy_Invasion);
	}

	/** The pop-up of IN_GAME_POP_UP_MENU_ID 51: the deployment of InGame_Battlefield.armyDivision, on top. */
	public void rebuildInGame_Battlefield() {
		// Taking the old pop-up out and passing null puts the new one on top, not in the old slot.
		// The same pattern is used for the siege, battle, generals, event, war, dialog and
		// keyboard menus.
		menus.remove(inGame_PopUp);
		// The pop-up's id is static and is set before the pop-up is built.
		IN_GAME_POP_UP_MENU_ID = 51;
		inGame_PopUp = replaceMenu(null, new InGame_Battlefield());
	}

	public void setVisibleInGame_PopUp(boolean visible) {
		if (inGame_PopUp != null) {
			inGame_PopUp.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_PopUp() {
		return inGame_PopUp != null && inGame_PopUp.getVisible();
	}

	/** The siege of InGame_ProvinceSiege.iProvinceID, on top. */
	public void rebuildInGame_Siege() {
		menus.remove(inGame_Siege);
		inGame_Siege = replaceMenu(null, new InGame_ProvinceSiege());
	}

	/** The battle of InGame_Battle.key in InGame_Battle.iProvinceID, on top. */
	public void rebuildInGame_Battle() {
		menus.remove(inGame_Battle);
		inGame_Battle = replaceMenu(null, new InGame_Battle());
	}

	/** The player's free generals, for the army of InGame_Generals.assignArmyKey, on top; shown by setVisibleInGame_Generals. */
	public void rebuildInGame_Generals() {
		menus.remove(inGame_Generals);
		inGame_Generals = replaceMenu(null, new InGame_Generals());
	}

	public void setVisibleInGame_Generals(boolean visible) {
		if (inGame_Generals != null) {
			inGame_Generals.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_Generals() {
		return inGame_Generals != null && inGame_Generals.getVisible();
	}

	/** The player's candidate generals, on top, in place of the generals list. */
	public void rebuildInGame_GeneralRecruit() {
		// The candidates take the generals list's place.
		setVisibleInGame_Generals(false);
		menus.remove(inGame_GeneralRecruit);
		inGame_GeneralRecruit = replaceMenu(null, new InGame_GeneralRecruit());
		inGame_GeneralRecruit.setVisible(true);
	}

	public void setVisibleInGame_GeneralRecruit(boolean visible) {
		if (inGame_GeneralRecruit != null) {
			inGame_GeneralRecruit.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_GeneralRecruit() {
		return inGame_GeneralRecruit != null && inGame_GeneralRecruit.getVisible();
	}

	/** Recruitment of a new army in the active province (with none of the player's active, in the last one), in place of the new army's panel. */
	public void rebuildInGame_RecruitArmy() {
		setVisibleInGame_RecruitArmy_NewArmy(false);
		// Each recruitment gets a new random key.
		InGame_RecruitArmy.key = CFG.extraRandomTag();
		// The province is set only when the active province is the player's. Otherwise the last
		// iProvinceID stays.
		if (Game.iActiveProvince >= 0 && Game.getProvince(Game.iActiveProvince).getCivID() == Game.player.iCivID) {
			InGame_RecruitArmy.iProvinceID = Game.iActiveProvince;
		}
		inGame_RecruitArmy = replaceMenu(inGame_RecruitArmy, new InGame_RecruitArmy());
	}

	/** Recruitment of more regiments for the army of InGame_RecruitArmy.key, where it stands. */
	public void rebuildInGame_RecruitSameType() {
		Game.ArmyPos armyPos = Game.findArmy_FullCheck(Game.player.iCivID, InGame_RecruitArmy.key);
		// If the army is not found, nothing is rebuilt and any open panel stays as it was.
		if (armyPos != null) {
			InGame_RecruitArmy.iProvinceID = armyPos.iProvinceID;
			inGame_RecruitArmy = replaceMenu(inGame_RecruitArmy, new InGame_RecruitArmy());
		}
	}

	public void setVisibleInGame_RecruitArmy(boolean visible) {
		if (inGame_RecruitArmy != null) {
			inGame_RecruitArmy.setVisible(visible);
		}
	}

	/** The new army's panel, and beside it the deployment of the regiments picked there. */
	private Menu inGame_RecruitArmy_NewArmy = null, inGame_RecruitArmy_NewArmy_Battlefield = null;

	/** The new army's panel, built anew (its pick empty), in place of the recruitment panel. */
	public void rebuildInGame_RecruitArmy_NewArmy() {
		setVisibleInGame_RecruitArmy(false);
		setVisibleInGame_RecruitArmy_Battlefield(false);
		inGame_RecruitArmy_NewArmy = replaceMenu(inGame_RecruitArmy_NewArmy, new InGame_RecruitArmy_NewArmy());
		inGame_RecruitArmy_NewArmy.setVisible(true);
	}

	public void setVisibleInGame_RecruitArmy_NewArmy(boolean visible) {
		if (inGame_RecruitArmy_NewArmy != null) {
			inGame_RecruitArmy_NewArmy.setVisible(visible);
		}
	}

	public void rebuildInGame_RecruitArmy_Battlefield() {
		inGame_RecruitArmy_NewArmy_Battlefield = replaceMenu(inGame_RecruitArmy_NewArmy_Battlefield, new InGame_RecruitArmy_NewArmy_Battlefield());
	}

	public void setVisibleInGame_RecruitArmy_Battlefield(boolean visible) {
		if (inGame_RecruitArmy_NewArmy_Battlefield != null) {
			inGame_RecruitArmy_NewArmy_Battlefield.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_RecruitArmy_Battlefield() {
		return inGame_RecruitArmy_NewArmy_Battlefield != null && inGame_RecruitArmy_NewArmy_Battlefield.getVisible();
	}

	/** The sparks over a hovered button that stands out. */
	public static SparksAnimation sparksAnimationHover = new SparksAnimation(60);
	/** The frames growing out of clicked buttons, drawn over the menus until their time is over. */
	private static final List<ClickAnimation> clickAnimations = new ArrayList<ClickAnimation>();

	public static void addClickAnimation(ClickAnimation clickAnimation) {
		clickAnimations.add(clickAnimation);
	}

	public void setVisibleInGame_ProvinceInfo(boolean visible) {
		if (inGame_ProvinceInfo != null) {
			inGame_ProvinceInfo.setVisible(visible);
			inGame_ProvinceInfo_Army.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_ProvinceInfo() {
		return inGame_ProvinceInfo != null && inGame_ProvinceInfo.getVisible();
	}

	/** Builds a panel that starts hidden and takes its title in updateLanguage, and shows it. */
	private Menu showMenu(Menu oldMenu, Menu newMenu) {
		replaceMenu(oldMenu, newMenu);
		newMenu.updateLanguage();
		newMenu.setVisible(true);
		return newMenu;
	}

	/** Beside the province panel, in front of it (Escape closes it first): the bonuses of InGame_ProvinceBonuses.iProvinceID, in place of its buildings. */
	public void rebuildInGame_ProvinceBonuses() {
		setVisibleInGame_ProvinceBuildings(false);
		inGame_ProvinceBonuses = showMenu(inGame_ProvinceBonuses, new InGame_ProvinceBonuses());
		// showMenu keeps the old slot, so the panel is moved in front of the province panel
		// afterwards.
		toFront(inGame_ProvinceBonuses);
	}

	public void setVisibleInGame_ProvinceBonuses(boolean visible) {
		if (inGame_ProvinceBonuses != null) {
			inGame_ProvinceBonuses.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_ProvinceBonuses() {
		return inGame_ProvinceBonuses != null && inGame_ProvinceBonuses.getVisible();
	}

	/** Beside the province panel, in front of it (Escape closes it first): the buildings of InGame_ProvinceBuildings.iProvinceID, in place of its bonuses. */
	public void rebuildInGame_ProvinceBuildings() {
		setVisibleInGame_ProvinceBonuses(false);
		inGame_ProvinceBuildings = showMenu(inGame_ProvinceBuildings, new InGame_ProvinceBuildings());
		toFront(inGame_ProvinceBuildings);
	}

	public void setVisibleInGame_ProvinceBuildings(boolean visible) {
		if (inGame_ProvinceBuildings != null) {
			inGame_ProvinceBuildings.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_ProvinceBuildings() {
		return inGame_ProvinceBuildings != null && inGame_ProvinceBuildings.getVisible();
	}

	/** The wonder of InGame_Wonder.iProvinceID. */
	public void rebuildInGame_Wonder() {
		inGame_Wonder = showMenu(inGame_Wonder, new InGame_Wonder(true));
	}

	/** Hiding closes it, and the map leaves the wonders. */
	public void setVisibleInGame_Wonder(boolean visible) {
		// Hiding goes through the menu's own close action, not through setVisible(false).
		if (inGame_Wonder != null && !visible) {
			inGame_Wonder.actionCloseMenu();
		} else if (inGame_Wonder != null) {
			inGame_Wonder.setVisible(true);
		}
	}

	public boolean getVisibleInGame_Wonder() {
		return inGame_Wonder != null && inGame_Wonder.getVisible();
	}

	public void rebuildInGame_RightInfrastructure() {
		inGame_RightInfrastructure = showMenu(inGame_RightInfrastructure, new InGame_RightInfrastructure());
	}

	public void setVisibleInGame_RightInfrastructure(boolean visible) {
		if (inGame_RightInfrastructure != null) {
			inGame_RightInfrastructure.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_RightInfrastructure() {
		return inGame_RightInfrastructure != null && inGame_RightInfrastructure.getVisible();
	}

	/** The graph of InGame_GraphPopulation.activeModeID, over the other panels. */
	public void rebuildInGame_GraphPopulation() {
		// The old graph is taken out so the new one goes on top.
		if (inGame_GraphPopulation != null) {
			menus.remove(inGame_GraphPopulation);
		}
		inGame_GraphPopulation = showMenu(null, new InGame_GraphPopulation());
	}

	public void setVisibleInGame_GraphPopulation(boolean visible) {
		if (inGame_GraphPopulation != null) {
			inGame_GraphPopulation.setVisible(visible);
		}
	}

	/**
	 * The banner at the top, for a while; set InGame_Info's iCivID, iCivID2 before and imgID after.
	 * It spans the screen but takes the mouse only over its texts.
	 */
	public void rebuildInGame_Info(String sText, String sText2) {
		inGame_Info = showMenu(inGame_Info, new InGame_Info(sText, sText2) {
			@Override
			public boolean isOver(int iMouseX, int iMouseY) {
				return getElementAt(iMouseX, iMouseY) != null;
			}
		});
	}

	/** The banner's single-picture kind. */
	public void rebuildInGame_Info_2(String sText, String sText2) {
		inGame_Info_2 = showMenu(inGame_Info_2, new InGame_Info_2(sText, sText2) {
			@Override
			public boolean isOver(int iMouseX, int iMouseY) {
				return getElementAt(iMouseX, iMouseY) != null;
			}
		});
	}

	/** The top of the map modes' bar, which panels keep above; the game has none yet: the screen's bottom. */
	public int getInGame_MapModesPosY() {
		return CFG.GAME_HEIGHT;
	}

	/** Builds the window of InGame_Civ.iRebuildToCivID and shows it; it slides in when it was hidden. */
	public void rebuildInGame_Civ() {
		// The slide-in timer restarts only when the window was hidden, so rebuilding a shown
		// window does not replay the slide.
		boolean bVisible = getVisibleInGame_Civ();
		inGame_Civ = replaceMenu(inGame_Civ, new InGame_Civ());
		if (!bVisible) {
			InGame_Civ.lTime = CFG.currentTimeMillis;
		}
	}

	/** Builds the civilization window again, scrolled as it was. */
	public void rebuildInGame_CivSavePos() {
		// Scroll is read before the rebuild and applied after it. It is 0 when the window was
		// never built.
		int iScrollPosY = inGame_Civ == null ? 0 : inGame_Civ.getScrollPosY();
		rebuildInGame_Civ();
		inGame_Civ.scrollMenu(iScrollPosY);
	}

	public void setVisibleInGame_Civ(boolean visible) {
		if (inGame_Civ != null) {
			inGame_Civ.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_Civ() {
		return inGame_Civ != null && inGame_Civ.getVisible();
	}

	/** Builds the player's court (its tabs, the court and the government tab) and shows it in front at InGame_CourtOptions.iActiveID. */
	public void rebuildInGame_Court() {
		boolean bVisible = getVisibleInGame_Court();
		// The menus are brought to the front in build order, so the government tab ends frontmost.
		inGame_CourtOptions = replaceMenu(inGame_CourtOptions, new InGame_CourtOptions());
		inGame_Court = replaceMenu(inGame_Court, new InGame_Court());
		inGame_CourtOptions2 = replaceMenu(inGame_CourtOptions2, new InGame_CourtOptions2());
		toFront(inGame_CourtOptions, inGame_Court, inGame_CourtOptions2);
		// Only the active tab's menu shows, together with the tabs.
		setVisibleInGame_Court(true);
		if (!bVisible) {
			InGame_Court.lTime = CFG.currentTimeMillis;
		}
	}

	/** Builds the court again, each tab scrolled as it was, and the civilization window when it shows. */
	public void rebuildInGame_CourtSavePos() {
		// Each tab's scroll is read before the rebuild. It is 0 for a tab that was never built.
		int iCourtPosY = inGame_Court == null ? 0 : inGame_Court.getScrollPosY();
		int iGovernmentPosY = inGame_CourtOptions2 == null ? 0 : inGame_CourtOptions2.getScrollPosY();
		rebuildInGame_Court();
		inGame_Court.scrollMenu(iCourtPosY);
		inGame_CourtOptions2.scrollMenu(iGovernmentPosY);
		// The civilization window is rebuilt as well, but only when it shows.
		if (getVisibleInGame_Civ()) {
			rebuildInGame_CivSavePos();
		}
	}

	/** Builds the court again on its government tab. */
	public void rebuildInGame_Government_SavePos() {
		InGame_CourtOptions.iActiveID = InGame_CourtOptions.iGovernmentID;
		rebuildInGame_CourtSavePos();
	}

	/** The court shows its tabs and the active tab's menu, or hides. */
	public void setVisibleInGame_Court(boolean visible) {
		if (inGame_CourtOptions != null) {
			inGame_CourtOptions.setVisible(visible);
			// With any other iActiveID, neither the court nor the government menu shows; only the
			// tabs do.
			inGame_Court.setVisible(visible && InGame_CourtOptions.iActiveID == InGame_CourtOptions.iCourtID);
			inGame_CourtOptions2.setVisible(visible && InGame_CourtOptions.iActiveID == InGame_CourtOptions.iGovernmentID);
		}
	}

	public boolean getVisibleInGame_Court() {
		return inGame_CourtOptions != null && inGame_CourtOptions.getVisible();
	}

	/** Hides the court and the civilization window. */
	public void hideCourtCiv() {
		setVisibleInGame_Court(false);
		setVisibleInGame_Civ(false);
	}

	/** The civilization's bonuses are listed in its window (InGame_Civ): no menu of its own is ever open. */
	public boolean getVisibleInGame_CivBonuses() {
		return false;
	}

	public void rebuildInGame_Notifications() {
		inGame_Notifications = replaceMenu(inGame_Notifications, new InGame_Notifications());
	}

	public void rebuildInGame_CurrentSituation() {
		inGame_CurrentSituation = replaceMenu(inGame_CurrentSituation, new InGame_CurrentSituation());
	}

	/** The outliner at the right: the events waiting for the player's answer, spies, relations, battles, pinned armies. */
	public void rebuildInGame_Right() {
		inGame_Right = replaceMenu(inGame_Right, new InGame_Right());
	}

	/** The window of the event, of the kind and id of an active event, on top. */
	public void rebuildInGame_Event(Event event, int eventType, int id) {
		InGame_Event.eventType = eventType;
		InGame_Event.eventID = id;
		// When no active event matches, the civilization's eventProvinceID is left as it was.
		PlayerData.ActiveEvent activeEvent = EventsManager.getPlayerActiveEvent(eventType, id);
		if (activeEvent != null) {
			Game.getCiv(Game.player.iCivID).eventProvinceID = activeEvent.iProvinceID;
		}
		menus.remove(inGame_Event);
		inGame_Event = replaceMenu(null, new InGame_Event(event));
	}

	public void setVisibleInGame_Event(boolean visible) {
		if (inGame_Event != null) {
			inGame_Event.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_Event() {
		return inGame_Event != null && inGame_Event.getVisible();
	}

	/** The war of InGame_War.warKey, on top. */
	public void rebuildInGame_War() {
		menus.remove(inGame_War);
		inGame_War = replaceMenu(null, new InGame_War());
	}

	public void rebuildInGame_Rivals_End() {
		menus.remove(inGame_Rivals_End);
		inGame_Rivals_End = replaceMenu(null, new InGame_Rivals_End());
	}

	/** Beside the map editor's connections screen: the links of the province edited. */
	private Menu editorMapProvinceConnectionsList = null;
	/** The question of Dialog.dialogType, over the view. */
	private Menu dialog = null;

	public void rebuildEditorMapProvinceConnectionsList() {
		editorMapProvinceConnectionsList = replaceMenu(editorMapProvinceConnectionsList, new EditorMapProvinceConnectionsList());
	}

	/** Shows the dialog on top. */
	public void rebuildDialog() {
		menus.remove(dialog);
		dialog = replaceMenu(null, new Dialog());
	}

	/** The list beside the scenario editor's screen, and the keyboard's field. */
	private Menu scenarioEditorList = null, keyboardMenu = null;

	/** Builds the list of the scenario editor's screen anew, where the screen has one. */
	public void rebuildScenarioEditorList() {
		Menu list;
		switch (viewID) {
			case SCENARIO_TECHNOLOGIES:
			case SCENARIO_TECHNOLOGIES_CIVS:
				list = new ScenarioTechnology_List();
				break;
			case SCENARIO_ARMIES:
				list = new ScenarioArmies_List();
				break;
			case SCENARIO_POPULATION:
				list = new ScenarioPopulation_List();
				break;
			case SCENARIO_ECONOMY:
				list = new ScenarioEconomy_List();
				break;
			case SCENARIO_GOVERNMENT:
				list = new ScenarioGovernment_List();
				break;
			case SCENARIO_BUILDINGS:
				list = new ScenarioBuildings_List();
				break;
			case SCENARIO_RELIGION:
				list = new ScenarioReligion_List();
				break;
			case SCENARIO_CORES:
				list = new ScenarioCores_InProvinces();
				break;
			case SCENARIO_CREATE_ALLIANCE:
			case SCENARIO_CREATE_ALLIANCE_EDIT:
				list = new ScenarioCreateAllianceList();
				break;
			// Views with no list build nothing, and the old list stays.
			default:
				return;
		}
		// The title is set before the list enters the menus.
		list.updateLanguage();
		scenarioEditorList = replaceMenu(scenarioEditorList, list);
	}

	/** The cores of the selected provinces, after one was taken away. */
	public void rebuildScenarioCoresList_InProvince() {
		rebuildScenarioEditorList();
	}

	/** Shows the keyboard's field on top, or hides it. */
	public void rebuildKeyboard() {
		menus.remove(keyboardMenu);
		keyboardMenu = replaceMenu(null, new Keyboard.KeyboardMenu());
	}

	/** The scenario editor's screens, over its scenario's map. */
	public boolean getInScenarioEditor() {
		// The check depends on the View enum's order: every view declared from SCENARIO_SETTINGS
		// onward counts, except SCENARIO_ASSIGN_IN_GAME. A view added after SCENARIO_SETTINGS in
		// the enum becomes a scenario editor screen. A null view is never one.
		return viewID != null && viewID.ordinal() >= View.SCENARIO_SETTINGS.ordinal() && viewID != View.SCENARIO_ASSIGN_IN_GAME;
	}

	/** The map editor's screens, over its map. */
	public boolean getInMapEditor() {
		return viewID == View.EDITOR_MAPS_EDIT || viewID == View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS
				|| viewID == View.EDITOR_MAPS_EDIT_SUGGESTED_CIVILIZATIONS || viewID == View.PRINT_A_MAP;
	}

	/**
	 * A menu as large as the screen is a frame over the map where the map takes the mouse: the map
	 * takes it between the menu's elements.
	 */
	private boolean getMapUnderMenu(Menu menu, int iX, int iY) {
		// Both the width and the height must reach the screen's size.
		return getMapVisible() && menu.getWidth() >= CFG.GAME_WIDTH && menu.getHeight() >= CFG.GAME_HEIGHT && menu.getElementAt(iX, iY) == null;
	}

	/** The map takes the mouse where no menu is. */
	public boolean getMapVisible() {
		return viewID == View.IN_GAME || viewID == View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS
				|| (getInScenarioEditor() && viewID != View.SCENARIO_SETTINGS && viewID != View.SCENARIO_PREVIEW);
	}

	/**
	 * A click on the map. The connections editor selects any province, the sea too, and keeps its
	 * selection on a click beside the provinces. While a new army's province is chosen
	 * (MODE_NEW_ARMY_CHOOSE_PROVINCE) a click on one of the player's chooses it and ends the mode,
	 * the province selected. In the army's regroup and invasion modes it
	 * chooses a land province for the armies. In the game a right click, or a click while
	 * choosing a province, sends the player's selected armies to the province under it. Else a
	 * click on an army selects it (with SHIFT beside those selected); on a land province selects
	 * the province and opens its panel; on anything else clears.
	 */
	public void clickMap(int iScreenX, int iScreenY, boolean rightButton) {
		// A negative id means no province is under the point.
		int iProvinceID = Game.mapBG.getProvinceAt(iScreenX, iScreenY);
		if (getInScenarioEditor()) {
			ScenarioSettings.clickMap(iProvinceID, rightButton);
			return;
		}
		if (viewID == View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS) {
			if (iProvinceID >= 0) {
				Game.setActiveProvinceID(iProvinceID);
			}
			return;
		}
		// Only the player's own provinces can be chosen. A click elsewhere leaves the mode on.
		if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE) {
			if (iProvinceID >= 0 && Game.getProvince(iProvinceID).getCivID() == Game.player.iCivID) {
				InGame_RecruitArmy_NewArmy.iProvinceID = iProvinceID;
				Game.setActiveProvinceID(iProvinceID);
				Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
			}
			return;
		}
		if (Game.regroupArmyMode || Game.invasionArmyMode) {
			// Sea provinces are ignored in these modes.
			if (iProvinceID >= 0 && !Game.getProvince(iProvinceID).getSeaProvince()) {
				Game.chooseArmyProvince(iProvinceID);
			}
			return;
		}
		if ((rightButton || Game.chooseProvinceMode) && Game.activeArmySize > 0) {
			if (iProvinceID >= 0) {
				for (Game.ActiveArmy army : Game.activeArmy) {
					// Orders go only to the player's own armies, even when others are in the
					// selection.
					if (army.iCivID == Game.player.iCivID) {
						Game.getCiv(army.iCivID).newMove(army.iProvinceID, iProvinceID, army.key, 0, false);
					}
				}
			}
			// Choose mode ends even when the click lands beside the provinces.
			Game.chooseProvinceMode = false;
			rebuildInGame_ProvinceArmy();
			return;
		}
		Game.ActiveArmy army = ProvinceDraw.getArmyAt(iScreenX, iScreenY);
		if (army != null) {
			// Holding SHIFT adds the army to those selected.
			Game.addActiveArmy(army.iProvinceID, army.key, army.iCivID, AA_KeyManager.SHIFT_HOLD);
			rebuildInGame_ProvinceArmy();
			return;
		}
		// The army selection is cleared before a province is selected.
		Game.clearActiveArmy();
		setVisibleInGame_ProvinceArmy(false);
		if (iProvinceID >= 0 && !Game.getProvince(iProvinceID).getSeaProvince()) {
			Game.setActiveProvinceID(iProvinceID);
			rebuildInGame_ProvinceInfo(true);
			setVisibleInGame_ProvinceBonuses(false);
			setVisibleInGame_ProvinceBuildings(false);
			// In the wonders map mode, a province with a wonder opens that wonder's window too.
			if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_WONDERS && Game.getProvince(iProvinceID).wonderID >= 0) {
				InGame_Wonder.iProvinceID = iProvinceID;
				rebuildInGame_Wonder();
			}
		} else {
			Game.setActiveProvinceID(-1);
			setVisibleInGame_ProvinceInfo(false);
			setVisibleInGame_ProvinceBonuses(false);
			setVisibleInGame_ProvinceBuildings(false);
		}
	}

	public boolean getInSettingsMenu() {
		return viewID == View.SETTINGS || viewID == View.SETTINGS_RESOLUTION || viewID == View.SETTINGS_UI;
	}

	/** The lobby's menus: its players, and the civilizations they pick. */
	private Menu multiLobby = null, multiLobbyCivs = null;

	public boolean getInMultiLobby() {
		return viewID == View.MULTIPLAYER_LOBBY;
	}

	/** The lobby's players, built anew while the lobby shows. */
	public void rebuildMultiLobby() {
		// Outside the lobby, nothing is built.
		if (getInMultiLobby()) {
			multiLobby = replaceMenu(multiLobby, new MultiplayerLobby());
		}
	}

	public void rebuildNewGameCiv_MultiLobby() {
		if (getInMultiLobby()) {
			multiLobbyCivs = replaceMenu(multiLobbyCivs, new MultiplayerLobbyCivs());
		}
	}

	public void draw(SpriteBatch oSB) {
		for (int i = 0; i < menus.size(); ++i) {
			Menu menu = menus.get(i);
			if (menu.getVisible()) {
				// Menus draw from first to last, so the last one in the list is in front. The
				// pressed menu is drawn pressed and the hovered one hovered.
				menu.draw(oSB, 0, 0, menu == pressedMenu, menu == hoveredMenu ? Status.HOVERED : Status.NORMAL);
			}
		}
		// Each animation draws itself and is removed from the list once its draw returns false.
		// The list is static and is emptied on every view change.
		clickAnimations.removeIf(clickAnimation -> !clickAnimation.draw(oSB));
		drawToasts(oSB);
		// The tooltip shows only after the mouse has rested HOVER_DELAY ms on the same element. It
		// is built once per hover: hoverBuilt is cleared when the element changes and after a
		// click, so it is built again to show the element's new state.
		if (hoveredElement != null && CFG.currentTimeMillis >= lHoverTime + HOVER_DELAY) {
			if (!hoverBuilt) {
				hoveredElement.buildElementHover();
				hoverBuilt = true;
			}
			if (hoveredElement.menuElementHover != null) {
				if (hoveredElement.menuElementHover.bUnderElement) {
					// A tooltip set under its element keeps the mouse's x but sits one PADDING
					// below the element's bottom edge, measured from the menu's y.
					hoveredElement.menuElementHover.draw(oSB, iMouseX, hoveredMenu.getMenuPosY() + hoveredElement.getPosY() + hoveredElement.getHeight() + CFG.PADDING);
				} else {
					hoveredElement.menuElementHover.draw(oSB, iMouseX + CFG.PADDING * 4, iMouseY + CFG.PADDING * 4);
				}
			}
		}
	}

	public void addToast(String sText) {
		// The empty second text and the -1 icon give a single gold text with no icon.
		toasts.add(new Toast(sText, "", -1, Colors.HOVER_GOLD));
	}

	public void addToast_Error(String sText) {
		addToast_Error(sText, Images.x);
	}

	public void addToast_Error(String sText, int imageID) {
		toasts.add(new Toast(sText, "", imageID, Colors.HOVER_NEGATIVE));
	}

	public void addToastPositive(String sText, String sText2, int imageID) {
		toasts.add(new Toast(sText, sText2, imageID, Colors.HOVER_POSITIVE));
	}

	public void addToastNegative(String sText, String sText2, int imageID) {
		toasts.add(new Toast(sText, sText2, imageID, Colors.HOVER_NEGATIVE));
	}

	/** What is lacking: sText names it, sText2 gives the amount. */
	public void addToastInsufficient(String sText, String sText2, int imageID) {
		toasts.add(new Toast(sText, sText2, imageID, Colors.HOVER_NEGATIVE));
	}

	public void addToastGold(String sText, int imageID) {
		toasts.add(new Toast(sText, "", imageID, Colors.HOVER_GOLD));
	}

	/** The toasts stack under the top of the screen; each fades in its last half second. */
	private void drawToasts(SpriteBatch oSB) {
		// Expired toasts are dropped before drawing, so a toast shows for TOAST_TIME ms from when
		// it was built and then is gone without being drawn faded to nothing.
		toasts.removeIf(toast -> CFG.currentTimeMillis > toast.lTime + TOAST_TIME);
		// The first toast sits one button's height plus four paddings below the top of the screen.
		int iY = CFG.BUTTON_HEIGHT + CFG.PADDING * 4;
		for (Toast toast : toasts) {
			// Alpha is the time left divided by 500 ms, capped at 1, so a toast stays opaque until
			// its last half second. For example, 2700 ms after it was built, 300 ms are left and
			// alpha is 0.6.
			float fAlpha = Math.min(1f, (toast.lTime + TOAST_TIME - CFG.currentTimeMillis) / 500f);
			// The shared glyphLayout first measures both texts together, to size the background.
			// It is measured again below on sText alone, and sText2 starts where that measure
			// ends. Drawing sText2 before that second setText would place it after both texts.
			Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), toast.sText + toast.sText2);
			// A negative imageID means no icon and no room kept for one. For example, addToast
			// passes -1.
			int iIconW = toast.imageID >= 0 ? CFG.TEXT_HEIGHT + CFG.PADDING : 0;
			int iWidth = (int) Renderer.glyphLayout.width + iIconW + CFG.PADDING * 4;
			int iHeight = CFG.TEXT_HEIGHT + CFG.PADDING * 4;
			// The box is centred on the screen's width. Each next toast goes below the one before,
			// one PADDING apart.
			int iX = CFG.GAME_WIDTH / 2 - iWidth / 2;
			oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.9f * fAlpha));
			Images.pix.draw(oSB, iX, iY, iWidth, iHeight);
			oSB.setColor(new Color(1f, 1f, 1f, fAlpha));
			if (toast.imageID >= 0) {
				ImageManager.getImage(toast.imageID).draw(oSB, iX + CFG.PADDING * 2, iY + CFG.PADDING * 2, CFG.TEXT_HEIGHT, CFG.TEXT_HEIGHT);
			}
			oSB.setColor(Color.WHITE);
			Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), toast.sText);
			int iTextX = iX + CFG.PADDING * 2 + iIconW;
			Renderer.drawTextWithShadow(oSB, CFG.FONT_BOLD, toast.sText, iTextX, iY + CFG.PADDING * 2, new Color(1f, 1f, 1f, fAlpha));
			Renderer.drawTextWithShadow(oSB, CFG.FONT_BOLD, toast.sText2, iTextX + (int) Renderer.glyphLayout.width, iY + CFG.PADDING * 2,
					new Color(toast.color.r, toast.color.g, toast.color.b, fAlpha));
			iY += iHeight + CFG.PADDING;
		}
	}

	/** The frontmost visible menu under the point, or null. */
	private Menu getMenuAt(int iX, int iY) {
		// The search runs from the end of the list because the frontmost menu is last. A
		// screen-sized menu lets the point through to the map where it has no element.
		for (int i = menus.size() - 1; i >= 0; --i) {
			if (menus.get(i).getVisible() && menus.get(i).isOver(iX, iY) && !getMapUnderMenu(menus.get(i), iX, iY)) {
				return menus.get(i);
			}
		}
		return null;
	}

	/** Returns whether a menu is under the mouse. */
	public boolean mouseMoved(int iX, int iY) {
		// The point is kept for placing the tooltip and for the wheel, which has no coordinates of
		// its own.
		iMouseX = iX;
		iMouseY = iY;
		Menu menu = getMenuAt(iX, iY);
		MenuElement element = menu == null ? null : menu.getElementAt(iX, iY);
		// onHovered runs only when the mouse enters a different menu, not on every move inside it.
		if (menu != hoveredMenu && menu != null) {
			menu.onHovered();
		}
		// The hover time restarts only when the element changes, so moving within one element does
		// not delay its tooltip.
		if (element != hoveredElement) {
			if (hoveredElement != null) {
				hoveredElement.setIsHovered(false);
			}
			if (element != null) {
				element.setIsHovered(true);
			}
			hoveredElement = element;
			lHoverTime = CFG.currentTimeMillis;
			hoverBuilt = false;
		}
		hoveredMenu = menu;
		return menu != null;
	}

	/** Returns whether a menu took the press. */
	public boolean touchDown(int iX, int iY) {
		// Hover is refreshed first, so the press goes to what is under the press point and not
		// under the last known mouse position.
		mouseMoved(iX, iY);
		pressedMenu = hoveredMenu;
		pressedElement = hoveredElement;
		if (pressedMenu != null) {
			// This marks the pressed element for the menu's own drawing until the release.
			pressedMenu.activeElement = pressedElement;
		}
		return pressedMenu != null;
	}

	/** A release over the pressed element clicks it. Returns whether a menu took the release. */
	public boolean touchUp(int iX, int iY, boolean rightButton) {
		mouseMoved(iX, iY);
		Menu menu = pressedMenu;
		MenuElement element = pressedElement;
		// The press is forgotten before the action runs. An action that rebuilds menus or changes
		// the view therefore finds nothing left pressed.
		pressedMenu = null;
		pressedElement = null;
		if (menu == null) {
			return false;
		}
		menu.activeElement = null;
		// A click happens only when the release lands on the same element that was pressed, and
		// only if it is clickable. Dragging off the element cancels the click, though the menu
		// still takes the release.
		if (element != null && element == hoveredElement && element.getClickable()) {
			Game.soundsManager.playSound(element.getSFX());
			// The right button runs actionElementPPM instead of actionElement.
			if (rightButton) {
				element.actionElementPPM();
			} else {
				element.actionElement();
			}
			// The action may change what the tooltip shows, so it is built again.
			hoverBuilt = false;
		}
		return true;
	}

	/** Returns whether a menu under the mouse took the wheel. */
	public boolean scrolled(float fAmountY) {
		Menu menu = getMenuAt(iMouseX, iMouseY);
		if (menu == null) {
			return false;
		}
		// The wheel scrolls one button's height per notch, against the sign of the amount. For
		// example, fAmountY 1 scrolls by -BUTTON_HEIGHT.
		menu.scrollMenu((int) (-fAmountY * CFG.BUTTON_HEIGHT));
		// The content moved under a mouse that stayed still, so the hovered element is found
		// again.
		mouseMoved(iMouseX, iMouseY);
		return true;
	}

	/** Escape closes the frontmost closeable menu. */
	public boolean closeMenu() {
		// Only the frontmost menu that is both visible and closeable is closed per call. Hover is
		// reset because that menu may have held it.
		for (int i = menus.size() - 1; i >= 0; --i) {
			if (menus.get(i).getVisible() && menus.get(i).getCloseable()) {
				menus.get(i).actionCloseMenu();
				resetHover();
				return true;
			}
		}
		return false;
	}

	/**
	 * With nothing hovered, the next mouseMoved finds the menu and element afresh and restarts the
	 * tooltip delay.
	 */
	public void resetHover() {
		hoveredMenu = null;
		hoveredElement = null;
		hoverBuilt = false;
	}
}
