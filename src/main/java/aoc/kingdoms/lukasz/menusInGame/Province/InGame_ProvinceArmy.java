/*
 * Builds and draws the bottom-left panel for the army selected from Game.activeArmy at index
 * iActiveID. The constructor resolves that army inside its province by key and reads its general,
 * status and stats. It adds a general button, a siege indicator and stat rows, then sizes the
 * panel to its content. It also publishes the selection and layout to InGame_ProvinceArmyUnits and
 * InGame_ProvinceArmyTopBar, so those panels line up with this one. Each draw runs a slide-in
 * animation and re-checks the selection, queuing tasks that hide the panel, rebuild it or switch
 * to the battle view. Most state lives in static fields, which the button callbacks and
 * centerToArmy read after construction.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_Flag;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyGeneral;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyID;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyNoGeneral;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus_Perc;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon_Siege;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battle;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battlefield;
import aoc.kingdoms.lukasz.menusInGame.InGame_Generals;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_ProvinceArmy extends Menu{

    /**
     * Last translation offsets passed to draw, after the slide-in animation has been applied.
     */
    public static int nTranslateX,nTranslateY;
    /**
     * Length of the slide-in animation in milliseconds, measured against CFG.currentTimeMillis
     * from lTime.
     */
    public static final int ANIMATION_TIME = 60;
    /**
     * Time the panel last went from hidden to visible; set in setVisible and read by draw and by
     * the title's getTime.
     */
    public static long lTime = 0L;
    /**
     * Key of the army shown, or empty when the army could not be found in its province; used in
     * the title and by centerToArmy.
     */
    public static String key = "";
    /**
     * Civ of the selected army; drives the title flag, the maximum morale shown in the hover and
     * the province scan in centerToArmy.
     */
    public static int iCivFlagID = 0;
    /**
     * Province that held the army when the panel was built; centerToArmy may move it to wherever
     * the army is found.
     */
    public static int iProvinceID = 0;
    /**
     * Index into Game.activeArmy of the army shown; reset to 0 whenever it runs past
     * Game.activeArmySize.
     */
    public static int iActiveID = 0;
    public static String sActiveKEY = "";
    /**
     * Duration in milliseconds over which chooseProvinceExtraY grows to the full panel height,
     * counted from lTimeMOVE.
     */
    public static final int ANIMATION_TIME_MOVE = 150;
    public static long lTimeMOVE = 0L;

    /**
     * Image drawn over the panel body; picked in the constructor from sea or land, moving or
     * camped, and the current age's OVER_IMAGE_ID.
     */
    public int imageOverID = 0;
    /**
     * True while the shown army is besieging its province. It is read by getVisible of the siege
     * element and of the stat rows, so only one of them shows in that spot.
     */
    public static boolean besiegesProvince = false;
    
    /**
     * Builds all elements for the army at iActiveID. Every lookup sits inside nested try blocks,
     * so a failure leaves a partly filled list that is still sized and shown.
     */
    public InGame_ProvinceArmy(){

        List<MenuElement> menuElements = new ArrayList<>();

        int nPosX = (CFG.PADDING*2);
        int nPosY;
        // Panel width matches the 530 title image minus its border; the border width is added back
        // when drawing the box and the title.
        int mWidth = (ImageManager.getImage(Images.title530).getWidth()-Images.boxTitleBORDERWIDTH);
        // The panel is never shorter than the camp overlay image, even when it has no elements at
        // all.
        final int MIN_mHEIGHT = ImageManager.getImage(Images.armyCampOver0).getHeight();
        int mHeight = 240;
        final int mPosX = nPosX - (CFG.PADDING*2);
        int mPosY = CFG.GAME_HEIGHT - mHeight;

        //army units panel starts right of the general frame
        final int ORIGNALNPosX = ImageManager.getImage(Images.generalFrame).getWidth() + (CFG.PADDING*2)*2;
        String sArmyStatus = "";
        // Cleared before the status checks so that a rebuild for a different army never inherits a
        // stale siege flag.
        besiegesProvince = false;
        try{
            // With no active army nothing is added; the list stays empty and the panel collapses
            // to MIN_mHEIGHT.
            if (Game.activeArmySize>0){
                try {
                    // Clamps a stale index, for example after armies left the selection, back to
                    // the first army and records its key.
                    if (iActiveID>=Game.activeArmySize){
                        iActiveID = 0;
                        sActiveKEY = Game.activeArmy.get(iActiveID).key;
                    }
                    // Index of the army inside its province's army list, looked up by key; a
                    // negative value means the army is no longer there, and then only the title is
                    // built.
                    int tDivID = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmyKeyID(Game.activeArmy.get(iActiveID).key);
                    //----------------------------------------------------------
                    InGame_ProvinceArmyUnits.iActiveID = iActiveID;
                    InGame_ProvinceArmyUnits.tDivID = tDivID;
                    InGame_ProvinceArmyUnits.key = Game.activeArmy.get(iActiveID).key;
                    //----------------------------------------------------------
                    iCivFlagID = Game.activeArmy.get(iActiveID).iCivID;
                    iProvinceID = Game.activeArmy.get(iActiveID).iProvinceID;
                    if (tDivID>=0)
                        key = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).key;
                    else
                        key = "";

                    // First row starts below the army ID button row plus padding.
                    nPosY = ButtonArmyID.getButtonHeight() + (CFG.PADDING*2) + CFG.PADDING;

                    // General, status, overlay and stat rows are only built when the division was
                    // found.
                    if (tDivID>=0){
                        if (Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral==null){
                            // With no general assigned, clicking offers assignment, or recruitment
                            // when no free general exists.
                            menuElements.add(new ButtonArmyNoGeneral(Game.lang.get("NoGeneral"),iCivFlagID,nPosX,nPosY){
                                // Centres the map on the army through centerToArmy.
                                public void actionElementPPM(){
                                    InGame_ProvinceArmy.centerToArmy();
                                }
                                // Toggles the Generals menu; it re-reads the division at click
                                // time from the static key, because armies may have moved since
                                // the panel was built.
                                public void actionElement(){
                                    if (Game.menuManager.getVisibleInGame_Generals()){
                                        Game.menuManager.setVisibleInGame_Generals(false);
                                    }else{
                                        int tDivID = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmyKeyID(InGame_ProvinceArmy.key);
                                        // When the army is gone, assignProvinceID is set to -1 and
                                        // an error toast is shown, but the Generals menu below
                                        // still opens, since the recruit branch requires tDivID >=
                                        // 0.
                                        if (tDivID>=0) {
                                            InGame_Generals.assignProvinceID = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID;
                                            InGame_Generals.assignArmyKey = InGame_ProvinceArmy.key;
                                        }else{
                                            InGame_Generals.assignProvinceID = -1;
                                            Game.menuManager.addToast_Error(Game.lang.get("ArmyNotFound"));
                                        }
                                        // For the player's own army, with zero unassigned
                                        // generals, the general recruitment menu is toggled
                                        // instead of the Generals list.
                                        if (tDivID >= 0 && Game.getCiv(Game.player.iCivID).getGeneralsNotAssignedSize() == 0 && Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmy(tDivID).civID == Game.player.iCivID){
                                            //No free generals
                                            if (Game.menuManager.getVisibleInGame_GeneralRecruit()){
                                                Game.menuManager.setVisibleInGame_GeneralRecruit(false);
                                            }else {
                                                Game.menuManager.rebuildInGame_GeneralRecruit();
                                            }
                                        }else {
                                            InGame_Generals.backButton = false;
                                            Game.menuManager.rebuildInGame_Generals();
                                            Game.menuManager.setVisibleInGame_Generals(true);
                                        }
                                    }
                                }
                            });
                        }else {
                            // Shows the assigned general with attack, defence, combat experience
                            // and the general's other stored fields. Clicking always opens or
                            // closes the Generals menu, with no recruitment fallback.
                            menuElements.add(new ButtonArmyGeneral(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral.n,
                                    iCivFlagID, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral.getAttack(), Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral.getDefense(), nPosX, nPosY, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral.g, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral.d, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral.m, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral.y, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral.sI, Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).armyGeneral.getCombatExperience()) {
                                public void actionElementPPM() {
                                    InGame_ProvinceArmy.centerToArmy();
                                }

                                public void actionElement() {
                                    if (Game.menuManager.getVisibleInGame_Generals()) {
                                        Game.menuManager.setVisibleInGame_Generals(false);
                                    } else {
                                        // Same click-time lookup as the no-general button, so a
                                        // moved army either still resolves or triggers the
                                        // not-found toast.
                                        int tDivID = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmyKeyID(InGame_ProvinceArmy.key);
                                        if (tDivID >= 0) {
                                            InGame_Generals.assignProvinceID = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID;
                                            InGame_Generals.assignArmyKey = InGame_ProvinceArmy.key;
                                        } else {
                                            InGame_Generals.assignProvinceID = -1;
                                            Game.menuManager.addToast_Error(Game.lang.get("ArmyNotFound"));
                                        }
                                        InGame_Generals.backButton = false;
                                        Game.menuManager.rebuildInGame_Generals();
                                        Game.menuManager.setVisibleInGame_Generals(true);
                                    }
                                }
                            });
                        }
                        // Moves the row cursor below whichever general button was just added.
                        nPosY += menuElements.get(menuElements.size()-1).getHeight() + CFG.PADDING;

                        // Uses the wider of the morale and gold icons as the shared icon slot, so
                        // every stat row lines up whichever icon it shows.
                        int maxIconWidth = ImageManager.getImage(Images.morale).getWidth();
                        if (maxIconWidth < ImageManager.getImage(Images.gold).getWidth())
                            maxIconWidth = ImageManager.getImage(Images.gold).getWidth();

                        // A moving army takes its status from its move order; a stationary one
                        // takes it from battle, retreat or siege state.
                        if (Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).inMovement) {
                            //MOVEMENT
                            int toProvinceID = -1;
                            // Scans the owning civ's move orders for one with the same army key;
                            // its last target province names the destination. A value of -1 means
                            // no matching order was found.
                            for (int i = 0;i < Game.getCiv(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).civID).getMoveUnitsSize();i++){
                                if (Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).key.equals(Game.getCiv(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).civID).getMoveUnits(i).key)){
                                    toProvinceID = Game.getCiv(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).civID).getMoveUnits(i).getToProvinceLastID();
                                    break;
                                }
                            }
                            //status: battle, retreat or movement
                            if (Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).inBattle) {
                                sArmyStatus = Game.lang.get("ArmyIsFightingInABattle");
                            }else if (Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).inRetreat) {
                                if (toProvinceID >= 0) {
                                    sArmyStatus = Game.lang.get("ArmyIsRetreating") + ": " + Game.getProvince(toProvinceID).getProvinceName();
                                } else {
                                    sArmyStatus = Game.lang.get("ArmyIsRetreating");
                                }
                            }else{
                                if (toProvinceID >= 0) {
                                    sArmyStatus = Game.lang.get("MovingTo") + ": " + Game.getProvince(toProvinceID).getProvinceName();
                                } else {
                                    sArmyStatus = Game.lang.get("Moving");
                                }
                            }

                            // At sea the sea overlay is used whether moving or not. OVER_IMAGE_ID
                            // values 0, 1 and 2 pick their own variant, and any other value falls
                            // to variant 3.
                            if (Game.getProvince(iProvinceID).getSeaProvince()){
                                if(Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 0)
                                    imageOverID = Images.armyAtSea0;
                                else if(Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 1)
                                    imageOverID = Images.armyAtSea1;
                                else if(Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 2)
                                    imageOverID = Images.armyAtSea2;
                                else
                                    imageOverID = Images.armyAtSea3;
                            }else {

                                if (Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 0)
                                    imageOverID = Images.armyMove0;
                                else if (Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 1)
                                    imageOverID = Images.armyMove1;
                                else if (Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 2)
                                    imageOverID = Images.armyMove2;
                                else
                                    imageOverID = Images.armyMove3;
                            }
                        }else {
                            //CAMP
                            if (Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).inBattle) {
                                sArmyStatus = Game.lang.get("ArmyIsFightingInABattle");
                            }else if (Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).inRetreat) {
                                sArmyStatus = Game.lang.get("ArmyIsRetreating");
                            }else if (Game.getProvinceData4(Game.activeArmy.get(iActiveID).iProvinceID).isUnderSiege() && (DiplomacyManager.isAtWar(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getCivID(),Game.activeArmy.get(iActiveID).iCivID) || DiplomacyManager.isAtWar(Game.getProvinceData(Game.activeArmy.get(iActiveID).iProvinceID).getOccupiedByCivID(),Game.activeArmy.get(iActiveID).iCivID))) {
                                sArmyStatus = Game.lang.get("ArmyBesiegesProvince");
                                // Setting the flag here shows the siege element and hides the stat
                                // rows in the same spot.
                                besiegesProvince = true;
                            }else {
                                sArmyStatus = Game.lang.get("WaitingForOrders");
                            }

                            // Camped on land uses the camp overlay, with the same age mapping as
                            // the moving case.
                            if (Game.getProvince(iProvinceID).getSeaProvince()){
                                if(Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 0)
                                    imageOverID = Images.armyAtSea0;
                                else if(Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 1)
                                    imageOverID = Images.armyAtSea1;
                                else if(Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 2)
                                    imageOverID = Images.armyAtSea2;
                                else
                                    imageOverID = Images.armyAtSea3;
                            }else {

                                if (Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 0)
                                    imageOverID = Images.armyCampOver0;
                                else if (Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 1)
                                    imageOverID = Images.armyCampOver1;
                                else if (Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).OVER_IMAGE_ID == 2)
                                    imageOverID = Images.armyCampOver2;
                                else
                                    imageOverID = Images.armyCampOver3;
                            }
                        }
                        //------------------------------------------------------
                        //SIEGE, shares its position with the stats below
                        menuElements.add(new TextIcon_Siege("",iProvinceID, Images.siege,nPosX,nPosY,ImageManager.getImage(Images.generalFrame).getWidth(),(CFG.TEXT_HEIGHT+(CFG.PADDING*4))*2+CFG.PADDING,ImageManager.getImage(Images.siege).getWidth()){
                            public void buildElementHover(){
                                menuElementHover = InGame_ProvinceSiege.getHoverSiege(iProvinceID);
                            }
                            public boolean getVisible(){
                                return InGame_ProvinceArmy.besiegesProvince;
                            }
                            // Opening the siege view hides this panel and general recruitment,
                            // then clears the active army selection.
                            public void actionElement(){
                                Game.menuManager.setVisibleInGame_ProvinceArmy(false);
                                if (Game.menuManager.getVisibleInGame_GeneralRecruit()){
                                    Game.menuManager.setVisibleInGame_GeneralRecruit(false);
                                }
                                InGame_ProvinceSiege.iProvinceID = iProvinceID;
                                Game.menuManager.rebuildInGame_Siege();
                                Game.clearActiveArmy();
                            }
                            public int getSFX(){
                                return SoundsManager.SIEGE;
                            }
                            protected void drawButtonBG(SpriteBatch oSB,int nPosX,int nPosY,boolean menuIsActive){
                                // DiplomacyManager.updateInAnimation is called on every draw of
                                // this element before its background.
                                DiplomacyManager.updateInAnimation();

                                super.drawButtonBG(oSB, nPosX, nPosY, menuIsActive);
                            }
                        });
                        //------------------------------------------------------
                        int checkCivID = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).civID;
                        if (Game.FOG_OF_WAR && GameValues.fog.HIDE_MANPOWER && checkCivID != Game.player.iCivID && !DiplomacyManager.isAlly(checkCivID, Game.player.iCivID)) {
                            //UNKNOWN MANPOWER
                            menuElements.add(new ButtonStatsRectIMG(GameValues.fog.TEXT_UNKNOWN_MANPOWER, Images.gold, nPosX, nPosY, ImageManager.getImage(Images.generalFrame).getWidth(), CFG.TEXT_HEIGHT + (CFG.PADDING * 4), maxIconWidth) {
                                // The hover shows the maintenance cost line with the unknown text
                                // in place of the real amount.
                                public void buildElementHover() {
                                    List<MenuElement_HoverElement> nElements = new ArrayList<>();
                                    List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
                                    nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MaintenanceCost")+": ", Game.lang.get("XPerYear",GameValues.fog.TEXT_UNKNOWN_MANPOWER), Images.gold, CFG.FONT_BOLD, CFG.FONT_BOLD, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                                    nElements.add(new MenuElement_HoverElement(nData));
                                    nData.clear();
                                    menuElementHover = new MenuElement_Hover(nElements);
                                }
                                public boolean getVisible() {
                                    return !InGame_ProvinceArmy.besiegesProvince;
                                }
                            });
                        } else {
                            //MORALE
                            menuElements.add(new ButtonStatsRectIMG(CFG.getPrecision2(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).fMorale * 100f, 1) + "%", Images.morale, nPosX, nPosY, ImageManager.getImage(Images.generalFrame).getWidth(), CFG.TEXT_HEIGHT + (CFG.PADDING * 4), maxIconWidth) {
                                public void actionElement() {
                                    try {
                                        // Popup id 51 is the battlefield view; clicking again
                                        // while it is open closes it.
                                        if (Game.menuManager.getVisibleInGame_PopUp() && MenuManager.IN_GAME_POP_UP_MENU_ID == 51) {
                                            Game.menuManager.setVisibleInGame_PopUp(false);
                                        } else {
                                            // The division is looked up by key at click time; if
                                            // it is gone, the popup is hidden instead of rebuilt.
                                            InGame_Battlefield.armyDivision = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmy(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key);
                                            if (InGame_Battlefield.armyDivision != null) {
                                                Game.menuManager.rebuildInGame_Battlefield();
                                            }else{
                                                Game.menuManager.setVisibleInGame_PopUp(false);
                                            }
                                        }
                                    } catch (Exception ex) {
                                      CFG.exceptionStack(ex);
                                    }
                                }
                                public void buildElementHover() {
                                    List<MenuElement_HoverElement> nElements = new ArrayList<>();
                                    List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
                                    nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ArmyDeployment"), CFG.FONT_BOLD_SMALL,Colors.HOVER_GOLD));
                                    nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.battleWidth,CFG.PADDING,0));
                                    nElements.add(new MenuElement_HoverElement(nData));
                                    nData.clear();
                                    // The bar fraction is morale over the civ's maximum. For
                                    // example, 0.6 of a maximum of 1.2 gives 0.5. Civ IDs of 0 or
                                    // below have no maximum lookup and are capped at 1.0, and a
                                    // missing division shows a full bar.
                                    ArmyDivision armyDivision = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmyKey(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key);
                                    float perc = 1f;
                                    if (armyDivision!=null){
                                        if(armyDivision.civID>0) perc =armyDivision.fMorale / Game.getCiv(armyDivision.civID).getMaxMorale();
                                        else perc = Math.min(1f,armyDivision.fMorale / 1f);
                                    }
                                    // The text pairs the button's own morale text with the maximum
                                    // of the flag civ, scaled to a percentage.
                                    nData.add(new MenuElement_HoverElement_Type_Button_TextBonus_Perc(Game.lang.get("Morale")+": ",getText()+" / "+CFG.getPrecision2(Game.getCiv(InGame_ProvinceArmy.iCivFlagID).getMaxMorale() * 100f, 1)+"%", Images.morale, CFG.FONT_BOLD, CFG.FONT_BOLD, Colors.HOVER_LEFT, Colors.HOVER_GOLD,perc));
                                    nElements.add(new MenuElement_HoverElement(nData));
                                    nData.clear();
                                    menuElementHover = new MenuElement_Hover(nElements);
                                }
                                public boolean getVisible() {
                                    return !InGame_ProvinceArmy.besiegesProvince;
                                }
                            });
                        }
                        // The last element is the morale or manpower button, not the siege
                        // element, so this advances by exactly one stat row.
                        nPosY += menuElements.get(menuElements.size()-1).getHeight() + CFG.PADDING;

                        //MOVE SPEED
                        menuElements.add(new ButtonStatsRectIMG(CFG.getPrecision2(Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).getArmyMovementSpeed(), 100), Images.movementSpeed, nPosX, nPosY, ImageManager.getImage(Images.generalFrame).getWidth(),CFG.TEXT_HEIGHT+(CFG.PADDING*4), maxIconWidth) {
                            public void buildElementHover() {
                                List<MenuElement_HoverElement> nElements = new ArrayList<>();
                                List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
                                nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MovementSpeed")+": ", getText(),Images.movementSpeed, CFG.FONT_BOLD, CFG.FONT_BOLD, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                                nElements.add(new MenuElement_HoverElement(nData));
                                nData.clear();
                                menuElementHover = new MenuElement_Hover(nElements);
                            }
                            public boolean getVisible(){
                                return !InGame_ProvinceArmy.besiegesProvince;
                            }
                        });
                    }
                }catch (Exception ex) {
                    CFG.exceptionStack(ex);
                }
            }
        }catch(Exception ex){
            CFG.exceptionStack(ex);
        }
        //mHeight
        nPosY = 0;
        int iSize = menuElements.size();
        for(int i = 0;i < iSize;i++){
            if (nPosY < (menuElements.get(i).getPosY()+menuElements.get(i).getHeight()+CFG.PADDING)){
                nPosY = (menuElements.get(i).getPosY()+menuElements.get(i).getHeight()+CFG.PADDING);
            }
        }
        mHeight = Math.max(MIN_mHEIGHT,nPosY);
        // Anchors the panel to the bottom of the screen once its height is known.
        mPosY = CFG.GAME_HEIGHT - mHeight;

        // Adds a blank element spanning the whole panel area, placed after the height scan so it
        // does not affect the measured height.
        menuElements.add(new Empty(0,0,mWidth,Math.max(nPosY,mHeight)));

        // The units panel starts right of the general frame and below the ID button row, filling
        // the rest of this panel's width.
        InGame_ProvinceArmyUnits.mPosX = ORIGNALNPosX - CFG.PADDING;
        InGame_ProvinceArmyUnits.mPosY = mPosY+ButtonArmyID.getButtonHeight()+(CFG.PADDING*2);
        InGame_ProvinceArmyUnits.mWidth = (mWidth-InGame_ProvinceArmyUnits.mPosX);

        // The top bar uses the same origin and width as this panel.
        InGame_ProvinceArmyTopBar.mPosX = mPosX;
        InGame_ProvinceArmyTopBar.mPosY = mPosY;
        InGame_ProvinceArmyTopBar.mWidth = mWidth;
        // Title shows the province name and army key with the status line computed above. It is
        // drawn border-wide to match the box, and it takes its flag and animation time from the
        // static fields.
        initMenu(new MenuTitleIMG_Flag(Game.getProvince(iProvinceID).getProvinceName()+" "+key,sArmyStatus,false,false,Images.title530){
            public void draw(SpriteBatch oSB,int nPosX, int nPosY, int nWidth,Status titleStatus){
                super.draw(oSB, nPosX, nPosY, nWidth+Images.boxTitleBORDERWIDTH,titleStatus);
            }
            public int getFlagCivID() {
                return InGame_ProvinceArmy.iCivFlagID;
            }
            public long getTime() {
                return InGame_ProvinceArmy.lTime;
            }
            // Hovering the title brings this menu to the front, as hovering the body does.
            public void onHovered(){
                Game.menuManager.setOrderOfMenu_InGameProvinceArmy();
            }
            public void action(){
            }
        },mPosX, mPosY, mWidth, mHeight, menuElements,false,true);
    }
    
    /**
     * Applies the slide-in and choose-province offsets and draws box, overlay and elements. It
     * then re-validates the selection, queuing any menu change as a task instead of doing it
     * during drawing.
     */
    public void draw(SpriteBatch oSB,int nTranslateX, int nTranslateY,boolean menuIsActive,Status titleStatus){

        // For ANIMATION_TIME ms after lTime the panel slides in. At 30 of 60 ms, x is offset by
        // minus half of BUTTON_WIDTH and y by a quarter of BUTTON_HEIGHT, both reaching zero at 60
        // ms.
        if (lTime+ANIMATION_TIME >= CFG.currentTimeMillis){
            nTranslateX = nTranslateX-CFG.BUTTON_WIDTH+(int)(CFG.BUTTON_WIDTH*((CFG.currentTimeMillis-lTime)/(float)ANIMATION_TIME));
            nTranslateY = nTranslateY+(int)(CFG.BUTTON_HEIGHT/2.0f-CFG.BUTTON_HEIGHT/2*((CFG.currentTimeMillis-lTime)/(float)ANIMATION_TIME));
        }
        // In choose-province mode the panel drops by up to its full height over
        // ANIMATION_TIME_MOVE. For example, 75 of 150 ms on a 240-high panel gives 120; getPosY
        // adds this offset.
        if (Game.chooseProvinceMode && chooseProvinceExtraY < getHeight()){
            chooseProvinceExtraY = (int)Math.min(getHeight(), (getHeight()*((CFG.currentTimeMillis-lTimeMOVE)/(float)ANIMATION_TIME_MOVE)));
        }
        
        InGame_ProvinceArmy.nTranslateX = nTranslateX;
        InGame_ProvinceArmy.nTranslateY = nTranslateY;
        
        // The corner box spans the title and the body, while the menus box covers only the body;
        // both add the border width like the title.
        Renderer.drawBoxCorner(oSB,
                getPosX()+nTranslateX,
                (getPosY()-getTitle().getHeight())+nTranslateY, 
                getWidth()+(Images.boxTitleBORDERWIDTH),
                getHeight()+getTitle().getHeight()+CFG.PADDING);
        Renderer.drawMenusBox(oSB,
                getPosX()+nTranslateX,
                getPosY()+nTranslateY,
                getWidth()+(Images.boxTitleBORDERWIDTH),
                getHeight()+CFG.PADDING,false,Images.insideTop530,Images.insideBot530);

        // Overlay height is clipped to the smaller of panel and image, so a tall image never
        // spills below a short panel.
        ImageManager.getImage(imageOverID).draw2(oSB,getPosX()+nTranslateX,getPosY()+nTranslateY,getWidth(),Math.min(getHeight(), ImageManager.getImage(imageOverID).getHeight()));

        super.draw(oSB,nTranslateX, nTranslateY,menuIsActive, titleStatus);
        // Once the siege ends, the title reverts to WaitingForOrders. Clearing the flag brings the
        // morale and speed rows back through their getVisible, without a rebuild.
        if (besiegesProvince) {
            if (!Game.getProvinceData4(iProvinceID).isUnderSiege()) {
                getTitle().setText(Game.lang.get("WaitingForOrders"));
                besiegesProvince = false;
            }
        }
        try{
            // An empty selection queues hiding the panel.
            if (Game.activeArmySize==0){
                Game.addSimpleTask(new Game.SimpleTask("setVisibleInGame_ProvinceArmy") {
                    public void update() {
                        Game.menuManager.setVisibleInGame_ProvinceArmy(false);
                    }
                });
            }else{
                // A stale index resets to 0 and queues a full rebuild, so the panel shows a valid
                // army.
                if (iActiveID>=Game.activeArmySize){
                    iActiveID = 0;
                    Game.addSimpleTask(new Game.SimpleTask("rebuildInGame_ProvinceArmy") {
                        public void update() {
                            Game.menuManager.rebuildInGame_ProvinceArmy();
                        }
                    });
                }else{
                    int tDivID = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmyKeyID(Game.activeArmy.get(iActiveID).key);
                    // When the shown division is in battle, the battle view is pointed at its
                    // province and battle key, and a task swaps this panel for it.
                    if (tDivID>=0 && Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(tDivID).inBattle){
                        InGame_Battle.iProvinceID = Game.activeArmy.get(iActiveID).iProvinceID;
                        InGame_Battle.key = Game.battleManager.getArmyBattleKey(Game.activeArmy.get(iActiveID).iProvinceID, Game.activeArmy.get(iActiveID).key);
                        Game.addSimpleTask(new Game.SimpleTask("rebuildInGame_Battle") {
                            public void update() {
                                Game.menuManager.setVisibleInGame_ProvinceArmy(false);
                                Game.menuManager.rebuildInGame_Battle();
                            }
                        });
                    }
                }
            }
        }catch(Exception ex){
      CFG.exceptionStack(ex);
        }
        // When Game.checkActiveArmy_Fog returns true, a rebuild is queued.
        if (Game.checkActiveArmy_Fog()) {
            Game.addSimpleTask(new Game.SimpleTask("rebuildInGame_ProvinceArmy") {
                public void update() {
                    Game.menuManager.rebuildInGame_ProvinceArmy();
                }
            });
        }
    }

    /**
     * lTime is stamped only on a hidden-to-visible change, so repeated setVisible(true) calls do
     * not restart the slide-in.
     */
    public void setVisible(boolean visible){
        if (!getVisible()){
            lTime = CFG.currentTimeMillis;
        }
        // Hiding the panel turns off the invasion, regroup and brush modes.
        if (!visible){
            if (Game.invasionArmyMode) Game.invasionArmyMode = false;
            if (Game.regroupArmyMode) Game.regroupArmyMode = false;
            if (CFG.brushTool) CFG.brushTool = false;
        }
        super.setVisible(visible);
    }
    /**
     * Closing clears the active army selection before hiding, so the draw checks do not act on it
     * afterwards.
     */
    public void actionCloseMenu(){
        super.actionCloseMenu();
        Game.clearActiveArmy();
        Game.menuManager.setVisibleInGame_ProvinceArmy(false);
    }
    public void onHovered(){
        super.onHovered();
        Game.menuManager.setOrderOfMenu_InGameProvinceArmy();
    }

    /**
     * Extra downward offset used while choosing a province, grown in draw and zeroed by getPosY
     * once that mode ends.
     */
    public static int chooseProvinceExtraY = 0;
    public int getPosY(){
        // Leaving choose-province mode snaps the panel back at once on the next position query.
        if (!Game.chooseProvinceMode) chooseProvinceExtraY = 0;
        return super.getPosY()+chooseProvinceExtraY;
    }

    /**
     * Centres the map on the shown army. If the key is no longer in iProvinceID, every province is
     * scanned for that key and civ, and iProvinceID is updated to the first match. If no match is
     * found, the map is not moved.
     */
    public static void centerToArmy(){
        int nArmyID = Game.getProvince(iProvinceID).getArmyKeyID(key);
        if (nArmyID < 0){
            for (int i = 0;i < Game.getProvincesSize();i++){
                int outID = Game.getProvince(i).getArmyKeyID(key,iCivFlagID);
                if (outID >= 0){
                    iProvinceID = i;
                    nArmyID = outID;
                    break;
                }
            }
        }
        if (nArmyID >= 0) Game.mapCoords.centerToProvinceID(iProvinceID);
    }

}
