package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.textures.Images;

/**
 * The game's date. A turn is one day; a year has 365 days in months of their usual lengths.
 */
public class Game_Calendar {

	public static final int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	/** Days since the game began. */
	public static int TURN_ID = 0;
	/** Multiplayer: the turn the host has reached; a client runs its turns up to it. */
	public static int TURN_ID_HOST = 0;
	public static int currentDay = 1, currentMonth = 1, currentYear = 1;
	public static int CURRENT_AGEID = 0;

	/** Icons of the current age. */
	public static int IMG_ECONOMY, IMG_ECONOMY_UP, IMG_MANPOWER, IMG_MANPOWER_UP, IMG_MANPOWER_TIME, IMG_MANPOWER_DISBAND,
			IMG_TECHNOLOGY, IMG_FORT_DEFENSE;

	/**
	 * Also resets the age to the first one and the icons to those of the first age, whatever the
	 * start date.
	 */
	public static void setStartDate(int iDay, int iMonth, int iYear) {
		TURN_ID = 0;
		currentDay = iDay;
		currentMonth = iMonth;
		currentYear = iYear;
		CURRENT_AGEID = 0;
		IMG_ECONOMY = Images.economy;
		IMG_ECONOMY_UP = Images.economyUp;
		IMG_MANPOWER = Images.manpower;
		IMG_MANPOWER_UP = Images.manpowerUp;
		IMG_MANPOWER_TIME = Images.manpowerTime;
		IMG_MANPOWER_DISBAND = Images.disbandArmy;
		IMG_TECHNOLOGY = Images.technology;
		IMG_FORT_DEFENSE = Images.defense;
	}

	/** Moves the date one day on; returns whether a new month began. */
	public static boolean nextDay() {
		++TURN_ID;
		// Months are 1 to 12, hence the index minus one. February always has 28 days, so there are
		// no leap years. From 28.2 the day becomes 29, which is over 28, so the date becomes 1.3
		// and the method returns true.
		if (++currentDay <= DAYS_IN_MONTH[currentMonth - 1]) {
			return false;
		}
		currentDay = 1;
		if (++currentMonth > 12) {
			currentMonth = 1;
			++currentYear;
		}
		return true;
	}

	public static String getCurrentDate() {
		return currentDay + "." + currentMonth + "." + currentYear;
	}

	/** The date of a turn, counted from today's. */
	public static String getDate_ByTurnID(int iTurnID) {
		int iDay = currentDay, iMonth = currentMonth, iYear = currentYear;
		// Only one of the two loops runs. It walks one day at a time from today, so its cost grows
		// with the distance. With today at 31.12.5 and TURN_ID 10, turn 11 gives 1.1.6.
		for (int i = TURN_ID; i < iTurnID; ++i) {
			if (++iDay > DAYS_IN_MONTH[iMonth - 1]) {
				iDay = 1;
				if (++iMonth > 12) {
					iMonth = 1;
					++iYear;
				}
			}
		}
		for (int i = TURN_ID; i > iTurnID; --i) {
			if (--iDay < 1) {
				// The month goes back before the day is set, so the day takes the length of the
				// earlier month: 1.3 minus one day is 28.2.
				if (--iMonth < 1) {
					iMonth = 12;
					--iYear;
				}
				iDay = DAYS_IN_MONTH[iMonth - 1];
			}
		}
		return iDay + "." + iMonth + "." + iYear;
	}
}
