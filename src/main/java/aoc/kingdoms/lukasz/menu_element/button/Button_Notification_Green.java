/*
 * Paints the green background of a notification button in layers: a base box whose alpha rises on
 * hover or activity, three green tints, dark strips at both edges, dark and green border boxes,
 * and doubled one-pixel edge lines. The constructor forwards its arguments unchanged to
 * Button_Notification, and every colour is multiplied by fAlpha so the whole background fades as
 * one.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Button_Notification_Green extends Button_Notification{
	
	public Button_Notification_Green(String sText,String sText2, int nPosX, int nPosY, int nWidth, int nHeight,int imageID,int notificationID,long lTime){
		super(sText,sText2, nPosX, nPosY, nWidth, nHeight,imageID,notificationID,lTime);
	}
	
	@Override
	protected void drawButtonBG(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive){
		//draw bg
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_BG_GREEN.r,Colors.COLOR_NOTIFICATION_BG_GREEN.g,Colors.COLOR_NOTIFICATION_BG_GREEN.b, (getIsHovered() == false && isActive == false ? 0.925f : 0.975f) * fAlpha));
		Renderer.drawBox(oSB,Images.statsRectBG,getPosX()+iTranslateX,getPosY()+iTranslateY,getWidth(),getHeight(),1);
		oSB.setColor(Color.WHITE);
		//draw over green
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_GREEN.r,Colors.COLOR_NOTIFICATION_OVER_GREEN.g,Colors.COLOR_NOTIFICATION_OVER_GREEN.b,0.3f * fAlpha));
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),getHeight());
		//draw over green
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_GREEN.r,Colors.COLOR_NOTIFICATION_OVER_GREEN.g,Colors.COLOR_NOTIFICATION_OVER_GREEN.b,0.35f * fAlpha));
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),getHeight());
		//draw over green
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_GREEN.r,Colors.COLOR_NOTIFICATION_OVER_GREEN.g,Colors.COLOR_NOTIFICATION_OVER_GREEN.b,0.3f * fAlpha));
		Images.gradientXY.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),getHeight());
		
		oSB.setColor(new Color(0f,0f,0f,0.25f * fAlpha));
		// Two dark strips, each CFG.PADDING * 2 high, are laid at the posY edge and at the
		// opposite edge; only the first call passes the extra flags false and true.
		Images.gradientXY.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(), CFG.PADDING * 2,false,true);
		Images.gradientXY.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-CFG.PADDING * 2+iTranslateY, getWidth(), CFG.PADDING * 2);
		
		oSB.setColor(new Color(0f,0f,0f,0.25f * fAlpha));
		Renderer.drawBox(oSB,Images.statsRectBGBorder,getPosX()+iTranslateX,getPosY()+iTranslateY,getWidth(),getHeight(),1);
		//draw border BG
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_BG_GREEN.r,Colors.COLOR_NOTIFICATION_BG_GREEN.g,Colors.COLOR_NOTIFICATION_BG_GREEN.b, 0.25f* fAlpha ));
		// Offsetting by -1 and growing by 2 puts this green rim one pixel outside the dark border
		// box drawn just before it.
		Renderer.drawBox(oSB,Images.statsRectBGBorder,getPosX()-1+iTranslateX,getPosY()-1+iTranslateY,getWidth()+2,getHeight()+2,1);
		
		oSB.setColor(new Color(0f,0f,0f,0.5f * fAlpha));
		//draw outside borders
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-1+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),1);
		//draw inside borders
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_GREEN.r,Colors.COLOR_NOTIFICATION_OVER_GREEN.g,Colors.COLOR_NOTIFICATION_OVER_GREEN.b,0.85f * fAlpha));
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-2+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+1+iTranslateY, getWidth(),1);
		//draw outside borders
		oSB.setColor(new Color(0f,0f,0f,0.55f * fAlpha));
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-1+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+iTranslateY, getWidth(),1);
		//draw inside borders
		oSB.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER_GREEN.r,Colors.COLOR_NOTIFICATION_OVER_GREEN.g,Colors.COLOR_NOTIFICATION_OVER_GREEN.b,0.9f * fAlpha));
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+getHeight()-2+iTranslateY, getWidth(),1);
		Images.gradientFull.draw(oSB, getPosX()+iTranslateX, getPosY()+1+iTranslateY, getWidth(),1);
		
		// Leaves the batch colour white so later draws are not tinted green or faded.
		oSB.setColor(Color.WHITE);
	}

}
