/*
 * Draws a bar chart with one bar for each civilization that owns a province, sorted by the value
 * of dataType, each bar scaled against the largest value and labelled with its value or share.
 * getValue sums one figure over a civilization's provinces, getCivs filters and sorts the
 * civilizations, draw spreads the bars over the element's width, and the hover lists every
 * civilization with the same label text. A right click toggles statisticsMode, which changes only
 * how values are printed, not the bar heights.
 */
package aoc.kingdoms.lukasz.menu_element.graph;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_FlagCiv_Title;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of each civilization with provinces, biggest first, in its colour with its flag under it:
 * the value of the data type. In statistics mode (a right click, where allowed) the bars give
 * their share of the total.
 */
public class Graph_Vertical extends MenuElement {

	public final Graph_Vertical_Data_Type dataType;
	public final String sTitle2;
	/**
	 * When false, right clicks leave statisticsMode as it is.
	 */
	public boolean allowStatisticsMode = true;
	public boolean statisticsMode = false;
	/**
	 * Whether a translucent box is drawn behind the chart, darker while hovered.
	 */
	private final boolean bDrawBG;

	public Graph_Vertical(Graph_Vertical_Data_Type dataType, String sTitle, String sTitle2, int iPosX, int iPosY, int iWidth, int iHeight, boolean bDrawBG) {
		this.dataType = dataType;
		this.sTitle2 = sTitle2;
		this.bDrawBG = bDrawBG;
		initElement(sTitle, CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, iPosX, iPosY, iWidth, iHeight, true, true);
	}

	/** The civilization's value of the data type; 0 for the types not charted yet. */
	public static float getValue(Graph_Vertical_Data_Type dataType, int iCivID) {
		Civilization civ = Game.getCiv(iCivID);
		float fValue = 0f;
		// A civilization with no provinces sums to 0; CIVS_LIST_PROVINCES adds 1 per province, so
		// its value is the province count.
		for (int i = 0; i < civ.getNumOfProvinces(); ++i) {
			switch (dataType) {
				case CIVS_INFRASTRUCTURE:
					fValue += Game.getProvince(civ.getProvinceID(i)).getInfrastructure();
					break;
				case CIVS_POPULATION:
					fValue += Game.getProvince(civ.getProvinceID(i)).getPopulationTotal();
					break;
				case CIVS_ECONOMY:
					fValue += Game.getProvince(civ.getProvinceID(i)).getEconomyWithBonuses();
					break;
				case CIVS_LIST_PROVINCES:
					fValue += 1f;
					break;
				default:
					break;
			}
		}
		return fValue;
	}

	/** The civilizations with provinces, biggest value first. */
	public List<Integer> getCivs() {
		List<Integer> civs = new ArrayList<Integer>();
		// Index 0 is skipped; only civilizations from ID 1 up with at least one province are
		// charted.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			if (Game.getCiv(i).getNumOfProvinces() > 0) {
				civs.add(i);
			}
		}
		// Comparing b to a sorts from biggest to smallest; getValue is computed again on every
		// comparison, walking the civilization's provinces each time.
		civs.sort((a, b) -> Float.compare(getValue(dataType, b), getValue(dataType, a)));
		return civs;
	}

	private String getValueText(float fValue, float fTotal) {
		// In statistics mode a value of 25 out of a total of 200 gives 12.5, formatted by
		// CFG.getPrecision2 with a percent sign; a zero total prints 0 instead of dividing by
		// zero. Otherwise the value is cut to an int for getShortNumber.
		return statisticsMode ? CFG.getPrecision2(fTotal > 0f ? fValue / fTotal * 100f : 0f, 10) + "%" : CFG.getShortNumber((int) fValue);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		int iX = getPosX() + iTranslateX, iY = getPosY() + iTranslateY;
		if (bDrawBG) {
			oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, getIsHovered() ? 0.7f : 0.5f));
			Images.pix.draw(oSB, iX, iY, getWidth(), getHeight());
		}
		Renderer.drawTextWithShadow(oSB, fontID, sText + " / " + sTitle2, iX + CFG.PADDING * 2, iY + CFG.PADDING * 2, Colors.HOVER_GOLD);
		List<Integer> civs = getCivs();
		// fMax starts at 1 so the height division below never divides by zero; values under 1 are
		// scaled as if the maximum were 1.
		float fMax = 1f, fTotal = 0f;
		for (int iCivID : civs) {
			fMax = Math.max(fMax, getValue(dataType, iCivID));
			fTotal += getValue(dataType, iCivID);
		}
		// Bars grow up from iBottom, leaving room above for the title and the value labels and
		// below for the flags.
		int iTop = iY + CFG.TEXT_HEIGHT * 3 + CFG.PADDING * 4;
		int iBottom = iY + getHeight() - CFG.CIV_FLAG_HEIGHT - CFG.PADDING * 3;
		// The width shares the space among the bars, capped at half a button width; e.g. width
		// 400, PADDING 5 and 4 civilizations give (400 - 20) / 4 - 10 = 85.
		int iBarW = Math.min(CFG.BUTTON_WIDTH / 2, (getWidth() - CFG.PADDING * 4) / Math.max(1, civs.size()) - CFG.PADDING * 2);
		for (int i = 0; i < civs.size(); ++i) {
			float fValue = getValue(dataType, civs.get(i));
			int iBarX = iX + CFG.PADDING * 3 + i * (iBarW + CFG.PADDING * 2);
			// The height is proportional to the largest value, at least 1 pixel so zero values
			// still show; e.g. 200 pixels of space, value 50 and maximum 200 give 50.
			int iBarH = Math.max(1, (int) ((iBottom - iTop) * fValue / fMax));
			oSB.setColor(Game.getCiv(civs.get(i)).getColor());
			Images.pix.draw(oSB, iBarX, iBottom - iBarH, iBarW, iBarH);
			oSB.setColor(Color.WHITE);
			Game.getCiv(civs.get(i)).getFlag().draw(oSB, iBarX + iBarW / 2 - CFG.CIV_FLAG_WIDTH / 2, iBottom + CFG.PADDING, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
			String sValue = getValueText(fValue, fTotal);
			// The label is measured so it can be centred over its bar, just above the bar's top.
			Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sValue);
			Renderer.drawTextWithShadow(oSB, CFG.FONT_REGULAR_SMALL, sValue, iBarX + iBarW / 2 - (int) Renderer.glyphLayout.width / 2,
					iBottom - iBarH - CFG.TEXT_HEIGHT - CFG.PADDING, Colors.BUTTON_TEXT);
		}
	}

	@Override
	public void actionElementPPM() {
		if (allowStatisticsMode) {
			// Only the printed values change; bar heights still scale against the largest value.
			statisticsMode = !statisticsMode;
		}
	}

	@Override
	public void buildElementHover() {
		List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
		nData.add(new MenuElement_HoverElement_Type_TextTitle(sTitle2));
		nElements.add(new MenuElement_HoverElement(nData));
		// Each row copies its pieces, so the same list is cleared and reused for the next row.
		nData.clear();
		// The total is needed before the first row, so the civilizations are gathered twice, each
		// getCivs call sorting again.
		float fTotal = 0f;
		for (int iCivID : getCivs()) {
			fTotal += getValue(dataType, iCivID);
		}
		for (int iCivID : getCivs()) {
			nData.add(new MenuElement_HoverElement_Type_FlagCiv_Title(iCivID, Game.getCiv(iCivID).getCivName() + ": "));
			nData.add(new MenuElement_HoverElement_Type_Text(getValueText(getValue(dataType, iCivID), fTotal), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
			nElements.add(new MenuElement_HoverElement(nData));
			nData.clear();
		}
		menuElementHover = new MenuElement_Hover(nElements);
	}
}
