package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * The text measurer of the menus: setText(font, text), then width and height.
 */
public class GlyphLayout_Game extends GlyphLayout {
}
