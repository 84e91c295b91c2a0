package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * The province whose border is marked on the map after it was picked from a list, and when.
 */
public class ProvinceBorderManager {

	public static class BorderAction {
		/**
		 * -1 means no province has been picked yet.
		 */
		public int iProvinceID = -1;
		public long lTime = 0L;

		public void setProvinceID(int iProvinceID) {
			this.iProvinceID = iProvinceID;
			// The time is taken on every pick, so picking the same province again restarts it.
			lTime = CFG.currentTimeMillis;
		}
	}

	public static BorderAction action = new BorderAction();
}
