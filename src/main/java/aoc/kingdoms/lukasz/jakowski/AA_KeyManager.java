package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMapProvinceConnections;
import aoc.kingdoms.lukasz.menusMapEditor.EditorSelectProvinces;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

/**
 * The keyboard and mouse: held modifier keys, and the mouse routed to the menus, or to the map
 * under them: a drag moves it, a click picks an army or a province, a right click sends the
 * selected armies.
 */
public class AA_KeyManager extends InputAdapter {

	public static boolean CTRL_HOLD = false;
	public static boolean SHIFT_HOLD = false;

	@Override
	public boolean keyDown(int keycode) {
		setModifier(keycode, true);
		// Returning true marks the key as handled, so an input processor after this one does not
		// get it.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		setModifier(keycode, false);
		if (keycode == Input.Keys.ESCAPE) {
			Game.menuManager.closeMenu();
		}
		if (Game.menuManager.getViewID() == View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS) {
			EditorMapProvinceConnections.keyUp(keycode);
		}
		return true;
	}

	/** What is typed goes to the keyboard's field while it shows. */
	@Override
	public boolean keyTyped(char character) {
		return Game.keyboard.keyTyped(character);
	}

	private static void setModifier(int keycode, boolean hold) {
		if (keycode == Input.Keys.CONTROL_LEFT || keycode == Input.Keys.CONTROL_RIGHT) {
			CTRL_HOLD = hold;
		} else if (keycode == Input.Keys.SHIFT_LEFT || keycode == Input.Keys.SHIFT_RIGHT) {
			SHIFT_HOLD = hold;
		}
	}

	/** A press that moves the map further than this is a drag, not a click. */
	private static final int CLICK_DISTANCE = 6;
	private boolean bMapPressed = false;
	private int iPressX, iPressY, iLastX, iLastY;

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return Game.menuManager.mouseMoved(screenX, screenY);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The menus get the press first; only one they don't take reaches the map.
		if (Game.menuManager.touchDown(screenX, screenY)) {
			return true;
		}
		// Remembers that the press began on the visible map: the drag and the release are routed
		// by it, not by where the pointer is now.
		bMapPressed = Game.menuManager.getMapVisible();
		iPressX = iLastX = screenX;
		iPressY = iLastY = screenY;
		return bMapPressed;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// In the brush mode a drag picks each land province the pointer crosses and does not move
		// the map; a negative id is no province.
		if (bMapPressed && CFG.brushTool && (Game.regroupArmyMode || Game.invasionArmyMode)) {
			int iProvinceID = Game.mapBG.getProvinceAt(screenX, screenY);
			if (iProvinceID >= 0 && !Game.getProvince(iProvinceID).getSeaProvince()) {
				Game.chooseArmyProvince(iProvinceID);
			}
			return true;
		}
		if (bMapPressed && EditorSelectProvinces.brush(screenX, screenY)) {
			return true;
		}
		if (bMapPressed) {
			// The map follows the pointer's motion since the last event, not since the press.
			Game.mapCoords.setNewPosX(Game.mapCoords.getPosX() + screenX - iLastX);
			Game.mapCoords.setNewPosY(Game.mapCoords.getPosY() + screenY - iLastY);
			iLastX = screenX;
			iLastY = screenY;
			return true;
		}
		// With no map press a drag reaches the menus as a hover.
		return Game.menuManager.mouseMoved(screenX, screenY);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (bMapPressed) {
			bMapPressed = false;
			// Distance from the press, across plus down: 4 across and 3 down is 7, over
			// CLICK_DISTANCE 6, so it was a drag and nothing is clicked.
			if (Math.abs(screenX - iPressX) + Math.abs(screenY - iPressY) <= CLICK_DISTANCE) {
				Game.menuManager.clickMap(screenX, screenY, button == Input.Buttons.RIGHT);
			}
			return true;
		}
		return Game.menuManager.touchUp(screenX, screenY, button == Input.Buttons.RIGHT);
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		// Only vertical scrolling reaches the menus.
		return Game.menuManager.scrolled(amountY);
	}
}
