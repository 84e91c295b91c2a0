/*
 * Lists each building of province iProvinceID as one of three rows. A building under construction
 * shows its days left, and clicking cancels it. Otherwise the next level shows its gold cost, and
 * clicking starts it; a building at its top level shows as built. Rows capture the building index,
 * level and construction at build time. To keep them current, draw compares getState with the
 * string saved in the constructor and rebuilds the menu on any difference. The menu sits to the
 * right of the province panel and reads InGame_ProvinceInfo.menuW and menuPosY, so that panel must
 * be built first.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceBonuses;
import aoc.kingdoms.lukasz.map.province.ProvinceBuildingConstruction;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_DoubleText;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextBonus;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The buildings of the selected province, beside its panel: per building, the level under
 * construction (a click cancels it), the next level it can build with its cost (a click starts
 * it) or the top level built.
 */
public class InGame_ProvinceBuildings extends Menu {

	/**
	 * Province shown; callers set it before calling rebuildInGame_ProvinceBuildings.
	 */
	public static int iProvinceID = 0;
	/** The state the rows were built from; the menu is built anew when it changes. */
	private final String sState;

	public InGame_ProvinceBuildings() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		final Province province = Game.getProvince(iProvinceID);
		final int menuWidth = CFG.BUTTON_WIDTH * 3;
		final int paddingLeft = CFG.PADDING * 2;
		final int buttonH = CFG.TEXT_HEIGHT + CFG.PADDING * 6;
		final int iconW = CFG.TEXT_HEIGHT * 2;
		// Computed once per build; a change of owner changes the state string, which forces a
		// rebuild.
		final boolean own = province.getCivID() == Game.player.iCivID;
		int buttonY = CFG.PADDING * 2;

		menuElements.add(new Text_Title_v2(Game.lang.get("BuildingSlots") + ": " + province.getUsedBuildingsSlots() + " / " + province.iBuildingsLimit, -1, 0, buttonY,
				menuWidth, CFG.TEXT_HEIGHT + CFG.PADDING * 4));
		// Each row moves buttonY down by its own height plus PADDING, and the building rows below
		// do the same.
		buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;

		for (int i = 0; i < BuildingsManager.buildingsSize; ++i) {
			final int building = i;
			final int level = province.getBuildingLevel(i);
			final ProvinceBuildingConstruction construction = province.getBuildingConstruction(i);
			// Name holds one entry per level, indexed by level, so names.length is the number of
			// levels.
			final String[] names = BuildingsManager.buildings.get(i).Name;
			// A construction under way takes precedence; its name comes from the level being
			// built, construction.buildingID.
			if (construction != null) {
				menuElements.add(new TextBonus(names[construction.buildingID] + ": ", "", Images.buildTime, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, iconW) {
					@Override
					public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
						// sValue is refreshed on every draw, so the day count ticks down without a
						// rebuild.
						sValue = Game.lang.get("DaysX", construction.daysLeft);
						super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
					}

					@Override
					public void actionElement() {
						// Nothing happens outside the player's province. The menu is rebuilt only
						// when the cancel succeeds.
						if (own && Game.getProvince(iProvinceID).cancelBuildingConstruction(Game.player.iCivID, building, construction.buildingID, false)) {
							Game.menuManager.rebuildInGame_ProvinceBuildings();
						}
					}

					@Override
					public void buildElementHover() {
						menuElementHover = getHover(building, construction.buildingID, Game.lang.get("ClickToCancelConstruction"),
								Game.lang.get("ConstructionWillBeCompleted") + ": " + Game_Calendar.getDate_ByTurnID(Game_Calendar.TURN_ID + construction.daysLeft));
					}
				});
			} else if (level + 1 < names.length) {
				// A level of -1 means nothing is built yet (the hover then says Construct), so
				// names[0] is offered. For example, with three names, level 1 offers names[2], and
				// level 2 falls through to the built row.
				menuElements.add(new TextBonus(names[level + 1] + ": ", CFG.getPrecision2(province.getBuildingConstructionCost(i, level + 1), 10), Images.gold, paddingLeft, buttonY,
						menuWidth - paddingLeft * 2, buttonH, iconW) {
					@Override
					public void actionElement() {
						if (!own) {
							return;
						}
						Province province = Game.getProvince(iProvinceID);
						// The cost is read again at click time rather than taken from the label,
						// since it can change after the row was built.
						float fCost = province.getBuildingConstructionCost(building, level + 1);
						// Gold is checked first. A false return from addBuildingConstruction is
						// then reported as no free slot.
						if (Game.getCiv(Game.player.iCivID).fGold < fCost) {
							Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold") + ": ", CFG.getPrecision2(fCost, 100), Images.gold);
						} else if (!province.addBuildingConstruction(building, level + 1, false)) {
							Game.menuManager.addToast_Error(Game.lang.get("NoFreeBuildingSlot"));
						} else {
							Game.menuManager.rebuildInGame_ProvinceBuildings();
						}
					}

					@Override
					public Color getColorBonus() {
						// Re-evaluated on each draw, so the colour follows the player's gold as it
						// rises or falls.
						return Game.getCiv(Game.player.iCivID).fGold >= Game.getProvince(iProvinceID).getBuildingConstructionCost(building, level + 1) ? Colors.HOVER_GOLD : Colors.HOVER_NEGATIVE;
					}

					@Override
					public void buildElementHover() {
						Province province = Game.getProvince(iProvinceID);
						menuElementHover = getHover(building, level + 1, (level < 0 ? Game.lang.get("Construct") : Game.lang.get("Upgrade")) + ": " + names[level + 1],
								Game.lang.get("ConstructionTime") + ": " + Game.lang.get("DaysX", province.getBuildingConstructionTime(building, level + 1)));
					}
				});
			} else {
				// This is the top level: level + 1 is past the last name.
				menuElements.add(new TextBonus(names[level] + ": ", Game.lang.get("Built"), Images.buildings, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, iconW) {
					@Override
					public void buildElementHover() {
						menuElementHover = getHover(building, level, names[level], Game.lang.get("Built"));
					}
				});
			}
			buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
		}
		buttonY += CFG.PADDING;

		// The height is capped at the space between the panel's top and the bottom of the screen.
		// The Empty element keeps the full content height so the extra rows can scroll. For
		// example, content of 900 with 600 free gives a 600-high menu over a 900-high Empty.
		final int menuHeight = Math.min(buttonY, CFG.GAME_HEIGHT - InGame_ProvinceInfo.menuPosY - CFG.PADDING * 2);
		menuElements.add(new Empty(0, 0, menuWidth, Math.max(buttonY, menuHeight)));
		initMenu(new MenuTitleIMG_DoubleText(Game.lang.get("Buildings"), province.getProvinceName(), false, false, Images.title1Red), InGame_ProvinceInfo.menuW + CFG.PADDING * 2,
				InGame_ProvinceInfo.menuPosY, menuWidth, menuHeight, menuElements, true, true);
		// Saved after all rows are built, as the baseline draw compares against.
		sState = getState();
	}

	/** The levels built and under construction, and the slots. */
	private static String getState() {
		Province province = Game.getProvince(iProvinceID);
		// The format is owner:limit, then ;level,constructionID for each building. For example,
		// "5:4;2,-1;0,1" means civ 5 with 4 slots, building 0 at level 2 with nothing building,
		// and building 1 at level 0 building level 1.
		StringBuilder state = new StringBuilder(province.getCivID() + ":" + province.iBuildingsLimit);
		for (int i = 0; i < BuildingsManager.buildingsSize; ++i) {
			state.append(';').append(province.getBuildingLevel(i)).append(',').append(province.getBuildingConstruction(i) == null ? -1 : province.getBuildingConstruction(i).buildingID);
		}
		return state.toString();
	}

	/** What the level costs and gives, under a heading. */
	private static MenuElement_Hover getHover(int building, int buildingID, String sTitle, String sLine) {
		List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
		nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(sTitle, CFG.FONT_BOLD));
		nElements.add(new MenuElement_HoverElement(nData));
		nData.clear();
		nData.add(new MenuElement_HoverElement_Type_Text(sLine, CFG.FONT_REGULAR_SMALL));
		nElements.add(new MenuElement_HoverElement(nData));
		nData.clear();
		ProvinceBonuses bonuses = new ProvinceBonuses();
		// A fresh ProvinceBonuses is filled with just this level's bonuses, so the province's own
		// values are not mixed in.
		BuildingsManager.addBonuses(bonuses, building, buildingID);
		String[] labels = {"MaintenanceCost", "Economy", "LocalTaxEfficiency", "MonthlyIncome", "LocalGrowthRate", "MaximumManpower", "DefenseLevel", "ProductionEfficiency",
				"ConstructionCost"};
		// These values line up with labels by index. ConstructionCost is scaled by 100 to show as
		// a percent.
		float[] values = {bonuses.MaintenanceCost, bonuses.Economy, bonuses.LocalTaxEfficiency, bonuses.MonthlyIncome, bonuses.LocalGrowthRate, bonuses.MaximumManpower,
				bonuses.FortLevel, bonuses.ProductionEfficiency, bonuses.ConstructionCost * 100f};
		for (int i = 0; i < values.length; ++i) {
			if (values[i] != 0f) {
				// upkeep is a cost; a lower construction cost and any other rise are gains
				boolean bGain = i > 0 && (i == labels.length - 1 ? values[i] < 0f : values[i] > 0f);
				// Positive values other than upkeep get a plus sign, and indices 2, 4, 7 and 8 get
				// a percent sign. For example, a ConstructionCost of -0.1 shows as -10 with a
				// percent sign, in the positive colour.
				nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get(labels[i]) + ": ", (values[i] > 0f && i > 0 ? "+" : "") + CFG.getPrecision2(values[i], 100)
						+ (i == 2 || i == 4 || i == 7 || i == 8 ? "%" : ""), i == 0 ? Images.gold : Images.buildings, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL,
						Colors.HOVER_LEFT, bGain ? Colors.HOVER_POSITIVE : Colors.HOVER_NEGATIVE));
				nElements.add(new MenuElement_HoverElement(nData));
				nData.clear();
			}
		}
		return new MenuElement_Hover(nElements);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The corner box spans the title and the body, so it starts one title height above the
		// menu.
		Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() - getTitle().getHeight() + iTranslateY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight() + CFG.PADDING, false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
		// The state is checked after every draw. Any change made elsewhere, such as a finished
		// construction or a new owner, rebuilds the menu.
		if (!sState.equals(getState())) {
			Game.menuManager.rebuildInGame_ProvinceBuildings();
		}
	}
}
