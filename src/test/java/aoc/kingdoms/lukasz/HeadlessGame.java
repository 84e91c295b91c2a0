package aoc.kingdoms.lukasz;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * Starts the game without a display: libGDX's headless backend for Gdx.app and Gdx.files, and a GL
 * that does nothing but report its shaders compiled and linked.
 */
public final class HeadlessGame {

	/** Counted down when the application stops, as Exit makes it. */
	public static final CountDownLatch stopped = new CountDownLatch(1);
	/**
	 * One game for the whole test run, built on the first start().
	 */
	private static Game game;
	/** The view the game opened on. */
	public static View startView;

	private HeadlessGame() {
	}

	/** Clicks the visible element with the text through the mouse, at its middle. */
	public static void click(String sText) {
		for (Menu menu : Game.menuManager.getMenus()) {
			for (int i = 0; menu.getVisible() && i < menu.getMenuElementsSize(); ++i) {
				MenuElement element = menu.getMenuElement(i);
				if (sText.equals(element.getTextToDraw())) {
					// Screen point: the menu's position, plus the element's, plus half its size.
					int iX = menu.getMenuPosX() + element.getPosX() + element.getWidth() / 2;
					int iY = menu.getMenuPosY() + element.getPosY() + element.getHeight() / 2;
					// A press and a release at the same point make the click.
					Game.menuManager.touchDown(iX, iY);
					Game.menuManager.touchUp(iX, iY, false);
					return;
				}
			}
		}
		throw new AssertionError("no element " + sText);
	}

	/** Clicks the first visible element whose text starts so, its menu scrolled to show it. */
	public static void clickStartingWith(String sText) {
		for (Menu menu : Game.menuManager.getMenus()) {
			for (int i = 0; menu.getVisible() && i < menu.getMenuElementsSize(); ++i) {
				MenuElement element = menu.getMenuElement(i);
				if (element.getVisible() && element.getTextToDraw().startsWith(sText)) {
					int iY = element.getPosY() + element.getHeight() / 2;
					// Scrolls so that the element's middle sits at half the menu's height. The
					// click then adds the new scroll to the y.
					menu.scrollMenu(menu.getHeight() / 2 - iY - menu.getScrollPosY());
					int iX = menu.getMenuPosX() + element.getPosX() + element.getWidth() / 2;
					iY += menu.getMenuPosY() + menu.getScrollPosY();
					Game.menuManager.touchDown(iX, iY);
					Game.menuManager.touchUp(iX, iY, false);
					return;
				}
			}
		}
		throw new AssertionError("no element " + sText);
	}

	public static synchronized Game start() {
		// Only the first call builds the game. Synchronized, so concurrent callers still get the
		// one instance.
		if (game == null) {
			new HeadlessApplication(new ApplicationAdapter() {
				@Override
				public void dispose() {
					stopped.countDown();
				}
			});
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
				// Compile and link queries report success, so shader setup goes on.
				if ((method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv"))
						&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
					((IntBuffer) args[2]).put(0, 1);
				}
				Class<?> type = method.getReturnType();
				// glCreate calls return 1, so objects get a nonzero handle. Other int calls return
				// 0, booleans false, floats 0, and anything else null.
				return type == boolean.class ? (Object) false : type == int.class ? (Object) (method.getName().startsWith("glCreate") ? 1 : 0) : type == float.class ? (Object) 0f : null;
			});
			game = new Game();
			game.create();
			startView = Game.menuManager.getViewID();
			// Gives the menus a 1280 by 720 screen to lay out on, so clicks land on elements.
			game.resize(1280, 720);
		}
		return game;
	}
}
