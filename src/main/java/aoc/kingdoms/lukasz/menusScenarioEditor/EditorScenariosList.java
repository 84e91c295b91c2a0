/*
 * Builds a centred column with one button per scenario of the loaded map, in index order from 0 to
 * SCENARIOS_SIZE - 1, each labelled with its name from details. A click passes that index to
 * ScenarioSettings.editScenario. A Back button returns to the main menu, and the menu's height is
 * whatever the column used.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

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
 * View.EDITOR_SCENARIOS_LIST: the scenarios of the active map; a click opens one in the scenario
 * editor.
 */
public class EditorScenariosList extends Menu {

	public EditorScenariosList() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		int buttonY = CFG.PADDING * 2;

		for (int i = 0; i < Game.mapScenarios.SCENARIOS_SIZE; ++i) {
			// A final copy of the loop index, so each button's action keeps its own scenario
			// rather than the loop's last value.
			final int iScenarioID = i;
			menuElements.add(new ButtonMain(Game.mapScenarios.details.get(i).Name, CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
				@Override
				public void actionElement() {
					ScenarioSettings.editScenario(iScenarioID);
				}
			});
			buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;
		}
		// The extra padding sets Back apart from the scenario buttons.
		buttonY += CFG.PADDING;
		menuElements.add(new ButtonMain(Game.lang.get("Back"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				Game.menuManager.setViewID(View.MAINMENU);
			}
		});
		// Double padding below Back is the box's bottom margin; buttonY is now the full menu
		// height.
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING * 2;

		// Centring example: with GAME_HEIGHT 1080 and buttonY 400 the top is at 540 - 200 = 340.
		initMenu(new MenuTitle(Game.lang.get("ScenarioEditor"), CFG.BUTTON_HEIGHT, false, false), CFG.GAME_WIDTH / 2 - menuWidth / 2,
				CFG.GAME_HEIGHT / 2 - buttonY / 2, menuWidth, buttonY, menuElements, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
