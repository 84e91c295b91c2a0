/*
 * Serves two views, chosen by the view id when the menu is built. In the list view it shows every
 * alliance in Game.lAlliancesSpecial with its member count, plus a button that starts a fresh
 * alliance. In the edit view it shows the fields of editAlliance, each opening the keyboard,
 * followed by its members. editAlliance is the state shared by the map-click handler clickCiv, the
 * province labels in updateDrawDetails, the field buttons and getField. Order matters in lCivs,
 * because index 0 is treated as the leader everywhere.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Keyboard;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.diplomacy.AllianceSpecial;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the named alliances' screens. SCENARIO_CREATE_ALLIANCE: the alliances made, and
 * Create alliance. SCENARIO_CREATE_ALLIANCE_EDIT: the alliance being made (editAlliance), its names
 * typed on the keyboard and its members, which a click on the map adds or takes out (the first
 * leads).
 */
public class ScenarioCreateAllianceList extends Menu {

	/**
	 * Replaced by a new empty alliance when Create alliance is clicked; member order in lCivs
	 * makes the first one the leader.
	 */
	public static AllianceSpecial editAlliance = new AllianceSpecial();

	/** A click on a province of the civilization: it joins the alliance being made, or leaves it. */
	public static void clickCiv(int iCivID) {
		// Ids of 0 or below are never added; otherwise a member is removed, or a non-member is
		// appended at the end. Removing the leader makes the next member the leader. Labels and
		// list are refreshed even when the click changed nothing.
		if (iCivID > 0 && !editAlliance.lCivs.remove(Integer.valueOf(iCivID))) {
			editAlliance.lCivs.add(iCivID);
		}
		updateDrawDetails();
		Game.menuManager.rebuildScenarioEditorList();
	}

	/** Each owned province shows its owner's name: the leader's in gold, the other members' highlighted. */
	public static void updateDrawDetails() {
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			int iCivID = Game.getProvince(i).getCivID();
			// Provinces whose civ id is 0 or below keep their current labels.
			if (iCivID > 0) {
				// indexOf gives -1 for non-members (default text colour), 0 for the leader (gold)
				// and above 0 for other members (positive colour).
				int iMember = editAlliance.lCivs.indexOf(iCivID);
				ProvinceDrawDetails.updateDrawProvinceDetails_Text(i, Game.getCiv(iCivID).getCivName(),
						iMember == 0 ? Colors.HOVER_GOLD : iMember > 0 ? Colors.COLOR_TEXT_MODIFIER_POSITIVE_HOVER : Colors.BUTTON_TEXT);
			}
		}
	}

	public ScenarioCreateAllianceList() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		int paddingLeft = CFG.PADDING * 2;
		int titleHeight = CFG.BUTTON_HEIGHT;
		int menuX = CFG.PADDING * 4;
		int menuY = CFG.BUTTON_HEIGHT + CFG.PADDING * 4 + Images.boxTitleBORDERWIDTH;
		int buttonYPadding = CFG.PADDING * 2;
		int buttonY = buttonYPadding;
		int menuWidth = ImageManager.getImage(Images.insideTop500).getWidth();
		boolean bEdit = Game.menuManager.getViewID() == View.SCENARIO_CREATE_ALLIANCE_EDIT;

		if (bEdit) {
			// sKeys, types and getField's cases are parallel by index: entry i labels, types and
			// reads the same field, so all three must change together.
			String[] sKeys = {"AllianceName", "Leader", "FirstTier", "Rest", "Flag"};
			Keyboard.KeyboardActionType[] types = {Keyboard.KeyboardActionType.SCENARIO_ALLIANCE_NAME, Keyboard.KeyboardActionType.SCENARIO_ALLIANCE_LEADER,
					Keyboard.KeyboardActionType.SCENARIO_ALLIANCE_FIRST_TIER, Keyboard.KeyboardActionType.SCENARIO_ALLIANCE_REST, Keyboard.KeyboardActionType.SCENARIO_ALLIANCE_FLAG};
			for (int i = 0; i < sKeys.length; ++i) {
				// A final copy of the index, captured by the anonymous button, so each button
				// keeps its own field.
				final int iField = i;
				menuElements.add(new ButtonMain(Game.lang.get(sKeys[i]), CFG.FONT_REGULAR, CFG.PADDING * 4, paddingLeft, buttonY, menuWidth - paddingLeft * 2, true) {
					@Override
					public void actionElement() {
						// The keyboard opens with the field's current text and the action type
						// telling it which field to write.
						Game.keyboard.showKeyboard(types[iField], getField(iField));
					}

					@Override
					public String getTextToDraw() {
						return super.getTextToDraw() + ": " + getField(iField);
					}
				});
				// Since ButtonMain is given no height here, the next row is placed using the
				// actual height of the element just added.
				buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
			}
			// The count is fixed when the menu is built, so it relies on the rebuild that clickCiv
			// triggers.
			menuElements.add(new Text_StaticBG(Game.lang.get("Members") + ": " + editAlliance.lCivs.size(), CFG.FONT_BOLD, -1, paddingLeft, buttonY, menuWidth - paddingLeft * 2, CFG.BUTTON_HEIGHT2));
			buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
			for (int i = 0; i < editAlliance.lCivs.size(); ++i) {
				// The first member is tagged as leader, matching the gold label on the map.
				menuElements.add(new Text_StaticBG(Game.getCiv(editAlliance.lCivs.get(i)).getCivName() + (i == 0 ? " (" + Game.lang.get("Leader") + ")" : ""), CFG.FONT_REGULAR,
						CFG.PADDING * 4, paddingLeft, buttonY, menuWidth - paddingLeft * 2, CFG.BUTTON_HEIGHT2));
				buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
			}
		} else {
			menuElements.add(new ButtonMain(Game.lang.get("CreateAlliance"), CFG.FONT_BOLD, -1, paddingLeft, buttonY, menuWidth - paddingLeft * 2, true) {
				@Override
				public void actionElement() {
					// The previous editAlliance is discarded, so the edit view always starts
					// empty.
					editAlliance = new AllianceSpecial();
					Game.menuManager.setViewID(View.SCENARIO_CREATE_ALLIANCE_EDIT);
				}
			});
			buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
			for (AllianceSpecial alliance : Game.lAlliancesSpecial) {
				menuElements.add(new Text_StaticBG(alliance.Name_Alliance + ": " + alliance.lCivs.size(), CFG.FONT_REGULAR, CFG.PADDING * 4, paddingLeft, buttonY,
						menuWidth - paddingLeft * 2, CFG.BUTTON_HEIGHT2));
				buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
			}
		}

		// The title depends on the mode; the height is capped so the box, placed below the title,
		// fits on screen with a margin of menuY.
		initMenu(new MenuTitle(Game.lang.get(bEdit ? "CreateAlliance" : "Alliances"), 1.0f, titleHeight, true, true), menuX, titleHeight + menuY, menuWidth,
				Math.min(buttonY, CFG.GAME_HEIGHT - titleHeight - menuY * 2), menuElements, true);
	}

	/** The name typed in the field: the alliance's, its leader's, its first tier's, the rest's, the flag's tag. */
	private static String getField(int iField) {
		// Indices 0 to 3 map to the four names; 4 and any other value return the flag tag.
		switch (iField) {
			case 0:
				return editAlliance.Name_Alliance;
			case 1:
				return editAlliance.Name_Leader;
			case 2:
				return editAlliance.Name_FirstTier;
			case 3:
				return editAlliance.Name_Rest;
			default:
				return editAlliance.FlagTag;
		}
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The corner box starts a title's height above the menu and covers the title, the body and
		// a padding, so the title sits inside it; the edge box and then the elements are drawn
		// over it.
		Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() - getTitle().getHeight() + iTranslateY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
		Renderer.drawBox_EDGE_TOP_LR(oSB, Images.mainBox, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight() + CFG.PADDING, true);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
