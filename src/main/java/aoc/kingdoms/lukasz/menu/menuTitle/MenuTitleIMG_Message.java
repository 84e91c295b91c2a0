/*
 * Draws an image-backed title and then lays a message icon over its left end. The icon is centred
 * inside a square as tall as the title. The constructors forward unchanged to MenuTitleIMG.
 */
package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuTitleIMG_Message extends MenuTitleIMG{

	public MenuTitleIMG_Message(String sText_, boolean moveable, boolean resizable, int imageID_) {
		super(sText_, moveable, resizable, imageID_);
	}

	public MenuTitleIMG_Message(String sText_, int nHeight, boolean moveable, boolean resizable, int imageID_) {
		super(sText_, nHeight, moveable, resizable, imageID_);
	}

	public MenuTitleIMG_Message(String sText_, int nHeight, int fontID, boolean moveable, boolean resizable, int imageID_) {
		super(sText_, nHeight, fontID, moveable, resizable, imageID_);
	}

	@Override
	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus){
		// The parent draws the background image, gradient and text first. The icon is drawn last,
		// so it covers them.
		super.draw(oSB, nPosX, nPosY, nWidth, titleStatus);
		// x = nPosX + (height - iconHeight)/2 and y = nPosY - height/2 - iconHeight/2 centre the
		// icon in the left height×height square. For example, height 40 and icon 24 give x offset
		// 8 and y = nPosY - 32.
		ImageManager.getImage(Images.message).
					draw(oSB, nPosX + (getHeight()-ImageManager.getImage(Images.message).getHeight())/2,
							nPosY - getHeight()/2 - ImageManager.getImage(Images.message).getHeight()/2);
	}
	
}
