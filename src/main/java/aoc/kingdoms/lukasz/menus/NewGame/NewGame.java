/*
 * Lists every civilization of the loaded scenario, with its flag, and highlights the one in
 * Game.player.iCivID. A click only changes that field, and the highlight follows at the next draw.
 * newGame loads the map and scenario, selects civilization 1 and opens this view. Play calls play,
 * which sets the calendar to the scenario's date and refreshes every civilization. It also clears
 * the player's notifications, the active events and the price changes, then switches to
 * View.IN_GAME centred on the chosen capital.
 */
package aoc.kingdoms.lukasz.menus.NewGame;

import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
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
 * View.NEW_GAME: the civilizations of the scenario, one of which the player picks, then Play.
 */
public class NewGame extends Menu {

	/** Opens the screen on a fresh map of the chosen scenario. */
	public static void newGame() {
		loadScenario();
		// Civilization 1 is selected by default, so a civilization is chosen and the map has a
		// capital to centre on before the screen first draws.
		Game.player.iCivID = 1;
		Game.mapCoords.centerToProvinceID(Game.getCiv(1).getCapitalProvinceID());
		Game.menuManager.setViewID(View.NEW_GAME);
	}

	/** A fresh map of the chosen scenario (a new game, a multiplayer lobby). */
	public static void loadScenario() {
		// The scenario is loaded onto the map just loaded; loadMap runs first.
		Game.loadMap();
		Game.mapScenarios.loadScenario(Game.scenarioID);
	}

	/**
	 * Starts the game for Game.player's civilization at the scenario's date; each civilization
	 * starts with its manpower full, no event waits for an answer and the prices are at their base.
	 */
	public static void play() {
		// Looked up by Game.scenarioID, the same key the constructor uses for the title.
		MapScenarios.ScenarioDetails details = Game.mapScenarios.details.get(Game.scenarioID);
		Game_Calendar.setStartDate(details.Day, details.Month, details.Year);
		// The game thread's play flag is cleared before the civilizations are updated.
		Game.gameThread.play = false;
		// From 1, as in the list, so civilization 0 is skipped.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			Civilization civ = Game.getCiv(i);
			civ.updateCivValues();
			civ.updateRegimentsLimit();
			civ.updateUnitsBest();
			// Set after the three updates, so it takes fManpowerMax as they leave it.
			civ.fManpower = civ.fManpowerMax;
		}
		Game.player.lNotifications.clear();
		EventsManager.clearActiveEvents();
		ResourcesManager.clearPriceChanges();
		// -1: no province is selected when the game starts.
		Game.setActiveProvinceID(-1);
		// Centres on the civilization finally chosen, which may differ from civilization 1, the
		// one newGame centred on.
		Game.mapCoords.centerToProvinceID(Game.getCiv(Game.player.iCivID).getCapitalProvinceID());
		Game.menuManager.setViewID(View.IN_GAME);
	}

	public NewGame() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		int buttonY = CFG.PADDING * 2;

		// Unlike the multiplayer list, civilizations without provinces are listed too.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			final int iCivID = i;
			menuElements.add(new ButtonMain(Game.getCiv(i).getCivName(), CFG.FONT_REGULAR, CFG.CIV_FLAG_WIDTH + CFG.PADDING * 4, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
				@Override
				public void actionElement() {
					// Nothing is rebuilt; the draw below reads Game.player.iCivID every frame.
					Game.player.iCivID = iCivID;
				}

				@Override
				public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
					super.draw(oSB, iTranslateX, iTranslateY, isActive || Game.player.iCivID == iCivID, scrollableY);
					Game.getCiv(iCivID).getFlag().draw(oSB, getPosX() + CFG.PADDING * 2 + iTranslateX,
							getPosY() + getHeight() / 2 - CFG.CIV_FLAG_HEIGHT / 2 + iTranslateY, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
				}
			});
			buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;
		}
		buttonY += CFG.PADDING;
		menuElements.add(new ButtonMain(Game.lang.get("Back"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth / 2 - CFG.PADDING * 3, true) {
			@Override
			public void actionElement() {
				// Goes back without undoing the map and scenario that are loaded.
				Game.menuManager.setViewID(View.MAINMENU);
			}
		});
		menuElements.add(new ButtonMain(Game.lang.get("Play"), CFG.FONT_BOLD, -1, menuWidth / 2 + CFG.PADDING, buttonY, menuWidth / 2 - CFG.PADDING * 3, true) {
			@Override
			public void actionElement() {
				play();
			}
		});
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING * 2;

		// The title is the scenario's Name from its details.
		initMenu(new MenuTitle(Game.mapScenarios.details.get(Game.scenarioID).Name, CFG.BUTTON_HEIGHT, false, false),
				CFG.PADDING * 4, CFG.BUTTON_HEIGHT + CFG.PADDING * 4, menuWidth, buttonY, menuElements, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
