package aoc.kingdoms.lukasz.menusEditor;

/**
 * The editor's search among the civilizations: what the user typed to find one by its name. The
 * editor's screens clear it when they are left.
 */
public class GameCivs {

	/**
	 * Static, so the text stays between builds of the editor's screens. It starts empty.
	 */
	public static String sSearch = "";
}
