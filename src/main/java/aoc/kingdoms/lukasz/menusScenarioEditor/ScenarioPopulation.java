/*
 * Builds the full-screen scenario-editor view for civilization population, with the same layout as
 * the government view: a minimap in the bottom-right corner, a title label above it and a Save
 * button in the top-left. Save resets the civilization search, the brush tool and army drawing,
 * then opens the scenario settings view. The title's position depends on the minimap being element
 * 0, and draw paints the Save button's backing box before the elements.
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
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menusEditor.GameCivs;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioPopulation extends Menu {

    public ScenarioPopulation() {
        final List<MenuElement> menuElements = new ArrayList<>();
        // Must remain the first element, because the title reads getMenuElement(0) to place
        // itself.
        menuElements.add(new Minimap(0, 0) {
            @Override
            public int getPosX() {
                // Uses the current screen size on every call, so the minimap stays in the
                // bottom-right corner after a resize.
                return CFG.GAME_WIDTH - getWidth();
            }

            @Override
            public int getPosY() {
                return CFG.GAME_HEIGHT - getHeight();
            }
        });
        // Title
        menuElements.add(new Text_Static(Game.lang.get("Civilizations") + ": " + Game.lang.get("Population"), CFG.PADDING, CFG.BUTTON_HEIGHT + CFG.PADDING * 3) {
            @Override
            public int getPosX() {
                // Right-aligns the text four paddings from the screen edge, ignoring the
                // constructor X.
                return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
            }

            @Override
            public int getPosY() {
                // Stacks the label one padding above the minimap.
                return getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
            }

            @Override
            public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                // statsBG is drawn at its own width as the left cap, and statsBG2 fills the
                // remainder, so the total width equals the text width plus six paddings. For
                // example, text width 80 and padding 4 give 104. The height is the text height
                // plus four paddings.
                Images.statsBG.draw2(oSB, getPosX() - CFG.PADDING * 3 + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4);
                Images.statsBG2.draw2(oSB, getPosX() - CFG.PADDING * 3 + Images.statsBG.getWidth() + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4, true, false);
                // The label is drawn after its background so it stays visible.
                super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
            }
        });
        menuElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2, true) {
            @Override
            public void actionElement() {
                // Leaving this view clears the search text, disables brushing and restores army
                // drawing before switching views.
                GameCivs.sSearch = "";
                CFG.brushTool = false;
                Renderer.drawArmyInProvince = true;
                Game.menuManager.setViewID(View.SCENARIO_SETTINGS);
            }

            @Override
            public void buildElementHover() {
                // The tooltip is a single gold title naming the scenario settings view.
                List<MenuElement_HoverElement> nElements = new ArrayList<>();
                List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
                nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("ScenarioSettings"), Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));
                nData.clear();
                this.menuElementHover = new MenuElement_Hover(nElements);
            }
        });

        initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, true);
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
        // The box is sized to enclose the Save button plus its padding and the title border, and
        // is drawn before super so the button lies on top.
        ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY, (CFG.BUTTON_WIDTH * 2 + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH), CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);
        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

}
