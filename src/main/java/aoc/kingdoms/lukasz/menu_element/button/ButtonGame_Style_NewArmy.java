package aoc.kingdoms.lukasz.menu_element.button;

/**
 * The + (isPlus) or - beside a kind of army (unitTypeID, armyID) in a new army's list: it adds or
 * takes out a regiment of it.
 */
public class ButtonGame_Style_NewArmy extends ButtonGame_Style {

	private final int unitTypeID, armyID;
	public final boolean isPlus;

	public ButtonGame_Style_NewArmy(int unitTypeID, int armyID, boolean isPlus, String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, boolean isClickable) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight, isClickable);
		this.unitTypeID = unitTypeID;
		this.armyID = armyID;
		this.isPlus = isPlus;
	}

	/**
	 * getValue1 and getValue2 together name the kind of army: unitTypeID, then armyID.
	 */
	@Override
	public int getValue1() {
		return unitTypeID;
	}

	@Override
	public int getValue2() {
		return armyID;
	}

	/** 1 for the +, 0 for the -. */
	@Override
	public int getCurrent() {
		return isPlus ? 1 : 0;
	}
}
