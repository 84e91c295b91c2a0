/*
 * Builds the narrow left column of the court: one button per tab, then Close, under a title with
 * the player's civilization name. The static iActiveID holds the chosen tab, so it outlives menu
 * rebuilds, and each tab button reads it to draw itself as active. Its static helpers give the
 * widths and top position that InGame_Court and InGame_CourtOptions2 use to place themselves
 * beside this column.
 */
package aoc.kingdoms.lukasz.menusInGame.Court;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the court, at the left: the court itself (ruler and advisors, InGame_Court) and the
 * government (government, laws, capital: InGame_CourtOptions2), shown beside them.
 */
public class InGame_CourtOptions extends Menu {

	/**
	 * These IDs equal the indexes of the tabs in sTabs, and iActiveID is compared against those
	 * indexes.
	 */
	public static final int iCourtID = 0, iGovernmentID = 1;
	/** The tab shown. */
	public static int iActiveID = iCourtID;

	public InGame_CourtOptions() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		final String[] sTabs = {"Court", "Government"};
		int buttonY = CFG.PADDING * 2;
		for (int i = 0; i < sTabs.length; ++i) {
			final int iTabID = i;
			menuElements.add(new ButtonGame(Game.lang.get(sTabs[i]), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, getMenuWidth() - CFG.PADDING * 4, true) {
				@Override
				public void actionElement() {
					// The tab is recorded before setVisibleInGame_Court(true) is called, so the
					// choice is already set when the court is shown.
					iActiveID = iTabID;
					Game.menuManager.setVisibleInGame_Court(true);
				}

				@Override
				public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
					// Draws as active while hovered or while it is the chosen tab.
					super.draw(oSB, iTranslateX, iTranslateY, isActive || iActiveID == iTabID, scrollableY);
				}
			});
			buttonY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		}
		// The extra PADDING adds a gap between the tabs and Close.
		menuElements.add(new ButtonGame(Game.lang.get("Close"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY + CFG.PADDING, getMenuWidth() - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				Game.menuManager.setVisibleInGame_Court(false);
			}
		});
		// Covers Close, its gap and the bottom margin; e.g. with PADDING p and height h: two tabs
		// end the loop at 4p + 2h, Close spans 5p + 2h to 5p + 3h, and the menu height comes to 8p
		// + 3h, leaving 3p below.
		buttonY += CFG.BUTTON_HEIGHT2 + CFG.PADDING * 4;
		initMenu(new MenuTitle(Game.getCiv(Game.player.iCivID).getCivName(), CFG.BUTTON_HEIGHT3, false, false), CFG.PADDING, getMenuPosY_Court(),
				getMenuWidth(), buttonY, menuElements, true, true);
	}

	public static int getMenuWidth() {
		return CFG.BUTTON_WIDTH;
	}

	/** The width of the court and the government tab. */
	public static int getPanelWidth() {
		// Integer division; e.g. 300 gives 400, and 301 gives 401.
		return CFG.LEFT_MENU_WIDTH * 4 / 3;
	}

	/** The top of the court's menus, under the top bar and a title. */
	public static int getMenuPosY_Court() {
		// The sum of a BUTTON_HEIGHT2 bar, a BUTTON_HEIGHT3 title and 3 PADDING.
		return CFG.BUTTON_HEIGHT2 + CFG.PADDING * 3 + CFG.BUTTON_HEIGHT3;
	}

	@Override
	public void actionCloseMenu() {
		Game.menuManager.setVisibleInGame_Court(false);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
