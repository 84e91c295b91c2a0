/*
 * Holds the game's user settings as public mutable instance fields with their starting values;
 * with no methods, other code reads and writes these fields directly, and each instance keeps its
 * own copy.
 */
package aoc.kingdoms.lukasz.jakowski.setting;

public class SettingsManager {
    /**
     * LANGUAGE_TAG starts as null and the three size fields start at -1, so code that reads them
     * has to cope with those values before using them.
     */
    public String LANGUAGE_TAG = null;
    public int UI_SCALE = -1;
    public int FONT_MAIN_SIZE = -1;
    public int FONT_ARMY_SIZE = -1;
    /**
     * These volume defaults are fractions from 0 to 1; music at 0.45, for example, is 45 percent
     * of full level.
     */
    public float VOLUME_MASTER = 1.0f;

    public float VOLUME_MUSIC = 0.45f;
    public float VOLUME_SOUNDS = 0.5f;
    public float VOLUME_AMBIENCE = 0.45f;
    public float VOLUME_HOVER = 0.3f;

    /**
     * 80/255 turns an 8-bit alpha into a float, which gives about 0.314.
     */
    public float PROVINCE_ALPHA = 80.f/255.f;
    public float PROVINCE_ALPHA_WASTELAND = 0.3f;
    public float PROVINCE_OCCUPIED_ALPHA_EXTRA = 0.25f;
    public float OCCUPIED_PROVINCE_ALPHA = 0.5f;

    public int MAP_SELECT_ARMY_BUTTON = 2;
    public int MAP_MOVE = 0;


    public boolean ENABLE_EDGE_SCROLL = false;
    public boolean ENABLE_DOUBLE_CLICK_TO_RESET_MAP_SCALE = false;

    public float CITIES_FONT_SCALE = 1.0F;
    public float CITIES_CAPITAL_FONT_SCALE = 1.0F;
    public float PERCENTAGE_OF_CITIES_ON_MAP = 0.12f;

    public boolean DRAW_CIVILIZATIONS_NAMES_OVER_PROVINCES_IN_GAME = true;
    public int CIVILIZATIONS_NAMES_INTERVAL = 350;
    public float CIV_NAMES_MIN_SCALE_OF_FONT = 0.035F;
    public float CIV_NAMES_TEXT_ALPHA = 0.5F;
    public float PROVINCE_NAMES_ALPHA = 0.45F;

    public int FONT_BORDER_SIZE = 128;
    public int FONT_BORDER_WIDTH_OF_BORDER = 0;

    /**
     * 3650 days is ten 365-day years.
     */
    public int AUTO_SAVE_DAYS = 3650;

    /**
     * Colour channels run from 0 to 1: civ name text defaults to near-black (0.04) and fully
     * opaque, with a 0.58 grey border at 0.4 alpha.
     */
    public float    civNamesFontColor_R = 0.04f;
    public float    civNamesFontColor_G = 0.04f;
    public float    civNamesFontColor_B = 0.04f;
    public float    civNamesFontColor_A = 1.0f;
    public float    civNamesFontColorBorder_R = 0.58f;
    public float    civNamesFontColorBorder_G = 0.58f;
    public float    civNamesFontColorBorder_B = 0.58f;
    public float    civNamesFontColorBorder_A = 0.4f;

    public   boolean loadCursor = true;
    public   int SETTINGS_PROVINCE_BORDER = 4;
    public boolean DOUBLE_BORDER = true;
    public float BORDER_EXTRA_WIDTH = 0.0F;

    public boolean CLOUDS = true;
    public int SETTINGS_PROVINCE_FLAGS = 2;
    public boolean FBO_PROVINCE_NAMES = false;
    public boolean FBO_PROVINCES = false;

    public int SETTINGS_PROVINCE_NAMES = 2;
    public float PROVINCE_NAMES_SCALE = 0.06F;

    public boolean SETTINGS_CITIES = true;
    public int SETTINGS_CIV_NAMES = 2;

    public boolean COUNCIL_TIPS = true;

    public int SHIPS_ON_MAP = 35;

    public boolean enableHideSideMenu = false;


    public int IN_GAME_LEFT_PADDING_EXTRA = 0;
}
