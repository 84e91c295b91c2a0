package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menus.MainMenu;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menusInGame.InGame;
import aoc.kingdoms.lukasz.menusInGame.InGame_Wonder;
import aoc.kingdoms.lukasz.menusInGame.Graph.InGame_GraphPopulation;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info_2;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceBonuses;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceBuildings;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceInfo;
import aoc.kingdoms.lukasz.menusInGame.Right.InGame_RightInfrastructure;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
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

	/** A short message at the top of the screen: a text, a second text in its colour, an icon. */
	private static class Toast {
		final String sText, sText2;
		final int imageID;
		final Color color;
		final long lTime = CFG.currentTimeMillis;

		Toast(String sText, String sText2, int imageID, Color color) {
			this.sText = sText;
			this.sText2 = sText2;
			this.imageID = imageID;
			this.color = color;
		}
	}

	private static final int TOAST_TIME = 3000;
	private final List<Toast> toasts = new ArrayList<Toast>();

	/** The in-game panels, built when first shown. */
	private Menu inGame_ProvinceInfo = null;
	private Menu inGame_ProvinceBonuses = null, inGame_ProvinceBuildings = null, inGame_Wonder = null, inGame_RightInfrastructure = null,
			inGame_GraphPopulation = null, inGame_Info = null, inGame_Info_2 = null;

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
		inGame_ProvinceBonuses = inGame_ProvinceBuildings = inGame_Wonder = inGame_RightInfrastructure = inGame_GraphPopulation = inGame_Info = inGame_Info_2 = null;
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

	/** Builds a panel that starts hidden and takes its title in updateLanguage, and shows it. */
	private Menu showMenu(Menu oldMenu, Menu newMenu) {
		replaceMenu(oldMenu, newMenu);
		newMenu.updateLanguage();
		newMenu.setVisible(true);
		return newMenu;
	}

	/** Beside the province panel: the bonuses of InGame_ProvinceBonuses.iProvinceID, in place of its buildings. */
	public void rebuildInGame_ProvinceBonuses() {
		setVisibleInGame_ProvinceBuildings(false);
		inGame_ProvinceBonuses = showMenu(inGame_ProvinceBonuses, new InGame_ProvinceBonuses());
	}

	public void setVisibleInGame_ProvinceBonuses(boolean visible) {
		if (inGame_ProvinceBonuses != null) {
			inGame_ProvinceBonuses.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_ProvinceBonuses() {
		return inGame_ProvinceBonuses != null && inGame_ProvinceBonuses.getVisible();
	}

	/** Beside the province panel: the buildings of InGame_ProvinceBuildings.iProvinceID, in place of its bonuses. */
	public void rebuildInGame_ProvinceBuildings() {
		setVisibleInGame_ProvinceBonuses(false);
		inGame_ProvinceBuildings = showMenu(inGame_ProvinceBuildings, new InGame_ProvinceBuildings());
	}

	public void setVisibleInGame_ProvinceBuildings(boolean visible) {
		if (inGame_ProvinceBuildings != null) {
			inGame_ProvinceBuildings.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_ProvinceBuildings() {
		return inGame_ProvinceBuildings != null && inGame_ProvinceBuildings.getVisible();
	}

	/** The wonder of InGame_Wonder.iProvinceID. */
	public void rebuildInGame_Wonder() {
		inGame_Wonder = showMenu(inGame_Wonder, new InGame_Wonder(true));
	}

	/** Hiding closes it, and the map leaves the wonders. */
	public void setVisibleInGame_Wonder(boolean visible) {
		if (inGame_Wonder != null && !visible) {
			inGame_Wonder.actionCloseMenu();
		} else if (inGame_Wonder != null) {
			inGame_Wonder.setVisible(true);
		}
	}

	public boolean getVisibleInGame_Wonder() {
		return inGame_Wonder != null && inGame_Wonder.getVisible();
	}

	public void rebuildInGame_RightInfrastructure() {
		inGame_RightInfrastructure = showMenu(inGame_RightInfrastructure, new InGame_RightInfrastructure());
	}

	public void setVisibleInGame_RightInfrastructure(boolean visible) {
		if (inGame_RightInfrastructure != null) {
			inGame_RightInfrastructure.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_RightInfrastructure() {
		return inGame_RightInfrastructure != null && inGame_RightInfrastructure.getVisible();
	}

	/** The graph of InGame_GraphPopulation.activeModeID, over the other panels. */
	public void rebuildInGame_GraphPopulation() {
		if (inGame_GraphPopulation != null) {
			menus.remove(inGame_GraphPopulation);
		}
		inGame_GraphPopulation = showMenu(null, new InGame_GraphPopulation());
	}

	public void setVisibleInGame_GraphPopulation(boolean visible) {
		if (inGame_GraphPopulation != null) {
			inGame_GraphPopulation.setVisible(visible);
		}
	}

	/**
	 * The banner at the top, for a while; set InGame_Info's iCivID, iCivID2 before and imgID after.
	 * It spans the screen but takes the mouse only over its texts.
	 */
	public void rebuildInGame_Info(String sText, String sText2) {
		inGame_Info = showMenu(inGame_Info, new InGame_Info(sText, sText2) {
			@Override
			public boolean isOver(int iMouseX, int iMouseY) {
				return getElementAt(iMouseX, iMouseY) != null;
			}
		});
	}

	/** The banner's single-picture kind. */
	public void rebuildInGame_Info_2(String sText, String sText2) {
		inGame_Info_2 = showMenu(inGame_Info_2, new InGame_Info_2(sText, sText2) {
			@Override
			public boolean isOver(int iMouseX, int iMouseY) {
				return getElementAt(iMouseX, iMouseY) != null;
			}
		});
	}

	/** The top of the map modes' bar, which panels keep above; the game has none yet: the screen's bottom. */
	public int getInGame_MapModesPosY() {
		return CFG.GAME_HEIGHT;
	}

	/** The map takes the mouse where no menu is. */
	public boolean getMapVisible() {
		return viewID == View.IN_GAME;
	}

	/**
	 * A click on the map: a land province is selected and its panel opened (and, while the map
	 * shows the wonders, its wonder's), anything else clears.
	 */
	public void clickMap(int iProvinceID) {
		if (iProvinceID >= 0 && !Game.getProvince(iProvinceID).getSeaProvince()) {
			Game.setActiveProvinceID(iProvinceID);
			rebuildInGame_ProvinceInfo(true);
			setVisibleInGame_ProvinceBonuses(false);
			setVisibleInGame_ProvinceBuildings(false);
			if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_WONDERS && Game.getProvince(iProvinceID).wonderID >= 0) {
				InGame_Wonder.iProvinceID = iProvinceID;
				rebuildInGame_Wonder();
			}
		} else {
			Game.setActiveProvinceID(-1);
			setVisibleInGame_ProvinceInfo(false);
			setVisibleInGame_ProvinceBonuses(false);
			setVisibleInGame_ProvinceBuildings(false);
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
		drawToasts(oSB);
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

	public void addToast(String sText) {
		toasts.add(new Toast(sText, "", -1, Colors.HOVER_GOLD));
	}

	public void addToast_Error(String sText) {
		addToast_Error(sText, Images.x);
	}

	public void addToast_Error(String sText, int imageID) {
		toasts.add(new Toast(sText, "", imageID, Colors.HOVER_NEGATIVE));
	}

	public void addToastPositive(String sText, String sText2, int imageID) {
		toasts.add(new Toast(sText, sText2, imageID, Colors.HOVER_POSITIVE));
	}

	public void addToastNegative(String sText, String sText2, int imageID) {
		toasts.add(new Toast(sText, sText2, imageID, Colors.HOVER_NEGATIVE));
	}

	/** What is lacking: sText names it, sText2 gives the amount. */
	public void addToastInsufficient(String sText, String sText2, int imageID) {
		toasts.add(new Toast(sText, sText2, imageID, Colors.HOVER_NEGATIVE));
	}

	public void addToastGold(String sText, int imageID) {
		toasts.add(new Toast(sText, "", imageID, Colors.HOVER_GOLD));
	}

	/** The toasts stack under the top of the screen; each fades in its last half second. */
	private void drawToasts(SpriteBatch oSB) {
		toasts.removeIf(toast -> CFG.currentTimeMillis > toast.lTime + TOAST_TIME);
		int iY = CFG.BUTTON_HEIGHT + CFG.PADDING * 4;
		for (Toast toast : toasts) {
			float fAlpha = Math.min(1f, (toast.lTime + TOAST_TIME - CFG.currentTimeMillis) / 500f);
			Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), toast.sText + toast.sText2);
			int iIconW = toast.imageID >= 0 ? CFG.TEXT_HEIGHT + CFG.PADDING : 0;
			int iWidth = (int) Renderer.glyphLayout.width + iIconW + CFG.PADDING * 4;
			int iHeight = CFG.TEXT_HEIGHT + CFG.PADDING * 4;
			int iX = CFG.GAME_WIDTH / 2 - iWidth / 2;
			oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.9f * fAlpha));
			Images.pix.draw(oSB, iX, iY, iWidth, iHeight);
			oSB.setColor(new Color(1f, 1f, 1f, fAlpha));
			if (toast.imageID >= 0) {
				ImageManager.getImage(toast.imageID).draw(oSB, iX + CFG.PADDING * 2, iY + CFG.PADDING * 2, CFG.TEXT_HEIGHT, CFG.TEXT_HEIGHT);
			}
			oSB.setColor(Color.WHITE);
			Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), toast.sText);
			int iTextX = iX + CFG.PADDING * 2 + iIconW;
			Renderer.drawTextWithShadow(oSB, CFG.FONT_BOLD, toast.sText, iTextX, iY + CFG.PADDING * 2, new Color(1f, 1f, 1f, fAlpha));
			Renderer.drawTextWithShadow(oSB, CFG.FONT_BOLD, toast.sText2, iTextX + (int) Renderer.glyphLayout.width, iY + CFG.PADDING * 2,
					new Color(toast.color.r, toast.color.g, toast.color.b, fAlpha));
			iY += iHeight + CFG.PADDING;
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
			Game.soundsManager.playSound(element.getSFX());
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
				resetHover();
				return true;
			}
		}
		return false;
	}

	public void resetHover() {
		hoveredMenu = null;
		hoveredElement = null;
		hoverBuilt = false;
	}
}
