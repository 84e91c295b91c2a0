/*
 * Builds the full-screen alliance step of the scenario editor, with a minimap in the bottom-right
 * corner, a caption above it and a single Save button at the top left. Save stores nothing itself.
 * It clears the civilization search, switches the brush tool off, turns army drawing back on and
 * returns to the scenario settings view. The caption takes its place from element 0, so the
 * minimap must stay the first element added.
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

public class ScenarioCreateAlliance_Alliances extends Menu
{
	public ScenarioCreateAlliance_Alliances()
	{
		List<MenuElement> menuElements = new ArrayList<MenuElement>();

		// ----------------------------------------------------------------------------
		// MINIMAP
		// ----------------------------------------------------------------------------
		menuElements.add(new Minimap(0, 0)
		{
			// Recomputed from the screen and minimap sizes on each call, which keeps the minimap
			// flush with the bottom-right corner.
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

		menuElements.add(new Text_Static(Game.lang.get("Civilizations") + ": " + Game.lang.get("CreateAlliance"), CFG.PADDING, CFG.BUTTON_HEIGHT + (CFG.PADDING * 3))
		{
			@Override
			public int getPosX()
			{
				// Right-aligns the caption with a margin of 4 * PADDING, so longer translated text
				// grows to the left.
				return CFG.GAME_WIDTH - (CFG.PADDING * 4) - getTextWidth();
			}

			@Override
			public int getPosY()
			{
				// Places the caption PADDING above the minimap, which is looked up as element 0.
				return ScenarioCreateAlliance_Alliances.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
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
				// These resets run before the view switch, so the settings screen starts with an
				// empty search, the brush off and army drawing on.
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

				// The hover names the destination screen rather than repeating the button label.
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
		// The width covers the one button, which starts at PADDING and is BUTTON_WIDTH * 2 wide.
		// PADDING * 2 + BUTTON_WIDTH * 2 therefore leaves PADDING on both sides, and the border
		// width is added.
		ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY, CFG.BUTTON_WIDTH * 2 + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);

		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
