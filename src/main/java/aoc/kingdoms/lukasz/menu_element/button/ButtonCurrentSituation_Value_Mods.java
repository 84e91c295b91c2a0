/*
 * Draws a variant of the value button whose icon column is tinted with Colors.HOVER_POSITIVE when
 * the checkbox state is set and with Colors.HOVER_NEGATIVE when it isn't. The constructor passes
 * everything except the checkbox flag to ButtonCurrentSituation_Value and then stores that flag.
 * drawButtonBG reads the flag on each draw and doesn't call super. Apart from the icon column
 * colours, it repeats the layers of ButtonCurrentSituation.drawButtonBG, so any change to that
 * layering has to be made in both places.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ButtonCurrentSituation_Value_Mods extends ButtonCurrentSituation_Value{

	public ButtonCurrentSituation_Value_Mods(String sText, int imageID, int iPosX, int iPosY, int nWidth, int nHeight, int maxIconWidth, boolean row, int id, boolean checkbox){
		super(sText, imageID, iPosX, iPosY, nWidth, nHeight, maxIconWidth, row, id);
		
		// The flag is set after super returns, so it is in place before the first draw;
		// drawButtonBG reads it through getCheckboxState.
		setCheckboxState(checkbox);
	}

	@Override
	protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive){
		
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1);
	
		/* Gradient for icon */
		if	(getCheckboxState()){
			
			// Both branches keep the parent's two-step icon column: a box whose alpha follows
			// getBoxAlpha (0.20 when not clickable, up to 0.85 when active), then a 0.75-alpha
			// gradient over the same maxIconWidth + 2*PADDING width. Only the tint differs.
			oSB.setColor(new Color(Colors.HOVER_POSITIVE.r, Colors.HOVER_POSITIVE.g, Colors.HOVER_POSITIVE.b, getBoxAlpha(getClickable(), getIsHovered(), isActive)));
			Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, maxIconWidth + CFG.PADDING * 2, getHeight(), 1);
			oSB.setColor(new Color(Colors.HOVER_POSITIVE.r, Colors.HOVER_POSITIVE.g, Colors.HOVER_POSITIVE.b, 0.75f));
			Images.gradientXY.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, maxIconWidth + CFG.PADDING * 2, getHeight());
		}
		else{
			
			// Unchecked buttons use the negative colour with the same alpha rules, so the column's
			// brightness still shows hover and selection.
			oSB.setColor(new Color(Colors.HOVER_NEGATIVE.r, Colors.HOVER_NEGATIVE.g, Colors.HOVER_NEGATIVE.b, getBoxAlpha(getClickable(), getIsHovered(), isActive)));
			Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, maxIconWidth + CFG.PADDING * 2, getHeight(), 1);
			oSB.setColor(new Color(Colors.HOVER_NEGATIVE.r, Colors.HOVER_NEGATIVE.g, Colors.HOVER_NEGATIVE.b, 0.75f));
			Images.gradientXY.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, maxIconWidth + CFG.PADDING * 2, getHeight());
		}
		// White is restored between layers because SpriteBatch keeps the last tint for later
		// draws.
		oSB.setColor(Color.WHITE);
		
		// When row is set, paired dark and blue lines are drawn at each edge, the dark ones one
		// pixel further inside, with the bottom pair flipped. Otherwise a single dark gradient
		// line is drawn at the top and at the bottom.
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
			
			// The hover overlay is drawn after the edge lines, so it lightens them as well.
			oSB.setColor(new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g, Colors.COLOR_GRADIENT_OVER_BLUE.b, 0.325f));
			ImageManager.getImage(Images.gradientHorizontal).draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight());
		}
		
		oSB.setColor(new Color(0, 0, 0, 0.55f));
		// Shadow strips 2*PADDING wide are drawn at the left edge, flipped to end at the icon
		// column edge, and from that edge into the text area.
		ImageManager.getImage(Images.gradientXYVertical).draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, CFG.PADDING * 2, getHeight());
		ImageManager.getImage(Images.gradientXYVertical).draw(oSB, getPosX() + maxIconWidth + iTranslateX, getPosY() + iTranslateY, CFG.PADDING * 2, getHeight(), true, false);
		ImageManager.getImage(Images.gradientXYVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 + iTranslateX, getPosY() + iTranslateY, CFG.PADDING * 2, getHeight());
		
		
		oSB.setColor(new Color(Colors.COLOR_BOX_GOLD.r, Colors.COLOR_BOX_GOLD.g, Colors.COLOR_BOX_GOLD.b, 0.5f));
		
		// Gold and then dark 1-pixel lines frame the icon column, each split at half height with
		// the upper half flipped so the gradient mirrors about the middle.
		ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + 1 + iTranslateX, getPosY() + iTranslateY, 1, getHeight() / 2, false, true);
		ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + 1 + iTranslateX, getPosY() + getHeight() / 2 + iTranslateY, 1, getHeight() / 2);
		
		ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 - 2 + iTranslateX, getPosY() + iTranslateY, 1, getHeight() / 2, false, true);
		ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 - 2 + iTranslateX, getPosY() + getHeight() / 2 + iTranslateY, 1, getHeight() / 2);
		
		oSB.setColor(new Color(0, 0, 0, 0.4f));
		
		ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + 2 + iTranslateX, getPosY() + iTranslateY, 1, getHeight() / 2, false, true);
		ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + 2 + iTranslateX, getPosY() + getHeight() / 2 + iTranslateY, 1, getHeight() / 2);
		
		ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 - 3 + iTranslateX, getPosY() + iTranslateY, 1, getHeight() / 2, false, true);
		ImageManager.getImage(Images.gradientVertical).draw(oSB, getPosX() + maxIconWidth + CFG.PADDING * 2 - 3 + iTranslateX, getPosY() + getHeight() / 2 + iTranslateY, 1, getHeight() / 2);
		
		// The method ends on white so later draws in the batch aren't tinted.
		oSB.setColor(Color.WHITE);
	}
	
}
