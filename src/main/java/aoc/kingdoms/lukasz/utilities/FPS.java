/*
 * Measures the frame rate by counting countFPS calls per second of CFG.currentTimeMillis and draws
 * the figure as faint text at the padding corner.
 */
package aoc.kingdoms.lukasz.utilities;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FPS
{
    public long lTimeFPS;
    public int iFPS_Counter = 0;
    public int iNumOfFPS = 60;
    public static final int MIN_NUM_OF_FPS = 22;
    public static boolean drawFPS = false;
  
    
    /**
     * Call once per frame. After more than 1000 ms, the count becomes iNumOfFPS and restarts, so
     * the shown value can lag by up to a second.
     */
    public void countFPS(){
        iFPS_Counter++;
        if (CFG.currentTimeMillis > lTimeFPS + 1000){
            lTimeFPS = CFG.currentTimeMillis;
            iNumOfFPS = iFPS_Counter;
            iFPS_Counter = 0;
        }
    }
 
    public final void drawFPS(SpriteBatch oSB) {
        if (drawFPS || Game.menuManager.getInSettingsMenu()) {
            Renderer.drawText(oSB, "" + iNumOfFPS, CFG.PADDING, CFG.PADDING, new Color(1, 1, 1, 0.3f));
        }
    }
    
}
