/*
 * Builds the full-screen editor overlay for the default technology setting: a bottom-right
 * minimap, a title label placed just above it, and two top-left buttons framed by one panel. The
 * title label looks up element 0 for its vertical position, so the minimap must stay first. Save
 * returns to scenario settings with army drawing on. The second button switches to
 * per-civilization unlocked technologies, turning army drawing off and refreshing the province
 * draw details before the view change.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor.Technology;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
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

public class ScenarioTechnology_Default extends Menu {

    public ScenarioTechnology_Default() {
        List<MenuElement> nElements = new ArrayList<MenuElement>();

        // Position is recomputed from the current game size on each call, keeping the minimap in
        // the bottom-right corner.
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
        nElements.add(new Text_Static(Game.lang.get("DefaultTechnology"), CFG.PADDING, CFG.BUTTON_HEIGHT + CFG.PADDING * 3) {
            @Override
            public int getPosX() {
                // Right-aligns the title four paddings from the screen edge; with a 1280 screen,
                // padding 5 and 150-pixel text, x = 1280 - 20 - 150 = 1110.
                return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
            }

            @Override
            public int getPosY() {
                // Element 0 is the minimap, so the title sits one padding above its top edge.
                return ScenarioTechnology_Default.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
            }

            @Override
            public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                // Backdrop starts three paddings left of and two above the text, spans the text
                // width plus six paddings and the height plus four, and is split into a
                // fixed-width statsBG end and a stretched statsBG2 body.
                Images.statsBG.draw2(oSB, getPosX() - CFG.PADDING * 3 + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4);
                Images.statsBG2.draw2(oSB, getPosX() - CFG.PADDING * 3 + Images.statsBG.getWidth() + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4, true, false);
                super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
            }
        });
        nElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2, true) {
            @Override
            public void actionElement() {
                // Resets search, brush and army drawing before returning, so scenario settings
                // opens without leftover editor state.
                GameCivs.sSearch = "";
                CFG.brushTool = false;
                Renderer.drawArmyInProvince = true;
                Game.menuManager.setViewID(View.SCENARIO_SETTINGS);
            }

            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
                nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("ScenarioSettings"), Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));
                nData.clear();
                menuElementHover = new MenuElement_Hover(nElements);
            }
        });
        // Placed one padding to the right of Save, which ends at PADDING + 2 button-widths, and is
        // five button-widths wide for its longer label.
        nElements.add(new ButtonMain(Game.lang.get("Civilizations") + ": " + Game.lang.get("UnlockedTechnologies"), 1, -1, CFG.PADDING * 2 + CFG.BUTTON_WIDTH * 2, CFG.PADDING, CFG.BUTTON_WIDTH * 5, true) {
            @Override
            public void actionElement() {
                GameCivs.sSearch = "";
                CFG.brushTool = false;
                // Army drawing stays off while the per-civilization technology view is open; that
                // view's Save turns it back on.
                Renderer.drawArmyInProvince = false;
                // The province draw details are updated before setViewID, so they are already
                // prepared when the per-civilization view first draws.
                ProvinceDrawDetails.updateDrawProvinceDetails_Technology();
                Game.menuManager.setViewID(View.SCENARIO_TECHNOLOGIES_CIVS);
            }

            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
                nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("Civilizations") + ": " + Game.lang.get("UnlockedTechnologies"), Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));
                nData.clear();
                menuElementHover = new MenuElement_Hover(nElements);
            }
        });
        initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, nElements, true);
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
        // Width covers both buttons (2 + 5 button-widths) plus padding on the left, between them
        // and on the right; with button width 100 and padding 5 that is 700 + 15 plus the border.
        ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY, CFG.BUTTON_WIDTH * 7 + CFG.PADDING * 3 + Images.boxTitleBORDERWIDTH, CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);
        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }
}
