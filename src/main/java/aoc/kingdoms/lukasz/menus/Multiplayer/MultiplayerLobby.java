/*
 * Shows one text row for each member SteamMultiManager.getMembers gives, with the member's name
 * and civilization. On the host's game, each other member's row also gets a Kick button. Below the
 * rows are Leave and, for the host only, Start Game. Members, civilizations and host status are
 * read once in the constructor, so the menu shows a change only after it is built again.
 * MultiplayerLobbyCivs reuses getPlayerName for the civilizations a player holds.
 */
package aoc.kingdoms.lukasz.menus.Multiplayer;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.codedisaster.steamworks.SteamID;

import java.util.ArrayList;
import java.util.List;

/**
 * View.MULTIPLAYER_LOBBY, the players: each member and the civilization it plays; the host kicks
 * a player or starts the game. Leave goes back to the multiplayer screen.
 */
public class MultiplayerLobby extends Menu {

	/** "Player n" by the member's place in the lobby, with who is the host and who this game is. */
	public static String getPlayerName(SteamID steamID) {
		// An id that is not among the members gets indexOf -1, so it is named "Player 0". The
		// first member is "Player 1".
		List<SteamID> members = SteamMultiManager.getMembers();
		String sName = Game.lang.get("Player") + " " + (members.indexOf(steamID) + 1);
		// The first member counts as the host here. The isEmpty test keeps get(0) off an empty
		// list.
		if (!members.isEmpty() && members.get(0).equals(steamID)) {
			sName += " (" + Game.lang.get("Host") + ")";
		}
		// Both tags can apply: the host seeing itself reads "Player 1 (Host) (You)".
		if (SteamMultiManager.isPlayer(steamID)) {
			sName += " (" + Game.lang.get("You") + ")";
		}
		return sName;
	}

	public MultiplayerLobby() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 4;
		int buttonY = CFG.PADDING * 2;
		// Read once for the whole build, so the Kick and Start buttons follow the host status at
		// build time.
		boolean bHost = SteamMultiManager.isHost();

		for (final SteamID member : SteamMultiManager.getMembers()) {
			int iCivID = SteamMultiManager.getCivID(member);
			// A civilization id of 0 or less shows "---" instead of a name.
			String sText = getPlayerName(member) + ": " + (iCivID > 0 ? Game.getCiv(iCivID).getCivName() : "---");
			// With a Kick button in the row, the text leaves room for it. The text ends at 3 *
			// BUTTON_WIDTH - 3 * PADDING and the button starts at 3 * BUTTON_WIDTH - 2 * PADDING,
			// one PADDING apart.
			int iTextWidth = bHost && !SteamMultiManager.isPlayer(member) ? menuWidth - CFG.BUTTON_WIDTH - CFG.PADDING * 5 : menuWidth - CFG.PADDING * 4;
			menuElements.add(new Text_StaticBG(sText, CFG.FONT_REGULAR, CFG.PADDING * 2, CFG.PADDING * 2, buttonY, iTextWidth, CFG.BUTTON_HEIGHT));
			// The host's own row never gets a Kick button, because isPlayer is true for it.
			if (bHost && !SteamMultiManager.isPlayer(member)) {
				menuElements.add(new ButtonMain(Game.lang.get("Kick"), CFG.FONT_BOLD, -1, menuWidth - CFG.BUTTON_WIDTH - CFG.PADDING * 2, buttonY,
						CFG.BUTTON_WIDTH, true) {
					@Override
					public void actionElement() {
						SteamMultiManager.kickPlayer(member);
					}
				});
			}
			buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING;
		}
		// An extra gap between the member rows and the bottom buttons.
		buttonY += CFG.PADDING;
		// Each bottom button is half the width minus 3 * PADDING. Leave ends at menuWidth / 2 -
		// PADDING and Start begins at menuWidth / 2 + PADDING.
		menuElements.add(new ButtonMain(Game.lang.get("LeaveLobby"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth / 2 - CFG.PADDING * 3, true) {
			@Override
			public void actionElement() {
				SteamMultiManager.leaveLobby();
			}
		});
		if (bHost) {
			menuElements.add(new ButtonMain(Game.lang.get("StartGame"), CFG.FONT_BOLD, -1, menuWidth / 2 + CFG.PADDING, buttonY, menuWidth / 2 - CFG.PADDING * 3, true) {
				@Override
				public void actionElement() {
					SteamMultiManager.startGame();
				}
			});
		}
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING * 2;

		// Set against the right edge with a 4 * PADDING margin, and below a top band BUTTON_HEIGHT
		// + 4 * PADDING high.
		initMenu(new MenuTitle(Game.lang.get("Lobby"), CFG.BUTTON_HEIGHT, false, false), CFG.GAME_WIDTH - menuWidth - CFG.PADDING * 4,
				CFG.BUTTON_HEIGHT + CFG.PADDING * 4, menuWidth, buttonY, menuElements, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
