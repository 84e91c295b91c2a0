package aoc.kingdoms.lukasz.map.civilization;

import java.util.HashSet;
import java.util.Set;

/**
 * What a civilization has done, counted for the events' triggers. The development amounts are the
 * points added (of growth rate, tax efficiency, economy) in hundredths, as ints: 1.5 points is 150.
 */
public class CivilizationEventsData {

	/** Development done in its provinces: eventsData. */
	public static class Development {
		/**
		 * These are kept in hundredths as ints, so they hold up to Integer.MAX_VALUE, which is
		 * about 21.47 million points.
		 */
		private int iIncreasedGrowthRate, iIncreasedTaxEfficiency, iInvestedInEconomy;

		public int getIncreasedGrowthRate() {
			return iIncreasedGrowthRate;
		}

		public int getIncreasedTaxEfficiency() {
			return iIncreasedTaxEfficiency;
		}

		public int getInvestedInEconomy() {
			return iInvestedInEconomy;
		}

		public void addIncreasedGrowthRate(float fPoints) {
			// Each call is rounded on its own: 1.234 adds 123, and 0.004 adds 0. Many small
			// additions can therefore count for nothing.
			iIncreasedGrowthRate += Math.round(fPoints * 100f);
		}

		public void addIncreasedTaxEfficiency(float fPoints) {
			iIncreasedTaxEfficiency += Math.round(fPoints * 100f);
		}

		public void addInvestedInEconomy(float fPoints) {
			iInvestedInEconomy += Math.round(fPoints * 100f);
		}
	}

	/** Buildings completed in its provinces, each level counted: eventsData2. */
	public static class Buildings {
		private int iBuildingsConstructed, iMilitaryBuildingsConstructed;

		public int getBuildingsConstructed() {
			return iBuildingsConstructed;
		}

		public int getMilitaryBuildingsConstructed() {
			return iMilitaryBuildingsConstructed;
		}

		public void addBuildingConstructed(boolean bMilitary) {
			// A military building counts in both totals, so the military count never exceeds the
			// total.
			++iBuildingsConstructed;
			if (bMilitary) {
				++iMilitaryBuildingsConstructed;
			}
		}
	}

	/** Wars it entered, declared, declared on it or joined: eventsData3. */
	public static class Wars {
		private int iNumOfWars;

		public int getNumOfWars() {
			return iNumOfWars;
		}

		public void addWar() {
			++iNumOfWars;
		}
	}

	/** Named marks: each event that fired for the civilization leaves its title here. */
	public static class Variables {
		/**
		 * This is a set, so adding a name twice keeps one entry. Names are case-sensitive.
		 */
		private final Set<String> variables = new HashSet<String>();

		public boolean hasVariable(String sName) {
			return variables.contains(sName);
		}

		public void addVariable(String sName) {
			variables.add(sName);
		}
	}
}
