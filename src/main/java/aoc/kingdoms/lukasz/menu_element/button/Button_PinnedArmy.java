package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.Game;

/**
 * An army of the player pinned to the outliner (by its key), wherever it stands: its flag and
 * soldiers. A click selects it.
 */
public class Button_PinnedArmy extends Button_PinnedArmy_Province {

	public Button_PinnedArmy(String key, int iPosX, int iPosY) {
		// The province is -1 until updateProvince finds the army.
		super(Game.player.iCivID, key, iPosX, iPosY, -1);
	}

	/** The province where the army stands now; false when it is gone. */
	private boolean updateProvince() {
		// Looked up again on each draw and click, because the army can move.
		Game.ArmyPos armyPos = Game.findArmy_FullCheck(iCivID, key);
		iProvinceID = armyPos == null ? -1 : armyPos.iProvinceID;
		return armyPos != null;
	}

	@Override
	public String getTextToDraw() {
		if (updateProvince()) {
			return super.getTextToDraw();
		}
		// When the army is gone, the text is emptied without calling super, which would look in
		// province -1.
		setText("");
		return sText;
	}

	@Override
	public void actionElement() {
		// A click does nothing when the army is gone.
		if (updateProvince()) {
			super.actionElement();
		}
	}
}
