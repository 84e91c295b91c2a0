/*
 * Drives a headless game through the menus as a player would: from the main menu into a new game
 * as Borovia, then through a month of turns and two map clicks. The game's state is static and
 * shared, so HeadlessGame.start must run before any Game access. middleOf turns a province's map
 * bounds into the screen point the key manager expects by adding the map's current position.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceInfo;

import com.badlogic.gdx.Input;

import org.junit.jupiter.api.Test;

class NewGameTest {

	/** The screen point in the middle of a province's bounds. */
	private static int[] middleOf(int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		// Integer midpoint on each axis, offset by the map position: bounds 100 to 201 with the
		// map at 10 give 10 + 150 = 160.
		return new int[] {Game.mapCoords.getPosX() + (province.getMinX() + province.getMaxX()) / 2,
				Game.mapCoords.getPosY() + (province.getMinY() + province.getMaxY()) / 2};
	}

	@Test
	void newGamePlayAndProvincePanel() {
		HeadlessGame.start();
		// Forcing the main menu lets the click on New game find its button whatever view the
		// shared state was left in.
		Game.menuManager.setViewID(View.MAINMENU);
		HeadlessGame.click("New game");
		assertEquals(View.NEW_GAME, Game.menuManager.getViewID());
		HeadlessGame.click("Borovia");
		HeadlessGame.click("Play");
		assertEquals(View.IN_GAME, Game.menuManager.getViewID());

		Civilization borovia = Game.getCiv(Game.player.iCivID);
		assertEquals("BOR", borovia.getCivTag());
		assertEquals(2, borovia.getNumOfProvinces());
		assertEquals(0, Game.getProvince(6).getCivID());

		// One month of days pays the month's income once.
		String sStart = Game_Calendar.getCurrentDate();
		float fGold = borovia.fGold;
		float fIncome = borovia.fTotalIncomePerMonth;
		assertTrue(fIncome > 0);
		for (int i = 0; i < 31; ++i) {
			Game.gameThread.nextTurn();
		}
		assertEquals("1.2.1200", Game_Calendar.getCurrentDate());
		assertFalse(sStart.equals(Game_Calendar.getCurrentDate()));
		// Gold must rise by exactly the income read before the 31 days, so the month's income was
		// paid once and not each day.
		assertEquals(fGold + fIncome, borovia.fGold, 0.001f);

		// A land province opens its panel; the sea closes it.
		AA_KeyManager input = new AA_KeyManager();
		int[] eastwold = middleOf(1);
		input.touchDown(eastwold[0], eastwold[1], 0, Input.Buttons.LEFT);
		input.touchUp(eastwold[0], eastwold[1], 0, Input.Buttons.LEFT);
		assertEquals(1, Game.iActiveProvince);
		assertTrue(Game.menuManager.getVisibleInGame_ProvinceInfo());
		assertEquals(1, InGame_ProvinceInfo.iProvinceID);

		// The point 990, 690 from the map's origin is expected to be sea; a click there sets the
		// active province to -1 and hides the panel.
		input.touchDown(Game.mapCoords.getPosX() + 990, Game.mapCoords.getPosY() + 690, 0, Input.Buttons.LEFT);
		input.touchUp(Game.mapCoords.getPosX() + 990, Game.mapCoords.getPosY() + 690, 0, Input.Buttons.LEFT);
		assertEquals(-1, Game.iActiveProvince);
		assertFalse(Game.menuManager.getVisibleInGame_ProvinceInfo());
	}
}
