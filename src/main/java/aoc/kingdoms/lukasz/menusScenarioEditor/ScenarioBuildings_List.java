/*
 * Lists the buildings that can be toggled in the active province and lets the editor add or remove
 * them, either in that province or in every province chosen through EditorSelectProvinces. The
 * constructor fixes the province from Game.iActiveProvince, walks every building type and level,
 * stacks one ButtonBuilding per allowed entry and sizes the menu to the stack. Each button's
 * action flips the building on its target provinces, using the in-game or the scenario-editor add
 * and remove calls depending on ScenarioDiplomacy.goBackTo, then refreshes its built flag. Drawing
 * paints a box covering title and list, then the clipped buttons; the title shows the active
 * province's name.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.province.ProvinceConstructedBuilding;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonBuilding;
import aoc.kingdoms.lukasz.menusMapEditor.EditorSelectProvinces;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDiplomacy;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioBuildings_List extends Menu {

    /**
     * Province the list was built for, or -1 when none was active; it is fixed at construction.
     */
    public int iProvinceID = 0;

    public ScenarioBuildings_List() {
        List<MenuElement> menuElements = new ArrayList<>();

        // Layout: buttons sit 2 * PADDING in from each side of a list as wide as the insideTop500
        // image. The list starts 4 * PADDING from the left, below a title of BUTTON_HEIGHT and a
        // gap of BUTTON_HEIGHT + 4 * PADDING plus the box border.
        int paddingLeft = CFG.PADDING * 2;
        int titleHeight = CFG.BUTTON_HEIGHT;
        int menuX = CFG.PADDING * 4;
        int menuY = CFG.BUTTON_HEIGHT + ( CFG.PADDING * 4 ) + Images.boxTitleBORDERWIDTH;
        int buttonYPadding = CFG.PADDING * 2;
        // Running y of the next button, starting one gap down; after the loop it equals the full
        // stack height.
        int buttonY = buttonYPadding;
        int menuWidth = ImageManager.getImage(Images.insideTop500).getWidth();
        int textPosX = CFG.PADDING * 4;


        if(Game.iActiveProvince>=0) {
            iProvinceID = Game.iActiveProvince;
        } else {
            iProvinceID = -1;
        }

        if(iProvinceID>=0) {

            // An exception here is logged, and the buttons added so far are kept; the menu is
            // still built from them.
            try {

                for(int i=0;i< BuildingsManager.buildingsSize;i++) {
                    for(int j=0;j<BuildingsManager.buildingSize.get(i);j++) {

                        // Buildings marked UniqueCapitalBuilding get no button in this list.
                        if(  !BuildingsManager.buildings.get(i).UniqueCapitalBuilding ) {

                            // Show buildings already built, needing no tech, or whose tech the owner has researched
                            if( Game.getProvince(iProvinceID).buildingBuilt(i,j) || BuildingsManager.buildings.get(i).RequiredTechID[j] < 0 || Game.getCiv(Game.getProvince(iProvinceID).getCivID()).getTechResearched(BuildingsManager.buildings.get(i).RequiredTechID[j]))  {


                                // The first argument passes whether this province already has the
                                // building.
                                menuElements.add(new ButtonBuilding(
                                        Game.getProvince(iProvinceID).buildingBuilt(i,j),
                                        i,
                                        j,
                                        paddingLeft,
                                        buttonY,
                                        menuWidth - (paddingLeft * 2),
                                        true,
                                        true
                                ) {
                                    @Override
                                    public void actionElement() {

                                        // With a selection, the toggle runs separately in each
                                        // province, so mixed states stay mixed: if province 3 has
                                        // the building and province 5 lacks it, 3 loses it and 5
                                        // gains it.
                                        if(EditorSelectProvinces.selectedProvinces.size()>0) {
                                            for(int i=0;i<EditorSelectProvinces.selectedProvinces.size();i++) {

                                                int provID = EditorSelectProvinces.selectedProvinces.get(i);

                                                // Negative ids in the selection are skipped.
                                                if(provID>=0) {
                                                    // When the return view is IN_GAME, the change goes
                                                    // through destroyBuilding and
                                                    // addNewBuilding_LoadScenario; otherwise it goes
                                                    // through destroyBuilding_ScenarioEditor and
                                                    // addNewBuilding.
                                                    if (ScenarioDiplomacy.goBackTo == View.IN_GAME) {
                                                        if (Game.getProvince(provID).buildingBuilt(getValue1(), getValue2())) {
                                                            Game.getProvince(provID).destroyBuilding(getValue1(), getValue2());
                                                        } else {
                                                            Game.getProvince(provID).addNewBuilding_LoadScenario(new ProvinceConstructedBuilding(getValue1(), getValue2()));
                                                        }
                                                    } else {
                                                        if (Game.getProvince(provID).buildingBuilt(getValue1(), getValue2())) {
                                                            Game.getProvince(provID).destroyBuilding_ScenarioEditor(getValue1(), getValue2());
                                                        } else {
                                                            Game.getProvince(provID).addNewBuilding(new ProvinceConstructedBuilding(getValue1(), getValue2()));
                                                        }
                                                    }
                                                    // built is read back from the province after each
                                                    // change, so after the loop it reflects the last
                                                    // valid selected province.
                                                    built = Game.getProvince(provID).buildingBuilt(getValue1(), getValue2());
                                                }
                                            }
                                        } else {
                                            // With no selection, only the province the list was
                                            // built for is changed, and nothing happens if that id
                                            // is negative.
                                            if(ScenarioBuildings_List.this.iProvinceID >=0) {
                                                if (ScenarioDiplomacy.goBackTo == View.IN_GAME) {
                                                    if (Game.getProvince(ScenarioBuildings_List.this.iProvinceID).buildingBuilt(getValue1(), getValue2())) {
                                                        Game.getProvince(ScenarioBuildings_List.this.iProvinceID).destroyBuilding(getValue1(), getValue2());
                                                    } else {
                                                        Game.getProvince(ScenarioBuildings_List.this.iProvinceID).addNewBuilding_LoadScenario(new ProvinceConstructedBuilding(getValue1(), getValue2()));
                                                    }
                                                } else {
                                                    if (Game.getProvince(ScenarioBuildings_List.this.iProvinceID).buildingBuilt(getValue1(), getValue2())) {
                                                        Game.getProvince(ScenarioBuildings_List.this.iProvinceID).destroyBuilding_ScenarioEditor(getValue1(), getValue2());
                                                    } else {
                                                        Game.getProvince(ScenarioBuildings_List.this.iProvinceID).addNewBuilding(new ProvinceConstructedBuilding(getValue1(), getValue2()));
                                                    }
                                                }
                                                built = Game.getProvince(ScenarioBuildings_List.this.iProvinceID).buildingBuilt(getValue1(), getValue2());
                                            }
                                        }
                                    }


                                });

                                // Example with PADDING 5 and 40-pixel buttons: buttons sit at y
                                // 10, 60 and 110, and three buttons leave buttonY at 160.
                                buttonY += menuElements.get(menuElements.size()-1).getHeight() + buttonYPadding;

                            }

                        }
                    }
                }

            } catch (Exception ex){
                CFG.exceptionStack(ex);
            }
        }



        // The height is the stack height capped at GAME_HEIGHT - titleHeight - 2 * menuY, so with
        // buttonY 160 and ample screen the menu is 160 high. The last flag passes whether a
        // province was active.
        initMenu(new MenuTitle("", 1f, titleHeight, true, true),
                menuX,
                titleHeight + menuY,
                menuWidth,
                Math.min(buttonY, CFG.GAME_HEIGHT - titleHeight - (menuY*2) ),
                menuElements,
                iProvinceID>=0
        );


    }

    public final void drawEditorMenuBG(
            SpriteBatch oSB,
            int iX,
            int iY,
            int iWidth,
            int iHeight,
            int iTranslateX,
            int iTranslateY
    ) {

        // The corner box starts one title height above iY and covers the title, the list and
        // PADDING more; the top-edge box then covers only the list area.
        Renderer.drawBoxCorner(oSB, iX + iTranslateX, iY - getTitle().getHeight() + iTranslateY, iWidth, iHeight + getTitle().getHeight() +CFG.PADDING );
        Renderer.drawBox_EDGE_TOP_LR(oSB, Images.mainBox, iX + iTranslateX, iY + iTranslateY, iWidth, iHeight +CFG.PADDING, true);

    }

    @Override
    public void draw(
            SpriteBatch oSB,
            int iTranslateX,
            int iTranslateY,
            boolean menuIsActive,
            Status titleStatus
    ) {
        // The background goes first so the buttons draw over it; drawMenu sits between beginClip
        // and endClip so the buttons are drawn inside the menu's clip.
        drawEditorMenuBG( oSB, getPosX(), getPosY(), getWidth(), getHeight(), iTranslateX, iTranslateY);
        super.beginClip(oSB, iTranslateX, iTranslateY, menuIsActive);
        super.drawMenu(oSB, iTranslateX, iTranslateY, menuIsActive);
        super.endClip(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        // Reads Game.iActiveProvince at call time rather than iProvinceID; with no active province
        // the title is the localised "None".
        getTitle().setText((Game.iActiveProvince>=0?Game.getProvince(Game.iActiveProvince).getProvinceName():Game.lang.get("None")));
    }

}
