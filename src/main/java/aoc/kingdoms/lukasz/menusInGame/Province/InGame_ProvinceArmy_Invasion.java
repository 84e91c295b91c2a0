/*
 * Builds the side panel used while the player picks provinces for an invasion. It holds a
 * description text, a left column of three short buttons (brush toggle, undo, clear) and a right
 * column of two tall buttons (confirm, cancel). The content is created only when
 * Game.invasionArmyMode is set; otherwise the menu stays empty and gets the minimum height. The
 * panel takes its position and width from InGame_ProvinceArmyUnits and shifts with
 * InGame_ProvinceArmy's translation offsets, so it moves with the army panel. Confirm passes the
 * selection to the player's invasion data and leaves invasion mode only when that succeeds.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Active_Click;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Desc;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

public class InGame_ProvinceArmy_Invasion extends Menu {

    public InGame_ProvinceArmy_Invasion() {
        List<MenuElement> menuElements = new ArrayList<>();
        int buttonX = CFG.PADDING;
        int buttonY = CFG.PADDING;

        final int generalPadding = CFG.PADDING*3;
        final int defaultXArmyPos = ImageManager.getImage(Images.generalFrame).getWidth()+generalPadding*2;

        if(Game.invasionArmyMode) {
            try{
                // The space runs from the panel top to the bottom of the screen, less one padding
                // above and one below, and the width leaves two paddings on each side. For
                // example, GAME_HEIGHT 1080, mPosY 700 and PADDING 5 give innerH 1080-700-10 =
                // 370.
                int innerH = CFG.GAME_HEIGHT-InGame_ProvinceArmyUnits.mPosY-CFG.PADDING*2;
                int innerW = InGame_ProvinceArmyUnits.mWidth-CFG.PADDING*4;

                menuElements.add(new Text_Desc(Game.lang.get("OnlyProvincesBelongingToCivilizationsYouAreAtWarWithCanBeConquered"), buttonX, buttonY, innerW));
                buttonY+=menuElements.get(menuElements.size()-1).getHeight()+CFG.PADDING;
                // The description's height and its gap are taken out so that the buttons share
                // only the space left below the text.
                innerH-=menuElements.get(menuElements.size()-1).getHeight()+CFG.PADDING;

                // The columns split innerW with one gap between them. On the right, two rows share
                // innerH with one gap. On the left, three rows share it with two gaps. With innerH
                // 300 and PADDING 5: buttonH = 295/2 = 147 and buttonH2 = 290/3 = 96.
                int buttonW = (innerW-CFG.PADDING)/2;
                int buttonH = (innerH-CFG.PADDING)/2;
                int buttonH2 = (innerH-CFG.PADDING*2)/3;

                // The brush flips the global CFG.brushTool flag, which the regroup panel toggles
                // too. Its icon shows v while the brush is on and x while it is off.
                menuElements.add(new ButtonStatsRectIMG_Active_Click(Game.lang.get("Brush"), Images.x, buttonX, buttonY, buttonW, buttonH2, ImageManager.getImage(Images.gold).getWidth(), 0, true) {
                    @Override
                    public void actionElement() {
                        CFG.brushTool = !CFG.brushTool;
                    }

                    @Override
                    public int getImageID() {
                        return CFG.brushTool ? Images.v : Images.x;
                    }
                });
                menuElements.add(new ButtonStatsRectIMG_Active_Click(Game.lang.get("Undo"), Images.x, buttonX, buttonY+buttonH2+CFG.PADDING, buttonW, buttonH2, ImageManager.getImage(Images.gold).getWidth(), 0, true) {
                    @Override
                    public void actionElement() {
                        Game.invasionArmy_UndoProvince();
                    }
                });
                menuElements.add(new ButtonStatsRectIMG_Active_Click(Game.lang.get("Clear"), Images.x, buttonX, buttonY+buttonH2*2+CFG.PADDING*2, buttonW, buttonH2, ImageManager.getImage(Images.gold).getWidth(), 0, true) {
                    @Override
                    public void actionElement() {
                        Game.invasionArmy_Clear();
                    }
                });

                // Confirm sits at the top of the right column, one gap to the right of the left
                // column.
                menuElements.add(new ButtonGame(Game.lang.get("Confirm"), CFG.FONT_REGULAR, -1, buttonX+CFG.PADDING+buttonW, buttonY, buttonW, buttonH, true) {
                    @Override
                    public void actionElement() {
                        InGame_ProvinceArmy_Invasion.confirm();
                    }

                    @Override
                    public boolean getClickable() {
                        // Confirm can be clicked only after at least one province has been chosen.
                        return Game.invasionArmyProvincesSize > 0;
                    }

                    @Override
                    public void buildElementHover() {
                        List<MenuElement_HoverElement> nElements = new ArrayList<>();
                        List<MenuElement_HoverElement_Type> nData = new ArrayList<>();

                        nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("LaunchInvasionOfProvinces"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
                        nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.invasion, CFG.PADDING, 0));

                        nElements.add(new MenuElement_HoverElement(nData));
                        nData.clear();

                        menuElementHover = new MenuElement_Hover(nElements, true);
                    }
                });
                // Cancel sits one row below Confirm and leaves the mode through
                // Game.setInvasionArmyMode(false).
                menuElements.add(new ButtonStatsRectIMG_Active_Click(Game.lang.get("Cancel"), Images.x, buttonX+CFG.PADDING+buttonW, buttonY+CFG.PADDING+buttonH, buttonW, buttonH, ImageManager.getImage(Images.gold).getWidth(), 0, true) {
                    @Override
                    public void actionElement() {
                        Game.setInvasionArmyMode(false);
                    }
                });

            }catch (Exception ex){
                // A failure during the build is logged, and the menu is still set up with whatever
                // elements were added before it.
                CFG.exceptionStack(ex);
            }
        }

        // menu height fits the lowest element
        buttonY = 0;
        // With no elements the loop leaves buttonY at 0, and the Math.max below then gives a
        // height of one padding.
        int iSize = menuElements.size();
        for(int i=0; i < iSize; i++){
            if(buttonY < menuElements.get(i).getPosY()+menuElements.get(i).getHeight()+CFG.PADDING){
                buttonY = menuElements.get(i).getPosY()+menuElements.get(i).getHeight()+CFG.PADDING;
            }
        }

        int menuHeight = Math.max(CFG.PADDING, buttonY);

        initMenu(null, InGame_ProvinceArmyUnits.mPosX, InGame_ProvinceArmyUnits.mPosY, InGame_ProvinceArmyUnits.mWidth, menuHeight, menuElements, false);
        drawScrollPositionAlways = false;
    }

    @Override
    public void onHovered() {
        super.onHovered();
        // Hovering brings the whole army menu group to the front, not only this panel.
        Game.menuManager.setOrderOfMenu_InGameProvinceArmy();
    }

    @Override
    public int getMenuPosY() {
        return super.getMenuPosY()+InGame_ProvinceArmy.nTranslateY;
    }

    @Override
    public int getPosY() {
        // Only the element position adds chooseProvinceExtraY. getMenuPosY does not. The Move
        // button resets that offset to 0 when it enters province choosing.
        return super.getPosY()+InGame_ProvinceArmy.nTranslateY+InGame_ProvinceArmy.chooseProvinceExtraY;
    }

    @Override
    public int getPosX() {
        return super.getPosX()+InGame_ProvinceArmy.nTranslateX;
    }

    @Override
    public int getMenuPosX() {
        return super.getMenuPosX()+InGame_ProvinceArmy.nTranslateX;
    }

    /**
     * addInvasion is called with the player's civ ID. If it returns false, an ArmyNotFound error
     * toast is shown and the mode stays on, so the player can change the selection.
     */
    public final static void confirm(){
        if(Game.player.playerData.invasion.addInvasion(Game.player.iCivID)){
            Game.menuManager.addToastGold(Game.lang.get("Done"), Game_Calendar.IMG_MANPOWER);
            Game.setInvasionArmyMode(false);
        }else{
            Game.menuManager.addToast_Error(Game.lang.get("ArmyNotFound"), Game_Calendar.IMG_MANPOWER);
        }
    }
}
