/*
 * Lists each civilization that is a core in any province selected in the editor, with one button
 * per civilization, and removes that core from every selected province when its button is clicked.
 * The constructor reads EditorSelectProvinces.selectedProvinces only once, so the buttons reflect
 * the cores at build time. After a removal the button asks the menu manager to rebuild this list
 * so it matches the provinces again. Each button keeps its civilization id in its own field.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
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
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioCores_InProvinces extends Menu
{
	public ScenarioCores_InProvinces()
	{
		List<MenuElement> menuElements = new ArrayList<MenuElement>();

		int paddingLeft = CFG.PADDING * 2;
		int titleHeight = CFG.BUTTON_HEIGHT;
		int menuWidth = CFG.LEFT_MENU_WIDTH * 3 / 5;
		int menuX = CFG.PADDING * 4;
		int menuY = CFG.BUTTON_HEIGHT + CFG.PADDING * 5;

		int buttonYPadding = CFG.PADDING * 2;
		int buttonY = buttonYPadding;

		// Merges the core lists of all selected provinces without duplicates, keeping first-seen
		// order, so a civilization that is a core in three selected provinces still yields one
		// button. With no selection, or no cores, the list stays empty and no buttons are made.
		List<Integer> tCores = new ArrayList<Integer>();
		for (int i = 0; i < EditorSelectProvinces.selectedProvinces.size(); i++)
		{
			for (int j = 0; j < Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).iCoresSize; j++)
			{
				if (!tCores.contains(Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).getCore(j)))
				{
					tCores.add(Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).getCore(j));
				}
			}
		}

		for (int i = 0; i < tCores.size(); i++)
		{
			menuElements.add(new ButtonMain(Game.getCiv(tCores.get(i)).getCivName(), 1, -1, paddingLeft, buttonY, menuWidth - paddingLeft * 2, true)
			{
				// Civilization id this button removes; it is filled by the setCurrent call made
				// right after the button is added, not by the constructor.
				int id = 0;

				@Override
				public void buildElementHover()
				{
					List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
					List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();

					nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Remove") + ": " + Game.lang.get("Core"), Colors.HOVER_GOLD));

					nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.x, CFG.PADDING, 0));

					nElements.add(new MenuElement_HoverElement(nData));
					nData.clear();
					menuElementHover = new MenuElement_Hover(nElements, true);
				}

				@Override
				public void setCurrent(int nCurrent)
				{
					id = nCurrent;
				}

				@Override
				public void actionElement()
				{
					for (int i = 0; i < EditorSelectProvinces.selectedProvinces.size(); i++)
					{
						// Runs for every selected province, including ones that never listed this
						// core, and refreshes each province's draw details so the map shows the
						// change.
						Game.getProvince(EditorSelectProvinces.selectedProvinces.get(i)).removeCore_ScenarioEditor(id);
						ProvinceDrawDetails.updateDrawProvinceDetails_ScenarioCores(EditorSelectProvinces.selectedProvinces.get(i));
					}
					Game.menuManager.addToastPositive(Game.lang.get("Removed"), "", Images.v);
					// Needed because the buttons were built from the cores as they were before
					// this removal.
					Game.menuManager.rebuildScenarioCoresList_InProvince();
				}
			});
			menuElements.get(menuElements.size() - 1).setCurrent(tCores.get(i));
			// buttonY ends as the total content height: with a 10-pixel gap and 40-pixel buttons,
			// two buttons give 10 + 50 + 50 = 110.
			buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
		}

		// The height is the content height, capped at GAME_HEIGHT minus titleHeight minus twice
		// menuY, since the menu body starts titleHeight + menuY from the top.
		initMenu(new MenuTitle(Game.lang.get("Cores"), 1.0f, titleHeight, true, true), menuX, titleHeight + menuY, menuWidth, Math.min(buttonY, CFG.GAME_HEIGHT - titleHeight - menuY * 2), menuElements, menuElements.size() > 0, false);
	}

	@Override
	public void draw(final SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, final Status titleStatus)
	{
		// The corner box starts one title height above the body so the frame also covers the
		// title; both backgrounds are drawn before super.draw so the buttons appear on top.
		Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() - getTitle().getHeight() + iTranslateY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);

		Renderer.drawEditorMenuBG(oSB, getPosX(), getPosY(), getWidth(), getHeight() + CFG.PADDING, iTranslateX, iTranslateY);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
