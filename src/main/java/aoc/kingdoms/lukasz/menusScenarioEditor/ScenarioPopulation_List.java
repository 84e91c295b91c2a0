/*
 * Lists every civilization as a button, ordered by name, so the scenario editor can set each one's
 * starting population. The constructor sorts civ IDs by repeatedly pulling out the smallest
 * remaining name. It builds one button per civ whose current value is the civ ID, then sizes the
 * menu to fit its content or the screen, whichever is smaller. Clicking a button stores the civ in
 * the static iCivID and its population text in sPopulation, then opens the on-screen keyboard;
 * that shared state keeps the button highlighted while editing. Drawing adds each visible civ's
 * flag and frame over the button list.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Keyboard;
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

public class ScenarioPopulation_List extends Menu
{
    /**
     * Population text being edited; it is filled from the chosen civ's value just before the
     * keyboard opens with it.
     */
    public static String sPopulation = "";

    /**
     * Civ ID whose button is being edited, or -1 when none; it is static so the buttons and the
     * keyboard action share it, and each constructor run resets it.
     */
    public static int iCivID=-1;
    /**
     * Localized label shown in place of a population of 0.
     */
    public String sDefault;

    public ScenarioPopulation_List()
    {
        List <MenuElement> menuElements = new java.util.ArrayList<>();

        final int BUTTON_X_OFFSET = CFG.PADDING * 2;
        final int TITLE_HEIGHT = CFG.BUTTON_HEIGHT;
        final int MENU_X = CFG.PADDING * 4;
        final int MENU_Y = CFG.BUTTON_HEIGHT + CFG.PADDING * 4 + Images.boxTitleBORDERWIDTH;
        final int BUTTON_DISTANCE = CFG.PADDING * 2;

        int BUTTON_POS_Y = BUTTON_DISTANCE;
        final int MENU_ELEMENT_WIDTH = ImageManager.getImage(Images.insideTop500).getWidth();

        int textPos = CFG.PADDING * 4;

        iCivID = -1;
        sDefault = Game.lang.get("Default");

        // Civ IDs still to be placed; each pass of the loop below removes one, so it runs once per
        // civ.
        List<Integer> tCivs = new ArrayList<>();
        for(int i=0;i<Game.getCivsSize();i++)
        {
            tCivs.add(i);
        }

        //sort alphabetically
        while(tCivs.size()>0)
        {
            // toAddID is a position in tCivs, not a civ ID; it tracks the smallest name found so
            // far in this pass.
            int toAddID = 0;

            for(int i=1, iSize=tCivs.size();i<iSize;i++)
            {
                // Names are compared char by char up to the shorter length, and the first
                // differing char code decides, so uppercase sorts before lowercase. If one name is
                // a prefix of the other, the earlier entry stays. For example, with "Bo", "Al",
                // "Alb": "Al" replaces "Bo" because 'A' < 'B', then "Alb" ties with "Al" on both
                // chars, so "Al" is added first.
                for(int j=0;j<Math.min(Game.getCiv(tCivs.get(toAddID)).getCivName().length(), Game.getCiv(tCivs.get(i)).getCivName().length());j++)
                {
                    if(Game.getCiv(tCivs.get(toAddID)).getCivName().charAt(j) > Game.getCiv(tCivs.get(i)).getCivName().charAt(j))
                    {
                        toAddID = i;
                        break;
                    }
                    else if(Game.getCiv(tCivs.get(toAddID)).getCivName().charAt(j) < Game.getCiv(tCivs.get(i)).getCivName().charAt(j))
                    {
                        break;
                    }
                }
            }

            // The label is the civ name; getTextToDraw below appends the population.
            menuElements.add(new ButtonMain(
                    Game.getCiv(tCivs.get(toAddID)).getCivName(),
                    1,
                    CFG.PADDING * 2 + CFG.CIV_FLAG_WIDTH, BUTTON_X_OFFSET, BUTTON_POS_Y,
                    MENU_ELEMENT_WIDTH - BUTTON_X_OFFSET * 2, true)
            {
                @Override
                public void actionElement()
                {
                    // getCurrent is the civ ID set right after construction, not the button's
                    // position in the list.
                    iCivID = getCurrent();
                    sPopulation = "" + Game.getCiv(getCurrent()).scenarioEditorData.Population;
                    Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.SCENARIO_CIV_POPULATION, sPopulation);
                }

                @Override
                public String getTextToDraw()
                {
                    // A population of 0 is shown as the Default label, e.g. "Name: Default"; any
                    // other value is shown as the number.
                    return super.getTextToDraw()+": "+(Game.getCiv(getCurrent()).scenarioEditorData.Population==0?sDefault:Game.getCiv(getCurrent()).scenarioEditorData.Population);
                }

                @Override
                public boolean getIsHovered()
                {
                    // Keeps the edited civ's button highlighted while the keyboard is open,
                    // because iCivID stays set after the click.
                    return super.getIsHovered() || iCivID == getCurrent();
                }
            });

            // Stores the civ ID rather than the sorted position, so the action and the flag
            // drawing look up the right civ.
            menuElements.get(menuElements.size()-1).setCurrent(tCivs.get(toAddID));
            // The next button goes below this one plus the gap; the final value is the content
            // height used for the menu.
            BUTTON_POS_Y += menuElements.get(menuElements.size()-1).getHeight() + BUTTON_DISTANCE;
            // remove(int) drops by index, which matches toAddID being a position in tCivs.
            tCivs.remove(toAddID);
        }

        initMenu(
                new MenuTitle("", 1f, TITLE_HEIGHT, true, true), //TITLE_TEXT, TITLE_TEXT_SCALE, TITLE_HEIGHT, border, drawAsBox
                MENU_X, //MENU_POS_X
                TITLE_HEIGHT + MENU_Y, //MENU_POS_Y
                MENU_ELEMENT_WIDTH,
                Math.min(BUTTON_POS_Y, CFG.GAME_HEIGHT- TITLE_HEIGHT - MENU_Y* 2), //MENU_HEIGHT,
                menuElements,
                true
        );
    }
    public final void drawEditorMenuBG(SpriteBatch oSB, int iX, int iY, int iWidth, int iHeight, int iTranslateX, int iTranslateY)
    {
        // The corner box starts one title height above iY and covers the title, the list and the
        // padding, so the title sits inside the frame.
        Renderer.drawBoxCorner(oSB, iX + iTranslateX, iY - getTitle().getHeight() + iTranslateY, iWidth, iHeight+getTitle().getHeight()+CFG.PADDING);

        Renderer.drawBox_EDGE_TOP_LR(
                oSB,
                Images.mainBox,
                iX  + iTranslateX,
                iY  + iTranslateY,
                iWidth, iHeight+CFG.PADDING, true
        );
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus)
    {
        // 1 Background
        drawEditorMenuBG(oSB, getPosX(), getPosY(), getWidth(), getHeight(), iTranslateX, iTranslateY);

        // 2 Entries
        super.beginClip(oSB, iTranslateX, iTranslateY, menuIsActive);
        super.drawMenu(oSB, iTranslateX, iTranslateY, menuIsActive);

        // 3 Images
        try
        {
            // Flags are drawn after drawMenu so they appear over the buttons, and only for
            // elements currently in view.
            for(int i=0;i<getMenuElementsSize();i++)
            {
                if(getMenuElement(i).getIsInView())
                {
                    // The flag is centred vertically on its button and starts PADDING from the
                    // button's left edge.
                    Game.getCiv(getMenuElement(i).getCurrent()).getFlag().draw(
                            oSB,
                            getPosX()+ getMenuElement(i).getPosX()+ CFG.PADDING + iTranslateX,
                            getMenuElement(i).getPosY() + getMenuPosY() + getMenuElement(i).getHeight() / 2 - CFG.CIV_FLAG_HEIGHT/2+ iTranslateY,
                            CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT
                    );

                    // The frame image is centred on half of the element's text position and
                    // aligned vertically with the flag.
                    ImageManager.getImage(Images.flag_rect).draw(
                            oSB,
                            getPosX()+ getMenuElement(i).getPosX() + getMenuElement(i).getTextPos() / 2 - CFG.CIV_FLAG_WIDTH/2+ iTranslateX,
                            getMenuElement(i).getPosY() + getMenuPosY() + getMenuElement(i).getHeight() / 2 - CFG.CIV_FLAG_HEIGHT/2+iTranslateY
                    );
                }
            }
        }
        catch (IndexOutOfBoundsException | NullPointerException e){}

        // The clip is still ended when flag drawing stops early on an index or null failure.
        super.endClip(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    @Override
    public void updateLanguage()
    {
        super.updateLanguage();
        //MENU TITLE
        getTitle().setText(Game.lang.get("Default")+": 0");
    }
}
