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

	private static final List<Image> images = new ArrayList<Image>();

	/** Fields of Images that are measurements, not image ids. */
	private static final List<String> MEASUREMENTS = Arrays.asList("boxTitleBORDERWIDTH", "techBattleWidth",
			"buttonPlayPADDING", "armyLeft3_Width", "nukeIMGSize", "SPARKS_SIZE", "sparkWidth", "sparkHeight");

	private static final Map<String, Texture> placeholders = new HashMap<String, Texture>();

	/** Sizes of the placeholders whose size lays a menu out: panel widths, title and banner heights. */
	private static final Map<String, int[]> SIZES = new HashMap<String, int[]>();
	static {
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

	/** Gives each id of Images a placeholder image and each Image field its own. */
	public static void loadImages() {
		try {
			for (Field field : Images.class.getFields()) {
				if (!Modifier.isStatic(field.getModifiers()) || MEASUREMENTS.contains(field.getName())) {
					continue;
				}
				boolean bFrame = field.getName().matches(".*(Border|Frame|Over).*");
				if (field.getType() == int.class && SIZES.containsKey(field.getName())) {
					images.add(new Image(getPlaceholder(SIZES.get(field.getName())[0], SIZES.get(field.getName())[1], bFrame)));
					field.setInt(null, images.size() - 1);
				} else if (field.getType() == int.class) {
					images.add(new Image(getPlaceholder(32, bFrame)));
					field.setInt(null, images.size() - 1);
				} else if (field.getType() == Image.class) {
					field.set(null, new Image(getPlaceholder(field.getName().equals("pix") ? 1 : 32, bFrame)));
				}
			}
			Images.boxTitleBORDERWIDTH = 2;
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	private static Texture getPlaceholder(int iSize, boolean bFrame) {
		return getPlaceholder(iSize, iSize, bFrame);
	}

	private static Texture getPlaceholder(int iSize, int iHeight, boolean bFrame) {
		String sKey = iSize + "x" + iHeight + (bFrame ? "F" : "");
		if (!placeholders.containsKey(sKey)) {
			Pixmap pixmap = new Pixmap(iSize, iHeight, Pixmap.Format.RGBA8888);
			pixmap.setColor(iSize == 1 ? Color.WHITE : new Color(0.42f, 0.44f, 0.5f, 1f));
			if (bFrame) {
				pixmap.drawRectangle(0, 0, iSize, iHeight);
			} else {
				pixmap.fill();
			}
			placeholders.put(sKey, new Texture(pixmap));
			pixmap.dispose();
		}
		return placeholders.get(sKey);
	}
}
