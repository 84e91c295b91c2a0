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

	/** Map points are y-down like the screen: x + posX, -(y + posY) in the camera. */
	public void draw(OrthographicCamera camera) {
		if (oPSB == null) {
			oPSB = new PolygonSpriteBatch();
			oSR = new ShapeRenderer();
		}
		Matrix4 transform = new Matrix4().translate(Game.mapCoords.getPosX(), -Game.mapCoords.getPosY(), 0f).scale(1f, -1f, 1f);
		oPSB.setProjectionMatrix(camera.combined);
		oPSB.setTransformMatrix(transform);
		oSR.setProjectionMatrix(camera.combined);
		oSR.setTransformMatrix(transform);
		ProvinceDraw.drawProvinces(oPSB, oSR);
	}

	/** The province under a screen point, or -1. */
	public int getProvinceAt(int iScreenX, int iScreenY) {
		int iX = iScreenX - Game.mapCoords.getPosX(), iY = iScreenY - Game.mapCoords.getPosY();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Province province = Game.getProvince(i);
			if (province.containsPoint(iX, iY)) {
				return i;
			}
		}
		return -1;
	}
}
