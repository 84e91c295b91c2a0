/*
 * Calendar rollover, date arithmetic and CFG's number formats run on their own; only the scrolling
 * test starts the headless game, to build a menu of ten stacked buttons and probe it at fixed
 * points.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules the screens rest on: the calendar, number texts, menu scrolling and hit testing. */
class RulesTest {

	@Test
	void calendarRollsOverMonthsAndYearsAndDatesTurnsBothWays() {
		Game_Calendar.setStartDate(30, 12, 1299);
		// From 30.12 the next day stays in December and returns false; the day after crosses into
		// 1.1.1300 and returns true.
		assertFalse(Game_Calendar.nextDay());
		assertEquals("31.12.1299", Game_Calendar.getCurrentDate());
		assertTrue(Game_Calendar.nextDay());
		assertEquals("1.1.1300", Game_Calendar.getCurrentDate());
		// 31 days of January and 28 of February make 59, so 1300 has a 28-day February here.
		assertEquals("1.3.1300", Game_Calendar.getDate_ByTurnID(Game_Calendar.TURN_ID + 59));
		// Going back 307 days: 1 day from 28.2 to 1.3, and 306 days for March to December.
		assertEquals("28.2.1299", Game_Calendar.getDate_ByTurnID(Game_Calendar.TURN_ID - 307));
	}

	@Test
	void numbersAreRoundedAndGrouped() {
		assertEquals("12.35", CFG.getPrecision2(12.345f, 100));
		assertEquals("3", CFG.getPrecision2(2.96f, 10));
		assertEquals("-1 234 567.5", CFG.getNumberWithSpaces("-1234567.5"));
		assertEquals("950", CFG.getShortNumber(950));
		assertEquals("12.3k", CFG.getShortNumber(12345));
		assertEquals("2.5M", CFG.getShortNumber(2500000));
	}

	@Test
	void aScrollingMenuHitsItsElementsWhereTheyAreDrawnAndStopsAtItsEnds() {
		HeadlessGame.start();
		List<MenuElement> elements = new ArrayList<MenuElement>();
		for (int i = 0; i < 10; ++i) {
			elements.add(new ButtonGame("" + i, CFG.FONT_REGULAR, -1, 0, i * 50, 100, 50, true));
		}
		elements.add(new Empty(0, 0, 100, 500));
		Menu menu = new Menu() {
			{
				// The menu sits at 10, 20 and is 100 by 200, over 500 pixels of buttons, each 50
				// high.
				initMenu(null, 10, 20, 100, 200, elements, true);
			}
		};
		assertSame(elements.get(0), menu.getElementAt(15, 25));
		// y 230 is below the menu's bottom edge at 220, so nothing is hit.
		assertNull(menu.getElementAt(15, 230));
		menu.scrollMenu(-120);
		// Scrolled by 120, menu y 5 becomes content y 125, inside button 2 (100 to 150).
		assertSame(elements.get(2), menu.getElementAt(15, 25));
		menu.scrollMenu(-10000);
		// The scroll stops at 300, the content height less the menu height; y 210 is menu y 190,
		// which is content y 490, inside button 9.
		assertSame(elements.get(9), menu.getElementAt(15, 210));
		menu.scrollMenu(10000);
		assertSame(elements.get(0), menu.getElementAt(15, 25));
		Game.menuManager.setViewID(Game.menuManager.getViewID());
	}
}
