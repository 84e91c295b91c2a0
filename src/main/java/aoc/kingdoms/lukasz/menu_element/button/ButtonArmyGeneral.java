/*
 * Adds a general's stats to the slot ButtonArmyNoGeneral draws. The superclass puts down the flag,
 * the frame and the name first, and this class writes one gold line of numbers beneath them. The
 * constructor stores each value as given in a public field.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A general in the frame: name, age, attack and defense, battles fought.
 */
public class ButtonArmyGeneral extends ButtonArmyNoGeneral {

	public int iAttack, iDefense, iImage, iDay, iMonth, iYear, iExperience;
	public String sImage;

	public ButtonArmyGeneral(String sName, int iCivID, int iAttack, int iDefense, int iPosX, int iPosY, int iImage, int iDay, int iMonth, int iYear, String sImage, int iExperience) {
		super(sName, iCivID, iPosX, iPosY);
		this.iAttack = iAttack;
		this.iDefense = iDefense;
		this.iImage = iImage;
		this.iDay = iDay;
		this.iMonth = iMonth;
		this.iYear = iYear;
		this.sImage = sImage;
		this.iExperience = iExperience;
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		super.drawText(oSB, iTranslateX, iTranslateY, isActive);
		// The line starts TEXT_HEIGHT below the button's vertical middle.
		int iY = getPosY() + getHeight() / 2 + CFG.TEXT_HEIGHT + iTranslateY;
		// The first number is the current year minus iYear (1444 and 1400 give 44). The attack and
		// defense follow as attack / defense, then the experience in brackets.
		Renderer.drawTextWithShadow(oSB, CFG.FONT_REGULAR_SMALL, (Game_Calendar.currentYear - iYear) + ", " + iAttack + " / " + iDefense + " (" + iExperience + ")",
				getPosX() + CFG.PADDING + iTranslateX, iY, Colors.HOVER_GOLD);
	}
}
