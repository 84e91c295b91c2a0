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

	public static ArmyDivision armyDivision;

	public InGame_Battlefield() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		int iWidth = BattleManager.getBattleWidth(armyDivision.civID);
		int iFront = 0, iSupport = 0, iOther = 0;
		for (ArmyRegiment regiment : armyDivision.lArmyRegiment) {
			int iLine = ArmyManager.lUnitsTypes.get(regiment.uID).Line;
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
		int buttonY = CFG.PADDING;
		for (String sRow : sRows) {
			menuElements.add(new Text_StaticBG(sRow, CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, CFG.PADDING, buttonY, menuWidth - CFG.PADDING * 2, CFG.BUTTON_HEIGHT3));
			buttonY += CFG.BUTTON_HEIGHT3 + CFG.PADDING;
		}
		initMenu(new MenuTitle(Game.lang.get("ArmyDeployment"), CFG.BUTTON_HEIGHT2, false, false), CFG.GAME_WIDTH / 2 - menuWidth / 2,
				CFG.GAME_HEIGHT / 2 - buttonY / 2, menuWidth, buttonY, menuElements, true, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
