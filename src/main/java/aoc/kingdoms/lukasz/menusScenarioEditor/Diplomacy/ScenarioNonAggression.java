/*
 * Builds a full-screen scenario-editor view titled "Civilizations: NonAggressionPacts", with a
 * minimap anchored bottom-right, the title label stacked above it, and a Save button on a panel at
 * the top-left. The title reads element 0 for its vertical position, so the minimap must remain
 * the first element added. Save resets the shared static search, brush and army-drawing flags,
 * then switches to ScenarioDiplomacy.goBackTo.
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

public class ScenarioNonAggression extends Menu {

    public ScenarioNonAggression() {

	List<MenuElement> menuElements = new ArrayList<>();

	// Must stay first in the list. The overridden getters pin its corner to GAME_WIDTH and
	// GAME_HEIGHT on every call, so the (0, 0) passed here never matters.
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

	// The x and y passed here are overridden, so the label is always right-aligned at PADDING*4
	// from the screen edge regardless of text width.
	menuElements.add(new Text_Static(
		Game.lang.get("Civilizations") + ": " + Game.lang.get("NonAggressionPacts"), CFG.PADDING,
		CFG.BUTTON_HEIGHT + CFG.PADDING * 3) {

	    @Override
	    public int getPosX() {
		return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
	    }

	    @Override
	    public int getPosY() {
		// Stacks the label PADDING above the minimap by reading element 0 through the outer
		// instance.
		return ScenarioNonAggression.this.getMenuElement(0).getPosY() - CFG.PADDING - getHeight();
	    }

	    @Override
	    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		// Two images form the backing: statsBG at its natural width on the left, and statsBG2
		// covering the rest of getWidth()+PADDING*6. For example, with PADDING 4 and a 150 px
		// label, the total is 174 px beginning 12 px left of the text, and 2 paddings are added
		// above and below.
		Images.statsBG.draw2(oSB, getPosX() - CFG.PADDING * 3 + iTranslateX,
			getPosY() - CFG.PADDING * 2 + iTranslateY, Images.statsBG.getWidth(),
			getHeight() + CFG.PADDING * 4);
		Images.statsBG2.draw2(oSB, getPosX() - CFG.PADDING * 3 + Images.statsBG.getWidth() + iTranslateX,
			getPosY() - CFG.PADDING * 2 + iTranslateY,
			getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4, true,
			false);
		// The text is drawn last so it stays visible over the backing.
		super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
	    }
	});

	menuElements.add(new ButtonMain(Game.lang.get("Save"), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2,
		true) {

	    @Override
	    public void actionElement() {
		// Resets static state other editor views share: the civilization search string, the brush
		// tool and army drawing in provinces.
		GameCivs.sSearch = "";
		CFG.brushTool = false;
		Renderer.drawArmyInProvince = true;
		// Leaves for the stored return view. Nothing else is done on Save in this method.
		Game.menuManager.setViewID(ScenarioDiplomacy.goBackTo);
	    }

	    @Override
	    public void buildElementHover() {
		List<MenuElement_HoverElement> nElements = new ArrayList<>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
		// An IN_GAME return shows "Back". Every other return view shows the scenario-settings
		// title.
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

	// The menu covers the whole screen, matching the screen-anchored minimap and label.
	initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, true);
    }

    @Override
    public void draw(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean menuIsActive,
	    final Status titleStatus) {
	// This box frames the Save button placed at (PADDING, PADDING). Its size is the button area
	// plus PADDING on each side plus the title border width, and it is painted before the elements
	// so they overlay it.
	ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY,
		CFG.BUTTON_WIDTH * 2 + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH,
		CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);
	super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }
}
