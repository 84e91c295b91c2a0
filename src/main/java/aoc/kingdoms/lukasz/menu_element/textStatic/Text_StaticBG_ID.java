package aoc.kingdoms.lukasz.menu_element.textStatic;

/**
 * A text on a box that stands for an item of a list; getCurrent gives its id.
 */
public class Text_StaticBG_ID extends Text_StaticBG {

	public int id;

	public Text_StaticBG_ID(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, int id) {
		super(sText, fontID, iTextPositionX, iPosX, iPosY, iWidth, iHeight);
		this.id = id;
	}

	@Override
	public int getCurrent() {
		// This is the id given at construction. id is public and may be changed after that.
		return id;
	}
}
