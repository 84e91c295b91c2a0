package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;

/**
 * The map as drawn: its size in map points, and the provinces drawn through the screen camera
 * moved to Game.mapCoords.
 */
public class MapBG {

	private int iWidth = 0, iHeight = 0;
	/** Map points per point of a border as the editor stores it; 1: borders are in map points. */
	public int iMapScale = 1;
	private PolygonSpriteBatch oPSB;
	private ShapeRenderer oSR;

	/** The size is the extent of the provinces, the sea included. */
	public MapBG() {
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
		if (oPSB == null) {
			oPSB = new PolygonSpriteBatch();
			oSR = new ShapeRenderer();
		}
		float fScale = Game.mapScale.getCurrentScale();
		Matrix4 transform = new Matrix4().scale(fScale, -fScale, 1f).translate(Game.mapCoords.getPosX(), Game.mapCoords.getPosY(), 0f);
		oPSB.setProjectionMatrix(camera.combined);
		oPSB.setTransformMatrix(transform);
		oSR.setProjectionMatrix(camera.combined);
		oSR.setTransformMatrix(transform);
		ProvinceDraw.drawProvinces(oPSB, oSR);
	}

	/** The province under a screen point, or -1. */
	public int getProvinceAt(int iScreenX, int iScreenY) {
		float fX = iScreenX / Game.mapScale.getCurrentScale() - Game.mapCoords.getPosX(), fY = iScreenY / Game.mapScale.getCurrentScale() - Game.mapCoords.getPosY();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Province province = Game.getProvince(i);
			if (province.containsPoint(fX, fY)) {
				return i;
			}
		}
		return -1;
	}
}
