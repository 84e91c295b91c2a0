package aoc.kingdoms.lukasz.menusInGame.Battle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.battles.BattleManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * How armyDivision deploys for a battle: how many regiments stand in the front line (up to the
 * battle width), how many support it from the second line, and how many wait.
 */
public class InGame_Battlefield extends Menu {

	/**
	 * Set before the menu is built, because the constructor reads its regiments.
	 */
	public static ArmyDivision armyDivision;

	public InGame_Battlefield() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		List<Integer> lUnitIDs = new ArrayList<Integer>();
		for (ArmyRegiment regiment : armyDivision.lArmyRegiment) {
			lUnitIDs.add(regiment.uID);
		}
		int buttonY = addDeployment(menuElements, armyDivision.civID, lUnitIDs);
		initMenu(new MenuTitle(Game.lang.get("ArmyDeployment"), CFG.BUTTON_HEIGHT2, false, false), CFG.GAME_WIDTH / 2 - MENU_WIDTH / 2,
				CFG.GAME_HEIGHT / 2 - buttonY / 2, MENU_WIDTH, buttonY, menuElements, true, true);
	}

	/**
	 * addDeployment sizes its rows to this width, so any menu that uses it must be this wide.
	 */
	public static final int MENU_WIDTH = CFG.BUTTON_WIDTH * 3;

	/**
	 * The rows of a deployment of regiments of the unit types (one id a regiment) for the
	 * civilization's battle width: the first line (line 0 and 1) and the second (line 2) as far as
	 * the width goes, the rest apart. Returns the height they take.
	 */
	public static int addDeployment(List<MenuElement> menuElements, int iCivID, List<Integer> lUnitIDs) {
		int iWidth = BattleManager.getBattleWidth(iCivID);
		int iFront = 0, iSupport = 0, iOther = 0;
		for (int iUnitID : lUnitIDs) {
			int iLine = ArmyManager.lUnitsTypes.get(iUnitID).Line;
			if (iLine < 2 && iFront < iWidth) {
				++iFront;
			} else if (iLine == 2 && iSupport < iWidth) {
				++iSupport;
			} else {
				++iOther;
			}
		}
		String[] sRows = {Game.lang.get("BattleWidth") + ": " + iWidth, Game.lang.get("FirstLine") + ": " + iFront + " / " + iWidth,
				Game.lang.get("SecondLine") + ": " + iSupport + " / " + iWidth, Game.lang.get("Regiments") + ": " + iOther};
		// Four rows of the small height each. The return is their total height, including the top
		// padding.
		int buttonY = CFG.PADDING;
		for (String sRow : sRows) {
			menuElements.add(new Text_StaticBG(sRow, CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, CFG.PADDING, buttonY, MENU_WIDTH - CFG.PADDING * 2, CFG.BUTTON_HEIGHT3));
			buttonY += CFG.BUTTON_HEIGHT3 + CFG.PADDING;
		}
		return buttonY;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
