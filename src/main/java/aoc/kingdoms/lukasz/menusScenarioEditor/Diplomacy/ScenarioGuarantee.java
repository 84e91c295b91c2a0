/*
 * Builds the full-screen editor overlay titled "Civilizations: Guarantee Independence". A minimap
 * is fixed in the bottom-right corner, a title plate is stacked right above it, and a top-left
 * button leaves the view. The title positions itself from element 0, so the minimap must remain
 * the first element added. The button stores no guarantees; it only resets shared editor flags and
 * moves to the view in ScenarioDiplomacy.goBackTo.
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

public class ScenarioGuarantee extends Menu {
	
	public ScenarioGuarantee() {
		
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		
		/** MiniMap */
		menuElements.add( new Minimap( 0, 0 ) {
		
			@Override
			public int getPosX () {
				// Computes the minimap's bottom-right placement from the current screen size on
				// every call.
				return CFG.GAME_WIDTH - getWidth();
			}
		
			@Override
			public int getPosY () {
				return CFG.GAME_HEIGHT - getHeight();
			}
		
		});
		
		menuElements.add( new Text_Static( Game.lang.get( "Civilizations" ) + ": " + Game.lang.get( "GuaranteeIndependence" ), CFG.PADDING, CFG.BUTTON_HEIGHT + CFG.PADDING * 3 ) {
			
			@Override
			public int getPosX () {
				// Right-aligns the title 4 PADDING from the edge; the plate's 3 PADDING overhang
				// leaves a one-PADDING margin.
				return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
			}
			
			@Override
			public int getPosY () {
				// Uses the minimap, element 0, as the base, putting the title PADDING above it.
				return ScenarioGuarantee.this.getMenuElement( 0 ).getPosY() - CFG. PADDING - getHeight();
			}
			
			@Override
			public void draw ( SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {

				// Builds the plate from statsBG at natural width plus statsBG2 stretched over the
				// rest: text width + 6 PADDING wide, height + 4 PADDING tall. With PADDING 5, text
				// 60 wide and statsBG 20 wide, the plate starts at x - 15 and statsBG2 starts at x
				// + 5 and is 70 wide. Painted before super.draw so the text sits on it.
				Images.statsBG.draw2( oSB, ( getPosX() - CFG.PADDING * 3 ) + iTranslateX, ( getPosY() - CFG.PADDING * 2 ) + iTranslateY, Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4 );
				Images.statsBG2.draw2( oSB, ( getPosX() - CFG.PADDING * 3 ) + Images.statsBG.getWidth() + iTranslateX, ( getPosY() - CFG.PADDING * 2 ) + iTranslateY, getWidth() + CFG.PADDING * 6 - Images.statsBG.getWidth(), getHeight() + CFG.PADDING * 4 , true, false );

				super.draw( oSB, iTranslateX, iTranslateY, isActive, scrollableY);
			}

		});
		
		
		// SAVE BUTTON
		menuElements.add( new ButtonMain ( Game.lang.get( "Save" ), 1, -1, CFG.PADDING, CFG.PADDING, CFG.BUTTON_WIDTH * 2, true ) {
			
			@Override
			public void actionElement() {
				
				// These statics are shared, so the cleared search text and disabled brush tool
				// remain in effect after the view switch.
				GameCivs.sSearch = "";
				CFG.brushTool = false;
				
				Renderer.drawArmyInProvince = true ;
				Game.menuManager.setViewID( ScenarioDiplomacy.goBackTo );
				
			}
			
			@Override
			public void buildElementHover() {
				
				List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
				List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
				
				// "Back" when returning to IN_GAME; any other goBackTo shows the scenario-settings
				// title.
				if ( ScenarioDiplomacy.goBackTo == View.IN_GAME ) {

					nData.add( new MenuElement_HoverElement_Type_TextTitle_BG( Game.lang.get( "Back" ), Colors.HOVER_GOLD ) );
					nElements.add( new MenuElement_HoverElement( nData ) );
					nData.clear();
				
				} else {

					nData.add( new MenuElement_HoverElement_Type_TextTitle_BG( Game.lang.get( "ScenarioSettings" ), Colors.HOVER_GOLD ) );
					nElements.add( new MenuElement_HoverElement( nData ) );
					nData.clear();
				
				}
				
				menuElementHover = new MenuElement_Hover( nElements, true );

			}

		});
		
		// INIT MENU
		initMenu( null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, true );

	}
	
	/**
	 * The background goes first so the button draws over it; the box width matches BUTTON_WIDTH *
	 * 2, one PADDING on each side, and the border.
	 */
	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {

		// BG
		ImageManager.getImage( Images.boxBIG ).draw2( oSB, iTranslateX, iTranslateY, CFG.BUTTON_WIDTH * 2 + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true );
		
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);

	}
	
}
