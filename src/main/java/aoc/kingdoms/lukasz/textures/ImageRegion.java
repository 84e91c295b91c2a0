/*
 * Wraps one libGDX Texture in a TextureRegion and draws it through a SpriteBatch, with the
 * caller's y measured downward from the top. Every constructor passes its arguments to one of the
 * two init overloads. Each init sets filtering and wrapping on the texture, then records the full
 * texture size and a separate region size. The draw overloads all end in the 16-argument draw,
 * which draws the raw texture at full size; drawRegion draws the TextureRegion stretched to the
 * region size. After dispose the region field is null, so nothing that touches it may be called.
 */
package aoc.kingdoms.lukasz.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageRegion {
	
	/**
	 * Created empty at construction and given its texture only in init; dispose sets it to null.
	 */
	private TextureRegion textureRegion	= new TextureRegion();
	
	/**
	 * Full texture size in pixels, captured in init. The draw overloads use it both as the drawn
	 * size and in the y flip.
	 */
	private int iWidth;
	private int iHeight;
	  	  	
	/**
	 * Region size stays 1x1 until init runs. drawRegion with only a position uses it as the
	 * on-screen size.
	 */
	private int iRegionWidth 	= 1;
	private int iRegionHeight 	= 1;
		
	/**
	 * The one filter is used for both minification and magnification, and the one wrap for both U
	 * and V.
	 */
	protected ImageRegion(Texture nTexture, Texture.TextureFilter nTextureFilter, Texture.TextureWrap nTextureWrap, int nRegionWidth, int nRegionHeight) {
		init(nTexture, nTextureFilter, nTextureFilter, nTextureWrap, nTextureWrap, nRegionWidth, nRegionHeight);
	}
	
	protected ImageRegion(Texture nTexture, Texture.TextureFilter nTextureFilter, int nRegionWidth, int nRegionHeight) {
		init(nTexture, nTextureFilter, nTextureFilter, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge, nRegionWidth, nRegionHeight);
	}
	
	/**
	 * Only a height is given, so the six-argument init takes the region width from the texture
	 * itself.
	 */
	protected ImageRegion(Texture nTexture, Texture.TextureFilter nTextureFilter, int nRegionHeight) {
		init(nTexture, nTextureFilter, nTextureFilter, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge, nRegionHeight);
	}
	
	protected ImageRegion(Texture nTexture, TextureFilter nTextureFilterMin, TextureFilter nTextureFilterMag, TextureWrap nTextureWrapU, TextureWrap nTextureWrapV, int nRegionWidth, int nRegionHeight) {
		init(nTexture, nTextureFilterMin, nTextureFilterMag, nTextureWrapU, nTextureWrapV, nRegionWidth, nRegionHeight);
	}
	
	protected ImageRegion(Texture nTexture, TextureFilter nTextureFilterMin, TextureFilter nTextureFilterMag, int nRegionWidth, int nRegionHeight) {
		init(nTexture, nTextureFilterMin, nTextureFilterMag, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge, nRegionWidth, nRegionHeight);
	}
	
	/**
	 * Defaults are Linear filtering both ways and ClampToEdge wrapping on both axes.
	 */
	protected ImageRegion(Texture nTexture, int nRegionWidth, int nRegionHeight) {
		init(nTexture, TextureFilter.Linear, TextureFilter.Linear, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge, nRegionWidth, nRegionHeight);
	}
	
	/**
	 * setFilter and setWrap change the Texture object itself, so any other region sharing it sees
	 * the new settings. Region width comes from the texture: a 256x64 texture with nRegionHeight
	 * 32 gives a 256x32 region.
	 */
	public final void init(Texture nTexture, Texture.TextureFilter nTextureFilterMin, Texture.TextureFilter nTextureFilterMag, Texture.TextureWrap nTextureWrapU, Texture.TextureWrap nTextureWrapV, int nRegionHeight) {
		textureRegion.setTexture(nTexture);
		textureRegion.getTexture().setFilter(nTextureFilterMin, nTextureFilterMag);
		textureRegion.getTexture().setWrap(nTextureWrapU, nTextureWrapV);
		
		iRegionWidth 	= textureRegion.getTexture().getWidth();
		iRegionHeight 	= nRegionHeight;
		iWidth 			= nTexture.getWidth();
		iHeight 		= nTexture.getHeight();
	}
	
	/**
	 * Public and final, so it can also re-point an existing instance at another texture later; the
	 * previous texture is not disposed here.
	 */
	public final void init(Texture nTexture, Texture.TextureFilter nTextureFilterMin, Texture.TextureFilter nTextureFilterMag, Texture.TextureWrap nTextureWrapU, Texture.TextureWrap nTextureWrapV, int nRegionWidth, int nRegionHeight) {
		textureRegion.setTexture(nTexture);
		textureRegion.getTexture().setFilter(nTextureFilterMin, nTextureFilterMag);
		textureRegion.getTexture().setWrap(nTextureWrapU, nTextureWrapV);		
		
		iRegionWidth 	= nRegionWidth;
		iRegionHeight 	= nRegionHeight;
		iWidth 			= nTexture.getWidth();
		iHeight 		= nTexture.getHeight();
	}	
	
	public final void draw(SpriteBatch oSB) {
		draw(oSB, 0, 0, 0, 0, iWidth, iHeight, 1f, 1f, 0f, 0, 0, iWidth, iHeight, false, false);
	}
	
	public final void draw(SpriteBatch oSB, int nPosX, int nPosY) {
		draw(oSB, nPosX, nPosY, 0, 0, iWidth, iHeight, 1f, 1f, 0f, 0, 0, iWidth, iHeight, false, false);	
	}	
	
	public final void draw(SpriteBatch oSB, int nPosX, int nPosY, boolean bFlipX) {
		draw(oSB, nPosX, nPosY, 0, 0, iWidth, iHeight, 1f, 1f, 0f, 0, 0, iWidth, iHeight, bFlipX, false);
	}
	
	public final void draw(SpriteBatch oSB, int nPosX, int nPosY, boolean bFlipX, boolean bFlipY) {
		draw(oSB, nPosX, nPosY, 0, 0, iWidth, iHeight, 1f, 1f, 0f, 0, 0, iWidth, iHeight, bFlipX, bFlipY);
	}
	
	/**
	 * Shifting y by (nHeight - iHeight) cancels the iHeight used in the flip below. For iHeight
	 * 64, nHeight 100 and nPosY 10, it passes 46, and the batch y becomes -46-64 = -110 = -10-100.
	 * The source rectangle is nWidth x nHeight, so any area beyond the texture is filled according
	 * to its wrap mode.
	 */
	public final void draw2(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight) {
		draw(oSB, nPosX, nPosY + (nHeight - iHeight), 0, 0, nWidth, nHeight, 1f, 1f, 0f, 0, 0, nWidth, nHeight, false, false);
	}
	
	/**
	 * Converts top-down y to libGDX's y-up space: for nPosY 100 and iHeight 32, y is -132. The
	 * flip always uses iHeight, even when nHeight differs.
	 */
	public final void draw(SpriteBatch oSB, int nPosX, int nPosY, int nOriX, int nOriY, int nWidth, int nHeight, float nScaleX, float nScaleY, float nRotation, int nSrcX, int nSrcY, int nSrcW, int nSrcH, boolean bFlipX, boolean bFlipY) {
		oSB.draw(textureRegion.getTexture(), nPosX, -nPosY - iHeight, nOriX, nOriY, nWidth, nHeight, nScaleX, nScaleY, nRotation, nSrcX, nSrcY, nSrcW, nSrcH, bFlipX, bFlipY);	
	}
	
	public final void drawRegion(SpriteBatch oSB) {
		drawRegion(oSB, 0, 0);
	}
	
	public final void drawRegion(SpriteBatch oSB, int nPosX, int nPosY) {
		drawRegion(oSB, nPosX, nPosY, iRegionWidth, iRegionHeight);
	}
	
	/**
	 * Subtracting nHeight rather than iHeight keeps the top edge at -nPosY whatever size is drawn.
	 */
	public final void drawRegion(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, int nHeight) {
		oSB.draw(textureRegion, nPosX, -nPosY - nHeight, nWidth, nHeight);
	}
	
	public final TextureRegion getTextureRegion() {
		return textureRegion;
	}

	public final Texture getTexture() {
		return textureRegion.getTexture();
	}

	public final int getWidth() {
		return iWidth;
	}

	public final int getHeight() {
		return iHeight;
	}

	public final int getRegionWidth() {
		return iRegionWidth;
	}

	public final int getRegionHeight() {
		return iRegionHeight;
	}

	/**
	 * Disposing frees the texture for every holder of it. Afterwards any draw, getter or init
	 * throws a NullPointerException, because textureRegion is null.
	 */
	public final void dispose() {
		if (textureRegion.getTexture() != null)
			textureRegion.getTexture().dispose();
		textureRegion = null;
	}
}
