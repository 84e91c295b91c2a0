package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * Screen and UI metrics, font ids and small helpers shared by every screen. The metrics are set by
 * updateMetrics from the window size and SettingsManager.UI_SCALE.
 */
public class CFG {

	public static int GAME_WIDTH = 1280;
	public static int GAME_HEIGHT = 720;

	public static int PADDING = 4;
	public static int TEXT_HEIGHT = 14;
	public static int BUTTON_WIDTH = 120;
	public static int BUTTON_HEIGHT = 42;
	public static int BUTTON_HEIGHT2 = 34;
	public static int BUTTON_HEIGHT3 = 28;
	public static int BUTTON_HEIGHT4 = 22;
	public static int CIV_FLAG_WIDTH = 27;
	public static int CIV_FLAG_HEIGHT = 18;
	public static int LEFT_MENU_WIDTH = 360;

	/** Indexes into Renderer.fontMain. */
	public static final int FONT_REGULAR = 0;
	public static final int FONT_BOLD = 1;
	public static final int FONT_REGULAR_SMALL = 2;
	public static final int FONT_BOLD_SMALL = 3;

	/** Set once a frame by the render loop. */
	public static long currentTimeMillis = System.currentTimeMillis();

	/** Editors: the map click paints every province under the brush. */
	public static boolean brushTool = false;

	/**
	 * Sets the metrics for a window of the given size. UI_SCALE is a percentage, -1 keeps 100.
	 */
	public static void updateMetrics(int nWidth, int nHeight, int iUIScale) {
		GAME_WIDTH = nWidth;
		GAME_HEIGHT = nHeight;
		// A UI_SCALE of 0 or below, -1 included, means 100. A UI_SCALE of 150 gives a scale of
		// 1.5, so BUTTON_HEIGHT becomes 63.
		float scale = (iUIScale > 0 ? iUIScale : 100) / 100f;
		// Padding never drops below 2. At scale 0.4, 4 * 0.4 = 1.6 is cast to 1 and then raised to
		// 2.
		PADDING = Math.max(2, (int) (4 * scale));
		// The casts truncate. At scale 0.5, TEXT_HEIGHT is 7 and BUTTON_HEIGHT4 is 11.
		TEXT_HEIGHT = (int) (14 * scale);
		BUTTON_WIDTH = (int) (120 * scale);
		BUTTON_HEIGHT = (int) (42 * scale);
		BUTTON_HEIGHT2 = (int) (34 * scale);
		BUTTON_HEIGHT3 = (int) (28 * scale);
		BUTTON_HEIGHT4 = (int) (22 * scale);
		CIV_FLAG_WIDTH = (int) (27 * scale);
		CIV_FLAG_HEIGHT = (int) (18 * scale);
		LEFT_MENU_WIDTH = (int) (360 * scale);
	}

	public static boolean isDesktop() {
		// With no Gdx.app, as before the application starts, this counts as desktop.
		return Gdx.app == null || Gdx.app.getType() == Application.ApplicationType.Desktop;
	}

	public static void exceptionStack(Exception ex) {
		ex.printStackTrace();
	}

	public static void LOG(String sText) {
		System.out.println(sText);
	}

	/**
	 * Rounds to 1/iPrecision and prints without trailing zeros: (12.345f, 100) gives "12.35",
	 * (3.0f, 10) gives "3".
	 */
	public static String getPrecision2(float fValue, int iPrecision) {
		float fRounded = (float) Math.round(fValue * iPrecision) / iPrecision;
		if (fRounded == (int) fRounded) {
			return "" + (int) fRounded;
		}
		return "" + fRounded;
	}

	/**
	 * An int has no fraction, so iPrecision does not change the result.
	 */
	public static String getPrecision2(int iValue, int iPrecision) {
		return "" + iValue;
	}

	/** Whether sText2 comes before sText in alphabetical order, case aside. */
	public static boolean compareAlphabetic_TwoString(String sText, String sText2) {
		return sText.compareToIgnoreCase(sText2) > 0;
	}

	/** The folder of the resources drawn at the interface's own scale: the base one. */
	public static String getRescouresPath_Short() {
		return "";
	}

	/** The folder of the resources drawn for high resolutions. */
	public static String getRescouresPath_Short_H() {
		return "H/";
	}

	/** "1234567" gives "1 234 567"; a sign or a decimal part is kept as it is. */
	public static String getNumberWithSpaces(String sNumber) {
		int iStart = sNumber.startsWith("-") || sNumber.startsWith("+") ? 1 : 0;
		// The first '.' ends the integer part. With no '.', the whole string is the integer part.
		int iEnd = sNumber.indexOf('.') >= 0 ? sNumber.indexOf('.') : sNumber.length();
		StringBuilder out = new StringBuilder(sNumber.substring(iEnd));
		// The loop walks the integer digits right to left and puts a space before every third one.
		// "-1234.5" gives "-1 234.5".
		for (int i = iEnd - 1, n = 0; i >= iStart; --i, ++n) {
			if (n > 0 && n % 3 == 0) {
				out.insert(0, ' ');
			}
			out.insert(0, sNumber.charAt(i));
		}
		return sNumber.substring(0, iStart) + out;
	}

	private static final String TAG_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	/** A random key of eight letters and digits, for armies, regiments and generals. */
	public static String extraRandomTag() {
		StringBuilder sTag = new StringBuilder();
		for (int i = 0; i < 8; ++i) {
			// Game.oR is only set in Game.create(), so no tag can be made before it runs.
			sTag.append(TAG_CHARS.charAt(Game.oR.nextInt(TAG_CHARS.length())));
		}
		return sTag.toString();
	}

	/** 950 gives "950", 12345 gives "12.3k", 2500000 gives "2.5M". */
	public static String getShortNumber(int iValue) {
		if (Math.abs(iValue) < 1000) {
			return "" + iValue;
		}
		if (Math.abs(iValue) < 1000000) {
			// The value is rounded to one decimal: 12345 becomes 12.3, shown as "12.3k", and -1500
			// becomes "-1.5k".
			return getPrecision2(iValue / 1000f, 10) + "k";
		}
		return getPrecision2(iValue / 1000000f, 10) + "M";
	}
}
