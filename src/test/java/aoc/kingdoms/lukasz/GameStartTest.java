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
		assertEquals(View.MAINMENU, Game.menuManager.getViewID());

		// Exit is the main menu's button at the middle of the screen.
		assertTrue(Game.menuManager.touchDown(640, 360));
		assertTrue(Game.menuManager.touchUp(640, 360, false));
		assertTrue(HeadlessGame.stopped.await(5, TimeUnit.SECONDS));
	}
}
