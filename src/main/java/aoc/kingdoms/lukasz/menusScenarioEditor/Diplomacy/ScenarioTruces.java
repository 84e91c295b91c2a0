/*
 * Builds a full-screen scenario-editor view titled "Civilizations: Truces": a minimap pinned to
 * the bottom-right corner, the title right-aligned just above it, and a Save button on a boxed
 * panel at the top-left. Because the title reads element 0 for its y position, the minimap must be
 * added first. Save resets static editor state in GameCivs, CFG and Renderer, then switches to
 * ScenarioDiplomacy.goBackTo.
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

public class ScenarioTruces extends Menu {

    public ScenarioTruces() {

	List<MenuElement> menuElements = new ArrayList<>();

	// Added first to be element 0. The getters place it flush with the bottom-right of the current
	// screen, ignoring the constructor's (0, 0).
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

	// Both coordinates given here are replaced by the overrides, so the label right-aligns
	// PADDING*4 from the screen's right edge.
	menuElements.add(new Text_Static(Game.lang.get("Civilizations") + ": " + Game.lang.get("Truces"), CFG.PADDING,
		CFG.BUTTON_HEIGHT + CFG.PADDING * 3) {

	    @Override
	    public int getPosX() {
		return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
	    }

	    @Override
	    public int getPosY() {
		// The label's bottom sits PADDING above the minimap's top, found through element 0.
		return ScenarioTruces.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
	    }

	    @Override
	    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		// The backing is statsBG at its own width plus statsBG2 for the rest of
		// getWidth()+PADDING*6, and it is PADDING*4 taller than the text. For example, with
		// PADDING 5 and a 180x20 label, the box is 210x40 at 15 px left and 10 px above.
		Images.statsBG.draw2(oSB, getPosX() - CFG.PADDING * 3 + iTranslateX,
			getPosY() - CFG.PADDING * 2 + iTranslateY, Images.statsBG.getWidth(),
			getHeight() + CFG.PADDING * 4);
		Images.statsBG2.draw2(oSB, getPosX() - CFG.PADDING * 3 + Images.statsBG.getWidth() + iTranslateX,
			getPosY() - CFG.PADDING * 2 + iTranslateY,
			getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4, true,
			false);
		// Text is drawn over the backing by calling super last.
		super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
	    }
	});

	menuElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2,
		true) {

	    @Override
	    public void actionElement() {
		// Save only resets these shared static flags and then changes view.
		GameCivs.sSearch = "";
		CFG.brushTool = false;
		Renderer.drawArmyInProvince = true;
		Game.menuManager.setViewID(ScenarioDiplomacy.goBackTo);
	    }

	    @Override
	    public void buildElementHover() {
		List<MenuElement_HoverElement> nElements = new ArrayList<>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
		// Any return view other than IN_GAME gets the scenario-settings tooltip.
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

	// The menu spans the whole screen so screen-anchored elements lie within it.
	initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, true);
    }

    @Override
    public void draw(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean menuIsActive,
	    final Status titleStatus) {
	// The box behind the Save button has the button's BUTTON_WIDTH*2 width plus a PADDING margin
	// on each side plus the title border width. It is painted before super.draw so the button sits
	// over it.
	ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY,
		CFG.BUTTON_WIDTH * 2 + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH,
		CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);
	super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }
}
