package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel of elements. Element positions are relative to the menu. The height given to initMenu
 * is the viewport: when the elements reach lower, the menu scrolls vertically and clips them.
 */
public class Menu {

	private List<MenuElement> menuElements = new ArrayList<MenuElement>();
	private MenuTitle menuTitle;
	private int iPosX, iPosY, iWidth, iHeight;
	/**
	 * Always 0 or below: the content moves up by this much.
	 */
	private int iScrollPosY = 0;
	private boolean visible = true;
	private boolean closeable = false;

	/** Shows the scroll bar of a scrolling menu even when the mouse is elsewhere. */
	public boolean drawScrollPositionAlways = true;
	public int scrollExtraPosX = 0;

	/** The element under the mouse button, drawn active. */
	public MenuElement activeElement = null;

	protected final void initMenu(MenuTitle menuTitle, int iPosX, int iPosY, int iWidth, int iHeight, List<MenuElement> menuElements, boolean visible) {
		initMenu(menuTitle, iPosX, iPosY, iWidth, iHeight, menuElements, visible, false);
	}

	protected final void initMenu(MenuTitle menuTitle, int iPosX, int iPosY, int iWidth, int iHeight, List<MenuElement> menuElements, boolean visible, boolean closeable) {
		this.menuTitle = menuTitle;
		this.iPosX = iPosX;
		this.iPosY = iPosY;
		this.iWidth = iWidth;
		this.iHeight = iHeight;
		this.menuElements = menuElements;
		this.closeable = closeable;
		// A rebuilt menu starts back at the top.
		this.iScrollPosY = 0;
		// The field, not setVisible: a menu's own setVisible ends its modes on hiding, which a new menu has not started.
		this.visible = visible;
	}

	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		boolean scrollable = getContentHeight() > getHeight();
		if (scrollable) {
			// The flush draws what is already batched before the clip begins, so it is not
			// clipped.
			oSB.flush();
			Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
			// GL counts y from the bottom. With GAME_HEIGHT 720, top 100 and height 300, y is 320.
			// HdpiUtils scales to back-buffer pixels.
			HdpiUtils.glScissor(getPosX() + iTranslateX, CFG.GAME_HEIGHT - (getPosY() + iTranslateY + getHeight()), getWidth(), getHeight());
		}
		for (MenuElement element : menuElements) {
			if (element.getVisible()) {
				element.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY + iScrollPosY, menuIsActive && element == activeElement, scrollable);
			}
		}
		if (scrollable) {
			// Flushing before disabling makes the clip apply to the elements just batched.
			oSB.flush();
			Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
			if (drawScrollPositionAlways || titleStatus == Status.HOVERED) {
				// The bar is sized by viewport over content, at least PADDING * 4: a height of 300
				// over content of 600 gives 150.
				int iBarHeight = Math.max(CFG.PADDING * 4, getHeight() * getHeight() / getContentHeight());
				// The content is taller than the viewport here, so the divisor is never 0. A
				// scroll of -150 of 300 gives (300 - 150) * 150 / 300 = 75.
				int iBarY = (getHeight() - iBarHeight) * -iScrollPosY / (getContentHeight() - getHeight());
				oSB.setColor(new Color(Colors.COLOR_BOX_GOLD.r, Colors.COLOR_BOX_GOLD.g, Colors.COLOR_BOX_GOLD.b, 0.6f));
				Images.pix.draw(oSB, getPosX() + getWidth() - CFG.PADDING + scrollExtraPosX + iTranslateX, getPosY() + iBarY + iTranslateY, CFG.PADDING / 2 + 1, iBarHeight);
				oSB.setColor(Color.WHITE);
			}
		}
		// The title is drawn after the clip ends, so it is never clipped.
		if (menuTitle != null) {
			menuTitle.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), titleStatus);
		}
	}

	/**
	 * draw in three parts, for menus that draw over their elements inside the clip: beginClip
	 * clips a scrolling menu to its height, drawMenu draws the elements (those out of view marked
	 * so), endClip ends the clip and draws the scroll bar and the title.
	 */
	protected void beginClip(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive) {
		if (getContentHeight() > getHeight()) {
			oSB.flush();
			Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
			HdpiUtils.glScissor(getPosX() + iTranslateX, CFG.GAME_HEIGHT - (getPosY() + iTranslateY + getHeight()), getWidth(), getHeight());
		}
	}

	protected void drawMenu(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive) {
		for (MenuElement element : menuElements) {
			// In view when the element overlaps 0..height after the scroll.
			element.setIsInView(element.getPosY() + iScrollPosY < getHeight() && element.getPosY() + element.getHeight() + iScrollPosY > 0);
			if (element.getVisible()) {
				element.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY + iScrollPosY, menuIsActive && element == activeElement, getContentHeight() > getHeight());
			}
		}
	}

	protected void endClip(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		if (getContentHeight() > getHeight()) {
			oSB.flush();
			Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
			if (drawScrollPositionAlways || titleStatus == Status.HOVERED) {
				int iBarHeight = Math.max(CFG.PADDING * 4, getHeight() * getHeight() / getContentHeight());
				int iBarY = (getHeight() - iBarHeight) * -iScrollPosY / (getContentHeight() - getHeight());
				oSB.setColor(new Color(Colors.COLOR_BOX_GOLD.r, Colors.COLOR_BOX_GOLD.g, Colors.COLOR_BOX_GOLD.b, 0.6f));
				Images.pix.draw(oSB, getPosX() + getWidth() - CFG.PADDING + scrollExtraPosX + iTranslateX, getPosY() + iBarY + iTranslateY, CFG.PADDING / 2 + 1, iBarHeight);
				oSB.setColor(Color.WHITE);
			}
		}
		if (menuTitle != null) {
			menuTitle.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), titleStatus);
		}
	}

	/** The lowest element bottom. */
	public int getContentHeight() {
		// Starting at 0 means an empty menu never scrolls.
		int iMax = 0;
		for (MenuElement element : menuElements) {
			iMax = Math.max(iMax, element.getPosY() + element.getHeight());
		}
		return iMax;
	}

	/** How far the content is scrolled up: 0 or below. */
	public int getScrollPosY() {
		return iScrollPosY;
	}

	/** Moves the content by iDelta pixels, within its height. */
	public void scrollMenu(int iDelta) {
		// The scroll stays between height - content and 0. Height 300 and content 600 give
		// -300..0; shorter content pins it at 0.
		iScrollPosY = Math.max(Math.min(0, getHeight() - getContentHeight()), Math.min(0, iScrollPosY + iDelta));
	}

	/** The frontmost visible element at the screen point, or null; Empty takes no hover. */
	public MenuElement getElementAt(int iMouseX, int iMouseY) {
		int iX = iMouseX - getMenuPosX();
		int iY = iMouseY - getMenuPosY();
		// Points outside the viewport hit nothing, so clipped elements take no clicks.
		if (iX < 0 || iX >= getWidth() || iY < 0 || iY >= getHeight()) {
			return null;
		}
		iY -= iScrollPosY;
		// Searched back to front, because later elements are drawn on top.
		for (int i = menuElements.size() - 1; i >= 0; --i) {
			MenuElement element = menuElements.get(i);
			if (element.getVisible() && !(element instanceof Empty) && iX >= element.getPosX() && iX < element.getPosX() + element.getWidth()
					&& iY >= element.getPosY() && iY < element.getPosY() + element.getHeight()) {
				return element;
			}
		}
		return null;
	}

	/** The screen point lies on the menu or its title. */
	public boolean isOver(int iMouseX, int iMouseY) {
		int iTitleHeight = menuTitle == null ? 0 : menuTitle.getHeight();
		// The title sits above the menu, from its top minus the title height.
		return iMouseX >= getMenuPosX() && iMouseX < getMenuPosX() + getWidth() && iMouseY >= getMenuPosY() - iTitleHeight
				&& iMouseY < getMenuPosY() + getHeight();
	}

	public void onHovered() {
	}

	public void actionCloseMenu() {
		// Goes through setVisible so that overrides run.
		setVisible(false);
	}

	/** Called when the language changes; titles built with "" take their text here. */
	public void updateLanguage() {
	}

	public int getPosX() {
		return iPosX;
	}

	public int getPosY() {
		return iPosY;
	}

	/** Position for the mouse: overridden together with getPosX/getPosY by menus that move. */
	public int getMenuPosX() {
		return iPosX;
	}

	public int getMenuPosY() {
		return iPosY;
	}

	public int getWidth() {
		return iWidth;
	}

	public int getHeight() {
		return iHeight;
	}

	public MenuTitle getTitle() {
		return menuTitle;
	}

	public MenuElement getMenuElement(int i) {
		return menuElements.get(i);
	}

	public int getMenuElementsSize() {
		return menuElements.size();
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getCloseable() {
		return closeable;
	}
}
