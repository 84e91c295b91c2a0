package aoc.kingdoms.lukasz.jakowski;

/**
 * The province that was selected before the present one (Game.setActiveProvinceID keeps it); a
 * mode that clears the selection to pick a province on the map forgets it too.
 */
public class GameActiveProvince {

	/**
	 * -1 stands for no earlier province; resetLastActiveProvince puts it back to -1.
	 */
	public int iLastActiveProvince = -1;

	public void resetLastActiveProvince() {
		iLastActiveProvince = -1;
	}
}
