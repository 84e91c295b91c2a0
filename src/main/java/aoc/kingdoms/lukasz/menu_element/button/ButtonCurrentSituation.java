/*
 * Draws a button with a fixed-width icon column on the left and a text label after it. The
 * constructor caches the icon size, drawButtonBG paints tinted boxes, gradients and edge lines,
 * and drawText centres the icon in its column and places the label after it. Both draw methods
 * rely on maxIconWidth and CFG.PADDING, so the column edges and the start of the text stay
 * aligned.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public	class	ButtonCurrentSituation	extends	Button{

	/**
	 * iconWidth and iconHeight are read once from the image. maxIconWidth is the column width,
	 * kept separate from the icon's own width so the label starts at the same x whatever icon is
	 * shown.
	 */
	public int		imageID,
					iconWidth,
					iconHeight,
					maxIconWidth;
	/**
	 * When true, paired dark and blue separator lines are drawn at the top and bottom instead of
	 * single dark lines.
	 */
	public	boolean	row;
	
public ButtonCurrentSituation(	String	sText,
								int		imageID,
								int		iPosX,
								int		iPosY,
								int		nWidth,
								int		nHeight,
								int		maxIconWidth,
								boolean	row){
		
		init(sText, CFG.FONT_REGULAR_SMALL, 0, iPosX, iPosY, nWidth, nHeight, true, true, false, false);

		this.imageID		= imageID;
		this.row			= row;
		this.maxIconWidth	= maxIconWidth;
		
		this.iconWidth		= ImageManager.getImage(imageID).getWidth();
		this.iconHeight		= ImageManager.getImage(imageID).getHeight();
		
	}									


@Override
protected void drawButtonBG(SpriteBatch	oSB,
							int			iTranslateX,			
							int			iTranslateY,
							boolean 	isActive){				
	
	oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
	Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1);

	/* Gradient for icon */
	oSB.setColor(new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, getBoxAlpha(getClickable(), getIsHovered(), isActive)));
	// The icon column is maxIconWidth plus one PADDING on each side. Its tint alpha comes from
	// getBoxAlpha, so it brightens with hover and selection and dims when the button can't be
	// clicked.
	Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, maxIconWidth + CFG.PADDING * 2, getHeight(), 1);
	oSB.setColor(new Color(Colors.COLOR_GRADIENT.r, Colors.COLOR_GRADIENT.g, Colors.COLOR_GRADIENT.b, 0.75f));
	Images.gradientXY.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, maxIconWidth + CFG.PADDING * 2, getHeight());
	// SpriteBatch keeps its colour across draws, so each layer sets its own tint and the method
	// ends by restoring white.
	oSB.setColor(Color.WHITE);
	
	if	(row){
	
		oSB.setColor(new Color(0, 0, 0, 0.4f));
		Images.line_32_off1.draw(oSB, getPosX() + iTranslateX, getPosY() + 1 - Images.line_32_off1.getHeight() + iTranslateY, getWidth(), 1);
		Images.line_32_off1.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 2 - Images.line_32_off1.getHeight() + iTranslateY, getWidth(), 1, false, true);
		
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_TITLE_BLUE.r, Colors.COLOR_GRADIENT_TITLE_BLUE.g, Colors.COLOR_GRADIENT_TITLE_BLUE.b, 0.35f));
		Images.line_32_off1.draw(oSB, getPosX() + iTranslateX, getPosY() - Images.line_32_off1.getHeight() + iTranslateY, getWidth(), 1);
		Images.line_32_off1.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 1 - Images.line_32_off1.getHeight() + iTranslateY, getWidth(), 1, false, true);
		
	}else	{
		
		oSB.setColor(new Color(0, 0, 0, 0.4f));
		Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), 1);
		Images.gradientFull.draw(oSB, getPosX() + iTranslateX, getPosY() + getHeight() - 1 + iTranslateY, getWidth(), 1);
	}
	
	/* FULL GRADIENT WHEN HOVERED OR ACTIVE */
	if	(isActive || getIsHovered()){
		
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, 0.325f));
		ImageManager.getImage(Images.gradientHorizontal).draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
	}
	
	oSB.setColor(new Color(0, 0, 0, 0.55f));
	// Three shadow strips, each 2*PADDING wide: one at the left edge, one flipped so it ends at
	// the icon column's right edge, and one starting at that edge and fading into the text area.
	ImageManager.getImage(Images.gradientXYVertical).draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, CFG.PADDING * 2, getHeight());
	ImageManager.getImage(Images.gradientXYVertical).draw(oSB, getPosX() + maxIconWidth + iTranslateX, getPosY() + iTranslateY, CFG.PADDING * 2, getHeight(), true, false);
	ImageManager.getImage(Images.gradientXYVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 + iTranslateX, getPosY() + iTranslateY, CFG.PADDING * 2, getHeight());
	
	
	oSB.setColor(new Color(Colors.COLOR_BOX_GOLD.r, Colors.COLOR_BOX_GOLD.g, Colors.COLOR_BOX_GOLD.b, 0.5f));
	
	// Each 1-pixel line is drawn as two halves with the upper half flipped vertically, so the
	// gradient mirrors about the middle of the button. The gold lines sit at x+1 and at the column
	// edge minus 2, and the dark lines one pixel further in.
	ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + 1 + iTranslateX, getPosY() + iTranslateY, 1, getHeight() / 2, false, true);
	ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + 1 + iTranslateX, getPosY() + getHeight() / 2 + iTranslateY, 1, getHeight() / 2);
	
	ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 - 2 + iTranslateX, getPosY() + iTranslateY, 1, getHeight() / 2, false, true);
	ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 - 2 + iTranslateX, getPosY() + getHeight() / 2 + iTranslateY, 1, getHeight() / 2);
	
	oSB.setColor(new Color(0, 0, 0, 0.4f));
	
	ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + 2 + iTranslateX, getPosY() + iTranslateY, 1, getHeight() / 2, false, true);
	ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + 2 + iTranslateX, getPosY() + getHeight() / 2 + iTranslateY, 1, getHeight() / 2);
	
	ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 - 3 + iTranslateX, getPosY() + iTranslateY, 1, getHeight() / 2, false, true);
	ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 - 3 + iTranslateX, getPosY() + getHeight() / 2 + iTranslateY, 1, getHeight() / 2);
	
	oSB.setColor(Color.WHITE);

}


/**
 * A clickable button returns 0.85 when active, 0.70 when only hovered and 0.50 otherwise. A button
 * that isn't clickable returns 0.20 whatever the other flags say.
 */
public	final	float	getBoxAlpha(final boolean clickable, final boolean isHovered, final boolean isActive){
	return clickable
			? isActive
			? 0.85f
			: isHovered
			? 0.70f
			: 0.50f
			: 0.20f;
}


@Override
protected void drawText(SpriteBatch	oSB,
						int			iTranslateX,
						int			iTranslateY,
						boolean		isActive){
	// The icon is centred with integer division. With maxIconWidth 40 and iconWidth 24 it starts
	// PADDING + 20 - 12 = PADDING + 8 from the left, and with height 40 and iconHeight 24 it
	// starts (40 - 24) / 2 = 8 from the top.
	ImageManager.getImage(imageID).draw(oSB, getPosX() + CFG.PADDING + maxIconWidth / 2 - iconWidth / 2 + iTranslateX, getPosY() + (getHeight() - iconHeight) / 2 + iTranslateY, iconWidth, iconHeight);
	
	// The label starts 4*PADDING + maxIconWidth from the left, two paddings past the icon column,
	// and is centred vertically using the inherited iTextHeight.
	Renderer.drawTextWithShadow(oSB,
			fontID,
			getTextToDraw(),
			getPosX() + CFG.PADDING * 2 + maxIconWidth + CFG.PADDING * 2 + iTranslateX,
			getPosY() + getHeight() / 2 - iTextHeight / 2 + iTranslateY,
			getColor(isActive));
}


private	final	float	getImageScale(int iImageID){

	return (float)(CFG.TEXT_HEIGHT + CFG.PADDING) / ImageManager.getImage(iImageID).getHeight();
}


@Override
protected Color getColor(boolean isActive){
	
	return Colors.getColorButtonHover(isActive, getIsHovered());
}






}
