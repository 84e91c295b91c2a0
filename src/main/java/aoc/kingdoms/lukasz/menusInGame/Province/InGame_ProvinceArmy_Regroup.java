/*
 * Builds the side panel used while the player picks the provinces to which armies will be moved.
 * It has the same layout as the invasion panel: a description text, a left column with brush, undo
 * and clear buttons, and a right column with confirm and cancel. The content exists only while
 * Game.regroupArmyMode is set; otherwise the menu is empty and one padding tall. The panel takes
 * its position and width from InGame_ProvinceArmyUnits and follows InGame_ProvinceArmy's offsets.
 * Undo, clear, confirm and cancel each call a single Game regroup method, so the selection state
 * lives in Game and not in this menu.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Active_Click;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Desc;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

public class InGame_ProvinceArmy_Regroup extends Menu {

    public InGame_ProvinceArmy_Regroup() {
        List<MenuElement> menuElements = new ArrayList<>();
        int buttonX = CFG.PADDING;
        int buttonY = CFG.PADDING;

        final int generalPadding = CFG.PADDING*3;
        final int defaultXArmyPos = ImageManager.getImage(Images.generalFrame).getWidth()+generalPadding*2;

        if(Game.regroupArmyMode) {
            try{
                // The height available runs from the panel top to the screen bottom, less two
                // paddings. The width leaves two paddings per side. For example, GAME_HEIGHT 900,
                // mPosY 600 and PADDING 4 give innerH 292.
                int innerH = CFG.GAME_HEIGHT-InGame_ProvinceArmyUnits.mPosY-CFG.PADDING*2;
                int innerW = InGame_ProvinceArmyUnits.mWidth-CFG.PADDING*4;

                menuElements.add(new Text_Desc(Game.lang.get("SelectProvincesToWhichYouWantToMoveArmies"), buttonX, buttonY, innerW));
                buttonY+=menuElements.get(menuElements.size()-1).getHeight()+CFG.PADDING;
                // The description's height and its gap are removed so that the buttons fill only
                // the space below the text.
                innerH-=menuElements.get(menuElements.size()-1).getHeight()+CFG.PADDING;

                // The three left rows share innerH with two gaps, and the two right rows share it
                // with one gap. With innerH 200 and PADDING 4: buttonW depends on innerW, buttonH
                // = 196/2 = 98 and buttonH2 = 192/3 = 64.
                int buttonW = (innerW-CFG.PADDING)/2;
                int buttonH = (innerH-CFG.PADDING)/2;
                int buttonH2 = (innerH-CFG.PADDING*2)/3;

                // This toggles the same global CFG.brushTool flag the invasion panel uses. The
                // icon shows v while the brush is on.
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
                // The second and third left buttons step down by one row height plus one gap each.
                menuElements.add(new ButtonStatsRectIMG_Active_Click(Game.lang.get("Undo"), Images.x, buttonX, buttonY+buttonH2+CFG.PADDING, buttonW, buttonH2, ImageManager.getImage(Images.gold).getWidth(), 0, true) {
                    @Override
                    public void actionElement() {
                        Game.regroupArmy_UndoProvince();
                    }
                });
                menuElements.add(new ButtonStatsRectIMG_Active_Click(Game.lang.get("Clear"), Images.x, buttonX, buttonY+buttonH2*2+CFG.PADDING*2, buttonW, buttonH2, ImageManager.getImage(Images.gold).getWidth(), 0, true) {
                    @Override
                    public void actionElement() {
                        Game.regroupArmy_Clear();
                    }
                });

                menuElements.add(new ButtonGame(Game.lang.get("Confirm"), CFG.FONT_REGULAR, -1, buttonX+CFG.PADDING+buttonW, buttonY, buttonW, buttonH, true) {
                    @Override
                    public void actionElement() {
                        InGame_ProvinceArmy_Regroup.confirm();
                    }

                    @Override
                    public boolean getClickable() {
                        // Confirm stays disabled until at least one province is in the regroup
                        // selection.
                        return Game.iRegroupArmyProvincesSize > 0;
                    }
                });
                // Cancel sits one row and one gap below Confirm.
                menuElements.add(new ButtonStatsRectIMG_Active_Click(Game.lang.get("Cancel"), Images.x, buttonX+CFG.PADDING+buttonW, buttonY+CFG.PADDING+buttonH, buttonW, buttonH, ImageManager.getImage(Images.gold).getWidth(), 0, true) {
                    @Override
                    public void actionElement() {
                        Game.setRegroupArmyMode(false);
                    }
                });

            }catch (Exception ex){
                // Errors while building are logged, and the menu is still set up with any elements
                // added before the error.
                CFG.exceptionStack(ex);
            }
        }

        // menu height fits the lowest element
        buttonY = 0;
        // The height is the lowest element bottom plus padding. With no elements it falls back to
        // one padding.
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
        // Hovering raises the army menu group.
        Game.menuManager.setOrderOfMenu_InGameProvinceArmy();
    }

    @Override
    public int getMenuPosY() {
        return super.getMenuPosY()+InGame_ProvinceArmy.nTranslateY;
    }

    @Override
    public int getPosY() {
        // Only the element position adds chooseProvinceExtraY. The menu's own position uses just
        // the translation.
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

    public final static void confirm(){
        // Confirm calls Game.regroupArmy_Move, and unlike the invasion confirm it shows no toast
        // and does not leave the mode here.
        Game.regroupArmy_Move();
    }
}
