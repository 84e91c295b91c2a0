package aoc.kingdoms.lukasz.menu_element;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws nothing and takes no clicks; a scrolling menu adds one that spans its content.
 */
public class Empty extends MenuElement {

	public Empty(int iPosX, int iPosY, int iWidth, int iHeight) {
		// The element has no text and takes no clicks, but stays visible.
		initElement("", 0, 0, iPosX, iPosY, iWidth, iHeight, false, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
	}
}
