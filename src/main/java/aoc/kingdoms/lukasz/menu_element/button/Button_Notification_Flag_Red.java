/*
 * Paints the red background of a flag notification button by layering a base box, three red tint
 * overlays, dark edge strips, two border boxes and stacked one-pixel edge lines, with every alpha
 * scaled by fAlpha. The constructor forwards all its arguments, including civID, to
 * Button_Notification_Flag unchanged, and drawButtonBG overrides the parent's background step,
 * leaving the batch colour white at the end.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Button_Notification_Flag_Red extends Button_Notification_Flag{
	
	public Button_Notification_Flag_Red(String sText,String sText2, int nPosX, int nPosY, int nWidth, int nHeight,int imageID,int notificationID,long lTime,int civID){
		super(sText,sText2, nPosX, nPosY, nWidth, nHeight,imageID,notificationID,lTime,civID);
	}
	
	/**
	 * The base alpha is 0.925 only when the button is neither hovered nor active, otherwise 0.975;
	 * with fAlpha 0.5 and no hover that gives 0.4625, and every later layer is scaled by fAlpha
	 * the same way.
	 */
	@Override
	protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive){
		//draw bg
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_BG_RED.r,Colors.COLOR_NOTIFICATION_BG_RED.g,Colors.COLOR_NOTIFICATION_BG_RED.b, (getIsHovered() == false && isActive == false ? 0.925f : 0.975f) * fAlpha ));
		Renderer.drawBox(oSB,Images.statsRectBG,getPosX()+iTranslateX,getPosY()+iTranslateY,getWidth(),getHeight(),1);
		oSB.setColor(Color.WHITE);
		
		//draw over red
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_RED.r,Colors.COLOR_NOTIFICATION_OVER_RED.g,Colors.COLOR_NOTIFICATION_OVER_RED.b,0.3f* fAlpha));
		// The overlays stack rather than replace each other: two full gradients at 0.3 and 0.35,
		// then a gradientXY at 0.3.
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),getHeight());
		//draw over red
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_RED.r,Colors.COLOR_NOTIFICATION_OVER_RED.g,Colors.COLOR_NOTIFICATION_OVER_RED.b,0.35f* fAlpha));
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),getHeight());
		//draw over red
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_RED.r,Colors.COLOR_NOTIFICATION_OVER_RED.g,Colors.COLOR_NOTIFICATION_OVER_RED.b,0.3f* fAlpha));
		Images.gradientXY.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),getHeight());
		
		oSB.setColor(new Color(0f,0f,0f,0.25f * fAlpha));
		Images.gradientXY.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(), CFG.PADDING * 2,false,true);
		Images.gradientXY.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-CFG.PADDING * 2+iTranslateY, getWidth(), CFG.PADDING * 2);
		oSB.setColor(new Color(0f,0f,0f,0.25f * fAlpha));
		Renderer.drawBox(oSB,Images.statsRectBGBorder,getPosX()+iTranslateX,getPosY()+iTranslateY,getWidth(),getHeight(),1);
		//draw border BG
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_BG_RED.r,Colors.COLOR_NOTIFICATION_BG_RED.g,Colors.COLOR_NOTIFICATION_BG_RED.b,0.25f* fAlpha));
		// This box is one pixel larger on every side, so a 200x40 button at (10,20) gets a 202x42
		// box at (9,19) and the faint red rim sits just outside the dark border.
		Renderer.drawBox(oSB,Images.statsRectBGBorder,getPosX()-1+iTranslateX,getPosY()-1+iTranslateY,getWidth()+2,getHeight()+2,1);
		
		oSB.setColor(new Color(0f,0f,0f,0.5f* fAlpha));
		//draw outside borders
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-1+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),1);
		//draw inside borders
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_RED.r,Colors.COLOR_NOTIFICATION_OVER_RED.g,Colors.COLOR_NOTIFICATION_OVER_RED.b,0.85f* fAlpha));
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-2+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+1+iTranslateY, getWidth(),1);
		//draw outside borders
		oSB.setColor(new Color(0f,0f,0f,0.55f* fAlpha));
		// The outer and inner rows are drawn a second time with higher alphas, 0.55 and 0.9, so
		// each one-pixel row blends two passes.
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-1+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),1);
		//draw inside borders
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_RED.r,Colors.COLOR_NOTIFICATION_OVER_RED.g,Colors.COLOR_NOTIFICATION_OVER_RED.b,0.9f* fAlpha));
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-2+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+1+iTranslateY, getWidth(),1);
		
		// Resets the colour so the batch's next draws are not tinted or faded by these layers.
		oSB.setColor(Color.WHITE);
	}

}
