/*
 * Lays out the top bar as one row of text fields and buttons from left to right. Each is placed at
 * a running x that grows by the width just placed plus one padding, and the bar's width is the
 * final x. The text fields override getTextToDraw, so gold, date, play state and speed are read
 * fresh from the game on each draw rather than fixed at construction. The buttons act on the game
 * thread, the multiplayer manager and the menu manager; action1 is static so it can also be called
 * from outside the bar.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar at the top of the game: the player's civilization, the date, the treasury, the clock's
 * play/pause and speed, the button of the civilization window and the infrastructure ranking.
 */
public class InGame extends Menu {

	public InGame() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int buttonH = CFG.BUTTON_HEIGHT2;
		int buttonX = CFG.PADDING;

		// The civilization name gets a text offset of a flag's width plus three paddings, which
		// leaves room at the left for the flag drawn in draw below.
		menuElements.add(new Text_StaticBG(Game.getCiv(Game.player.iCivID).getCivName(), CFG.FONT_BOLD, CFG.CIV_FLAG_WIDTH + CFG.PADDING * 3,
				buttonX, CFG.PADDING, CFG.BUTTON_WIDTH * 2, buttonH) {
			@Override
			public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
				super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
				// The flag is drawn after the background and the text, two paddings in from the
				// field's left edge and centred on its height.
				Game.getCiv(Game.player.iCivID).getFlag().draw(oSB, getPosX() + CFG.PADDING * 2 + iTranslateX,
						getPosY() + getHeight() / 2 - CFG.CIV_FLAG_HEIGHT / 2 + iTranslateY, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
			}
		});
		// Each step adds the width just placed plus one padding, so elements never overlap: the
		// name field is 2 button widths, gold 1.5 and the date 1.
		buttonX += CFG.BUTTON_WIDTH * 2 + CFG.PADDING;
		menuElements.add(new Text_StaticBG("", CFG.FONT_REGULAR, -1, buttonX, CFG.PADDING, CFG.BUTTON_WIDTH * 3 / 2, buttonH) {
			@Override
			public String getTextToDraw() {
				// Rebuilt from the treasury on every draw with getPrecision2(…, 10), so the shown
				// gold follows the civilization without rebuilding the bar.
				setText(Game.lang.get("Gold") + ": " + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).fGold, 10));
				return sText;
			}
		});
		buttonX += CFG.BUTTON_WIDTH * 3 / 2 + CFG.PADDING;
		menuElements.add(new Text_StaticBG("", CFG.FONT_REGULAR, -1, buttonX, CFG.PADDING, CFG.BUTTON_WIDTH, buttonH) {
			@Override
			public String getTextToDraw() {
				setText(Game_Calendar.getCurrentDate());
				return sText;
			}
		});
		buttonX += CFG.BUTTON_WIDTH + CFG.PADDING;
		menuElements.add(new ButtonGame("", CFG.FONT_BOLD, -1, buttonX, CFG.PADDING, CFG.BUTTON_WIDTH, buttonH, true) {
			@Override
			public String getTextToDraw() {
				// The label names what a click would do: Pause while the game plays, Play while it
				// is stopped.
				setText(Game.lang.get(Game.gameThread.play ? "Pause" : "Play"));
				return sText;
			}

			@Override
			public void actionElement() {
				// In multiplayer the toggle goes through the multiplayer manager; in single player
				// the local play flag is flipped directly.
				if (SteamMultiManager.isMultiplayer()) {
					SteamMultiManager.playPause();
				} else {
					Game.gameThread.play = !Game.gameThread.play;
				}
			}
		});
		buttonX += CFG.BUTTON_WIDTH + CFG.PADDING;
		// The minus and plus buttons are square, buttonH on each side, and both call changeSpeed
		// with -1 or 1; the speed field between them reads playSpeed on each draw.
		menuElements.add(new ButtonGame("-", CFG.FONT_BOLD, -1, buttonX, CFG.PADDING, buttonH, buttonH, true) {
			@Override
			public void actionElement() {
				SteamMultiManager.changeSpeed(-1);
			}
		});
		buttonX += buttonH + CFG.PADDING;
		menuElements.add(new Text_StaticBG("", CFG.FONT_REGULAR, -1, buttonX, CFG.PADDING, CFG.BUTTON_WIDTH, buttonH) {
			@Override
			public String getTextToDraw() {
				setText(Game.lang.get("Speed") + ": " + Game.gameThread.playSpeed);
				return sText;
			}
		});
		buttonX += CFG.BUTTON_WIDTH + CFG.PADDING;
		menuElements.add(new ButtonGame("+", CFG.FONT_BOLD, -1, buttonX, CFG.PADDING, buttonH, buttonH, true) {
			@Override
			public void actionElement() {
				SteamMultiManager.changeSpeed(1);
			}
		});
		buttonX += buttonH + CFG.PADDING;
		menuElements.add(new ButtonGame(Game.lang.get("Civilization"), CFG.FONT_BOLD, -1, buttonX, CFG.PADDING, CFG.BUTTON_WIDTH, buttonH, true) {
			@Override
			public void actionElement() {
				action1();
			}
		});
		buttonX += CFG.BUTTON_WIDTH + CFG.PADDING;
		menuElements.add(new ButtonGame(Game.lang.get("Infrastructure"), CFG.FONT_REGULAR, -1, buttonX, CFG.PADDING, CFG.BUTTON_WIDTH, buttonH, true) {
			@Override
			public void actionElement() {
				// Toggles the infrastructure panel: it is hidden when it shows, and rebuilt
				// otherwise.
				if (Game.menuManager.getVisibleInGame_RightInfrastructure()) {
					Game.menuManager.setVisibleInGame_RightInfrastructure(false);
				} else {
					Game.menuManager.rebuildInGame_RightInfrastructure();
				}
			}
		});
		buttonX += CFG.BUTTON_WIDTH + CFG.PADDING;

		// The bar has no title and sits at the origin; its width is the x after the last element,
		// and its height is a button plus one padding above and one below.
		initMenu(null, 0, 0, buttonX, buttonH + CFG.PADDING * 2, menuElements, true);
	}

	/** The player's civilization window opens, or closes when it shows. */
	public static void action1() {
		// Closing needs both that the window shows and that it shows the player's own
		// civilization; if it shows another civilization, the click switches it to the player's
		// instead.
		if (Game.menuManager.getVisibleInGame_Civ() && InGame_Civ.iActiveCivID == Game.player.iCivID) {
			Game.menuManager.setVisibleInGame_Civ(false);
		} else {
			// The target id is set before the rebuild so that the rebuilt window reads it.
			InGame_Civ.iRebuildToCivID = Game.player.iCivID;
			Game.menuManager.rebuildInGame_Civ();
		}
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
