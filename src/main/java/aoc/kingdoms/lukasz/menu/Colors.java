/*
 * Static libGDX Color constants for menu text, boxes, notifications and hover states, shared by
 * the menus and the map drawing; getColorButtonHover picks one of the button text colours from a
 * button's state.
 */
package aoc.kingdoms.lukasz.menu;

import com.badlogic.gdx.graphics.Color;

/**
 * The interface colours. Callers copy the channels into new Colors when they change the alpha, so
 * these objects are never changed.
 */
public class Colors {

	/**
	 * ProvinceDrawDetails writes plain province texts in this colour and highlighted ones in
	 * COLOR_TEXT_MODIFIER_POSITIVE_HOVER.
	 */
	public static final Color BUTTON_TEXT = new Color(0.86f, 0.84f, 0.78f, 1f);
	public static final Color BUTTON_TEXT_ACTIVE = new Color(1f, 0.85f, 0.45f, 1f);
	public static final Color BUTTON_TEXT_HOVERED = new Color(1f, 1f, 1f, 1f);
	public static final Color BUTTON_TEXT_DISABLED = new Color(0.5f, 0.5f, 0.5f, 1f);

	public static final Color COLOR_TEXT_TITLE = new Color(0.95f, 0.82f, 0.5f, 1f);
	public static final Color COLOR_TEXT_MODIFIER_POSITIVE = new Color(0.45f, 0.85f, 0.45f, 1f);
	public static final Color COLOR_TEXT_MODIFIER_POSITIVE_HOVER = new Color(0.6f, 1f, 0.6f, 1f);
	public static final Color COLOR_TEXT_MODIFIER_POSITIVE_ACTIVE = new Color(0.7f, 1f, 0.7f, 1f);
	public static final Color COLOR_TEXT_MODIFIER_NEGATIVE = new Color(0.95f, 0.4f, 0.35f, 1f);

	/**
	 * Fills an army's box on the map while it is not in battle.
	 */
	public static final Color COLOR_STATS_RECT_BG = new Color(0.1f, 0.12f, 0.18f, 1f);
	public static final Color COLOR_GRADIENT = new Color(0f, 0f, 0f, 0.6f);
	public static final Color COLOR_GRADIENT_OVER_BLUE = new Color(0.12f, 0.2f, 0.35f, 1f);
	public static final Color COLOR_GRADIENT_BG_BLUE = new Color(0.08f, 0.14f, 0.26f, 1f);
	public static final Color COLOR_GRADIENT_TITLE_BLUE = new Color(0.15f, 0.25f, 0.45f, 1f);
	/**
	 * Frames a selected army's box, dots a route not in retreat, colours the click animation, and,
	 * at alpha 0.6, draws a menu's scroll bar.
	 */
	public static final Color COLOR_BOX_GOLD = new Color(0.78f, 0.63f, 0.3f, 1f);

	/**
	 * Fills an army's box on the map while it is in battle.
	 */
	public static final Color COLOR_NOTIFICATION_BG_RED = new Color(0.35f, 0.06f, 0.06f, 1f);
	public static final Color COLOR_NOTIFICATION_OVER_RED = new Color(0.8f, 0.2f, 0.15f, 1f);
	public static final Color COLOR_NOTIFICATION_BG_GREEN = new Color(0.06f, 0.3f, 0.1f, 1f);
	public static final Color COLOR_NOTIFICATION_OVER_GREEN = new Color(0.2f, 0.75f, 0.3f, 1f);

	public static final Color COLOR_TOP_STATS_ACTIVE = new Color(1f, 0.85f, 0.45f, 1f);
	public static final Color COLOR_TOP_STATS_HOVER = new Color(1f, 1f, 1f, 1f);
	public static final Color COLOR_INFO_BOX = new Color(0.9f, 0.88f, 0.8f, 1f);
	public static final Color COLOR_INFO_BOX2 = new Color(0.8f, 0.75f, 0.6f, 1f);
	public static final Color COLOR_INFO_BOX2_BOT = new Color(0.65f, 0.6f, 0.5f, 1f);

	public static final Color HOVER_GOLD = new Color(0.96f, 0.8f, 0.4f, 1f);
	public static final Color HOVER_LEFT = new Color(0.82f, 0.82f, 0.82f, 1f);
	public static final Color HOVER_RIGHT = new Color(1f, 1f, 1f, 1f);
	public static final Color HOVER_POSITIVE = new Color(0.45f, 0.9f, 0.45f, 1f);
	/**
	 * Dots the route of an army in retreat.
	 */
	public static final Color HOVER_NEGATIVE = new Color(0.95f, 0.4f, 0.35f, 1f);

	/**
	 * Active wins over hovered: (true, true) gives BUTTON_TEXT_ACTIVE, (false, true) gives
	 * BUTTON_TEXT_HOVERED, and (false, false) gives BUTTON_TEXT.
	 */
	public static Color getColorButtonHover(boolean isActive, boolean isHovered) {
		return isActive ? BUTTON_TEXT_ACTIVE : (isHovered ? BUTTON_TEXT_HOVERED : BUTTON_TEXT);
	}
}
