package aoc.kingdoms.lukasz.menu_element.menuElementHover;

/**
 * An icon of a tooltip's heading row, after its text.
 */
public class MenuElement_HoverElement_Type_ImageTitle_BG extends MenuElement_HoverElement_Type_Image {

	public MenuElement_HoverElement_Type_ImageTitle_BG(int imageID, int iPaddingLeft, int iPaddingRight) {
		super(imageID, iPaddingLeft, iPaddingRight);
	}
}
