package aoc.kingdoms.lukasz.map.province;

/**
 * A building of a province: the building of BuildingsManager and its level.
 */
public class ProvinceConstructedBuilding {
	public int building;
	public int buildingID;

	/**
	 * Unlike a construction, these fields can be changed in place.
	 */
	public ProvinceConstructedBuilding(int building, int buildingID) {
		this.building = building;
		this.buildingID = buildingID;
	}
}
