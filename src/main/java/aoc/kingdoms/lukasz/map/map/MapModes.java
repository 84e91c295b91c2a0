package aoc.kingdoms.lukasz.map.map;

/**
 * What the map shows: the civilizations (MODE_DEFAULT), or the wonders, those of the provinces in
 * gold.
 */
public class MapModes {
	public final int MODE_DEFAULT = 0;
	public final int MODE_WONDERS = 1;

	public int iActiveMapModeID = MODE_DEFAULT;

	public void setActiveViewID(int iModeID) {
		iActiveMapModeID = iModeID;
	}
}
