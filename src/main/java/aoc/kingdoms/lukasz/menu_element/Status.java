package aoc.kingdoms.lukasz.menu_element;

/**
 * How a menu's title is shown: as the active menu, hovered, or neither.
 */
public enum Status {
	/**
	 * Neither the active menu nor hovered.
	 */
	NORMAL,
	HOVERED,
	ACTIVE,
}
