/*
 * A full-screen menu holding one 1x1 Empty element, used as a one-shot step. On its first draw it
 * renders a map preview texture, reloads the scenario list, and then switches to the scenario list
 * view.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioGeneratePreview extends Menu
{
	public ScenarioGeneratePreview()
	{
		List<MenuElement> oElements = new ArrayList<MenuElement>();
		
		oElements.add(new Empty(0, 0, 1, 1));
		
		initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, oElements, true);
	}
	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus)
	{
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
		
		// Each step is caught and logged separately, so a preview failure still lets scenarios
		// load and the view change.
		try
		{
			Game.mapBG.previewTexture_Generate(oSB);
		}
		catch(Exception ex)
		{
			CFG.exceptionStack(ex);
		}
		
		try
		{
			Game.mapScenarios.loadScenarios(false);
		}
		catch(Exception ex)
		{
			CFG.exceptionStack(ex);
		}
		// Switching the view ends this menu, so the work above runs on one draw rather than every
		// frame.
		Game.menuManager.setViewIDWithoutAnimation(View.EDITOR_SCENARIOS_LIST);
	}
}
