package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.moveUnits.MoveUnits;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Draws the provinces on the map: each filled in its owner's colour (the sea in its own), half in
 * its occupier's while occupied, or, while the map shows the wonders, in gold where a wonder is,
 * with its outline, and the active province marked; and the armies standing in them.
 */
public class ProvinceDraw {

	/** Colour of the progress of an action under way in a province. */
	public static Color progressBar = new Color(0.85f, 0.7f, 0.25f, 1f);
	public static Color seaColor = new Color(0.16f, 0.3f, 0.45f, 1f);
	public static Color wonderBuiltColor = new Color(0.95f, 0.8f, 0.3f, 1f), wonderColor = new Color(0.6f, 0.48f, 0.22f, 1f),
			noWonderColor = new Color(0.3f, 0.3f, 0.32f, 1f);

	private static TextureRegion whiteRegion;

	/** Size of an army's box on the map. */
	public static int ARMY_WIDTH = 56, ARMY_HEIGHT = 18;

	/**
	 * Created on first call, so a GL context must exist by then. The texture keeps its own copy of
	 * the pixel, which is why the pixmap can be disposed right after.
	 */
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
			// The sea is tested first, so it keeps seaColor in every map mode.
			if (province.getSeaProvince()) {
				oPSB.setColor(seaColor);
			} else if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_WONDERS) {
				oPSB.setColor(province.wonderID < 0 ? noWonderColor : province.getWonderBuilt() ? wonderBuiltColor : wonderColor);
			} else if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE && province.getCivID() != Game.player.iCivID) {
				oPSB.setColor(noWonderColor);
			} else {
				Civilization civ = Game.getCiv(province.getCivID());
				// A copy is needed because lerp changes the colour in place and would tint the
				// civilization's own colour.
				Color color = new Color(civ.getColor());
				// Halfway between the two colours: red (1,0,0) with blue (0,0,1) gives
				// (0.5,0,0.5).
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
			// The active province is skipped here and drawn last in white, so no dark outline
			// covers it.
			if (!province.getSeaProvince() && i != Game.iActiveProvince) {
				oSR.setColor(0.1f, 0.1f, 0.1f, 1f);
				oSR.polygon(province.provinceBG.getVertices());
			}
		}
		oSR.setColor(Colors.COLOR_BOX_GOLD);
		// The gold outlines come after the dark ones so they lie on top. Which list is used
		// follows regroupArmyMode.
		for (int iProvinceID : Game.regroupArmyMode ? Game.lRegroupArmyProvinces : Game.lInvasionArmyProvinces) {
			oSR.polygon(Game.getProvince(iProvinceID).provinceBG.getVertices());
		}
		// A value below 0 means no province is active.
		if (Game.iActiveProvince >= 0) {
			oSR.setColor(Color.WHITE);
			oSR.polygon(Game.getProvince(Game.iActiveProvince).provinceBG.getVertices());
		}
		oSR.end();
	}

	/** The screen position of the box of the i-th army of a province: stacked at its middle. */
	private static int getArmyX(Province province) {
		return Game.mapCoords.getPosX() + (province.getMinX() + province.getMaxX()) / 2 - ARMY_WIDTH / 2;
	}

	/**
	 * Boxes stack downward from the middle with 2 pixels between them: bounds 100..140 give 120 -
	 * 9 = 111, then 131, 151, and so on.
	 */
	private static int getArmyY(Province province, int i) {
		return Game.mapCoords.getPosY() + (province.getMinY() + province.getMaxY()) / 2 - ARMY_HEIGHT / 2 + i * (ARMY_HEIGHT + 2);
	}

	/**
	 * Each army as a box at its province's middle: its flag and soldiers, red in battle, framed
	 * gold when selected; an army on its way marks the way with dots.
	 */
	public static void drawArmies(SpriteBatch oSB) {
		if (!Renderer.drawArmyInProvince) {
			return;
		}
		// Civilization 0 is skipped.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			for (int m = 0; m < Game.getCiv(i).getMoveUnitsSize(); ++m) {
				MoveUnits move = Game.getCiv(i).getMoveUnits(m);
				oSB.setColor(move.inRetreat ? Colors.HOVER_NEGATIVE : Colors.COLOR_BOX_GOLD);
				// A route of fewer than two provinces has no segment to draw.
				for (int r = 0; r + 1 < move.lRoute.size(); ++r) {
					Province a = Game.getProvince(move.lRoute.get(r)), b = Game.getProvince(move.lRoute.get(r + 1));
					// Under fog the player's own routes always show, while another civilization's
					// segment shows only when both of its ends show armies.
					if (Game.FOG_OF_WAR && i != Game.player.iCivID && (!a.getFogDrawArmy() || !b.getFogDrawArmy())) {
						continue;
					}
					float fromX = (a.getMinX() + a.getMaxX()) / 2f, fromY = (a.getMinY() + a.getMaxY()) / 2f;
					float toX = (b.getMinX() + b.getMaxX()) / 2f, toY = (b.getMinY() + b.getMaxY()) / 2f;
					// Dots fall every tenth of a segment. On the first segment they start at the
					// progress already made: 0.45 gives dots at 0.45, 0.55 … 0.95.
					for (float t = r == 0 ? move.currentMovementProgressWidth : 0f; t < 1f; t += 0.1f) {
						// Each dot is 4 by 4 pixels, centred on its point by the -2.
						Images.pix.draw(oSB, Game.mapCoords.getPosX() + (int) (fromX + (toX - fromX) * t) - 2, Game.mapCoords.getPosY() + (int) (fromY + (toY - fromY) * t) - 2, 4, 4);
					}
				}
			}
		}
		for (int p = 0; p < Game.getProvincesSize(); ++p) {
			Province province = Game.getProvince(p);
			if (Game.FOG_OF_WAR && !province.getFogDrawArmy()) {
				continue;
			}
			for (int i = 0; i < province.getArmySize(); ++i) {
				ArmyDivision army = province.getArmy(i);
				int iX = getArmyX(province), iY = getArmyY(province, i);
				boolean bActive = false;
				for (Game.ActiveArmy active : Game.activeArmy) {
					bActive |= active.key.equals(army.key) && active.iCivID == army.civID;
				}
				oSB.setColor(bActive ? Colors.COLOR_BOX_GOLD : Color.BLACK);
				// A one-pixel frame around the box.
				Images.pix.draw(oSB, iX - 1, iY - 1, ARMY_WIDTH + 2, ARMY_HEIGHT + 2);
				oSB.setColor(army.inBattle ? Colors.COLOR_NOTIFICATION_BG_RED : Colors.COLOR_STATS_RECT_BG);
				Images.pix.draw(oSB, iX, iY, ARMY_WIDTH, ARMY_HEIGHT);
				oSB.setColor(Color.WHITE);
				// Armies with civID 0 or below draw no flag.
				if (army.civID > 0) {
					// The flag is ARMY_HEIGHT * 3 / 2 - 3 = 24 by 12 pixels, and the number starts
					// after it at 27 + 2.
					Game.getCiv(army.civID).getFlag().draw(oSB, iX + 2, iY + 3, ARMY_HEIGHT * 3 / 2 - 3, ARMY_HEIGHT - 6);
				}
				Renderer.drawText(oSB, CFG.FONT_REGULAR_SMALL, CFG.getShortNumber(army.getNumOfUnits()), iX + ARMY_HEIGHT * 3 / 2 + 2, iY + 3, Color.WHITE);
			}
		}
		// Resets the tint so later draws on the batch are not coloured.
		oSB.setColor(Color.WHITE);
	}

	/** The army whose box is at the screen point, or null. */
	public static Game.ActiveArmy getArmyAt(int iScreenX, int iScreenY) {
		// Uses the same switch, fog test and box positions as drawArmies, so a click hits exactly
		// what is drawn. The first match wins, in province order.
		for (int p = 0; Renderer.drawArmyInProvince && p < Game.getProvincesSize(); ++p) {
			Province province = Game.getProvince(p);
			if (Game.FOG_OF_WAR && !province.getFogDrawArmy()) {
				continue;
			}
			for (int i = 0; i < province.getArmySize(); ++i) {
				int iX = getArmyX(province), iY = getArmyY(province, i);
				if (iScreenX >= iX && iScreenX < iX + ARMY_WIDTH && iScreenY >= iY && iScreenY < iY + ARMY_HEIGHT) {
					return new Game.ActiveArmy(p, province.getArmy(i).key, province.getArmy(i).civID);
				}
			}
		}
		return null;
	}
}
