/*
 * Stacks a column of situation buttons, each added only when its condition holds at construction,
 * with a running y so that the rows present sit without gaps; the monthly income row is always
 * added last. The conditions are checked once, so the set of rows changes only when the menu is
 * rebuilt, while the income row re-reads the civilization's income on each draw. Clicks lead to
 * the civilization window through openCiv, or to the court.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.advisors.AdvisorManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonCurrentSituation;
import aoc.kingdoms.lukasz.menu_element.button.ButtonCurrentSituation_Value;
import aoc.kingdoms.lukasz.menu_element.button.ButtonCurrentSituation_Value_Mods;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's current situation at the left under the top bar: no research chosen, empty advisor
 * seats, the loans and the monthly income (green when it gains). A click opens where it is dealt
 * with.
 */
public class InGame_CurrentSituation extends Menu {

	public InGame_CurrentSituation() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		final Civilization civ = Game.getCiv(Game.player.iCivID);
		final int buttonW = CFG.BUTTON_WIDTH * 2;
		// Every row reserves the gold icon's width for its icon, and rows are at least the gold
		// icon's height plus padding, so all icons line up in one column.
		final int maxIconW = ImageManager.getImage(Images.gold).getWidth();
		final int buttonH = Math.max(CFG.BUTTON_HEIGHT2, ImageManager.getImage(Images.gold).getHeight() + CFG.PADDING);
		int buttonY = 0;

		// A negative id means no research is active.
		if (civ.iActiveTechResearch < 0) {
			menuElements.add(new ButtonCurrentSituation(Game.lang.get("ChooseResearch"), Images.technology, 0, buttonY, buttonW, buttonH, maxIconW, true) {
				@Override
				public void actionElement() {
					openCiv();
				}
			});
			buttonY += buttonH + CFG.PADDING;
		}
		int iFreeSeats = 0;
		// Counts the advisor types whose advisor has no name, one seat per type; with three types
		// and one named advisor the count is 2.
		for (int i = 0; i < AdvisorManager.TYPE_NAMES.length; ++i) {
			iFreeSeats += AdvisorManager.getAdvisor(Game.player.iCivID, i).sName == null ? 1 : 0;
		}
		if (iFreeSeats > 0) {
			menuElements.add(new ButtonCurrentSituation_Value(Game.lang.get("FreeAdvisorSeatsX", iFreeSeats), Images.infoCrown, 0, buttonY, buttonW, buttonH, maxIconW,
					true, iFreeSeats) {
				@Override
				public void actionElement() {
					Game.menuManager.rebuildInGame_Court();
				}
			});
			buttonY += buttonH + CFG.PADDING;
		}
		// Added only with at least one loan; the count goes into the label and also in as the
		// button's value.
		if (civ.iLoansSize > 0) {
			menuElements.add(new ButtonCurrentSituation_Value_Mods(Game.lang.get("Loans") + ": " + civ.iLoansSize, Images.loan, 0, buttonY, buttonW, buttonH, maxIconW,
					true, civ.iLoansSize, false) {
				@Override
				public void actionElement() {
					openCiv();
				}
			});
			buttonY += buttonH + CFG.PADDING;
		}
		// The last argument sets the starting checkbox state to income >= 0; getTextToDraw below
		// refreshes it on each draw.
		menuElements.add(new ButtonCurrentSituation_Value_Mods("", Images.gold, 0, buttonY, buttonW, buttonH, maxIconW, true, 0, civ.fTotalIncomePerMonth >= 0) {
			@Override
			public String getTextToDraw() {
				// Zero counts as not losing: at 0 the state is true, but the plus sign appears
				// only above 0, so 0 shows unsigned while a negative income shows with its minus
				// and state false.
				setCheckboxState(civ.fTotalIncomePerMonth >= 0);
				return Game.lang.get("MonthlyIncome") + ": " + (civ.fTotalIncomePerMonth > 0 ? "+" : "") + CFG.getPrecision2(civ.fTotalIncomePerMonth, 100);
			}

			@Override
			public void actionElement() {
				openCiv();
			}
		});
		// The last row adds no trailing padding, so the menu's height ends exactly at the income
		// row's bottom.
		buttonY += buttonH;

		// Placed one padding from the left and below the top bar, which is BUTTON_HEIGHT2 plus two
		// paddings tall, leaving another two paddings of gap.
		initMenu(null, CFG.PADDING, CFG.BUTTON_HEIGHT2 + CFG.PADDING * 4, buttonW, buttonY, menuElements, true);
	}

	/**
	 * Opens the civilization window on the player's own civilization, setting the rebuild target
	 * first.
	 */
	private static void openCiv() {
		InGame_Civ.iRebuildToCivID = Game.player.iCivID;
		Game.menuManager.rebuildInGame_Civ();
	}
}
