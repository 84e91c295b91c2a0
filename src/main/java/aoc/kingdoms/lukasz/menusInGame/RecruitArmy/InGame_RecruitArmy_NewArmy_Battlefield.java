/*
 * Previews how the regiments picked for a new army would line up in battle. Each picked entry is
 * expanded into one unit id per regiment, and that flat list goes to
 * InGame_Battlefield.addDeployment. addDeployment adds the deployment rows and returns the y it
 * reached, which becomes the menu's height. The static helpers only toggle or refresh the menu
 * through menuManager, so its content is always rebuilt from the current pick rather than patched.
 */
package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battlefield;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Beside the new army's panel: how the regiments picked there (InGame_RecruitArmy_NewArmy.createNewArmy)
 * would deploy for a battle, as InGame_Battlefield counts an army's.
 */
public class InGame_RecruitArmy_NewArmy_Battlefield extends Menu {

	public InGame_RecruitArmy_NewArmy_Battlefield() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		List<Integer> lUnitIDs = new ArrayList<Integer>();
		// Flattening example: entries (unit 3, 2 regiments) and (unit 5, 1 regiment) give [3, 3,
		// 5]; an entry with 0 regiments adds nothing.
		for (InGame_RecruitArmy_NewArmy.CreateNewArmy unit : InGame_RecruitArmy_NewArmy.createNewArmy) {
			for (int i = 0; i < unit.numOfRegiments; ++i) {
				lUnitIDs.add(unit.iUnitID);
			}
		}
		// The returned y is used directly as the menu height below.
		int buttonY = InGame_Battlefield.addDeployment(menuElements, Game.player.iCivID, lUnitIDs);
		// The panel starts at the shared hover x and sits below the flag background's height, the
		// box's extra margin, a padding and a title bar.
		initMenu(new MenuTitle(Game.lang.get("ArmyDeployment"), CFG.BUTTON_HEIGHT2, false, false), InGame_RecruitArmy_NewArmy.HOVER_POSX,
				ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + CFG.BUTTON_HEIGHT2, InGame_Battlefield.MENU_WIDTH, buttonY, menuElements, true, true);
	}

	/** Shows it built anew, or hides it. */
	public static void hideShowMenu() {
		// Hiding does no rebuild; showing always rebuilds, so a reopened panel never shows a stale
		// pick.
		if (Game.menuManager.getVisibleInGame_RecruitArmy_Battlefield()) {
			Game.menuManager.setVisibleInGame_RecruitArmy_Battlefield(false);
		} else {
			Game.menuManager.rebuildInGame_RecruitArmy_Battlefield();
		}
	}

	/** After a change of the pick: builds it anew when it shows. */
	public static void rebuildMenuIfVisible() {
		// While hidden, nothing is done, because the next show rebuilds anyway.
		if (Game.menuManager.getVisibleInGame_RecruitArmy_Battlefield()) {
			Game.menuManager.rebuildInGame_RecruitArmy_Battlefield();
		}
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
