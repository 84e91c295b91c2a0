/*
 * Lists the player's generals that lead no army in a grid of two columns, followed by a full-width
 * button that swaps this window for the recruit window. The static assignProvinceID and
 * assignArmyKey carry the target army between this window, its assign buttons and
 * InGame_GeneralRecruit, so they must be set before either window is built. The height follows the
 * rows but is capped at half the screen.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyGeneral_Assign;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's generals that lead no army, to give one to the army of assignArmyKey in
 * assignProvinceID (below 0: none), and the way to recruit another.
 */
public class InGame_Generals extends Menu {

	/**
	 * Below 0 no army is targeted; InGame_GeneralRecruit reads this when a general is recruited.
	 */
	public static int assignProvinceID = -1;
	public static String assignArmyKey = "";
	/** Whether the list was opened from another screen than the army panel. */
	public static boolean backButton = false;

	public InGame_Generals() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int menuWidth = ImageManager.getImage(Images.generalFrame).getWidth() * 2 + CFG.PADDING * 3;
		// x alternates between two columns: after a button in the left column x moves right by its
		// width plus padding, and after one in the right column x returns left while y drops by
		// the button's height plus padding.
		int buttonX = CFG.PADDING, buttonY = CFG.PADDING;
		Civilization civ = Game.getCiv(Game.player.iCivID);
		for (int i = 0; i < civ.getGeneralsNotAssignedSize(); ++i) {
			menuElements.add(new ButtonArmyGeneral_Assign(civ.getGeneralNotAssigned(i), buttonX, buttonY));
			if (buttonX > CFG.PADDING) {
				buttonX = CFG.PADDING;
				buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
			} else {
				buttonX += menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
			}
		}
		// An odd count leaves the last row holding only its left button, so y still has to move
		// past that row; with 3 generals y ends below the second row.
		if (buttonX > CFG.PADDING) {
			buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
		}
		menuElements.add(new ButtonGame(Game.lang.get("RecruitGeneral"), CFG.FONT_REGULAR, -1, CFG.PADDING, buttonY, menuWidth - CFG.PADDING * 2, true) {
			@Override
			public void actionElement() {
				Game.menuManager.setVisibleInGame_Generals(false);
				Game.menuManager.rebuildInGame_GeneralRecruit();
			}
		});
		buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
		// Capped at half the screen height: content 700 high on a screen 1080 high becomes 540.
		int menuHeight = Math.min(buttonY, CFG.GAME_HEIGHT / 2);
		initMenu(new MenuTitle(Game.lang.get("Generals"), CFG.BUTTON_HEIGHT2, false, false), CFG.GAME_WIDTH / 2 - menuWidth / 2,
				CFG.GAME_HEIGHT / 2 - menuHeight / 2, menuWidth, menuHeight, menuElements, false, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
