package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.ReligionManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_Flag;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Economy;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Loot;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_ProvinceIncome;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Economy;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Manpower;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Nuke;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Population;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_ProvinceIncome;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon2_Value;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_BuildingSlots;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Economy;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_Infrastructure;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_SpecialColor;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Manpower;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Population;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of the selected province, at the bottom left: its name and owner in the title, the
 * tiles of its state under it.
 */
public class InGame_ProvinceInfo extends Menu {

	public static int iProvinceID = -1;
	/** Offsets of the panel, followed by the menus drawn beside it. */
	public static int nTranslateX = 0, nTranslateY = 0;
	public static int menuW, menuPosY;

	public InGame_ProvinceInfo() {
		iProvinceID = Game.iActiveProvince;
		final Province province = Game.getProvince(iProvinceID);
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		menuW = CFG.BUTTON_WIDTH * 4;
		final int padding = CFG.PADDING * 2;
		final int tileW = (menuW - padding * 2 - CFG.PADDING * 3) / 4;
		final int tileH = CFG.TEXT_HEIGHT * 2 + CFG.PADDING * 6;
		final int rowH = CFG.TEXT_HEIGHT + CFG.PADDING * 3;
		final int iconW = CFG.TEXT_HEIGHT * 2;
		int buttonY = padding;

		menuElements.add(new TextIcon2_Economy(iProvinceID, "", Game_Calendar.IMG_ECONOMY, padding, buttonY, tileW, tileH) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Economy");
			}
		});
		menuElements.add(new TextIcon2_Manpower(iProvinceID, "", Game_Calendar.IMG_MANPOWER, padding + (tileW + CFG.PADDING), buttonY, tileW, tileH) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Manpower");
			}
		});
		menuElements.add(new TextIcon2_Population(iProvinceID, "", Images.population, padding + (tileW + CFG.PADDING) * 2, buttonY, tileW, tileH) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Population");
			}
		});
		menuElements.add(new TextIcon2_ProvinceIncome(iProvinceID, "", Images.gold, padding + (tileW + CFG.PADDING) * 3, buttonY, tileW, tileH) {
			@Override
			public void buildElementHover() {
				menuElementHover = getHover("Income");
			}
		});
		buttonY += tileH + CFG.PADDING;

		ReligionManager.Religion religion = Game.religionManager.getReligion(province.getReligion());
		menuElements.add(new TextIcon2_Value(Game.continents.lContinents.get(Math.max(0, province.getContinent())).sName, Images.world, padding, buttonY, tileW * 2 + CFG.PADDING, tileH, province.getContinent()));
		menuElements.add(new TextIcon2_Nuke("" + Game.getCiv(province.getCivID()).iNukes, Images.nuke, padding + (tileW + CFG.PADDING) * 2, buttonY, tileW * 2 + CFG.PADDING, tileH));
		buttonY += tileH + CFG.PADDING;

		menuElements.add(new Text_StaticBG_ID_SpecialColor(Game.lang.get("Religion"), religion.Name, CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY,
				menuW - padding * 2, rowH, province.getReligion(), new Color(religion.R, religion.G, religion.B, 1f)));
		buttonY += rowH + CFG.PADDING;

		final int halfW = (menuW - padding * 2 - CFG.PADDING) / 2;
		menuElements.add(new Text_StaticBG_Economy("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, halfW, rowH, iProvinceID));
		menuElements.add(new Text_StaticBG_Manpower("", CFG.FONT_REGULAR_SMALL, -1, padding + halfW + CFG.PADDING, buttonY, halfW, rowH, iProvinceID));
		buttonY += rowH + CFG.PADDING;
		menuElements.add(new Text_StaticBG_Population("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, halfW, rowH, iProvinceID));
		menuElements.add(new Text_StaticBG_BuildingSlots("", CFG.FONT_REGULAR_SMALL, -1, padding + halfW + CFG.PADDING, buttonY, halfW, rowH, iProvinceID));
		buttonY += rowH + CFG.PADDING;
		menuElements.add(new Text_StaticBG_ID_Infrastructure("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH, iProvinceID));
		buttonY += rowH + CFG.PADDING;

		final int thirdW = (menuW - padding * 2 - CFG.PADDING * 2) / 3;
		menuElements.add(new ButtonStatsRectIMG_Economy(iProvinceID, "", Game_Calendar.IMG_ECONOMY, padding, buttonY, thirdW, rowH, iconW));
		menuElements.add(new ButtonStatsRectIMG_ProvinceIncome(iProvinceID, "", Images.gold, padding + thirdW + CFG.PADDING, buttonY, thirdW, rowH, iconW));
		menuElements.add(new ButtonStatsRectIMG_Loot("", Images.loot, padding + (thirdW + CFG.PADDING) * 2, buttonY, thirdW, rowH, iconW, iProvinceID));
		buttonY += rowH + CFG.PADDING;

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
		buttonY += padding - CFG.PADDING;

		menuPosY = CFG.GAME_HEIGHT - buttonY - CFG.PADDING;
		initMenu(new MenuTitleIMG_Flag(province.getProvinceName(), Game.getCiv(province.getCivID()).getCivName(), false, false, Images.title580) {
			@Override
			public int getFlagCivID() {
				return Game.getProvince(iProvinceID).getCivID();
			}
		}, CFG.PADDING, menuPosY, menuW, buttonY, menuElements, true, true);
	}

	/** A tile's tooltip: the name of what it shows. */
	private static MenuElement_Hover getHover(String sKey) {
		List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
		nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get(sKey), Colors.HOVER_GOLD));
		nElements.add(new MenuElement_HoverElement(nData));
		return new MenuElement_Hover(nElements);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + nTranslateX + iTranslateX, getPosY() + nTranslateY + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX + nTranslateX, iTranslateY + nTranslateY, menuIsActive, titleStatus);
	}
}
