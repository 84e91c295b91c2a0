/*
 * Draws one row of tabs and action buttons above the army panel, built from the selected armies in
 * Game.activeArmy. There is a tab for each of up to the first four selected armies. Clicking a tab
 * stores which army is shown in InGame_ProvinceArmy.iActiveID and rebuilds that panel. Four action
 * buttons follow the tabs. Merge and Split act on the shown army, while Regroup and Invasion check
 * the first selected army, and each button is clickable only when the player owns the army it
 * checks. The static position and width must be set before construction, and the bar grows wider
 * when the buttons need more room.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyID;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar over the army panel: a tab for each selected army, and what the player's armies can
 * do together: merge those in one province, split the shown one, regroup or invade.
 */
public class InGame_ProvinceArmyTopBar extends Menu {

	/** Set by InGame_ProvinceArmy, which the bar follows. */
	public static int mPosX, mPosY, mWidth;

	public InGame_ProvinceArmyTopBar() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int buttonX = 0;
		// Every tab and action button takes two thirds of a button width. For example, a
		// BUTTON_WIDTH of 150 gives 100, so four tabs and four actions span 800.
		int tabW = CFG.BUTTON_WIDTH * 2 / 3;
		// At most four tabs are made even when more armies are selected; armies past the fourth
		// get no tab but can still be merged by action 0.
		for (int i = 0; i < Game.activeArmySize && i < 4; ++i) {
			// The label is the owner's tag and the 1-based position, and i is handed to the button
			// so the click can read it back through getCurrent.
			menuElements.add(new ButtonArmyID(Game.getCiv(Game.activeArmy.get(i).iCivID).getCivTag() + " " + (i + 1), buttonX, 0, tabW, i) {
				@Override
				public void actionElement() {
					InGame_ProvinceArmy.iActiveID = getCurrent();
					Game.menuManager.rebuildInGame_ProvinceArmy();
				}
			});
			buttonX += tabW;
		}
		String[] sActions = {"Merge", "Split", "Regroup", "Invasion"};
		for (int i = 0; i < sActions.length; ++i) {
			// This is a per-iteration copy, because the anonymous button can only capture an
			// effectively final local.
			final int iAction = i;
			menuElements.add(new ButtonGame(Game.lang.get(sActions[i]), CFG.FONT_REGULAR_SMALL, -1, buttonX, 0, tabW, ButtonArmyID.getButtonHeight(), true) {
				@Override
				public void actionElement() {
					action(iAction);
				}

				@Override
				public boolean getClickable() {
					// activeArmySize is tested first, so neither get(0) nor getShownArmy runs on
					// an empty list. Actions 0 and 1 check the shown army; 2 and 3 check the first
					// selected one.
					return Game.activeArmySize > 0 && (iAction < 2 ? getShownArmy() : Game.activeArmy.get(0)).iCivID == Game.player.iCivID;
				}
			});
			buttonX += tabW;
		}
		// The width is the larger of the panel width and the row of buttons. The last argument
		// shows the bar only while an army is selected.
		initMenu(null, mPosX, mPosY, Math.max(mWidth, buttonX), ButtonArmyID.getButtonHeight(), menuElements, Game.activeArmySize > 0);
	}

	/** The selected army whose tab is shown. */
	private static Game.ActiveArmy getShownArmy() {
		// iActiveID is clamped to the last index. For example, iActiveID 3 with two selected
		// armies shows index 1. Callers need at least one selected army.
		return Game.activeArmy.get(Math.min(InGame_ProvinceArmy.iActiveID, Game.activeArmySize - 1));
	}

	/** 0 merges the selected armies that stand with the shown one, 1 splits it, 2 and 3 switch the modes. */
	private static void action(int iAction) {
		Game.ActiveArmy shown = getShownArmy();
		// Merge collects the keys of every selected army in the shown army's province and of its
		// civ, including the shown army itself.
		if (iAction == 0) {
			List<String> keys = new ArrayList<String>();
			for (Game.ActiveArmy army : Game.activeArmy) {
				if (army.iProvinceID == shown.iProvinceID && army.iCivID == shown.iCivID) {
					keys.add(army.key);
				}
			}
			// Nothing is merged unless two or more keys match. The province merges them, and the
			// first key is passed on to Game.addActiveArmy.
			if (keys.size() > 1) {
				Game.getProvince(shown.iProvinceID).mergeUnits(keys, false);
				Game.addActiveArmy(shown.iProvinceID, keys.get(0), shown.iCivID, false);
			}
		} else if (iAction == 1) {
			int iArmyID = Game.getProvince(shown.iProvinceID).getArmyKeyID(shown.key, shown.iCivID);
			// The army count is taken before the split, so an added army sits at index iArmies,
			// the first slot past the old end.
			int iArmies = Game.getProvince(shown.iProvinceID).getArmySize();
			if (iArmyID >= 0) {
				Game.getProvince(shown.iProvinceID).splitInHalf(iArmyID, false);
			}
			// An army is registered only if the split actually added one to the province.
			if (Game.getProvince(shown.iProvinceID).getArmySize() > iArmies) {
				ArmyDivision newArmy = Game.getProvince(shown.iProvinceID).getArmy(iArmies);
				Game.addActiveArmy(shown.iProvinceID, newArmy.key, newArmy.civID, true);
			}
		} else if (iAction == 2) {
			// Regroup and Invasion just toggle a mode and return early, so the shown tab and the
			// panel stay as they are.
			Game.setRegroupArmyMode(!Game.regroupArmyMode);
			return;
		} else {
			Game.setInvasionArmyMode(!Game.invasionArmyMode);
			return;
		}
		// A merge or split can change which army each index means, so the panel goes back to the
		// first tab and is rebuilt.
		InGame_ProvinceArmy.iActiveID = 0;
		Game.menuManager.rebuildInGame_ProvinceArmy();
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The box is drawn before super.draw so that the elements appear on top of it.
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
