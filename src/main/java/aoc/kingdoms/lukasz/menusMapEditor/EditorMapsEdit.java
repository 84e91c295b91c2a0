package aoc.kingdoms.lukasz.menusMapEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * View.EDITOR_MAPS_EDIT: the map editor over the active map, a column of its screens.
 */
public class EditorMapsEdit extends Menu {

	/** The map is printed at 1:n, n one of these. */
	public static final int[] PRINT_SCALES = {1, 2, 4};

	/** Opens the editor on a fresh copy of the active map, its provinces owned as in the scenario. */
	public static void editMap() {
		// The map is loaded first, so the scenario's owners are laid on the fresh map.
		Game.loadMap();
		Game.mapScenarios.loadScenario(Game.scenarioID);
		Game.menuManager.setViewID(View.EDITOR_MAPS_EDIT);
	}

	public EditorMapsEdit() {
		// Back from printing or editing, the map is at its own size again, in view, nothing selected.
		Game.mapScale.setCurrentScale(1f);
		Game.setActiveProvinceID(-1);
		EditorMapProvinceConnections.activeProvinceID = -1;
		// The target position is set to the current one, so the map holds where it is.
		Game.mapCoords.setNewPosX(Game.mapCoords.getPosX());
		Game.mapCoords.setNewPosY(Game.mapCoords.getPosY());

		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		int buttonY = CFG.PADDING * 2;

		menuElements.add(new ButtonMain(Game.lang.get("ProvinceConnections"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				// Armies are not drawn while connections are edited; Save draws them again.
				Renderer.drawArmyInProvince = false;
				Game.menuManager.setViewID(View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS);
			}
		});
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;

		menuElements.add(new ButtonMain(Game.lang.get("GenerateSuggestedCivilizations"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				Game.menuManager.setViewID(View.EDITOR_MAPS_EDIT_SUGGESTED_CIVILIZATIONS);
			}
		});
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;

		// One button per print scale, labelled with its n.
		for (final int iScale : PRINT_SCALES) {
			menuElements.add(new ButtonMain(Game.lang.get("PrintTheMapX", iScale), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
				@Override
				public void actionElement() {
					// The scale and the view to return to are set before the view changes, so
					// printing starts with them. Back from printing comes here.
					EditorMap_PrintMap.scale = iScale;
					EditorMap_PrintMap.goBack = View.EDITOR_MAPS_EDIT;
					Game.menuManager.setViewID(View.PRINT_A_MAP);
				}
			});
			buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;
		}
		// An extra padding sets Back apart from the print buttons.
		buttonY += CFG.PADDING;

		menuElements.add(new ButtonMain(Game.lang.get("Back"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				Game.menuManager.setViewID(View.MAINMENU);
			}
		});
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING * 2;

		// Centred on screen: with a width of 1280 and a menu 600 wide, x is 640 - 300 = 340.
		initMenu(new MenuTitle(Game.lang.get("MapEditor"), CFG.BUTTON_HEIGHT, false, false), CFG.GAME_WIDTH / 2 - menuWidth / 2,
				CFG.GAME_HEIGHT / 2 - buttonY / 2, menuWidth, buttonY, menuElements, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
