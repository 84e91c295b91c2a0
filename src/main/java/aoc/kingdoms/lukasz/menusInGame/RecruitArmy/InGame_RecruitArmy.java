package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.SparksAnimation;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Recruitment of regiments for the army of key, in iProvinceID: a row for each kind of unit,
 * whose click pays and queues one regiment.
 */
public class InGame_RecruitArmy extends Menu {

	/** The army the regiments join; a new one gathers in iProvinceID under this key. */
	public static String key = "";
	/**
	 * The province recruited in. It must be set before the menu is built, because the rows' costs
	 * and the title are taken from it then.
	 */
	public static int iProvinceID = -1;
	/** The sparks over the recruitment panels while the player is at war, and their tint. */
	public static SparksAnimation sparksAnimation = new SparksAnimation(80);
	public static Color sparksColor = new Color(1f, 0.45f, 0.2f, 0.8f);

	public InGame_RecruitArmy() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		int buttonY = CFG.PADDING;
		int buttonH = CFG.BUTTON_HEIGHT3;

		// a new army of several kinds of regiments, gathering in a province chosen on the map
		menuElements.add(new ButtonGame(Game.lang.get("CreateNewArmy"), CFG.FONT_REGULAR, -1, CFG.PADDING, buttonY, menuWidth - CFG.PADDING * 2, buttonH, true) {
			@Override
			public void actionElement() {
				Game.menuManager.rebuildInGame_RecruitArmy_NewArmy();
			}
		});
		// buttonY adds up the rows. It ends as the bottom of the last row plus a padding, and that
		// becomes the menu's height.
		buttonY += buttonH + CFG.PADDING;
		// One row for each unit a of each kind u. lArmySize.get(u) must count exactly the entries
		// of lArmy.get(u).
		for (int u = 0; u < ArmyManager.iUnitsTypesSize; ++u) {
			for (int a = 0; a < ArmyManager.lArmySize.get(u); ++a) {
				// Final copies, so the row's click recruits its own unit.
				final int iUnitID = u, iArmyID = a;
				ArmyManager.Army unit = ArmyManager.lArmy.get(u).get(a);
				// The cost in the label is priced once, when the menu is built. recruit() prices
				// again on each click, so the two can differ until the menu is rebuilt.
				menuElements.add(new ButtonGame(unit.Name + " (" + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).getRecruitCost(iProvinceID, u, a, 0), 10) + ", " + Game.lang.get("DaysX", unit.RecruitmentTime) + ")",
						CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, CFG.PADDING, buttonY, menuWidth - CFG.PADDING * 2, buttonH, true) {
					@Override
					public void actionElement() {
						recruit(iUnitID, iArmyID);
					}
				});
				buttonY += buttonH + CFG.PADDING;
			}
		}
		menuElements.add(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, -1, CFG.PADDING, buttonY, menuWidth - CFG.PADDING * 2, buttonH) {
			@Override
			public String getTextToDraw() {
				// Read on each draw, so the total follows every regiment queued from this menu.
				setText(Game.lang.get("RecruitRegiments") + ": " + Game.getCiv(Game.player.iCivID).iArmyRecruitSize_Total);
				return sText;
			}
		});
		buttonY += buttonH + CFG.PADDING;

		// Placed at the right, two button heights down. Its height is the rows' total.
		initMenu(new MenuTitle(Game.lang.get("RecruitRegiments") + ": " + Game.getProvince(iProvinceID).getProvinceName(), CFG.BUTTON_HEIGHT2, false, false),
				CFG.GAME_WIDTH - menuWidth - CFG.PADDING, CFG.BUTTON_HEIGHT * 2, menuWidth, buttonY, menuElements, true, true);
	}

	/** The heading of the units of the first line (Line 0), a row w wide and h high at y. */
	public static MenuElement getTitleFirstLine(int iPosY, int iWidth, int iHeight) {
		return new Text_StaticBG(Game.lang.get("FirstLine"), CFG.FONT_BOLD_SMALL, -1, CFG.PADDING, iPosY, iWidth - CFG.PADDING * 2, iHeight);
	}

	/** The heading of the units on the first line's flanks (Line 1). */
	public static MenuElement getTitleFirstLineSide(int iPosY, int iWidth, int iHeight) {
		return new Text_StaticBG(Game.lang.get("FirstLineSide"), CFG.FONT_BOLD_SMALL, -1, CFG.PADDING, iPosY, iWidth - CFG.PADDING * 2, iHeight);
	}

	/** The heading of the units behind the first line (Line 2 and above). */
	public static MenuElement getTitleSecondLine(int iPosY, int iWidth, int iHeight) {
		return new Text_StaticBG(Game.lang.get("SecondLine"), CFG.FONT_BOLD_SMALL, -1, CFG.PADDING, iPosY, iWidth - CFG.PADDING * 2, iHeight);
	}

	/** Refused with a toast when the gold or the manpower can't pay a regiment. */
	public static boolean recruit(int iUnitID, int iArmyID) {
		Civilization civ = Game.getCiv(Game.player.iCivID);
		float fCost = civ.getRecruitCost(iProvinceID, iUnitID, iArmyID, 0);
		// One regiment takes the current age's REGIMENT_SIZE in manpower.
		int iManpower = Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
		// Gold is checked first. When both gold and manpower are short, only the gold toast shows.
		if (civ.fGold < fCost) {
			Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold") + ": ", CFG.getPrecision2(fCost, 10), Images.gold);
			return false;
		}
		if (civ.fManpower < iManpower) {
			Game.menuManager.addToastInsufficient(Game.lang.get("Manpower") + ": ", CFG.getPrecision2(civ.fManpower, 1) + " / " + iManpower, Game_Calendar.IMG_MANPOWER);
			return false;
		}
		// The key is recorded with the province before the regiment is queued under the same key.
		civ.lCreateNewArmy.put(key, iProvinceID);
		civ.recruitArmy(new ArmyRecruit(iProvinceID, iUnitID, iArmyID, key));
		// True only when the regiment was queued.
		return true;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
