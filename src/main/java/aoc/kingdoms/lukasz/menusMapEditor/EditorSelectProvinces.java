package aoc.kingdoms.lukasz.menusMapEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Minimap;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menusEditor.GameCivs;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDiplomacy;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's selection of land provinces on the map, for the screens that change them together
 * (buildings, religion, cores): a click selects a province or takes it out of the selection; with
 * the brush a drag over the map selects every province it passes. Over the map: the minimap, the
 * count of selected provinces, Save, the brush and Clear.
 */
public class EditorSelectProvinces extends Menu {

	/** The selected provinces' ids, in the order they were selected. */
	public static List<Integer> selectedProvinces = new ArrayList<Integer>();

	/** A click on the province: selected, or out of the selection when it was; the province becomes the active one. */
	public static void clickProvince(int iProvinceID) {
		// Negative ids (no province) and sea provinces are ignored. The selection and the active
		// province stay as they were.
		if (iProvinceID < 0 || Game.getProvince(iProvinceID).getSeaProvince()) {
			return;
		}
		// remove(Object) removes by value. remove(int) would remove by position. When the id
		// wasn't selected it is added, so a second click undoes the first.
		if (!selectedProvinces.remove(Integer.valueOf(iProvinceID))) {
			selectedProvinces.add(iProvinceID);
		}
		Game.setActiveProvinceID(iProvinceID);
		updateSelection(iProvinceID);
	}

	/** With the brush on, a drag over the map selects the land province under it; false when the brush is off. */
	public static boolean brush(int iScreenX, int iScreenY) {
		// Needs both the brush and a view that selects provinces. In other views the brush does
		// nothing.
		if (!CFG.brushTool || !getSelectingProvinces()) {
			return false;
		}
		int iProvinceID = Game.mapBG.getProvinceAt(iScreenX, iScreenY);
		// The brush only adds. Dragging back over a selected province keeps it, and contains keeps
		// an id from being listed twice.
		if (iProvinceID >= 0 && !Game.getProvince(iProvinceID).getSeaProvince() && !selectedProvinces.contains(iProvinceID)) {
			selectedProvinces.add(iProvinceID);
			updateSelection(iProvinceID);
		}
		return true;
	}

	/** The view selects provinces with this menu. */
	public static boolean getSelectingProvinces() {
		View view = Game.menuManager.getViewID();
		// Only the buildings, religion and cores views.
		return view == View.SCENARIO_BUILDINGS || view == View.SCENARIO_RELIGION || view == View.SCENARIO_CORES;
	}

	/** Every land province shows what the view edits of it, the selected ones highlighted. */
	public static void updateDrawDetails() {
		// Sea provinces are skipped, since they can't be selected.
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			if (!Game.getProvince(i).getSeaProvince()) {
				updateDrawDetails(i);
			}
		}
	}

	private static void updateDrawDetails(int iProvinceID) {
		// In the religion and cores views a province shows that view's data whether selected or
		// not. The selection is highlighted only in the other views.
		if (Game.menuManager.getViewID() == View.SCENARIO_RELIGION) {
			ProvinceDrawDetails.updateDrawProvinceDetails_ScenarioReligion(iProvinceID);
		} else if (Game.menuManager.getViewID() == View.SCENARIO_CORES) {
			ProvinceDrawDetails.updateDrawProvinceDetails_ScenarioCores(iProvinceID);
		} else if (selectedProvinces.contains(iProvinceID)) {
			ProvinceDrawDetails.updateDrawProvinceDetails_ProvinceID_Active(iProvinceID);
		} else {
			ProvinceDrawDetails.updateDrawProvinceDetails_ProvinceID(iProvinceID);
		}
	}

	/** The province's text and the view's list follow the selection. */
	private static void updateSelection(int iProvinceID) {
		updateDrawDetails(iProvinceID);
		// The religion view's list is not rebuilt on a change of selection.
		if (Game.menuManager.getViewID() != View.SCENARIO_RELIGION) {
			Game.menuManager.rebuildScenarioEditorList();
		}
	}

	public EditorSelectProvinces() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		menuElements.add(new Minimap(0, 0) {
			@Override
			public int getPosX() {
				// Anchored at the bottom right, worked out on each call so it follows the screen's
				// size.
				return CFG.GAME_WIDTH - getWidth();
			}

			@Override
			public int getPosY() {
				return CFG.GAME_HEIGHT - getHeight();
			}
		});
		menuElements.add(new Text_Static("", CFG.PADDING, CFG.PADDING) {
			@Override
			public String getTextToDraw() {
				return Game.lang.get("SelectedProvinces") + ": " + selectedProvinces.size();
			}

			@Override
			public int getTextWidth() {
				// Measured on the current text, so the right alignment holds as the count gains
				// digits.
				Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), getTextToDraw());
				return (int) Renderer.glyphLayout.width;
			}

			@Override
			public int getPosX() {
				return CFG.GAME_WIDTH - CFG.PADDING * 4 - getTextWidth();
			}

			@Override
			public int getPosY() {
				// Set above element 0, the minimap, with three paddings between. The minimap must
				// stay the first element.
				return EditorSelectProvinces.this.getMenuElement(0).getPosY() - CFG.PADDING * 3 - getHeight();
			}
		});
		int iButtonW = CFG.BUTTON_WIDTH * 2;
		menuElements.add(new ButtonMain(Game.lang.get("Save"), CFG.FONT_BOLD, -1, CFG.PADDING, CFG.PADDING, iButtonW, true) {
			@Override
			public void actionElement() {
				// Save clears the search, turns the brush off, and draws armies again, which the
				// connections screen turned off. Then it returns to ScenarioDiplomacy.goBackTo.
				GameCivs.sSearch = "";
				CFG.brushTool = false;
				Renderer.drawArmyInProvince = true;
				Game.menuManager.setViewID(ScenarioDiplomacy.goBackTo);
			}
		});
		menuElements.add(new ButtonMain(Game.lang.get("Brush"), CFG.FONT_BOLD, -1, CFG.PADDING * 2 + iButtonW, CFG.PADDING, iButtonW, true) {
			@Override
			public void actionElement() {
				CFG.brushTool = !CFG.brushTool;
			}

			@Override
			public String getTextToDraw() {
				return super.getTextToDraw() + ": " + Game.lang.get(CFG.brushTool ? "On" : "Off");
			}
		});
		menuElements.add(new ButtonMain(Game.lang.get("Clear"), CFG.FONT_BOLD, -1, CFG.PADDING * 3 + iButtonW * 2, CFG.PADDING, iButtonW, true) {
			@Override
			public void actionElement() {
				selectedProvinces.clear();
				// Every land province is redrawn, not only the ones that were selected.
				updateDrawDetails();
				if (Game.menuManager.getViewID() != View.SCENARIO_RELIGION) {
					Game.menuManager.rebuildScenarioEditorList();
				}
			}
		});
		// The menu spans the whole screen, with no title.
		initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, true);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// The box behind the three buttons. The last button ends at 3 paddings plus 6 button
		// widths, and one padding more closes the box. Its height is a button's plus a padding
		// above and below.
		ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY, CFG.BUTTON_WIDTH * 6 + CFG.PADDING * 4 + Images.boxTitleBORDERWIDTH,
				CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, true);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
