package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menusMapEditor.EditorSelectProvinces;
import aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy.ScenarioDiplomacy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

/**
 * What is written over the provinces on the map besides their fill and outline: a text in the
 * middle of a province, in a colour. The map editor's connections screen writes each province's
 * id there, the one connections are edited from highlighted; the scenario editor's screens write
 * what they edit of each province (its religion, its cores, its owner's technology or relations).
 */
public class ProvinceDrawDetails {

	/** By province id; null writes nothing. */
	private static String[] sDetails = new String[0];
	/**
	 * Parallel to sDetails and always the same length.
	 */
	private static Color[] oDetailsColors = new Color[0];

	/** Nothing is written over the provinces. */
	public static void clearDrawProvinceDetails() {
		// With empty arrays nothing is drawn; the next set grows them back to the province count.
		sDetails = new String[0];
		oDetailsColors = new Color[0];
	}

	/** Every province shows its id; iActiveProvinceID, when it is a province, highlighted. */
	public static void updateDrawProvincesDetails_ProvinceID(int iActiveProvinceID) {
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			// A value below 0 highlights nothing.
			if (i == iActiveProvinceID) {
				updateDrawProvinceDetails_ProvinceID_Active(i);
			} else {
				updateDrawProvinceDetails_ProvinceID(i);
			}
		}
	}

	/** The province shows its id. */
	public static void updateDrawProvinceDetails_ProvinceID(int iProvinceID) {
		setDrawProvinceDetails(iProvinceID, "" + iProvinceID, Colors.BUTTON_TEXT);
	}

	/** The province shows its id highlighted. */
	public static void updateDrawProvinceDetails_ProvinceID_Active(int iProvinceID) {
		setDrawProvinceDetails(iProvinceID, "" + iProvinceID, Colors.COLOR_TEXT_MODIFIER_POSITIVE_HOVER);
	}

	/** The province shows its religion, highlighted while selected: the editor's (Default: the map's), in game its own. */
	public static void updateDrawProvinceDetails_ScenarioReligion(int iProvinceID) {
		// A value below 0 shows "Default".
		int iReligion = ScenarioDiplomacy.goBackTo == View.IN_GAME ? Game.getProvince(iProvinceID).getReligion() : Game.mapScenarios.editorProvinceReligion.get(iProvinceID);
		setDrawProvinceDetails(iProvinceID, iReligion < 0 ? Game.lang.get("Default") : Game.religionManager.getReligion(iReligion).Name, getColorSelected(iProvinceID));
	}

	/** The province shows the tags of its cores, highlighted while selected. */
	public static void updateDrawProvinceDetails_ScenarioCores(int iProvinceID) {
		StringBuilder sCores = new StringBuilder();
		for (int i = 0; i < Game.getProvince(iProvinceID).iCoresSize; ++i) {
			sCores.append(i > 0 ? ", " : "").append(Game.getCiv(Game.getProvince(iProvinceID).getCore(i)).getCivTag());
		}
		// A province without cores shows "-".
		setDrawProvinceDetails(iProvinceID, sCores.length() == 0 ? "-" : sCores.toString(), getColorSelected(iProvinceID));
	}

	/** Each land province shows the technology its owner starts with: its own highlighted, else the scenario's default. */
	public static void updateDrawProvinceDetails_Technology() {
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			int iCivID = Game.getProvince(i).getCivID();
			// Unowned provinces are skipped and keep whatever text they had before.
			if (iCivID > 0) {
				int iTechID = Game.getCiv(iCivID).scenarioEditorData.TechnologyID;
				// When both the civilization's own technology and the default are below 0, "None"
				// is shown. Only a civilization's own choice is highlighted.
				int iShown = iTechID >= 0 ? iTechID : Game.mapScenarios.details.get(Game.scenarioID).CivDefault_Technology;
				setDrawProvinceDetails(i, iShown < 0 ? Game.lang.get("None") : TechnologyTree.lTechnology.get(iShown).Name,
						iTechID >= 0 ? Colors.COLOR_TEXT_MODIFIER_POSITIVE_HOVER : Colors.BUTTON_TEXT);
			}
		}
	}

	/** The province shows the text in the colour; a null text shows nothing. */
	public static void updateDrawProvinceDetails_Text(int iProvinceID, String sText, Color oColor) {
		setDrawProvinceDetails(iProvinceID, sText, oColor);
	}

	private static Color getColorSelected(int iProvinceID) {
		return EditorSelectProvinces.selectedProvinces.contains(iProvinceID) ? Colors.COLOR_TEXT_MODIFIER_POSITIVE_HOVER : Colors.BUTTON_TEXT;
	}

	private static void setDrawProvinceDetails(int iProvinceID, String sText, Color oColor) {
		// Follows the province count. copyOf keeps the existing entries and pads new ones with
		// null, which draws nothing.
		if (sDetails.length != Game.getProvincesSize()) {
			sDetails = Arrays.copyOf(sDetails, Game.getProvincesSize());
			oDetailsColors = Arrays.copyOf(oDetailsColors, Game.getProvincesSize());
		}
		// iProvinceID must lie in 0 to the province count minus 1.
		sDetails[iProvinceID] = sText;
		oDetailsColors[iProvinceID] = oColor;
	}

	/** Each text centred on the middle of its province's bounds, where the map lies on the screen. */
	public static void drawProvinceDetails(SpriteBatch oSB) {
		float fScale = Game.mapScale.getCurrentScale();
		// Both bounds are checked because the arrays can lag a change in the province count.
		for (int i = 0; i < sDetails.length && i < Game.getProvincesSize(); ++i) {
			if (sDetails[i] != null) {
				Province province = Game.getProvince(i);
				Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), sDetails[i]);
				// The map position is added, then the result is scaled, then half the text size is
				// taken off. For example, bounds 100..140, posX -20 and scale 2 give (120 - 20) *
				// 2 = 200, and a text 30 wide starts at 185.
				int iX = (int) (((province.getMinX() + province.getMaxX()) / 2f + Game.mapCoords.getPosX()) * fScale - Renderer.glyphLayout.width / 2);
				int iY = (int) (((province.getMinY() + province.getMaxY()) / 2f + Game.mapCoords.getPosY()) * fScale - Renderer.glyphLayout.height / 2);
				Renderer.drawTextWithShadow(oSB, CFG.FONT_BOLD, sDetails[i], iX, iY, oDetailsColors[i]);
			}
		}
	}
}
