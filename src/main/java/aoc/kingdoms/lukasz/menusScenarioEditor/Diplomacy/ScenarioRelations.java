/*
 * Builds a full-screen scenario-editor view titled "Civilizations: Relations": a minimap fixed to
 * the bottom-right, the title right-aligned directly above it, and a Save button inside a box at
 * the top-left. Layout is recomputed from screen size on each position query, and the title
 * depends on the minimap being element 0. Save clears shared static editor flags and returns to
 * the view held in ScenarioDiplomacy.goBackTo.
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

public class ScenarioRelations extends Menu {

    public ScenarioRelations() {

	List<MenuElement> menuElements = new ArrayList<>();

	// Element 0, which the title uses as its vertical reference. The overrides anchor the
	// minimap's bottom-right corner to the screen corner.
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

	// Placement given here is superseded by getPosX and getPosY. The right edge stays PADDING*4 in
	// from the screen edge even if the translated text grows.
	menuElements.add(new Text_Static(Game.lang.get("Civilizations") + ": " + Game.lang.get("Relations"),
		CFG.PADDING, CFG.BUTTON_HEIGHT + CFG.PADDING * 3) {

	    @Override
	    public int getPosX() {
		return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
	    }

	    @Override
	    public int getPosY() {
		// Depends on getMenuElement(0) being the minimap, and leaves one PADDING gap above it.
		return ScenarioRelations.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
	    }

	    @Override
	    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		// Background width equals the label width plus six paddings, split between a fixed-width
		// statsBG cap and a stretched statsBG2. For example, with PADDING 6 and a 120x18 label,
		// the box is 156x42, starting 18 px left and 12 px above the text.
		Images.statsBG.draw2(oSB, getPosX() - CFG.PADDING * 3 + iTranslateX,
			getPosY() - CFG.PADDING * 2 + iTranslateY, Images.statsBG.getWidth(),
			getHeight() + CFG.PADDING * 4);
		Images.statsBG2.draw2(oSB, getPosX() - CFG.PADDING * 3 + Images.statsBG.getWidth() + iTranslateX,
			getPosY() - CFG.PADDING * 2 + iTranslateY,
			getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4, true,
			false);
		// Text goes over the background because it is drawn afterwards.
		super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
	    }
	});

	menuElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2,
		true) {

	    @Override
	    public void actionElement() {
		// Before switching view, the search filter is emptied, the brush is switched off and army
		// drawing is enabled again.
		GameCivs.sSearch = "";
		CFG.brushTool = false;
		Renderer.drawArmyInProvince = true;
		// Where Save goes depends entirely on the static ScenarioDiplomacy.goBackTo.
		Game.menuManager.setViewID(ScenarioDiplomacy.goBackTo);
	    }

	    @Override
	    public void buildElementHover() {
		List<MenuElement_HoverElement> nElements = new ArrayList<>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
		// The tooltip mirrors the destination: "Back" for IN_GAME, otherwise the scenario-settings
		// heading.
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

	// Full-screen bounds keep the corner-anchored elements inside the menu.
	initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, true);
    }

    @Override
    public void draw(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean menuIsActive,
	    final Status titleStatus) {
	// The panel under the Save button spans the BUTTON_WIDTH*2 button plus a PADDING margin on
	// each side plus the box border. It is drawn first so the button renders on top.
	ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY,
		CFG.BUTTON_WIDTH * 2 + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH,
		CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);
	super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }
}
