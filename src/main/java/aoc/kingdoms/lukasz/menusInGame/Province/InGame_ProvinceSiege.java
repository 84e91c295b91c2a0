/*
 * Shows the siege of the province whose id is in the static iProvinceID, as one text row in a
 * panel at the bottom left of the screen plus a hover tooltip. The constructor reads the
 * province's name for the title. The row and the tooltip both read ProvinceData4 again each time
 * they are drawn or hovered, so they follow the siege day by day. iProvinceID is therefore shared
 * state: it must hold a valid province before the menu is built, and it must stay valid while the
 * menu shows.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceData4;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus_Perc;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The siege of iProvinceID: who besieges it and how far it has come.
 */
public class InGame_ProvinceSiege extends Menu {

	/**
	 * -1 means no province; a caller must set a real id before construction, since it goes
	 * straight into Game.getProvince and Game.getProvinceData4.
	 */
	public static int iProvinceID = -1;

	/** The siege as a tooltip: the besieger, the progress and the days it still takes. */
	public static MenuElement_Hover getHoverSiege(int iProvinceID) {
		ProvinceData4 siege = Game.getProvinceData4(iProvinceID);
		List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
		nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ArmyBesiegesProvince") + ": " + Game.getProvince(iProvinceID).getProvinceName(), Colors.HOVER_GOLD));
		nElements.add(new MenuElement_HoverElement(nData));
		nData.clear();
		// The gold title row is always present; the besieger's row is added only while the siege
		// lasts, so a province under no siege shows the title alone.
		if (siege.isUnderSiege()) {
			// The days left are iSiegeTime minus iSiegeDays, e.g. 30 and 12 give 18 days;
			// getSiegeProgress feeds the percentage shown by the bonus button.
			nData.add(new MenuElement_HoverElement_Type_Button_TextBonus_Perc(Game.getCiv(siege.iSiegeCivID).getCivName() + ": ",
					Game.lang.get("DaysX", siege.iSiegeTime - siege.iSiegeDays), Images.siege, CFG.FONT_BOLD, CFG.FONT_BOLD, Colors.HOVER_LEFT, Colors.HOVER_GOLD, siege.getSiegeProgress()));
			nElements.add(new MenuElement_HoverElement(nData));
		}
		return new MenuElement_Hover(nElements);
	}

	public InGame_ProvinceSiege() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = CFG.BUTTON_WIDTH * 3;
		menuElements.add(new Text_StaticBG("", CFG.FONT_REGULAR, -1, CFG.PADDING, CFG.PADDING, menuWidth - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2) {
			@Override
			public String getTextToDraw() {
				ProvinceData4 siege = Game.getProvinceData4(iProvinceID);
				// The progress fraction is scaled and truncated to a whole percent, e.g. 0.456
				// becomes 45%; without a siege the row reads the localized "None".
				setText(siege.isUnderSiege() ? Game.getCiv(siege.iSiegeCivID).getCivName() + ": " + (int) (siege.getSiegeProgress() * 100f) + "%, "
						+ Game.lang.get("DaysX", siege.iSiegeTime - siege.iSiegeDays) : Game.lang.get("None"));
				return sText;
			}

			@Override
			public void buildElementHover() {
				// The tooltip is built from the same static id as the row, so both always describe
				// the same province.
				menuElementHover = getHoverSiege(iProvinceID);
			}
		});
		// The panel is one row high plus padding above and below, placed so its bottom sits three
		// paddings above the screen's bottom edge.
		initMenu(new MenuTitle(Game.lang.get("ArmyBesiegesProvince") + ": " + Game.getProvince(iProvinceID).getProvinceName(), CFG.BUTTON_HEIGHT2, false, false),
				CFG.PADDING, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT2 - CFG.PADDING * 3, menuWidth, CFG.BUTTON_HEIGHT2 + CFG.PADDING * 2, menuElements, true, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The box is drawn first so that super.draw paints the title and row on top of it.
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
