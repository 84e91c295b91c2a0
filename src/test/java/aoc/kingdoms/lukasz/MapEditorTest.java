package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.map.MapManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.Status;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class MapEditorTest {

	private final AA_KeyManager input = new AA_KeyManager();

	/** The files the map editor writes beside the game, and the folders they made when left empty. */
	@AfterEach
	void deleteWrittenFiles() {
		Gdx.files.local("map/Islands/Connections.json").delete();
		Gdx.files.local("map/Islands/suggestedCivilizations").deleteDirectory();
		// delete() removes a folder only when it is empty, so the file and the subfolder inside it
		// must go first. A folder that already held other files is left in place.
		Gdx.files.local("map/Islands").delete();
		Gdx.files.local("map").delete();
		Gdx.files.local("PRINTED_MAP").deleteDirectory();
	}

	/** A click on the middle of the province's bounds. */
	private void clickProvince(int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		// This is the screen point of the bounds' middle. For example, a province spanning x 400
		// to 600 is clicked at posX + 500.
		int iX = Game.mapCoords.getPosX() + (province.getMinX() + province.getMaxX()) / 2;
		int iY = Game.mapCoords.getPosY() + (province.getMinY() + province.getMaxY()) / 2;
		input.touchDown(iX, iY, 0, Input.Buttons.LEFT);
		input.touchUp(iX, iY, 0, Input.Buttons.LEFT);
	}

	private static boolean isNeighbour(int iProvinceID, int iOtherID) {
		for (int i = 0; i < Game.getProvince(iProvinceID).getNeighboringProvincesSize(); ++i) {
			if (Game.getProvince(iProvinceID).getNeighboringProvinces(i) == iOtherID) {
				return true;
			}
		}
		return false;
	}

	/** Leaves the map editor for the main menu and opens it again, on the map loaded afresh. */
	private static void reopenMapEditor() {
		HeadlessGame.click("Back");
		HeadlessGame.click("Map editor");
		assertEquals(View.EDITOR_MAPS_EDIT, Game.menuManager.getViewID());
	}

	@Test
	void connectionsEditorSavesWhatTheMapLoadsNextTime() {
		HeadlessGame.start();
		Game.menuManager.setViewID(View.MAINMENU);
		HeadlessGame.click("Map editor");
		HeadlessGame.click("Province connections");
		assertEquals(View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS, Game.menuManager.getViewID());

		// Midvale (6) and Southreach (3) unlinked, saved.
		clickProvince(6);
		// SPACE marks the active province. Once the other province is made active, BACKSPACE
		// unlinks the pair and ENTER links it.
		input.keyUp(Input.Keys.SPACE);
		clickProvince(3);
		// The second click must have made 3 active, so that the key acts on the pair 6 and 3.
		assertEquals(3, Game.iActiveProvince);
		input.keyUp(Input.Keys.BACKSPACE);
		HeadlessGame.click("Save");
		assertEquals(View.EDITOR_MAPS_EDIT, Game.menuManager.getViewID());
		// Reopening the editor loads the map afresh, so the checks below read the saved file and
		// not the edited state.
		reopenMapEditor();
		assertFalse(isNeighbour(6, 3));
		assertFalse(isNeighbour(3, 6));
		assertTrue(Game.getProvince(3).getProvinceBordersLandByLand(6).lPointsX.isEmpty());

		// Linked again, saved: the neighbours and their border come back from the saved file.
		HeadlessGame.click("Province connections");
		clickProvince(6);
		input.keyUp(Input.Keys.SPACE);
		clickProvince(3);
		input.keyUp(Input.Keys.ENTER);
		HeadlessGame.click("Save");
		reopenMapEditor();
		assertTrue(isNeighbour(6, 3));
		assertTrue(isNeighbour(3, 6));
		// The restored border is the edge the two provinces share: y 440, from x 420 to 580.
		assertEquals(List.of(420, 580), Game.getProvince(3).getProvinceBordersLandByLand(6).lPointsX);
		assertEquals(List.of(440, 440), Game.getProvince(3).getProvinceBordersLandByLand(6).lPointsY);
	}

	private static Province.ProvinceData land(int[] iPointsX, int[] iPointsY) {
		Province.ProvinceData data = new Province.ProvinceData();
		data.Name = "Test";
		data.X = iPointsX;
		data.Y = iPointsY;
		return data;
	}

	/**
	 * A map 1000 wide whose provinces touch only across its wrap: A's and C's left edges (x 0) are
	 * B's and D's right edges (x 1000). Linked from the right one, the border is found with province
	 * 2 (the left one) shifted by the map's width. A's outline does not end on the edge; C's and
	 * D's outlines are closed (their last point is their first) and both end on it.
	 */
	@Test
	void connectionAcrossTheMapsWrapFindsItsBorder() {
		HeadlessGame.start();
		MapManager shippedMap = Game.map;
		try {
			Game.map = new MapManager() {
				@Override
				public List<Province> loadProvinces() {
					List<Province> provinces = new ArrayList<Province>();
					provinces.add(new Province(0, land(new int[] {0, 0, 100, 100}, new int[] {100, 0, 0, 100})));
					provinces.add(new Province(1, land(new int[] {900, 1000, 1000, 900}, new int[] {0, 0, 100, 100})));
					provinces.add(new Province(2, land(new int[] {0, 100, 100, 0, 0}, new int[] {300, 300, 400, 400, 300})));
					provinces.add(new Province(3, land(new int[] {1000, 900, 900, 1000, 1000}, new int[] {400, 400, 300, 300, 400})));
					return provinces;
				}

				// No connections are loaded, so the only neighbours are the pairs linked below.
				@Override
				public void loadConnections() {
				}
			};
			Game.loadMap();
			Game.menuManager.setViewID(View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS);

			// These outlines have no place on the shipped map's screen, so the provinces are made
			// active directly instead of clicked.
			Game.setActiveProvinceID(1);
			input.keyUp(Input.Keys.SPACE);
			Game.setActiveProvinceID(0);
			input.keyUp(Input.Keys.ENTER);
			assertTrue(isNeighbour(0, 1));
			// B's right edge is at x 1000. Less the map's width of 1000, that is x 0, which is A's
			// left edge from y 0 to 100.
			assertEquals(List.of(0, 0), Game.getProvince(0).getProvinceBordersLandByLand(1).lPointsX);
			assertEquals(List.of(0, 100), Game.getProvince(0).getProvinceBordersLandByLand(1).lPointsY);

			Game.setActiveProvinceID(3);
			input.keyUp(Input.Keys.SPACE);
			Game.setActiveProvinceID(2);
			input.keyUp(Input.Keys.ENTER);
			// C's outline meets x 0 running from (0, 400) to (0, 300), and the border keeps that
			// order.
			assertEquals(List.of(0, 0), Game.getProvince(2).getProvinceBordersLandByLand(3).lPointsX);
			assertEquals(List.of(400, 300), Game.getProvince(2).getProvinceBordersLandByLand(3).lPointsY);
		} finally {
			// This runs even when an assertion fails, so later tests load the shipped map.
			Game.map = shippedMap;
			Game.loadMap();
		}
	}

	/** The generator's screen returns to the map editor once the posted work has run. */
	private static void waitForMapEditor() throws InterruptedException {
		// This waits at most 500 rounds of 10 ms, about 5 seconds. Each round runs, on this
		// thread, the work posted to the application.
		for (int i = 0; i < 500 && Game.menuManager.getViewID() != View.EDITOR_MAPS_EDIT; ++i) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			Thread.sleep(10);
		}
		assertEquals(View.EDITOR_MAPS_EDIT, Game.menuManager.getViewID());
	}

	@Test
	void suggestedCivilizationsNameEachTagOnce() throws Exception {
		HeadlessGame.start();
		Game.menuManager.setViewID(View.MAINMENU);
		HeadlessGame.click("Map editor");
		// Generating twice checks that a second run leaves each file naming its tag only once.
		for (int i = 0; i < 2; ++i) {
			HeadlessGame.click("Generate suggested civilizations");
			waitForMapEditor();
		}
		assertEquals("ARV;", Gdx.files.local("map/Islands/suggestedCivilizations/0.txt").readString());
		assertEquals("BOR;", Gdx.files.local("map/Islands/suggestedCivilizations/1.txt").readString());
		assertEquals("CAL;", Gdx.files.local("map/Islands/suggestedCivilizations/3.txt").readString());
	}

	/** The map printed screen by screen comes back where it was. */
	@Test
	void mapComesBackWhereItWasAfterAPrint() {
		HeadlessGame.start();
		Game.menuManager.setViewID(View.MAINMENU);
		HeadlessGame.click("Map editor");
		int iPosX = Game.mapCoords.getPosX(), iPosY = Game.mapCoords.getPosY();
		HeadlessGame.click("Print the map 1:4");
		SpriteBatch batch = new SpriteBatch();
		// Each draw of the print screen carries the print further. After at most 100 draws the
		// screen must have returned to the editor.
		for (int i = 0; i < 100 && Game.menuManager.getViewID() == View.PRINT_A_MAP; ++i) {
			Game.menuManager.getMenus().get(0).draw(batch, 0, 0, false, Status.NORMAL);
		}
		assertEquals(View.EDITOR_MAPS_EDIT, Game.menuManager.getViewID());
		// The folder is deleted after every test, so the single file must come from this print.
		assertEquals(1, Gdx.files.local("PRINTED_MAP").list().length);
		assertEquals(iPosX, Game.mapCoords.getPosX());
		assertEquals(iPosY, Game.mapCoords.getPosY());
	}
}
