/*
 * Builds the panel for Game.iActiveProvince and copies its id into the static iProvinceID, which
 * every hover, click, live text and title flag reads afterwards. Rows are stacked from the top by
 * buttonY, and the final height sets menuPosY so the panel rests on the bottom of the screen.
 * menuW and menuPosY are published for InGame_ProvinceBuildings, which is placed beside this
 * panel. Many tiles share one action code. Hover goes through getHover and click through
 * startAction, and both use canStart, isAvailable and getCost in the same order, so a tooltip
 * states what a click would do. Other buttons toggle the buildings, bonuses and wonder menus or
 * open recruitment or the owner's window.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.ReligionManager;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.map.WondersManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceInvest;
import aoc.kingdoms.lukasz.map.rebels.RevolutionManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_Flag;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Economy;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Loot;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_ProvinceIncome;
import aoc.kingdoms.lukasz.menu_element.button.ButtonWonderProvince;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Image;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Economy;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Manpower;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Nuke;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Population;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_ProvinceIncome;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Value;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_BuildingSlots;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Economy;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_Infrastructure;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_SpecialColor;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Manpower;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Population;
import aoc.kingdoms.lukasz.menusInGame.InGame_Wonder;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of the selected province, at the bottom left: its name and owner in the title, the
 * tiles of its state and its goods under it. In the player's province a tile's click starts its
 * action (invest in the economy, raise the tax efficiency, manpower, growth rate or
 * infrastructure, convert the religion, create a core, calm the revolutionary risk); the building
 * slots open the buildings.
 */
public class InGame_ProvinceInfo extends Menu {

	public static int iProvinceID = -1;
	/** Offsets of the panel, followed by the menus drawn beside it. */
	public static int nTranslateX = 0, nTranslateY = 0;
	public static int menuW, menuPosY;

	public InGame_ProvinceInfo() {
		// The handlers read this static, not Game.iActiveProvince, so they act on the province the
		// panel was built for until the next rebuild.
		iProvinceID = Game.iActiveProvince;
		final Province province = Game.getProvince(iProvinceID);
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		menuW = CFG.BUTTON_WIDTH * 4;
		final int padding = CFG.PADDING * 2;
		// Four tiles share the width with three gaps between them. For example, BUTTON_WIDTH 150
		// and PADDING 5 give menuW 600, padding 10 and tileW (600 - 20 - 15) / 4 = 141.
		final int tileW = (menuW - padding * 2 - CFG.PADDING * 3) / 4;
		final int tileH = CFG.TEXT_HEIGHT * 2 + CFG.PADDING * 6;
		final int rowH = CFG.TEXT_HEIGHT + CFG.PADDING * 3;
		final int iconW = CFG.TEXT_HEIGHT * 2;
		int buttonY = padding;

		menuElements.add(new TextIcon2_Economy(iProvinceID, "", Game_Calendar.IMG_ECONOMY, padding, buttonY, tileW, tileH) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Economy", ACTION_ECONOMY);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_ECONOMY);
			}
		});
		// The tile in column k starts at padding + (tileW + PADDING) * k.
		menuElements.add(new TextIcon2_Manpower(iProvinceID, "", Game_Calendar.IMG_MANPOWER, padding + (tileW + CFG.PADDING), buttonY, tileW, tileH) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Manpower", ACTION_MANPOWER);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_MANPOWER);
			}
		});
		menuElements.add(new TextIcon2_Population(iProvinceID, "", Images.population, padding + (tileW + CFG.PADDING) * 2, buttonY, tileW, tileH) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Population", ACTION_GROWTH_RATE);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_GROWTH_RATE);
			}
		});
		menuElements.add(new TextIcon2_ProvinceIncome(iProvinceID, "", Images.gold, padding + (tileW + CFG.PADDING) * 3, buttonY, tileW, tileH) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Income", ACTION_TAX_EFFICIENCY);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_TAX_EFFICIENCY);
			}
		});
		buttonY += tileH + CFG.PADDING;

		ReligionManager.Religion religion = Game.religionManager.getReligion(province.getReligion());
		// A negative continent id is clamped to 0 only for looking up the name; the raw id is
		// still passed to the element.
		menuElements.add(new TextIcon2_Value(Game.continents.lContinents.get(Math.max(0, province.getContinent())).sName, Images.world, padding, buttonY, tileW * 2 + CFG.PADDING, tileH, province.getContinent()));
		// Shows the owner's nukes as text fixed at build time.
		menuElements.add(new TextIcon2_Nuke("" + Game.getCiv(province.getCivID()).iNukes, Images.nuke, padding + (tileW + CFG.PADDING) * 2, buttonY, tileW * 2 + CFG.PADDING, tileH));
		buttonY += tileH + CFG.PADDING;

		menuElements.add(new Text_StaticBG_ID_SpecialColor(Game.lang.get("Religion"), religion.Name, CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY,
				menuW - padding * 2, rowH, province.getReligion(), new Color(religion.R, religion.G, religion.B, 1f)) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Religion", ACTION_RELIGION);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_RELIGION);
			}
		});
		buttonY += rowH + CFG.PADDING;
		// This row is added only for a province with goods. Its text is rebuilt on every draw, so
		// the income stays current.
		if (province.iResourceID >= 0) {
			// its goods and what they earn its owner a month
			menuElements.add(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, menuW - padding * 2, rowH) {
				@Override
				public String getTextToDraw() {
					Province province = Game.getProvince(iProvinceID);
					return ResourcesManager.lResources.get(province.iResourceID).Name + ", " + Game.lang.get("IncomeProduction") + ": +"
							+ CFG.getPrecision2(province.getProductionIncome(), 100);
				}
			});
			buttonY += rowH + CFG.PADDING;
		}

		// Two columns with one gap. For example, (600 - 20 - 5) / 2 = 287.
		final int halfW = (menuW - padding * 2 - CFG.PADDING) / 2;
		menuElements.add(new Text_StaticBG_Economy("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, halfW, rowH, iProvinceID) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Economy", ACTION_ECONOMY);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_ECONOMY);
			}
		});
		menuElements.add(new Text_StaticBG_Manpower("", CFG.FONT_REGULAR_SMALL, -1, padding + halfW + CFG.PADDING, buttonY, halfW, rowH, iProvinceID) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Manpower", ACTION_MANPOWER);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_MANPOWER);
			}
		});
		buttonY += rowH + CFG.PADDING;
		menuElements.add(new Text_StaticBG_Population("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, halfW, rowH, iProvinceID) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Population", ACTION_GROWTH_RATE);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_GROWTH_RATE);
			}
		});
		menuElements.add(new Text_StaticBG_BuildingSlots("", CFG.FONT_REGULAR_SMALL, -1, padding + halfW + CFG.PADDING, buttonY, halfW, rowH, iProvinceID) {
			@Override
			public void buildElementHover() {
				// -1 is not an action, so getHover shows only the title here.
				menuElementHover = getHover("BuildingSlots", -1);
			}

			@Override
			public void actionElement() {
				// A second click hides the open menu. Otherwise the menu is pointed at this
				// province and rebuilt.
				if (Game.menuManager.getVisibleInGame_ProvinceBuildings()) {
					Game.menuManager.setVisibleInGame_ProvinceBuildings(false);
				} else {
					InGame_ProvinceBuildings.iProvinceID = iProvinceID;
					Game.menuManager.rebuildInGame_ProvinceBuildings();
				}
			}
		});
		buttonY += rowH + CFG.PADDING;
		menuElements.add(new Text_StaticBG_ID_Infrastructure("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH, iProvinceID) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Infrastructure", ACTION_INFRASTRUCTURE);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_INFRASTRUCTURE);
			}
		});
		buttonY += rowH + CFG.PADDING;

		menuElements.add(new ButtonGame(Game.lang.get("ProvinceBonuses"), CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, halfW, rowH, true) {
			@Override
			public void actionElement() {
				if (Game.menuManager.getVisibleInGame_ProvinceBonuses()) {
					Game.menuManager.setVisibleInGame_ProvinceBonuses(false);
				} else {
					InGame_ProvinceBonuses.iProvinceID = iProvinceID;
					Game.menuManager.rebuildInGame_ProvinceBonuses();
				}
			}
		});
		menuElements.add(new ButtonWonderProvince(province.wonderID >= 0 ? Game.lang.get("Wonder") + ": " + WondersManager.wonders.get(province.wonderID).Name : Game.lang.get("NoWonder"),
				padding + halfW + CFG.PADDING, buttonY, halfW, rowH, province.wonderID >= 0) {
			@Override
			public void actionElement() {
				// The menu is hidden only when it already shows this province. Otherwise it is
				// retargeted, the map switches to the wonders mode, and it is rebuilt.
				if (Game.menuManager.getVisibleInGame_Wonder() && InGame_Wonder.iProvinceID == iProvinceID) {
					Game.menuManager.setVisibleInGame_Wonder(false);
				} else {
					InGame_Wonder.iProvinceID = iProvinceID;
					Game.mapModes.setActiveViewID(Game.mapModes.MODE_WONDERS);
					Game.menuManager.rebuildInGame_Wonder();
				}
			}
		});
		buttonY += rowH + CFG.PADDING;
		menuElements.add(new ButtonGame("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, halfW, rowH, true) {
			@Override
			public String getTextToDraw() {
				Province province = Game.getProvince(iProvinceID);
				// Shows Core when the owner holds a core, the days left while one is being
				// created, and otherwise the offer to create one.
				String sCore = province.isCore(province.getCivID()) ? Game.lang.get("Core")
						: province.coreCreation != null ? Game.lang.get("CoreConstruction") + ": " + Game.lang.get("DaysX", province.coreCreation.daysLeft) : Game.lang.get("CreateCore");
				// setText runs only when the text changes, not on every draw.
				if (!sCore.equals(sText)) {
					setText(sCore);
				}
				return sText;
			}

			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Core", ACTION_CORE);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_CORE);
			}
		});
		menuElements.add(new ButtonGame("", CFG.FONT_REGULAR_SMALL, -1, padding + halfW + CFG.PADDING, buttonY, halfW, rowH, true) {
			@Override
			public String getTextToDraw() {
				String sRisk = Game.lang.get("RevolutionaryRisk") + ": " + CFG.getPrecision2(Game.getProvince(iProvinceID).getRevulutionaryRisk(), 10) + "%";
				if (!sRisk.equals(sText)) {
					setText(sRisk);
				}
				return sText;
			}

			@Override
			public void buildElementHover() {
				menuElementHover = getHover("RevolutionaryRisk", ACTION_REVOLUTIONARY_RISK);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_REVOLUTIONARY_RISK);
			}
		});
		buttonY += rowH + CFG.PADDING;

		// Three columns with two gaps. For example, (600 - 20 - 10) / 3 = 190.
		final int thirdW = (menuW - padding * 2 - CFG.PADDING * 2) / 3;
		menuElements.add(new ButtonStatsRectIMG_Economy(iProvinceID, "", Game_Calendar.IMG_ECONOMY, padding, buttonY, thirdW, rowH, iconW) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Economy", ACTION_ECONOMY);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_ECONOMY);
			}
		});
		menuElements.add(new ButtonStatsRectIMG_ProvinceIncome(iProvinceID, "", Images.gold, padding + thirdW + CFG.PADDING, buttonY, thirdW, rowH, iconW) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Income", ACTION_TAX_EFFICIENCY);
			}

			@Override
			public void actionElement() {
				startAction(ACTION_TAX_EFFICIENCY);
			}
		});
		menuElements.add(new ButtonStatsRectIMG_Loot("", Images.loot, padding + (thirdW + CFG.PADDING) * 2, buttonY, thirdW, rowH, iconW, iProvinceID));
		buttonY += rowH + CFG.PADDING;

		// The player's province gets recruitment, and another civ's province gets a button to its
		// window. A civ id of 0 or below gets neither row.
		if (province.getCivID() == Game.player.iCivID) {
			menuElements.add(new ButtonGame(Game.lang.get("RecruitRegiments"), CFG.FONT_REGULAR, -1, padding, buttonY, menuW - padding * 2, rowH, true) {
				@Override
				public void actionElement() {
					Game.menuManager.rebuildInGame_RecruitArmy();
				}
			});
			buttonY += rowH + CFG.PADDING;
		} else if (province.getCivID() > 0) {
			// the owner's window: the player's diplomacy towards it
			menuElements.add(new ButtonGame(Game.getCiv(province.getCivID()).getCivName(), CFG.FONT_REGULAR, -1, padding, buttonY, menuW - padding * 2, rowH, true) {
				@Override
				public void actionElement() {
					InGame_Civ.iRebuildToCivID = Game.getProvince(iProvinceID).getCivID();
					Game.menuManager.rebuildInGame_Civ();
				}
			});
			buttonY += rowH + CFG.PADDING;
		}
		// The last row already added PADDING, so this tops the bottom margin up to padding.
		buttonY += padding - CFG.PADDING;

		// The panel's bottom edge sits PADDING above the screen's bottom. For example, GAME_HEIGHT
		// 1080 and a height of 700 give menuPosY 375.
		menuPosY = CFG.GAME_HEIGHT - buttonY - CFG.PADDING;
		initMenu(new MenuTitleIMG_Flag(province.getProvinceName(), Game.getCiv(province.getCivID()).getCivName(), false, false, Images.title580) {
			@Override
			public int getFlagCivID() {
				// The owner is read on every call, so the flag follows a change of owner without a
				// rebuild.
				return Game.getProvince(iProvinceID).getCivID();
			}
		}, CFG.PADDING, menuPosY, menuW, buttonY, menuElements, true, true);
	}

	/** The actions of the tiles; their names are ACTION_KEYS. */
	public static final int ACTION_ECONOMY = 0, ACTION_TAX_EFFICIENCY = 1, ACTION_MANPOWER = 2, ACTION_GROWTH_RATE = 3, ACTION_INFRASTRUCTURE = 4,
			ACTION_RELIGION = 5, ACTION_CORE = 6, ACTION_REVOLUTIONARY_RISK = 7;
	/**
	 * The order must match the ACTION_ codes, since the code indexes this array with them.
	 */
	private static final String[] ACTION_KEYS = {"InvestInEconomy", "IncreaseTaxEfficiency", "IncreaseManpower", "IncreaseGrowthRate", "DevelopInfrastructure",
			"ConvertReligion", "CreateCore", "DecreaseRevolutionaryRisk"};

	/** The player may start it: in an own province (or a puppet's, where the player pays), religion and core only in an own one. */
	private static boolean canStart(Province province, int iAction) {
		// Religion (5) and core (6) need ownership; the others, including 7, need only
		// canBeDevelopedBy.
		return province.canBeDevelopedBy(Game.player.iCivID) && (iAction < ACTION_RELIGION || iAction == ACTION_REVOLUTIONARY_RISK || province.getCivID() == Game.player.iCivID);
	}

	/**
	 * Economy and manpower have no check here and count as always available.
	 */
	private static boolean isAvailable(Province province, int iAction) {
		switch (iAction) {
			case ACTION_TAX_EFFICIENCY:
				return province.canIncreaseTaxEfficiency();
			case ACTION_GROWTH_RATE:
				return province.canIncreaseGrowthRate();
			case ACTION_INFRASTRUCTURE:
				return province.canDevelopInfrastructure();
			case ACTION_RELIGION:
				return province.canConvertReligion();
			case ACTION_CORE:
				return province.canCreateCore();
			case ACTION_REVOLUTIONARY_RISK:
				return province.getRevulutionaryRisk() > 0f;
			default:
				return true;
		}
	}

	private static float getCost(Province province, int iAction) {
		switch (iAction) {
			case ACTION_ECONOMY:
				return province.getInvestInEconomyCost();
			case ACTION_TAX_EFFICIENCY:
				return province.getIncreaseTaxEfficiencyCost();
			case ACTION_MANPOWER:
				return province.getIncreaseManpowerCost();
			case ACTION_GROWTH_RATE:
				return province.getIncreaseGrowthRateCost();
			case ACTION_INFRASTRUCTURE:
				return province.getDevelopInfrastructureCost();
			case ACTION_RELIGION:
				return province.getReligionConversionCost();
			case ACTION_CORE:
				return province.getCoreCreationCost();
			default:
				// The default case covers ACTION_REVOLUTIONARY_RISK.
				return RevolutionManager.getDecreaseRevolutionaryRiskCost(province.iProvinceID);
		}
	}

	private static int getDays(int iAction) {
		// Indexed by action code. Revolutionary risk has 0 days, so its tooltip shows no time
		// line.
		int[] days = {GameValues.development.INVEST_ECONOMY_DAYS, GameValues.development.TAX_EFFICIENCY_DAYS, GameValues.development.MANPOWER_DAYS,
				GameValues.development.GROWTH_RATE_DAYS, GameValues.development.INFRASTRUCTURE_DAYS, GameValues.development.RELIGION_DAYS, GameValues.development.CORE_DAYS, 0};
		return days[iAction];
	}

	/** Starts the action in the panel's province for the player; a toast tells what stops it. */
	public static void startAction(int iAction) {
		Province province = Game.getProvince(iProvinceID);
		int iCivID = Game.player.iCivID;
		// A disallowed action returns silently; the later failures each show a toast.
		if (!canStart(province, iAction)) {
			return;
		}
		if (!isAvailable(province, iAction)) {
			Game.menuManager.addToast_Error(Game.lang.get("NotPossibleInProvince"));
			return;
		}
		float fCost = getCost(province, iAction);
		// The cost is compared with the player's gold just before the Province call is made.
		if (Game.getCiv(iCivID).fGold < fCost) {
			Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold") + ": ", CFG.getPrecision2(fCost, 100), Images.gold);
			return;
		}
		switch (iAction) {
			case ACTION_ECONOMY:
				province.addInvestInProvince(iCivID, false);
				break;
			case ACTION_TAX_EFFICIENCY:
				province.addIncreaseTaxEfficiencyInProvince(iCivID, false);
				break;
			case ACTION_MANPOWER:
				province.addIncreaseManpowerInProvince(iCivID, false);
				break;
			case ACTION_GROWTH_RATE:
				province.addIncreaseGrowthRateInProvince(iCivID, false);
				break;
			case ACTION_INFRASTRUCTURE:
				province.addDevelopInfrastructure(iCivID, false);
				break;
			case ACTION_RELIGION:
				// Religion conversion and core creation are called without a civ id, unlike the
				// other actions.
				province.addReligionConversion(false);
				break;
			case ACTION_CORE:
				province.addCoreCreation(false);
				break;
			default:
				Game.revolutionManager.decreaseRevolutionaryRisk(iCivID, iProvinceID);
				break;
		}
	}

	/** A tile's tooltip: its name and, where the player can start its action, the action, its cost and days. */
	private static MenuElement_Hover getHover(String sKey, int iAction) {
		List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
		Province province = Game.getProvince(iProvinceID);
		nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get(sKey), Colors.HOVER_GOLD));
		nElements.add(new MenuElement_HoverElement(nData));
		nData.clear();
		if (iAction == ACTION_GROWTH_RATE) {
			nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("GrowthRate") + ": " + CFG.getPrecision2(province.getGrowthRate(), 100) + "%", CFG.FONT_REGULAR_SMALL));
			nElements.add(new MenuElement_HoverElement(nData));
			nData.clear();
		}
		// Only religion conversion and core creation can be under way. When one is, its days left
		// replace the cost.
		ProvinceInvest underWay = iAction == ACTION_RELIGION ? province.religionConversion : iAction == ACTION_CORE ? province.coreCreation : null;
		if (underWay != null) {
			nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(ACTION_KEYS[iAction]) + ": " + Game.lang.get("DaysX", underWay.daysLeft), CFG.FONT_REGULAR_SMALL,
					Colors.HOVER_GOLD));
			nElements.add(new MenuElement_HoverElement(nData));
			nData.clear();
		} else if (iAction >= 0 && canStart(province, iAction)) {
			if (isAvailable(province, iAction)) {
				float fCost = getCost(province, iAction);
				nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(ACTION_KEYS[iAction]) + ": ", CFG.FONT_REGULAR_SMALL));
				// The cost is drawn in gold when the player can afford it and in the negative
				// colour when they cannot.
				nData.add(new MenuElement_HoverElement_Type_Text(CFG.getPrecision2(fCost, 10), CFG.FONT_BOLD_SMALL,
						Game.getCiv(Game.player.iCivID).fGold >= fCost ? Colors.HOVER_GOLD : Colors.HOVER_NEGATIVE));
				nData.add(new MenuElement_HoverElement_Type_Image(Images.gold, CFG.PADDING, 0));
				nElements.add(new MenuElement_HoverElement(nData));
				nData.clear();
				// Actions with no days, here revolutionary risk, get no time line.
				if (getDays(iAction) > 0) {
					nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Time") + ": " + Game.lang.get("DaysX", getDays(iAction)), CFG.FONT_REGULAR_SMALL));
					nElements.add(new MenuElement_HoverElement(nData));
					nData.clear();
				}
			} else {
				nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(ACTION_KEYS[iAction]) + ": " + Game.lang.get("NotPossibleInProvince"), CFG.FONT_REGULAR_SMALL,
						Colors.HOVER_NEGATIVE));
				nElements.add(new MenuElement_HoverElement(nData));
				nData.clear();
			}
		}
		return new MenuElement_Hover(nElements);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// nTranslateX and nTranslateY shift both the box and the elements, so the whole panel
		// moves together.
		Renderer.drawMenusBox(oSB, getPosX() + nTranslateX + iTranslateX, getPosY() + nTranslateY + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX + nTranslateX, iTranslateY + nTranslateY, menuIsActive, titleStatus);
	}
}
