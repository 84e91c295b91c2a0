/*
 * A modal yes/no question whose text and Yes action come from the static dialogType. setDialogType
 * stores the type and asks the menu manager to rebuild the dialog, and the constructor reads the
 * type through getQuestion. The dialog is as wide as the question needs, but at least three button
 * widths, with two equal buttons below the text. Both buttons hide the dialog, and Yes then runs
 * actionYes for the same type.
 */
package aoc.kingdoms.lukasz.menus;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menusMapEditor.EditorMapProvinceConnections;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * A question over the view, answered Yes or No: Yes does what the dialog's type asks. Escape closes
 * it as No does.
 */
public class Dialog extends Menu {

	public enum DialogType {
		/** The map editor links every two provinces whose outlines share an edge. */
		GENERATE_PROVINCE_CONNECTIONS,
	}

	/**
	 * Shared by every dialog. It must be set before the constructor or actionYes runs, because a
	 * switch on a null enum throws NullPointerException.
	 */
	public static DialogType dialogType = null;

	/** Asks the question of the type over the view. */
	public static void setDialogType(DialogType dialogType) {
		Dialog.dialogType = dialogType;
		// The type is stored before the rebuild call, so a dialog built from it reads the new
		// type.
		Game.menuManager.rebuildDialog();
	}

	public Dialog() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		Text_Static question = new Text_Static(getQuestion(), 0, CFG.PADDING * 4);
		// Example: BUTTON_WIDTH 100, PADDING 5 and a question 250 wide give max(300, 290) = 300.
		int menuWidth = Math.max(CFG.BUTTON_WIDTH * 3, question.getWidth() + CFG.PADDING * 8);
		// The question can be centred only here, once its measured width and the menu width are
		// known.
		question.setPosX(menuWidth / 2 - question.getWidth() / 2);
		menuElements.add(question);
		int buttonY = CFG.PADDING * 8 + CFG.TEXT_HEIGHT;

		// Each button is half the width less three paddings. With width 300 and PADDING 5, Yes
		// spans 10 to 145 and No spans 155 to 290, leaving 10 pixels at each side.
		menuElements.add(new ButtonMain(Game.lang.get("Yes"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth / 2 - CFG.PADDING * 3, true) {
			@Override
			public void actionElement() {
				// The dialog is hidden first, then the action for the current type runs.
				Dialog.this.setVisible(false);
				actionYes();
			}
		});
		menuElements.add(new ButtonMain(Game.lang.get("No"), CFG.FONT_BOLD, -1, menuWidth / 2 + CFG.PADDING, buttonY, menuWidth / 2 - CFG.PADDING * 3, true) {
			@Override
			public void actionElement() {
				Dialog.this.setVisible(false);
			}
		});
		// The final buttonY becomes the menu height: the buttons' top, plus their height, plus two
		// paddings.
		buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING * 2;

		// Centres the dialog on the screen using that height.
		initMenu(null, CFG.GAME_WIDTH / 2 - menuWidth / 2, CFG.GAME_HEIGHT / 2 - buttonY / 2, menuWidth, buttonY, menuElements, true, true);
	}

	private static String getQuestion() {
		switch (dialogType) {
			case GENERATE_PROVINCE_CONNECTIONS:
				return Game.lang.get("GenerateProvinceConnections");
			default:
				// Any other type gets an empty question.
				return "";
		}
	}

	private static void actionYes() {
		switch (dialogType) {
			case GENERATE_PROVINCE_CONNECTIONS:
				EditorMapProvinceConnections.generateConnections();
				// The toast appears only after generateConnections has returned.
				Game.menuManager.addToast(Game.lang.get("Done"));
				break;
			default:
				break;
		}
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
