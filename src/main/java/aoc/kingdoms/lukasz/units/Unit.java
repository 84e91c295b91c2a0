/*
 * Represents one unit on the map: a float position, hit points, a facing direction and an
 * animation frame timed by CFG.currentTimeMillis. Each update turns the unit toward its Path's
 * first point and drops the Path once the unit stands on it. It then advances the frame. Drawing
 * uses the walk animation of getUnitType while a Path exists and idle animation 0 otherwise.
 */
package aoc.kingdoms.lukasz.units;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Unit
{
    private int iHP = 1;
    
    private float fPosX;
    private float fPosY;
    
    private int iDirection      = 0;
    
    private int currentFrameID = 0;
    
    /**
     * Time of the last frame change; it is also reset whenever the direction changes.
     */
    private long ANIMATION_LAST_UPDATE_TIME;
    
    public Path movePath = null;
    
    /**
     * getUnitType is called here, so the shared type must already exist when a unit is built.
     */
    public Unit(int nPosX, int nPosY) {
        fPosX = nPosX;
        fPosY = nPosY;
        iHP = getUnitType().getMaxHP();
        ANIMATION_LAST_UPDATE_TIME = CFG.currentTimeMillis;
    }
    
    
    
    public UnitType getUnitType() {
        return null;
    }
    
    
    public void update() {
    
        updatePath();
    
        // Advances at most one frame per call. E.g. with 64 ms frames and a last change at 1000,
        // the frame moves once the clock passes 1064, and wraps to 0 after the last row.
        if (CFG.currentTimeMillis > ANIMATION_LAST_UPDATE_TIME + currentAnimation().ANIMATION_FRAME_TIME) {
            if (++currentFrameID >= currentAnimation().getNumOfFrames()) {
                currentFrameID = 0;
            }
            ANIMATION_LAST_UPDATE_TIME = CFG.currentTimeMillis;
        }
    }
    
    /**
     * Compares the first path point with the truncated position and picks one of eight sheet
     * columns. A point to the right gives 5, 6 or 7 for smaller, equal or larger Y; to the left
     * gives 3, 2 or 1; same X gives 4 for smaller Y and 0 for larger. Only when both coordinates
     * match does control reach the end, where the path is dropped. Expects pathPoints to hold at
     * least one point.
     */
    protected final void updatePath() {
        if (movePath != null) {
            if (movePath.pathPoints.get(0).X > getPosX()) {
                if (movePath.pathPoints.get(0).Y < getPosY()) {
                    setDirection(5);
                    return;
                } else if (movePath.pathPoints.get(0).Y > getPosY()) {
                    setDirection(7);
                    return;
                } else {
                    setDirection(6);
                    return;
                }
            } else if (movePath.pathPoints.get(0).X < getPosX()) {
                if (movePath.pathPoints.get(0).Y < getPosY()) {
                    setDirection(3);
                    return;
                } else if (movePath.pathPoints.get(0).Y > getPosY()) {
                    setDirection(1);
                    return;
                } else {
                    setDirection(2);
                    return;
                }
            } else {    // if (movePath.pathPoints.get(0).X == getPosX())
                if (movePath.pathPoints.get(0).Y > getPosY()) {
                    if (movePath.pathPoints.get(0).X > getPosX()) {
                        setDirection(7);
                        return;
                    } else if (movePath.pathPoints.get(0).X < getPosX()) {
                        setDirection(1);
                        return;
                    } else {
                        setDirection(0);
                        return;
                    }
                } else if (movePath.pathPoints.get(0).Y < getPosY()) {
                    if (movePath.pathPoints.get(0).X > getPosX()) {
                        setDirection(5);
                        return;
                    } else if (movePath.pathPoints.get(0).X < getPosX()) {
                        setDirection(3);
                        return;
                    } else {
                        setDirection(4);
                        return;
                    }
                }
                
            }
        }
        movePath = null;
    }
    
    /**
     * The hitbox and HP bar go first so the sprite is drawn over them.
     */
    public final void drawUnit(SpriteBatch oSB) {
        drawHitBoxes(oSB);
        drawHP(oSB);
        
        currentAnimation().drawFrame(oSB, getPosX(), getPosY(), iDirection, currentFrameID);
    }
    
    
    public final void drawHitBoxes(SpriteBatch oSB) {
        currentAnimation().drawFrameHitboxes(oSB, getPosX(), getPosY());
    }
    
    /**
     * The bar sits above the current hitbox height plus a gap of two paddings and is PADDING tall.
     * The green fill is a fixed 68% of the width, e.g. a 28 px hitbox gives 19 px of green.
     */
    public final void drawHP(SpriteBatch oSB) {
        oSB.setColor(Color.WHITE);
        Images.pix.draw(oSB, getPosX() + Game.mapCoords.getPosX() - getHP_Width()/2, getPosY() + Game.mapCoords.getPosY() - getHP_Height() - CFG.PADDING * 2, getHP_Width(), CFG.PADDING);
        oSB.setColor(Color.GREEN);
        Images.pix.draw(oSB, getPosX() + Game.mapCoords.getPosX() - getHP_Width()/2, getPosY() + Game.mapCoords.getPosY() - getHP_Height() - CFG.PADDING * 2, (int) ((getHP_Width() * 0.68f)), CFG.PADDING);
        oSB.setColor(Color.WHITE);
    }
    
    public final int getHP_Width() {
        return currentAnimation().hitbox.getWidth();
    }
    
    public final int getHP_Height() {
        return currentAnimation().hitbox.getHeight();
    }

    /**
     * Walk versus idle depends only on whether movePath is set; the frame index is not reset on
     * the switch.
     */
    public Animation_Unit currentAnimation(){
        if (movePath != null) {
            return getUnitType().getAnimation_Walk();
        }
        return getUnitType().getAnimation_Idle(0);
    }
    
    public final void resetAnimation() {
        currentFrameID = 0;
        ANIMATION_LAST_UPDATE_TIME = CFG.currentTimeMillis;
    }
    
    public final int getPosX()               { return (int) fPosX;                                 }
    public final int getPosY()               { return (int) fPosY;                                 }
    public final void setPosX(int nPosX)     { fPosX = nPosX;                                      }
    public final void setPosY(int nPosY)     { fPosY = nPosY;                                      }
    /**
     * Movement is scaled by Game.deltaTime and kept as a float so fractions accumulate; getPosX
     * truncates them.
     */
    public final void movePosX(float nChange){ fPosX += nChange * Game.deltaTime;                  }
    public final void movePosY(float nChange){ fPosY += nChange * Game.deltaTime;                  }
    
    
    public final void setDirection(int iDirection) {
        if (this.iDirection != iDirection) {        // Jeśli jednostka ma już ustawiony kierunek, nie resetuj animacji
            this.iDirection = iDirection;
            resetAnimation();
        }
    }
    
    public final int getDirection(){
        return iDirection;
    }

    public final float getSpeed(){ return getUnitType().getUnitSpeed(); }
    
    public final int   getHP()               { return iHP;                                         }
    public final void setHP(int iHP)         { this.iHP = iHP;                                     }
    
    public int getMaxHP() {
        return getUnitType().getMaxHP();
    }
}
