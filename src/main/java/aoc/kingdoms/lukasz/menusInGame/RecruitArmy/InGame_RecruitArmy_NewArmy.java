/*
 * Builds and runs the in-game panel where the player assembles a new army regiment by regiment and
 * then recruits it. The selection lives in static fields: a list of unit and army entries with
 * counts, plus running totals of regiments, gold cost and maintenance. The unit rows, the stat
 * labels and the static actionCreateNewArmy all work on that one shared state. Every add or remove
 * goes through updateCreateNewArmy, which checks manpower and gold, edits the list, and then
 * recomputes the totals and the two stat labels. The constructor resets that state, lays out two
 * rows of controls and one row per best unit in three sections, and the confirm button passes the
 * selection to actionCreateNewArmy.
 */
package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_Army_Composition;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_CreateNewArmy;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.battles.BattleManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menu.ClickAnimation;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_DoubleText;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame_Style_NewArmy;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsOnlyIMG;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Active_Click;
import aoc.kingdoms.lukasz.menu_element.button.ButtonUnit_03;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonusFlag;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG_Center;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon_Vertical;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menus.MainMenu;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_CourtOptions2;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_RecruitArmy_NewArmy extends Menu{

    /**
     * Screen x where hover panels for this menu start. The constructor sets it to one padding
     * right of the menu's right edge, so it holds the value from the most recently built instance.
     */
    public static int HOVER_POSX = 0;

    /**
     * Length in milliseconds of the slide-in that draw plays after each setVisible call. It is
     * compared with CFG.currentTimeMillis minus lTime.
     */
    protected final static int ANIMATION_TIME = 60;
    //this is used for visible animation
    public static long lTime = 0;

    public static String key = "";

    public static int iCost = 0;				//Stores army cost
    public static int iRegiments = 0;		//Stores number of regiments
    public static float fMaintenance = 0;		//Stores army maintenance
    /**
     * Province picked for the army, or -1 for none. The constructor restores -1, the province
     * button is drawn in gold while none has been applied, and actionCreateNewArmy refuses to
     * recruit without one.
     */
    public static int iProvinceID = -1;

    /**
     * One entry of the selection: a unit type index and an army index, which together index
     * ArmyManager.lArmy, and how many regiments of that pair are queued. addUnit keeps at most one
     * entry per pair, and removeUnit drops an entry once its count reaches 0, so no stored entry
     * has a count of 0.
     */
    public static class CreateNewArmy{
        public int iUnitID = 0;
        public int iArmyID = 0;
        /**
         * A new entry is created for the first regiment, so the count starts at 1 rather than 0.
         */
        public int numOfRegiments = 1;
        /**
         * Pixel width of numOfRegiments in the bold font. It is cached so the badge drawn over
         * each unit row can size its box without measuring text on every frame.
         */
        public int textWidth = 0;

        /**
         * Measures the width at once, so the badge of a fresh entry, which shows 1, has the right
         * size before its first draw.
         */
        public CreateNewArmy(int iUnitID, int iArmyID){
            this.iUnitID = iUnitID;
            this.iArmyID = iArmyID;

            updateTextWidth();
        }

        /**
         * Must run each time numOfRegiments changes. Renderer.glyphLayout is shared and
         * overwritten by the next measurement, so its width is copied out right away.
         */
        public void updateTextWidth(){
            Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), ""+numOfRegiments);
            textWidth = (int) Renderer.glyphLayout.width;
        }
    }

    /**
     * Static selection shared by every instance and by the static actionCreateNewArmy. It is
     * cleared by the constructor and by updateArmyComposition, and changed only through addUnit
     * and removeUnit.
     */
    public static List<CreateNewArmy> createNewArmy = new ArrayList<CreateNewArmy>();

    /**
     * Single entry point for every change to the selection made by the unit rows and by the plus
     * and minus buttons. updateCost runs even when addUnit refused or removeUnit found nothing to
     * remove, so the totals and labels match the list after each call. The checks in addUnit read
     * those totals, so they depend on the previous call having refreshed them.
     */
    public final void updateCreateNewArmy(int iUnitID, int iArmyID, boolean addUnit){
        if(addUnit){
            //increase counter of elements in list, and create new if there isn't any
            addUnit(iUnitID, iArmyID);
        }else{
            //decrese or remove element
            removeUnit(iUnitID, iArmyID);
        }
        //update cost
        updateCost();
    }

    /**
     * Refuses the regiment with a toast when the civ cannot pay for one more on top of the current
     * totals. Manpower is checked first, so a civ short of both manpower and gold sees only the
     * manpower toast. Nothing in the list changes on a refusal.
     */
    public final void addUnit(int iUnitID, int iArmyID) {

        // The manpower check counts the regiment being added. With a regiment size of 1000 and 3
        // regiments queued, the civ needs 4000, so 3500 is refused. The gold check below adds the
        // price of the next regiment, taken at index iRegiments, to the rounded iCost of those
        // already queued.
        if(Game.getCiv(Game.player.iCivID).fManpower < (iRegiments+1)*Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE){

            Game.menuManager.addToastInsufficient(Game.lang.get("Manpower")+": ",
                    ""+CFG.getPrecision2(Game.getCiv(Game.player.iCivID).fManpower, 1)+" / "+ (iRegiments+1)*Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE,
                    Game_Calendar.IMG_MANPOWER);

        }else if(Game.getCiv(Game.player.iCivID).fGold < iCost + Game.getCiv(Game.player.iCivID).getRecruitCost(iUnitID, iArmyID, iRegiments)){

            // The toast shows only the price of the next regiment, the civilization's recruit cost
            // as the check above takes it.
            Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold")+": ",
                    ""+CFG.getPrecision2(Game.getCiv(Game.player.iCivID).getRecruitCost(iUnitID, iArmyID, iRegiments), 10),
                    Images.gold);

        }else{
            // The regiment is accepted here. The existing entry for this pair is bumped if there
            // is one; otherwise a new entry with one regiment is appended. Searching first keeps a
            // single entry per pair, which removeUnit and the badge drawing rely on.
            for(int i = createNewArmy.size()-1; i >= 0; i--){
                if(createNewArmy.get(i).iUnitID == iUnitID && createNewArmy.get(i).iArmyID == iArmyID){
                    createNewArmy.get(i).numOfRegiments++;
                    //refresh text width
                    createNewArmy.get(i).updateTextWidth();
                    // Returning here makes the append below run only when no entry matched.
                    return;
                }
            }
            createNewArmy.add(new CreateNewArmy(iUnitID, iArmyID));
        }
    }

    /**
     * Takes one regiment off the matching entry. If no entry matches, nothing happens and no toast
     * is shown. There is no resource check, because removing a regiment never costs anything.
     */
    public final void removeUnit(int iUnitID, int iArmyID) {

        for(int i = createNewArmy.size()-1; i >= 0; i--){
            if(createNewArmy.get(i).iUnitID == iUnitID && createNewArmy.get(i).iArmyID == iArmyID){
                createNewArmy.get(i).numOfRegiments--;
                if(createNewArmy.get(i).numOfRegiments == 0){
                    // Removing by index inside the loop does no harm, because the method returns
                    // right after.
                    createNewArmy.remove(i);
                }else{
                    //refresh text width
                    createNewArmy.get(i).updateTextWidth();
                }
                return;
            }
        }
    }

    /**
     * Recomputes all three totals from the list instead of adjusting them step by step, so they
     * cannot drift away from it. It writes to menu elements 1 and 4, which ties it to the order in
     * which the constructor adds elements and requires initMenu to have run first.
     */
    public final void updateCost() {
        iCost = 0;
        fMaintenance = 0;
        iRegiments = 0;

        // Each regiment costs the civilization's recruit cost with the running iRegiments queued
        // before it, so only regiments at or beyond iRegimentsLimit pay the multiplier. For
        // example, take existing+queued = 8, a limit of 10, 4 selected at cost 50 and a multiplier
        // of 2. That gives 50 + 50 + 100 + 100 = 300.
        float fCost = 0;
        // The list is walked from its last entry back to its first, so regiments of the most
        // recently added entries are priced at the lowest running counts.
        for(int i = createNewArmy.size()-1; i >= 0; i--){
            for(int j = 0; j < createNewArmy.get(i).numOfRegiments; j++){
                fCost += Game.getCiv(Game.player.iCivID).getRecruitCost(createNewArmy.get(i).iUnitID, createNewArmy.get(i).iArmyID, iRegiments);
                // Maintenance is summed per regiment straight from the unit definition, not
                // through the civ, and it stays unrounded for the confirm hover.
                fMaintenance += ArmyManager.lArmy.get(createNewArmy.get(i).iUnitID).get(createNewArmy.get(i).iArmyID).MaintenanceCost;

                iRegiments++;
            }
        }
        // The cost is rounded once, after the loop, so fractional prices add up first. Two
        // regiments at 12.4 give 25, where rounding each would give 24.
        iCost = Math.round(fCost);

        // Index 1 is the regiment-count stat and index 4 is the cost stat, both added in the
        // constructor. Inserting an element before them would send these texts to the wrong
        // controls.
        getMenuElement(1).setText(""+ iRegiments);
        getMenuElement(4).setText(CFG.getNumberWithSpaces(""+iCost));
    }
    /**
     * Replaces the selection with a computed mix whose size is the current regiment count plus
     * change. For example, with 6 regiments queued and a change of +2, a composition for 8 is
     * built and the list is filled from scratch, not by adding two regiments to the old selection.
     */
    public void updateArmyComposition(int change){

        // Negative totals clamp to 0, and the list is rebuilt from scratch. Each regiment goes
        // through updateCreateNewArmy, so the manpower and gold checks, on the totals so far, can
        // stop it short of the requested count. The get(0) calls need the matching best-unit list
        // to be non-empty whenever its count is above zero.
        int numOfRegiments = Math.max(0, iRegiments+change);
        // The composition splits the total into first-line, flank, support and siege counts, and
        // the four loops below read only those counts.
        AI_Army_Composition armyComposition = new AI_Army_Composition(Game.player.iCivID, numOfRegiments);
        //clear list, its totals counted anew by updateCost
        createNewArmy.clear();
        // Calling updateCost right after the clear sets the totals and labels to zero, so the
        // manpower and gold checks in the loops start from an empty army and not from the old one.
        updateCost();

        // Each category uses only the first unit in the civ's matching best-unit list, so all
        // regiments of a category end up in one entry.
        for(int i = 0; i < armyComposition.numFirstLine; i++){
            updateCreateNewArmy(Game.getCiv(Game.player.iCivID).unitsBest_FirstLine.get(0).unitID, Game.getCiv(Game.player.iCivID).unitsBest_FirstLine.get(0).armyID, true);
        }
        for(int i = 0; i < armyComposition.numFlank; i++){
            updateCreateNewArmy(Game.getCiv(Game.player.iCivID).unitsBest_Flank.get(0).unitID, Game.getCiv(Game.player.iCivID).unitsBest_Flank.get(0).armyID, true);
        }
        for(int i = 0; i < armyComposition.numSupport; i++){
            updateCreateNewArmy(Game.getCiv(Game.player.iCivID).unitsBest_Support.get(0).unitID, Game.getCiv(Game.player.iCivID).unitsBest_Support.get(0).armyID, true);
        }
        for(int i = 0; i < armyComposition.numSiege; i++){
            updateCreateNewArmy(Game.getCiv(Game.player.iCivID).unitsBest_Siege.get(0).unitID, Game.getCiv(Game.player.iCivID).unitsBest_Siege.get(0).armyID, true);
        }
    }

    /**
     * Clears the shared selection before building, so each rebuild starts with an empty army and
     * no province. Elements are then stacked from the top down, with buttonY advanced by each
     * element's height plus padding.
     */
    public InGame_RecruitArmy_NewArmy() {
        List<MenuElement> menuElements = new ArrayList<>();

        iCost = 0;
        iRegiments = 0;
        fMaintenance = 0;
        createNewArmy.clear();
        iProvinceID = -1;

        // Left inset of the content: the standard padding plus the border of the title box.
        int PADDING_LEFT	= CFG.PADDING + Images.boxTitleBORDERWIDTH;

        ImageManager.getImage(Images.title2).getHeight();

        // The menu width follows the width of the insideTop image, so the panel matches its
        // background art.
        int menuWidth = ImageManager.getImage(Images.insideTop).getWidth();

        // The horizontal position comes from InGame_CourtOptions2.getOtherMenuPosX_2(), so this
        // panel shares its x with the menus that are placed by that helper.
        int menuX = InGame_CourtOptions2.getOtherMenuPosX_2();
        // Places the top of the content below the flag background, the extra box offset, one
        // padding and the red title image, which is the same image passed to initMenu as the
        // title.
        int menuY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + ImageManager.getImage(Images.title1Red).getHeight();

        int buttonYPadding	 	= 	CFG.PADDING;				//Space between buttons
        int buttonY 			= 	CFG.PADDING;				//Initial Y position
        int buttonX				= 	PADDING_LEFT;						//Initial X position

        //STATS
        int textTitleH 			= 	Math.max(2*ImageManager.getImage(Images.battleArmy0).getHeight()+3*CFG.PADDING, CFG.TEXT_HEIGHT+6*CFG.PADDING);

        // Desktop builds use BUTTON_HEIGHT3 and all others BUTTON_HEIGHT2. This height is used for
        // every control in the two top rows.
        int buttonH 			= 	CFG.isDesktop() ? CFG.BUTTON_HEIGHT3 : CFG.BUTTON_HEIGHT2;

        //button and More (COST AND STATS)
        int sizeBUTTON 			= 	(menuWidth-PADDING_LEFT*2-CFG.PADDING)*3/5;		//BUTTON WIDTH
        // The two top rows split the inner width 3:2 between a wide button and a stat box. For
        // example, a menu 400 wide with PADDING_LEFT 10 and PADDING 5 leaves 375, which gives 225
        // for the button and 150 for the stats. Integer division can lose a pixel between the two.
        int sizeStats			=	(menuWidth-PADDING_LEFT*2-CFG.PADDING)*2/5;	//STATS WIDTH

        int sizeIcon			=	ImageManager.getImage(Game_Calendar.IMG_MANPOWER).getWidth();
        // Width of the icon column: the manpower icon plus three paddings. It sets the back
        // button's width, and both stat boxes are shifted right by it.
        int sizeIconAndP		=	sizeIcon + 3*CFG.PADDING;

        // Counts the units shown in the current section. A section that shows none gets a None
        // label in place of its rows.
        int countUntis = 0;

        //BACK BUTTON
        menuElements.add(new TextIcon_Vertical(Game.lang.get("Back"), Game_Calendar.IMG_MANPOWER, 0, buttonX, buttonY, sizeIconAndP, 2*buttonH+CFG.PADDING) {

            // Returns to the recruit menu. It leaves province-picking mode first, so the map is
            // not left in that mode, and then rebuilds and shows InGame_RecruitArmy.
            @Override
            public void actionElement() {
                //check if ActiveMap Mode is Choose Province!
                if(Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE){
                    Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
                }

                Game.menuManager.rebuildInGame_RecruitArmy();

                Game.menuManager.setVisibleInGame_RecruitArmy(true);
            }
            // The back button's hover holds only its title and icon. Its MenuElement_Hover gets
            // true as the second argument, unlike the other hovers in this menu.
            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements 	= 	new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData 		= 	new ArrayList<MenuElement_HoverElement_Type>();

                //ADD TITLE
                nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Back")+": ", Colors.HOVER_GOLD));
                nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                menuElementHover = new MenuElement_Hover(nElements, true);
            }
        });
        //REGIMENTS TOTAL
        menuElements.add(new ButtonStatsRectIMG_Active_Click("0", Game_Calendar.IMG_MANPOWER, buttonX+sizeIconAndP+CFG.PADDING, buttonY, sizeStats-(sizeIconAndP+CFG.PADDING), buttonH, sizeIcon, 0){
            // The stat boxes do nothing when clicked. Their text starts at the 0 given here, and
            // updateCost replaces it.
            @Override
            public void actionElement() {

            }
            // Shows the queued regiments, read back from the label that updateCost wrote, and the
            // manpower they will take, which is iRegiments times the regiment size of the current
            // age. With 4 regiments of 1000 that is 4000. The last row shows the civ's manpower
            // with its fraction dropped by the int cast.
            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements 	= 	new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData 		= 	new ArrayList<MenuElement_HoverElement_Type>();

                //ADD TITLE
                nData.add(new MenuElement_HoverElement_Type_TextTitle_BG_Center(Game.lang.get("Cost"), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("RecruitRegiments")+": ", getText(), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost")+", "+Game.lang.get("Manpower")+": ", CFG.getNumberWithSpaces(""+iRegiments*Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                //Line
                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Line());
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag("", Game.getCiv(Game.player.iCivID).getCivName(), Game.player.iCivID, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                //Max Number
                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Manpower")+": ", CFG.getNumberWithSpaces(""+(int)Game.getCiv(Game.player.iCivID).fManpower), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                menuElementHover = new MenuElement_Hover(nElements);
            }
        });
        //CHOOSE A PROVINCE
        menuElements.add(new ButtonStatsRectIMG_Active_Click(Game.lang.get("ChooseAProvince"), Images.provinces, buttonX+CFG.PADDING+sizeStats, buttonY, sizeBUTTON-buttonH-CFG.PADDING, buttonH, sizeIcon, iProvinceID, true){
            // Toggles province-picking mode. Clicking while the mode is active returns the map to
            // the default mode. Otherwise it clears the active province and hides the province
            // info panel before switching the mode on.
            @Override
            public void actionElement() {
                if(Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE){
                    Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
                } else {
                    //update map view (choose + info)
                    Game.gameActiveProvince.resetLastActiveProvince();
                    Game.setActiveProvinceID(-1);
                    //hide others
                    Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                    //ACTIVATE MAP MODE
                    Game.mapModes.setActiveViewID(Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE);
                }
            }
            // The province name and a separator line appear only once iProvinceID is 0 or more.
            // Before that, the hover holds just the title and the description.
            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements 	= 	new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData 		= 	new ArrayList<MenuElement_HoverElement_Type>();

                //ADD TITLE
                nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ChooseAProvince"), Colors.HOVER_GOLD));
                nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.provinces, CFG.PADDING, 0));
                nElements.add(new MenuElement_HoverElement(nData));
                nData.clear();

                if(iProvinceID >= 0){
                    //PROVINCE NAME
                    nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Province")+": ", Game.getProvince(iProvinceID).getProvinceName(), Images.provinces, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                    nElements.add(new MenuElement_HoverElement(nData));
                    nData.clear();
                    //Line
                    nData.add(new MenuElement_HoverElement_Type_Line());
                    nElements.add(new MenuElement_HoverElement(nData));
                    nData.clear();
                }

                //DESCRIPTION
                nData.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("ProvinceInWhichTheArmyWillBeStationed"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                nElements.add(new MenuElement_HoverElement(nData));
                nData.clear();

                menuElementHover = new MenuElement_Hover(nElements);
            }
            // Called on every draw. id holds the province whose name is on the button, so setText
            // and its truncation run only when iProvinceID changes to a valid province. A return
            // to -1 leaves the old name and id in place.
            @Override
            public String getTextToDraw() {
                if(iProvinceID != id && iProvinceID >= 0){
                    setText(Game.getProvince(iProvinceID).getProvinceName());
                    id = iProvinceID;
                }
                return super.getTextToDraw();
            }

            // Shortens text that does not fit beside the icon. Each pass cuts three characters and
            // appends two dots, so after the first pass a pass removes one real character:
            // Constantinople becomes Constantino.., then Constantin.., and so on. The loop stops
            // at 5 characters or after 100 passes, and each nested setText call runs the same loop
            // with its own counter.
            @Override
            public void setText(String sText) {
                super.setText(sText);
                //break text
                int tWMax = 0;
                try{
                    while(iTextWidth >= getWidth()-(CFG.PADDING*2+maxIconWidth) && getText().length() > 5 && ++tWMax < 100){
                        setText(getText().substring(0, Math.max(1, getText().length()-3))+"..");
                    }
                }catch(Exception ex){
                    // If measuring or cutting throws, the exception is logged and the text stays
                    // as it was at that point.
                    CFG.exceptionStack(ex);
                }
            }
            // While no province has been applied to the button, id is below zero and the button is
            // drawn in hover gold instead of its usual colour.
            @Override
            protected Color getColor(boolean isActive) {
                if(id < 0){
                    return Colors.HOVER_GOLD;
                }

                return super.getColor(isActive);
            }
        });
        //ARMY DEPLOYMENT IMAGE
        menuElements.add(new ButtonStatsOnlyIMG(Images.information, buttonX+CFG.PADDING*2+sizeStats+(sizeBUTTON-buttonH-CFG.PADDING), buttonY, buttonH, buttonH) {
            // Opens or closes the battlefield deployment preview menu.
            @Override
            public void actionElement() {
                InGame_RecruitArmy_NewArmy_Battlefield.hideShowMenu();

            }
            // A title row, then the descriptions separated by lines. The rows after the first
            // description pass false as the second MenuElement_HoverElement argument.
            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements 	= 	new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData 		= 	new ArrayList<MenuElement_HoverElement_Type>();

                //ADD TITLE
                nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ArmyDeployment"), Colors.HOVER_GOLD));
                nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.battle, CFG.PADDING, 0));
                nElements.add(new MenuElement_HoverElement(nData));
                nData.clear();

                nData.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("ArmyComposition0"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Line());
                nElements.add(new MenuElement_HoverElement(nData, false));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine1"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                nElements.add(new MenuElement_HoverElement(nData, false));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Line());
                nElements.add(new MenuElement_HoverElement(nData, false));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine2"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                nElements.add(new MenuElement_HoverElement(nData, false));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Line());
                nElements.add(new MenuElement_HoverElement(nData, false));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine3"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                nElements.add(new MenuElement_HoverElement(nData, false));

                nData.clear();
                menuElementHover = new MenuElement_Hover(nElements);
            }
        });
        // Moves down one row. The deployment button is the element added last, and its height is
        // buttonH.
        buttonY += menuElements.get(menuElements.size()-1).getHeight()+buttonYPadding;
        //TREASURY
        menuElements.add(new ButtonStatsRectIMG_Active_Click("0", Images.gold, buttonX+sizeIconAndP+CFG.PADDING, buttonY, sizeStats-(sizeIconAndP+CFG.PADDING), buttonH, sizeIcon, 0){
            // Its text is the formatted army cost written by updateCost, not the treasury. The
            // treasury appears only in the hover.
            @Override
            public void actionElement() {

            }
            // Puts the queued regiments and the cost from the label next to the civ's treasury,
            // truncated to whole gold, so the two can be compared.
            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements 	= 	new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData 		= 	new ArrayList<MenuElement_HoverElement_Type>();

                //ADD TITLE
                nData.add(new MenuElement_HoverElement_Type_TextTitle_BG_Center(Game.lang.get("Cost"), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("RecruitRegiments")+": ", ""+iRegiments, Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost")+": ", getText(), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                //Line
                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Line());
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag("", Game.getCiv(Game.player.iCivID).getCivName(), Game.player.iCivID, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                //Max Number
                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Treasury")+": ", CFG.getNumberWithSpaces(""+(int)Game.getCiv(Game.player.iCivID).fGold), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                menuElementHover = new MenuElement_Hover(nElements);
            }
        });
        //Confirm
        menuElements.add(new ButtonGame(Game.lang.get("CreateArmy"), CFG.FONT_REGULAR, -1, buttonX+CFG.PADDING+sizeStats, buttonY, sizeBUTTON, buttonH, true) {
            // Plays the army creation sound when this button is pressed.
            @Override
            public int getSFX() {
                return SoundsManager.SOUND_CREATE_ARMY;
            }

            // The click animation is added only when actionCreateNewArmy reports success. Its
            // centre is the button's centre plus the menu's position, which turns the button's own
            // coordinates into a screen point.
            @Override
            public void actionElement() {
                if(actionCreateNewArmy()){
                    //add animation
                    MenuManager.addClickAnimation(new ClickAnimation(getPosX()+getWidth()/2 + InGame_RecruitArmy_NewArmy.this.getMenuPosX(), getPosY()+getHeight()/2 + InGame_RecruitArmy_NewArmy.this.getMenuPosY(), getWidth(), getHeight()) {
                        @Override
                        public Color getColor() {
                            return DiplomacyManager.COLOR_WAR;
                        }
                    });
                }
            }
            // Draws the normal background first, then the spark animation on top while the button
            // is hovered or active. The batch colour is reset to white afterwards so later drawing
            // is not tinted.
            @Override
            public void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
                super.drawButtonBG(oSB, iTranslateX, iTranslateY, isActive);

                if(getIsHovered() || isActive){
                    oSB.setColor(MainMenu.sparksColors);
                    //draw sparks
                    MenuManager.sparksAnimationHover.draw2(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(), getHeight());
                    oSB.setColor(Color.WHITE);
                }
            }
            // Summary shown before confirming: regiments, gold cost, manpower cost and
            // maintenance, then the civ's treasury and manpower as whole numbers.
            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> nElements 	= 	new ArrayList<MenuElement_HoverElement>();
                List<MenuElement_HoverElement_Type> nData 		= 	new ArrayList<MenuElement_HoverElement_Type>();

                //ADD TITLE
                nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Confirm"), Colors.HOVER_GOLD));
                nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.regimentsLimit, CFG.PADDING, 0));
                nElements.add(new MenuElement_HoverElement(nData));

                //Army Size
                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("RecruitRegiments")+": ", ""+iRegiments, Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                //Line
                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Line());
                nElements.add(new MenuElement_HoverElement(nData));

                //Cost
                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost")+": ", ""+iCost, Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost")+", "+Game.lang.get("Manpower")+": ", CFG.getNumberWithSpaces(""+iRegiments*Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MaintenanceCost")+": ", ""+CFG.getPrecision2(fMaintenance, 100), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                //Line
                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Line());
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag("", Game.getCiv(Game.player.iCivID).getCivName(), Game.player.iCivID, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData, false));

                //Max Number
                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Treasury")+": ", CFG.getNumberWithSpaces(""+(int)Game.getCiv(Game.player.iCivID).fGold), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Manpower")+": ", CFG.getNumberWithSpaces(""+(int)Game.getCiv(Game.player.iCivID).fManpower), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                nElements.add(new MenuElement_HoverElement(nData));

                nData.clear();
                menuElementHover = new MenuElement_Hover(nElements);
            }
        });
        //END
        buttonY += menuElements.get(menuElements.size()-1).getHeight()+buttonYPadding;
        buttonX = Images.boxTitleBORDERWIDTH;

        //UNITS LIST
        //TITLE 1 (FIRST LINE)
        menuElements.add(InGame_RecruitArmy.getTitleFirstLine(buttonY, menuWidth, textTitleH));
        buttonY += menuElements.get(menuElements.size()-1).getHeight()+buttonYPadding;

        //UNITS FIRST LINE
        countUntis = 0;
        for(int i = 0; i < ArmyManager.iUnitsTypesSize; i++){
            for(int j = 0; j < ArmyManager.lArmySize.get(i); j++){
                //check if player can train this unit
                if(ArmyManager.lUnitsTypes.get(i).Line == 0 && Game.getCiv(Game.player.iCivID).isUnitBest(i, j)){
                    countUntis++;
                    //ADD UNITS
                    menuElements.add(new ButtonUnit_03(i, j, PADDING_LEFT, buttonY, menuWidth-PADDING_LEFT*2-CFG.BUTTON_HEIGHT, true){
                        // Draws the selected count as a badge at the row's top-left when the
                        // selection has an entry for this unit. The box is the cached textWidth
                        // plus four paddings wide. The first matching entry is used, and it is the
                        // only one because addUnit keeps one entry per pair.
                        @Override
                        public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                            super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);

                            //Number of SELECTED units
                            for(int i = createNewArmy.size()-1; i >= 0; i--){
                                if(createNewArmy.get(i).iUnitID == unitTypeID && createNewArmy.get(i).iArmyID == armyID){
                                    // A new Color is created on each frame, using the stats
                                    // background colour at 75% opacity. The batch colour is reset
                                    // to white before the text is drawn.
                                    oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, .75f));
                                    Renderer.drawBox(oSB, Images.statsRectBG, getPosX()+CFG.PADDING+iTranslateX, getPosY()+getPaddingIMG()+CFG.PADDING+iTranslateY, createNewArmy.get(i).textWidth+4*CFG.PADDING, CFG.TEXT_HEIGHT+2*CFG.PADDING, 1);
                                    oSB.setColor(Color.WHITE);

                                    Renderer.drawText(oSB, CFG.FONT_BOLD, ""+createNewArmy.get(i).numOfRegiments, getPosX()+3*CFG.PADDING+iTranslateX, getPosY()+getPaddingIMG()+2*CFG.PADDING+iTranslateY, Colors.HOVER_GOLD);
                                    break;
                                }
                            }
                        }

                        // Clicking the row adds a regiment when getCurrent() is 0 and removes one
                        // otherwise. With CTRL or SHIFT held, the step repeats five times, each
                        // with the full checks. If manpower covers only 3 more regiments, 3 are
                        // added and each of the last two steps shows a manpower toast.
                        @Override
                        public void actionElement() {
                            if(AA_KeyManager.CTRL_HOLD || AA_KeyManager.SHIFT_HOLD){
                                for(int i=0; i < 5; i++)
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                            }else{
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                            }

                            // The deployment preview is rebuilt after every change, so while it is
                            // open it shows the new selection.
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                        // Same as actionElement, but a regiment is added when getCurrent() is 1.
                        @Override
                        public void actionElementPPM() {
                            if(AA_KeyManager.CTRL_HOLD || AA_KeyManager.SHIFT_HOLD){
                                for(int i=0; i < 5; i++)
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            }else{
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            }
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    //ADD BUTTONS
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, true, "+", CFG.FONT_REGULAR, -1, PADDING_LEFT+(menuWidth-PADDING_LEFT*2-CFG.BUTTON_HEIGHT)+CFG.PADDING, buttonY, CFG.BUTTON_HEIGHT-CFG.PADDING, (ButtonUnit_03.getTopH()-CFG.PADDING)/2, true) {
                        @Override
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    // The minus button sits below the plus button, offset by that height plus one
                    // padding.
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, false, "-", CFG.FONT_REGULAR, -1, PADDING_LEFT+(menuWidth-PADDING_LEFT*2-CFG.BUTTON_HEIGHT)+CFG.PADDING, buttonY+(ButtonUnit_03.getTopH()-CFG.PADDING)/2+CFG.PADDING, CFG.BUTTON_HEIGHT-CFG.PADDING, (ButtonUnit_03.getTopH()-CFG.PADDING)/2, true) {
                        @Override
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    // Rows are stacked by ButtonUnit_03.getTopH() plus padding, the same height
                    // that the plus and minus buttons share.
                    buttonY += ButtonUnit_03.getTopH()+CFG.PADDING;
                }
            }
        }
        // A section with no best units gets a None label, so its title is not left with nothing
        // under it.
        if(countUntis == 0){
            menuElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, PADDING_LEFT, buttonY, menuWidth-PADDING_LEFT*2, CFG.BUTTON_HEIGHT2));
            buttonY += menuElements.get(menuElements.size()-1).getHeight()+CFG.PADDING;
        }
        countUntis = 0; //reset counter
        //TITLE 2 (FLANK LINE)
        menuElements.add(InGame_RecruitArmy.getTitleFirstLineSide(buttonY, menuWidth, textTitleH));
        buttonY += menuElements.get(menuElements.size()-1).getHeight()+buttonYPadding;

        //UNITS FLANK LINE
        for(int i = 0; i < ArmyManager.iUnitsTypesSize; i++){
            for(int j = 0; j < ArmyManager.lArmySize.get(i); j++){
                //check if player can train this unit
                if(ArmyManager.lUnitsTypes.get(i).Line == 1 && Game.getCiv(Game.player.iCivID).isUnitBest(i, j)){
                    countUntis++;
                    //ADD UNITS
                    menuElements.add(new ButtonUnit_03(i, j, PADDING_LEFT, buttonY, menuWidth-PADDING_LEFT*2-CFG.BUTTON_HEIGHT, true){
                        // Same badge drawing as in the first-line rows.
                        @Override
                        public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                            super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);

                            //Number of SELECTED units
                            for(int i = createNewArmy.size()-1; i >= 0; i--){
                                if(createNewArmy.get(i).iUnitID == unitTypeID && createNewArmy.get(i).iArmyID == armyID){
                                    oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, .75f));
                                    Renderer.drawBox(oSB, Images.statsRectBG, getPosX()+CFG.PADDING+iTranslateX, getPosY()+getPaddingIMG()+CFG.PADDING+iTranslateY, createNewArmy.get(i).textWidth+4*CFG.PADDING, CFG.TEXT_HEIGHT+2*CFG.PADDING, 1);
                                    oSB.setColor(Color.WHITE);

                                    Renderer.drawText(oSB, CFG.FONT_BOLD, ""+createNewArmy.get(i).numOfRegiments, getPosX()+3*CFG.PADDING+iTranslateX, getPosY()+getPaddingIMG()+2*CFG.PADDING+iTranslateY, Colors.HOVER_GOLD);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void actionElement() {
                            if(AA_KeyManager.CTRL_HOLD || AA_KeyManager.SHIFT_HOLD){
                                for(int i=0; i < 5; i++)
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                            }else{
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                            }

                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                        @Override
                        public void actionElementPPM() {
                            if(AA_KeyManager.CTRL_HOLD || AA_KeyManager.SHIFT_HOLD){
                                for(int i=0; i < 5; i++)
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            }else{
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            }
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    //ADD BUTTONS
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, true, "+", CFG.FONT_REGULAR, -1, PADDING_LEFT+(menuWidth-PADDING_LEFT*2-CFG.BUTTON_HEIGHT)+CFG.PADDING, buttonY, CFG.BUTTON_HEIGHT-CFG.PADDING, (ButtonUnit_03.getTopH()-CFG.PADDING)/2, true) {
                        @Override
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, false, "-", CFG.FONT_REGULAR, -1, PADDING_LEFT+(menuWidth-PADDING_LEFT*2-CFG.BUTTON_HEIGHT)+CFG.PADDING, buttonY+(ButtonUnit_03.getTopH()-CFG.PADDING)/2+CFG.PADDING, CFG.BUTTON_HEIGHT-CFG.PADDING, (ButtonUnit_03.getTopH()-CFG.PADDING)/2, true) {
                        @Override
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    buttonY += ButtonUnit_03.getTopH()+CFG.PADDING;
                }
            }
        }
        if(countUntis == 0){
            menuElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, PADDING_LEFT, buttonY, menuWidth-PADDING_LEFT*2, CFG.BUTTON_HEIGHT2));
            buttonY += menuElements.get(menuElements.size()-1).getHeight()+CFG.PADDING;
        }
        countUntis = 0; //reset counter
        //TITLE 3 (SUPPORT LINE)
        menuElements.add(InGame_RecruitArmy.getTitleSecondLine(buttonY, menuWidth, textTitleH));
        buttonY += menuElements.get(menuElements.size()-1).getHeight()+buttonYPadding;
        // UNITS SUPPORT LINE
        for(int i = 0; i < ArmyManager.iUnitsTypesSize; i++){
            for(int j = 0; j < ArmyManager.lArmySize.get(i); j++){
                //check if player is able to build this unit
                if(ArmyManager.lUnitsTypes.get(i).Line > 1 && Game.getCiv(Game.player.iCivID).isUnitBest(i, j)){
                    countUntis++;
                    //ADD UNITS
                    menuElements.add(new ButtonUnit_03(i, j, PADDING_LEFT, buttonY, menuWidth-PADDING_LEFT*2-CFG.BUTTON_HEIGHT, true){
                        @Override
                        public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
                            super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);

                            //Number of SELECTED units
                            for(int i = createNewArmy.size()-1; i >= 0; i--){
                                if(createNewArmy.get(i).iUnitID == unitTypeID && createNewArmy.get(i).iArmyID == armyID){
                                    oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, .75f));
                                    Renderer.drawBox(oSB, Images.statsRectBG, getPosX()+CFG.PADDING+iTranslateX, getPosY()+getPaddingIMG()+CFG.PADDING+iTranslateY, createNewArmy.get(i).textWidth+4*CFG.PADDING, CFG.TEXT_HEIGHT+2*CFG.PADDING, 1);
                                    oSB.setColor(Color.WHITE);

                                    Renderer.drawText(oSB, CFG.FONT_BOLD, ""+createNewArmy.get(i).numOfRegiments, getPosX()+3*CFG.PADDING+iTranslateX, getPosY()+getPaddingIMG()+2*CFG.PADDING+iTranslateY, Colors.HOVER_GOLD);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void actionElement() {
                            if(AA_KeyManager.CTRL_HOLD || AA_KeyManager.SHIFT_HOLD){
                                for(int i=0; i < 5; i++)
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                            }else{
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                            }
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                        @Override
                        public void actionElementPPM() {
                            if(AA_KeyManager.CTRL_HOLD || AA_KeyManager.SHIFT_HOLD){
                                for(int i=0; i < 5; i++)
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            }else{
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            }
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    //ADD BUTTONS
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, true, "+", CFG.FONT_REGULAR, -1, PADDING_LEFT+(menuWidth-PADDING_LEFT*2-CFG.BUTTON_HEIGHT)+CFG.PADDING, buttonY, CFG.BUTTON_HEIGHT-CFG.PADDING, (ButtonUnit_03.getTopH()-CFG.PADDING)/2, true) {
                        @Override
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    menuElements.add(new ButtonGame_Style_NewArmy(i, j, false, "-", CFG.FONT_REGULAR, -1, PADDING_LEFT+(menuWidth-PADDING_LEFT*2-CFG.BUTTON_HEIGHT)+CFG.PADDING, buttonY+(ButtonUnit_03.getTopH()-CFG.PADDING)/2+CFG.PADDING, CFG.BUTTON_HEIGHT-CFG.PADDING, (ButtonUnit_03.getTopH()-CFG.PADDING)/2, true) {
                        @Override
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitArmy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    buttonY += ButtonUnit_03.getTopH()+CFG.PADDING;
                }
            }
        }
        if(countUntis == 0){
            menuElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, PADDING_LEFT, buttonY, menuWidth-PADDING_LEFT*2, CFG.BUTTON_HEIGHT2));
            buttonY += menuElements.get(menuElements.size()-1).getHeight()+CFG.PADDING;
        }
        countUntis = 0; //reset counter

        // The menu height is the content height, capped so the menu ends three paddings above the
        // bottom of the screen. With buttonY at 900 and room for 600, the menu is 600 high.
        int menuHeight = Math.min(buttonY, CFG.GAME_HEIGHT - menuY-CFG.PADDING*3);
        // The Empty element spans the whole content height, which is buttonY since that is never
        // below menuHeight. In the example above it holds 900 of content inside a menu 600 high,
        // so the list scrolls when the cap applies.
        menuElements.add(new Empty(0, 0, menuWidth, Math.max(buttonY, menuHeight)));

        // Hover panels open to the right of this menu, one padding away.
        HOVER_POSX = menuX + menuWidth+CFG.PADDING;

        //TITLE
        initMenu(new MenuTitleIMG_DoubleText(Game.lang.get("CreateNewArmy"), Game.lang.get("BattleWidth")+": "+BattleManager.getBattleWidth(Game.player.iCivID), false, false, Images.title1Red) {
            // The title reads its time from lTime, the same moment that draw uses for the
            // slide-in.
            @Override
            public long getTime() {
                return InGame_RecruitArmy_NewArmy.lTime;
            }
        }, menuX, menuY, menuWidth, menuHeight, menuElements, true, true);
        // The scroll position indicator is not forced to show all the time.
        drawScrollPositionAlways = false;

    }

    /**
     * Draws the panel's background layers, then the elements through super.draw on top of them,
     * all shifted by the slide-in offset.
     */
    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {

        // During the first ANIMATION_TIME ms after lTime, the panel slides in from the left,
        // starting BUTTON_WIDTH to the left and moving linearly to 0. With BUTTON_WIDTH 100, 30 ms
        // in gives -100 + 50 = -50.
        if(lTime + ANIMATION_TIME >= CFG.currentTimeMillis){
            iTranslateX -= CFG.BUTTON_WIDTH;
            iTranslateX += (int)(CFG.BUTTON_WIDTH*((CFG.currentTimeMillis-lTime)/(float)ANIMATION_TIME));
        }

        //draw box corner
        Renderer.drawBoxCorner(oSB, getPosX()+iTranslateX, getPosY()-getTitle().getHeight()+iTranslateY, getWidth(), getHeight()+getTitle().getHeight()+CFG.PADDING);

        //draw PARCHMENT box
        Renderer.drawMenusBox(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(), getHeight()+CFG.PADDING, false);

        // Overlay art drawn at the top of the box. Its height is capped at the menu height, so it
        // never reaches below a short menu.
        ImageManager.getImage(Images.recruitArmyOver).draw2(oSB, getPosX()+getWidth()/2-ImageManager.getImage(Images.recruitArmyOver).getWidth()/2+iTranslateX,
        getPosY()+iTranslateY, getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.recruitArmyOver).getHeight()));


        // Sparks run along the top edge only while the player's civ is at war. They reuse the
        // recruit menu's animation and colour.
        if(Game.getCiv(Game.player.iCivID).diplomacy.isAtWar()){
            oSB.setColor(InGame_RecruitArmy.sparksColor);
            InGame_RecruitArmy.sparksAnimation.draw2(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(), Images.sparkHeight, false, true);
            oSB.setColor(Color.WHITE);
        }

        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    /**
     * lTime is set on both show and hide, so each showing restarts the slide-in. Hiding also
     * closes the battlefield preview and leaves province-picking mode, so neither stays active
     * after this menu is gone.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        //update time
        lTime = CFG.currentTimeMillis;

        //reset menus
        if(!visible){
            Game.menuManager.setVisibleInGame_RecruitArmy_Battlefield(false);

            //if active map mode is mode_new_army_choose_province set default mode
            if(Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE){
                Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
            }
        }
    }


    /**
     * Closing also leaves province-picking mode, so the map does not stay in that mode after the
     * menu is closed.
     */
    @Override
    public void actionCloseMenu() {
        super.actionCloseMenu();
        //if active map mode is mode_new_army_choose_province set default mode
        if(Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE){
            Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
        }
    }

    /**
     * Checks run in order: something is selected, a province is chosen, the civ owns provinces,
     * and its manpower and gold pay every regiment. All but the third report a toast on failure,
     * and nothing is recruited; Done tells that all were queued. If the civ owns no provinces, it
     * returns false with no toast. The return value tells the caller whether to play the click
     * animation.
     */
    public final static boolean actionCreateNewArmy() {
        boolean out = false;
        if(createNewArmy.size() > 0){

            if(iProvinceID >= 0){

                if(Game.getCiv(Game.player.iCivID).getNumOfProvinces() > 0){

                    // A random tag ties this army's regiments together. It is stored in
                    // lCreateNewArmy and given to each ArmyRecruit and to the serialized command.
                    String sKey = CFG.extraRandomTag();

                    //get list of provinces
                    List<Integer> tProvinces = new ArrayList<>();
                    // Only unoccupied provinces of the civ can host a recruit. Each regiment is
                    // later placed in one of them at random, whatever province was picked in the
                    // menu.
                    for(int i = 0; i < Game.getCiv(Game.player.iCivID).getNumOfProvinces(); i++){
                        if(!Game.getProvince(Game.getCiv(Game.player.iCivID).getProvinceID(i)).isOccupied()){
                            //not occupied
                            tProvinces.add(Game.getCiv(Game.player.iCivID).getProvinceID(i));
                        }
                    }
                    int tProvincesSize = tProvinces.size();
                    //check size
                    if(tProvincesSize > 0){
                        // Prices here are taken from the first entry to the last, with the count
                        // of recruits built so far and with each recruit's province. This total
                        // therefore need not equal the iCost shown in the panel.
                        int iSize = createNewArmy.size();
                        List<ArmyRecruit> lRecruits = new ArrayList<>();
                        float fCost = 0;

                        for (int i = 0; i < iSize; i++) {
                            for(int j = 0; j < createNewArmy.get(i).numOfRegiments; j++){
                                // One ArmyRecruit per regiment, not per entry. An entry with 3
                                // regiments queues 3 recruits sharing sKey. Each costs what
                                // recruitArmy takes for it, after those queued before it.
                                ArmyRecruit recruit = new ArmyRecruit(tProvinces.get(Game.oR.nextInt(tProvincesSize)), createNewArmy.get(i).iUnitID, createNewArmy.get(i).iArmyID, sKey);
                                fCost += Game.getCiv(Game.player.iCivID).getRecruitCost(recruit.iProvinceID, recruit.iUnitID, recruit.iArmyID, lRecruits.size());
                                lRecruits.add(recruit);
                            }
                        }

                        // All of them are paid, or none is recruited and the toast says why.
                        int iManpower = lRecruits.size()*Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
                        // Manpower is checked before gold, so only one toast appears even when
                        // both fall short.
                        if(Game.getCiv(Game.player.iCivID).fManpower < iManpower){
                            Game.menuManager.addToastInsufficient(Game.lang.get("Manpower")+": ",
                                    ""+CFG.getPrecision2(Game.getCiv(Game.player.iCivID).fManpower, 1)+" / "+iManpower, Game_Calendar.IMG_MANPOWER);
                        }else if(Game.getCiv(Game.player.iCivID).fGold < fCost){
                            Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold")+": ", ""+CFG.getPrecision2(fCost, 10), Images.gold);
                        }else{
                            //DODAJ KEY DO LISTY
                            Game.getCiv(Game.player.iCivID).lCreateNewArmy.put(sKey, iProvinceID);
                            // The key is stored in lCreateNewArmy with the chosen province, and
                            // the command is serialized, before any regiment is recruited.
                            M_CreateNewArmy.serializeCommand(Game.player.iCivID, iProvinceID, sKey);
                            // The regiments are recruited one at a time, in the order they were
                            // built.
                            for (ArmyRecruit recruit : lRecruits) {
                                Game.getCiv(Game.player.iCivID).recruitArmy(recruit);
                            }

                            Game.menuManager.addToastGold(Game.lang.get("Done"), Game_Calendar.IMG_MANPOWER);

                            //return creating true
                            out = true;
                        }
                    }else{
                        // No unoccupied province is left, so the toast shows the count, which is 0
                        // here.
                        Game.menuManager.addToast_Error(Game.lang.get("NumberOfProvinces")+": "+tProvincesSize, Images.provinces);
                    }
                }
            }else{
                Game.menuManager.addToast_Error(Game.lang.get("ChooseAProvince"), Images.provinces);
            }
        }else{
            // The selection is empty. The toast shows the regiment total, which updateCost leaves
            // at 0 for an empty list.
            Game.menuManager.addToast_Error(Game.lang.get("Army")+": "+iRegiments, Game_Calendar.IMG_MANPOWER);
        }

        // On success the selection and totals are left as they are, so the panel still shows the
        // same army, and a second confirm queues it again, subject to the same checks.
        return out;
    }



}
