package aoc.kingdoms.lukasz.map.province;

/**
 * A province's siege: who besieges it, for how many days, and how many it takes.
 */
public class ProvinceData4 {
	public int iSiegeCivID = 0;
	public int iSiegeDays = 0;
	/**
	 * Starts at 1 so the progress division never meets zero.
	 */
	public int iSiegeTime = 1;

	public boolean isUnderSiege() {
		return iSiegeCivID > 0;
	}

	public float getSiegeProgress() {
		// Example: 3 of 6 days gives 0.5; any more days stay at 1.
		return isUnderSiege() ? Math.min(1f, (float) iSiegeDays / iSiegeTime) : 0f;
	}

	public void endSiege() {
		iSiegeCivID = 0;
		iSiegeDays = 0;
	}
}
