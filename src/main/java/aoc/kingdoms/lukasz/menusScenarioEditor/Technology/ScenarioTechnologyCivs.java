/*
 * Builds the full-screen overlay reached from the default-technology screen for editing unlocked
 * technologies per civilization. It holds a bottom-right minimap, a title label placed directly
 * above it, and a Save button in a framed top-left panel. The label's position depends on element
 * 0 being the minimap, so element order matters. Save always returns to the scenario settings view
 * and restores army drawing that the default-technology screen switched off.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor.Technology;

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
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menusEditor.GameCivs;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioTechnologyCivs extends Menu {

    /**
     * Held statically, so its value survives rebuilding this menu and can be read by other classes
     * without a reference to it.
     */
    public static int iActiveTechnology = -1;

    public ScenarioTechnologyCivs() {
        List<MenuElement> nElements = new ArrayList<MenuElement>();

        // Anchored to the bottom-right corner by recomputing its position from the current game
        // size on each call.
        nElements.add(new Minimap(0, 0) {
            @Override
            public int getPosX() {
                return CFG.GAME_WIDTH - getWidth();
            }

            @Override
            public int getPosY() {
                return CFG.GAME_HEIGHT - getHeight();
            }
        });
        nElements.add(new Text_Static(Game.lang.get("Civilizations") + ": " + Game.lang.get("UnlockedTechnologies"), CFG.PADDING, CFG.BUTTON_HEIGHT + CFG.PADDING * 3) {
            @Override
            public int getPosX() {
                // Right-aligns the title four paddings in from the right screen edge, whatever its
                // text width.
                return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
            }

            @Override
            public int getPosY() {
                // Stacks the title one padding above the minimap, which is element 0.
                return ScenarioTechnologyCivs.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
            }

            @Override
            public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                // Backdrop spans the text width plus six paddings: statsBG supplies the left end
                // at its own width and statsBG2 is stretched to cover the remainder.
                Images.statsBG.draw2(oSB, getPosX() - CFG.PADDING * 3 + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4);
                Images.statsBG2.draw2(oSB, getPosX() - CFG.PADDING * 3 + Images.statsBG.getWidth() + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4, true, false);
                super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
            }
        });
        nElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2, true) {
            @Override
            public void actionElement() {
                // Army drawing is switched back on here because the default-technology screen
                // turns it off before opening this view.
                GameCivs.sSearch = "";
                CFG.brushTool = false;
                Renderer.drawArmyInProvince = true;
                Game.menuManager.setViewID(View.SCENARIO_SETTINGS);
            }

            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
                // Tooltip names the fixed destination, scenario settings, matching the view set in
                // actionElement.
                nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("ScenarioSettings"), Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));
                nData.clear();
                menuElementHover = new MenuElement_Hover(nElements);
            }
        });
        initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, nElements, true);
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
        // The panel covers the Save button's two button-widths plus a padding on each side and the
        // border; it is drawn first so the elements render over it.
        ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY, CFG.BUTTON_WIDTH * 2 + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);
        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }
}
