package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menus.MainMenu;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menusInGame.InGame;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceInfo;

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

	/** The in-game panels, built when first shown. */
	private Menu inGame_ProvinceInfo = null;

	public void setViewID(View viewID) {
		setViewIDWithoutAnimation(viewID);
	}

	public void setViewIDWithoutAnimation(View viewID) {
		this.viewID = viewID;
		menus.clear();
		resetHover();
		pressedMenu = null;
		pressedElement = null;
		inGame_ProvinceInfo = null;
		switch (viewID) {
			case MAINMENU:
				menus.add(new MainMenu());
				break;
			case NEW_GAME:
				menus.add(new NewGame());
				break;
			case IN_GAME:
				menus.add(new InGame());
				if (Game.iActiveProvince >= 0) {
					rebuildInGame_ProvinceInfo(false);
				}
				break;
			default:
				break;
		}
	}

	public View getViewID() {
		return viewID;
	}

	/** The menus of the view, the frontmost last. */
	public List<Menu> getMenus() {
		return menus;
	}

	/** Puts the new menu where the old one was, or on top. */
	private Menu replaceMenu(Menu oldMenu, Menu newMenu) {
		int i = menus.indexOf(oldMenu);
		if (i < 0) {
			menus.add(newMenu);
		} else {
			menus.set(i, newMenu);
		}
		resetHover();
		return newMenu;
	}

	/** Builds the panel of Game.iActiveProvince and shows it, on top when bOnTop. */
	public void rebuildInGame_ProvinceInfo(boolean bOnTop) {
		if (bOnTop && inGame_ProvinceInfo != null) {
			menus.remove(inGame_ProvinceInfo);
		}
		inGame_ProvinceInfo = replaceMenu(inGame_ProvinceInfo, new InGame_ProvinceInfo());
	}

	public void setVisibleInGame_ProvinceInfo(boolean visible) {
		if (inGame_ProvinceInfo != null) {
			inGame_ProvinceInfo.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_ProvinceInfo() {
		return inGame_ProvinceInfo != null && inGame_ProvinceInfo.getVisible();
	}

	/** The map takes the mouse where no menu is. */
	public boolean getMapVisible() {
		return viewID == View.IN_GAME;
	}

	/** A click on the map: a land province is selected and its panel opened, anything else clears. */
	public void clickMap(int iProvinceID) {
		if (iProvinceID >= 0 && !Game.getProvince(iProvinceID).getSeaProvince()) {
			Game.setActiveProvinceID(iProvinceID);
			rebuildInGame_ProvinceInfo(true);
		} else {
			Game.setActiveProvinceID(-1);
			setVisibleInGame_ProvinceInfo(false);
		}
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
