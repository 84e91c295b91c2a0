/*
 * Draws a stats tile as a button: a translucent background box, a text strip along the tile's
 * bottom with gradient bands, an icon centered in the space above the strip, and the label
 * centered inside the strip. Hovering or being active raises the background alpha and adds a black
 * border. The strip height from getTextH drives both the strip and the centering of the icon and
 * text.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.Button;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextIcon2_Value extends Button {

    public int imageID;
    public int id;

    /**
     * Uses the bold small font; the second constructor takes the font id from the caller instead.
     */
    public TextIcon2_Value(String sText, int imageID, int nPosX, int nPosY, int nWidth, int nHeight, int id) {
        init(sText, CFG.FONT_BOLD_SMALL, 0, nPosX, nPosY, nWidth, nHeight, true, true, false, false);
        this.imageID = imageID;
        this.id = id;
    }

    public TextIcon2_Value(String sText, int fontID, int imageID, int nPosX, int nPosY, int nWidth, int nHeight, int id) {
        init(sText, fontID, 0, nPosX, nPosY, nWidth, nHeight, true, true, false, false);
        this.imageID = imageID;
        this.id = id;
    }

    /**
     * Left empty so the base button background is never painted; drawText paints the whole tile.
     */
    @Override
    protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {

    }

    /**
     * Builds a new Color on each call, with alpha 0.7, for the gradient over the text strip.
     */
    public static Color getColor_gradientXY() {
        return new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, 0.7f);
    }

    /**
     * Alpha 0.45, used for the one-pixel lines that edge the text strip.
     */
    public static Color getColor_gradientFull() {
        return new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, 0.45f);
    }

    @Override
    protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
        // Background alpha is 0.6 when hovered or active, otherwise 0.5.
        oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, getIsHovered() || isActive ? 0.6f : 0.5f)); //BG
        Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1);
        oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f)); //TEXT BG
        // The strip starts getHeight() - getTextH() into the tile, so with height 80 and strip
        // height 24 it covers the last 24 pixels.
        Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH(), 1);
        oSB.setColor(Color.WHITE);
        oSB.setColor(getColor_gradientXY());
        Images.gradientXY.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH()); //TEXT BG GRADIENT
        oSB.setColor(getColor_gradientFull());
        // Draws one line at the strip's top edge here and one on the tile's last pixel row below.
        Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - getTextH() + iTranslateY, getWidth(), 1);
        Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 1 + iTranslateY, getWidth(), 1);
        oSB.setColor(Color.WHITE);
        if (getIsHovered() || isActive) { //BG BORDER
            oSB.setColor(new Color(0, 0, 0, 1));
            Renderer.drawBox(oSB, Images.statsRectBGBorder, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1);
            oSB.setColor(Color.WHITE);
        }
        //Icon
        ImageManager.getImage(getImageID()).draw(oSB, getPosX() + (getWidth() / 2) - ImageManager.getImage(getImageID()).getWidth() / 2 + iTranslateX, getPosY() + ((getHeight() - getTextH()) / 2) - ImageManager.getImage(getImageID()).getHeight() / 2 + iTranslateY);
        //Text
        Renderer.drawText(oSB, fontID, getTextToDraw(),
                getPosX() + (getWidth() / 2) - getTextWidth() / 2 + iTranslateX, getPosY() + (getHeight()) - getTextH() / 2 - getTextHeight() / 2 + iTranslateY, getColor(isActive));
    }

    /**
     * Adds padding on both sides of the text height, so TEXT_HEIGHT 14 and PADDING 5 give 24. The
     * icon is centered in the height left above this strip.
     */
    public int getTextH() {
        return CFG.TEXT_HEIGHT + (CFG.PADDING * 2);
    }

    public int getImageID() {
        return imageID;
    }

    @Override
    protected Color getColor(boolean isActive) {
        return Colors.getColorButtonHover(isActive, getIsHovered());
    }

    /**
     * Reports the id given at construction as this button's current value.
     */
    @Override
    public int getCurrent() {
        return id;
    }
}
