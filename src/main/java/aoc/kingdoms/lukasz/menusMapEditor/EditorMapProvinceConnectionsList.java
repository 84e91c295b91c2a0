/*
 * Lists, for the province currently picked in the connections editor, every linked province as
 * "id: name", land neighbours first and then sea neighbours. The list is built once in the
 * constructor from Province's neighbour accessors, so it only reflects a change of links when the
 * menu is constructed again. With no valid province picked the list is empty and the title carries
 * no id.
 */
package aoc.kingdoms.lukasz.menusMapEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Beside the connections editor: the links of the province connections are edited from
 * (EditorMapProvinceConnections.activeProvinceID), its neighbours and then its sea neighbours, by
 * id and name. Rebuilt as links change.
 */
public class EditorMapProvinceConnectionsList extends Menu {

	public EditorMapProvinceConnectionsList() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 2;
		int buttonY = 0;
		int iProvinceID = EditorMapProvinceConnections.activeProvinceID;
		String sTitle = Game.lang.get("ProvinceConnections");

		// An id of -1 (nothing picked) or beyond the province count leaves the list empty, the
		// height 0 and the title without an id.
		if (iProvinceID >= 0 && iProvinceID < Game.getProvincesSize()) {
			Province province = Game.getProvince(iProvinceID);
			sTitle += ": " + iProvinceID;
			// Land links come before sea links; an id present in both lists would appear twice.
			List<Integer> lLinks = new ArrayList<Integer>();
			for (int i = 0; i < province.getNeighboringProvincesSize(); ++i) {
				lLinks.add(province.getNeighboringProvinces(i));
			}
			for (int i = 0; i < province.getNeighboringSeaProvincesSize(); ++i) {
				lLinks.add(province.getNeighboringSeaProvinces(i));
			}
			for (int iLinkID : lLinks) {
				// Rows span the full menu width from x 0, with their text indented by two
				// paddings.
				menuElements.add(new Text_StaticBG(iLinkID + ": " + Game.getProvince(iLinkID).getProvinceName(), CFG.FONT_REGULAR, CFG.PADDING * 2,
						0, buttonY, menuWidth, CFG.BUTTON_HEIGHT4));
				// Each row advances by its height plus 1 pixel, leaving a one-pixel gap between
				// rows.
				buttonY += CFG.BUTTON_HEIGHT4 + 1;
			}
		}

		int iPosY = CFG.BUTTON_HEIGHT2 + CFG.PADDING * 2;
		// The height is capped at the room left below the top offset, minus two paddings, so a
		// long list never runs past the screen's bottom.
		initMenu(new MenuTitle(sTitle, CFG.BUTTON_HEIGHT2, false, false), CFG.GAME_WIDTH - menuWidth - CFG.PADDING * 2, iPosY, menuWidth,
				Math.min(buttonY, CFG.GAME_HEIGHT - iPosY - CFG.PADDING * 2), menuElements, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
