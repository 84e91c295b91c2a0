/*
 * Builds a scenario-editor panel that lists the unit variants the active province's owner counts
 * as best, in three groups by the unit type's Line value: 0, 1, and above 1. Each listed variant
 * gets a unit button with stacked "+" and "-" buttons beside it. Adding puts regiments into the
 * province's army at index 0, creating that army when the province has none. Removing takes
 * regiments out and discards the army once it has none left. Each unit button recounts its
 * matching regiments on every draw and shows the count as a badge, and after every edit the shared
 * updateOwnerEconomy helper decides whether to queue economy recalculation for the owner.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame_Style_NewArmy;
import aoc.kingdoms.lukasz.menu_element.button.ButtonUnit_02;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitArmy;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDiplomacy;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields of its own. The rows are fixed when the constructor runs, using the owner of the
 * province active at that moment, while the regiment counts on the rows are read from the live
 * province on every frame.
 */
public class ScenarioArmies_List extends Menu
{
    public ScenarioArmies_List()
    {
        List<MenuElement> menuElements = new ArrayList<>();

        // Left inset for rows: one padding plus the title box border. Rows are given width
        // menuWidth - paddingLeft * 2, so the same inset is kept on the right; for example PADDING
        // 5 and border 4 give a 9 px margin on each side.
        int paddingLeft = CFG.PADDING + Images.boxTitleBORDERWIDTH;

        int boxH = ImageManager.getImage(Images.title2).getHeight();
        int menuWidth = ImageManager.getImage(Images.insideTop).getWidth();

        // The panel sits two paddings from the left edge. menuY starts it below the flag
        // background, the extra box offset, one padding and the red title image, so the body
        // begins under those stacked pieces.
        int menuX = CFG.PADDING * 2;
        int menuY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + ImageManager.getImage(Images.title1Red).getHeight();

        int buttonYPadding = CFG.PADDING * 2;
        int buttonY = CFG.PADDING;

        int buttonX = paddingLeft;

        // Header height is the larger of two stacked battle-army icons plus three paddings, or one
        // text line plus six paddings. A 20 px icon with PADDING 5 gives 55 and a 16 px text line
        // gives 46, so 55 is used.
        int textTitleH = Math.max(ImageManager.getImage(Images.battleArmy0).getHeight() * 2 + CFG.PADDING * 3, CFG.TEXT_HEIGHT + CFG.PADDING * 6);
        int buttonH = CFG.isDesktop() ? CFG.BUTTON_HEIGHT3 : CFG.BUTTON_HEIGHT2;

        int c0W = (int)(((float)(menuWidth - paddingLeft * 2 - CFG.PADDING * 2) / (float)3));
        buttonX = Images.boxTitleBORDERWIDTH;

        // The first row clears the active province's armies through its scenario-editor clear
        // call, then lets updateOwnerEconomy decide whether the owner's economy needs
        // recalculation.
        menuElements.add(new Text_StaticBG(Game.lang.get("Clear"), CFG.FONT_REGULAR, -1, paddingLeft, buttonY, menuWidth - paddingLeft * 2, CFG.BUTTON_HEIGHT2)
        {
            @Override
            public void actionElement()
            {
                Game.getProvince(Game.iActiveProvince).clearArmies_ScenarioEditor();

                updateOwnerEconomy();
            }
        });

        // Every element is placed at the running buttonY, which then moves past the element just
        // added plus a gap. This is how the column stacks without overlap, and the final buttonY
        // is the content height used at the end.
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;

        menuElements.add(InGame_RecruitArmy.getTitleFirstLine(buttonY, menuWidth, textTitleH));
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;

        // tempAdded counts the rows in the current group to decide on the None placeholder. nCivID
        // stays 0 when no province is active, so the filter below then asks civ 0 which units are
        // best.
        int tempAdded = 0;
        int nCivID = 0;
        if(Game.iActiveProvince >= 0)
            nCivID = Game.getProvince(Game.iActiveProvince).getCivID();

        //Units Line 0
        for(int i = 0; i < ArmyManager.iUnitsTypesSize; i++)
        {
            // Each unit type i has lArmySize.get(i) variants j, and every (i, j) pair is tested,
            // so one type can contribute several rows.
            for(int j = 0; j < ArmyManager.lArmySize.get(i); j++)
            {
                if(ArmyManager.lUnitsTypes.get(i).Line == 0 && Game.getCiv(nCivID).isUnitBest(i, j))
                {
                    tempAdded++;

                    // The unit button leaves BUTTON_HEIGHT of the row width free on the right,
                    // where the + and - buttons are placed.
                    menuElements.add(new ButtonUnit_02(i, j, paddingLeft, buttonY, menuWidth - paddingLeft * 2 - CFG.BUTTON_HEIGHT, true)
                    {
                        @Override
                        public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                            // The base button is drawn first so the regiment-count badge lands on
                            // top of it.
                            super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);

                            try
                            {
                                int tNum = 0;

                                // Only the army at index 0 is counted, the same army the add and
                                // remove handlers edit, so the badge matches their changes. Other
                                // armies in the province are not counted.
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                {
                                    // Counts regiments whose uID and aID both equal the pair this
                                    // button reports through getValue1 and getValue2. Walking
                                    // backward does not change the total.
                                    for (int i = Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize - 1; i >= 0; i--)
                                        if (Game.getProvince(Game.iActiveProvince).getArmy(0).lArmyRegiment.get(i).uID == getValue1() && Game.getProvince(Game.iActiveProvince).getArmy(0).lArmyRegiment.get(i).aID == getValue2())
                                            tNum++;
                                }

                                // No badge is drawn when the count is zero, so untouched variants
                                // show the plain button.
                                if (tNum > 0) {
                                    Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), "" + tNum);
                                    int tTextWidth = (int) Renderer.glyphLayout.width;

                                    // The badge background reuses the stats rectangle colour with
                                    // alpha forced to 0.75. The batch colour is reset to white
                                    // afterwards so later drawing is not tinted.
                                    oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.75f));
                                    // The badge box sits one padding in from the button corner and
                                    // is the text width plus four paddings wide. With PADDING 5
                                    // and a 12 px number it spans 32 px, and the text drawn three
                                    // paddings in leaves 10 px on either side.
                                    Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + CFG.PADDING + iTranslateX, getPosY() + CFG.PADDING + iTranslateY, tTextWidth + CFG.PADDING * 4, CFG.TEXT_HEIGHT + CFG.PADDING * 2, 1);
                                    oSB.setColor(Color.WHITE);
                                    Renderer.drawText(oSB, CFG.FONT_BOLD, "" + tNum, getPosX() + CFG.PADDING * 3 + iTranslateX, getPosY() + CFG.PADDING * 2 + iTranslateY, Colors.HOVER_GOLD);
                                }
                            }
                            catch(Exception ex)
                            {
                                // Any failure while counting or drawing is passed to
                                // CFG.exceptionStack and the draw returns normally. The base
                                // button is already drawn, so only the badge is lost for that
                                // frame.
                                CFG.exceptionStack(ex);
                            }
                        }

                        @Override
                        public void actionElement()
                        {
                            // Without CTRL or SHIFT, one regiment of this variant is added per
                            // action.
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                // A province with no army gets a new ArmyDivision owned by the
                                // province's civ, placed in the active province and seeded with
                                // this one regiment. Otherwise the regiment is appended to army 0.
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                {
                                    List<ArmyRegiment> nArmies = new ArrayList<>();
                                    nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                    Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                }
                                else
                                {
                                    // Appending always targets army 0, even when the province
                                    // holds several armies.
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                }
                            }
                            else
                            {
                                // With CTRL or SHIFT held the same add runs five times. On a
                                // province with no army, the first pass creates the division and
                                // the other four append to it, giving five regiments.
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                    {
                                        List<ArmyRegiment> nArmies = new ArrayList<>();
                                        nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                        Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                    }
                                    else
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                    }
                                }
                            }

                            // The economy refresh runs after every action, whichever branch was
                            // taken; the helper itself decides whether anything is queued.
                            updateOwnerEconomy();
                        }

                        @Override
                        public void actionElementPPM()
                        {
                            // actionElementPPM is the removal counterpart. Without a modifier it
                            // removes one matching regiment from army 0 through
                            // removeRegiment_ScenarioEditor, and it does nothing when the province
                            // has no army.
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                    // An army whose regiment count reaches zero is removed from
                                    // the province. The next add on an otherwise empty province
                                    // then takes the new-division path.
                                    if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                        Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                }
                            }
                            else
                            {
                                // With CTRL or SHIFT, up to five removals run, and each pass
                                // rechecks that the province still has an army before removing.
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                        if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                            Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }
                    });

                    // The + button fills the strip the unit button leaves free. Its x is
                    // paddingLeft plus the unit button width plus PADDING and its width is
                    // BUTTON_HEIGHT - PADDING, so it ends at menuWidth - paddingLeft. Its height
                    // is half the unit frame less a padding, e.g. (60 - 5) / 2 = 27 with integer
                    // division.
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, true, "+", CFG.FONT_REGULAR, -1, paddingLeft + (menuWidth - paddingLeft * 2 - CFG.BUTTON_HEIGHT) + CFG.PADDING, buttonY, CFG.BUTTON_HEIGHT - CFG.PADDING, (ImageManager.getImage(Images.unitsFrame).getHeight() - CFG.PADDING) / 2, true)
                    {
                        @Override
                        public void actionElement()
                        {
                            // Adds exactly as the unit button's main action does: one regiment, or
                            // five with CTRL or SHIFT, creating the first army when the province
                            // has none.
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                {
                                    List<ArmyRegiment> nArmies = new ArrayList<>();
                                    nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                    Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                }
                                else
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                    {
                                        List<ArmyRegiment> nArmies = new ArrayList<>();
                                        nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                        Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                    }
                                    else
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }
                    });

                    // The - button shares the + button's x and size and starts one half-height
                    // plus a padding lower. With a 60 px frame and PADDING 5 it spans buttonY + 32
                    // to buttonY + 59, so both buttons fit inside the unit frame row.
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, false, "-", CFG.FONT_REGULAR, -1, paddingLeft + (menuWidth - paddingLeft * 2 - CFG.BUTTON_HEIGHT) + CFG.PADDING, buttonY + (ImageManager.getImage(Images.unitsFrame).getHeight() - CFG.PADDING) / 2 + CFG.PADDING, CFG.BUTTON_HEIGHT - CFG.PADDING, (ImageManager.getImage(Images.unitsFrame).getHeight() - CFG.PADDING) / 2, true)
                    {
                        @Override
                        public void actionElement()
                        {
                            // Removes one matching regiment from army 0, or five with CTRL or
                            // SHIFT, and drops the army once it has no regiments, just like the
                            // unit button's actionElementPPM.
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                    if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                        Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                        if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                            Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }
                    });

                    // Rows advance by the unit frame height plus two paddings. This fixed step
                    // does not depend on the height the unit button reports.
                    buttonY += ImageManager.getImage(Images.unitsFrame).getHeight() + buttonYPadding;
                }
            }
        }

        // An empty group still gets a None row, so each of the three headers always has at least
        // one row under it.
        if(tempAdded == 0)
        {
            menuElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, paddingLeft, buttonY, menuWidth - paddingLeft * 2, CFG.BUTTON_HEIGHT2));
            buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
        }

        tempAdded = 0;
        //Units Line 1

        menuElements.add(InGame_RecruitArmy.getTitleFirstLineSide(buttonY, menuWidth, textTitleH));
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;

        for(int i = 0; i < ArmyManager.iUnitsTypesSize; i++)
        {
            for(int j = 0; j < ArmyManager.lArmySize.get(i); j++)
            {
                // Same variant scan as the first group, but only types whose Line is exactly 1
                // qualify, so no type appears in two groups.
                if(ArmyManager.lUnitsTypes.get(i).Line == 1 && Game.getCiv(nCivID).isUnitBest(i, j))
                {
                    tempAdded++;

                    menuElements.add(new ButtonUnit_02(i, j, paddingLeft, buttonY, menuWidth - paddingLeft * 2 - CFG.BUTTON_HEIGHT, true)
                    {
                        @Override
                        public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                            // As in the first group, the badge is painted over the already drawn
                            // button and reflects army 0 at draw time, so it changes on the frame
                            // after an edit.
                            super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);

                            try
                            {
                                int tNum = 0;

                                if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                {
                                    // A match needs both fields equal; a regiment that matches
                                    // only uID or only aID is not counted on this row.
                                    for (int i = Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize - 1; i >= 0; i--)
                                        if (Game.getProvince(Game.iActiveProvince).getArmy(0).lArmyRegiment.get(i).uID == getValue1() && Game.getProvince(Game.iActiveProvince).getArmy(0).lArmyRegiment.get(i).aID == getValue2())
                                            tNum++;
                                }

                                if (tNum > 0) {
                                    Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), "" + tNum);
                                    int tTextWidth = (int) Renderer.glyphLayout.width;

                                    oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.75f));
                                    Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + CFG.PADDING + iTranslateX, getPosY() + CFG.PADDING + iTranslateY, tTextWidth + CFG.PADDING * 4, CFG.TEXT_HEIGHT + CFG.PADDING * 2, 1);
                                    oSB.setColor(Color.WHITE);
                                    Renderer.drawText(oSB, CFG.FONT_BOLD, "" + tNum, getPosX() + CFG.PADDING * 3 + iTranslateX, getPosY() + CFG.PADDING * 2 + iTranslateY, Colors.HOVER_GOLD);
                                }
                            }
                            catch(Exception ex)
                            {
                                CFG.exceptionStack(ex);
                            }
                        }

                        // As on line 0, the line-1 add and remove handlers re-queue
                        // maintenance and income.
                        @Override
                        public void actionElement()
                        {
                            // The two branches differ only in repetition: one add, or five adds
                            // while CTRL or SHIFT is held.
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                {
                                    List<ArmyRegiment> nArmies = new ArrayList<>();
                                    nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                    Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                }
                                else
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                    {
                                        List<ArmyRegiment> nArmies = new ArrayList<>();
                                        nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                        Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                    }
                                    else
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }

                        @Override
                        public void actionElementPPM()
                        {
                            // Removal path for this row. When no army exists nothing is removed,
                            // but updateOwnerEconomy is still called at the end.
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                    if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                        Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                        if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                            Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }
                    });

                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, true, "+", CFG.FONT_REGULAR, -1, paddingLeft + (menuWidth - paddingLeft * 2 - CFG.BUTTON_HEIGHT) + CFG.PADDING, buttonY, CFG.BUTTON_HEIGHT - CFG.PADDING, (ImageManager.getImage(Images.unitsFrame).getHeight() - CFG.PADDING) / 2, true)
                    {
                        @Override
                        public void actionElement()
                        {
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                {
                                    List<ArmyRegiment> nArmies = new ArrayList<>();
                                    nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                    Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                }
                                else
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                    {
                                        List<ArmyRegiment> nArmies = new ArrayList<>();
                                        nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                        Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                    }
                                    else
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }
                    });

                    // When the frame height minus a padding is odd, the two half-height buttons
                    // plus the gap fall one pixel short of the frame: 27 + 5 + 27 = 59 for a 60 px
                    // frame.
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, false, "-", CFG.FONT_REGULAR, -1, paddingLeft + (menuWidth - paddingLeft * 2 - CFG.BUTTON_HEIGHT) + CFG.PADDING, buttonY + (ImageManager.getImage(Images.unitsFrame).getHeight() - CFG.PADDING) / 2 + CFG.PADDING, CFG.BUTTON_HEIGHT - CFG.PADDING, (ImageManager.getImage(Images.unitsFrame).getHeight() - CFG.PADDING) / 2, true)
                    {
                        @Override
                        public void actionElement()
                        {
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                    if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                        Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                        if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                            Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }
                    });

                    // Same fixed step as the first group, so all unit rows keep the same spacing
                    // across groups.
                    buttonY += ImageManager.getImage(Images.unitsFrame).getHeight() + buttonYPadding;
                }
            }
        }

        if(tempAdded == 0)
        {
            menuElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, paddingLeft, buttonY, menuWidth - paddingLeft * 2, CFG.BUTTON_HEIGHT2));
            buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
        }

        // Reset again so the last group counts only its own rows.
        tempAdded = 0;
        //Units Line 2 and above
        menuElements.add(InGame_RecruitArmy.getTitleSecondLine(buttonY, menuWidth, textTitleH));
        // A single header covers every type whose Line is above 1.
        buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;

        for(int i = 0; i < ArmyManager.iUnitsTypesSize; i++)
        {
            for(int j = 0; j < ArmyManager.lArmySize.get(i); j++)
            {
                if(ArmyManager.lUnitsTypes.get(i).Line > 1 && Game.getCiv(nCivID).isUnitBest(i, j))
                {
                    tempAdded++;

                    menuElements.add(new ButtonUnit_02(i, j, paddingLeft, buttonY, menuWidth - paddingLeft * 2 - CFG.BUTTON_HEIGHT, true)
                    {
                        @Override
                        public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                            super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);

                            try
                            {
                                int tNum = 0;

                                if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                {
                                    // The count is recomputed through Game.getProvince on every
                                    // frame instead of being cached, costing one pass over army
                                    // 0's regiments per visible row per frame.
                                    for (int i = Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize - 1; i >= 0; i--)
                                        if (Game.getProvince(Game.iActiveProvince).getArmy(0).lArmyRegiment.get(i).uID == getValue1() && Game.getProvince(Game.iActiveProvince).getArmy(0).lArmyRegiment.get(i).aID == getValue2())
                                            tNum++;
                                }

                                if (tNum > 0) {
                                    Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), "" + tNum);
                                    int tTextWidth = (int) Renderer.glyphLayout.width;

                                    oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.75f));
                                    Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + CFG.PADDING + iTranslateX, getPosY() + CFG.PADDING + iTranslateY, tTextWidth + CFG.PADDING * 4, CFG.TEXT_HEIGHT + CFG.PADDING * 2, 1);
                                    oSB.setColor(Color.WHITE);
                                    Renderer.drawText(oSB, CFG.FONT_BOLD, "" + tNum, getPosX() + CFG.PADDING * 3 + iTranslateX, getPosY() + CFG.PADDING * 2 + iTranslateY, Colors.HOVER_GOLD);
                                }
                            }
                            catch(Exception ex)
                            {
                                // Failures are only logged, as in the other groups, so an error in
                                // one row's badge does not interrupt the rest of the menu's
                                // drawing.
                                CFG.exceptionStack(ex);
                            }
                        }

                        // Line 2+ handlers likewise perform the maintenance and income refresh that
                        // the line-0 rows perform.
                        @Override
                        public void actionElement()
                        {
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                {
                                    List<ArmyRegiment> nArmies = new ArrayList<>();
                                    nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                    Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                }
                                else
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                    {
                                        List<ArmyRegiment> nArmies = new ArrayList<>();
                                        nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                        Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                    }
                                    else
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }

                        @Override
                        public void actionElementPPM()
                        {
                            // Removal through actionElementPPM mirrors the - button beside it in
                            // this row.
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                    if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                        Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                        if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                            Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }
                    });

                    // Together with the unit button's main action, this + button gives each row
                    // two ways to add regiments, and both run the same steps.
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, true, "+", CFG.FONT_REGULAR, -1, paddingLeft + (menuWidth - paddingLeft * 2 - CFG.BUTTON_HEIGHT) + CFG.PADDING, buttonY, CFG.BUTTON_HEIGHT - CFG.PADDING, (ImageManager.getImage(Images.unitsFrame).getHeight() - CFG.PADDING) / 2, true)
                    {
                        @Override
                        public void actionElement()
                        {
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                {
                                    List<ArmyRegiment> nArmies = new ArrayList<>();
                                    nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                    Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                }
                                else
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() == 0)
                                    {
                                        List<ArmyRegiment> nArmies = new ArrayList<>();
                                        nArmies.add(new ArmyRegiment(getValue1(), getValue2()));
                                        Game.getProvince(Game.iActiveProvince).addArmy(new ArmyDivision(Game.getProvince(Game.iActiveProvince).getCivID(), Game.iActiveProvince, nArmies));
                                    }
                                    else
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).addRegiment(new ArmyRegiment(getValue1(), getValue2()));
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }
                    });

                    // This - button and the unit button's actionElementPPM are the row's two ways
                    // to remove regiments.
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, false, "-", CFG.FONT_REGULAR, -1, paddingLeft + (menuWidth - paddingLeft * 2 - CFG.BUTTON_HEIGHT) + CFG.PADDING, buttonY + (ImageManager.getImage(Images.unitsFrame).getHeight() - CFG.PADDING) / 2 + CFG.PADDING, CFG.BUTTON_HEIGHT - CFG.PADDING, (ImageManager.getImage(Images.unitsFrame).getHeight() - CFG.PADDING) / 2, true)
                    {
                        @Override
                        public void actionElement()
                        {
                            if(!AA_KeyManager.CTRL_HOLD && !AA_KeyManager.SHIFT_HOLD)
                            {
                                if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                {
                                    Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                    if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                        Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                }
                            }
                            else
                            {
                                for(int i = 0; i < 5; i++)
                                {
                                    if(Game.getProvince(Game.iActiveProvince).getArmySize() > 0)
                                    {
                                        Game.getProvince(Game.iActiveProvince).getArmy(0).removeRegiment_ScenarioEditor(getValue1(), getValue2());

                                        if(Game.getProvince(Game.iActiveProvince).getArmy(0).iArmyRegimentSize == 0)
                                            Game.getProvince(Game.iActiveProvince).removeArmy(0);
                                    }
                                }
                            }

                            updateOwnerEconomy();
                        }
                    });

                    // After the last unit row of the last group, buttonY holds the total content
                    // height unless a None row follows.
                    buttonY += ImageManager.getImage(Images.unitsFrame).getHeight() + buttonYPadding;
                }
            }
        }

        // The None row for the third group is followed by the same PADDING step used after text
        // rows.
        if(tempAdded == 0)
        {
            menuElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, paddingLeft, buttonY, menuWidth - paddingLeft * 2, CFG.BUTTON_HEIGHT2));
            buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
        }

        tempAdded = 0;

        // Visible height is the content height capped by the space left below menuY minus three
        // paddings. For example, content 900 with GAME_HEIGHT 720, menuY 120 and PADDING 5 gives
        // min(900, 585) = 585.
        int menuHeight = Math.min(buttonY, CFG.GAME_HEIGHT - menuY - CFG.PADDING * 3);

        // max(buttonY, menuHeight) always equals buttonY because menuHeight never exceeds it. This
        // empty element therefore spans the full content height even when the visible height is
        // capped.
        menuElements.add(new Empty(0, 0, menuWidth, Math.max(buttonY, menuHeight)));

        // initMenu receives the elements, the position and the capped height, along with a red
        // title image whose text starts empty; updateLanguage sets the title text.
        initMenu(new MenuTitleIMG("", false, false, Images.title1Red), menuX, menuY, menuWidth, menuHeight, menuElements, true, true);
        drawScrollPositionAlways = false;
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus)
    {
        // The corner box runs from the top of the title to one padding below the body, framing
        // both the title and the list. It is drawn first so everything else sits on top of it.
        Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() - getTitle().getHeight() + iTranslateY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
        // The body box covers the menu area plus one padding at the bottom.
        Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight() + CFG.PADDING, false);

        // The x offset would centre the image's own width on the menu, but the image is drawn at
        // the menu's width. Its height is the smaller of the menu height and the image height, so
        // it never extends below a short menu.
        ImageManager.getImage(Images.recruitArmyOver).draw2(oSB, getPosX() + getWidth() / 2 - ImageManager.getImage(Images.recruitArmyOver).getWidth() / 2 + iTranslateX, getPosY() + iTranslateY, getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.recruitArmyOver).getHeight()));

        // The base Menu drawing runs after the backgrounds so it paints over them.
        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    /**
     * Maintenance and monthly income of the active province's owner are only re-queued when the
     * editor was opened from the running game, and only for a real civ (ID > 0). Scenario editing
     * alone does not trigger these updates.
     */
    private static void updateOwnerEconomy()
    {
        if(ScenarioDiplomacy.goBackTo == View.IN_GAME && Game.getProvince(Game.iActiveProvince).getCivID() > 0)
        {
            // Both recalculations are queued on the game thread by civ ID rather than computed
            // here, and the province's civ ID is read again for each call.
            Game.gameThread.addCivUpdateArmyMaintenance(Game.getProvince(Game.iActiveProvince).getCivID());
            Game.gameThread.addCivUpdateTotalIncomePerMonth(Game.getProvince(Game.iActiveProvince).getCivID());
        }
    }

    @Override
    public void updateLanguage()
    {
        // The base language refresh runs first; the title text is then overwritten.
        super.updateLanguage();

        // The title shows the active province's name when a province is active and owned by a civ
        // above zero, and otherwise falls back to the translated LandUnits text.
        this.getTitle().setText(Game.iActiveProvince >= 0 && Game.getProvince(Game.iActiveProvince).getCivID() > 0 ? Game.getProvince(Game.iActiveProvince).getProvinceName() : Game.lang.get("LandUnits"));
    }

    @Override
    public boolean getVisible()
    {
        // Visibility uses the same test as the title: an active province index of zero or more
        // whose owner ID is above zero. With no active province, or one whose owner ID is zero or
        // less, the panel is hidden.
        return Game.iActiveProvince >= 0 && Game.getProvince(Game.iActiveProvince).getCivID() > 0;
    }
}
