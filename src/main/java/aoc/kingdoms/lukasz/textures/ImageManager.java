package aoc.kingdoms.lukasz.textures;

import aoc.kingdoms.lukasz.jakowski.CFG;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every image of the interface by id. The game ships no art: each Images id and Image field
 * gets a blank placeholder, a plain texture of one colour; borders, frames and overlays get a plain
 * one-pixel frame, so they do not cover what they are drawn over.
 */
public class ImageManager {

	/**
	 * An int id in Images is the index of its image in this list.
	 */
	private static final List<Image> images = new ArrayList<Image>();

	/** Fields of Images that are measurements, not image ids. */
	private static final List<String> MEASUREMENTS = Arrays.asList("boxTitleBORDERWIDTH", "techBattleWidth",
			"buttonPlayPADDING", "armyLeft3_Width", "nukeIMGSize", "SPARKS_SIZE", "sparkWidth", "sparkHeight");

	private static final Map<String, Texture> placeholders = new HashMap<String, Texture>();

	/**
	 * Sizes of the placeholders whose size lays out a screen (width, height); the others are 32
	 * square, and one whose name ends in three digits (title530) is that wide and a title high.
	 */
	private static final Map<String, int[]> SIZES = new HashMap<String, int[]>();
	static {
		for (String sName : new String[] {"armyCampOver", "armyMove", "armyAtSea"}) {
			for (int i = 0; i < 4; ++i) {
				SIZES.put(sName + i, new int[] {530, 180});
			}
		}
		SIZES.put("battleArmy0", new int[] {64, 64});
		SIZES.put("generalFrame", new int[] {110, 130});
		SIZES.put("pinnedGeneralFrame", new int[] {64, 64});
		SIZES.put("unitsFrame", new int[] {56, 64});
		SIZES.put("recruitArmyOver", new int[] {400, 120});
		SIZES.put("title2", new int[] {400, 44});
		SIZES.put("statsBG", new int[] {16, 32});
		SIZES.put("line_32_off1", new int[] {32, 1});
		SIZES.put("insideTop", new int[] {400, 2});
		SIZES.put("insideTop600", new int[] {420, 2});
		SIZES.put("insideBot600", new int[] {420, 2});
		SIZES.put("title1Red", new int[] {420, 40});
		SIZES.put("title600", new int[] {420, 40});
		SIZES.put("flagBG", new int[] {32, 42});
		SIZES.put("topStats", new int[] {32, 42});
		SIZES.put("newGameOver", new int[] {400, 1});
		SIZES.put("infoBox", new int[] {420, 56});
		SIZES.put("infoTop", new int[] {420, 4});
		SIZES.put("infoBot", new int[] {420, 4});
		SIZES.put("infoLeft", new int[] {16, 64});
		SIZES.put("infoRight", new int[] {16, 64});
		SIZES.put("infoMaskLeft", new int[] {16, 64});
		SIZES.put("infoMaskRight", new int[] {16, 64});
		SIZES.put("infoBox2", new int[] {460, 60});
	}

	public static Image getImage(int imageID) {
		return images.get(imageID);
	}

	public static Texture loadTexture(String sPath) {
		return new Texture(Gdx.files.internal(sPath));
	}

	/** A sprite sheet of frames nRegionWidth x nRegionHeight. */
	public static ImageRegion loadImageRegion(String sPath, int nRegionWidth, int nRegionHeight) {
		return new ImageRegion(loadTexture(sPath), nRegionWidth, nRegionHeight);
	}

	/** Gives each id of Images a placeholder image and each Image field its own. */
	public static void loadImages() {
		try {
			for (Field field : Images.class.getFields()) {
				// A measurement missing from MEASUREMENTS would be overwritten with an image id.
				if (!Modifier.isStatic(field.getModifiers()) || MEASUREMENTS.contains(field.getName())) {
					continue;
				}
				// This is a case-sensitive substring test: generalFrame and armyCampOver0 get an
				// outline, not a fill.
				boolean bFrame = field.getName().matches(".*(Border|Frame|Over|armyMove|armyAtSea).*");
				// The size comes from SIZES first, then from a three-digit ending, then pix at 1 x
				// 1, else 32 x 32. insideTop500 gets 500 x 44, while insideTop600 takes 420 x 2
				// from SIZES. A four-digit ending does not match and gets 32 x 32.
				int[] size = SIZES.containsKey(field.getName()) ? SIZES.get(field.getName())
						: field.getName().matches(".*[^0-9][0-9]{3}") ? new int[] {Integer.parseInt(field.getName().substring(field.getName().length() - 3)), 44}
						: field.getName().equals("pix") ? new int[] {1, 1} : new int[] {32, 32};
				if (field.getType() == int.class) {
					images.add(new Image(getPlaceholder(size[0], size[1], bFrame)));
					// The id is set after the add, so it equals the image's index.
					field.setInt(null, images.size() - 1);
				} else if (field.getType() == Image.class) {
					// Fields of any other type are left as they are.
					field.set(null, new Image(getPlaceholder(size[0], size[1], bFrame)));
				}
			}
			// This is set after the loop because the field is a measurement, which the loop skips.
			Images.boxTitleBORDERWIDTH = 2;
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	private static Texture getPlaceholder(int iWidth, int iHeight, boolean bFrame) {
		// There is one texture per size and kind, shared by every image of that key.
		String sKey = iWidth + "x" + iHeight + (bFrame ? "F" : "");
		if (!placeholders.containsKey(sKey)) {
			Pixmap pixmap = new Pixmap(iWidth, iHeight, Pixmap.Format.RGBA8888);
			// One-pixel-wide textures are white; all others are one grey.
			pixmap.setColor(iWidth == 1 ? Color.WHITE : new Color(0.42f, 0.44f, 0.5f, 1f));
			if (bFrame) {
				pixmap.drawRectangle(0, 0, iWidth, iHeight);
			} else {
				pixmap.fill();
			}
			placeholders.put(sKey, new Texture(pixmap));
			// The texture holds its own copy of the pixels, so the pixmap can be disposed.
			pixmap.dispose();
		}
		return placeholders.get(sKey);
	}
}
