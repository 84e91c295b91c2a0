package aoc.kingdoms.lukasz.menu_element;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The whole map drawn small, MapBG.iMinimapWidth wide, its provinces in their owners' colours, with a
 * frame around what the screen shows of it.
 */
public class Minimap extends MenuElement {

	public Minimap(int iPosX, int iPosY) {
		int iWidth = Game.mapBG.iMinimapWidth;
		// Height keeps the map's aspect ratio, and Math.max(1, ...) keeps a zero size from
		// dividing by zero. A 200-wide minimap of a 4000 x 2000 map is 100 high.
		initElement("", CFG.FONT_REGULAR, 0, iPosX, iPosY, iWidth, iWidth * Math.max(1, Game.mapBG.getHeight()) / Math.max(1, Game.mapBG.getWidth()), false, true);
	}

	/** Map points per minimap pixel. */
	private float getScale() {
		return (float) getWidth() / Math.max(1, Game.mapBG.getWidth());
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		int iX = getPosX() + iTranslateX, iY = getPosY() + iTranslateY;
		oSB.setColor(Colors.COLOR_STATS_RECT_BG);
		Images.pix.draw(oSB, iX, iY, getWidth(), getHeight());
		// The batch is ended so drawMinimap can draw with the same projection matrix. It must be
		// begun again before the frame below is drawn.
		oSB.end();
		Game.mapBG.drawMinimap(oSB.getProjectionMatrix(), iX, iY, getScale());
		oSB.begin();
		// the screen's frame: the map's top-left corner lies at mapCoords on the screen
		float fView = getScale() / Game.mapScale.getCurrentScale();
		int iViewX = iX - (int) (Game.mapCoords.getPosX() * getScale()), iViewY = iY - (int) (Game.mapCoords.getPosY() * getScale());
		int iViewW = (int) (CFG.GAME_WIDTH * fView), iViewH = (int) (CFG.GAME_HEIGHT * fView);
		oSB.setColor(Colors.COLOR_BOX_GOLD);
		Images.pix.draw(oSB, iViewX, iViewY, iViewW, 1);
		Images.pix.draw(oSB, iViewX, iViewY + iViewH - 1, iViewW, 1);
		Images.pix.draw(oSB, iViewX, iViewY, 1, iViewH);
		Images.pix.draw(oSB, iViewX + iViewW - 1, iViewY, 1, iViewH);
		oSB.setColor(Color.WHITE);
	}
}
