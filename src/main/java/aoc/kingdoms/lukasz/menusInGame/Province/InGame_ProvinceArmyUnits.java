package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.ColonizationManager;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.battles.BattleManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmy;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon_Vertical;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battlefield;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitArmy;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

public class InGame_ProvinceArmyUnits extends Menu{
    /**
     * Screen position and width are passed straight to initMenu at the end of the constructor; the
     * height is computed there and is not stored here.
     */
    public static int mPosX = 0;
    public static int mPosY = 0;
    public static int mWidth = 0;
    /**
     * Army key that the regiment buttons read at click time, not at construction. It is used to
     * look the army up through Game.findArmy_FullCheck and is passed on to InGame_RecruitArmy.key.
     */
    public static String key = "";
    /**
     * Index into Game.activeArmy that picks whose province and key drive the layout. The
     * composition button also reads it when it is clicked or hovered.
     */
    public static int iActiveID = 0;
    /**
     * Index of the division inside the province's army list. The constructor may overwrite it when
     * it is past the end, and the hover text reads whatever value it holds at that moment.
     */
    public static int tDivID = 0;

    public InGame_ProvinceArmyUnits(){
        List<MenuElement> menuElements = new ArrayList<>();

        // Running cursor for the next button. buttonX_StatsPos remembers where each row starts, so
        // the second row lines up under the first and stays to the right of any composition
        // button.
        int buttonX = CFG.PADDING;
        int buttonY = CFG.PADDING;
        int buttonX_StatsPos = CFG.PADDING;

        int generalPadding = CFG.PADDING * 3;
        int defaultXArmyPos = ImageManager.getImage(Images.generalFrame).getWidth() + generalPadding * 2;


        // With no selected army nothing is added, and the menu gets the minimum height computed
        // below.
        if(Game.activeArmySize>0){
            try{
                // A tDivID past the end of the province's army list is replaced by the division
                // found through the active army's key. If that lookup returns a negative value,
                // the check below skips all content. A negative tDivID passes this test and is
                // also skipped below.
                if(tDivID>=Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmySize())
                    tDivID = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmyKeyID(Game.activeArmy.get(iActiveID).key);

                if(tDivID >= 0){

                    // Failures while building the composition button are logged, and the regiment
                    // rows below are still built.
                    try{
                        // Composition advice is offered only while the feature is enabled and the
                        // current turn is below the configured cut-off turn, and only for an army
                        // owned by the player.
                        if(GameValues.info.ENABLE_PROVINCE_ARMY_COMPOSITION_INFO
                                &&Game_Calendar.TURN_ID< GameValues.info.ENABLE_PROVINCE_ARMY_COMPOSITION_INFO_UNTIL_TURN_ID){
                            int infoCivID = Game.activeArmy.get(iActiveID).iCivID;
                            if(infoCivID==Game.player.iCivID){
                                // Counts non-settler regiments as first line (unit type Line below
                                // 2) and second line (Line exactly 2). Regiments with a Line above
                                // 2 count in neither total, but they are still drawn in the second
                                // row further down.
                                int armyFirstLine = 0;
                                int armySecondLine = 0;
                                for (int i = 0; i < Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).iArmyRegimentSize; i++) {
                                    // A regiment's uID picks both the ArmyManager.lArmy sub-list
                                    // and the unit type in lUnitsTypes. Its aID picks the entry
                                    // inside that sub-list whose isSettler flag is tested.
                                    if(!ArmyManager.lArmy.get(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).uID).get(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).aID).isSettler){
                                        if(ArmyManager.lUnitsTypes.get(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).uID).Line < 2)
                                            armyFirstLine++;
                                        else if(ArmyManager.lUnitsTypes.get(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).uID).Line == 2)
                                            armySecondLine++;
                                    }
                                }
                                boolean addInformation = false;
                                // The owning civ's battle width is the threshold both line counts
                                // are judged against.
                                int infoBattleWidth = BattleManager.getBattleWidth(infoCivID);
                                // When both lines fit within the battle width, advice appears if
                                // one line outnumbers the other by more than the larger of 3 and
                                // 20% of the bigger count, rounded up. Example: first 10, second 3
                                // gives ceil(10*0.2)=2 and a margin of max(3,2)=3; 10 > 3+3, so
                                // the button appears. With first 6 and second 3, 6 > 6 fails.
                                if(armyFirstLine<infoBattleWidth&&armySecondLine<infoBattleWidth){
                                    if(armySecondLine>armyFirstLine+Math.max(3.0, Math.ceil(Math.max(armyFirstLine, armySecondLine)*0.2f))){
                                        addInformation = true;
                                    }
                                    else if(armyFirstLine>armySecondLine+Math.max(3.0, Math.ceil(Math.max(armyFirstLine, armySecondLine)*0.2f))){
                                        addInformation = true;
                                    }
                                    else if(armyFirstLine==0&&armySecondLine>3){
                                        addInformation = true;
                                    }
                                    else if(armySecondLine==0&&armyFirstLine>3){
                                        addInformation = true;
                                    }
                                }
                                else if(armyFirstLine>=infoBattleWidth&&armySecondLine-4<infoBattleWidth){
                                    // When the first line already fills the battle width, advice
                                    // appears as long as the second line is below width plus 4.
                                    // Example: width 20, first 22, second 10 gives 10-4=6 < 20, so
                                    // it appears.
                                    addInformation = true;
                                }
                                else if(armySecondLine>=infoBattleWidth&&armyFirstLine-4<infoBattleWidth){
                                    // Mirror case: the second line is at or above the battle width
                                    // and the first line is below width plus 4.
                                    addInformation = true;
                                }
                                if(addInformation){
                                    // The composition button sits flush at the left edge, so the
                                    // cursor is reset to 0 before it is added.
                                    buttonX = 0;
                                    buttonX_StatsPos = buttonX;
                                    // The button is tall enough to span both regiment rows plus
                                    // the gap between them, and wide enough for one line of
                                    // vertical text with padding on each side.
                                    int infoH = ButtonArmy.getButtonHeight()*2+CFG.PADDING;
                                    int infoW = CFG.TEXT_HEIGHT+CFG.PADDING*2;
                                    menuElements.add(new TextIcon_Vertical(Game.lang.get("ArmyComposition"), Images.information, 0, buttonX, buttonY, infoW, infoH){

                                        @Override
                                        public void actionElement() {
                                            try{
                                                // Acts as a toggle. If the pop-up with id 51 is
                                                // showing, it is closed; otherwise the battlefield
                                                // view is built for the division found by the active
                                                // army's key.
                                                if(Game.menuManager.getVisibleInGame_PopUp() && MenuManager.IN_GAME_POP_UP_MENU_ID == 51){
                                                    Game.menuManager.setVisibleInGame_PopUp(false);
                                                }
                                                else{
                                                    // The division is looked up by key rather than by
                                                    // tDivID, so the battlefield shows the army the key
                                                    // names even if the index no longer matches.
                                                    InGame_Battlefield.armyDivision = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmyUnits.iActiveID).iProvinceID).getArmy(Game.activeArmy.get(InGame_ProvinceArmyUnits.iActiveID).key);
                                                    // If no division matches the key, any open pop-up is
                                                    // closed instead of rebuilding with a null division.
                                                    if(InGame_Battlefield.armyDivision!=null)
                                                        Game.menuManager.rebuildInGame_Battlefield();
                                                    else
                                                        Game.menuManager.setVisibleInGame_PopUp(false);
                                                }
                                            }
                                            catch (Exception ex){CFG.exceptionStack(ex);}
                                        }

                                        @Override
                                        public void buildElementHover() {
                                            // The tooltip is assembled from the army's current
                                            // data whenever this method runs, so its counts
                                            // reflect the army at hover time rather than at menu
                                            // construction.
                                            List<MenuElement_HoverElement> nElements = new ArrayList<>();
                                            List<MenuElement_HoverElement_Type> nData = new ArrayList<>();

                                            nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ArmyDeployment"), Colors.HOVER_GOLD));
                                            nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.battle, CFG.PADDING, 0));
                                            nElements.add(new MenuElement_HoverElement(nData));
                                            // Each block of rows goes into a new hover element,
                                            // and nData is cleared before the next block is
                                            // filled.
                                            nData.clear();

                                            // Any failure while recounting is swallowed without
                                            // logging, leaving only the title and the three
                                            // description texts in the tooltip.
                                            try{
                                                // Same first-line and second-line count as in the
                                                // constructor, but it uses the static iActiveID and
                                                // tDivID values as they stand when the tooltip is
                                                // built.
                                                int armyFirstLine = 0;
                                                int armySecondLine = 0;
                                                for (int i = 0; i < Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmyUnits.iActiveID).iProvinceID).getArmy(InGame_ProvinceArmyUnits.tDivID).iArmyRegimentSize; i++) {
                                                    if(!ArmyManager.lArmy.get(Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmyUnits.iActiveID).iProvinceID).getArmy(InGame_ProvinceArmyUnits.tDivID).lArmyRegiment.get(i).uID).get(Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmyUnits.iActiveID).iProvinceID).getArmy(InGame_ProvinceArmyUnits.tDivID).lArmyRegiment.get(i).aID).isSettler){
                                                        if(ArmyManager.lUnitsTypes.get(Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmyUnits.iActiveID).iProvinceID).getArmy(InGame_ProvinceArmyUnits.tDivID).lArmyRegiment.get(i).uID).Line < 2)
                                                            armyFirstLine++;
                                                        else if(ArmyManager.lUnitsTypes.get(Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmyUnits.iActiveID).iProvinceID).getArmy(InGame_ProvinceArmyUnits.tDivID).lArmyRegiment.get(i).uID).Line == 2)
                                                            armySecondLine++;
                                                    }
                                                }
                                                int infoCivID = Game.activeArmy.get(InGame_ProvinceArmyUnits.iActiveID).iCivID;

                                                // Decides which count is drawn in the negative
                                                // colour: true marks the first line, false marks the
                                                // second.
                                                boolean negativeFirstLine = false;

                                                int infoBattleWidth = BattleManager.getBattleWidth(infoCivID);
                                                if(armyFirstLine<infoBattleWidth&&armySecondLine<infoBattleWidth){
                                                    // Within the battle width, the first line is marked
                                                    // unless it leads the second line by at least 3.
                                                    // Example: first 8, second 6 gives 6 > 5, so the
                                                    // first line is marked. First 8, second 4 fails this
                                                    // test and the later branches leave the flag false,
                                                    // so the second line is marked.
                                                    if(armySecondLine>armyFirstLine-3){
                                                        negativeFirstLine = true;
                                                    }
                                                    else if(armyFirstLine==0&&armySecondLine>1){
                                                        negativeFirstLine = true;
                                                    }
                                                    else if(armySecondLine==0&&armyFirstLine>4){
                                                        negativeFirstLine = false;
                                                    }
                                                }
                                                else if(armyFirstLine>=infoBattleWidth&&armySecondLine-4<infoBattleWidth)
                                                    negativeFirstLine = false;
                                                else if(armySecondLine>=infoBattleWidth&&armyFirstLine-4<infoBattleWidth){
                                                    // A second line at or past the battle width, with
                                                    // the first line below width plus 4, marks the first
                                                    // line. If neither outer branch applies, the flag
                                                    // stays false.
                                                    negativeFirstLine = true;
                                                }

                                                // Exactly one of the two counts uses the negative
                                                // colour, chosen by negativeFirstLine; the other
                                                // count is shown in gold.
                                                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("FirstLine")+": ", ""+armyFirstLine, Game_Calendar.IMG_MANPOWER, CFG.FONT_BOLD, CFG.FONT_BOLD, Colors.HOVER_LEFT, negativeFirstLine?Colors.HOVER_NEGATIVE:Colors.HOVER_GOLD));
                                                nElements.add(new MenuElement_HoverElement(nData));
                                                nData.clear();
                                                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("SecondLine")+": ", ""+armySecondLine, Game_Calendar.IMG_MANPOWER, CFG.FONT_BOLD, CFG.FONT_BOLD, Colors.HOVER_LEFT, !negativeFirstLine?Colors.HOVER_NEGATIVE:Colors.HOVER_GOLD));
                                                nElements.add(new MenuElement_HoverElement(nData));
                                                nData.clear();
                                                // Shows the battle width the counts were judged
                                                // against, requested again from BattleManager for
                                                // the same civ.
                                                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("BattleWidth")+": ", ""+BattleManager.getBattleWidth(infoCivID), Images.battleWidth, CFG.FONT_BOLD, CFG.FONT_BOLD, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                                                nElements.add(new MenuElement_HoverElement(nData));
                                                nData.clear();
                                                nData.add(new MenuElement_HoverElement_Type_Line());
                                                nElements.add(new MenuElement_HoverElement(nData));
                                                nData.clear();
                                            }
                                            catch (Exception ex){}

                                            // The three explanatory texts are added outside the
                                            // try, so they appear even when the counts could not
                                            // be computed.
                                            nData.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine1"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                                            nElements.add(new MenuElement_HoverElement(nData));
                                            nData.clear();
                                            nData.add(new MenuElement_HoverElement_Type_Line());
                                            nElements.add(new MenuElement_HoverElement(nData));
                                            nData.clear();
                                            nData.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine2"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                                            nElements.add(new MenuElement_HoverElement(nData));
                                            nData.clear();
                                            nData.add(new MenuElement_HoverElement_Type_Line());
                                            nElements.add(new MenuElement_HoverElement(nData));
                                            nData.clear();
                                            nData.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine3"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                                            nElements.add(new MenuElement_HoverElement(nData));
                                            nData.clear();

                                            // Assigning menuElementHover is how the assembled
                                            // tooltip is attached to this element.
                                            menuElementHover = new MenuElement_Hover(nElements);
                                        }
                                    });
                                    // Both cursors move past the composition button, so each
                                    // regiment row starts to its right.
                                    buttonX += menuElements.get(menuElements.size()-1).getWidth()+CFG.PADDING;
                                    buttonX_StatsPos = buttonX;
                                }
                            }
                        }
                    }
                    catch (Exception ex){CFG.exceptionStack(ex);}

                    // First row: only regiments whose unit type Line is below 2. Unlike the
                    // composition count, settlers are included here.
                    for (int i = 0; i < Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).iArmyRegimentSize; i++) {
                        if(ArmyManager.lUnitsTypes.get(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).uID).Line < 2){
                            int tUnits = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).num;
                            // Every regiment in a merged run shares the same uID and therefore the
                            // same Line, so a run never spills into the other row.
                            int numOfRegiments = 1;
                            //group consecutive regiments of the same unit
                            for (int o = i+1; o < Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).iArmyRegimentSize; o++) {
                                // Only an unbroken run merges, because the inner loop stops at the
                                // first different regiment. Example: regiments A, A, B, A produce
                                // buttons for A with 2 regiments, then B, then A with 1.
                                if(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).uID == Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(o).uID
                                    &&Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).aID == Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(o).aID){
                                    // Advancing the outer index here makes the outer loop resume
                                    // after the merged run. When the button is built, i holds the
                                    // index of the run's last regiment, and that is the index
                                    // passed to ButtonArmy.
                                    i++;
                                    numOfRegiments++;
                                    tUnits += Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).num;
                                }
                                else
                                    break;
                            }

                            //eliminate enemy units in fog of war
                            int checkCivID = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).civID;
                            String textUnits = "";
                            // -1 remains as the fill value when manpower is hidden; otherwise it
                            // is replaced by the run's strength ratio.
                            float fPerc = -1;
                            // Strength is hidden only when fog of war and its manpower hiding are
                            // both on and the division belongs to neither the player nor an ally.
                            if(Game.FOG_OF_WAR&&GameValues.fog.HIDE_MANPOWER&&checkCivID!=Game.player.iCivID
                                    &&!DiplomacyManager.isAlly(checkCivID, Game.player.iCivID)){
                                textUnits = GameValues.fog.TEXT_UNKNOWN_MANPOWER;
                            }
                            else{
                                textUnits = ""+tUnits;
                                // Ratio of men to the full size of all merged regiments in the
                                // current age. Example: 2 regiments holding 1500 men with a
                                // regiment size of 1000 gives 1500/2000 = 0.75.
                                fPerc = (float)tUnits/(numOfRegiments*Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE);
                            }

                            // Arguments are the display text, the merged regiment count, the
                            // division's civ, the cursor position, the run's uID and aID, the
                            // run's last regiment index, the province id and the strength ratio.
                            menuElements.add(new ButtonArmy(textUnits, numOfRegiments, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).civID, buttonX, buttonY, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).uID, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).aID, i, Game.activeArmy.get(iActiveID).iProvinceID, fPerc){
                                @Override
                                public void actionElement() {
                                    // Clicks on regiments of other civs do nothing.
                                    if(iCivID==Game.player.iCivID){
                                        // A settler regiment tries to found a settlement with each
                                        // selected army, not only this one. Each army must stand
                                        // in a province with civ 0, still be found by its key, and
                                        // belong to the player.
                                        if(ArmyManager.lArmy.get(iUnitTypeID).get(iArmyID).isSettler){
                                            int settlementEstablished = -1;
                                            // Each success closes the army panel and shows an info
                                            // pop-up naming the province and its population.
                                            // Because the scan runs from the end, the province
                                            // left in settlementEstablished is the successful one
                                            // with the lowest index.
                                            for (int i = Game.activeArmySize-1; i>=0; i--) {//go from the end
                                                if(Game.getProvince(Game.activeArmy.get(i).iProvinceID).getCivID()==0){
                                                    // A negative id means the key no longer matches an
                                                    // army in that province, so that selection is
                                                    // skipped.
                                                    int armyID = Game.getProvince(Game.activeArmy.get(i).iProvinceID).getArmyKeyID(Game.activeArmy.get(i).key);
                                                    if(armyID>=0){
                                                        if(Game.getProvince(Game.activeArmy.get(i).iProvinceID).getArmy(armyID).civID == Game.player.iCivID){
                                                            if(ColonizationManager.establishSettlement(Game.player.iCivID, Game.activeArmy.get(i).iProvinceID, 0)){//TUTAJ POWSTAJE OSADA
                                                                Game.menuManager.setVisibleInGame_ProvinceArmy(false);
                                                                InGame_Info.iCivID = Game.player.iCivID;
                                                                InGame_Info.iCivID2 = 0;
                                                                Game.menuManager.rebuildInGame_Info(Game.lang.get("SettlementEstablished") + ": " + Game.getProvince(Game.activeArmy.get(i).iProvinceID).getProvinceName(), Game.lang.get("Population")+": "+CFG.getNumberWithSpaces(""+Game.getProvince(Game.activeArmy.get(i).iProvinceID).getPopulationTotal()));
                                                                InGame_Info.imgID = Images.infoCrown;

                                                                settlementEstablished = Game.activeArmy.get(i).iProvinceID;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // After at least one success, the army selection is
                                            // cleared and the province info panel opens for the
                                            // recorded province.
                                            if(settlementEstablished>=0){
                                                Game.clearActiveArmy();
                                                Game.setActiveProvinceID(settlementEstablished);
                                                Game.menuManager.rebuildInGame_ProvinceInfo(true);
                                            }
                                        }
                                        else{
                                            // Any other unit opens same-type recruiting, but only
                                            // if the army named by key is still found for this
                                            // civ; otherwise the click does nothing.
                                            Game.ArmyPos nArmyPos = Game.findArmy_FullCheck(iCivID, InGame_ProvinceArmyUnits.key);
                                            if(nArmyPos!=null){
                                                // The key is handed to InGame_RecruitArmy before
                                                // this panel is hidden and the recruit menu is
                                                // rebuilt.
                                                InGame_RecruitArmy.key = InGame_ProvinceArmyUnits.key;
                                                Game.menuManager.setVisibleInGame_ProvinceArmy(false);
                                                Game.menuManager.rebuildInGame_RecruitSameType();
                                                return;
                                            }
                                        }
                                    }
                                }
                            });
                            // The cursor advances by each button's own width, so buttons of
                            // different widths still sit one padding apart.
                            buttonX += menuElements.get(menuElements.size()-1).getWidth()+CFG.PADDING;
                        }
                    }
                    // The second row starts at the same x as the first row and sits one button
                    // height plus padding lower.
                    buttonX = buttonX_StatsPos;
                    buttonY += ButtonArmy.getButtonHeight()+CFG.PADDING;
                    for (int i = 0; i < Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).iArmyRegimentSize; i++) {
                        if(ArmyManager.lUnitsTypes.get(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).uID).Line >= 2){
                            int tUnits = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).num;
                            int numOfRegiments = 1;
                            //group consecutive regiments of the same unit
                            for (int o = i+1; o < Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).iArmyRegimentSize; o++) {
                                if(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).uID == Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(o).uID
                                    &&Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).aID == Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(o).aID){
                                    i++;
                                    numOfRegiments++;
                                    tUnits += Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).num;
                                }
                                else
                                    break;
                            }

                            //eliminate enemy units in fog of war
                            int checkCivID = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).civID;
                            String textUnits = "";
                            float fPerc = -1;
                            if(Game.FOG_OF_WAR&&GameValues.fog.HIDE_MANPOWER&&checkCivID!=Game.player.iCivID
                                    &&!DiplomacyManager.isAlly(checkCivID, Game.player.iCivID)){
                                textUnits = GameValues.fog.TEXT_UNKNOWN_MANPOWER;
                            }
                            else{
                                textUnits = ""+tUnits;
                                fPerc = (float)tUnits/(numOfRegiments*Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE);
                            }

                            // Same button arguments and click handler as in the first row; only
                            // the y position differs.
                            menuElements.add(new ButtonArmy(textUnits, numOfRegiments, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).civID, buttonX, buttonY, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).uID, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).lArmyRegiment.get(i).aID, i, Game.activeArmy.get(iActiveID).iProvinceID, fPerc){
                                @Override
                                public void actionElement() {
                                    if(iCivID==Game.player.iCivID){
                                        if(ArmyManager.lArmy.get(iUnitTypeID).get(iArmyID).isSettler){
                                            int settlementEstablished = -1;
                                            for (int i = Game.activeArmySize-1; i>=0; i--) {//go from the end
                                                if(Game.getProvince(Game.activeArmy.get(i).iProvinceID).getCivID()==0){
                                                    int armyID = Game.getProvince(Game.activeArmy.get(i).iProvinceID).getArmyKeyID(Game.activeArmy.get(i).key);
                                                    if(armyID>=0){
                                                        if(Game.getProvince(Game.activeArmy.get(i).iProvinceID).getArmy(armyID).civID == Game.player.iCivID){
                                                            if(ColonizationManager.establishSettlement(Game.player.iCivID, Game.activeArmy.get(i).iProvinceID, 0)){//TUTAJ POWSTAJE OSADA
                                                                Game.menuManager.setVisibleInGame_ProvinceArmy(false);
                                                                InGame_Info.iCivID = Game.player.iCivID;
                                                                InGame_Info.iCivID2 = 0;
                                                                Game.menuManager.rebuildInGame_Info(Game.lang.get("SettlementEstablished") + ": " + Game.getProvince(Game.activeArmy.get(i).iProvinceID).getProvinceName(), Game.lang.get("Population")+": "+CFG.getNumberWithSpaces(""+Game.getProvince(Game.activeArmy.get(i).iProvinceID).getPopulationTotal()));
                                                                InGame_Info.imgID = Images.infoCrown;

                                                                settlementEstablished = Game.activeArmy.get(i).iProvinceID;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            if(settlementEstablished>=0){
                                                Game.clearActiveArmy();
                                                Game.setActiveProvinceID(settlementEstablished);
                                                Game.menuManager.rebuildInGame_ProvinceInfo(true);
                                            }
                                        }
                                        else{
                                            Game.ArmyPos nArmyPos = Game.findArmy_FullCheck(iCivID, InGame_ProvinceArmyUnits.key);
                                            if(nArmyPos!=null){
                                                InGame_RecruitArmy.key = InGame_ProvinceArmyUnits.key;
                                                Game.menuManager.setVisibleInGame_ProvinceArmy(false);
                                                Game.menuManager.rebuildInGame_RecruitSameType();
                                                return;
                                            }
                                        }
                                    }
                                }
                            });
                            buttonX += menuElements.get(menuElements.size()-1).getWidth()+CFG.PADDING;
                        }
                    }
                }
            }
            catch (Exception e){CFG.exceptionStack(e);}
        }

        // The menu height is the lowest bottom edge among all elements plus padding. The
        // composition button spans both rows, so it can set this height.
        buttonY = 0;
        int iSize = menuElements.size();
        for (int i = 0; i<iSize; i++){
            if(buttonY < menuElements.get(i).getPosY()+menuElements.get(i).getHeight()+CFG.PADDING)
                buttonY = menuElements.get(i).getPosY()+menuElements.get(i).getHeight()+CFG.PADDING;
        }
        // With no elements the loop leaves 0, so the height is raised to one padding.
        buttonY = Math.max(CFG.PADDING, buttonY);

        // Uses the static position and width together with the computed height.
        initMenu(null, mPosX, mPosY, mWidth, buttonY, menuElements, false);
        this.drawScrollPositionAlways = false;
    }

    @Override
    public void onHovered() {
        super.onHovered();
        // Hovering asks the menu manager to reorder its menus for the province army view.
        Game.menuManager.setOrderOfMenu_InGameProvinceArmy();
    }
    @Override
    public int getMenuPosY() {
        // Shifted by the parent panel's translation, so this strip moves together with
        // InGame_ProvinceArmy.
        return super.getMenuPosY() + InGame_ProvinceArmy.nTranslateY;
    }

    @Override
    public int getPosY() {
        // getPosY also adds chooseProvinceExtraY, which getMenuPosY does not, so the two vertical
        // positions differ by that amount.
        return super.getPosY() + InGame_ProvinceArmy.nTranslateY + InGame_ProvinceArmy.chooseProvinceExtraY;
    }

    @Override
    public int getPosX() {
        // The horizontal shift matches getMenuPosX below, so both x getters move together with the
        // parent panel.
        return super.getPosX() + InGame_ProvinceArmy.nTranslateX;
    }

    @Override
    public int getMenuPosX() {
        return super.getMenuPosX() + InGame_ProvinceArmy.nTranslateX;
    }
}
