/*
 * Scenario-editor screen for armies: a minimap pinned to the bottom-right corner, an "Armies"
 * label above it, and a Save button in the top-left corner. The label locates itself from element
 * 0, so the minimap must stay first in menuElements. Save clears the civilization search text,
 * turns off the brush tool, re-enables army drawing in provinces and returns to
 * ScenarioDiplomacy.goBackTo. Save's hover title names that target. The menu's own draw paints a
 * box behind the button before drawing the elements.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Minimap;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menusEditor.GameCivs;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDiplomacy;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioArmies extends Menu {

    public ScenarioArmies() {
        List<MenuElement> menuElements = new ArrayList<>();

        // The position is recomputed from the current GAME_WIDTH and GAME_HEIGHT on every call,
        // rather than from the 0,0 passed in, so the minimap's bottom-right corner meets the
        // screen corner.
        menuElements.add(new Minimap(0,0) {
            @Override
            public int getPosX() {
                return CFG.GAME_WIDTH - getWidth();
            }

            @Override
            public int getPosY() {
                return CFG.GAME_HEIGHT - getHeight();
            }
        });

        menuElements.add(new Text_Static(
                Game.lang.get("Armies"),
                CFG.PADDING,
                CFG.BUTTON_HEIGHT + (CFG.PADDING * 3)) {
            // Right-aligned: the text ends 4 * PADDING from the screen's right edge.
            @Override
            public int getPosX() {
                return CFG.GAME_WIDTH - (CFG.PADDING * 4) - getTextWidth();
            }

            // Sits PADDING above the minimap, which is element 0.
            @Override
            public int getPosY() {
                return ScenarioArmies.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
            }

            @Override
            public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                // The background extends 3 * PADDING on each side and 2 * PADDING above and below
                // the text. statsBG is the fixed-width left piece at x - 3P. statsBG2 starts at
                // its right edge and stretches for width + 6P minus statsBG's width, so the two
                // end together at x + width + 3P.
                Images.statsBG.draw2(oSB,
                        getPosX() - (CFG.PADDING * 3) + iTranslateX,
                        getPosY() - ( CFG.PADDING * 2) + iTranslateY,
                        Images.statsBG.getWidth(),
                        getHeight() + (CFG.PADDING * 4)
                );
                Images.statsBG2.draw2(oSB,
                        getPosX() - (CFG.PADDING * 3) + Images.statsBG.getWidth() + iTranslateX,
                        getPosY() - (CFG.PADDING * 2) + iTranslateY,
                        getWidth() + (CFG.PADDING * 6) - Images.statsBG.getWidth(),
                        getHeight() + (CFG.PADDING * 4),
                        true,
                        false
                );
                super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
            }
        });

                menuElements.add(new ButtonMain(Game.lang.get("Save"),
                        1,
                        -1,
                        CFG.PADDING,
                        CFG.PADDING,
                        CFG.BUTTON_WIDTH*2,
                        true
                ) {
                    // Leaves the armies editor: the search filter and brush mode are reset and
                    // per-province army drawing is turned back on before switching to the stored
                    // return view.
                    @Override
                    public void actionElement() {
                        GameCivs.sSearch = "";
                        CFG.brushTool = false;
                        Renderer.drawArmyInProvince = true;
                        Game.menuManager.setViewID(ScenarioDiplomacy.goBackTo);
                    }

                    @Override
                    public void buildElementHover() {
                        List<MenuElement_HoverElement> nElements = new ArrayList<>();
                        List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
                        // The hover names where the button leads: Back when the return view is
                        // IN_GAME, ScenarioSettings for any other view.
                        if(ScenarioDiplomacy.goBackTo == View.IN_GAME) {
                            nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Back"), Colors.HOVER_GOLD));
                            nElements.add(new MenuElement_HoverElement(nData));
                            nData.clear();
                        } else {
                            nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ScenarioSettings"), Colors.HOVER_GOLD));
                            nElements.add(new MenuElement_HoverElement(nData));
                            nData.clear();
                        }

                        menuElementHover = new MenuElement_Hover(nElements,true);

                    }
                }

        );


                initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements,true);
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
        // Drawn before super.draw so it sits behind the Save button. Its width is the button's 2 *
        // BUTTON_WIDTH plus PADDING on each side plus the title border width; its height is the
        // button height plus 2 * PADDING plus the border.
        ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY,
                (CFG.BUTTON_WIDTH * 2) + ( CFG.PADDING * 2 ) + Images.boxTitleBORDERWIDTH,
                CFG.BUTTON_HEIGHT + CFG.PADDING*2 + Images.boxTitleBORDERWIDTH,
                true,
                true
        );
        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }



}
