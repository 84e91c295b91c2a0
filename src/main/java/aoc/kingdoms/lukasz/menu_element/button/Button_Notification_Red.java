/*
 * Paints the red background of a plain notification button, drawing one layer after another onto
 * the SpriteBatch with the colour set before each draw. The constructor forwards every argument to
 * Button_Notification unchanged, and drawButtonBG replaces the parent's background with a red base
 * box, three tint overlays, dark edge strips, two border boxes and doubled one-pixel edge lines,
 * each alpha scaled by fAlpha.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Button_Notification_Red extends Button_Notification{
	
	public Button_Notification_Red(String sText,String sText2, int nPosX, int nPosY, int nWidth, int nHeight,int imageID,int notificationID,long lTime){
		super(sText,sText2, nPosX, nPosY, nWidth, nHeight,imageID,notificationID,lTime);
	}
	
	@Override
	protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive){
		//draw bg
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_BG_RED.r,Colors.COLOR_NOTIFICATION_BG_RED.g,Colors.COLOR_NOTIFICATION_BG_RED.b, (getIsHovered() == false && isActive == false ? 0.925f : 0.975f) * fAlpha));
		Renderer.drawBox(oSB,Images.statsRectBG,getPosX()+iTranslateX,getPosY()+iTranslateY,getWidth(),getHeight(),1);
		oSB.setColor(Color.WHITE);
		
		//draw over red
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_RED.r,Colors.COLOR_NOTIFICATION_OVER_RED.g,Colors.COLOR_NOTIFICATION_OVER_RED.b,0.3f* fAlpha));
		// Drawing order matters because each layer blends over the ones before it; these three
		// overlays add up to a stronger tint than any one of them.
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
		// This red rim is one pixel larger on every side than the dark box before it: a 100x30
		// button at (0,0) gets a 102x32 box at (-1,-1).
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
		// Repeating the outer and inner row draws at 0.55 and 0.9 lays a second pass over the
		// first, deepening each one-pixel edge.
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-1+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),1);
		//draw inside borders
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_RED.r,Colors.COLOR_NOTIFICATION_OVER_RED.g,Colors.COLOR_NOTIFICATION_OVER_RED.b,0.9f* fAlpha));
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-2+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+1+iTranslateY, getWidth(),1);
		
		// Restores white so following draws with this batch keep their own colours.
		oSB.setColor(Color.WHITE);
	}

}
