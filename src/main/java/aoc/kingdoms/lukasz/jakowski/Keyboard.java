package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioCreateAllianceList;
import aoc.kingdoms.lukasz.menusScenarioEditor.ScenarioPopulation_List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The text entry: a field over the view that takes what the user types. Enter or OK writes the
 * value where its action's type says, Escape or Cancel leaves it as it was.
 */
public class Keyboard {

	/** Where the typed value goes: a value of the editor's civilization (ScenarioPopulation_List.iCivID), a name of the alliance edited. */
	public enum KeyboardActionType {
		SCENARIO_CIV_POPULATION,
		SCENARIO_CIV_ECONOMY,
		SCENARIO_CIV_TAX_EFFICIENCY,
		SCENARIO_CIV_MANPOWER,
		SCENARIO_CIV_GOLD,
		SCENARIO_CIV_LEGACY,
		SCENARIO_CIV_AI_AGGRESSIVENESS,
		SCENARIO_CIV_NUKES,
		SCENARIO_ALLIANCE_NAME,
		SCENARIO_ALLIANCE_LEADER,
		SCENARIO_ALLIANCE_FIRST_TIER,
		SCENARIO_ALLIANCE_REST,
		SCENARIO_ALLIANCE_FLAG,
	}

	public KeyboardActionType actionType = null;
	/** What has been typed. */
	public String sText = "";
	public boolean bVisible = false;
	/** The value shown is selected: what is typed first takes its place. */
	private boolean bSelected = false;

	/** Shows the field with the value to change. */
	public void showKeyboard(KeyboardActionType actionType, String sText) {
		this.actionType = actionType;
		this.sText = sText;
		bVisible = true;
		bSelected = true;
		// The field's visibility is read when its menu is built, so every change of bVisible needs
		// a rebuild.
		Game.menuManager.rebuildKeyboard();
	}

	public void hideKeyboard() {
		bVisible = false;
		Game.menuManager.rebuildKeyboard();
	}

	/**
	 * A character typed while the field shows: Enter writes the value, Backspace takes the last
	 * character out (the whole value while it is selected).
	 */
	public boolean keyTyped(char character) {
		if (!bVisible) {
			return false;
		}
		// action() hides the field, so Enter always closes it, whether or not the value was
		// written.
		if (character == '\n' || character == '\r') {
			action();
		} else if (character == '\b') {
			// When the value is selected, Backspace clears all of it. On an empty value it leaves
			// it empty rather than cutting past the start.
			sText = bSelected || sText.isEmpty() ? "" : sText.substring(0, sText.length() - 1);
		} else if (character >= ' ' && character != 127) {
			sText = (bSelected ? "" : sText) + character;
		}
		// Any key ends the selection, so only the first key can replace the whole value.
		bSelected = false;
		return true;
	}

	/** Writes the typed value and hides the field; a number that does not read changes nothing. */
	public void action() {
		try {
			// The trimmed text is what gets written; the error toast shows the text as typed.
			String sValue = sText.trim();
			// data is null when no civilization is chosen (iCivID below zero). Only the alliance
			// cases do without it.
			MapScenarios.ScenarioCivData data = ScenarioPopulation_List.iCivID >= 0 ? Game.getCiv(ScenarioPopulation_List.iCivID).scenarioEditorData : null;
			switch (actionType) {
				case SCENARIO_CIV_POPULATION:
					data.Population = Integer.parseInt(sValue);
					break;
				case SCENARIO_CIV_ECONOMY:
					data.Economy = Float.parseFloat(sValue);
					break;
				case SCENARIO_CIV_TAX_EFFICIENCY:
					data.TaxEff = Float.parseFloat(sValue);
					break;
				case SCENARIO_CIV_MANPOWER:
					data.Manpower = Float.parseFloat(sValue);
					break;
				case SCENARIO_CIV_GOLD:
					data.Gold = Float.parseFloat(sValue);
					break;
				case SCENARIO_CIV_LEGACY:
					data.Legacy = Float.parseFloat(sValue);
					break;
				case SCENARIO_CIV_AI_AGGRESSIVENESS:
					data.AIAggressiveness = Float.parseFloat(sValue);
					break;
				case SCENARIO_CIV_NUKES:
					data.Nukes = Integer.parseInt(sValue);
					break;
				case SCENARIO_ALLIANCE_NAME:
					ScenarioCreateAllianceList.editAlliance.Name_Alliance = sValue;
					break;
				case SCENARIO_ALLIANCE_LEADER:
					ScenarioCreateAllianceList.editAlliance.Name_Leader = sValue;
					break;
				case SCENARIO_ALLIANCE_FIRST_TIER:
					ScenarioCreateAllianceList.editAlliance.Name_FirstTier = sValue;
					break;
				case SCENARIO_ALLIANCE_REST:
					ScenarioCreateAllianceList.editAlliance.Name_Rest = sValue;
					break;
				case SCENARIO_ALLIANCE_FLAG:
					ScenarioCreateAllianceList.editAlliance.FlagTag = sValue;
					break;
				default:
					break;
			}
		} catch (NumberFormatException ex) {
			Game.menuManager.addToast_Error(Game.lang.get("WrongValue") + ": " + sText);
		}
		hideKeyboard();
	}

	/** The field over the view: the text typed, OK and Cancel. Escape closes it as Cancel does. */
	public static class KeyboardMenu extends Menu {

		public KeyboardMenu() {
			List<MenuElement> menuElements = new ArrayList<MenuElement>();
			int menuWidth = CFG.BUTTON_WIDTH * 4;
			int buttonY = CFG.PADDING * 2;
			// The text spans the menu less two paddings on each side.
			menuElements.add(new Text_StaticBG("", CFG.FONT_BOLD, CFG.PADDING * 2, CFG.PADDING * 2, buttonY, menuWidth - CFG.PADDING * 4, CFG.BUTTON_HEIGHT) {
				@Override
				public String getTextToDraw() {
					// The cursor blinks: it shows in the first half of each second.
					return Game.keyboard.sText + (CFG.currentTimeMillis % 1000L < 500L ? "_" : "");
				}
			});
			buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING * 2;
			// Each button is half the width less three paddings. OK starts at two paddings and
			// Cancel at half plus one, so the gap and both margins are two paddings.
			menuElements.add(new ButtonMain(Game.lang.get("OK"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, buttonY, menuWidth / 2 - CFG.PADDING * 3, true) {
				@Override
				public void actionElement() {
					Game.keyboard.action();
				}
			});
			menuElements.add(new ButtonMain(Game.lang.get("Cancel"), CFG.FONT_BOLD, -1, menuWidth / 2 + CFG.PADDING, buttonY, menuWidth / 2 - CFG.PADDING * 3, true) {
				@Override
				public void actionElement() {
					Game.keyboard.hideKeyboard();
				}
			});
			buttonY += CFG.BUTTON_HEIGHT + CFG.PADDING * 2;
			// The height comes to 2 * BUTTON_HEIGHT + 6 * PADDING. The menu is centred on the
			// screen.
			initMenu(null, CFG.GAME_WIDTH / 2 - menuWidth / 2, CFG.GAME_HEIGHT / 2 - buttonY / 2, menuWidth, buttonY, menuElements, Game.keyboard.bVisible, true);
		}

		@Override
		public void actionCloseMenu() {
			Game.keyboard.hideKeyboard();
		}

		@Override
		public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
			// Background and frame are drawn first so the elements lie on top.
			Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
			Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
			super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
		}
	}
}
