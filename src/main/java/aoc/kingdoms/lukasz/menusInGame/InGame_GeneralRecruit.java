/*
 * Lays the candidate generals of the player's pool out in one row of framed buttons, with the
 * window's width fitted to the pool size and the window centred on screen. The title shows the
 * recruitment cost in gold and legacy, computed once when the window is built. A click asks the
 * generals pool to recruit that candidate, passing the province and army key held in
 * InGame_Generals, and only on success does it close this window and rebuild the province army
 * panel.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.GeneralManager;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;
import aoc.kingdoms.lukasz.map.civilization.CivilizationGeneralsPool;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyGeneral;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's candidate generals: a click recruits one for the gold and legacy in the title, and
 * it takes the army of InGame_Generals' assignArmyKey when the screen was opened for one.
 */
public class InGame_GeneralRecruit extends Menu {

	public InGame_GeneralRecruit() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		List<ArmyGeneral> lPool = CivilizationGeneralsPool.getPool(Game.player.iCivID);
		// Each candidate takes one frame width plus padding, with one more padding at the end: 3
		// candidates with a frame 100 wide and a padding of 5 give 3 * 105 + 5 = 320.
		int menuWidth = (ImageManager.getImage(Images.generalFrame).getWidth() + CFG.PADDING) * lPool.size() + CFG.PADDING;
		for (int i = 0; i < lPool.size(); ++i) {
			// Copied into a final local so that each button's click uses its own index.
			final int iCandidate = i;
			ArmyGeneral general = lPool.get(i);
			menuElements.add(new ButtonArmyGeneral(general.n, Game.player.iCivID, general.getAttack(), general.getDefense(),
					CFG.PADDING + (ImageManager.getImage(Images.generalFrame).getWidth() + CFG.PADDING) * i, CFG.PADDING, general.g, general.d, general.m, general.y, general.sI, general.getCombatExperience()) {
				@Override
				public void actionElement() {
					// The last argument is true only when a province is set, that is when
					// assignProvinceID is 0 or above.
					if (CivilizationGeneralsPool.recruitGeneral(Game.player.iCivID, iCandidate, InGame_Generals.assignProvinceID, InGame_Generals.assignArmyKey,
							InGame_Generals.assignProvinceID >= 0)) {
						// The window closes and the army panel is rebuilt only when recruitGeneral
						// returns true; on false the window stays open.
						Game.menuManager.setVisibleInGame_GeneralRecruit(false);
						Game.menuManager.rebuildInGame_ProvinceArmy();
					}
				}
			});
		}
		int menuHeight = ImageManager.getImage(Images.generalFrame).getHeight() + CFG.PADDING * 2;
		// The costs are read when the window is built, so they show their values from that moment
		// until it is rebuilt.
		initMenu(new MenuTitle(Game.lang.get("RecruitGeneral") + ": " + CFG.getPrecision2(GeneralManager.getRecruitGoldCost(Game.player.iCivID), 100) + " "
				+ Game.lang.get("Gold") + ", " + CFG.getPrecision2(GeneralManager.getRecruitLegacyCost(Game.player.iCivID), 100) + " " + Game.lang.get("Legacy"),
				CFG.BUTTON_HEIGHT2, false, false), CFG.GAME_WIDTH / 2 - menuWidth / 2, CFG.GAME_HEIGHT / 2 - menuHeight / 2, menuWidth, menuHeight, menuElements, false, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
