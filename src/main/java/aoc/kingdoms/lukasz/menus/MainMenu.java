/*
 * The main menu view. The constructor stacks five full-width buttons from top to bottom, moving
 * buttonY down by one button height and one padding each time, and uses the final buttonY as the
 * menu height so the box can be centred on screen. Each button starts another flow (a new game,
 * the map editor), switches the view through the menu manager, or exits the app. draw paints the
 * menus box before the base class draws the title and buttons over it.
 */
package aoc.kingdoms.lukasz.menus;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMapsEdit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * View.MAINMENU: a column of buttons in the middle of the screen.
 */
public class MainMenu extends Menu {

	/** The tint of the sparks over a hovered button. */
	public static final Color sparksColors = new Color(1f, 0.75f, 0.35f, 0.8f);

	public MainMenu() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		// The menu is three button widths wide; each button fills it less two paddings on each
		// side.
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		int buttonY = CFG.PADDING * 2;

		// Each button starts at two paddings with width menuWidth less four paddings, so the
		// margins are equal. Example: 300 wide with PADDING 5 spans 10 to 290.
		menuElements.add(new ButtonMain(Game.lang.get("NewGame"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				NewGame.newGame();
			}
		});
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;

		menuElements.add(new ButtonMain(Game.lang.get("Multiplayer"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				// Switches the view directly, while New Game and Map Editor go through their own
				// static entry points.
				Game.menuManager.setViewID(View.MULTIPLAYER);
			}
		});
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;

		menuElements.add(new ButtonMain(Game.lang.get("MapEditor"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				EditorMapsEdit.editMap();
			}
		});
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;

		menuElements.add(new ButtonMain(Game.lang.get("ScenarioEditor"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				Game.menuManager.setViewID(View.EDITOR_SCENARIOS_LIST);
			}
		});
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;

		menuElements.add(new ButtonMain(Game.lang.get("Exit"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				// Asks libGDX to close the application.
				Gdx.app.exit();
			}
		});
		// The last step adds two paddings instead of one to leave a bottom margin. With
		// BUTTON_HEIGHT 40 and PADDING 5 the height is 10 + 4 * 45 + 50 = 240.
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING * 2;

		// The title bar is BUTTON_HEIGHT tall. Vertical centring halves buttonY, the height of the
		// button area.
		initMenu(new MenuTitle(Game.lang.get("GameTitle"), CFG.BUTTON_HEIGHT, false, false), CFG.GAME_WIDTH / 2 - menuWidth / 2,
				CFG.GAME_HEIGHT / 2 - buttonY / 2, menuWidth, buttonY, menuElements, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The box is drawn first, so the title and buttons from super.draw appear over it.
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
