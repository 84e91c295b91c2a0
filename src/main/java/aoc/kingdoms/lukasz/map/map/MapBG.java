package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;

/**
 * The map as drawn: its size in map points, and the provinces drawn through the screen camera
 * moved to Game.mapCoords.
 */
public class MapBG {

	/**
	 * The extents grow from 0, so the map spans from the origin to its largest province edge.
	 */
	private int iWidth = 0, iHeight = 0;
	/** Map points per point of a border as the editor stores it; 1: borders are in map points. */
	public int iMapScale = 1;
	/** The minimap's width: two buttons wide. */
	public int iMinimapWidth = CFG.BUTTON_WIDTH * 2;
	private PolygonSpriteBatch oPSB;
	private ShapeRenderer oSR;

	/** The size is the extent of the provinces, the sea included. */
	public MapBG() {
		// With no provinces the map stays 0 by 0.
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			iWidth = Math.max(iWidth, Game.getProvince(i).getMaxX());
			iHeight = Math.max(iHeight, Game.getProvince(i).getMaxY());
		}
	}

	public int getWidth() {
		return iWidth;
	}

	public int getHeight() {
		return iHeight;
	}

	/** Whether the menus show at the map's zoom: the map does not zoom, so they always do. */
	public boolean getHideMenuZoomOut() {
		return true;
	}

	/** Map points are y-down like the screen: (x + posX) * scale, -(y + posY) * scale in the camera. */
	public void draw(OrthographicCamera camera) {
		// The batches are made on the first draw, not in the constructor. The minimap shares them.
		if (oPSB == null) {
			oPSB = new PolygonSpriteBatch();
			oSR = new ShapeRenderer();
		}
		float fScale = Game.mapScale.getCurrentScale();
		// The translation is applied to a point before the scale, so the position is in map
		// points. The negative y scale turns the y-down map points over.
		Matrix4 transform = new Matrix4().scale(fScale, -fScale, 1f).translate(Game.mapCoords.getPosX(), Game.mapCoords.getPosY(), 0f);
		oPSB.setProjectionMatrix(camera.combined);
		oPSB.setTransformMatrix(transform);
		oSR.setProjectionMatrix(camera.combined);
		oSR.setTransformMatrix(transform);
		ProvinceDraw.drawProvinces(oPSB, oSR);
	}

	/** The whole map at fScale with its top-left corner at the screen point, for the minimap. */
	public void drawMinimap(Matrix4 projection, int iScreenX, int iScreenY, float fScale) {
		if (oPSB == null) {
			oPSB = new PolygonSpriteBatch();
			oSR = new ShapeRenderer();
		}
		// The screen point is divided by fScale because the scale comes after it. For example, 200
		// at 0.25 translates 800 map points, which lands 200 on the screen.
		Matrix4 transform = new Matrix4().scale(fScale, -fScale, 1f).translate(iScreenX / fScale, iScreenY / fScale, 0f);
		oPSB.setProjectionMatrix(projection);
		oPSB.setTransformMatrix(transform);
		oSR.setProjectionMatrix(projection);
		oSR.setTransformMatrix(transform);
		ProvinceDraw.drawProvinces(oPSB, oSR);
	}

	/** Map points per point of the scenario's preview. */
	public static final int PREVIEW_SCALE = 4;

	/**
	 * Writes the active scenario's preview beside its files (preview.png): the map at
	 * 1:PREVIEW_SCALE, the provinces in their owners' colours, filled on a Pixmap rather than
	 * through the batch.
	 */
	public void previewTexture_Generate(SpriteBatch oSB) {
		// There is at least one pixel each way; a map under PREVIEW_SCALE points wide still gives
		// a 1-pixel image.
		Pixmap pixmap = new Pixmap(Math.max(1, iWidth / PREVIEW_SCALE), Math.max(1, iHeight / PREVIEW_SCALE), Pixmap.Format.RGBA8888);
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Province province = Game.getProvince(i);
			// Unclaimed land takes civilization 0's colour.
			pixmap.setColor(province.getSeaProvince() ? ProvinceDraw.seaColor : Game.getCiv(province.getCivID()).getColor());
			float[] vertices = province.provinceBG.getVertices();
			short[] triangles = province.provinceBG.getTriangles();
			// A trailing index or two short of a full triangle is skipped.
			for (int t = 0; t + 2 < triangles.length; t += 3) {
				// Vertices hold x and y in turn. The cast applies before the division, so 13.7
				// becomes 13 and then 3.
				pixmap.fillTriangle((int) vertices[triangles[t] * 2] / PREVIEW_SCALE, (int) vertices[triangles[t] * 2 + 1] / PREVIEW_SCALE,
						(int) vertices[triangles[t + 1] * 2] / PREVIEW_SCALE, (int) vertices[triangles[t + 1] * 2 + 1] / PREVIEW_SCALE,
						(int) vertices[triangles[t + 2] * 2] / PREVIEW_SCALE, (int) vertices[triangles[t + 2] * 2 + 1] / PREVIEW_SCALE);
			}
		}
		PixmapIO.writePNG(FileManager.getSaveType("map/" + Game.map.getFile_ActiveMap_Path() + "scenarios/"
				+ Game.mapScenarios.lScenarios_TagsList.get(Game.scenarioID) + "/preview.png"), pixmap);
		// Pixmap memory is native and is freed only by dispose.
		pixmap.dispose();
	}

	/** The province under a screen point, or -1. */
	public int getProvinceAt(int iScreenX, int iScreenY) {
		// This is the inverse of draw's transform. Screen x 300 at scale 2 with posX 50 gives map
		// x 100.
		float fX = iScreenX / Game.mapScale.getCurrentScale() - Game.mapCoords.getPosX(), fY = iScreenY / Game.mapScale.getCurrentScale() - Game.mapCoords.getPosY();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Province province = Game.getProvince(i);
			// The lowest province id containing the point wins.
			if (province.containsPoint(fX, fY)) {
				return i;
			}
		}
		return -1;
	}
}
