/*
 * Draws a menu title whose background is a picture chosen by image ID. draw paints that picture
 * stretched to the given width and the title's height. It then adds the inherited gradient, and
 * then the text. Subclasses change only the text or add overlays, so they reuse this order.
 */
package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuTitleIMG extends MenuTitle{

	/**
	 * The image is looked up through ImageManager again on every draw call. Changing this field
	 * switches the background without rebuilding the title.
	 */
	public int imageID;

	public MenuTitleIMG(String sText_, boolean moveable, boolean resizable, int imageID_) {
		// This constructor takes the title height from the image's own height, so the image is
		// drawn at its natural height.
		super(sText_, ImageManager.getImage(imageID_).getHeight(),  moveable, resizable);
		imageID = imageID_;
	}

	public MenuTitleIMG(String sText_, int nHeight, boolean moveable, boolean resizable, int imageID_) {
		super(sText_, nHeight,  moveable, resizable);
		imageID = imageID_;
	}

	public MenuTitleIMG(String sText_, int nHeight, int fontID, boolean moveable, boolean resizable, int imageID_) {
		super(sText_, nHeight, fontID, moveable, resizable);
		imageID = imageID_;
	}
	
	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus){
		ImageManager.getImage(imageID).
		draw(oSB, nPosX, nPosY-getHeight(), nWidth, getHeight());
		// With a SpriteBatch, later draws cover earlier ones. The order image, gradient, text
		// therefore keeps the text readable.
		drawGradient(oSB, nPosX, nPosY, nWidth, titleStatus);
		drawText(oSB, nPosX, nPosY, nWidth, titleStatus);
	}

	

 
}
