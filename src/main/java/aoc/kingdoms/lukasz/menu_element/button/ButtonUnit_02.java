package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * A kind of army of a unit type (ArmyManager.lArmy.get(unitTypeID).get(armyID)) in a row as high
 * as the units' frame: its name, its attack and defense.
 */
public class ButtonUnit_02 extends ButtonGame {

	private final int unitTypeID, armyID;

	public ButtonUnit_02(int unitTypeID, int armyID, int iPosX, int iPosY, int iWidth, boolean isClickable) {
		// The text reads Name (Attack / Defense), for example "Pikemen (4 / 6)". It starts past
		// the units' frame and two paddings, and the row is as high as the frame.
		super(ArmyManager.lArmy.get(unitTypeID).get(armyID).Name + " (" + ArmyManager.lArmy.get(unitTypeID).get(armyID).Attack + " / "
				+ ArmyManager.lArmy.get(unitTypeID).get(armyID).Defense + ")", CFG.FONT_REGULAR, ImageManager.getImage(Images.unitsFrame).getWidth() + CFG.PADDING * 2,
				iPosX, iPosY, iWidth, ImageManager.getImage(Images.unitsFrame).getHeight(), isClickable);
		this.unitTypeID = unitTypeID;
		this.armyID = armyID;
	}

	@Override
	public int getValue1() {
		return unitTypeID;
	}

	@Override
	public int getValue2() {
		return armyID;
	}
}
