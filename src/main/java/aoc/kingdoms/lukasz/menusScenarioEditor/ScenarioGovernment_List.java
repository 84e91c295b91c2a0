/*
 * Side panel for editing five per-civilization counters kept in scenarioEditorData: CCL, MAL,
 * MAGL, SCL and NRL. Each counter gets a full-width label button that shows its current value, and
 * below it a row with "-" on the left half and "+" on the right half. The civilization is fixed
 * when the panel is built, taken from the owner of the active province. The panel is laid out top
 * to bottom by advancing a buttonY cursor, and its height is that total, capped to fit the screen.
 * The title text is filled in by updateLanguage.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioGovernment_List extends Menu {
    /**
     * Civilization whose scenarioEditorData every button reads and writes. The buttons look it up
     * on each use, so assigning a new value retargets all of them.
     */
    public int iCivID;

    public ScenarioGovernment_List() {
        iCivID = 0;
        final List<MenuElement> menuElements = new ArrayList<>();
        int paddingLeft = CFG.PADDING * 2;
        int titleHeight = CFG.BUTTON_HEIGHT;
        int menuX = CFG.PADDING * 4;
        // Panel top offset below the title: one button height, four paddings and the title border.
        int menuY = CFG.BUTTON_HEIGHT + CFG.PADDING * 4 + Images.boxTitleBORDERWIDTH;
        int buttonYPadding = CFG.PADDING * 2;
        // Running vertical cursor in panel coordinates. After the last row it equals the content
        // height.
        int buttonY = buttonYPadding;
        // Panel width comes from the insideTop500 image, so the buttons scale with that texture.
        int menuWidth = ImageManager.getImage(Images.insideTop500).getWidth();
        int textPosX = CFG.PADDING * 4;

        // A negative iActiveProvince means no province is selected, and civilization 0 is used
        // instead.
        if (Game.iActiveProvince >= 0) {
            iCivID = Game.getProvince(Game.iActiveProvince).getCivID();
        } else {
            iCivID = 0;
        }

        // Reads the counter when the text is requested, so a "+" or "-" click shows up without
        // rebuilding the menu.
        menuElements.add(new ButtonMain(Game.lang.get("CapitalCity"), 1, CFG.PADDING * 2 + CFG.CIV_FLAG_WIDTH, paddingLeft, buttonY, menuWidth - paddingLeft * 2, true) {
            @Override
            public String getTextToDraw() {
                return super.getTextToDraw() + ": " + Game.getCiv(iCivID).scenarioEditorData.CCL;
            }
        });
        // Moves down past the label by its height plus one padding; the "+" and "-" buttons that
        // follow share this Y.
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
        // "+" takes the right half of the inner width. With menuWidth 500 and padding 5,
        // paddingLeft is 10 and the inner width is 480, so each button is 240 wide, "+" starts at
        // x 250 and "-" at x 10.
        menuElements.add(new ButtonMain("+", 1, -1, paddingLeft + ((menuWidth - paddingLeft * 2) / 2), buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                // Increments have no upper cap.
                Game.getCiv(iCivID).scenarioEditorData.CCL++;
            }
        });
        menuElements.add(new ButtonMain("-", 1, -1, paddingLeft, buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                // Decrements stop at 0: 3 becomes 2, and 0 stays 0.
                Game.getCiv(iCivID).scenarioEditorData.CCL = Math.max(0, Game.getCiv(iCivID).scenarioEditorData.CCL - 1);
            }
        });

        // Measures the last-added "-" button and leaves a double padding before the next group.
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding * 2;
        menuElements.add(new ButtonMain(Game.lang.get("MilitaryAcademy"), 1, CFG.PADDING * 2 + CFG.CIV_FLAG_WIDTH, paddingLeft, buttonY, menuWidth - paddingLeft * 2, true) {
            @Override
            public String getTextToDraw() {
                return super.getTextToDraw() + ": " + Game.getCiv(iCivID).scenarioEditorData.MAL;
            }
        });
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
        menuElements.add(new ButtonMain("+", 1, -1, paddingLeft + ((menuWidth - paddingLeft * 2) / 2), buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                Game.getCiv(iCivID).scenarioEditorData.MAL++;
            }
        });
        menuElements.add(new ButtonMain("-", 1, -1, paddingLeft, buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                Game.getCiv(iCivID).scenarioEditorData.MAL = Math.max(0, Game.getCiv(iCivID).scenarioEditorData.MAL - 1);
            }
        });

        // The same label-and-row pattern repeats for each remaining counter.
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding * 2;
        menuElements.add(new ButtonMain(Game.lang.get("MilitaryAcademyForGenerals"), 1, CFG.PADDING * 2 + CFG.CIV_FLAG_WIDTH, paddingLeft, buttonY, menuWidth - paddingLeft * 2, true) {
            @Override
            public String getTextToDraw() {
                return super.getTextToDraw() + ": " + Game.getCiv(iCivID).scenarioEditorData.MAGL;
            }
        });
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
        menuElements.add(new ButtonMain("+", 1, -1, paddingLeft + ((menuWidth - paddingLeft * 2) / 2), buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                Game.getCiv(iCivID).scenarioEditorData.MAGL++;
            }
        });
        menuElements.add(new ButtonMain("-", 1, -1, paddingLeft, buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                Game.getCiv(iCivID).scenarioEditorData.MAGL = Math.max(0, Game.getCiv(iCivID).scenarioEditorData.MAGL - 1);
            }
        });

        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding * 2;
        menuElements.add(new ButtonMain(Game.lang.get("SupremeCourt"), 1, CFG.PADDING * 2 + CFG.CIV_FLAG_WIDTH, paddingLeft, buttonY, menuWidth - paddingLeft * 2, true) {
            @Override
            public String getTextToDraw() {
                return super.getTextToDraw() + ": " + Game.getCiv(iCivID).scenarioEditorData.SCL;
            }
        });
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
        menuElements.add(new ButtonMain("+", 1, -1, paddingLeft + ((menuWidth - paddingLeft * 2) / 2), buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                Game.getCiv(iCivID).scenarioEditorData.SCL++;
            }
        });
        menuElements.add(new ButtonMain("-", 1, -1, paddingLeft, buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                Game.getCiv(iCivID).scenarioEditorData.SCL = Math.max(0, Game.getCiv(iCivID).scenarioEditorData.SCL - 1);
            }
        });

        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding * 2;
        menuElements.add(new ButtonMain(Game.lang.get("NuclearReactor"), 1, CFG.PADDING * 2 + CFG.CIV_FLAG_WIDTH, paddingLeft, buttonY, menuWidth - paddingLeft * 2, true) {
            @Override
            public String getTextToDraw() {
                return super.getTextToDraw() + ": " + Game.getCiv(iCivID).scenarioEditorData.NRL;
            }
        });
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
        menuElements.add(new ButtonMain("+", 1, -1, paddingLeft + ((menuWidth - paddingLeft * 2) / 2), buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                Game.getCiv(iCivID).scenarioEditorData.NRL++;
            }
        });
        menuElements.add(new ButtonMain("-", 1, -1, paddingLeft, buttonY, (menuWidth - paddingLeft * 2) / 2, true) {
            @Override
            public void actionElement() {
                Game.getCiv(iCivID).scenarioEditorData.NRL = Math.max(0, Game.getCiv(iCivID).scenarioEditorData.NRL - 1);
            }
        });

        // The final advance leaves a double padding below the last row, and buttonY now holds the
        // full content height.
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding * 2;

        // The title starts empty and is filled by updateLanguage. The height is min(content,
        // GAME_HEIGHT - titleHeight - 2*menuY), so a tall list is clipped to the screen instead of
        // overflowing. The last flag is false when the civilization ID is 0, which includes the
        // case where no province was active.
        initMenu(new MenuTitle("", 1.0f, titleHeight, true, true), menuX, titleHeight + menuY, menuWidth,
                Math.min(buttonY, CFG.GAME_HEIGHT - titleHeight - menuY * 2), menuElements, iCivID > 0);
    }

    public final void drawEditorMenuBG(SpriteBatch oSB, int iX, int iY, int iWidth, int iHeight, int iTranslateX, int iTranslateY) {
        // The corner box reaches up by the title height to cover the title bar, and one padding
        // below the content.
        Renderer.drawBoxCorner(oSB, iX + iTranslateX, iY - getTitle().getHeight() + iTranslateY, iWidth, iHeight + getTitle().getHeight() + CFG.PADDING);
        // The main box starts at the panel top, below the title, and has the same extra padding at
        // the bottom.
        Renderer.drawBox_EDGE_TOP_LR(oSB, Images.mainBox, iX + iTranslateX, iY + iTranslateY, iWidth, iHeight + CFG.PADDING, true);
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
        // The background is drawn first, then the elements between beginClip and endClip so rows
        // past the capped height are cut off. The clip calls must stay paired.
        drawEditorMenuBG(oSB, getPosX(), getPosY(), getWidth(), getHeight(), iTranslateX, iTranslateY);
        super.beginClip(oSB, iTranslateX, iTranslateY, menuIsActive);
        super.drawMenu(oSB, iTranslateX, iTranslateY, menuIsActive);
        super.endClip(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        // The name is looked up from the currently active province, not from iCivID. If the
        // selection changes after construction, the title can name a different civilization than
        // the one the buttons edit.
        getTitle().setText((Game.iActiveProvince >= 0 ? Game.getCiv(Game.getProvince(Game.iActiveProvince).getCivID()).getCivName() : Game.lang.get("None")));
    }

}
