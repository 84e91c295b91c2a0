/*
 * Draws a stat box showing a province's loot value, with a tinted background, a darker strip
 * behind the icon, the icon centred in its column and the text centred in the remaining width. The
 * province id is kept in id and returned by getCurrent. getTextToDraw reformats Game.getLootValue
 * only when the province's loot or income has changed since the last refresh.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ButtonStatsRectIMG_Loot extends Button {
	public int		imageID;
	public int		iconWidth;
	public int		iconHeight;
	public int		maxIconWidth;
	/**
	 * Province id used for every lookup and returned by getCurrent.
	 */
	public int		id;

	/**
	 * Loot and income values the current text was built from; a change in either triggers a
	 * refresh.
	 */
	public float	lastValue	= -997654.3f;
	public float	lastValue2	= -997654.3f;

	public ButtonStatsRectIMG_Loot(final String sText, final int imageID, final int iPosX, final int iPosY, final int nWidth,
			final int nHeight, final int maxIconWidth, final int iProvinceID) {
		init(sText, CFG.FONT_REGULAR_SMALL, 0, iPosX, iPosY, nWidth, nHeight, true, true, false, false);

		this.imageID = imageID;
		id = iProvinceID;
		this.maxIconWidth = maxIconWidth;
		// Icon size is 1.2 times the text height, scaled from the image height with the aspect
		// ratio kept.
		final float iconScale = getImageScale(imageID) * 1.2f;
		iconWidth = (int) (ImageManager.getImage(imageID).getWidth() * iconScale);
		iconHeight = (int) (ImageManager.getImage(imageID).getHeight() * iconScale);
	}

	@Override
	protected void drawButtonBG(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive) {
		oSB.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b,
				getBoxAlpha(getClickable(), getIsHovered(), isActive)));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), 1f);
		oSB.setColor(Color.WHITE);

		// Icon strip is drawn at half the box alpha, so it stays darker than the main background
		// in every state.
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_OVER_BLUE.r, Colors.COLOR_GRADIENT_OVER_BLUE.g,
				Colors.COLOR_GRADIENT_OVER_BLUE.b, getBoxAlpha(getClickable(), getIsHovered(), isActive) / 2f));
		Renderer.drawBox(oSB, Images.statsRectBG, getPosX() + iTranslateX, getPosY() + iTranslateY,
				maxIconWidth + CFG.PADDING * 2, getHeight(), 1f);
		oSB.setColor(Color.WHITE);

	}

	public static final float getBoxAlpha(final boolean clickable, final boolean isHovered, final boolean isActive) {
		// Alpha is 0.85 when active, 0.7 when hovered, 0.5 when idle and 0.2 when not clickable.
		return (clickable ? (isActive ? 0.85f : (isHovered ? 0.7f : 0.5f)) : 0.2f);
	}

	@Override
	protected void drawText(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive) {
		ImageManager.getImage(imageID).draw(oSB,
				getPosX() + CFG.PADDING + maxIconWidth / 2 - iconWidth / 2 + iTranslateX,
				getPosY() + (getHeight() - iconHeight) / 2 + iTranslateY, iconWidth, iconHeight);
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
	public int getCurrent() {
		// Exposes the province id this box was built for.
		return id;
	}

	@Override
	public String getTextToDraw() {
		// The loot value depends on both loot and income, so both cached values are checked before
		// the text is rebuilt.
		if (lastValue != Game.getProvince(id).getLoot() || lastValue2 != Game.getProvince(id).getProvinceIncome()) {
			setText("" + CFG.getPrecision2(Game.getLootValue(id), 10));
			lastValue = Game.getProvince(id).getLoot();
			lastValue2 = Game.getProvince(id).getProvinceIncome();
		}
		return super.getTextToDraw();
	}
}
