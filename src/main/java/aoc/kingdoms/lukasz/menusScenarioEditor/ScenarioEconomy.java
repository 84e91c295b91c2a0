/*
 * Builds the full-screen economy step of the scenario editor: a minimap in the bottom-right
 * corner, a caption above it naming the value being edited, and a Save button at the top left that
 * returns to scenario settings. The caption is chosen from ScenarioEconomy_List.listMode when the
 * menu is constructed, so a later change of mode shows only after this menu is built again. The
 * caption takes its position from element 0, the minimap. Save resets the search, the brush tool
 * and army drawing before leaving.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Minimap;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menusEditor.GameCivs;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioEconomy extends Menu
{
	public ScenarioEconomy()
	{
		List<MenuElement> menuElements = new ArrayList<MenuElement>();

		// ----------------------------------------------------------------------------
		// MINIMAP
		// ----------------------------------------------------------------------------
		menuElements.add(new Minimap(0, 0)
		{
			// Recomputed from the screen and minimap sizes on each call, which keeps the minimap
			// in the bottom-right corner.
			@Override
			public int getPosX()
			{
				return CFG.GAME_WIDTH - getWidth();
			}

			@Override
			public int getPosY()
			{
				return CFG.GAME_HEIGHT - getHeight();
			}
		});

		// Stays empty when listMode matches none of the branches, and the caption is then the
		// Civilizations label followed by a bare colon.
		String sExtra = "";

		// Economy, tax efficiency and manpower also show the province default from
		// ScenarioSettings; if the economy default holds 5, the caption reads Economy: 5. The
		// other four modes show only their label.
		if (ScenarioEconomy_List.listMode == ScenarioEconomy_List.ListMode.ECONOMY)
		{
			sExtra = Game.lang.get("Economy") + ": " + ScenarioSettings.sProvinceDefault_Economy;
		}
		else if (ScenarioEconomy_List.listMode == ScenarioEconomy_List.ListMode.TAX_EFFICIENCY)
		{
			sExtra = Game.lang.get("TaxEfficiency") + ": " + ScenarioSettings.sProvinceDefault_TaxEfficiency;
		}
		else if (ScenarioEconomy_List.listMode == ScenarioEconomy_List.ListMode.MANPOWER)
		{
			sExtra = Game.lang.get("Manpower") + ": " + ScenarioSettings.sProvinceDefault_Manpower;
		}
		else if (ScenarioEconomy_List.listMode == ScenarioEconomy_List.ListMode.GOLD)
		{
			sExtra = Game.lang.get("Gold");
		}
		else if (ScenarioEconomy_List.listMode == ScenarioEconomy_List.ListMode.LEGACY)
		{
			sExtra = Game.lang.get("Legacy");
		}
		else if (ScenarioEconomy_List.listMode == ScenarioEconomy_List.ListMode.AI_AGGRESSIVENESS)
		{
			sExtra = Game.lang.get("AIAggressiveness");
		}
		else if (ScenarioEconomy_List.listMode == ScenarioEconomy_List.ListMode.NUKES)
		{
			sExtra = Game.lang.get("AtomicBombs");
		}

		menuElements.add(new Text_Static(Game.lang.get("Civilizations") + ": " + sExtra, CFG.PADDING, CFG.BUTTON_HEIGHT + (CFG.PADDING * 3))
		{
			@Override
			public int getPosX()
			{
				// Right-aligns the caption with a margin of 4 * PADDING, so a longer mode label
				// grows to the left.
				return CFG.GAME_WIDTH - (CFG.PADDING * 4) - getTextWidth();
			}

			@Override
			public int getPosY()
			{
				// Places the caption PADDING above the minimap, which must stay the first element
				// added.
				return ScenarioEconomy.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
			}

			@Override
			public void draw(final SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY)
			{
				// The backdrop is statsBG at its own width plus statsBG2 stretched over the
				// remainder. It spans the text width plus 3 * PADDING on each side and 2 * PADDING
				// above and below.
				Images.statsBG.draw2(oSB, getPosX() - CFG.PADDING * 3 + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4);
				Images.statsBG2.draw2(oSB, getPosX() - CFG.PADDING * 3 + Images.statsBG.getWidth() + iTranslateX, getPosY() - CFG.PADDING * 2 + iTranslateY, getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4, true, false);
				super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
			}
		});

		// ----------------------------------------------------------------------------
		// MENU
		// ----------------------------------------------------------------------------

		// ---------------------
		// Line 1
		// ---------------------
		menuElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2, true)
		{
			@Override
			public void actionElement()
			{
				// The search, brush and army-drawing state is shared across editor screens, so it
				// is reset before switching to scenario settings.
				GameCivs.sSearch = "";

				CFG.brushTool = false;
				Renderer.drawArmyInProvince = true;
				Game.menuManager.setViewID(View.SCENARIO_SETTINGS);
			}

			@Override
			public void buildElementHover()
			{
				List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
				List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();

				nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("ScenarioSettings"), Colors.HOVER_GOLD));
				nElements.add(new MenuElement_HoverElement(nData));
				nData.clear();
				menuElementHover = new MenuElement_Hover(nElements);
			}
		});

		// ----------------------------------------------------------------------------
		// INIT
		// ----------------------------------------------------------------------------
		initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, true);
	}

	@Override
	public void draw(final SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, final Status titleStatus)
	{
		// The box fits the single button at PADDING, which is BUTTON_WIDTH * 2 wide. The width
		// PADDING * 2 + BUTTON_WIDTH * 2 leaves PADDING on each side, and the border width is
		// added to both sizes.
		ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY, CFG.BUTTON_WIDTH * 2 + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);

		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
