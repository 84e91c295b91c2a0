/*
 * Shows a row of pinned-army buttons at the bottom of the province info panel for
 * InGame_ProvinceInfo.iProvinceID, laid out left to right. The player's armies come before
 * everyone else's. The row stays empty when no province is selected, or when fog of war is on and
 * the province does not draw armies. While the row is empty, draw checks about once per TIME_CHECK
 * milliseconds and queues a rebuild as soon as the province holds a player army. The row follows
 * the province info panel's offsets and also hides on map zoom-out.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.Button_PinnedArmy_Province;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_ProvinceInfo_Army extends Menu {

    /**
     * LAST_TIME_CHECK holds the time of the last empty-row check. TIME_CHECK is the minimum gap
     * between checks, in milliseconds.
     */
    public long LAST_TIME_CHECK = 0L;
    public long TIME_CHECK = 1000L;

    public InGame_ProvinceInfo_Army() {
        List<MenuElement> menuElements = new ArrayList<>();
        int buttonX = 0;
        int buttonY = 0;
        // The height is one pixel more than the pinned frame.
        int menuH = ImageManager.getImage(Images.pinnedGeneralFrame).getHeight()+1;

        // A negative ID means no province is selected, and the row is left empty.
        if(InGame_ProvinceInfo.iProvinceID>=0) {
            try {
                if (Game.FOG_OF_WAR && !Game.getProvince(InGame_ProvinceInfo.iProvinceID).getFogDrawArmy()) {
                    //fog dont draw army
                } else {
                    // player's armies first, then the others
                    for (int i = 0; i < Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmySize(); i++) {
                        if (Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmy(i).civID == Game.player.iCivID) {
                            menuElements.add(new Button_PinnedArmy_Province(Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmy(i).civID, Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmy(i).key, buttonX, buttonY, InGame_ProvinceInfo.iProvinceID));
                            buttonX += menuElements.get(menuElements.size()-1).getWidth() + CFG.PADDING;
                        }
                    }
                    for (int i = 0; i < Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmySize(); i++) {
                        if (Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmy(i).civID != Game.player.iCivID) {
                            menuElements.add(new Button_PinnedArmy_Province(Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmy(i).civID, Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmy(i).key, buttonX, buttonY, InGame_ProvinceInfo.iProvinceID));
                            buttonX += menuElements.get(menuElements.size()-1).getWidth() + CFG.PADDING;
                        }
                    }
                }
            }catch (Exception ex){
                CFG.exceptionStack(ex);
            }
        }

        // The width fits three pinned frames and the two gaps between them.
        initMenu(null, ImageManager.getImage(Images.title580).getWidth()+CFG.PADDING+1, CFG.GAME_HEIGHT - menuH, ImageManager.getImage(Images.pinnedGeneralFrame).getWidth()*3 + CFG.PADDING*2, menuH, menuElements, Game.menuManager.getVisibleInGame_ProvinceInfo());
        drawScrollPositionAlways = false;
        // Starting the timer at construction delays the first empty-row check by TIME_CHECK.
        LAST_TIME_CHECK = CFG.currentTimeMillis;
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
        //check armies
        if(getMenuElementsSize() == 0 && LAST_TIME_CHECK+TIME_CHECK < CFG.currentTimeMillis){
            LAST_TIME_CHECK = CFG.currentTimeMillis;

            try {
                // Only player armies trigger a rebuild. Other civs' armies and the fog state are
                // not checked here.
                for (int i = 0; i < Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmySize(); i++) {
                    if (Game.getProvince(InGame_ProvinceInfo.iProvinceID).getArmy(i).civID == Game.player.iCivID) {
                        // The rebuild is queued as a task rather than run inside draw. The return
                        // after the first match queues at most one task per check.
                        Game.addSimpleTask(new Game.SimpleTask("rebuildInGame_ProvinceInfo_Army") {
                            @Override
                            public void update() {
                                Game.menuManager.rebuildInGame_ProvinceInfo_Army();
                            }
                        });

                        return;
                    }
                }
            } catch (Exception ex) {
                CFG.exceptionStack(ex);
            }
        }
    }

    @Override
    public void onHovered() {
        super.onHovered();
        Game.menuManager.setOrderOfMenu_InGameProvinceInfo();
    }

    @Override
    public int getMenuPosY() {
        return super.getMenuPosY()+InGame_ProvinceInfo.nTranslateY;
    }

    @Override
    public int getPosY() {
        return super.getPosY()+InGame_ProvinceInfo.nTranslateY;
    }

    @Override
    public int getPosX() {
        return super.getPosX() + InGame_ProvinceInfo.nTranslateX;
    }

    @Override
    public int getMenuPosX() {
        return super.getMenuPosX() + InGame_ProvinceInfo.nTranslateX;
    }

    @Override
    public boolean getVisible() {
        // The row also hides when the map asks menus to hide on zoom-out.
        return super.getVisible() && Game.mapBG.getHideMenuZoomOut();
    }
}
