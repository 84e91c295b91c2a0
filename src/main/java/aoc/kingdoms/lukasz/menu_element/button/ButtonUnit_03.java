package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A kind of army to recruit (ArmyManager.lArmy.get(unitTypeID).get(armyID)) in a row getTopH()
 * high: the units' frame getPaddingIMG() below its top, its name, and under it its cost and days.
 */
public class ButtonUnit_03 extends ButtonGame {

	public final int unitTypeID, armyID;
	private final String sInfo;

	public ButtonUnit_03(int unitTypeID, int armyID, int iPosX, int iPosY, int iWidth, boolean isClickable) {
		// The name starts past the frame and three paddings; the row is getTopH() high.
		super(ArmyManager.lArmy.get(unitTypeID).get(armyID).Name, CFG.FONT_REGULAR, ImageManager.getImage(Images.unitsFrame).getWidth() + CFG.PADDING * 3,
				iPosX, iPosY, iWidth, getTopH(), isClickable);
		this.unitTypeID = unitTypeID;
		this.armyID = armyID;
		ArmyManager.Army army = ArmyManager.lArmy.get(unitTypeID).get(armyID);
		// Built once here, so later changes of cost, time or language show only when the button is
		// made again.
		sInfo = Game.lang.get("Cost") + ": " + CFG.getPrecision2(army.Cost, 10) + ", " + Game.lang.get("DaysX", army.RecruitmentTime);
	}

	/** Height of the row: the units' frame and a padding above and below it. */
	public static int getTopH() {
		return ImageManager.getImage(Images.unitsFrame).getHeight() + CFG.PADDING * 2;
	}

	/** From the row's top to the frame's. */
	public int getPaddingIMG() {
		return CFG.PADDING;
	}

	@Override
	protected void drawText(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive) {
		// The frame is drawn at its own size.
		ImageManager.getImage(Images.unitsFrame).draw(oSB, getPosX() + iTranslateX, getPosY() + getPaddingIMG() + iTranslateY);
		// The name ends one padding above the middle, and the info starts one padding below it.
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + getHeight() / 2 - getTextHeight() - CFG.PADDING + iTranslateY, getColor(isActive));
		Renderer.drawTextWithShadow(oSB, CFG.FONT_REGULAR_SMALL, sInfo, getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + getHeight() / 2 + CFG.PADDING + iTranslateY, Colors.HOVER_LEFT);
	}

	@Override
	public int getValue1() {
		return unitTypeID;
	}

	@Override
	public int getValue2() {
		return armyID;
	}
}
