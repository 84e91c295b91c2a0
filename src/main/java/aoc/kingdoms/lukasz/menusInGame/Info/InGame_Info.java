/*
 * Shows a timed info banner across the top of the screen: a title and a smaller subtitle over a
 * framed box, with an optional flag at each end. The box grows from nothing to full width over
 * ANIMATION_TIME ms, stays until TIME_IN_VIEW ms after it was shown, then shrinks and hides
 * itself. draw() advances the timer each frame and writes the shared static progress fields;
 * drawInfoBox() and the subtitle colour read them. Clicking either text hides the menu at once,
 * and setVisible(true) restarts the cycle.
 */
package aoc.kingdoms.lukasz.menusInGame.Info;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonFlag;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_InfoTop;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_Info extends Menu {

    /**
     * Flag shown on the left end; 0 draws no flag, a negative value draws the rebels flag, and a
     * positive value is looked up with Game.getCiv.
     */
    public static int iCivID = 0;
    public static int iCivID2 = 0;
    /**
     * Milliseconds from lTime until the hide animation starts. The fade-in counts inside this
     * time, so the banner is fully open for about 3275 ms and then shrinks for another 225 ms.
     */
    public static int TIME_IN_VIEW = 3500;

    /**
     * Length in milliseconds of both the grow and the shrink animation.
     */
    public final int ANIMATION_TIME = 225;

    /**
     * Start of the current phase: set when the menu is shown, then set again when the hide
     * animation begins.
     */
    public long lTime = 0L;

    public static int iInfoY;

    /**
     * Progress state is static, so it is shared by every instance of this class. Only the banner
     * currently being drawn should update it.
     */
    public static boolean hideAnimation = false;
    public static float fAnimationPerc = 1;
    public static int iAnimationWidth = 1;

    /**
     * Image drawn centred behind the box frame. InGame_Info_2 reads this field too.
     */
    public static int imgID;

    public InGame_Info(String sText, String sText2) {

        List<MenuElement> menuElements = new ArrayList<>();

        // Puts the banner below the flag button row, with a margin of four paddings.
        iInfoY = ButtonFlag.getButtonHeight() + CFG.PADDING * 4;

        // Title text over the upper 3/5 of the box, just below the top frame strip. Its x uses the
        // full box width, so the text does not move while the frame grows.
        menuElements.add(new Text_InfoTop(sText, CFG.FONT_REGULAR, -1, CFG.GAME_WIDTH / 2 - getInfoBoxWidth() / 2, iInfoY + ImageManager.getImage(Images.infoTop).getHeight(), ImageManager.getImage(Images.infoBox).getWidth(), ImageManager.getImage(Images.infoBox).getHeight() * 3 / 5) {
            public void actionElement() {
                InGame_Info.this.setVisible(false);
            }
        });
        // Subtitle over the lower half of the box, so it overlaps the title's area slightly.
        // Unlike the title, its colour fades with the animation.
        menuElements.add(new Text_InfoTop(sText2, CFG.FONT_REGULAR_SMALL, -1, CFG.GAME_WIDTH / 2 - getInfoBoxWidth() / 2, iInfoY + ImageManager.getImage(Images.infoTop).getHeight() + ImageManager.getImage(Images.infoBox).getHeight() / 2, ImageManager.getImage(Images.infoBox).getWidth(), ImageManager.getImage(Images.infoBox).getHeight() / 2) {
            // Alpha follows fAnimationPerc, so the subtitle fades in and out together with the
            // frame.
            protected Color getColor(boolean isActive) {
                if (isActive) {
                    return new Color(Colors.COLOR_TOP_STATS_ACTIVE.r, Colors.COLOR_TOP_STATS_ACTIVE.g, Colors.COLOR_TOP_STATS_ACTIVE.b, 1.0F * fAnimationPerc);
                } else {
                    if (getIsHovered()) {
                        return new Color(Colors.COLOR_TOP_STATS_HOVER.r, Colors.COLOR_TOP_STATS_HOVER.g, Colors.COLOR_TOP_STATS_HOVER.b, 1.0F * fAnimationPerc);
                    } else {
                        return new Color(Colors.COLOR_INFO_BOX.r, Colors.COLOR_INFO_BOX.g, Colors.COLOR_INFO_BOX.b, 1.0F * fAnimationPerc);
                    }
                }
            }

            public void actionElement() {
                InGame_Info.this.setVisible(false);
            }
        });

        // Sets the shared background image on every construction. Any other image has to be
        // assigned after the constructor runs.
        InGame_Info.imgID = Images.infoLegacy;

        // The menu covers the whole screen, but the box is painted only by drawInfoBox.
        initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, false);

        Game.soundsManager.playSound(SoundsManager.INFO_BOX);
    }


    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {

        // In the hide phase, progress falls from 1 to 0. Once ANIMATION_TIME has passed, the menu
        // hides itself.
        if (hideAnimation) {
            if (lTime + ANIMATION_TIME >= CFG.currentTimeMillis) {
                // Example: 90 ms into hiding gives 1 - 90/225 = 0.6. The max guards against a
                // negative value.
                fAnimationPerc = 1.0F - (float) (CFG.currentTimeMillis - lTime) / (float) ANIMATION_TIME;
                fAnimationPerc = Math.max(0.0F, fAnimationPerc);
            } else {
                fAnimationPerc = 0.0F;

                setVisible(false);

            }

            // The stretched middle width follows progress. For example, a 400 px box at 0.6 gives
            // 240 px.
            iAnimationWidth = (int) ((float) ImageManager.getImage(Images.infoBox).getWidth() * fAnimationPerc);
        } else {
            if (lTime + ANIMATION_TIME >= CFG.currentTimeMillis) {
                // Example: 112 ms after being shown gives 112/225 ≈ 0.498, so a 400 px box is
                // drawn 199 px wide.
                fAnimationPerc = (float) (CFG.currentTimeMillis - lTime) / (float) ANIMATION_TIME;
                fAnimationPerc = Math.min(1.0F, fAnimationPerc);
            } else {
                fAnimationPerc = 1.0F;
            }

            iAnimationWidth = (int) ((float) ImageManager.getImage(Images.infoBox).getWidth() * fAnimationPerc);

            // Switches to hiding and restarts the clock, so the shrink runs its own 225 ms from
            // this frame.
            if (lTime + TIME_IN_VIEW <= CFG.currentTimeMillis) {
                hideAnimation = true;
                lTime = CFG.currentTimeMillis;
            }
        }

        // Centres on the animated total width, so the box grows outward from the screen's middle.
        drawInfoBox(oSB, CFG.GAME_WIDTH / 2 - getInfoBoxWidthTotalAnimation() / 2, iInfoY);

        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    public void drawInfoBox(SpriteBatch oSB, int iX, int iY) {
        // A dark shadow behind the banner, fading with the animation. The two gradients together
        // span from a quarter height above the box to a quarter height below it.
        oSB.setColor(new Color(0.0F, 0.0F, 0.0F, 0.65F * fAnimationPerc));
        Images.gradientXY.draw(oSB, iX, iY - getInfoBoxHeightTotal() / 4, getInfoBoxWidthTotalAnimation(), getInfoBoxHeightTotal() / 2 + getInfoBoxHeightTotal() / 4);
        Images.gradientXY.draw(oSB, iX, iY + getInfoBoxHeightTotal() / 2, getInfoBoxWidthTotalAnimation(), getInfoBoxHeightTotal() * 3 / 4, false, true);

        oSB.setColor(Color.WHITE);

        // The background image fades only while hiding. While growing, only its size animates.
        if (hideAnimation) {
            oSB.setColor(new Color(1.0F, 1.0F, 1.0F, 1.0F * fAnimationPerc));
        }
        // The scale is 0.5 + 0.5 × progress, centred on the box middle. For example, a 100 px
        // image at progress 0.5 is drawn 75 px wide and shifted left 37 px from the centre.
        ImageManager.getImage(imgID).draw(oSB, iX + getInfoBoxWidthTotalAnimation() / 2 - (int) ((float) ImageManager.getImage(imgID).getWidth() * (0.5F + 0.5F * fAnimationPerc) / 2.0F), iY + getInfoBoxHeightTotal() / 2 - (int) ((float) ImageManager.getImage(imgID).getHeight() * (0.5F + 0.5F * fAnimationPerc) / 2.0F), (int) ((float) ImageManager.getImage(imgID).getWidth() * (0.5F + 0.5F * fAnimationPerc)), (int) ((float) ImageManager.getImage(imgID).getHeight() * (0.5F + 0.5F * fAnimationPerc)));
        /** left **/
        ImageManager.getImage(Images.infoLeft).draw(oSB, iX, iY);


        /** box **/
        //top
        ImageManager.getImage(Images.infoTop).draw(oSB, iX + ImageManager.getImage(Images.infoLeft).getWidth(), iY, iAnimationWidth, ImageManager.getImage(Images.infoTop).getHeight());

        //bg texture
        ImageManager.getImage(Images.infoBox).draw(oSB, iX + ImageManager.getImage(Images.infoLeft).getWidth(), iY + ImageManager.getImage(Images.infoTop).getHeight(), iAnimationWidth, ImageManager.getImage(Images.infoBox).getHeight());

        //bot
        ImageManager.getImage(Images.infoBot).draw(oSB, iX + ImageManager.getImage(Images.infoLeft).getWidth(), iY + ImageManager.getImage(Images.infoTop).getHeight() + ImageManager.getImage(Images.infoBox).getHeight(), iAnimationWidth, ImageManager.getImage(Images.infoBot).getHeight());

        //right
        ImageManager.getImage(Images.infoRight).draw(oSB, iX + ImageManager.getImage(Images.infoLeft).getWidth() + iAnimationWidth, iY);

        oSB.setColor(Color.WHITE);

        // The flag is drawn through a mask with the alpha shader. The flag texture goes to unit 1,
        // and the mask image is the sprite drawn on unit 0.
        if (iCivID != 0) {
            oSB.setShader(Renderer.shaderAlpha);

            if (iCivID < 0) {
                ImageManager.getImage(Images.rebelsFlag).getTexture().bind(1);
            } else {
                Game.getCiv(iCivID).getFlag().getTexture().bind(1);
            }

            // Makes unit 0 active again after bind(1), so the batch's own texture binding lands on
            // the right unit.
            Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
            oSB.setColor(new Color(1.0F, 1.0F, 1.0F, 0.75F * fAnimationPerc));
            ImageManager.getImage(Images.infoMaskLeft).draw(oSB, iX, iY, ImageManager.getImage(Images.infoMaskLeft).getWidth(), ImageManager.getImage(Images.infoMaskLeft).getHeight());

            // Submits the masked flag draw while the alpha shader is still set, before switching
            // back to the default shader.
            oSB.flush();
            oSB.setShader(Renderer.shaderDefault);

        }

        oSB.setColor(Color.WHITE);

        if (iCivID2 != 0) {
            oSB.setShader(Renderer.shaderAlpha);

            if (iCivID2 < 0) {
                ImageManager.getImage(Images.rebelsFlag).getTexture().bind(1);
            } else {
                Game.getCiv(iCivID2).getFlag().getTexture().bind(1);
            }

            Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
            oSB.setColor(new Color(1.0F, 1.0F, 1.0F, 0.75F * fAnimationPerc));
            // Anchored to the right edge of the animated box, so it moves outward as the box
            // grows.
            ImageManager.getImage(Images.infoMaskRight).draw(oSB, iX + getInfoBoxWidthTotalAnimation() - ImageManager.getImage(Images.infoMaskRight).getWidth(), iY, ImageManager.getImage(Images.infoMaskRight).getWidth(), ImageManager.getImage(Images.infoMaskRight).getHeight());

            oSB.flush();
            oSB.setShader(Renderer.shaderDefault);
        }

        oSB.setColor(Color.WHITE);
    }

    public int getInfoBoxWidth() {
        return ImageManager.getImage(Images.infoBox).getWidth();
    }

    public int getInfoBoxWidthTotal() {
        return ImageManager.getImage(Images.infoLeft).getWidth() + ImageManager.getImage(Images.infoBox).getWidth() + ImageManager.getImage(Images.infoRight).getWidth();
    }

    /**
     * The left cap's height is taken as the whole box height, including the top and bottom strips.
     */
    public int getInfoBoxHeightTotal() {
        return ImageManager.getImage(Images.infoLeft).getHeight();
    }

    /**
     * Cap widths stay fixed, and only the middle part scales. At progress 0, only the two caps
     * remain.
     */
    public int getInfoBoxWidthTotalAnimation() {
        return ImageManager.getImage(Images.infoLeft).getWidth() + iAnimationWidth + ImageManager.getImage(Images.infoRight).getWidth();
    }

    /**
     * Showing resets the timer and phase, so the banner always restarts with the grow animation.
     * Hiding leaves the state as it is.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if (visible) {
            lTime = CFG.currentTimeMillis;
            hideAnimation = false;
        }

    }

}
