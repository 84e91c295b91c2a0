package aoc.kingdoms.lukasz.menu_element.button;

/**
 * A row of the current situation that stands for an item: getCurrent gives its id.
 */
public class ButtonCurrentSituation_Value extends ButtonCurrentSituation {

	public int id;

	/**
	 * id is kept only for getCurrent; everything else goes to ButtonCurrentSituation.
	 */
	public ButtonCurrentSituation_Value(String sText, int imageID, int iPosX, int iPosY, int nWidth, int nHeight, int maxIconWidth, boolean row, int id) {
		super(sText, imageID, iPosX, iPosY, nWidth, nHeight, maxIconWidth, row);
		this.id = id;
	}

	@Override
	public int getCurrent() {
		return id;
	}
}
