/*
 * Shows an army as a frame of fixed size: the owner's flag at the top centre, the frame image
 * drawn over it, and the army's unit count as a short number near the bottom. The count is looked
 * up on each draw in province iProvinceID by key and owner, so it stays current. A click makes
 * that army the active one and rebuilds the province army menu.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An army standing in a province, beside the province's panel: its flag and soldiers. A click
 * selects it.
 */
public class Button_PinnedArmy_Province extends Button {

	public int iCivID, iProvinceID;
	public String key;

	public Button_PinnedArmy_Province(int iCivID, String key, int iPosX, int iPosY, int iProvinceID) {
		// The size is taken from the frame image, so the clickable area matches the drawn frame.
		init("", CFG.FONT_REGULAR_SMALL, -1, iPosX, iPosY, ImageManager.getImage(Images.pinnedGeneralFrame).getWidth(),
				ImageManager.getImage(Images.pinnedGeneralFrame).getHeight(), true, true, false, false);
		this.iCivID = iCivID;
		this.key = key;
		this.iProvinceID = iProvinceID;
	}

	@Override
	public String getTextToDraw() {
		// The text is empty when no army with this key and owner is found in the province.
		ArmyDivision army = Game.getProvince(iProvinceID).getArmy(key, iCivID);
		setText(army == null ? "" : CFG.getShortNumber(army.getNumOfUnits()));
		return sText;
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		if (iCivID > 0) {
			Game.getCiv(iCivID).getFlag().draw(oSB, getPosX() + getWidth() / 2 - CFG.CIV_FLAG_WIDTH / 2 + iTranslateX, getPosY() + CFG.PADDING * 2 + iTranslateY,
					CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
		}
		// The frame is drawn after the flag, so it lies on top of it.
		ImageManager.getImage(Images.pinnedGeneralFrame).draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + getWidth() / 2 - getTextWidth() / 2 + iTranslateX,
				getPosY() + getHeight() - CFG.TEXT_HEIGHT - CFG.PADDING * 2 + iTranslateY, getColor(isActive));
		oSB.setColor(Color.WHITE);
	}

	@Override
	public void actionElement() {
		Game.addActiveArmy(iProvinceID, key, iCivID, false);
		// Rebuilt after the selection so the menu shows the army just made active.
		Game.menuManager.rebuildInGame_ProvinceArmy();
	}
}
