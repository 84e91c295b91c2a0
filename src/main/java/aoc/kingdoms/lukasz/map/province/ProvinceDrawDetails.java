package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

/**
 * What is written over the provinces on the map besides their fill and outline: a text in the
 * middle of a province, in a colour. The map editor's connections screen writes each province's
 * id there, the one connections are edited from highlighted.
 */
public class ProvinceDrawDetails {

	/** By province id; null writes nothing. */
	private static String[] sDetails = new String[0];
	private static Color[] oDetailsColors = new Color[0];

	/** Nothing is written over the provinces. */
	public static void clearDrawProvinceDetails() {
		sDetails = new String[0];
		oDetailsColors = new Color[0];
	}

	/** Every province shows its id; iActiveProvinceID, when it is a province, highlighted. */
	public static void updateDrawProvincesDetails_ProvinceID(int iActiveProvinceID) {
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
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

	private static void setDrawProvinceDetails(int iProvinceID, String sText, Color oColor) {
		if (sDetails.length != Game.getProvincesSize()) {
			sDetails = Arrays.copyOf(sDetails, Game.getProvincesSize());
			oDetailsColors = Arrays.copyOf(oDetailsColors, Game.getProvincesSize());
		}
		sDetails[iProvinceID] = sText;
		oDetailsColors[iProvinceID] = oColor;
	}

	/** Each text centred on the middle of its province's bounds, where the map lies on the screen. */
	public static void drawProvinceDetails(SpriteBatch oSB) {
		float fScale = Game.mapScale.getCurrentScale();
		for (int i = 0; i < sDetails.length && i < Game.getProvincesSize(); ++i) {
			if (sDetails[i] != null) {
				Province province = Game.getProvince(i);
				Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), sDetails[i]);
				int iX = (int) (((province.getMinX() + province.getMaxX()) / 2f + Game.mapCoords.getPosX()) * fScale - Renderer.glyphLayout.width / 2);
				int iY = (int) (((province.getMinY() + province.getMaxY()) / 2f + Game.mapCoords.getPosY()) * fScale - Renderer.glyphLayout.height / 2);
				Renderer.drawTextWithShadow(oSB, CFG.FONT_BOLD, sDetails[i], iX, iY, oDetailsColors[i]);
			}
		}
	}
}
