/*
 * Draws a clickable tile for one province's economy. The constructor computes the economy as a
 * share of its maximum, and drawText uses that share as a fill bar inside a bottom text strip.
 * When an investment is running, drawText also draws a second bar over the strip showing its
 * progress. A looping hover-line animation runs on static timing fields shared by every instance;
 * setIsHovered restarts it. getTextToDraw rebuilds the label only when the province's economy
 * changes.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.Button;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextIcon2_Economy extends Button{
    /**
     * Static, so every tile of this type shares one animation clock and phase; a hover change on
     * any tile restarts it for all.
     */
    protected static long lTimeAnimation = 0;
    /**
     * Phase 0 grows the hover lines, any other value shrinks them, and the code then sets it back
     * to 0.
     */
    protected static int animationState = 0;
    protected static final int ANIMATION_T = 1000;
    public int imageID;
    public int iProvinceID;
    /**
     * getTextToDraw compares the current economy against this and rebuilds the label only when
     * they differ.
     */
    public float lastValue = -997654.3f;

    public float economyPercOfMax;

    public TextIcon2_Economy(int nProvinceID, String sText, int imageID, int nPosX, int nPosY, int nWidth, int nHeight){
        iProvinceID = nProvinceID;
        this.imageID = imageID;

        // Clamped to [0.05, 1], so the fill bar always shows a sliver and never overflows; e.g.
        // economy 3 with a maximum of 12 gives 0.25, and economy 0 still gives 0.05.
        economyPercOfMax = Math.max(0.05f, Math.min(1f, Game.getProvince(iProvinceID).getEconomyWithBonuses() / Game.getMaxEconomy(iProvinceID)));
        
        init(sText, CFG.FONT_REGULAR_SMALL, 0, nPosX, nPosY, nWidth, nHeight, true, true, false, false);
    }

    /**
     * Left empty; all background layers are painted in drawText instead.
     */
    protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive){

    }

    public static Color getColor_gradientXY() {
        return new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, 0.7f);
    }
    
    public static Color getColor_gradientFull() {
        return new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, 0.45f);
    }

    protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive){
        // Whole-tile background is slightly more opaque (0.6 against 0.5) while the tile is
        // hovered or active.
        oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, ((getIsHovered() || isActive)?0.6f:0.5f)));
        Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1);
        
        oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f));
        // Darker strip of height getTextH along the bottom, behind the value text.
        Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH(), 1);
        if(Game.getProvince(iProvinceID).iProvinceInvestSize > 0){
            oSB.setColor(new Color(ProvinceDraw.progressBar.r, ProvinceDraw.progressBar.g, ProvinceDraw.progressBar.b, 0.5f));
            Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH(), 1);
        }

        oSB.setColor(Color.WHITE);

        oSB.setColor(new Color(Colors.HOVER_POSITIVE.r, Colors.HOVER_POSITIVE.g, Colors.HOVER_POSITIVE.b, 0.25f));
        // Fill width is width times economyPercOfMax, e.g. 200 px at 0.25 draws 50 px.
        Renderer.drawBoxProgress(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + getHeight() - getTextH() + iTranslateY, ((int)((float)getWidth() * economyPercOfMax)), getTextH(), getWidth());

        //gradient
        oSB.setColor(getColor_gradientXY());
        Images.gradientXY.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - getTextH() + iTranslateY, getWidth(), getTextH());
        oSB.setColor(getColor_gradientFull());
        Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - getTextH() + iTranslateY, getWidth(), 1);
        Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 1 + iTranslateY, getWidth(), 1);
        
        oSB.setColor(Color.WHITE);
        //border active
        if((getIsHovered() || isActive)) {
            oSB.setColor(new Color(0f,0f,0f,1f));
            Renderer.drawBox(oSB, Images.statsRectBGBorder, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1);
            oSB.setColor(Color.WHITE); 
        }

        //progress bar (investment)
        try{
            if(Game.getProvince(iProvinceID).iProvinceInvestSize > 0){
                oSB.setColor(new Color(ProvinceDraw.progressBar));
                // Progress comes from the first queued investment: 1 - daysLeft/investTime, e.g.
                // 10 of 40 days left gives 0.75, or 150 px of a 200 px tile.
                Renderer.drawBoxProgress(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + getHeight() - getTextH() + iTranslateY, ((int)((float)getWidth() * (1f - (float)Game.getProvince(iProvinceID).provinceInvestDaysLeft.get(0).daysLeft/(float)Game.getProvince(iProvinceID).provinceInvestDaysLeft.get(0).investTime))), getTextH(), getWidth());
                oSB.setColor(Color.WHITE);  
            }
        }catch(Exception ex){
            // An exception thrown while reading the investment data is passed to
            // CFG.exceptionStack, so the rest of the tile still draws.
            CFG.exceptionStack(ex);
        }

        //animation
        if(getClickable() && getIsHovered() && animationState >= 0){
            if(animationState == 0){
                // Fraction of the phase elapsed, capped at 1; e.g. 500 ms into the 1000 ms phase
                // gives 0.5.
                float drawPerc = Math.min(1f * (CFG.currentTimeMillis - lTimeAnimation)/(float)ANIMATION_T, 1f);
                oSB.setColor(ButtonGame.getColorLine());
                Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY() + 1 + iTranslateY, ((int)((float)(getWidth() - CFG.PADDING * 2) * drawPerc)), 1);
                Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY() + getHeight() - 2 + iTranslateY, ((int)((float)(getWidth() - CFG.PADDING * 2) * drawPerc)), 1);
                
                // Once a full ANIMATION_T has passed, the phase flips to shrinking and the clock
                // restarts.
                if(lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T){
                    animationState++;
                    lTimeAnimation = CFG.currentTimeMillis;
                }
            }else{
                float drawPerc = Math.min(1f * (CFG.currentTimeMillis - lTimeAnimation)/(float)ANIMATION_T, 1f);
                oSB.setColor(ButtonGame.getColorLine());
                // The start point moves right by the elapsed fraction and the width shrinks by the
                // same amount, so the line retracts toward the right edge.
                Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + ((int)((float)(getWidth() - CFG.PADDING * 2) * drawPerc)) + iTranslateX, getPosY() + 1 + iTranslateY, getWidth() - CFG.PADDING * 2 - ((int)((float)(getWidth() - CFG.PADDING * 2) * drawPerc)), 1);
                Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + ((int)((float)(getWidth() - CFG.PADDING * 2) * drawPerc)) + iTranslateX, getPosY() + getHeight() - 2 + iTranslateY, getWidth() - CFG.PADDING * 2 - ((int)((float)(getWidth() - CFG.PADDING * 2) * drawPerc)), 1);

                // After a full shrink phase, the phase goes back to growing, so the two phases
                // alternate.
                if(lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T){
                    animationState = 0;
                    lTimeAnimation = CFG.currentTimeMillis;
                }
            }
            oSB.setColor(Color.WHITE);
        }

        //icon: economy-up image when hovering own or puppet province, otherwise the default icon
        if(getIsHovered() && (Game.getProvince(iProvinceID).getCivID() == Game.player.iCivID || Game.getCiv(Game.getProvince(iProvinceID).getCivID()).getPuppetOfCivID() == Game.player.iCivID)){
            ImageManager.getImage(Game_Calendar.IMG_ECONOMY_UP).draw(oSB, getPosX() + getWidth()/2 - ImageManager.getImage(Game_Calendar.IMG_ECONOMY_UP).getWidth()/2 + iTranslateX, getPosY() + (getHeight() - getTextH())/2 - ImageManager.getImage(Game_Calendar.IMG_ECONOMY_UP).getHeight()/2 + iTranslateY);
        }else{
            ImageManager.getImage(getImageID()).draw(oSB, getPosX() + getWidth()/2 - ImageManager.getImage(getImageID()).getWidth()/2 + iTranslateX, getPosY() + (getHeight() - getTextH())/2 - ImageManager.getImage(getImageID()).getHeight()/2 + iTranslateY);
        }

        //draw text centered
        Renderer.drawText(oSB, fontID, getTextToDraw(), getPosX() + getWidth()/2 - getTextWidth()/2 + iTranslateX, getPosY() + getHeight() - CFG.PADDING - getTextHeight() + iTranslateY, getColor(isActive));
    }

    /**
     * Height of the bottom text strip, which all bars and the label line up against.
     */
    public int getTextH(){
        return CFG.TEXT_HEIGHT + CFG.PADDING * 2;
    }

    public int getImageID(){
        return imageID;
    }

    protected com.badlogic.gdx.graphics.Color getColor(boolean isActive){
        return Colors.getColorButtonHover(isActive, getIsHovered());
    }

    public String getTextToDraw(){
        // Reformats the label only when the economy changes, instead of building a new string
        // every frame.
        if(lastValue != Game.getProvince(iProvinceID).getEconomyWithBonuses()){
            setText("" + CFG.getPrecision2(Game.getProvince(iProvinceID).getEconomyWithBonuses(), 10));
            lastValue = Game.getProvince(iProvinceID).getEconomyWithBonuses();
        }
        
        return super.getTextToDraw();
    }

    public void setIsHovered(boolean isHovered){
        super.setIsHovered(isHovered);
        // Restarting the shared clock and phase on every hover change makes the animation begin
        // from an empty line.
        lTimeAnimation = CFG.currentTimeMillis;
        animationState = 0;
    }
}
