/*
 * Builds the government panel once, in its constructor: a Government section with one button per
 * government, a section per law with one button per option, then the capital's building upgrades,
 * a move-capital button and a treasury line. Each element is stacked at the running buttonY
 * cursor. Most labels are fixed at build time, so each change ends with
 * rebuildInGame_Government_SavePos. The move-capital label and the treasury line override
 * getTextToDraw instead, so they follow the selected province and the current gold and legacy on
 * every draw.
 */
package aoc.kingdoms.lukasz.menusInGame.Court;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The government tab of the court: the government, the laws, and the capital with its buildings'
 * upgrades and the move of the capital to the selected province.
 */
public class InGame_CourtOptions2 extends Menu {

	private int buttonY;
	private final List<MenuElement> lElements = new ArrayList<MenuElement>();

	public InGame_CourtOptions2() {
		final int iCivID = Game.player.iCivID;
		final Civilization civ = Game.getCiv(iCivID);
		final int padding = CFG.PADDING * 2;
		// Same row width and height as in InGame_Court, so the two tabs line up.
		final int rowW = InGame_CourtOptions.getPanelWidth() - padding * 2;
		final int rowH = CFG.BUTTON_HEIGHT4;
		buttonY = padding;

		addTitle(Game.lang.get("Government"), padding);
		for (int i = 0; i < CivilizationManager.data.Governments.length; ++i) {
			final int iGovernmentID = i;
			final CivilizationManager.Choice government = CivilizationManager.data.Governments[i];
			// The current government shows Currently, the others the legacy cost of a change. The
			// last argument is false only for the current one.
			addValue(new ButtonGame(government.Name + ": " + (civ.iGovernmentID == i ? Game.lang.get("Currently")
					: CFG.getPrecision2(GameValues.civilization.GOVERNMENT_CHANGE_COST_LEGACY, 10) + " " + Game.lang.get("Legacy")), CFG.FONT_REGULAR_SMALL,
					CFG.PADDING * 2, padding, buttonY, rowW, rowH, civ.iGovernmentID != i) {
				@Override
				public void actionElement() {
					civ.changeGovernment(iGovernmentID, false);
					Game.menuManager.rebuildInGame_Government_SavePos();
				}

				@Override
				public void buildElementHover() {
					menuElementHover = InGame_Civ.getHoverBonuses(government.Name, government.Bonuses);
				}
			});
		}

		// civ.iLaws[i] holds the chosen option index for law i, and it is compared with j to mark
		// the current option.
		for (int i = 0; i < CivilizationManager.data.Laws.length; ++i) {
			final int iLawID = i;
			addTitle(CivilizationManager.data.Laws[i].Name, padding);
			for (int j = 0; j < CivilizationManager.data.Laws[i].Options.length; ++j) {
				final int iOptionID = j;
				final CivilizationManager.Choice option = CivilizationManager.data.Laws[i].Options[j];
				// Laws cost gold, unlike governments, which cost legacy.
				addValue(new ButtonGame(option.Name + ": " + (civ.iLaws[i] == j ? Game.lang.get("Currently")
						: CFG.getPrecision2(GameValues.civilization.LAW_CHANGE_COST, 10) + " " + Game.lang.get("Gold")), CFG.FONT_REGULAR_SMALL,
						CFG.PADDING * 2, padding, buttonY, rowW, rowH, civ.iLaws[i] != j) {
					@Override
					public void actionElement() {
						civ.changeLaw(iLawID, iOptionID, false);
						Game.menuManager.rebuildInGame_Government_SavePos();
					}

					@Override
					public void buildElementHover() {
						menuElementHover = InGame_Civ.getHoverBonuses(option.Name, option.Bonuses);
					}
				});
			}
		}

		// The capital's name is fixed into this title at build time; a successful move rebuilds
		// the panel, so the title then shows the new capital.
		addTitle(Game.lang.get("CapitalCity") + ": " + Game.getProvince(civ.getCapitalProvinceID()).getProvinceName(), padding);
		for (int i = 0; i < Civilization.CAPITAL_BUILDINGS.length; ++i) {
			final int iBuilding = i;
			// The level, max level and upgrade cost are read once here, and the rebuild after an
			// upgrade refreshes them.
			addValue(new ButtonGame(Game.lang.get(Civilization.CAPITAL_BUILDINGS[i]) + ": " + civ.getCapitalBuildingLevel(i) + " / "
					+ civ.getCapitalBuildingMaxLevel(i) + ", " + Game.lang.get("Upgrade") + ": " + CFG.getPrecision2(civ.getCapitalBuildingUpgradeCost(i), 10) + " "
					+ Game.lang.get("Gold"), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH, true) {
				@Override
				public void actionElement() {
					civ.upgradeCapitalBuilding(iBuilding, false);
					Game.menuManager.rebuildInGame_Government_SavePos();
				}

				@Override
				public void buildElementHover() {
					menuElementHover = InGame_Civ.getHoverBonuses(Game.lang.get(Civilization.CAPITAL_BUILDINGS[iBuilding]) + ": " + Game.lang.get("Level"),
							GameValues.civilization.CAPITAL_BONUSES[iBuilding]);
				}
			});
		}
		addValue(new ButtonGame("", CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH, true) {
			@Override
			public String getTextToDraw() {
				// A negative Game.iActiveProvince means no province is selected, so the label asks
				// for one instead of naming it.
				return Game.lang.get("MoveCapital") + ": " + (Game.iActiveProvince >= 0 ? Game.getProvince(Game.iActiveProvince).getProvinceName()
						: Game.lang.get("ChooseAProvince")) + ", " + CFG.getPrecision2(GameValues.civilization.MOVE_CAPITAL_COST, 10) + " " + Game.lang.get("Gold");
			}

			@Override
			public void actionElement() {
				// Only when moveCapital returns true does the toast show the new capital and the
				// panel rebuild; on false nothing changes here.
				if (civ.moveCapital(Game.iActiveProvince, false)) {
					Game.menuManager.addToastPositive(Game.lang.get("CapitalMoved") + ": ", Game.getProvince(civ.getCapitalProvinceID()).getProvinceName(), Images.capital);
					Game.menuManager.rebuildInGame_Government_SavePos();
				}
			}
		});
		addValue(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH) {
			@Override
			public String getTextToDraw() {
				// Read on each draw, so the treasury matches the costs above as soon as gold or
				// legacy change.
				return Game.lang.get("Gold") + ": " + CFG.getPrecision2(civ.fGold, 10) + "   " + Game.lang.get("Legacy") + ": " + CFG.getPrecision2(civ.fLegacy, 10);
			}
		});

		int menuY = InGame_CourtOptions.getMenuPosY_Court();
		// The height is capped like the court's, so a long list of laws ends PADDING above the
		// bottom of the screen.
		initMenu(null, getCourtPosX(), menuY, InGame_CourtOptions.getPanelWidth(), Math.min(buttonY + padding, CFG.GAME_HEIGHT - menuY - CFG.PADDING), lElements, true, true);
	}

	private static int getCourtPosX() {
		// Right of the tab column, which starts at PADDING, plus a PADDING gap.
		return CFG.PADDING * 2 + InGame_CourtOptions.getMenuWidth();
	}

	/** Where a panel opened beside the court goes: right of this one. */
	public static int getOtherMenuPosX_2() {
		// E.g. PADDING 5, menu width 200 and panel width 400: 210 + 400 + 5 = 615.
		return getCourtPosX() + InGame_CourtOptions.getPanelWidth() + CFG.PADDING;
	}

	private void addValue(MenuElement element) {
		lElements.add(element);
		buttonY += element.getHeight() + CFG.PADDING;
	}

	/**
	 * As in InGame_Court: an extra PADDING above each title separates the sections.
	 */
	private void addTitle(String sText, int iPosX) {
		buttonY += CFG.PADDING;
		addValue(new Text_Static(sText, iPosX, buttonY));
	}

	@Override
	public void actionCloseMenu() {
		Game.menuManager.setVisibleInGame_Court(false);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
