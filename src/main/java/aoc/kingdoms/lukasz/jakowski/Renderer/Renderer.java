package aoc.kingdoms.lukasz.jakowski.Renderer;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.GlyphLayout_Game;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Image;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Fonts, shaders and the drawing helpers of the menus. Positions are y-down: y is the top edge of
 * what is drawn, as in Image and ImageRegion.
 */
public class Renderer {

	/** Indexed by CFG.FONT_REGULAR, FONT_BOLD, FONT_REGULAR_SMALL, FONT_BOLD_SMALL. */
	public static List<BitmapFont> fontMain = new ArrayList<BitmapFont>();
	public static GlyphLayout_Game glyphLayout = new GlyphLayout_Game();

	public static ShaderProgram shaderDefault;
	/** Draws the texture bound to unit 1 through the alpha of the batch's own texture (a mask). */
	public static ShaderProgram shaderAlpha;

	public static int boxBGExtraY = 0;
	public static boolean drawArmyInProvince = true;

	/**
	 * Loads libGDX's bundled font once per CFG.FONT_* id; the small fonts are scaled down. A
	 * positive SettingsManager.FONT_MAIN_SIZE sets the regular size in pixels.
	 */
	public static void loadFonts(int iFontMainSize) {
		// 15 pixels is the base size. A FONT_MAIN_SIZE of 18 gives a scale of 1.2, and 1.02 for
		// the small fonts.
		float scale = iFontMainSize > 0 ? iFontMainSize / 15f : 1f;
		// The order must match the CFG.FONT_* ids, which index fontMain.
		float[] scales = {scale, scale, scale * 0.85f, scale * 0.85f};
		for (int i = 0; i < scales.length; ++i) {
			BitmapFont font = new BitmapFont();
			font.getData().setScale(scales[i]);
			// Integer positions keep scaled glyphs from falling between pixels and blurring.
			font.setUseIntegerPositions(true);
			// Linear filtering smooths the glyph texture once it is scaled.
			font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			fontMain.add(font);
		}
		// Measured after scaling, so CFG.TEXT_HEIGHT follows FONT_MAIN_SIZE.
		glyphLayout.setText(fontMain.get(CFG.FONT_REGULAR), "Ag");
		CFG.TEXT_HEIGHT = (int) glyphLayout.height;
	}

	public static void loadShaders() {
		// Reuses the default vertex shader so its attributes and varyings match what SpriteBatch
		// sends.
		shaderDefault = SpriteBatch.createDefaultShader();
		String vertex = shaderDefault.getVertexShaderSource();
		// u_texture, the batch's own texture, is the mask; u_texture2 supplies the colour.
		String fragment = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
				+ "varying vec4 v_color;\nvarying vec2 v_texCoords;\n"
				+ "uniform sampler2D u_texture;\nuniform sampler2D u_texture2;\n"
				+ "void main() {\n  vec4 mask = texture2D(u_texture, v_texCoords);\n"
				+ "  vec4 c = texture2D(u_texture2, v_texCoords);\n"
				+ "  gl_FragColor = vec4(c.rgb, c.a * mask.a) * v_color;\n}\n";
		shaderAlpha = new ShaderProgram(vertex, fragment);
		// A failed compile is only logged.
		if (!shaderAlpha.isCompiled()) {
			CFG.LOG(shaderAlpha.getLog());
		}
		// The program must be bound to set the uniform. Texture unit 1 must hold the colour
		// texture before drawing.
		shaderAlpha.bind();
		shaderAlpha.setUniformi("u_texture2", 1);
	}

	public static void drawText(SpriteBatch oSB, String sText, int nPosX, int nPosY, Color oColor) {
		drawText(oSB, CFG.FONT_REGULAR, sText, nPosX, nPosY, oColor);
	}

	public static void drawText(SpriteBatch oSB, int fontID, String sText, int nPosX, int nPosY, Color oColor) {
		BitmapFont font = fontMain.get(fontID);
		font.setColor(oColor);
		// y is negated to turn the y-down position into the font's y-up one.
		font.draw(oSB, sText, nPosX, -nPosY);
	}

	public static void drawTextWithShadow(SpriteBatch oSB, int fontID, String sText, int nPosX, int nPosY, Color oColor) {
		// The shadow is drawn first, one pixel right and down, in black at 75% of the text's
		// alpha, so the text lands on top.
		drawText(oSB, fontID, sText, nPosX + 1, nPosY + 1, new Color(0f, 0f, 0f, 0.75f * oColor.a));
		drawText(oSB, fontID, sText, nPosX, nPosY, oColor);
	}

	/** A filled rectangle in the batch's colour. */
	public static void drawRect(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight) {
		Images.pix.draw(oSB, nPosX, nPosY, nWidth, nHeight);
	}

	/** The image stretched over the rectangle, in the batch's colour. */
	public static void drawBox(SpriteBatch oSB, Image oImage, int nPosX, int nPosY, int nWidth, int nHeight, float fScale) {
		oImage.draw(oSB, nPosX, nPosY, nWidth, nHeight);
	}

	/** The first nProgressWidth of a box nWidth wide. */
	public static void drawBoxProgress(SpriteBatch oSB, Image oImage, int nPosX, int nPosY, int nProgressWidth, int nHeight, int nWidth) {
		if (nProgressWidth > 0) {
			// Clamped so a progress past nWidth stays inside the box; zero or less draws nothing.
			oImage.draw(oSB, nPosX, nPosY, Math.min(nProgressWidth, nWidth), nHeight);
		}
	}

	/** A one pixel frame around the rectangle. */
	public static void drawBoxCorner(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight) {
		oSB.setColor(Colors.COLOR_BOX_GOLD);
		// Top and bottom span nWidth + 2 to cover the corners, and the sides only nHeight. A 10x4
		// box at 0,0 gets rows at y -1 and 4, from x -1 to 10.
		Images.pix.draw(oSB, nPosX - 1, nPosY - 1, nWidth + 2, 1);
		Images.pix.draw(oSB, nPosX - 1, nPosY + nHeight, nWidth + 2, 1);
		Images.pix.draw(oSB, nPosX - 1, nPosY, 1, nHeight);
		Images.pix.draw(oSB, nPosX + nWidth, nPosY, 1, nHeight);
		// Reset because later draws take the batch's colour.
		oSB.setColor(Color.WHITE);
	}

	public static void drawMenusBox(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight, boolean bRed) {
		oSB.setColor(bRed ? Colors.COLOR_NOTIFICATION_BG_RED : Colors.COLOR_STATS_RECT_BG);
		Images.pix.draw(oSB, nPosX, nPosY, nWidth, nHeight);
		oSB.setColor(Color.WHITE);
	}

	public static void drawMenusBox(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight, boolean bRed, int insideTopImageID, int insideBotImageID) {
		drawMenusBox(oSB, nPosX, nPosY, nWidth, nHeight, bRed);
		ImageManager.getImage(insideTopImageID).draw(oSB, nPosX, nPosY, nWidth, ImageManager.getImage(insideTopImageID).getHeight());
		// The bottom image sits so that its lower edge meets the box's lower edge.
		ImageManager.getImage(insideBotImageID).draw(oSB, nPosX, nPosY + nHeight - ImageManager.getImage(insideBotImageID).getHeight(), nWidth, ImageManager.getImage(insideBotImageID).getHeight());
	}

	/** The box with a line along its top edge. */
	public static void drawBox_EDGE_TOP_LR(SpriteBatch oSB, int imageID, int nPosX, int nPosY, int nWidth, int nHeight, boolean bEdge) {
		ImageManager.getImage(imageID).draw(oSB, nPosX, nPosY, nWidth, nHeight);
		if (bEdge) {
			oSB.setColor(Colors.COLOR_BOX_GOLD);
			Images.pix.draw(oSB, nPosX, nPosY, nWidth, 1);
			oSB.setColor(Color.WHITE);
		}
	}

	public static void drawEditorMenuBG(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight, int iTranslateX, int iTranslateY) {
		drawMenusBox(oSB, nPosX + iTranslateX, nPosY + iTranslateY, nWidth, nHeight, false);
	}
}
