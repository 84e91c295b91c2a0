package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menus.MainMenu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the menus of each View, draws them in order (the last on top), and routes the mouse to
 * them: hover with its tooltip, left and right clicks, the wheel.
 */
public class MenuManager {

	/** Time the mouse rests on an element before its tooltip shows. */
	private static final int HOVER_DELAY = 150;

	private View viewID = null;
	private final List<Menu> menus = new ArrayList<Menu>();

	private int iMouseX, iMouseY;
	private Menu hoveredMenu = null;
	private MenuElement hoveredElement = null;
	private long lHoverTime = 0L;
	private boolean hoverBuilt = false;

	private Menu pressedMenu = null;
	private MenuElement pressedElement = null;

	public void setViewID(View viewID) {
		setViewIDWithoutAnimation(viewID);
	}

	public void setViewIDWithoutAnimation(View viewID) {
		this.viewID = viewID;
		menus.clear();
		resetHover();
		pressedMenu = null;
		pressedElement = null;
		switch (viewID) {
			case MAINMENU:
				menus.add(new MainMenu());
				break;
			default:
				break;
		}
	}

	public View getViewID() {
		return viewID;
	}

	public boolean getInSettingsMenu() {
		return viewID == View.SETTINGS || viewID == View.SETTINGS_RESOLUTION || viewID == View.SETTINGS_UI;
	}

	public void draw(SpriteBatch oSB) {
		for (int i = 0; i < menus.size(); ++i) {
			Menu menu = menus.get(i);
			if (menu.getVisible()) {
				menu.draw(oSB, 0, 0, menu == pressedMenu, menu == hoveredMenu ? Status.HOVERED : Status.NORMAL);
			}
		}
		if (hoveredElement != null && CFG.currentTimeMillis >= lHoverTime + HOVER_DELAY) {
			if (!hoverBuilt) {
				hoveredElement.buildElementHover();
				hoverBuilt = true;
			}
			if (hoveredElement.menuElementHover != null) {
				if (hoveredElement.menuElementHover.bUnderElement) {
					hoveredElement.menuElementHover.draw(oSB, iMouseX, hoveredMenu.getMenuPosY() + hoveredElement.getPosY() + hoveredElement.getHeight() + CFG.PADDING);
				} else {
					hoveredElement.menuElementHover.draw(oSB, iMouseX + CFG.PADDING * 4, iMouseY + CFG.PADDING * 4);
				}
			}
		}
	}

	/** The frontmost visible menu under the point, or null. */
	private Menu getMenuAt(int iX, int iY) {
		for (int i = menus.size() - 1; i >= 0; --i) {
			if (menus.get(i).getVisible() && menus.get(i).isOver(iX, iY)) {
				return menus.get(i);
			}
		}
		return null;
	}

	/** Returns whether a menu is under the mouse. */
	public boolean mouseMoved(int iX, int iY) {
		iMouseX = iX;
		iMouseY = iY;
		Menu menu = getMenuAt(iX, iY);
		MenuElement element = menu == null ? null : menu.getElementAt(iX, iY);
		if (menu != hoveredMenu && menu != null) {
			menu.onHovered();
		}
		if (element != hoveredElement) {
			if (hoveredElement != null) {
				hoveredElement.setIsHovered(false);
			}
			if (element != null) {
				element.setIsHovered(true);
			}
			hoveredElement = element;
			lHoverTime = CFG.currentTimeMillis;
			hoverBuilt = false;
		}
		hoveredMenu = menu;
		return menu != null;
	}

	/** Returns whether a menu took the press. */
	public boolean touchDown(int iX, int iY) {
		mouseMoved(iX, iY);
		pressedMenu = hoveredMenu;
		pressedElement = hoveredElement;
		if (pressedMenu != null) {
			pressedMenu.activeElement = pressedElement;
		}
		return pressedMenu != null;
	}

	/** A release over the pressed element clicks it. Returns whether a menu took the release. */
	public boolean touchUp(int iX, int iY, boolean rightButton) {
		mouseMoved(iX, iY);
		Menu menu = pressedMenu;
		MenuElement element = pressedElement;
		pressedMenu = null;
		pressedElement = null;
		if (menu == null) {
			return false;
		}
		menu.activeElement = null;
		if (element != null && element == hoveredElement && element.getClickable()) {
			if (rightButton) {
				element.actionElementPPM();
			} else {
				element.actionElement();
			}
			hoverBuilt = false;
		}
		return true;
	}

	/** Returns whether a menu under the mouse took the wheel. */
	public boolean scrolled(float fAmountY) {
		Menu menu = getMenuAt(iMouseX, iMouseY);
		if (menu == null) {
			return false;
		}
		menu.scrollMenu((int) (-fAmountY * CFG.BUTTON_HEIGHT));
		mouseMoved(iMouseX, iMouseY);
		return true;
	}

	/** Escape closes the frontmost closeable menu. */
	public boolean closeMenu() {
		for (int i = menus.size() - 1; i >= 0; --i) {
			if (menus.get(i).getVisible() && menus.get(i).getCloseable()) {
				menus.get(i).actionCloseMenu();
				return true;
			}
		}
		return false;
	}

	private void resetHover() {
		hoveredMenu = null;
		hoveredElement = null;
		hoverBuilt = false;
	}
}
