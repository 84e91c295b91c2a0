package aoc.kingdoms.lukasz.menu_element.button;

import com.badlogic.gdx.graphics.Color;

/**
 * The province's wonder as a button; its lines run in the wonder's gold.
 */
public class ButtonWonderProvince extends Button {

	private static final Color COLOR_LINE = new Color(1f, 0.8f, 0.3f, 1f);

	public static Color getColorLine() {
		return COLOR_LINE;
	}
}
