/*
 * Draws a stat box for one province's economy: a tinted background, an investment progress fill, a
 * darker strip behind the icon, a hover border and a looping line animation, then the icon and the
 * value text. getTextToDraw reformats the province's economy with bonuses only when it differs
 * from the cached lastValue, so most frames reuse the existing text. The animation timer and state
 * are static, so every instance of this class shares them, and any setIsHovered call restarts the
 * animation for all of them.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ButtonStatsRectIMG_Economy extends Button {
	public int					imageID;
	public int					iconWidth;
	public int					iconHeight;
	public int					maxIconWidth;

	// 0 - anim wchodzi; 1 - anim wychodzi
	protected static long		lTimeAnimation											= 0;
	/**
	 * Static and shared by all instances; while a button stays hovered, drawButtonBG flips it
	 * between 0 and 1 once per ANIMATION_T milliseconds.
	 */
	protected static int		animationState											= 0;
	/**
	 * Duration in milliseconds of each half of the line animation, used both to scale the drawn
	 * length and to decide when to switch state.
	 */
	protected static final int	ANIMATION_T												= 1000;

	public int					iProvinceID;
	/**
	 * Economy value the current text was built from; getTextToDraw compares against it to avoid
	 * reformatting every frame.
	 */
	public float				lastValue													= -997654.3f;

	public ButtonStatsRectIMG_Economy(final int nProvinceID, final String sText, final int imageID, final int iPosX, final int iPosY,
			final int nWidth, final int nHeight, final int maxIconWidth) {
		iProvinceID = nProvinceID;

		init(sText, CFG.FONT_REGULAR_SMALL, 0, iPosX, iPosY, nWidth, nHeight, true, true, false, false);

		this.imageID = imageID;
		this.maxIconWidth = maxIconWidth;
		// The icon is scaled to 1.2 times the text height, e.g. TEXT_HEIGHT 20 and a 40x32 image
		// give scale 0.75 and a 30x24 icon.
		final float iconScale = getImageScale(imageID) * 1.2f;
		this.iconWidth = (int) (ImageManager.getImage(imageID).getWidth() * iconScale);
		this.iconHeight = (int) (ImageManager.getImage(imageID).getHeight() * iconScale);
	}

	@Override
	protected void drawButtonBG(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive) {
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b,
				getBoxAlpha(getClickable(), getIsHovered(), isActive)));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);
		try {
			// Only while the province has investments does the half-transparent tint and the fill
			// for the first entry of provinceInvestDaysLeft get drawn.
			if (Game.getProvince(iProvinceID).iProvinceInvestSize > 0) {
				oSB.setColor(new Color(ProvinceDraw.progressBar.r, ProvinceDraw.progressBar.g, ProvinceDraw.progressBar.b, 0.5f));
				Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);
				oSB.setColor(new Color(ProvinceDraw.progressBar));
				// Fill width is the completed share of the first investment, e.g. daysLeft 3 of
				// investTime 12 fills 75% of the box width.
				Renderer.drawBoxProgress(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY,
						(int) (getWidth() * (1 - ((float) Game.getProvince(iProvinceID).provinceInvestDaysLeft.get(0).daysLeft
								/ (float) Game.getProvince(iProvinceID).provinceInvestDaysLeft.get(0).investTime))),
						getHeight(), getWidth());
				oSB.setColor(Color.WHITE);
			}
		} catch (final Exception ex) {
			// Any exception here, such as get(0) on an empty list, is logged and the rest of the
			// background still draws.
			CFG.exceptionStack(ex);
		}

		// Darker strip behind the icon column, at half the box alpha and spanning maxIconWidth
		// plus padding on both sides.
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g,
				Colors.COLOR_GRADIENT_OVER_BLUE.b, getBoxAlpha(getClickable(), getIsHovered(), isActive) / 2f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY,
				maxIconWidth + CFG.PADDING * 2, getHeight(), 1f);
		oSB.setColor(Color.WHITE);

		if (getIsHovered() || isActive) {
			oSB.setColor(new Color(0, 0, 0, 1f));
			Renderer.drawBox(oSB, Images.statsRectBGBorder, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(),
					1f);
			oSB.setColor(Color.WHITE);
		}

		if (getClickable()) {

			if (getIsHovered() && animationState >= 0) {
				if (animationState == 0) {
					// Phase 0 grows both lines from the left edge; with width 120 and padding 10,
					// after 500 ms each line is 50 pixels long.
					final float drawPerc = Math.min((1f * (CFG.currentTimeMillis - lTimeAnimation)) / ANIMATION_T, 1f);
					oSB.setColor(ButtonGame.getColorLine());
					Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY() + 1 + iTranslateY,
							(int) ((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
					Images.line_32_off1.draw(oSB, getPosX() + CFG.PADDING + iTranslateX,
							getPosY() + getHeight() - 2 + iTranslateY, (int) ((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
					// Once a full ANIMATION_T has passed, the timer restarts and the next phase
					// begins.
					if (lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T) {
						animationState += 1;
						lTimeAnimation = CFG.currentTimeMillis;
					}
				} else {
					// Phase 1 shrinks the lines from the left, drawing only the part between the
					// moving start and the right padding, then returns to phase 0.
					final float drawPerc = Math.min((1f * (CFG.currentTimeMillis - lTimeAnimation)) / ANIMATION_T, 1f);
					oSB.setColor(ButtonGame.getColorLine());
					Images.line_32_off1.draw(oSB,
							getPosX() + CFG.PADDING + (int) ((getWidth() - CFG.PADDING * 2) * drawPerc) + iTranslateX,
							getPosY() + 1 + iTranslateY,
							getWidth() - CFG.PADDING * 2 - (int) ((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
					Images.line_32_off1.draw(oSB,
							getPosX() + CFG.PADDING + (int) ((getWidth() - CFG.PADDING * 2) * drawPerc) + iTranslateX,
							getPosY() + getHeight() - 2 + iTranslateY,
							getWidth() - CFG.PADDING * 2 - (int) ((getWidth() - CFG.PADDING * 2) * drawPerc), 1);
					if (lTimeAnimation < CFG.currentTimeMillis - ANIMATION_T) {
						animationState = 0;
						lTimeAnimation = CFG.currentTimeMillis;
					}
				}
				oSB.setColor(Color.WHITE);
			}
		}

	}

	@Override
	public String getTextToDraw() {
		// The float comparison fails on any change, so the text is rebuilt once per new economy
		// value, rounded by getPrecision2 with argument 10.
		if (lastValue != Game.getProvince(iProvinceID).getEconomyWithBonuses()) {
			setText("" + CFG.getPrecision2(Game.getProvince(iProvinceID).getEconomyWithBonuses(), 10));
			lastValue = Game.getProvince(iProvinceID).getEconomyWithBonuses();
		}
		return super.getTextToDraw();
	}

	public static final float getBoxAlpha(final boolean clickable, final boolean isHovered, final boolean isActive) {
		// Alpha is 0.85 when active, 0.7 when hovered, 0.5 when idle and 0.2 when not clickable.
		return (clickable ? (isActive ? 0.85f : (isHovered ? 0.7f : 0.5f)) : 0.2f);
	}

	@Override
	protected void drawText(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive) {
		// When hovered over a province owned by the player or by one of the player's puppets, the
		// economy-up icon replaces the normal one, drawn at the same size and spot.
		if (getIsHovered()
				&& (Game.getProvince(iProvinceID).getCivID() == Game.player.iCivID
						|| Game.getCiv(Game.getProvince(iProvinceID).getCivID()).getPuppetOfCivID() == Game.player.iCivID)) {
			ImageManager.getImage(Game_Calendar.IMG_ECONOMY_UP).draw(oSB,
					getPosX() + CFG.PADDING + maxIconWidth / 2 - iconWidth / 2 + iTranslateX,
					getPosY() + (getHeight() - iconHeight) / 2 + iTranslateY, iconWidth, iconHeight);

		} else {
			ImageManager.getImage(imageID).draw(oSB,
					getPosX() + CFG.PADDING + maxIconWidth / 2 - iconWidth / 2 + iTranslateX,
					getPosY() + (getHeight() - iconHeight) / 2 + iTranslateY, iconWidth, iconHeight);
		}
		// The text is centred in the width left after the icon column and the two paddings.
		Renderer.drawTextWithShadow(oSB, fontID, getTextToDraw(),
				getPosX() + CFG.PADDING * 2 + maxIconWidth + (getWidth() - (CFG.PADDING * 2 + maxIconWidth)) / 2 - getTextWidth() / 2
						+ iTranslateX,
				getPosY() + getHeight() / 2 - iTextHeight / 2 + iTranslateY, getColor(isActive));
	}

	private final float getImageScale(final int iImageID) {
		return (float) CFG.TEXT_HEIGHT / ImageManager.getImage(iImageID).getHeight();
	}

	@Override
	protected Color getColor(final boolean isActive) {
		return Colors.getColorButtonHover(isActive, getIsHovered());
	}

	@Override
	public void setIsHovered(final boolean isHovered) {
		super.setIsHovered(isHovered);
		// Every hover change, on or off, resets the shared timer and puts the animation back at
		// phase 0.
		lTimeAnimation = CFG.currentTimeMillis;
		animationState = 0;
	}

}
