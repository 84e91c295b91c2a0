/*
 * Builds a full-screen editor screen for the alliance held in
 * ScenarioCreateAllianceList.editAlliance. It shows a minimap pinned to the bottom-right corner, a
 * caption just above it, and Back and Save buttons at the top left. Save adds the alliance to the
 * game only when none of its names or its flag tag is empty. Before leaving for the alliance list
 * view, both buttons clear the civilization search, switch the brush tool off and turn army
 * drawing back on. The order of elements matters, because the caption places itself from element
 * 0, the minimap.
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

public class ScenarioCreateAlliance extends Menu
{
	public ScenarioCreateAlliance()
	{
		List<MenuElement> menuElements = new ArrayList<MenuElement>();

		// ----------------------------------------------------------------------------
		// MINIMAP
		// ----------------------------------------------------------------------------
		menuElements.add(new Minimap(0, 0)
		{
			// The position is recomputed on every call from the screen size and the minimap's own
			// size, which keeps it in the bottom-right corner whatever the screen size.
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

		menuElements.add(new Text_Static(Game.lang.get("Editor") + ": " + Game.lang.get("CreateAlliance"), CFG.PADDING, CFG.BUTTON_HEIGHT + (CFG.PADDING * 3))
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
				// Sits PADDING above the minimap, which must remain the first element added to
				// this menu.
				return ScenarioCreateAlliance.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
			}

			@Override
			public void draw(final SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY)
			{
				// The backdrop has two pieces: statsBG at its own width on the left, then statsBG2
				// stretched over the rest. Together they span the text width plus 3 * PADDING on
				// each side and 2 * PADDING above and below.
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
		menuElements.add(new ButtonMain(Game.lang.get("Back"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2, true)
		{
			@Override
			public void actionElement()
			{
				// Leaving resets the shared editor state so the next screen starts with an empty
				// search, the brush off and army drawing on.
				GameCivs.sSearch = "";

				CFG.brushTool = false;
				Renderer.drawArmyInProvince = true;
				// Back returns to the list of alliances; this screen is its edit view (SCENARIO_CREATE_ALLIANCE_EDIT).
				Game.menuManager.setViewID(View.SCENARIO_CREATE_ALLIANCE);
			}

			@Override
			public void buildElementHover()
			{
				List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
				List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();

				nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("Back"), Colors.HOVER_GOLD));
				nElements.add(new MenuElement_HoverElement(nData));
				nData.clear();
				menuElementHover = new MenuElement_Hover(nElements);
			}
		});

		// ---------------------
		// Line 1 | Button 1
		// ---------------------
		menuElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING * 2 + CFG.BUTTON_WIDTH * 2, CFG.PADDING, CFG.BUTTON_WIDTH * 2, true)
		{
			@Override
			public void actionElement()
			{
				// The checks run in order and stop at the first empty field, so one click shows at
				// most one error toast; both tier names report the same Name message.
				if (ScenarioCreateAllianceList.editAlliance.Name_Alliance.length() == 0)
				{
					Game.menuManager.addToast_Error(Game.lang.get("AllianceName") + ": ???");
				}
				else if (ScenarioCreateAllianceList.editAlliance.Name_Leader.length() == 0)
				{
					Game.menuManager.addToast_Error(Game.lang.get("Leader") + ": ???");
				}
				else if (ScenarioCreateAllianceList.editAlliance.Name_FirstTier.length() == 0)
				{
					Game.menuManager.addToast_Error(Game.lang.get("Name") + ": ???");
				}
				else if (ScenarioCreateAllianceList.editAlliance.Name_Rest.length() == 0)
				{
					Game.menuManager.addToast_Error(Game.lang.get("Name") + ": ???");
				}
				else if (ScenarioCreateAllianceList.editAlliance.FlagTag.length() == 0)
				{
					Game.menuManager.addToast_Error(Game.lang.get("Flag") + ": ???");
				}
				else
				{
					// Only reached when all five fields are non-empty, and the screen then leaves
					// the same way Back does.
					Game.addAllianceSpecial(ScenarioCreateAllianceList.editAlliance);

					GameCivs.sSearch = "";

					CFG.brushTool = false;
					Renderer.drawArmyInProvince = true;
					Game.menuManager.setViewID(View.SCENARIO_CREATE_ALLIANCE);
				}
			}

			@Override
			public void buildElementHover()
			{
				List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
				List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();

				nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("Save"), Colors.HOVER_GOLD));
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
		// The box is sized to the two buttons. They start at PADDING and at PADDING * 2 +
		// BUTTON_WIDTH * 2, and each is BUTTON_WIDTH * 2 wide, so they end at PADDING * 2 +
		// BUTTON_WIDTH * 4; one more PADDING closes the right side. The height is one button plus
		// PADDING above and below, and the border width is added to both sizes.
		ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY, CFG.BUTTON_WIDTH * 4 + CFG.PADDING * 3 + Images.boxTitleBORDERWIDTH, CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);

		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
