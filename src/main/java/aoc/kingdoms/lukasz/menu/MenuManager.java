package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.menus.Dialog;
import aoc.kingdoms.lukasz.menus.MainMenu;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menusInGame.InGame;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceInfo;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitArmy;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMapProvinceConnections;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMapProvinceConnectionsList;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMap_GenerateSuggestedCivilizations;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMap_PrintMap;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMapsEdit;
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
	private Menu inGame_RecruitArmy = null;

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
		inGame_RecruitArmy = null;
		editorMapProvinceConnectionsList = null;
		dialog = null;
		ProvinceDrawDetails.clearDrawProvinceDetails();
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
			case EDITOR_MAPS_EDIT:
				menus.add(new EditorMapsEdit());
				break;
			case EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS:
				menus.add(new EditorMapProvinceConnections());
				rebuildEditorMapProvinceConnectionsList();
				ProvinceDrawDetails.updateDrawProvincesDetails_ProvinceID(EditorMapProvinceConnections.activeProvinceID);
				break;
			case EDITOR_MAPS_EDIT_SUGGESTED_CIVILIZATIONS:
				menus.add(new EditorMap_GenerateSuggestedCivilizations());
				break;
			case PRINT_A_MAP:
				menus.add(new EditorMap_PrintMap());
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

	/** Recruitment of a new army in the active province. */
	public void rebuildInGame_RecruitArmy() {
		InGame_RecruitArmy.key = CFG.extraRandomTag();
		InGame_RecruitArmy.iProvinceID = Game.iActiveProvince;
		inGame_RecruitArmy = replaceMenu(inGame_RecruitArmy, new InGame_RecruitArmy());
	}

	/** Recruitment of more regiments for the army of InGame_RecruitArmy.key, where it stands. */
	public void rebuildInGame_RecruitSameType() {
		Game.ArmyPos armyPos = Game.findArmy_FullCheck(Game.player.iCivID, InGame_RecruitArmy.key);
		if (armyPos != null) {
			InGame_RecruitArmy.iProvinceID = armyPos.iProvinceID;
			inGame_RecruitArmy = replaceMenu(inGame_RecruitArmy, new InGame_RecruitArmy());
		}
	}

	public void setVisibleInGame_RecruitArmy(boolean visible) {
		if (inGame_RecruitArmy != null) {
			inGame_RecruitArmy.setVisible(visible);
		}
	}

	public void setVisibleInGame_ProvinceInfo(boolean visible) {
		if (inGame_ProvinceInfo != null) {
			inGame_ProvinceInfo.setVisible(visible);
		}
	}

	public boolean getVisibleInGame_ProvinceInfo() {
		return inGame_ProvinceInfo != null && inGame_ProvinceInfo.getVisible();
	}

	/** Beside the map editor's connections screen: the links of the province edited. */
	private Menu editorMapProvinceConnectionsList = null;
	/** The question of Dialog.dialogType, over the view. */
	private Menu dialog = null;

	public void rebuildEditorMapProvinceConnectionsList() {
		editorMapProvinceConnectionsList = replaceMenu(editorMapProvinceConnectionsList, new EditorMapProvinceConnectionsList());
	}

	/** Shows the dialog on top. */
	public void rebuildDialog() {
		menus.remove(dialog);
		dialog = replaceMenu(null, new Dialog());
	}

	/** The map editor's screens, over its map. */
	public boolean getInMapEditor() {
		return viewID == View.EDITOR_MAPS_EDIT || viewID == View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS
				|| viewID == View.EDITOR_MAPS_EDIT_SUGGESTED_CIVILIZATIONS || viewID == View.PRINT_A_MAP;
	}

	/**
	 * A menu as large as the screen is a frame over the map where the map takes the mouse: the map
	 * takes it between the menu's elements.
	 */
	private boolean getMapUnderMenu(Menu menu, int iX, int iY) {
		return getMapVisible() && menu.getWidth() >= CFG.GAME_WIDTH && menu.getHeight() >= CFG.GAME_HEIGHT && menu.getElementAt(iX, iY) == null;
	}

	/** The map takes the mouse where no menu is. */
	public boolean getMapVisible() {
		return viewID == View.IN_GAME || viewID == View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS;
	}

	/**
	 * A click on the map. The connections editor selects any province, the sea too, and keeps its
	 * selection on a click beside the provinces. In the army's regroup and invasion modes it
	 * chooses a land province for the armies. In the game a right click, or a click while
	 * choosing a province, sends the player's selected armies to the province under it. Else a
	 * click on an army selects it (with SHIFT beside those selected); on a land province selects
	 * the province and opens its panel; on anything else clears.
	 */
	public void clickMap(int iScreenX, int iScreenY, boolean rightButton) {
		int iProvinceID = Game.mapBG.getProvinceAt(iScreenX, iScreenY);
		if (viewID == View.EDITOR_MAPS_EDIT_PROVINCE_CONNECTIONS) {
			if (iProvinceID >= 0) {
				Game.setActiveProvinceID(iProvinceID);
			}
			return;
		}
		if (Game.regroupArmyMode || Game.invasionArmyMode) {
			if (iProvinceID >= 0 && !Game.getProvince(iProvinceID).getSeaProvince()) {
				Game.chooseArmyProvince(iProvinceID);
			}
			return;
		}
		if ((rightButton || Game.chooseProvinceMode) && Game.activeArmySize > 0) {
			if (iProvinceID >= 0) {
				for (Game.ActiveArmy army : Game.activeArmy) {
					if (army.iCivID == Game.player.iCivID) {
						Game.getCiv(army.iCivID).newMove(army.iProvinceID, iProvinceID, army.key, 0, false);
					}
				}
			}
			Game.chooseProvinceMode = false;
			return;
		}
		Game.ActiveArmy army = ProvinceDraw.getArmyAt(iScreenX, iScreenY);
		if (army != null) {
			Game.addActiveArmy(army.iProvinceID, army.key, army.iCivID, AA_KeyManager.SHIFT_HOLD);
			return;
		}
		Game.clearActiveArmy();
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
			if (menus.get(i).getVisible() && menus.get(i).isOver(iX, iY) && !getMapUnderMenu(menus.get(i), iX, iY)) {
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
