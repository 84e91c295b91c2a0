/*
 * Shows two rows, attackers then defenders, each recomputed on every draw. getBattle finds the
 * battle in Game.battleManager.lBattles whose key equals key. Once no battle has that key, both
 * rows read "Done". iProvinceID and key must be set before the menu is built, because the title
 * reads the province name only once.
 */
package aoc.kingdoms.lukasz.menusInGame.Battle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.battles.Battle;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The battle of key in iProvinceID: each side's leader, soldiers, morale and losses, as the battle
 * goes on.
 */
public class InGame_Battle extends Menu {

	/**
	 * -1 until set; the constructor's title needs a valid province.
	 */
	public static int iProvinceID = -1;
	public static String key = "";

	/**
	 * A linear search by key. It returns null when no battle has the key, for example once the
	 * battle is gone from the list.
	 */
	private static Battle getBattle() {
		for (Battle battle : Game.battleManager.lBattles) {
			if (battle.key.equals(key)) {
				return battle;
			}
		}
		return null;
	}

	public InGame_Battle() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 4;
		int buttonY = CFG.PADDING;
		for (int iSide = 0; iSide < 2; ++iSide) {
			// Side 0 is the attackers and side 1 the defenders.
			final boolean bAttackers = iSide == 0;
			menuElements.add(new Text_StaticBG("", CFG.FONT_REGULAR, CFG.PADDING * 2, CFG.PADDING, buttonY, menuWidth - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2) {
				@Override
				public String getTextToDraw() {
					Battle battle = getBattle();
					if (battle == null) {
						// setText, then return sText, so the stored text is the one drawn.
						setText(Game.lang.get("Done"));
						return sText;
					}
					int iSoldiers = 0;
					float fMorale = 0f;
					List<ArmyDivision> lArmies = battle.getArmies(bAttackers);
					for (ArmyDivision army : lArmies) {
						iSoldiers += army.getNumOfUnits();
						// The mean morale of the side: each army adds its share. With 0.8 and 0.6
						// that is 0.4 + 0.3 = 0.7, shown as 70%. With no armies the loop doesn't
						// run, so there is no division by zero; the row shows 0 and 0%.
						fMorale += army.fMorale / lArmies.size();
					}
					// The casualties are printed with a leading "-".
					setText(Game.getCiv(bAttackers ? battle.iAttackerCivID : battle.iDefenderCivID).getCivName() + ": " + CFG.getNumberWithSpaces("" + iSoldiers)
							+ ", " + Game.lang.get("Morale") + " " + (int) (fMorale * 100f) + "%, -" + (bAttackers ? battle.iAttackersCasualties : battle.iDefendersCasualties));
					return sText;
				}
			});
			buttonY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		}
		// Set at the bottom-left: y = GAME_HEIGHT - height - PADDING.
		initMenu(new MenuTitle(Game.lang.get("ArmyIsFightingInABattle") + ": " + Game.getProvince(iProvinceID).getProvinceName(), CFG.BUTTON_HEIGHT2, false, false),
				CFG.PADDING, CFG.GAME_HEIGHT - buttonY - CFG.PADDING, menuWidth, buttonY, menuElements, true, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
