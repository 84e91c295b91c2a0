package aoc.kingdoms.lukasz.map.province;

/**
 * A building under construction in a province, and the gold paid for it.
 */
public class ProvinceBuildingConstruction extends ProvinceInvest {
	public final int building;
	public final int buildingID;
	/**
	 * All fields are final: a change of building or cost needs a new construction.
	 */
	public final float fCost;

	public ProvinceBuildingConstruction(int building, int buildingID, int investTime, float fCost) {
		super(investTime);
		this.building = building;
		this.buildingID = buildingID;
		this.fCost = fCost;
	}
}
