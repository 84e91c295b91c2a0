/*
 * Builds a full-screen editor overlay for the vassals step of diplomacy: a minimap pinned to the
 * bottom-right corner, a title label stacked just above it, and one Save button framed by a panel
 * in the top-left corner. The label reads element 0's position each time it is laid out, so the
 * minimap must stay the first element added. Save resets shared editor flags and returns to the
 * view held in ScenarioDiplomacy.goBackTo, and its tooltip names that same destination.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Ages;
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
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioVassals extends Menu {

    public ScenarioVassals(){
        List<MenuElement> nElements = new ArrayList<MenuElement>();
        // Positions are recomputed from CFG.GAME_WIDTH and CFG.GAME_HEIGHT on every call rather
        // than fixed at construction, so the minimap stays in the bottom-right corner if the
        // screen size changes.
        nElements.add(new Minimap(0,0){
            @Override
            public int getPosX(){
                return CFG.GAME_WIDTH-getWidth();
            }
            @Override
            public int getPosY(){
                return CFG.GAME_HEIGHT-getHeight();
            }
        });

        nElements.add(new Text_Static(Game.lang.get("Civilizations")+": "+Game.lang.get(Game_Ages.getVassals()), CFG.PADDING, CFG.BUTTON_HEIGHT+CFG.PADDING * 3) {
            @Override
            public int getPosX() {
                // Right-aligns the label four paddings from the screen edge; with a 1920 screen,
                // padding 5 and 200-pixel text, x = 1920 - 20 - 200 = 1700.
                return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
            }

            @Override
            public int getPosY() {
                // Element 0 is the minimap, so the label sits one padding above the minimap's top
                // edge.
                return ScenarioVassals.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
            }

            @Override
            public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                // The backdrop has two pieces: statsBG at its own width as the left end, then
                // statsBG2 stretched over the rest. Together they span the text width plus six
                // paddings and the height plus four, starting three paddings left of and two above
                // the text. With padding 5, a 200 by 20 label gets a 230 by 40 backdrop.
                Images.statsBG.draw2(oSB, getPosX() - CFG.PADDING * 3 + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4);
                Images.statsBG2.draw2(oSB, getPosX() - CFG.PADDING * 3 + Images.statsBG.getWidth() + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4, true, false);
                super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
            }
        });

        nElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2, true) {
            @Override
            public void actionElement() {
                // Clears the civilization search, turns off the brush tool and re-enables army
                // drawing before leaving, so the next view does not inherit this editor's state.
                GameCivs.sSearch = "";
                CFG.brushTool = false;
                Renderer.drawArmyInProvince = true;
                Game.menuManager.setViewID(ScenarioDiplomacy.goBackTo);
            }

            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
                // Mirrors the destination used in actionElement: "Back" when returning to the
                // running game, otherwise the scenario settings title.
                if (ScenarioDiplomacy.goBackTo == View.IN_GAME) {
                    nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Back"), Colors.HOVER_GOLD));
                    nElements.add(new MenuElement_HoverElement(nData));
                    nData.clear();
                } else {
                    nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ScenarioSettings"), Colors.HOVER_GOLD));
                    nElements.add(new MenuElement_HoverElement(nData));
                    nData.clear();
                }
                menuElementHover = new MenuElement_Hover(nElements, true);
            }
        });
        initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, nElements ,true);
    }
    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
        // Drawn before the elements so the Save button renders on top; the width is the button's
        // two button-widths plus a padding on each side plus the border, framing the button at x =
        // PADDING evenly.
        ImageManager.getImage(Images.boxBIG).draw2(oSB,iTranslateX,iTranslateY,CFG.BUTTON_WIDTH*2+CFG.PADDING*2+Images.boxTitleBORDERWIDTH,CFG.BUTTON_HEIGHT+CFG.PADDING*2+Images.boxTitleBORDERWIDTH,true,true);

        super.draw(oSB,iTranslateX,iTranslateY,menuIsActive,titleStatus);
    }
}
