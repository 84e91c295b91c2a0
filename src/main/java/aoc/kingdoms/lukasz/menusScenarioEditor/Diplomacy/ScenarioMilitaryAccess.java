/*
 * Builds a full-screen scenario-editor view whose title reads "Civilizations: MilitaryAccess". The
 * view holds a minimap in the bottom-right corner, the title label just above it, and a Save
 * button in the top-left corner on a panel. Element order matters: the title places itself using
 * element 0, which must stay the minimap. Pressing Save resets static editor state
 * (GameCivs.sSearch, CFG.brushTool, Renderer.drawArmyInProvince) and switches to the view stored
 * in ScenarioDiplomacy.goBackTo.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy;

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
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menusEditor.GameCivs;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioMilitaryAccess extends Menu {

    public ScenarioMilitaryAccess() {

	List<MenuElement> menuElements = new ArrayList<>();

	// Added first so it is element 0. Its constructor coordinates are ignored because the
	// overrides recompute the bottom-right anchor on every query, so it follows the current screen
	// size.
	menuElements.add(new Minimap(0, 0) {

	    @Override
	    public int getPosX() {
		return CFG.GAME_WIDTH - getWidth();
	    }

	    @Override
	    public int getPosY() {
		return CFG.GAME_HEIGHT - getHeight();
	    }
	});

	// The constructor position is replaced by the overrides below, which keep the right edge of
	// the text PADDING*4 from the screen edge whatever the translated text width.
	menuElements.add(new Text_Static(Game.lang.get("Civilizations") + ": " + Game.lang.get("MilitaryAccess"),
		CFG.PADDING, CFG.BUTTON_HEIGHT + CFG.PADDING * 3) {

	    @Override
	    public int getPosX() {
		return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
	    }

	    @Override
	    public int getPosY() {
		// Sits PADDING above the minimap's top edge, so moving the minimap out of index 0 would
		// misplace the title.
		return ScenarioMilitaryAccess.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
	    }

	    @Override
	    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		// The backing spans from three paddings left of the text to three right of it, and two
		// above and below it. For example, with PADDING 5 and 200x20 text, it is a 230x40 area
		// starting 15 left and 10 above; statsBG takes its own width at the left and statsBG2
		// stretches over the rest.
		Images.statsBG.draw2(oSB, getPosX() - CFG.PADDING * 3 + iTranslateX,
			getPosY() - CFG.PADDING * 2 + iTranslateY, Images.statsBG.getWidth(),
			getHeight() + CFG.PADDING * 4);
		Images.statsBG2.draw2(oSB, getPosX() - CFG.PADDING * 3 + Images.statsBG.getWidth() + iTranslateX,
			getPosY() - CFG.PADDING * 2 + iTranslateY,
			getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4, true,
			false);
		// Drawn after both backgrounds so the text lands on top of them.
		super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
	    }
	});

	menuElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2,
		true) {

	    @Override
	    public void actionElement() {
		// The action only clears this static editor state (empty search filter, brush off, army
		// drawing back on) and then changes view.
		GameCivs.sSearch = "";
		CFG.brushTool = false;
		Renderer.drawArmyInProvince = true;
		Game.menuManager.setViewID(ScenarioDiplomacy.goBackTo);
	    }

	    @Override
	    public void buildElementHover() {
		List<MenuElement_HoverElement> nElements = new ArrayList<>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
		// The tooltip names the destination: "Back" when returning into the game, and the
		// scenario-settings label for any other goBackTo value.
		if (ScenarioDiplomacy.goBackTo == View.IN_GAME) {
		    nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Back"), Colors.HOVER_GOLD));
		    nElements.add(new MenuElement_HoverElement(nData));
		    nData.clear();
		} else {
		    nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ScenarioSettings"),
			    Colors.HOVER_GOLD));
		    nElements.add(new MenuElement_HoverElement(nData));
		    nData.clear();
		}
		menuElementHover = new MenuElement_Hover(nElements, true);
	    }
	});

	// Full-screen bounds, so elements anchored to GAME_WIDTH and GAME_HEIGHT fall inside the menu.
	initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, true);
    }

    @Override
    public void draw(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean menuIsActive,
	    final Status titleStatus) {
	// The panel behind the Save button, which starts at PADDING and is BUTTON_WIDTH*2 wide. The
	// box width therefore leaves a padding on each side plus the border width. It is drawn before
	// super.draw so the elements paint over it.
	ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY,
		CFG.BUTTON_WIDTH * 2 + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH,
		CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);
	super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }
}
