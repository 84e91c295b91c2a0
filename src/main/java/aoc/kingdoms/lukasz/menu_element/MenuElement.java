package aoc.kingdoms.lukasz.menu_element;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base of every element of a menu. Its position is relative to the menu; draw gets the menu's
 * position (and scroll) as iTranslateX/iTranslateY.
 */
public abstract class MenuElement {

	/** Where the text starts inside the element: -1 centres it, any other value is an x inset. */
	public abstract static class TextPosition {
		public abstract int getTextPosition();
	}

	private int iPosX, iPosY, iWidth, iHeight;

	public String sText = "";
	public int fontID = CFG.FONT_REGULAR;
	public int iTextWidth, iTextHeight;
	public TextPosition textPosition;

	private boolean isClickable = true;
	private boolean isVisible = true;
	private boolean isHovered = false;
	private boolean checkboxState = false;

	/** The tooltip, built by buildElementHover when the element is hovered; null shows none. */
	public MenuElement_Hover menuElementHover = null;

	/**
	 * This order matters: fontID is set before setText measures in it, and updateLanguage runs
	 * last so it can replace the text.
	 */
	protected final void initElement(String sText, int fontID, int iTextPositionX, int iPosX, int iPosY, int iWidth, int iHeight, boolean isClickable, boolean isVisible) {
		this.fontID = fontID;
		this.iPosX = iPosX;
		this.iPosY = iPosY;
		this.iWidth = iWidth;
		this.iHeight = iHeight;
		this.isClickable = isClickable;
		this.isVisible = isVisible;
		setTextPosition(iTextPositionX);
		setText(sText);
		updateLanguage();
	}

	protected final void setTextPosition(final int iTextPositionX) {
		textPosition = new TextPosition() {
			@Override
			public int getTextPosition() {
				// Any negative value centres, not only -1. This is worked out on each call, so it
				// follows later width and text changes. Example: width 200 and text 60 give 70.
				return iTextPositionX < 0 ? getWidth() / 2 - getTextWidth() / 2 : iTextPositionX;
			}
		};
	}

	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY) {
		// The text is centred vertically in the element and shifted by the menu's translation.
		Renderer.drawText(oSB, fontID, getTextToDraw(), getPosX() + textPosition.getTextPosition() + iTranslateX,
				getPosY() + getHeight() / 2 - getTextHeight() / 2 + iTranslateY, getColor(isActive));
	}

	protected Color getColor(boolean isActive) {
		return Colors.getColorButtonHover(isActive, getIsHovered());
	}

	/** Left click. */
	public void actionElement() {
	}

	/** Right click. */
	public void actionElementPPM() {
	}

	/** The sound of a click on it. */
	public int getSFX() {
		return SoundsManager.CLICK;
	}

	public void buildElementHover() {
		// By default there is no tooltip; subclasses that want one build it here.
		menuElementHover = null;
	}

	public int getPosX() {
		return iPosX;
	}

	public int getPosY() {
		return iPosY;
	}

	public void setPosX(int iPosX) {
		this.iPosX = iPosX;
	}

	public void setPosY(int iPosY) {
		this.iPosY = iPosY;
	}

	public int getWidth() {
		return iWidth;
	}

	public int getHeight() {
		return iHeight;
	}

	public void setHeight(int iHeight) {
		this.iHeight = iHeight;
	}

	public String getText() {
		return sText;
	}

	/** Sets the text and measures it in the element's font. */
	public void setText(String sText) {
		// Null becomes "", so the text is never null.
		this.sText = sText == null ? "" : sText;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), this.sText);
		iTextWidth = (int) Renderer.glyphLayout.width;
		iTextHeight = (int) Renderer.glyphLayout.height;
	}

	public String getTextToDraw() {
		return sText;
	}

	/**
	 * Sets the text in the current language; called once the element is built, so an element built
	 * without a text takes it here.
	 */
	public void updateLanguage() {
	}

	public int getTextWidth() {
		return iTextWidth;
	}

	public int getTextHeight() {
		return iTextHeight;
	}

	public int getCurrent() {
		return iCurrent;
	}

	/** A value the element keeps for its menu, such as the id of what it stands for. */
	public void setCurrent(int nCurrent) {
		iCurrent = nCurrent;
	}

	/**
	 * Defaults to 0 until setCurrent is called.
	 */
	private int iCurrent = 0;
	/** The element lies in its scrolling menu's view, as Menu.drawMenu found it. */
	private boolean isInView = true;

	public boolean getIsInView() {
		return isInView;
	}

	public void setIsInView(boolean isInView) {
		this.isInView = isInView;
	}

	/** Where its text begins, from its left edge. */
	public int getTextPos() {
		return textPosition.getTextPosition();
	}

	public int getValue1() {
		return 0;
	}

	public int getValue2() {
		return 0;
	}

	public boolean getClickable() {
		return isClickable;
	}

	public boolean getVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public boolean getIsHovered() {
		return isHovered;
	}

	public void setIsHovered(boolean isHovered) {
		this.isHovered = isHovered;
	}

	public boolean getCheckboxState() {
		return checkboxState;
	}

	public void setCheckboxState(boolean checkboxState) {
		this.checkboxState = checkboxState;
	}
}
