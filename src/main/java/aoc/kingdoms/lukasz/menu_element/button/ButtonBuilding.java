/*
 * Draws one level of a building as a game button, with a v or x mark before its name. The name is
 * entry buildingID of the building's Name array. The text starts three paddings plus one text
 * height in, which leaves room for the mark. getValue1 and getValue2 give back building and
 * buildingID, so a click handler can tell which level was pressed.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A level (buildingID) of a building by its name: marked v and written green while it is built in
 * the province, marked x while not.
 */
public class ButtonBuilding extends ButtonGame {

	private final int building, buildingID;
	public boolean built;

	public ButtonBuilding(boolean built, int building, int buildingID, int iPosX, int iPosY, int iWidth, boolean isClickable, boolean isVisible) {
		super(BuildingsManager.buildings.get(building).Name[buildingID], CFG.FONT_REGULAR, CFG.PADDING * 3 + CFG.TEXT_HEIGHT, iPosX, iPosY, iWidth, isClickable);
		// This replaces the visible flag that ButtonGame's init always sets to true.
		setVisible(isVisible);
		// built is public and is read on each draw, so changing it swaps the mark and the colour
		// on the next frame.
		this.built = built;
		this.building = building;
		this.buildingID = buildingID;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
		// The mark is drawn after the whole button: a TEXT_HEIGHT square two paddings in, one
		// padding before the text.
		ImageManager.getImage(built ? Images.v : Images.x).draw(oSB, getPosX() + CFG.PADDING * 2 + iTranslateX, getPosY() + getHeight() / 2 - CFG.TEXT_HEIGHT / 2 + iTranslateY,
				CFG.TEXT_HEIGHT, CFG.TEXT_HEIGHT);
	}

	@Override
	protected Color getColor(boolean isActive) {
		// A built level is green whether or not it can be clicked; otherwise the usual hover or
		// disabled colour applies.
		return built ? Colors.HOVER_POSITIVE : super.getColor(isActive);
	}

	@Override
	public int getValue1() {
		return building;
	}

	@Override
	public int getValue2() {
		return buildingID;
	}
}
