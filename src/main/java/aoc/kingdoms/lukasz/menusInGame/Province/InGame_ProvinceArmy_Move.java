/*
 * A one-button panel that switches Game.chooseProvinceMode, the map mode for picking where the
 * active army moves. Its visibility is fixed at construction from the platform, the move settings
 * and who owns the selected army, combined with whether the army menu is visible. Later it also
 * hides whenever the map hides menus on zoom-out. Its position follows InGame_ProvinceArmy's
 * translation offsets.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame_Style;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_ProvinceArmy_Move extends Menu {

    public long LAST_TIME_CHECK = 0L;
    public long TIME_CHECK = 1000L;

    public InGame_ProvinceArmy_Move() {
        List<MenuElement> menuElements = new ArrayList<>();
        int buttonX = 0;
        int buttonY = 0;
        // The height is one pixel taller than the button, and draw frames it with height minus
        // one, so the corner box matches the button's height.
        int menuH = CFG.BUTTON_HEIGHT+1;

        menuElements.add(new ButtonGame_Style(Game.lang.get("Move"), CFG.FONT_REGULAR, -1, buttonX, buttonY, CFG.BUTTON_WIDTH, CFG.BUTTON_HEIGHT, true) {
            @Override
            public void actionElement() {
                // Entering the mode records the start time in lTimeMOVE and clears
                // chooseProvinceExtraY, which the invasion and regroup panels add to their Y
                // position.
                Game.chooseProvinceMode = !Game.chooseProvinceMode;
                if(Game.chooseProvinceMode){
                    InGame_ProvinceArmy.lTimeMOVE = CFG.currentTimeMillis;
                    InGame_ProvinceArmy.chooseProvinceExtraY = 0;
                }
            }

            @Override
            protected Color getColor(boolean isActive) {
                // The button turns gold while province choosing is active.
                return Game.chooseProvinceMode ? Colors.HOVER_GOLD : super.getColor(isActive);
            }
        });
        buttonX+=menuElements.get(menuElements.size()-1).getWidth()+CFG.PADDING;

        // visible only if the player may move this army
        boolean menuVisible = false;
        // On desktop the button is offered only when DESKTOP_SHOW_MOVE_BUTTON is set. Every other
        // platform goes on to the ownership checks.
        if(!CFG.isDesktop() || GameValues.move.DESKTOP_SHOW_MOVE_BUTTON) {
            if ((GameValues.move.PLAYER_CAN_MOVE_ALL_ARMIES) || (Game.SPECTATOR_MODE && Game.SANDBOX)) {
                menuVisible = true;
            } else {
                // This looks up the active army's index in its province by key. A negative index
                // leaves the button hidden.
                int tDivID = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmyKeyID(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key);
                if (tDivID >= 0) {
                    // The army must belong to the player. The other option is that vassal moves
                    // are allowed and the army's civ is a puppet of the player.
                    menuVisible = (Game.getProvince(InGame_ProvinceArmy.iProvinceID).getArmy(tDivID).civID == Game.player.iCivID) ||
                            (GameValues.move.PLAYER_CAN_MOVE_VASSALS_ARMIES &&
                                    Game.getCiv(Game.getProvince(InGame_ProvinceArmy.iProvinceID).getArmy(tDivID).civID).getPuppetOfCivID() == Game.player.iCivID);
                }
            }
        }

        initMenu(null, ImageManager.getImage(Images.title530).getWidth()+CFG.PADDING*2+1, CFG.GAME_HEIGHT - menuH - CFG.PADDING, CFG.BUTTON_WIDTH+1, menuH, menuElements, Game.menuManager.getVisibleInGame_ProvinceArmy() && menuVisible);
        drawScrollPositionAlways = false;
        LAST_TIME_CHECK = CFG.currentTimeMillis;
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
        // The box is drawn before super.draw so that the button is painted over it.
        Renderer.drawBoxCorner(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth()-1, getHeight()-1);

        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    @Override
    public void onHovered() {
        super.onHovered();
        Game.menuManager.setOrderOfMenu_InGameProvinceArmy();
    }

    @Override
    public int getMenuPosY() {
        return super.getMenuPosY()+InGame_ProvinceArmy.nTranslateY;
    }

    @Override
    public int getPosY() {
        return super.getPosY()+InGame_ProvinceArmy.nTranslateY;
    }

    @Override
    public int getPosX() {
        return super.getPosX()+InGame_ProvinceArmy.nTranslateX;
    }

    @Override
    public int getMenuPosX() {
        return super.getMenuPosX()+InGame_ProvinceArmy.nTranslateX;
    }

    @Override
    public boolean getVisible() {
        return super.getVisible() && Game.mapBG.getHideMenuZoomOut();
    }
}
