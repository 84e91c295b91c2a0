package aoc.kingdoms.lukasz.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A whole texture drawn y-down, as ImageRegion draws: y is the image's top edge and the batch gets
 * -y - height.
 */
public class Image {

	private Texture texture;

	public Image(Texture nTexture) {
		// Linear filtering and ClampToEdge are used unless others are given.
		this(nTexture, Texture.TextureFilter.Linear, Texture.TextureWrap.ClampToEdge);
	}

	public Image(Texture nTexture, Texture.TextureFilter nTextureFilter, Texture.TextureWrap nTextureWrap) {
		texture = nTexture;
		// Filter and wrap are set on the texture itself, so every Image over the same texture
		// shares them.
		texture.setFilter(nTextureFilter, nTextureFilter);
		texture.setWrap(nTextureWrap, nTextureWrap);
	}

	public final void draw(SpriteBatch oSB, int nPosX, int nPosY) {
		// For example, y 100 and height 32 put the batch's y at -132.
		oSB.draw(texture, nPosX, -nPosY - getHeight());
	}

	/** The whole texture stretched to nWidth x nHeight. */
	public final void draw(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight) {
		oSB.draw(texture, nPosX, -nPosY - nHeight, nWidth, nHeight);
	}

	public final void draw(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight, boolean bFlipX, boolean bFlipY) {
		oSB.draw(texture, nPosX, -nPosY - nHeight, nWidth, nHeight, 0, 0, getWidth(), getHeight(), bFlipX, bFlipY);
	}

	/** nWidth x nHeight texels from the corner, so the wrap mode fills what lies past the texture. */
	public final void draw2(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight) {
		draw2(oSB, nPosX, nPosY, nWidth, nHeight, false, false);
	}

	public final void draw2(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight, boolean bFlipX, boolean bFlipY) {
		// A region larger than the texture reads past it, and ClampToEdge repeats the edge texels
		// there.
		oSB.draw(texture, nPosX, -nPosY - nHeight, nWidth, nHeight, 0, 0, nWidth, nHeight, bFlipX, bFlipY);
	}

	public final int getWidth() {
		return texture.getWidth();
	}

	public final int getHeight() {
		return texture.getHeight();
	}

	public final Texture getTexture() {
		return texture;
	}

	/**
	 * ImageManager gives one placeholder texture to many images, so disposing one frees it for all
	 * of them.
	 */
	public final void dispose() {
		texture.dispose();
	}
}
