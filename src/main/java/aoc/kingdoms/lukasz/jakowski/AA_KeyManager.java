package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

/**
 * The keyboard and mouse: held modifier keys, and the mouse routed to the menus.
 */
public class AA_KeyManager extends InputAdapter {

	public static boolean CTRL_HOLD = false;
	public static boolean SHIFT_HOLD = false;

	@Override
	public boolean keyDown(int keycode) {
		setModifier(keycode, true);
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		setModifier(keycode, false);
		if (keycode == Input.Keys.ESCAPE) {
			Game.menuManager.closeMenu();
		}
		return true;
	}

	private static void setModifier(int keycode, boolean hold) {
		if (keycode == Input.Keys.CONTROL_LEFT || keycode == Input.Keys.CONTROL_RIGHT) {
			CTRL_HOLD = hold;
		} else if (keycode == Input.Keys.SHIFT_LEFT || keycode == Input.Keys.SHIFT_RIGHT) {
			SHIFT_HOLD = hold;
		}
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return Game.menuManager.mouseMoved(screenX, screenY);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return Game.menuManager.touchDown(screenX, screenY);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return Game.menuManager.mouseMoved(screenX, screenY);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return Game.menuManager.touchUp(screenX, screenY, button == Input.Buttons.RIGHT);
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return Game.menuManager.scrolled(amountY);
	}
}
