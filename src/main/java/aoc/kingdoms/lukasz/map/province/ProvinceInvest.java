package aoc.kingdoms.lukasz.map.province;

/**
 * An action under way in a province: investTime days in all, daysLeft still to go.
 */
public class ProvinceInvest {
	public int daysLeft;
	public int investTime;

	/**
	 * A new action starts with all its days left.
	 */
	public ProvinceInvest(int investTime) {
		this.daysLeft = investTime;
		this.investTime = investTime;
	}
}
