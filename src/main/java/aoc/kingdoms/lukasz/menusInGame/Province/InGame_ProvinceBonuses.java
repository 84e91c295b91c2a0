/*
 * Builds a side panel that lists the bonuses of the province whose ID is in the static
 * iProvinceID, so that field must be set before the panel is constructed. The constructor reads a
 * fixed set of fields from the province's provBonuses and makes a stat row for each one that is
 * nonzero. It sorts those rows by label and stacks them downward from a running y coordinate. When
 * the province's infrastructure is above zero, it adds a titled section whose rows are values
 * multiplied by the infrastructure level, sorted the same way. The static lTime is shared:
 * setVisible stamps it, draw uses it for a short slide-in, and the title reads it through getTime.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_DoubleText;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Bonuses;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_ProvinceBonuses extends Menu {

    /**
     * Read during construction to pick the province. The LocalGrowthRate row's colour override
     * also reads it at draw time, so that colour follows whatever ID is stored here then, not the
     * ID the text was built from.
     */
    public static int iProvinceID = 0;
    /**
     * Length of the slide-in, measured in the same units as differences of CFG.currentTimeMillis.
     */
    protected final static int ANIMATION_TIME = 60;
    /**
     * Start time of the current slide-in. setVisible writes it; draw and the title's getTime read
     * it.
     */
    public static long lTime = 0l;

    public InGame_ProvinceBonuses() {
        List<MenuElement> menuElements = new ArrayList<>();

        // Each row is inset by this amount on both sides, so every row is menuWidth - 2 *
        // paddingLeft wide.
        final int paddingLeft = CFG.PADDING * 2;
        ImageManager.getImage(Images.title2).getHeight();

        // The panel width follows the insideTop image, so rows and background line up with that
        // texture.
        final int menuWidth = ImageManager.getImage(Images.insideTop).getWidth();
        final int menuX = CFG.BUTTON_WIDTH + Renderer.boxBGExtraY + CFG.PADDING;
        // Uses the same top edge as the province info panel, so the two panels sit side by side at
        // the same height.
        final int menuY = InGame_ProvinceInfo.menuPosY;
        // The first row starts below the title border plus two paddings. buttonY is then the
        // running bottom of the laid-out content.
        int buttonYPadding = CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH;
        int buttonY = buttonYPadding;
        // A fixed icon column (gold icon width plus padding on each side) is passed to every row,
        // so labels start at the same x whatever icon a row has.
        final int maxIconW = ImageManager.getImage(Images.gold).getWidth() + CFG.PADDING * 2;
        final int buttonH = CFG.TEXT_HEIGHT + CFG.PADDING * 6;

        // Staging list: rows are created here with the same provisional y and only get their real
        // positions after sorting.
        List<MenuElement> mElementsToSort = new ArrayList<>();

        // Each block below adds a row only for a nonzero bonus, so a province with no modifiers
        // shows no rows from this part. Each label is the localized name followed by ": ".
        if (Game.getProvince(iProvinceID).provBonuses.MonthlyLegacy != 0) {
            //Legacy
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("MonthlyLegacy") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.MonthlyLegacy, 100),
                    Images.legacy, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }

        if (Game.getProvince(iProvinceID).provBonuses.DefenseBonus != 0) {
            //Defense bonus
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("DefenseBonus") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.DefenseBonus, 100),
                    Images.defense, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.FortLevel != 0) {
            //Fort level
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("DefenseLevel") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.FortLevel, 100),
                    Images.fort, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // Unlike the neighbouring rows, this value is formatted with 1 as the second getPrecision2
        // argument.
        if (Game.getProvince(iProvinceID).provBonuses.FortDefense != 0) {
            //Fort defense
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ProvinceDefense") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.FortDefense, 1),
                    Game_Calendar.IMG_FORT_DEFENSE, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // The "+" is prefixed only for positive values. A negative value depends on the formatted
        // number's own minus sign.
        if (Game.getProvince(iProvinceID).provBonuses.MaximumManpower != 0) {
            //Manpower
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("MaximumManpower") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.MaximumManpower > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.MaximumManpower, 1),
                    Game_Calendar.IMG_MANPOWER_UP, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // The stored value is multiplied by 100 before formatting, so 0.25 is shown from 25.
        if (Game.getProvince(iProvinceID).provBonuses.LocalManpower != 0) {
            //localManpower
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("LocalManpower") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.LocalManpower > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.LocalManpower * 100, 10),
                    Game_Calendar.IMG_MANPOWER_UP, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.RecruitArmyCostInProvince != 0) {
            //RecruitArmyCostInProvince
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ArmyRecruitmentCostInProvince") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.RecruitArmyCostInProvince > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.RecruitArmyCostInProvince, 100) + "%",
                    Game_Calendar.IMG_MANPOWER, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // Fractional cost modifiers are scaled to percent before "%" is appended. For example,
        // -0.1 becomes -10 and gets no "+", because the sign test fails.
        if (Game.getProvince(iProvinceID).provBonuses.ConstructionCost != 0) {
            //Construction cost bonus
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ConstructionCost") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.ConstructionCost > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.ConstructionCost * 100f, 100) + "%",
                    Images.construction, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.ConstructionTimeBonus != 0) {
            //Construction time bonus
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ConstructionTime") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.ConstructionTimeBonus > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.ConstructionTimeBonus * 100f, 100) + "%",
                    Images.buildTime, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // This row overrides its bonus colour so that the colour reflects the sign of the growth
        // rate instead of the default.
        if (Game.getProvince(iProvinceID).provBonuses.LocalGrowthRate != 0) {
            //Growth rate
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("LocalGrowthRate") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.LocalGrowthRate > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.LocalGrowthRate, 100) + "%",
                    Images.populationGrowth, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW) {
                @Override
                public Color getColorBonus() {
                    // Positive gives the positive hover colour. Zero or negative gives the
                    // negative one; zero cannot occur at construction, because the row is only
                    // built for a nonzero value.
                    return Game.getProvince(InGame_ProvinceBonuses.iProvinceID).provBonuses.LocalGrowthRate > 0f ? Colors.HOVER_POSITIVE : Colors.HOVER_NEGATIVE;
                }
            });
        }
        if (Game.getProvince(iProvinceID).provBonuses.InvestInEconomyCost != 0) {
            //Investment cost
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("InvestInEconomyCost") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.InvestInEconomyCost > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.InvestInEconomyCost * 100f, 100) + "%",
                    Game_Calendar.IMG_ECONOMY_UP, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.IncreaseGrowthRateCost != 0) {
            //Growth rate increase cost
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("IncreaseGrowthRateCost") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.IncreaseGrowthRateCost > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.IncreaseGrowthRateCost * 100f, 100) + "%",
                    Images.populationUp, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.DevelopInfrastructureCost != 0) {
            //Infrastructure upgrade cost
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("DevelopInfrastructureCost") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.DevelopInfrastructureCost > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.DevelopInfrastructureCost * 100f, 100) + "%",
                    Images.infrastructureUp, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.IncreaseManpowerCost != 0) {
            //Manpower upgrade cost
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("IncreaseManpowerCost") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.IncreaseManpowerCost > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.IncreaseManpowerCost * 100f, 100) + "%",
                    Game_Calendar.IMG_MANPOWER_UP, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.IncreaseTaxEfficiencyCost != 0) {
            //Tax efficiency upgrade cost
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("IncreaseTaxEfficiencyCost") + ": ",
                    (Game.getProvince(iProvinceID).provBonuses.IncreaseTaxEfficiencyCost > 0 ? "+" : "") + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.IncreaseTaxEfficiencyCost * 100f, 100) + "%",
                    Images.taxUp, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // No sign prefix is added here, and no "%" is appended; the raw value is shown after
        // formatting.
        if (Game.getProvince(iProvinceID).provBonuses.MaintenanceCost != 0) {
            //Buildings maintenance cost
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("BuildingsMaintenance") + ": ",
                    "" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.MaintenanceCost, 100),
                    Images.buildings, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // Shown with "%" but without scaling or a sign prefix.
        if (Game.getProvince(iProvinceID).provBonuses.ProvinceMaintenance != 0) {
            //Province maintenance
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ProvinceMaintenance") + ": ",
                    "" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.ProvinceMaintenance, 100) + "%",
                    Images.provinces, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.MonthlyIncome != 0) {
            //Income
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("MonthlyIncome") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.MonthlyIncome, 100),
                    Images.gold, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // Concatenated directly without getPrecision2, so the value appears exactly as Java
        // converts it to text.
        if (Game.getProvince(iProvinceID).provBonuses.MaxInfrastructure != 0) {
            //MaxInfrastructure
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("MaximumInfrastructureLevel") + ": ",
                    "+" + Game.getProvince(iProvinceID).provBonuses.MaxInfrastructure,
                    Images.infrastructure, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.BuildingSlots != 0) {
            //BuildingSlots
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("BuildingSlots") + ": ",
                    "+" + Game.getProvince(iProvinceID).provBonuses.BuildingSlots,
                    Images.build, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.LocalTaxEfficiency != 0) {
            //Local tax efficiency
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("LocalTaxEfficiency") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.LocalTaxEfficiency, 100) + "",
                    Images.tax, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // Scaled by 10 rather than 100 before "%" is appended. For example, 2.5 becomes 25 and is
        // shown as "+25" with "%".
        if (Game.getProvince(iProvinceID).provBonuses.ArmyMovementSpeed != 0) {
            //Movement speed
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ArmyMovementSpeed") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.ArmyMovementSpeed * 10, 100) + "%",
                    Images.movementSpeed, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // Scaled to percent, with no "+" prefix.
        if (Game.getProvince(iProvinceID).provBonuses.DiseaseDeathRate != 0) {
            //Disease death rate
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("DiseasesDeathRate") + ": ",
                    "" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.DiseaseDeathRate * 100f, 100) + "%",
                    Images.disease, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.CasualtiesNuclearAttacks != 0) {
            //Casualties nuclear attacks
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("CasualtiesFromNuclearAttacks") + ": ",
                    "" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.CasualtiesNuclearAttacks * 100f, 100) + "%",
                    Images.nuke, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.Economy != 0) {
            //Economy
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("Economy") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.Economy, 100),
                    Game_Calendar.IMG_ECONOMY, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.ResearchPoints != 0) {
            //Research points
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ResearchPerMonth") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.ResearchPoints, 100),
                    Game_Calendar.IMG_TECHNOLOGY, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        // Both production rows use the goods icon and show the raw value with "%" appended,
        // unscaled.
        if (Game.getProvince(iProvinceID).provBonuses.IncomeProduction != 0) {
            //IncomeProduction
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("IncomeProduction") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.IncomeProduction, 100) + "%",
                    Images.goods, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }
        if (Game.getProvince(iProvinceID).provBonuses.ProductionEfficiency != 0) {
            //ProductionEfficiency
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ProductionEfficiency") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).provBonuses.ProductionEfficiency, 100) + "%",
                    Images.goods, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
        }

        //Sort alphabetically
        while (mElementsToSort.size() > 0) {
            // Selection pass: addID starts at the first row, and whenever
            // compareAlphabetic_TwoString returns true for the current pick and a later row, that
            // row becomes the pick. Each pass therefore costs one scan, and n rows cost about n²
            // comparisons.
            int addID = 0;
            // The size can be cached because nothing is removed until after the inner loop.
            final int oSize = mElementsToSort.size();
            for (int o = 1; o < oSize; o++) {
                if (CFG.compareAlphabetic_TwoString(mElementsToSort.get(addID).getText(), mElementsToSort.get(o).getText())) {
                    addID = o;
                }
            }
            menuElements.add(mElementsToSort.get(addID));
            // The chosen row is placed at the running y. For example, with buttonYPadding 20, row
            // height 40 and PADDING 5, rows land at 20, 65, 110.
            menuElements.get(menuElements.size() - 1).setPosY(buttonY);
            buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
            // Removing the picked row after appending it shrinks the list by one per pass, which
            // ends the while loop.
            mElementsToSort.remove(addID);
        }

        // This check only sees the provBonuses rows, because it runs before the infrastructure
        // section is added.
        if (menuElements.size() == 0) {
            menuElements.add(new Text_Static(Game.lang.get("None") + ".", CFG.FONT_REGULAR_SMALL, -1, paddingLeft, buttonY, menuWidth - paddingLeft * 2, CFG.BUTTON_HEIGHT) {
                @Override
                protected Color getColor(boolean isActive) {
                    // Precedence is active, then hovered, then clickable or disabled.
                    if (isActive) {
                        return Colors.BUTTON_TEXT_ACTIVE;
                    }
                    if (getIsHovered()) {
                        return Colors.BUTTON_TEXT_HOVERED;
                    }
                    return getClickable() ? Colors.BUTTON_TEXT : Colors.BUTTON_TEXT_DISABLED;
                }
            });
            // Advances the running y past the placeholder so that any later section starts below
            // it.
            buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
        }

        // The whole infrastructure section, title included, is skipped at level 0 or below.
        if (Game.getProvince(iProvinceID).getInfrastructure() > 0) {
            // The section title spans the panel minus the border width on each side, wider than
            // the rows, which use paddingLeft.
            menuElements.add(new Text_Title_v2(Game.lang.get("Infrastructure"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH,
                    buttonY, menuWidth - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 4));
            buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;

            // Each infrastructure row is the level times a per-level constant. For example, level
            // 3 with a per-level value of 0.05 scaled by 100f gives 15 before "%". The staging
            // list is empty again after the first sort, so it is reused here.
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("TaxEfficiency") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_TAX_EFFICIENCY_PER_LVL, 100) + "%",
                    Images.tax, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));

            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ConstructionCost") + ": ",
                    "" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_CONSTRUCTION_COST_PER_LVL * 100f, 100) + "%",
                    Images.build, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ConstructionTime") + ": ",
                    "" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_CONSTRUCTION_TIME_PER_LVL * 100f, 100) + "%",
                    Images.buildTime, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
            // The product is concatenated without getPrecision2, so it shows as Java's plain
            // number text.
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("BuildingSlots") + ": ",
                    "+" + Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_BUILDINGS_SLOT_PER_LVL,
                    Images.build, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("InvestInEconomyCost") + ": ",
                    "" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_INVEST_COST_PER_LVL * 100f, 100) + "%",
                    Game_Calendar.IMG_ECONOMY_UP, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));

            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ProductionEfficiency") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_PRODUCTION_EFFICIENCY_PER_LVL * 100f, 100) + "%",
                    Images.goods, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("RecruitmentTime") + ": ",
                    "" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_RECRUITMENT_TIME_PER_LVL * 100f, 100) + "%",
                    Game_Calendar.IMG_MANPOWER_TIME, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("LocalGrowthRate") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_GROWTH_RATE_PER_LVL, 100) + "%",
                    Images.populationGrowth, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ArmyMovementSpeed") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_ARMY_MOVEMENT_PER_LVL * 100f, 100) + "%",
                    Images.movementSpeed, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
            // The colour is forced to the negative modifier colour whatever the sign of the
            // computed value.
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("ProvinceMaintenance") + ": ",
                    "+" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_PROVINCE_MAINTENANCE_PER_LVL * 100f, 100) + "%",
                    Images.gold, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW) {
                @Override
                public Color getColorBonus() {
                    return Colors.COLOR_TEXT_MODIFIER_NEGATIVE;
                }
            });
            mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                    Game.lang.get("DiseasesDeathRate") + ": ",
                    "" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_DISEASE_DEATH_RATE_PER_LVL * 100f, 100) + "%",
                    Images.disease, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW) {
                // Like the maintenance row, this row always uses the negative modifier colour.
                @Override
                public Color getColorBonus() {
                    return Colors.COLOR_TEXT_MODIFIER_NEGATIVE;
                }
            });

            // A negative wonderID skips this row, so it appears only for provinces with a wonder.
            if (Game.getProvince(iProvinceID).wonderID >= 0) {
                mElementsToSort.add(new ButtonStatsRectIMG_Bonuses(
                        Game.lang.get("Wonder") + ", " + Game.lang.get("ConstructionCost") + ": ",
                        "" + CFG.getPrecision2(Game.getProvince(iProvinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_WONDER_CONSTRUCTION_COST_PER_LVL * 100f, 100) + "%",
                        Images.mapModesWonders, paddingLeft, buttonY, menuWidth - paddingLeft * 2, buttonH, maxIconW));
            }

            //Sort alphabetically
            while (mElementsToSort.size() > 0) {
                // Sorting separately from the first list keeps the infrastructure rows below their
                // section title instead of mixing them with the bonus rows.
                int addID = 0;
                final int oSize = mElementsToSort.size();
                for (int o = 1; o < oSize; o++) {
                    if (CFG.compareAlphabetic_TwoString(mElementsToSort.get(addID).getText(), mElementsToSort.get(o).getText())) {
                        addID = o;
                    }
                }
                menuElements.add(mElementsToSort.get(addID));
                menuElements.get(menuElements.size() - 1).setPosY(buttonY);
                buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
                mElementsToSort.remove(addID);
            }
        }
        // Raises buttonY to the lowest element bottom plus padding. The running total normally
        // already equals that, but this makes the content height cover every element as placed.
        final int iSize = menuElements.size();

        for (int i = 0; i < iSize; i++) {
            if (buttonY < menuElements.get(i).getPosY() + menuElements.get(i).getHeight() + CFG.PADDING) {
                buttonY = menuElements.get(i).getPosY() + menuElements.get(i).getHeight() + CFG.PADDING;
            }
        }

        // The visible height is capped to the screen space below menuY. For example, GAME_HEIGHT
        // 1080, menuY 100 and PADDING 5 cap it at 970, so 1200 pixels of content show 970.
        final int menuHeight = Math.min(buttonY, CFG.GAME_HEIGHT - menuY - CFG.PADDING * 2);
        // Because menuHeight never exceeds buttonY, the nested max reduces to buttonY. The spacer
        // therefore spans the full content height even when the visible height was clamped.
        menuElements.add(new Empty(0, 0, menuWidth, Math.max(buttonY, Math.max(buttonY, menuHeight))));


        // The first title text is empty and the second is the province name. The panel is placed
        // just right of the province info panel's width plus two paddings.
        initMenu(new MenuTitleIMG_DoubleText("", Game.getProvince(iProvinceID).getProvinceName(), false, false, Images.title1Red) {
            @Override
            public long getTime() {
                // Ties the title's timing to the panel's shared start time, so both animate from
                // the same moment.
                return InGame_ProvinceBonuses.lTime;
            }
        }, InGame_ProvinceInfo.menuW + CFG.PADDING * 2, menuY, menuWidth, menuHeight, menuElements, false, true);
    }

    /**
     * Draws the frame and background first, then calls super.draw last so that the title and
     * elements render on top.
     */
    @Override
    public void draw(final SpriteBatch oSB, int iTranslateX, int iTranslateY, final boolean menuIsActive, final Status titleStatus) {
        // The offset applies only while less than ANIMATION_TIME has passed since lTime. After
        // that the panel is drawn at rest.
        if (lTime + ANIMATION_TIME >= CFG.currentTimeMillis) {
            // The offset shrinks linearly from 2/5 of the button height to zero. For example,
            // BUTTON_HEIGHT 40 gives 16 at the start, 8 halfway and 0 at the end, using integer
            // division for the 2/5.
            iTranslateY = iTranslateY + (CFG.BUTTON_HEIGHT * 2 / 5) - (int) ((CFG.BUTTON_HEIGHT * 2 / 5) * ((CFG.currentTimeMillis - lTime) / (float) ANIMATION_TIME));
        }

        // The corner box starts above the body by the title height, so it frames the title and the
        // body together.
        Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, (getPosY() - getTitle().getHeight()) + iTranslateY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);

        Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight() + CFG.PADDING, false);
        // The overlay image is stretched to the panel width, but its height is capped at its own
        // texture height, so it never stretches taller than the image.
        ImageManager.getImage(Images.newGameOver).draw2(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.newGameOver).getHeight()));

        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        // Runs after super.updateLanguage, so this localized text is the last one set on the
        // title.
        getTitle().setText(Game.lang.get("ProvinceBonuses"));
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Restarts the slide-in on every call, whether the panel is being shown or hidden.
        lTime = CFG.currentTimeMillis;
    }

    @Override
    public boolean getVisible() {
        // The panel counts as visible only when both its own flag and the map's getHideMenuZoomOut
        // check are true.
        return super.getVisible() && Game.mapBG.getHideMenuZoomOut();
    }
}
