/*
 * Shows the picture of InGame_Wonder's wonder, scaled to the panel's inner width. The width is the
 * insideTop image's width minus a title border on each side. The height keeps the picture's aspect
 * ratio and is fixed once in the constructor. Nothing is clickable. The province's wonder state is
 * read again on every draw.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menusInGame.InGame_Wonder;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The picture of InGame_Wonder's wonder across the panel, with the construction's progress along
 * its bottom while it is built.
 */
public class ButtonWonder extends Button {

	public ButtonWonder(int iPosX, int iPosY) {
		int iWidth = ImageManager.getImage(Images.insideTop).getWidth() - Images.boxTitleBORDERWIDTH * 2;
		// With no picture the height is 0. Otherwise a width of 300 and a 600 by 400 picture give
		// 300 * 400 / 600 = 200, and max(1, ...) keeps a zero width from dividing.
		int iHeight = InGame_Wonder.wonderIMG == null ? 0 : iWidth * InGame_Wonder.wonderIMG.getHeight() / Math.max(1, InGame_Wonder.wonderIMG.getWidth());
		init("", 0, 0, iPosX, iPosY, iWidth, iHeight, false, true, false, false);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		if (InGame_Wonder.wonderIMG == null) {
			return;
		}
		Province province = Game.getProvince(InGame_Wonder.iProvinceID);
		// A wonder that is not yet built is drawn darkened to 60% of its colour.
		oSB.setColor(province.getWonderBuilt() ? Color.WHITE : new Color(0.6f, 0.6f, 0.6f, 1f));
		InGame_Wonder.wonderIMG.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
		if (province.wonderConstruction != null) {
			oSB.setColor(ProvinceDraw.progressBar);
			Images.pix.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 3 + iTranslateY,
					(int) (getWidth() * (1f - (float) province.wonderConstruction.daysLeft / province.wonderConstruction.investTime)), 3);
		}
		oSB.setColor(Colors.COLOR_BOX_GOLD);
		// A one-pixel gold line closes the picture along its bottom row, drawn over the bar.
		Images.pix.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 1 + iTranslateY, getWidth(), 1);
		oSB.setColor(Color.WHITE);
	}
}
