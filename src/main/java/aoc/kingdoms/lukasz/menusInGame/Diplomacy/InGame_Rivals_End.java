/*
 * Shows a confirmation box for ending the player's rivalry with the civilization in the static
 * iCivID, which must be set before the menu is built. Yes ends the rivalry locally, sends the same
 * command in multiplayer, hides the box and rebuilds the civilization view for that civilization.
 * No only hides the box.
 */
package aoc.kingdoms.lukasz.menusInGame.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_RivalsEnd_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Desc;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the player to confirm the end of the rivalry with iCivID.
 */
public class InGame_Rivals_End extends Menu {

	/**
	 * Read by the constructor and the Yes handler; -1 until a civilization is chosen.
	 */
	public static int iCivID = -1;

	public InGame_Rivals_End() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		final int menuW = CFG.BUTTON_WIDTH * 3;
		final int padding = CFG.PADDING * 2;
		// Two buttons side by side with a PADDING gap; e.g. menuW 600 and PADDING 5 give (600 - 20
		// - 5) / 2 = 287.
		final int buttonW = (menuW - padding * 2 - CFG.PADDING) / 2;
		int buttonY = padding;
		menuElements.add(new Text_Desc(Game.lang.get("EndRivalryWithX", Game.getCiv(iCivID).getCivName()), padding, buttonY, menuW - padding * 2));
		// The text's height is measured after wrapping, so the buttons sit below however many
		// lines it takes.
		buttonY += menuElements.get(0).getHeight() + CFG.PADDING;
		menuElements.add(new ButtonGame(Game.lang.get("Yes"), CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, buttonW, CFG.BUTTON_HEIGHT3, true) {
			@Override
			public void actionElement() {
				endRivalry(Game.player.iCivID, iCivID);
				if (SteamMultiManager.isMultiplayer()) {
					// The local change is made first; M_RivalsEnd_Player.serializeCommand is
					// called only in multiplayer.
					M_RivalsEnd_Player.serializeCommand(Game.player.iCivID, iCivID);
				}
				InGame_Rivals_End.this.setVisible(false);
				// Set before rebuildInGame_Civ so the rebuilt view shows this civilization.
				InGame_Civ.iRebuildToCivID = iCivID;
				Game.menuManager.rebuildInGame_Civ();
			}
		});
		menuElements.add(new ButtonGame(Game.lang.get("No"), CFG.FONT_REGULAR_SMALL, -1, padding + buttonW + CFG.PADDING, buttonY, buttonW, CFG.BUTTON_HEIGHT3, true) {
			@Override
			public void actionElement() {
				InGame_Rivals_End.this.setVisible(false);
			}
		});
		buttonY += CFG.BUTTON_HEIGHT3 + padding;
		// Centered across the screen, with its top a third of the way down.
		initMenu(new MenuTitle(Game.lang.get("EndRivalry"), CFG.BUTTON_HEIGHT2, false, false), CFG.GAME_WIDTH / 2 - menuW / 2, CFG.GAME_HEIGHT / 3, menuW, buttonY,
				menuElements, true, true);
	}

	/** fromCivID no longer rivals toCivID. */
	public static void endRivalry(int fromCivID, int toCivID) {
		// It is static and takes both IDs, so it does not depend on this menu's iCivID and works
		// for any pair of civilizations.
		Game.getCiv(fromCivID).diplomacy.rivals.remove(toCivID);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
