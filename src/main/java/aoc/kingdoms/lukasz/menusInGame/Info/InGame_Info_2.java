/*
 * Shows a timed info banner made of one stretched box image, with a title on its upper part and a
 * subtitle on its lower half. Timing works as in InGame_Info: draw() grows the box over
 * ANIMATION_TIME ms, starts shrinking it once TIME_IN_VIEW ms have passed since lTime, and hides
 * the menu when the shrink ends. The progress fields are static, and both texts read them to fade
 * their colour. The centred background image comes from the static InGame_Info.imgID, which this
 * constructor also sets.
 */
package aoc.kingdoms.lukasz.menusInGame.Info;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonFlag;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_InfoTop;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_Info_2 extends Menu {

    public static int iCivID = 0;
    public static int iCivID2 = 0;
    public static int TIME_IN_VIEW = 3500;

    public final int ANIMATION_TIME = 225;

    public long lTime = 0L;

    public static int iInfoY;

    /**
     * These static fields belong to this class alone and are separate from InGame_Info's, so the
     * two banners animate independently.
     */
    public static boolean hideAnimation = false;
    public static float fAnimationPerc = 1;
    public static int iAnimationWidth = 1;

    public InGame_Info_2(String sText, String sText2) {

        List<MenuElement> menuElements = new ArrayList<MenuElement>();

        // Same vertical anchor as InGame_Info: below the flag button row plus four paddings.
        iInfoY = ButtonFlag.getButtonHeight() + CFG.PADDING * 4;

        // The title starts at the box's top edge, since this box has no separate top strip, and
        // covers 3/5 of its height. Its alpha follows fAnimationPerc.
        menuElements.add(new Text_InfoTop(sText, CFG.FONT_REGULAR, -1, CFG.GAME_WIDTH / 2 - getInfoBoxWidth() / 2, iInfoY, ImageManager.getImage(Images.infoBox2).getWidth(), ImageManager.getImage(Images.infoBox2).getHeight() * 3 / 5) {
            public void actionElement() {
                InGame_Info_2.this.setVisible(false);
            }

            protected Color getColor(boolean isActive) {
                if (isActive) {
                    return new Color(Colors.COLOR_TOP_STATS_ACTIVE.r, Colors.COLOR_TOP_STATS_ACTIVE.g, Colors.COLOR_TOP_STATS_ACTIVE.b, 1.0F * fAnimationPerc);
                } else if (getIsHovered()) {
                    return new Color(Colors.COLOR_TOP_STATS_HOVER.r, Colors.COLOR_TOP_STATS_HOVER.g, Colors.COLOR_TOP_STATS_HOVER.b, 1.0F * fAnimationPerc);
                } else {
                    return new Color(Colors.COLOR_INFO_BOX2.r, Colors.COLOR_INFO_BOX2.g, Colors.COLOR_INFO_BOX2.b, 1.0F * fAnimationPerc);
                }
            }

        });
        // The subtitle takes the lower half of the box and uses a separate base colour from the
        // title.
        menuElements.add(new Text_InfoTop(sText2, CFG.FONT_REGULAR_SMALL, -1, CFG.GAME_WIDTH / 2 - getInfoBoxWidth() / 2, iInfoY + ImageManager.getImage(Images.infoBox2).getHeight() / 2, ImageManager.getImage(Images.infoBox2).getWidth(), ImageManager.getImage(Images.infoBox2).getHeight() / 2) {
            protected Color getColor(boolean isActive) {
                if (isActive) {
                    return new Color(Colors.COLOR_TOP_STATS_ACTIVE.r, Colors.COLOR_TOP_STATS_ACTIVE.g, Colors.COLOR_TOP_STATS_ACTIVE.b, 1.0F * fAnimationPerc);
                } else if (getIsHovered()) {
                    return new Color(Colors.COLOR_TOP_STATS_HOVER.r, Colors.COLOR_TOP_STATS_HOVER.g, Colors.COLOR_TOP_STATS_HOVER.b, 1.0F * fAnimationPerc);
                } else {
                    return new Color(Colors.COLOR_INFO_BOX2_BOT.r, Colors.COLOR_INFO_BOX2_BOT.g, Colors.COLOR_INFO_BOX2_BOT.b, 1.0F * fAnimationPerc);
                }
            }

            public void actionElement() {
                InGame_Info_2.this.setVisible(false);
            }
        });

        // Writes the image field shared with InGame_Info, which changes what an InGame_Info banner
        // draws too.
        InGame_Info.imgID = Images.infoLegacy;

        initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, false);

        Game.soundsManager.playSound(SoundsManager.INFO_BOX);
    }


    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {

        // The hide phase counts progress down over ANIMATION_TIME, then the menu calls
        // setVisible(false) on itself.
        if (hideAnimation) {
            if (lTime + ANIMATION_TIME >= CFG.currentTimeMillis) {
                fAnimationPerc = 1.0F - (float) (CFG.currentTimeMillis - lTime) / (float) ANIMATION_TIME;
                fAnimationPerc = Math.max(0.0F, fAnimationPerc);
            } else {
                fAnimationPerc = 0.0F;

                setVisible(false);

            }

            // The box is stretched to this width. It can reach 0, which makes the box invisible.
            iAnimationWidth = (int) ((float) ImageManager.getImage(Images.infoBox2).getWidth() * fAnimationPerc);
        } else {
            if (lTime + ANIMATION_TIME >= CFG.currentTimeMillis) {
                fAnimationPerc = (float) (CFG.currentTimeMillis - lTime) / (float) ANIMATION_TIME;
                fAnimationPerc = Math.min(1.0F, fAnimationPerc);
            } else {
                fAnimationPerc = 1.0F;
            }

            iAnimationWidth = (int) ((float) ImageManager.getImage(Images.infoBox2).getWidth() * fAnimationPerc);

            // After TIME_IN_VIEW ms the shrink starts, and lTime restarts so the shrink gets its
            // own full duration.
            if (lTime + TIME_IN_VIEW <= CFG.currentTimeMillis) {
                hideAnimation = true;
                lTime = CFG.currentTimeMillis;
            }
        }

        // The total width equals the animated width, so the box stays centred while it grows.
        drawInfoBox(oSB, CFG.GAME_WIDTH / 2 - getInfoBoxWidthTotalAnimation() / 2, iInfoY);

        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    public void drawInfoBox(SpriteBatch oSB, int iX, int iY) {

        // Shadow gradients stretch from a quarter height above to a quarter height below the box,
        // faded by progress.
        oSB.setColor(new Color(0.0F, 0.0F, 0.0F, 0.65F * fAnimationPerc));
        Images.gradientXY.draw(oSB, iX, iY - getInfoBoxHeightTotal() / 4, getInfoBoxWidthTotalAnimation(), getInfoBoxHeightTotal() / 2 + getInfoBoxHeightTotal() / 4);
        Images.gradientXY.draw(oSB, iX, iY + getInfoBoxHeightTotal() / 2, getInfoBoxWidthTotalAnimation(), getInfoBoxHeightTotal() * 3 / 4, false, true);

        oSB.setColor(Color.WHITE);

        if (hideAnimation) {
            oSB.setColor(new Color(1.0F, 1.0F, 1.0F, 1.0F * fAnimationPerc));
        }

        // Scales between half and full size with progress, centred on the box. The image only
        // fades while hiding.
        ImageManager.getImage(InGame_Info.imgID).draw(oSB, iX + getInfoBoxWidthTotalAnimation() / 2 - (int) ((float) ImageManager.getImage(InGame_Info.imgID).getWidth() * (0.5F + 0.5F * fAnimationPerc) / 2.0F), iY + getInfoBoxHeightTotal() / 2 - (int) ((float) ImageManager.getImage(InGame_Info.imgID).getHeight() * (0.5F + 0.5F * fAnimationPerc) / 2.0F), (int) ((float) ImageManager.getImage(InGame_Info.imgID).getWidth() * (0.5F + 0.5F * fAnimationPerc)), (int) ((float) ImageManager.getImage(InGame_Info.imgID).getHeight() * (0.5F + 0.5F * fAnimationPerc)));

        // A single image stretched horizontally with its height fixed; there are no end caps or
        // flag masks here.
        ImageManager.getImage(Images.infoBox2).draw(oSB, iX, iY, iAnimationWidth, ImageManager.getImage(Images.infoBox2).getHeight());

        oSB.setColor(Color.WHITE);
    }

    public int getInfoBoxWidth() {
        return ImageManager.getImage(Images.infoBox2).getWidth();
    }

    public int getInfoBoxHeightTotal() {
        return ImageManager.getImage(Images.infoBox2).getHeight();
    }

    /**
     * Without caps, the total animated width is just the stretched box width.
     */
    public int getInfoBoxWidthTotalAnimation() {
        return iAnimationWidth;
    }

    /**
     * Showing restarts the clock and clears the hide flag, so each display grows again from zero
     * width.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if (visible) {
            lTime = CFG.currentTimeMillis;
            hideAnimation = false;
        }

    }

}
