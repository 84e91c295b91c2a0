/*
 * Builds a centred window with one vertical graph that compares civilizations on the measure
 * picked by activeModeID, titles it with that measure's name, and closes it when the graph is
 * clicked. The constructor reads activeModeID once, so a new mode shows only after the window is
 * built again. draw paints a corner box spanning title and body, then the menus box, then the
 * elements.
 */
package aoc.kingdoms.lukasz.menusInGame.Graph;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.graph.Graph_Vertical;
import aoc.kingdoms.lukasz.menu_element.graph.Graph_Vertical_Data_Type;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The civilizations compared in a large graph, in the middle of the screen: by population,
 * economy, provinces or infrastructure (activeModeID 0 to 3). A click closes it.
 */
public class InGame_GraphPopulation extends Menu {

	/**
	 * Index into both MODES and MODE_NAMES; it is read only when the window is built, and it is
	 * clamped there.
	 */
	public static int activeModeID = 0;

	/**
	 * Kept in the same order as MODE_NAMES, so one index picks both the graph's data and its
	 * title.
	 */
	private static final Graph_Vertical_Data_Type[] MODES = {Graph_Vertical_Data_Type.CIVS_POPULATION, Graph_Vertical_Data_Type.CIVS_ECONOMY,
			Graph_Vertical_Data_Type.CIVS_LIST_PROVINCES, Graph_Vertical_Data_Type.CIVS_INFRASTRUCTURE};
	private static final String[] MODE_NAMES = {"Population", "Economy", "Provinces", "Infrastructure"};

	public InGame_GraphPopulation() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		// Clamps the index into 0..3, so activeModeID 7 gives 3 and -2 gives 0; an out-of-range
		// value never indexes past the arrays.
		int iMode = Math.max(0, Math.min(MODES.length - 1, activeModeID));
		int menuWidth = CFG.BUTTON_WIDTH * 5;
		int menuHeight = CFG.BUTTON_WIDTH * 3;
		// The graph fills the whole body from its origin, and clicking it hides this window
		// through the menu manager.
		menuElements.add(new Graph_Vertical(MODES[iMode], Game.lang.get("Civilizations"), Game.lang.get(MODE_NAMES[iMode]), 0, 0, menuWidth, menuHeight, false) {
			@Override
			public void actionElement() {
				Game.menuManager.setVisibleInGame_GraphPopulation(false);
			}
		});
		// Centres the window: on a screen 1920 wide with a window 500 wide, x is 960 - 250 = 710.
		initMenu(new MenuTitle(Game.lang.get(MODE_NAMES[iMode]), CFG.BUTTON_HEIGHT3, false, false), CFG.GAME_WIDTH / 2 - menuWidth / 2,
				CFG.GAME_HEIGHT / 2 - menuHeight / 2, menuWidth, menuHeight, menuElements, true, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The corner box starts a title's height above the body and is that much taller, so it
		// frames title and body together; it is drawn first so the menus box and the elements
		// paint over it.
		Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() - getTitle().getHeight() + iTranslateY, getWidth(), getHeight() + getTitle().getHeight());
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
