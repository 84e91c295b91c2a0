/*
 * Loads a sprite sheet and draws one cell of it per call. The sheet's columns are facing
 * directions and its rows are animation frames. Each cell is anchored at the unit's bottom-centre
 * and shifted by the map offset in Game.mapCoords. The hitbox is drawn as a translucent rectangle
 * in the same coordinates. Unit picks the direction and frame index; this class knows only the
 * cell size and frame count.
 */
package aoc.kingdoms.lukasz.units;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.ImageRegion;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Animation_Unit
{
    private ImageRegion   animation;
    /**
     * Number of rows in the sheet; e.g. a 168 px tall sheet with 42 px cells gives 4 frames.
     */
    private int iNumOfFrames = 0;
    
    /**
     * Milliseconds each frame stays on screen before Unit advances to the next one.
     */
    public int    ANIMATION_FRAME_TIME	        = 48;
    protected Hitbox hitbox;
    
    
    protected Animation_Unit(String sFilePath, int regionWidth, int regionHeight, Hitbox hitbox, int FRAME_TIME) {
        animation = ImageManager.loadImageRegion(sFilePath, regionWidth, regionHeight);
        iNumOfFrames = animation.getHeight() / animation.getRegionHeight();
        this.hitbox = hitbox;
        ANIMATION_FRAME_TIME = FRAME_TIME;
    }
    
    public final void drawFrame(SpriteBatch oSB, int nPosX, int nPosY, int nDirection, int currentFrameID) {
        animation.getTextureRegion().setRegion(nDirection * animation.getRegionWidth(),  currentFrameID * animation.getRegionHeight(),   animation.getRegionWidth(),   animation.getRegionHeight());
        animation.drawRegion(oSB, nPosX + Game.mapCoords.getPosX() - animation.getRegionWidth()/2,     nPosY + Game.mapCoords.getPosY() - animation.getRegionHeight());
    }
    
    public final void drawFrameHitboxes(SpriteBatch oSB, int nPosX, int nPosY) {
        oSB.setColor(new Color(1, 1, 1, 0.4f));
        Renderer.drawRect(oSB,
                          nPosX + Game.mapCoords.getPosX() - animation.getRegionWidth()/2 + hitbox.getPosX(),
                          nPosY + Game.mapCoords.getPosY() - animation.getRegionHeight() + hitbox.getPosY(),
                          hitbox.getWidth(),
                          hitbox.getHeight());
        oSB.setColor(Color.WHITE);
    }
    
    protected int getNumOfFrames() {
        return iNumOfFrames;
    }
}
