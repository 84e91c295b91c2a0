/*
 * Shows a religion picker for the scenario editor: a Default button with ID -1, then one button
 * per religion using its index as the ID. Clicking a button assigns that ID to each province in
 * EditorSelectProvinces.selectedProvinces and then shows a Done toast. When
 * ScenarioDiplomacy.goBackTo is View.IN_GAME, the live provinces change and their income and their
 * civ's monthly income are refreshed. Otherwise only the editor's scenario religion table is
 * written. Both paths refresh each province's religion drawing data, and the menu height grows
 * with the buttons up to a screen limit.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menusMapEditor.EditorSelectProvinces;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDiplomacy;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioReligion_List extends Menu
{
    /**
     * Buttons are stacked top to bottom, with BUTTON_POS_Y advancing by each button's height plus
     * BUTTON_DISTANCE.
     */
    public ScenarioReligion_List()
    {
        List <MenuElement> menuElements = new java.util.ArrayList<>();

        final int BUTTON_X_OFFSET = CFG.PADDING * 2;
        final int TITLE_HEIGHT = CFG.BUTTON_HEIGHT;
        // The list is three fifths of the left menu width, and each button is inset by
        // BUTTON_X_OFFSET on both sides.
        final int MENU_ELEMENT_WIDTH = CFG.LEFT_MENU_WIDTH * 3 / 5;
        final int MENU_X = CFG.PADDING * 4;
        final int MENU_Y = CFG.BUTTON_HEIGHT + CFG.PADDING * 5;
        final int BUTTON_DISTANCE = CFG.PADDING * 2;

        int BUTTON_POS_Y = BUTTON_DISTANCE;
        // The Default button comes first; its ID of -1 is written to provinces the same way as any
        // religion index.
        menuElements.add(new ButtonMain
                (
                        Game.lang.get("Default"),
                        1,
                        -1,
                        BUTTON_X_OFFSET, BUTTON_POS_Y,
                        MENU_ELEMENT_WIDTH - BUTTON_X_OFFSET * 2,
                        true
                )
        {
            // Religion ID this button applies; it is filled by the setCurrent override below.
            int id = 0;

            // The hover shows "Religion: " plus the button label in gold, with the religion icon
            // beside it.
            @Override
            public void buildElementHover()
            {
                List <MenuElement_HoverElement> nElements = new java.util.ArrayList<>();
                List <MenuElement_HoverElement_Type> nData = new java.util.ArrayList<>();
                nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                        Game.lang.get("Religion")+": "+this.getText(), Colors.HOVER_GOLD));
                nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.religion, CFG.PADDING, 0));
                nElements.add(new MenuElement_HoverElement(nData));
                nData.clear();
                this.menuElementHover = new MenuElement_Hover(nElements, true);
            }

            // Overridden so the ID goes into this button's own id field, which actionElement
            // reads.
            @Override
            public void setCurrent(int nCurrent)
            {
                this.id = nCurrent;
            }

            @Override
            public void actionElement()
            {
                // goBackTo picks the target: View.IN_GAME means the running game's provinces, and
                // any other value means the scenario data being edited.
                if(ScenarioDiplomacy.goBackTo == View.IN_GAME)
                {
                    for(int i=0;i<EditorSelectProvinces.selectedProvinces.size();i++)
                    {
                        // The religion is set first, then drawing details are refreshed, then the
                        // province income is recalculated and the owning civ is queued for a
                        // monthly income update, so the income steps run after the change.
                        Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).setReligion(this.id);
                        ProvinceDrawDetails.updateDrawProvinceDetails_ScenarioReligion(EditorSelectProvinces.selectedProvinces.get(i));
                        Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).updateProvinceIncome();
                        Game.gameThread.addCivUpdateTotalIncomePerMonth(Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).getCivID());
                    }
                }
                else
                {
                    for(int i=0;i<EditorSelectProvinces.selectedProvinces.size();i++)
                    {
                        // Writes by province ID into editorProvinceReligion, so that list needs an
                        // entry at each selected province's index; this path does no income
                        // update.
                        Game.mapScenarios.editorProvinceReligion.set(EditorSelectProvinces.selectedProvinces.get(i), this.id);
                        ProvinceDrawDetails.updateDrawProvinceDetails_ScenarioReligion(EditorSelectProvinces.selectedProvinces.get(i));
                    }
                }

                // The toast also shows when no provinces are selected, because both loops then do
                // nothing.
                Game.menuManager.addToastPositive(Game.lang.get("Done"), "", Images.v);
            }
        });

        // Sets ID -1 through the override above.
        menuElements.get(menuElements.size()-1).setCurrent(-1);

        // Moves down past the Default button plus the gap.
        BUTTON_POS_Y += menuElements.get(menuElements.size()-1).getHeight() + BUTTON_DISTANCE;

        // One button per religion
        for(int i=0;i< Game.religionManager.getReligionsSize();i++)
        {
            // Each religion button repeats the Default button's logic, using the loop index as its
            // ID.
            menuElements.add(new ButtonMain
                    (
                            Game.religionManager.getReligion(i).Name,
                            1,
                            -1,
                            BUTTON_X_OFFSET, BUTTON_POS_Y,
                            MENU_ELEMENT_WIDTH - BUTTON_X_OFFSET * 2,
                            true
                    )
            {
                // Holds religion index i after the setCurrent call below.
                int id = 0;

                @Override
                public void buildElementHover()
                {
                    List <MenuElement_HoverElement> nElements = new java.util.ArrayList<>();
                    List <MenuElement_HoverElement_Type> nData = new java.util.ArrayList<>();
                    nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                            Game.lang.get("Religion")+": "+this.getText(), Colors.HOVER_GOLD));
                    nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.religion, CFG.PADDING, 0));
                    nElements.add(new MenuElement_HoverElement(nData));
                    nData.clear();
                    this.menuElementHover = new MenuElement_Hover(nElements, true);
                }

                @Override
                public void setCurrent(int nCurrent)
                {
                    this.id = nCurrent;
                }

                @Override
                public void actionElement()
                {
                    // Same choice of target as the Default button.
                    if(ScenarioDiplomacy.goBackTo == View.IN_GAME)
                    {
                        for(int i=0;i<EditorSelectProvinces.selectedProvinces.size();i++)
                        {
                            // Applies index i as the province's religion in the running game, then
                            // refreshes drawing and income for the province and its owner.
                            Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).setReligion(this.id);
                            ProvinceDrawDetails.updateDrawProvinceDetails_ScenarioReligion(EditorSelectProvinces.selectedProvinces.get(i));
                            Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).updateProvinceIncome();
                            Game.gameThread.addCivUpdateTotalIncomePerMonth(Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).getCivID());
                        }
                    }
                    else
                    {
                        for(int i=0;i<EditorSelectProvinces.selectedProvinces.size();i++)
                        {
                            // Stores the religion index for this province in the scenario table.
                            Game.mapScenarios.editorProvinceReligion.set(EditorSelectProvinces.selectedProvinces.get(i), this.id);
                            ProvinceDrawDetails.updateDrawProvinceDetails_ScenarioReligion(EditorSelectProvinces.selectedProvinces.get(i));
                        }
                    }

                    Game.menuManager.addToastPositive(Game.lang.get("Done"), "", Images.v);
                }
            });

            // i becomes the ID passed to setReligion or stored in the table.
            menuElements.get(menuElements.size()-1).setCurrent(i);

            // Advances past this religion button so the next one starts below it.
            BUTTON_POS_Y += menuElements.get(menuElements.size()-1).getHeight() + BUTTON_DISTANCE;
        }

        initMenu(
                new MenuTitle(Game.lang.get("Religion"), 1f, TITLE_HEIGHT, true, true), //TITLE_TEXT, TITLE_TEXT_SCALE, TITLE_HEIGHT, border, drawAsBox
                MENU_X, //MENU_POS_X
                TITLE_HEIGHT + MENU_Y, //MENU_POS_Y
                MENU_ELEMENT_WIDTH,
                Math.min(BUTTON_POS_Y, CFG.GAME_HEIGHT- TITLE_HEIGHT - MENU_Y* 2), //MENU_HEIGHT,
                menuElements,
                menuElements.size() > 0,
                false
        );
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus)
    {
        // The frame starts one title height above the list and spans the title, the list and the
        // padding.
        Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() - getTitle().getHeight()+ iTranslateY, getWidth(), getHeight()+getTitle().getHeight()+CFG.PADDING);

        // The inner background covers the list area plus padding.
        Renderer.drawEditorMenuBG(oSB, getPosX(), getPosY(), getWidth(), getHeight()+CFG.PADDING, iTranslateX, iTranslateY);

        // Base drawing runs after both background layers, so the entries are drawn over them.
        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }
}
