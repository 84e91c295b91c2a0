/*
 * Builds the player's window for one war against one enemy: the sides, the live war score and a
 * white peace button, then one toggle per enemy province, a gold demand, a vassalization demand
 * and a send button. The static warKey, iCivID and peaceTreaty persist between rebuilds, so each
 * click edits the treaty and rebuilds the window, and the treaty is kept while the war and the
 * enemy stay the same. Sending re-scores the treaty and either enforces it and closes, or shows a
 * refusal toast. whitePeace serves both local clicks and multiplayer commands.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace.M_WhitePeace;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's war of warKey: its sides and war score, a white peace, and a peace treaty with the
 * enemy iCivID, whose provinces, gold and vassalization the player demands for the war score.
 */
public class InGame_War extends Menu {

	/**
	 * Key into WarManager.lWars; it must name an existing war before the window is built.
	 */
	public static String warKey = "";
	/** The enemy the peace is made with. */
	public static int iCivID = -1;
	/** The peace treaty being written; a new one for another war or enemy. */
	public static PeaceTreaty peaceTreaty = null;
	/**
	 * Each click on the gold demand raises it by this amount.
	 */
	private static final int GOLD_STEP = 25;

	public InGame_War() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		final War war = WarManager.lWars.get(warKey);
		final int iPlayer = Game.player.iCivID;
		final int menuW = CFG.BUTTON_WIDTH * 3;
		final int padding = CFG.PADDING * 2;
		final int rowH = CFG.BUTTON_HEIGHT3;
		int buttonY = padding;
		// A treaty for another war or another enemy is replaced, so demands never carry over; the
		// same war and enemy keep earlier choices through rebuilds.
		if (peaceTreaty == null || !warKey.equals(peaceTreaty.warKey) || peaceTreaty.iCivID2 != iCivID) {
			peaceTreaty = new PeaceTreaty(warKey, iPlayer, iCivID);
		}
		// Scored before the rows below read fScore and the province scores.
		peaceTreaty.updateScore();

		menuElements.add(new Text_Desc(Game.lang.get("Aggressors") + ": " + getNames(war.lAggressors) + "\n" + Game.lang.get("Defenders") + ": " + getNames(war.lDefenders),
				padding, buttonY, menuW - padding * 2));
		// The description is the first element, so index 0 gives its wrapped height.
		buttonY += menuElements.get(0).getHeight() + CFG.PADDING;
		menuElements.add(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH) {
			@Override
			public String getTextToDraw() {
				setText(Game.lang.get("WarScore") + ": " + CFG.getPrecision2(war.getWarScore(iPlayer), 10));
				return sText;
			}
		});
		buttonY += rowH + CFG.PADDING;
		menuElements.add(new ButtonGame(Game.lang.get("WhitePeace"), CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH, true) {
			@Override
			public void actionElement() {
				// fromMulti is false because this comes from the local click.
				whitePeace(warKey, false, iPlayer);
				peaceMade();
			}
		});
		buttonY += rowH + CFG.PADDING * 3;

		// ---------- peace treaty
		for (int i = 0; i < Game.getCiv(iCivID).getNumOfProvinces(); ++i) {
			final int iProvinceID = Game.getCiv(iCivID).getProvinceID(i);
			// The plus prefix marks provinces already demanded; the label is fixed at build time,
			// so a toggle rebuilds the window to update it.
			final String sProvince = (peaceTreaty.lProvinces.contains(iProvinceID) ? "+ " : "") + Game.getProvince(iProvinceID).getProvinceName();
			menuElements.add(new ButtonGame(sProvince, CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH, true) {
				@Override
				public String getTextToDraw() {
					// The province's war score is read on each draw and appended to the fixed
					// label.
					setText(sProvince + " (" + CFG.getPrecision2(peaceTreaty.getProvinceWarScore(iProvinceID), 10) + ")");
					return sText;
				}

				@Override
				public void actionElement() {
					// remove returns false when the province was not demanded, so one click adds
					// it and the next removes it; Integer.valueOf makes remove drop the value
					// rather than the element at that index.
					if (!peaceTreaty.lProvinces.remove(Integer.valueOf(iProvinceID))) {
						peaceTreaty.lProvinces.add(iProvinceID);
					}
					Game.menuManager.rebuildInGame_War();
				}
			});
			buttonY += rowH + CFG.PADDING;
		}
		menuElements.add(new ButtonGame(Game.lang.get("DemandGoldX", peaceTreaty.demandGold), CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH, true) {
			@Override
			public void actionElement() {
				// Steps up by 25 and wraps to 0 when the next step would exceed the enemy's gold:
				// with 60 gold, clicks go 0, 25, 50, 0.
				peaceTreaty.demandGold = peaceTreaty.demandGold + GOLD_STEP > Game.getCiv(iCivID).fGold ? 0 : peaceTreaty.demandGold + GOLD_STEP;
				Game.menuManager.rebuildInGame_War();
			}
		});
		buttonY += rowH + CFG.PADDING;
		menuElements.add(new ButtonGame((peaceTreaty.demandVassalization ? "+ " : "") + Game.lang.get("DemandVassalization") + " ("
				+ CFG.getPrecision2(GameValues.diplomacy.PEACE_VASSAL_WAR_SCORE, 10) + ")", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH, true) {
			@Override
			public void actionElement() {
				peaceTreaty.demandVassalization = !peaceTreaty.demandVassalization;
				Game.menuManager.rebuildInGame_War();
			}
		});
		buttonY += rowH + CFG.PADDING;
		menuElements.add(new ButtonGame(Game.lang.get("SendPeaceTreaty"), CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH, true) {
			@Override
			public String getTextToDraw() {
				setText(Game.lang.get("SendPeaceTreaty") + " (" + CFG.getPrecision2(peaceTreaty.fScore, 10) + " / " + CFG.getPrecision2(peaceTreaty.fScoreTotal, 10) + ")");
				return sText;
			}

			@Override
			public void actionElement() {
				// Re-scored right before the check so that acceptance is judged on current values.
				peaceTreaty.updateScore();
				if (peaceTreaty.isAccepted()) {
					peaceTreaty.enforceDemands(true, false);
					// Cleared after enforcement so the next window for this war starts a new
					// treaty.
					peaceTreaty = null;
					peaceMade();
				} else {
					Game.menuManager.addToastNegative(Game.lang.get("Refused") + ": ", Game.getCiv(iCivID).getCivName(), Images.warDemands);
				}
			}
		});
		buttonY += rowH + padding;

		initMenu(new MenuTitle(Game.lang.get("War") + ": " + Game.getCiv(iCivID).getCivName(), CFG.BUTTON_HEIGHT2, false, false),
				CFG.GAME_WIDTH / 2 - menuW / 2, CFG.BUTTON_HEIGHT * 3, menuW, buttonY, menuElements, true, true);
	}

	/**
	 * Civilization names are joined with a comma and a space in list order; an empty list gives an
	 * empty string.
	 */
	private static String getNames(List<War.WarCiv> lCivs) {
		List<String> lNames = new ArrayList<String>();
		for (War.WarCiv civ : lCivs) {
			lNames.add(Game.getCiv(civ.iCivID).getCivName());
		}
		return String.join(", ", lNames);
	}

	/** The window closes; the enemy's window shows the truce. */
	private void peaceMade() {
		Game.menuManager.addToastPositive(Game.lang.get("Peace") + ": ", Game.getCiv(iCivID).getCivName(), Images.peace);
		setVisible(false);
		// The rebuild target is set to the enemy before the rebuild, so the enemy's window is the
		// one that opens.
		InGame_Civ.iRebuildToCivID = iCivID;
		Game.menuManager.rebuildInGame_Civ();
	}

	/**
	 * fromCivID makes peace with the leader of the other side and gives nothing (War.makePeace): a
	 * leader ends the war, another civilization leaves it.
	 */
	public static void whitePeace(String warKey, boolean fromMulti, int fromCivID) {
		War war = WarManager.lWars.get(warKey);
		// Does nothing when the war is gone or fromCivID is on neither side.
		if (war != null && (war.isAggressor(fromCivID) || war.isDefender(fromCivID))) {
			int iEnemy = war.getEnemyLeader(fromCivID);
			// A multiplayer client sends the command with the last flag true and returns without
			// changing the war here.
			if (SteamMultiManager.isClientRequest(fromMulti)) {
				M_WhitePeace.serializeCommand(fromCivID, iEnemy, true);
				return;
			}
			war.makePeace(fromCivID, iEnemy);
			// After making peace locally, the host sends the command with the flag false.
			if (SteamMultiManager.isHostCommand(fromMulti)) {
				M_WhitePeace.serializeCommand(fromCivID, iEnemy, false);
			}
		}
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// shown, the treaty is priced on the enemy's provinces as they are, as the war score counts them
		if (WarManager.lWars.containsKey(warKey)) {
			peaceTreaty.updateScore();
		}
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
