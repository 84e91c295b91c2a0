package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The bar above a menu. Menus pass their top edge as nPosY, so the bar spans nPosY - getHeight()
 * to nPosY.
 */
public class MenuTitle {

	private String sText;
	private int iTextWidth, iTextHeight;
	private final int iHeight;
	public int fontID = CFG.FONT_BOLD;
	public Color colorHovered = Colors.HOVER_GOLD;
	public boolean moveable, resizable;

	public MenuTitle(String sText, int iHeight, boolean moveable, boolean resizable) {
		this(sText, iHeight, CFG.FONT_BOLD, moveable, resizable);
	}

	/** fontScale is kept at the font's own size: the fonts are shared by every menu. */
	public MenuTitle(String sText, float fontScale, int iHeight, boolean moveable, boolean resizable) {
		this(sText, iHeight, CFG.FONT_BOLD, moveable, resizable);
	}

	public MenuTitle(String sText, int iHeight, int fontID, boolean moveable, boolean resizable) {
		this.iHeight = iHeight;
		this.fontID = fontID;
		this.moveable = moveable;
		this.resizable = resizable;
		// fontID must be set before this call, because setText measures the text in that font.
		setText(sText);
	}

	public void draw(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		oSB.setColor(Colors.COLOR_STATS_RECT_BG);
		Images.pix.draw(oSB, nPosX, nPosY - getHeight(), nWidth, getHeight());
		drawGradient(oSB, nPosX, nPosY, nWidth, titleStatus);
		drawText(oSB, nPosX, nPosY, nWidth, titleStatus);
	}

	public void drawGradient(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		// This is a new Color, so the shared constant is not changed. The gradient is stronger
		// when hovered (0.6) than otherwise (0.35).
		oSB.setColor(new Color(Colors.COLOR_GRADIENT_TITLE_BLUE.r, Colors.COLOR_GRADIENT_TITLE_BLUE.g, Colors.COLOR_GRADIENT_TITLE_BLUE.b,
				titleStatus == Status.HOVERED ? 0.6f : 0.35f));
		Images.gradientXY.draw(oSB, nPosX, nPosY - getHeight(), nWidth, getHeight());
		// Sets the batch colour back to white so that later draws are not tinted blue.
		oSB.setColor(Color.WHITE);
	}

	public void drawText(SpriteBatch oSB, int nPosX, int nPosY, int nWidth, Status titleStatus) {
		// Centres the text in the bar. Example: nWidth 200 and a text width of 80 give x = nPosX +
		// 60.
		Renderer.drawTextWithShadow(oSB, fontID, getText(), nPosX + nWidth / 2 - getTextWidth() / 2,
				nPosY - getHeight() / 2 - getTextHeight() / 2, getColorText(titleStatus));
	}

	/** Fades the text in over 200 ms from getTime(). */
	public Color getColorText(Status titleStatus) {
		Color color = titleStatus == Status.HOVERED ? Colors.BUTTON_TEXT_HOVERED : Colors.COLOR_TEXT_TITLE;
		// Before getTime() the alpha clamps to 0, and from 200 ms on it is 1. Example: 100 ms
		// after getTime() gives alpha 0.5.
		float fAlpha = Math.max(0f, Math.min(1f, (CFG.currentTimeMillis - getTime()) / 200f));
		return new Color(color.r, color.g, color.b, fAlpha);
	}

	/** When the menu under this title was last shown; 0 shows the text at once. */
	public long getTime() {
		return 0L;
	}

	public void onHovered() {
	}

	/** A click on the title. */
	public void action() {
	}

	public int getHeight() {
		return iHeight;
	}

	public String getText() {
		return sText;
	}

	public void setText(String sText) {
		// Null becomes "", so getText() never returns null after this call.
		this.sText = sText == null ? "" : sText;
		// glyphLayout is shared, so its size is read back straight after measuring.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), this.sText);
		iTextWidth = (int) Renderer.glyphLayout.width;
		iTextHeight = (int) Renderer.glyphLayout.height;
	}

	public int getTextWidth() {
		return iTextWidth;
	}

	public int getTextHeight() {
		return iTextHeight;
	}
}
