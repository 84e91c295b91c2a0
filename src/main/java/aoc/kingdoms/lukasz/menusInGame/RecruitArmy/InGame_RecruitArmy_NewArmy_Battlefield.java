package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.battles.BattleManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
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
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		int iWidth = BattleManager.getBattleWidth(Game.player.iCivID);
		int iFront = 0, iSupport = 0, iOther = 0;
		for (InGame_RecruitArmy_NewArmy.CreateNewArmy unit : InGame_RecruitArmy_NewArmy.createNewArmy) {
			int iLine = ArmyManager.lUnitsTypes.get(unit.iUnitID).Line;
			for (int i = 0; i < unit.numOfRegiments; ++i) {
				if (iLine < 2 && iFront < iWidth) {
					++iFront;
				} else if (iLine == 2 && iSupport < iWidth) {
					++iSupport;
				} else {
					++iOther;
				}
			}
		}
		String[] sRows = {Game.lang.get("BattleWidth") + ": " + iWidth, Game.lang.get("FirstLine") + ": " + iFront + " / " + iWidth,
				Game.lang.get("SecondLine") + ": " + iSupport + " / " + iWidth, Game.lang.get("Regiments") + ": " + iOther};
		int buttonY = CFG.PADDING;
		for (String sRow : sRows) {
			menuElements.add(new Text_StaticBG(sRow, CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, CFG.PADDING, buttonY, menuWidth - CFG.PADDING * 2, CFG.BUTTON_HEIGHT3));
			buttonY += CFG.BUTTON_HEIGHT3 + CFG.PADDING;
		}
		initMenu(new MenuTitle(Game.lang.get("ArmyDeployment"), CFG.BUTTON_HEIGHT2, false, false), InGame_RecruitArmy_NewArmy.HOVER_POSX,
				ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + CFG.BUTTON_HEIGHT2, menuWidth, buttonY, menuElements, true, true);
	}

	/** Shows it built anew, or hides it. */
	public static void hideShowMenu() {
		if (Game.menuManager.getVisibleInGame_RecruitArmy_Battlefield()) {
			Game.menuManager.setVisibleInGame_RecruitArmy_Battlefield(false);
		} else {
			Game.menuManager.rebuildInGame_RecruitArmy_Battlefield();
		}
	}

	/** After a change of the pick: builds it anew when it shows. */
	public static void rebuildMenuIfVisible() {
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
