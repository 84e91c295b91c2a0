package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * A stat box that stands for an item (getCurrent gives its id) and acts on a click; with bBold
 * its text is in the bold font.
 */
public class ButtonStatsRectIMG_Active_Click extends ButtonStatsRectIMG {

	public int id;

	public ButtonStatsRectIMG_Active_Click(String sText, int imageID, int iPosX, int iPosY, int iWidth, int iHeight, int maxIconWidth, int id) {
		this(sText, imageID, iPosX, iPosY, iWidth, iHeight, maxIconWidth, id, false);
	}

	public ButtonStatsRectIMG_Active_Click(String sText, int imageID, int iPosX, int iPosY, int iWidth, int iHeight, int maxIconWidth, int id, boolean bBold) {
		super(sText, imageID, iPosX, iPosY, iWidth, iHeight, maxIconWidth);
		this.id = id;
		// The font changes after init.
		if (bBold) {
			fontID = CFG.FONT_BOLD_SMALL;
			// setText runs again so whatever it works out from the text uses the bold font.
			setText(sText);
		}
	}

	@Override
	public int getCurrent() {
		return id;
	}
}
