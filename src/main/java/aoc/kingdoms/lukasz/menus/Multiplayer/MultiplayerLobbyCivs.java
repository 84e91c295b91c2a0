/*
 * Lists one button for each civilization that has at least one province, with its flag at the left
 * and, when a player holds it, that player's name after the name. A click calls pickCiv, which
 * ignores the civilization already chosen and refuses a taken one. Otherwise pickCiv sets
 * Game.player.iCivID, centres the map on the capital, and sends the choice by the host's or the
 * client's route. It then has the screen rebuilt, because the name suffixes are fixed at build
 * time.
 */
package aoc.kingdoms.lukasz.menus.Multiplayer;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * View.MULTIPLAYER_LOBBY, the civilizations: each player picks one; one another player has is
 * marked and can't be picked. A client asks the host, who gives a free one when it was taken.
 */
public class MultiplayerLobbyCivs extends Menu {

	public MultiplayerLobbyCivs() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		int buttonY = CFG.PADDING * 2;

		// Ids start at 1, so civilization 0 is never listed.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			// A civilization without provinces gets no button, so it can't be picked from here.
			if (Game.getCiv(i).getNumOfProvinces() == 0) {
				continue;
			}
			final int iCivID = i;
			String sText = Game.getCiv(i).getCivName();
			if (M_Players.isPlayer(i)) {
				sText += " - " + MultiplayerLobby.getPlayerName(getPlayerID(i));
			}
			// The text starts after CIV_FLAG_WIDTH + 4 * PADDING, which leaves room for the flag
			// drawn at 2 * PADDING.
			menuElements.add(new ButtonMain(sText, CFG.FONT_REGULAR, CFG.CIV_FLAG_WIDTH + CFG.PADDING * 4, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, true) {
				@Override
				public void actionElement() {
					pickCiv(iCivID);
				}

				@Override
				public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
					// The player's current civilization is drawn as active, so it stays
					// highlighted while the mouse is elsewhere.
					super.draw(oSB, iTranslateX, iTranslateY, isActive || Game.player.iCivID == iCivID, scrollableY);
					// The flag is centred vertically: button y + height / 2 - CIV_FLAG_HEIGHT / 2.
					Game.getCiv(iCivID).getFlag().draw(oSB, getPosX() + CFG.PADDING * 2 + iTranslateX,
							getPosY() + getHeight() / 2 - CFG.CIV_FLAG_HEIGHT / 2 + iTranslateY, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
				}
			});
			buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;
		}
		buttonY += CFG.PADDING;

		initMenu(new MenuTitle(Game.lang.get("ChooseCivilization"), CFG.BUTTON_HEIGHT, false, false),
				CFG.PADDING * 4, CFG.BUTTON_HEIGHT + CFG.PADDING * 4, menuWidth, buttonY, menuElements, true);
	}

	/** The member who plays the civilization. */
	private static com.codedisaster.steamworks.SteamID getPlayerID(int iCivID) {
		// Returns the first PlayerCiv with this civilization, or null when none has it.
		for (M_Players.PlayerCiv player : M_Players.players) {
			if (player.civID == iCivID) {
				return player.playerID;
			}
		}
		return null;
	}

	/** The player takes the civilization unless another player has it. */
	public static void pickCiv(int iCivID) {
		// Clicking the civilization already held does nothing: no toast and no rebuild.
		if (iCivID == Game.player.iCivID) {
			return;
		}
		// A civilization another player holds only gives an error toast; Game.player.iCivID stays
		// as it was.
		if (M_Players.isPlayer(iCivID)) {
			Game.menuManager.addToast_Error(Game.lang.get("CivilizationTaken"));
			return;
		}
		Game.player.iCivID = iCivID;
		Game.mapCoords.centerToProvinceID(Game.getCiv(iCivID).getCapitalProvinceID());
		// The host updates its own entry, and a client sends the choice with updateCivToHost. Both
		// run after Game.player.iCivID has changed.
		if (SteamMultiManager.isHost()) {
			M_Players.updateHostCiv();
		} else {
			M_Players.updateCivToHost();
		}
		// Rebuilt so that the highlight and the "- Player n" suffixes show the new choice.
		Game.menuManager.rebuildNewGameCiv_MultiLobby();
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
