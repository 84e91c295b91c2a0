/*
 * Checks that the headless game opens on the main menu and that clicking Exit stops the
 * application within five seconds, as HeadlessGame's stopped latch reports.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.View;

import org.junit.jupiter.api.Test;

import java.util.concurrent.TimeUnit;

class GameStartTest {

	@Test
	void startsOnTheMainMenuAndExitStopsTheGame() throws Exception {
		HeadlessGame.start();
		assertEquals(View.MAINMENU, HeadlessGame.startView);
		// Earlier tests may leave the shared Game on another view.
		Game.menuManager.setViewID(View.MAINMENU);

		HeadlessGame.click("Exit");
		assertTrue(HeadlessGame.stopped.await(5, TimeUnit.SECONDS));
	}
}
