package aoc.kingdoms.lukasz.map.map;

/**
 * What the map shows: the civilizations (MODE_DEFAULT), or the wonders, those of the provinces in
 * gold, or the player's provinces to choose one for a new army (the others grey).
 */
public class MapModes {
	public final int MODE_DEFAULT = 0;
	public final int MODE_WONDERS = 1;
	/** A click on an own province chooses it for the new army (InGame_RecruitArmy_NewArmy.iProvinceID). */
	public final int MODE_NEW_ARMY_CHOOSE_PROVINCE = 2;

	/**
	 * Set by setActiveViewID; any int is stored, with no check against the modes.
	 */
	public int iActiveMapModeID = MODE_DEFAULT;

	public void setActiveViewID(int iModeID) {
		iActiveMapModeID = iModeID;
	}
}
