package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.WondersManager;
import aoc.kingdoms.lukasz.map.province.ProvinceBorderManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_FlagCenter;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonWonder;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Image;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG_Clear;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextBonus;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceInfo;
import aoc.kingdoms.lukasz.textures.Image;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * In-game panel for the wonder of province iProvinceID. It shows the wonder image, its bonuses,
 * its cost or completion date, and a build button. Its state is held in statics shared by every
 * instance.
 */
public class InGame_Wonder extends Menu {
    /**
     * Slide-in duration in milliseconds, compared against CFG.currentTimeMillis.
     */
    protected final static int ANIMATION_TIME = 60;
    public static long lTime = 0;

    public static int iProvinceID = 0;

    public static Image wonderIMG = null;

    /**
     * Set elsewhere to request a rebuild. The rebuild happens on the next draw, after the frame is
     * drawn.
     */
    public static boolean rebuildMenu = false;

    public InGame_Wonder(boolean enable) {
        List<MenuElement> menuElements = new ArrayList<MenuElement>();  //Box construction

        int iPaddingLeft = CFG.PADDING*2+Images.boxTitleBORDERWIDTH;
        int iHeight = ImageManager.getImage(Images.title2).getHeight();
        int iWidth = ImageManager.getImage(Images.insideTop).getWidth();

        // The panel's x and y positions put it below the flag background, the box's extra top
        // padding and the red title image. Until the court's menus (InGame_CourtOptions2) exist, it
        // stands beside the province panel.
        int iPosX = InGame_ProvinceInfo.menuW + CFG.PADDING * 2;
        int iPosY = ImageManager.getImage(Images.flagBG).getHeight()+ Renderer.boxBGExtraY+CFG.PADDING+
                ImageManager.getImage(Images.title1Red).getHeight();

        int iButtonY = 0;
        int iButtonYPadding = CFG.PADDING*2;
        int iButtonX = Images.boxTitleBORDERWIDTH+CFG.PADDING*2;

        // Image loading only happens when the menu is built enabled. A missing file or an invalid
        // wonder ID is logged, and the rest of the menu is still built without the picture.
        try {
            if (enable) {
                try {
                    // Any previous texture is disposed before a new one is loaded, so repeated
                    // rebuilds do not leak GPU textures. A failure during dispose is logged but
                    // does not stop the new load.
                    if (wonderIMG != null) {
                        wonderIMG.dispose();
                        wonderIMG = null;
                    }
                } catch (Exception e2) {
                    CFG.exceptionStack(e2);
                }

                // The big wonder image is looked up first under the short resource path. If that
                // file does not exist, the path from getRescouresPath_Short_H is used, and that
                // file is not checked before loading. This assumes the province has a wonderID
                // that is a valid index. A negative ID throws here, and the outer catch then skips
                // the image and the ButtonWonder.
                if (FileManager.loadFile("map/" + Game.map.getFile_ActiveMap_Path() + "wonders/wondersImagesBig/" + CFG.getRescouresPath_Short() + WondersManager.wonders.get(Game.getProvince(iProvinceID).wonderID).ImageID + ".png").exists()) {
                    wonderIMG = new Image(ImageManager.loadTexture("map/" + Game.map.getFile_ActiveMap_Path() + "wonders/wondersImagesBig/" + CFG.getRescouresPath_Short() + WondersManager.wonders.get(Game.getProvince(iProvinceID).wonderID).ImageID + ".png"), Texture.TextureFilter.Linear, Texture.TextureWrap.ClampToEdge);
                } else {
                    wonderIMG = new Image(ImageManager.loadTexture("map/" + Game.map.getFile_ActiveMap_Path() + "wonders/wondersImagesBig/" + CFG.getRescouresPath_Short_H() + WondersManager.wonders.get(Game.getProvince(iProvinceID).wonderID).ImageID + ".png"), Texture.TextureFilter.Linear, Texture.TextureWrap.ClampToEdge);
                }

                menuElements.add(new ButtonWonder(Images.boxTitleBORDERWIDTH, iButtonY));
                iButtonY += menuElements.get(menuElements.size()-1).getHeight()+iButtonYPadding;
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }

        // Icon column width is 1.5 times the gold icon width, rounded up. Example: an icon 20 px
        // wide gives ceil(30.0) = 30.
        int iIconWidth = (int)Math.ceil((float) ImageManager.getImage(Images.gold).getWidth()*1.5f);
        int iWonderID = Game.getProvince(iProvinceID).wonderID;

        // The province row is always shown, even when the province has no wonder. Clicking it
        // centres the map on the province and makes it the active, border-highlighted province.
        menuElements.add(new TextBonus(Game.lang.get("Province") + ": ", Game.getProvince(iProvinceID).getProvinceName(), Images.provinces, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth) {
            @Override
            public void actionElement() {
                Game.mapCoords.centerToProvinceID(iProvinceID);
                Game.setActiveProvinceID(InGame_Wonder.iProvinceID);
                ProvinceBorderManager.action.setProvinceID(Game.iActiveProvince);
            }
        });
        iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;

        // A wonderID below 0 means there is no wonder, so no bonus rows, cost or maintenance rows
        // are added. Each bonus row below appears only when its value is nonzero, and positive
        // values get an explicit "+".
        if (iWonderID >= 0) {
            if (WondersManager.wonders.get(iWonderID).MonthlyIncome != 0) {
                menuElements.add(new TextBonus(Game.lang.get("MonthlyIncome") + ": ", (WondersManager.wonders.get(iWonderID).MonthlyIncome > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).MonthlyIncome, 100) + "", Images.gold, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).LocalTaxEfficiency != 0) {
                menuElements.add(new TextBonus(Game.lang.get("LocalTaxEfficiency") + ": ", (WondersManager.wonders.get(iWonderID).LocalTaxEfficiency > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).LocalTaxEfficiency, 100) + "%", Images.gold, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).TaxEfficiency != 0) {
                menuElements.add(new TextBonus(Game.lang.get("TaxEfficiency") + ": ", (WondersManager.wonders.get(iWonderID).TaxEfficiency > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).TaxEfficiency, 100) + "%", Images.gold, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).ProductionEfficiency != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ProductionEfficiency") + ": ", (WondersManager.wonders.get(iWonderID).ProductionEfficiency > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ProductionEfficiency, 100) + "%", Images.goods, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).ProvinceMaintenance != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ProvinceMaintenance") + ": ", (WondersManager.wonders.get(iWonderID).ProvinceMaintenance > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ProvinceMaintenance, 100) + "%", Images.provinces, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).BuildingsMaintenanceCost != 0) {
                // This value is stored as a fraction and multiplied by 100 for display, so 0.15
                // shows as "+15%". Rows such as TaxEfficiency pass the value unscaled because it
                // is already held in percent. Keep each field's scaling when adding rows.
                menuElements.add(new TextBonus(Game.lang.get("BuildingsMaintenanceCost") + ": ", (WondersManager.wonders.get(iWonderID).BuildingsMaintenanceCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).BuildingsMaintenanceCost*100, 100) + "%", Images.buildings, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).Economy != 0) {
                menuElements.add(new TextBonus(Game.lang.get("Economy") + ": ", (WondersManager.wonders.get(iWonderID).Economy > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).Economy, 100) + "", Game_Calendar.IMG_ECONOMY, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).GrowthRate != 0) {
                menuElements.add(new TextBonus(Game.lang.get("GrowthRate") + ": ", (WondersManager.wonders.get(iWonderID).GrowthRate > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).GrowthRate, 100) + "%", Images.populationGrowth, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).Research != 0) {
                menuElements.add(new TextBonus(Game.lang.get("Research") + ": ", (WondersManager.wonders.get(iWonderID).Research > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).Research, 100) + "%", Game_Calendar.IMG_TECHNOLOGY, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
			if (WondersManager.wonders.get(iWonderID).ResearchPoints != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ResearchPerMonth") + ": ", (WondersManager.wonders.get(iWonderID).ResearchPoints > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ResearchPoints, 100) + "", Game_Calendar.IMG_TECHNOLOGY, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).TechnologyCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("TechnologyCost") + ": ", (WondersManager.wonders.get(iWonderID).TechnologyCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).TechnologyCost, 100) + "%", Game_Calendar.IMG_TECHNOLOGY, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).MonthlyLegacy != 0) {
                menuElements.add(new TextBonus(Game.lang.get("MonthlyLegacy") + ": ", (WondersManager.wonders.get(iWonderID).MonthlyLegacy > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).MonthlyLegacy, 100) + "", Images.legacy, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (WondersManager.wonders.get(iWonderID).ArmyMaintenance != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ArmyMaintenance") + ": ", (WondersManager.wonders.get(iWonderID).ArmyMaintenance > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ArmyMaintenance, 100) + "%", Images.armyMaintenance, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (WondersManager.wonders.get(iWonderID).MaxManpower != 0) {
                menuElements.add(new TextBonus(Game.lang.get("MaximumManpower") + ": ", (WondersManager.wonders.get(iWonderID).MaxManpower > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).MaxManpower, 100) + "", Game_Calendar.IMG_MANPOWER_UP, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).ManpowerRecoverySpeed != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ManpowerRecoverySpeed") + ": ", (WondersManager.wonders.get(iWonderID).ManpowerRecoverySpeed > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ManpowerRecoverySpeed*100, 100) + "%", Game_Calendar.IMG_MANPOWER_TIME, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).RecruitmentTime != 0) {
                menuElements.add(new TextBonus(Game.lang.get("RecruitmentTime") + ": ", (WondersManager.wonders.get(iWonderID).RecruitmentTime > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).RecruitmentTime, 100) + "%", Game_Calendar.IMG_MANPOWER_TIME, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).RecruitArmyCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ArmyRecruitmentCost") + ": ", (WondersManager.wonders.get(iWonderID).RecruitArmyCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).RecruitArmyCost, 100) + "%", Images.gold, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).RecruitArmyFirstLineCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("FirstLineArmyRecruitmentCost") + ": ", (WondersManager.wonders.get(iWonderID).RecruitArmyFirstLineCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).RecruitArmyFirstLineCost, 100) + "%", Images.gold, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).RecruitArmySecondLineCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("SecondLineArmyRecruitmentCost") + ": ", (WondersManager.wonders.get(iWonderID).RecruitArmySecondLineCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).RecruitArmySecondLineCost, 100) + "%", Images.gold, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).ConstructionCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ConstructionCost") + ": ", (WondersManager.wonders.get(iWonderID).ConstructionCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ConstructionCost*100, 100) + "%", Images.construction, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).AdministrationBuildingsCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("AdministrationBuildingsCost") + ": ", (WondersManager.wonders.get(iWonderID).AdministrationBuildingsCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).AdministrationBuildingsCost*100, 100) + "%", Images.construction, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).EconomyBuildingsCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("EconomyBuildingsCost") + ": ", (WondersManager.wonders.get(iWonderID).EconomyBuildingsCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).EconomyBuildingsCost*100, 100) + "%", Images.construction, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).MilitaryBuildingsCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("MilitaryBuildingsCost") + ": ", (WondersManager.wonders.get(iWonderID).MilitaryBuildingsCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).MilitaryBuildingsCost*100, 100) + "%", Images.construction, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).ConstructionTimeBonus != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ConstructionTime") + ": ", (WondersManager.wonders.get(iWonderID).ConstructionTimeBonus > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ConstructionTimeBonus*100, 100) + "%", Images.buildTime, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (WondersManager.wonders.get(iWonderID).MaxInfrastructure != 0) {
                // Integer-valued bonuses are concatenated directly without getPrecision2, so they
                // show as whole numbers such as "+2".
                menuElements.add(new TextBonus(Game.lang.get("MaximumInfrastructureLevel") + ": ", (WondersManager.wonders.get(iWonderID).MaxInfrastructure > 0 ? "+" : "") + WondersManager.wonders.get(iWonderID).MaxInfrastructure, Images.infrastructure, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).AdvisorMaxLevel != 0) {
                menuElements.add(new TextBonus(Game.lang.get("MaximumAdvisorSkillLevel") + ": ", (WondersManager.wonders.get(iWonderID).AdvisorMaxLevel > 0 ? "+" : "") + WondersManager.wonders.get(iWonderID).AdvisorMaxLevel, Images.skill, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).AdvisorPoolSize != 0) {
                menuElements.add(new TextBonus(Game.lang.get("AdvisorPool") + ": ", (WondersManager.wonders.get(iWonderID).AdvisorPoolSize > 0 ? "+" : "") + WondersManager.wonders.get(iWonderID).AdvisorPoolSize, Images.council, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).BuildingSlot != 0) {
                menuElements.add(new TextBonus(Game.lang.get("BuildingSlot") + ": ", (WondersManager.wonders.get(iWonderID).BuildingSlot > 0 ? "+" : "") + WondersManager.wonders.get(iWonderID).BuildingSlot, Images.build, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (WondersManager.wonders.get(iWonderID).InvestInEconomyCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("InvestInEconomyCost") + ": ", (WondersManager.wonders.get(iWonderID).InvestInEconomyCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).InvestInEconomyCost*100, 100) + "%", Game_Calendar.IMG_ECONOMY_UP, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).IncreaseTaxEfficiencyCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("IncreaseTaxEfficiencyCost") + ": ", (WondersManager.wonders.get(iWonderID).IncreaseTaxEfficiencyCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).IncreaseTaxEfficiencyCost*100, 100) + "%", Images.taxUp, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).IncreaseGrowthRateCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("IncreaseGrowthRateCost") + ": ", (WondersManager.wonders.get(iWonderID).IncreaseGrowthRateCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).IncreaseGrowthRateCost*100, 100) + "%", Images.populationUp, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).DevelopInfrastructureCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("DevelopInfrastructureCost") + ": ", (WondersManager.wonders.get(iWonderID).DevelopInfrastructureCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).DevelopInfrastructureCost*100, 100) + "%", Images.infrastructureUp, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).IncreaseManpowerCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("IncreaseManpowerCost") + ": ", (WondersManager.wonders.get(iWonderID).IncreaseManpowerCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).IncreaseManpowerCost, 100) + "%", Game_Calendar.IMG_MANPOWER_UP, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (WondersManager.wonders.get(iWonderID).GeneralAttack != 0) {
                menuElements.add(new TextBonus(Game.lang.get("GeneralsAttack") + ": ", (WondersManager.wonders.get(iWonderID).GeneralAttack > 0 ? "+" : "") + WondersManager.wonders.get(iWonderID).GeneralAttack, Images.attack, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).GeneralDefense != 0) {
                menuElements.add(new TextBonus(Game.lang.get("GeneralsDefense") + ": ", (WondersManager.wonders.get(iWonderID).GeneralDefense > 0 ? "+" : "") + WondersManager.wonders.get(iWonderID).GeneralDefense, Images.defense, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).UnitsAttack != 0) {
                menuElements.add(new TextBonus(Game.lang.get("UnitsAttack") + ": ", (WondersManager.wonders.get(iWonderID).UnitsAttack > 0 ? "+" : "") + WondersManager.wonders.get(iWonderID).UnitsAttack, Images.attack, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).UnitsDefense != 0) {
                menuElements.add(new TextBonus(Game.lang.get("UnitsDefense") + ": ", (WondersManager.wonders.get(iWonderID).UnitsDefense > 0 ? "+" : "") + WondersManager.wonders.get(iWonderID).UnitsDefense, Images.defense, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).MaxMorale != 0) {
                menuElements.add(new TextBonus(Game.lang.get("MaxMorale") + ": ", (WondersManager.wonders.get(iWonderID).MaxMorale > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).MaxMorale*100, 100) + "%", Images.morale, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).ArmyMovementSpeed != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ArmyMovementSpeed") + ": ", (WondersManager.wonders.get(iWonderID).ArmyMovementSpeed > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ArmyMovementSpeed, 100) + "%", Images.movementSpeed, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).SiegeEffectiveness != 0) {
                menuElements.add(new TextBonus(Game.lang.get("SiegeEffectiveness") + ": ", (WondersManager.wonders.get(iWonderID).SiegeEffectiveness > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).SiegeEffectiveness*100, 100) + "%", Images.siege, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (WondersManager.wonders.get(iWonderID).ImproveRelationsModifier != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ImproveRelationsModifier") + ": ", (WondersManager.wonders.get(iWonderID).ImproveRelationsModifier > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ImproveRelationsModifier, 100) + "%", Images.relations, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).IncomeFromVassals != 0) {
                menuElements.add(new TextBonus(Game.lang.get("IncomeFromVassals") + ": ", (WondersManager.wonders.get(iWonderID).IncomeFromVassals > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).IncomeFromVassals*100, 100) + "%", Images.vassal, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).LoanInterest != 0) {
                menuElements.add(new TextBonus(Game.lang.get("LoanInterest") + ": ", (WondersManager.wonders.get(iWonderID).LoanInterest > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).LoanInterest, 100) + "%", Images.loan, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).MaxNumberOfLoans != 0) {
                menuElements.add(new TextBonus(Game.lang.get("MaximumNumberOfLoans") + ": ", (WondersManager.wonders.get(iWonderID).MaxNumberOfLoans > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).MaxNumberOfLoans, 100) + "", Images.loan, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).DiplomacyPoints != 0) {
                menuElements.add(new TextBonus(Game.lang.get("DiplomacyPoints") + ": ", (WondersManager.wonders.get(iWonderID).DiplomacyPoints > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).DiplomacyPoints*100, 100) + "%", Images.diplomacy, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).AggressiveExpansion != 0) {
                menuElements.add(new TextBonus(Game.lang.get("AggressiveExpansion") + ": ", (WondersManager.wonders.get(iWonderID).AggressiveExpansion > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).AggressiveExpansion, 100) + "%", Images.war, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).RevolutionaryRisk != 0) {
                menuElements.add(new TextBonus(Game.lang.get("RevolutionaryRisk") + ": ", (WondersManager.wonders.get(iWonderID).RevolutionaryRisk > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).RevolutionaryRisk, 100) + "%", Images.revolutionRisk, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (WondersManager.wonders.get(iWonderID).CoreCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("CoreConstruction") + ": ", (WondersManager.wonders.get(iWonderID).CoreCost > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).CoreCost, 100) + "%", Images.core, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).AllCharactersLifeExpectancy != 0) {
                menuElements.add(new TextBonus(Game.lang.get("AllCharactersLifeExpectancy") + ": ", (WondersManager.wonders.get(iWonderID).AllCharactersLifeExpectancy > 0 ? "+" : "") + Game.lang.get("YearsX",WondersManager.wonders.get(iWonderID).AllCharactersLifeExpectancy), Images.council, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (WondersManager.wonders.get(iWonderID).DefenseBonus != 0) {
                menuElements.add(new TextBonus(Game.lang.get("Defense") + ": ", (WondersManager.wonders.get(iWonderID).DefenseBonus > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).DefenseBonus, 100) + "", Images.defense, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).FortLevel != 0) {
                menuElements.add(new TextBonus(Game.lang.get("DefenseLevel") + ": ", (WondersManager.wonders.get(iWonderID).FortLevel > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).FortLevel, 100) + "", Images.fort, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).FortDefense != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ProvinceDefense") + ": ", (WondersManager.wonders.get(iWonderID).FortDefense > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).FortDefense, 100) + "", Game_Calendar.IMG_FORT_DEFENSE, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (WondersManager.wonders.get(iWonderID).DiseaseDeathRate != 0) {
                menuElements.add(new TextBonus(Game.lang.get("DiseasesDeathRate") + ": ", (WondersManager.wonders.get(iWonderID).DiseaseDeathRate > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).DiseaseDeathRate*100, 100) + "%", Images.disease, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).MaximumAmountOfGold != 0) {
                menuElements.add(new TextBonus(Game.lang.get("MaximumAmountOfGold") + ": ", (WondersManager.wonders.get(iWonderID).MaximumAmountOfGold > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).MaximumAmountOfGold*100, 100) + "%", Images.gold, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).Discipline != 0) {
                menuElements.add(new TextBonus(Game.lang.get("Discipline") + ": ", (WondersManager.wonders.get(iWonderID).Discipline > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).Discipline*100, 100) + "%", Images.discipline, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).RegimentsLimit != 0) {
                // A precision of 1 rounds to whole units, so a regiment limit of 3.0 shows as "+3"
                // rather than with decimals.
                menuElements.add(new TextBonus(Game.lang.get("RegimentsLimit") + ": ", (WondersManager.wonders.get(iWonderID).RegimentsLimit > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).RegimentsLimit, 1), Images.regimentsLimit, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).BattleWidth != 0) {
                menuElements.add(new TextBonus(Game.lang.get("BattleWidth") + ": ", (WondersManager.wonders.get(iWonderID).BattleWidth > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).BattleWidth, 1), Images.battleWidth, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
			if (WondersManager.wonders.get(iWonderID).ManpowerRecoveryFromADisbandedArmy != 0) {
                menuElements.add(new TextBonus(Game.lang.get("ManpowerRecoveryFromADisbandedArmy") + ": ", (WondersManager.wonders.get(iWonderID).ManpowerRecoveryFromADisbandedArmy > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).ManpowerRecoveryFromADisbandedArmy*100, 100) + "%", Game_Calendar.IMG_MANPOWER_DISBAND, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).Legacy != 0) {
                menuElements.add(new TextBonus(Game.lang.get("Legacy") + ": ", (WondersManager.wonders.get(iWonderID).Legacy > 0 ? "+" : "") + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).Legacy, 100) + "", Images.legacy, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth - Images.boxTitleBORDERWIDTH * 2 - CFG.PADDING * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            // Cost and construction time are listed only while the wonder is neither built nor
            // under construction. Once construction starts, the completion date shown further down
            // replaces them.
            if (!Game.getProvince(iProvinceID).getWonderBuilt() && Game.getProvince(iProvinceID).wonderConstruction == null) {
                menuElements.add(new TextBonus(Game.lang.get("Cost") + ": ", "" + CFG.getPrecision2(WondersManager.getWonderConstructionCost(iProvinceID, iWonderID),10), Images.gold, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;

                menuElements.add(new TextBonus(Game.lang.get("ConstructionTime") + ": ", Game.lang.get("DaysX",WondersManager.wonders.get(iWonderID).ConstructionTime), Images.buildTime, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
            if (WondersManager.wonders.get(iWonderID).MaintenanceCost != 0) {
                menuElements.add(new TextBonus(Game.lang.get("MaintenanceCost") + ": ", Game.lang.get("XPerMonth", "" + CFG.getPrecision2(WondersManager.wonders.get(iWonderID).MaintenanceCost, 100)), Images.gold, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
                iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            }
        }

        iButtonY = iButtonY+CFG.PADDING;

        if(Game.getProvince(iProvinceID).wonderConstruction != null) {
            // The completion date is the current turn plus the remaining days, which assumes one
            // turn per day. Example: TURN_ID 1000 with 12 days left shows the date of turn 1012.
            menuElements.add(new TextBonus(Game.lang.get("ConstructionWillBeCompleted") + ": ", Game_Calendar.getDate_ByTurnID(Game_Calendar.TURN_ID + Game.getProvince(iProvinceID).wonderConstruction.daysLeft), Images.time, Images.boxTitleBORDERWIDTH + CFG.PADDING, iButtonY, iWidth-Images.boxTitleBORDERWIDTH*2-CFG.PADDING*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, iIconWidth));
            iButtonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;

        } else if(!Game.getProvince(iProvinceID).getWonderBuilt()) {
            menuElements.add(new ButtonGame(Game.lang.get("ConstructAWonder"), CFG.FONT_REGULAR, -1, iPaddingLeft, iButtonY, iWidth-iPaddingLeft*2, Game.getProvince(iProvinceID).getCivID() == Game.player.iCivID) {
                @Override
                public void actionElement() {
                    // Ownership and a valid wonderID are checked again at click time, because the
                    // province may have changed hands after the button was built. The cost shown
                    // in the toast uses precision 100, while the cost row uses precision 10.
                    if(Game.getProvince(iProvinceID).getCivID() == Game.player.iCivID && Game.getProvince(iProvinceID).wonderID >= 0) {
                        // On success, the active hover is forced closed first, because its
                        // contents refer to the old menu. The menu is then rebuilt without the
                        // slide-in animation, and the player's situation is refreshed to reflect
                        // the spent gold.
                        if (Game.getProvince(iProvinceID).buildWonder()) {
                            Game.hoverManager.resetHoverActive_Menu_Force();
                            Game.menuManager.rebuildInGame_Wonder();
                            lTime = 0;

                            // Game.player.currSituation.updateCurrentSituation(); once the current situation exists
                        } else {
                            Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold") + ": ", CFG.getPrecision2(WondersManager.getWonderConstructionCost(iProvinceID, Game.getProvince(iProvinceID).wonderID), 100), Images.gold);
                        }
                    }
                }

                @Override
                public void buildElementHover() {
                    // The hover appears only for the owner. For anyone else it is cleared, so no
                    // stale tooltip remains.
                    if(Game.getProvince(iProvinceID).getCivID() == Game.player.iCivID) {
                        List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
                        List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();

                        nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ConstructAWonder") + ": ", CFG.FONT_BOLD));
                        nData.add(new MenuElement_HoverElement_Type_TextTitle_BG_Clear(WondersManager.wonders.get(Game.getProvince(iProvinceID).wonderID).Name, CFG.FONT_BOLD, Colors.HOVER_GOLD));
                        nElements.add(new MenuElement_HoverElement(nData));
                        nData.clear();

                        nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Cost") + ": ", CFG.FONT_REGULAR_SMALL));
                        // The cost text is coloured by comparing gold with the wonder's base
                        // CostGold. The displayed number comes from getWonderConstructionCost, so
                        // the two can differ.
                        nData.add(new MenuElement_HoverElement_Type_Text("" + CFG.getPrecision2(WondersManager.getWonderConstructionCost(iProvinceID, Game.getProvince(iProvinceID).wonderID), 10), CFG.FONT_BOLD_SMALL, Game.getCiv(Game.player.iCivID).fGold >= WondersManager.wonders.get(Game.getProvince(iProvinceID).wonderID).CostGold ? Colors.HOVER_GOLD : Colors.HOVER_NEGATIVE));
                        nData.add(new MenuElement_HoverElement_Type_Image(Images.gold, CFG.PADDING, 0));
                        nElements.add(new MenuElement_HoverElement(nData));
                        nData.clear();

                        nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("ConstructionTime") + ": ", CFG.FONT_REGULAR_SMALL));
                        nData.add(new MenuElement_HoverElement_Type_Text("" + Game.lang.get("DaysX",WondersManager.wonders.get(Game.getProvince(iProvinceID).wonderID).ConstructionTime), CFG.FONT_BOLD_SMALL, Colors.HOVER_RIGHT));
                        nData.add(new MenuElement_HoverElement_Type_Image(Images.buildTime, CFG.PADDING, 0));
                        nElements.add(new MenuElement_HoverElement(nData));
                        nData.clear();

                        menuElementHover = new MenuElement_Hover(nElements);
                    } else {
                        menuElementHover = null;
                    }
                }
            });
            iButtonY = iButtonY + menuElements.get(menuElements.size() - 1).getHeight() + iButtonYPadding;
        }

        iButtonY = 0;
        int iSize = menuElements.size();

        // Recomputes the content height from scratch as the lowest bottom edge of any element plus
        // PADDING*2. Later elements therefore cannot shrink the result, even if an element sits
        // above a previous one.
        for(int i = 0;i < iSize;i++) {
            if(iButtonY < menuElements.get(i).getPosY()+menuElements.get(i).getHeight()+CFG.PADDING*2) {
                iButtonY = menuElements.get(i).getPosY() + menuElements.get(i).getHeight()+CFG.PADDING*2;
            }
        }

        // The visible height is capped so the box ends PADDING*3 above the bottom of the screen.
        // The Empty element added next is still as tall as the full content, so anything past the
        // cap needs scrolling.
        iHeight = Math.min(iButtonY,CFG.GAME_HEIGHT-iPosY-CFG.PADDING*3);
        // The Empty spacer is added last and sits at 0,0. It is added after the loop above, so it
        // does not count toward the measured height.
        menuElements.add(new Empty(0,0,iWidth,Math.max(iButtonY,iHeight)));

        // A built wonder gets a title showing the owner's flag. Otherwise a plain title is used.
        // Both titles read the shared lTime so they animate in step with the box.
        if(Game.getProvince(iProvinceID).getWonderBuilt()) {
            initMenu(new MenuTitleIMG_FlagCenter("",Game.lang.get("WonderConstructed"), false, false, Images.title1Red) {
                @Override
                public int getFlagCivID() {
                    return Game.getProvince(iProvinceID).getCivID();
                }

                @Override
                public long getTime() {
                    return lTime;
                }
            }, iPosX, iPosY, iWidth, iHeight, menuElements, enable, true);
        } else {
            initMenu(new MenuTitleIMG("", false, false,Images.title1Red) {
                @Override
                public long getTime() {
                    return lTime;
                }
            }, iPosX, iPosY, iWidth, iHeight, menuElements, enable, true);
        }

        // The animation clock starts only for an enabled build. A disabled build keeps the
        // previous lTime.
        if(enable) lTime = CFG.currentTimeMillis;
    }

    @Override
    public void draw(SpriteBatch oSB, int iMove_X, int iMove_Y, boolean menuIsActive, Status titleStatus) {
        // Slide-in animation: while less than ANIMATION_TIME ms have passed since lTime, the box
        // starts BUTTON_WIDTH to the left and moves right by up to 4/5 of BUTTON_WIDTH. Example:
        // BUTTON_WIDTH 100, 30 ms elapsed gives an offset of -100 + 80*0.5 = -60. Setting lTime to
        // 0 skips the animation, because the condition is then false.
        if(lTime+ANIMATION_TIME >= CFG.currentTimeMillis) {
            iMove_X = iMove_X - CFG.BUTTON_WIDTH + (int)((float)(CFG.BUTTON_WIDTH*4/5)*((float) (CFG.currentTimeMillis-lTime)/(float)ANIMATION_TIME));
        }

        Renderer.drawBoxCorner(oSB, getPosX()+iMove_X, getPosY()-getTitle().getHeight()+iMove_Y, getWidth(), getHeight()+getTitle().getHeight()+CFG.PADDING);
        Renderer.drawMenusBox(oSB, getPosX()+iMove_X, getPosY()+iMove_Y, getWidth(), getHeight()+CFG.PADDING,false);

        super.draw(oSB, iMove_X, iMove_Y, menuIsActive,titleStatus);

        // The rebuild runs only after super.draw has finished drawing the current elements, so the
        // menu is never replaced in the middle of its own draw. lTime is reset to 0 so the rebuilt
        // box appears in place and does not slide in again.
        if(rebuildMenu) {
            rebuildMenu = false;
            Game.menuManager.rebuildInGame_Wonder();
            lTime = 0;
        }
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        // The title shows the wonder name when the province has one, and falls back to the generic
        // "Wonder" label otherwise.
        getTitle().setText(Game.getProvince(iProvinceID).wonderID >= 0 ? WondersManager.wonders.get(Game.getProvince(iProvinceID).wonderID).Name : Game.lang.get("Wonder"));
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // Any visibility change restarts the slide-in animation clock.
        lTime = CFG.currentTimeMillis;

        try {
            // Hiding the menu releases the big wonder texture. The next enabled build loads it
            // again, so nothing is held while the menu is closed. Exceptions from dispose are
            // ignored.
            if(!isVisible) {
                if (wonderIMG != null) {
                    wonderIMG.dispose();
                    wonderIMG = null;
                }
            }
        } catch (Exception e2) {}
    }

    @Override
    public void actionCloseMenu() {
        super.actionCloseMenu();
        // Closing the menu leaves the wonders map mode only if that mode is active. Other map
        // modes the player chose are kept.
        if(Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_WONDERS) {
            Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
        }
    }
}
