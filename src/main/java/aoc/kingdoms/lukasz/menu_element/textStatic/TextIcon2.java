package aoc.kingdoms.lukasz.menu_element.textStatic;

/**
 * A tile of an icon over a strip of text, with no id of its own.
 */
public class TextIcon2 extends TextIcon2_Value {

	/**
	 * Every TextIcon2 passes 0 as the last argument of TextIcon2_Value.
	 */
	public TextIcon2(String sText, int imageID, int nPosX, int nPosY, int nWidth, int nHeight) {
		super(sText, imageID, nPosX, nPosY, nWidth, nHeight, 0);
	}
}
