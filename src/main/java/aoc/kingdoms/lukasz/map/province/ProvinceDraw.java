package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.civilization.Civilization;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Draws the provinces on the map: each filled in its owner's colour (the sea in its own), half in
 * its occupier's while occupied, or, while the map shows the wonders, in gold where a wonder is,
 * with its outline, and the active province marked.
 */
public class ProvinceDraw {

	/** Colour of the progress of an action under way in a province. */
	public static Color progressBar = new Color(0.85f, 0.7f, 0.25f, 1f);
	public static Color seaColor = new Color(0.16f, 0.3f, 0.45f, 1f);
	public static Color wonderBuiltColor = new Color(0.95f, 0.8f, 0.3f, 1f), wonderColor = new Color(0.6f, 0.48f, 0.22f, 1f),
			noWonderColor = new Color(0.3f, 0.3f, 0.32f, 1f);

	private static TextureRegion whiteRegion;

	public static TextureRegion getWhiteRegion() {
		if (whiteRegion == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			whiteRegion = new TextureRegion(new Texture(pixmap));
			pixmap.dispose();
		}
		return whiteRegion;
	}

	/** Both draw in map coordinates: their projection takes the map's position and scale. */
	public static void drawProvinces(PolygonSpriteBatch oPSB, ShapeRenderer oSR) {
		oPSB.begin();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Province province = Game.getProvince(i);
			if (province.getSeaProvince()) {
				oPSB.setColor(seaColor);
			} else if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_WONDERS) {
				oPSB.setColor(province.wonderID < 0 ? noWonderColor : province.getWonderBuilt() ? wonderBuiltColor : wonderColor);
			} else {
				Civilization civ = Game.getCiv(province.getCivID());
				Color color = new Color(civ.getColor());
				if (province.getOccupiedByCivID() > 0) {
					color.lerp(Game.getCiv(province.getOccupiedByCivID()).getColor(), 0.5f);
				}
				oPSB.setColor(color);
			}
			oPSB.draw(province.provinceBG, 0, 0);
		}
		oPSB.end();

		oSR.begin(ShapeRenderer.ShapeType.Line);
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Province province = Game.getProvince(i);
			if (!province.getSeaProvince() && i != Game.iActiveProvince) {
				oSR.setColor(0.1f, 0.1f, 0.1f, 1f);
				oSR.polygon(province.provinceBG.getVertices());
			}
		}
		if (Game.iActiveProvince >= 0) {
			oSR.setColor(Color.WHITE);
			oSR.polygon(Game.getProvince(Game.iActiveProvince).provinceBG.getVertices());
		}
		oSR.end();
	}
}
