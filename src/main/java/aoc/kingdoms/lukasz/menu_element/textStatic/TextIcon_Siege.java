package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG;

/**
 * The siege of a province, as a stat box: how far it has come.
 */
public class TextIcon_Siege extends ButtonStatsRectIMG {

	public int iProvinceID;

	public TextIcon_Siege(String sText, int iProvinceID, int imageID, int iPosX, int iPosY, int iWidth, int iHeight, int maxIconWidth) {
		super(sText, imageID, iPosX, iPosY, iWidth, iHeight, maxIconWidth);
		this.iProvinceID = iProvinceID;
	}

	@Override
	public String getTextToDraw() {
		// The text is rebuilt from the live siege progress on each call, so it follows the siege.
		// The cast truncates: 0.456 shows as 45%.
		setText((int) (Game.getProvinceData4(iProvinceID).getSiegeProgress() * 100f) + "%");
		return sText;
	}
}
