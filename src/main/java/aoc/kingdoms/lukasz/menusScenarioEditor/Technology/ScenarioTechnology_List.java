/*
 * Lists the scenario's technologies for the two technology screens, with one extra first button.
 * Which screen it serves is read from the current view once, at construction. On the default
 * screen, a click writes the scenario's CivDefault_Technology and refreshes the technology shown
 * on the map. On the civilizations screen, a click only sets
 * ScenarioTechnologyCivs.iActiveTechnology; clickCiv later copies that value to each civilization
 * clicked on the map. A button shows as hovered whenever its id matches the value currently in
 * force.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor.Technology;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The technologies of the technology screens, the one in force highlighted. SCENARIO_TECHNOLOGIES:
 * a click makes it the scenario's default (None: no technology). SCENARIO_TECHNOLOGIES_CIVS: a
 * click picks it (Default: the scenario's) for the civilizations then clicked on the map.
 */
public class ScenarioTechnology_List extends Menu {

	/** A click on a province of the civilization in SCENARIO_TECHNOLOGIES_CIVS: it starts with the technology picked. */
	public static void clickCiv(int iCivID) {
		// Civilization 0, which is what ScenarioSettings.clickMap passes for a click on no
		// province, is ignored.
		if (iCivID > 0) {
			// The value copied is whatever was picked last. That includes the -1 that the
			// ScenarioSettings entries set before anything is picked.
			Game.getCiv(iCivID).scenarioEditorData.TechnologyID = ScenarioTechnologyCivs.iActiveTechnology;
			ProvinceDrawDetails.updateDrawProvinceDetails_Technology();
		}
	}

	public ScenarioTechnology_List() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int paddingLeft = CFG.PADDING * 2;
		int titleHeight = CFG.BUTTON_HEIGHT;
		int menuX = CFG.PADDING * 4;
		int menuY = CFG.BUTTON_HEIGHT + CFG.PADDING * 4 + Images.boxTitleBORDERWIDTH;
		int buttonYPadding = CFG.PADDING * 2;
		int buttonY = buttonYPadding;
		int menuWidth = ImageManager.getImage(Images.insideTop500).getWidth();
		// The menu has to be built after the view is set, because the mode is fixed here and not
		// read again later.
		final boolean bCivs = Game.menuManager.getViewID() == View.SCENARIO_TECHNOLOGIES_CIVS;

		// Counting starts at -1, so the first button is Default or None and the technologies
		// follow in tree order.
		for (int i = -1; i < TechnologyTree.iTechnologySize; ++i) {
			// For example, on the civilizations screen i = -1 gives MapScenarios.DEFAULT_VALUE,
			// while on the default screen it gives -1. From i = 0 on, the id is the index into
			// lTechnology.
			final int iTechID = i < 0 ? (bCivs ? MapScenarios.DEFAULT_VALUE : -1) : i;
			menuElements.add(new ButtonMain(i < 0 ? Game.lang.get(bCivs ? "Default" : "None") : TechnologyTree.lTechnology.get(i).Name, CFG.FONT_REGULAR, CFG.PADDING * 4,
					paddingLeft, buttonY, menuWidth - paddingLeft * 2, true) {
				@Override
				public void actionElement() {
					if (bCivs) {
						ScenarioTechnologyCivs.iActiveTechnology = iTechID;
					} else {
						Game.mapScenarios.details.get(Game.scenarioID).CivDefault_Technology = iTechID;
						ProvinceDrawDetails.updateDrawProvinceDetails_Technology();
					}
				}

				@Override
				public boolean getIsHovered() {
					// Because a match counts as hovered, the technology in force stays highlighted
					// without the mouse over it.
					return super.getIsHovered()
							|| iTechID == (bCivs ? ScenarioTechnologyCivs.iActiveTechnology : Game.mapScenarios.details.get(Game.scenarioID).CivDefault_Technology);
				}
			});
			// buttonY ends as the total height of all buttons plus their gaps, which becomes the
			// menu's height below.
			buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
		}

		// The height is capped so the list fits between the title and the bottom of the screen.
		initMenu(new MenuTitle(Game.lang.get(bCivs ? "UnlockedTechnologies" : "DefaultTechnology"), 1.0f, titleHeight, true, true), menuX, titleHeight + menuY, menuWidth,
				Math.min(buttonY, CFG.GAME_HEIGHT - titleHeight - menuY * 2), menuElements, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The corner box spans the title as well, so it starts a title height above the menu's
		// top.
		Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() - getTitle().getHeight() + iTranslateY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
		Renderer.drawBox_EDGE_TOP_LR(oSB, Images.mainBox, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight() + CFG.PADDING, true);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
