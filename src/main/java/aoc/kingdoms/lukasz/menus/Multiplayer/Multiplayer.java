/*
 * Stacks three full-width buttons, for SteamMultiManager.createLobby, SteamMultiManager.joinLobby
 * and a return to View.MAINMENU, in a box centred on the screen. The running buttonY places each
 * button and, after the last, is the menu's height, which the centring also uses.
 */
package aoc.kingdoms.lukasz.menus.Multiplayer;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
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
 * View.MULTIPLAYER: create a lobby (this game is its host) or join the one at the lobby address.
 */
public class Multiplayer extends Menu {

	public Multiplayer() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		// Three button widths, with each button inset by PADDING * 2 on both sides.
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		int buttonY = CFG.PADDING * 2;

		menuElements.add(new ButtonMain(Game.lang.get("CreateLobby"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				SteamMultiManager.createLobby();
			}
		});
		// Each row takes a button height plus one PADDING of gap.
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;
		menuElements.add(new ButtonMain(Game.lang.get("JoinLobby"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				SteamMultiManager.joinLobby();
			}
		});
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;
		menuElements.add(new ButtonMain(Game.lang.get("Back"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				Game.menuManager.setViewID(View.MAINMENU);
			}
		});
		// The last row adds a double PADDING, so buttonY is now the full height. With PADDING 5
		// and BUTTON_HEIGHT 40, it goes 10, 55, 100, then 150.
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING * 2;

		// Centred: half the width left of the middle, and half the height above it.
		initMenu(new MenuTitle(Game.lang.get("Multiplayer"), CFG.BUTTON_HEIGHT, false, false), CFG.GAME_WIDTH / 2 - menuWidth / 2,
				CFG.GAME_HEIGHT / 2 - buttonY / 2, menuWidth, buttonY, menuElements, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The box is drawn first so the title and buttons that super.draw paints lie over it.
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
