/*
 * Lists every civilization in the scenario editor, one row each, and lets the user edit one
 * per-civ value picked by the static listMode. The constructor builds two header tabs, then
 * selection-sorts civ indices by name (modeID 0) or by descending max manpower or monthly income
 * (modeID 1). For each civ it adds a name button with flag and a value button beside it. Clicking
 * a name button stores the civ in ScenarioPopulation_List.iCivID and sPopulation and opens the
 * keyboard for that mode. Either tab flips modeID and re-opens View.SCENARIO_ECONOMY, rebuilding
 * the menu in the new order.
 */
package aoc.kingdoms.lukasz.menusScenarioEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Keyboard;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_Diplomacy;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScenarioEconomy_List extends Menu
{
	/**
	 * Localized "Default" text, cached by the constructor and shown by getTextToDraw in place of a
	 * value equal to its mode's sentinel.
	 */
	public String sDefault;
	
	public static enum ListMode
	{
		ECONOMY,
		TAX_EFFICIENCY,
		MANPOWER,
		GOLD,
		LEGACY,
		NUKES,
		AI_AGGRESSIVENESS;
	}
	
	/**
	 * Static, so it outlives each rebuilt menu; it picks the field each row shows and edits, and
	 * the right tab's label.
	 */
	public static ListMode listMode = ListMode.ECONOMY;
	
	/**
	 * 0 sorts rows by name, any other value sorts them descending by manpower or income; also
	 * static and so kept across rebuilds.
	 */
	public static int modeID = 0;
	
	public ScenarioEconomy_List()
	{
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		
		int paddingLeft = CFG.PADDING * 2;
		int sizeTemp1;
		int menuX = CFG.PADDING * 4;
		int menuY = CFG.BUTTON_HEIGHT + CFG.PADDING * 4 + Images.boxTitleBORDERWIDTH;
		int buttonYPadding = CFG.PADDING * 2;
		int buttonY = 0;
		int menuWidth = ImageManager.getImage(Images.insideTop500).getWidth();
		int menuHeight;
		int titleHeight = CFG.BUTTON_HEIGHT;
		
		int textPosX = CFG.PADDING * 4;
		
		int selectedID = 0;
		int sizeTemp2 = 0;
		
		menuElements.add(
			new Text_Title_Diplomacy(Game.lang.get("Name"), Images.boxTitleBORDERWIDTH, buttonY, (menuWidth - Images.boxTitleBORDERWIDTH * 2) / 2, CFG.BUTTON_HEIGHT4, modeID == 0)
			{
				// Both tabs toggle modeID rather than set it, so clicking the tab that is already
				// selected also switches the order.
				public void actionElement()
				{
					if(modeID == 0) modeID = 1;
					else modeID = 0;
					Game.menuManager.setViewIDWithoutAnimation(View.SCENARIO_ECONOMY);
				}
				public void buildElementHover()
				{
					List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
					List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
					nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(getText(), CFG.FONT_BOLD, Colors.HOVER_GOLD));
					nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.council, CFG.PADDING, 0));
					nElements.add(new MenuElement_HoverElement(nData));
					nData.clear();
					menuElementHover = new MenuElement_Hover(nElements, true);
				}
				public int getSFX()
				{
					return Game.soundsManager.getTab();
				}
			}
		);
		menuElements.add(
				new Text_Title_Diplomacy(listMode == ListMode.MANPOWER ? Game.lang.get("MaximumManpower") : Game.lang.get("Income"), Images.boxTitleBORDERWIDTH + (menuWidth - Images.boxTitleBORDERWIDTH * 2) / 2, buttonY,
						(menuWidth - Images.boxTitleBORDERWIDTH * 2) / 2, CFG.BUTTON_HEIGHT4, modeID == 1)
				{
					public void actionElement()
					{
						if(modeID == 0) modeID = 1;
						else modeID = 0;
						Game.menuManager.setViewIDWithoutAnimation(View.SCENARIO_ECONOMY);
					}
					public void buildElementHover()
					{
						List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
						List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
						nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(getText(), CFG.FONT_BOLD, Colors.HOVER_GOLD));
						nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.outliner, CFG.PADDING, 0));
						nElements.add(new MenuElement_HoverElement(nData));
						nData.clear();
						menuElementHover = new MenuElement_Hover(nElements, true);
					}
					public int getSFX()
					{
						return Game.soundsManager.getTab();
					}
				}
			);
		// Both tabs share one row height, so the last one added gives the offset where the civ
		// rows start.
		buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
		
		// -1 matches no civ index, so no row is held highlighted by getIsHovered until a row is
		// clicked.
		ScenarioPopulation_List.iCivID = -1;
		sDefault = Game.lang.get("Default");
		
		List<Integer> tCivs = new ArrayList<Integer>();
		// Indices go in ascending order and remove() keeps that order, so ties in the sorts below
		// go to the lower civ index.
		for(int c = 0;c < Game.getCivsSize();c ++)
		{
			tCivs.add(c);
		}
		
		// Selection sort: by name when modeID == 0, otherwise descending by manpower or income
		while(tCivs.size() > 0)
		{
			selectedID = 0;
			
			if(modeID == 0)
			{
				sizeTemp1 = tCivs.size();
				for(int c = 1;c < sizeTemp1;c ++)
				{
					// Compares names one UTF-16 code unit at a time, so uppercase sorts before
					// lowercase ('Z' is 90, 'a' is 97). "Abc" vs "Abd" breaks at index 2 keeping
					// "Abc". When one name is a prefix of the other the loop ends with no
					// difference and the earlier entry stays selected.
					sizeTemp2 = Math.min(Game.getCiv(tCivs.get(selectedID)).getCivName().length(), Game.getCiv(tCivs.get(c)).getCivName().length());
					for(int i = 0;i < sizeTemp2;i ++)
					{
						if(Game.getCiv(tCivs.get(selectedID)).getCivName().charAt(i) > Game.getCiv(tCivs.get(c)).getCivName().charAt(i))
						{
							selectedID = c;
							break;
						}
						else if(Game.getCiv(tCivs.get(selectedID)).getCivName().charAt(i) < Game.getCiv(tCivs.get(c)).getCivName().charAt(i))
						{
							break;
						}
					}
				}
			}
			else if(listMode == ListMode.MANPOWER)
			{
				sizeTemp1 = tCivs.size();
				for(int c = 1;c < sizeTemp1;c ++)
				{
					// Strict less-than keeps the first of equal maxima, giving a descending order
					// with stable ties.
					if(Game.getCiv(tCivs.get(selectedID)).fManpowerMax < Game.getCiv(tCivs.get(c)).fManpowerMax) selectedID = c;
				}
			}
			else
			{
				// Every mode other than MANPOWER sorts by monthly income, matching the income
				// value shown in the right column.
				sizeTemp1 = tCivs.size();
				for(int c = 1;c < sizeTemp1;c ++)
				{
					if(Game.getCiv(tCivs.get(selectedID)).fTotalIncomePerMonth < Game.getCiv(tCivs.get(c)).fTotalIncomePerMonth) selectedID = c;
				}
			}

			// The name button spans from paddingLeft up to where the value button starts, leaving
			// BUTTON_WIDTH at the right; its text offset of PADDING*2 + CIV_FLAG_WIDTH leaves room
			// for the flag drawn in draw().
			menuElements.add(new ButtonMain(Game.getCiv(tCivs.get(selectedID)).getCivName(), 1, CFG.PADDING * 2 + CFG.CIV_FLAG_WIDTH, paddingLeft, buttonY, menuWidth - paddingLeft * 2 - CFG.BUTTON_WIDTH, true)
			{
				public void actionElement()
				{
					// Each branch sets iCivID first: it highlights the row and marks the civ being
					// edited. Then it seeds sPopulation with the current value as text, and opens
					// the keyboard with the action type for that field.
					if(listMode == ListMode.ECONOMY)
					{
						ScenarioPopulation_List.iCivID = getCurrent();
						ScenarioPopulation_List.sPopulation = "" + Game.getCiv(getCurrent()).scenarioEditorData.Economy;
						Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.SCENARIO_CIV_ECONOMY, ScenarioPopulation_List.sPopulation);
					}
					else if(listMode == ListMode.TAX_EFFICIENCY)
					{
						ScenarioPopulation_List.iCivID = getCurrent();
						ScenarioPopulation_List.sPopulation = "" + Game.getCiv(getCurrent()).scenarioEditorData.TaxEff;
						Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.SCENARIO_CIV_TAX_EFFICIENCY, ScenarioPopulation_List.sPopulation);
					}
					else if(listMode == ListMode.MANPOWER)
					{
						ScenarioPopulation_List.iCivID = getCurrent();
						ScenarioPopulation_List.sPopulation = "" + Game.getCiv(getCurrent()).scenarioEditorData.Manpower;
						Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.SCENARIO_CIV_MANPOWER, ScenarioPopulation_List.sPopulation);
					}
					else if(listMode == ListMode.GOLD)
					{
						ScenarioPopulation_List.iCivID = getCurrent();
						ScenarioPopulation_List.sPopulation = "" + Game.getCiv(getCurrent()).scenarioEditorData.Gold;
						Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.SCENARIO_CIV_GOLD, ScenarioPopulation_List.sPopulation);
					}
					else if(listMode == ListMode.LEGACY)
					{
						ScenarioPopulation_List.iCivID = getCurrent();
						ScenarioPopulation_List.sPopulation = "" + Game.getCiv(getCurrent()).scenarioEditorData.Legacy;
						Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.SCENARIO_CIV_LEGACY, ScenarioPopulation_List.sPopulation);
					}
					else if(listMode == ListMode.AI_AGGRESSIVENESS)
					{
						ScenarioPopulation_List.iCivID = getCurrent();
						ScenarioPopulation_List.sPopulation = "" + Game.getCiv(getCurrent()).scenarioEditorData.AIAggressiveness;
						Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.SCENARIO_CIV_AI_AGGRESSIVENESS, ScenarioPopulation_List.sPopulation);
					}
					else if(listMode == ListMode.NUKES)
					{
						ScenarioPopulation_List.iCivID = getCurrent();
						ScenarioPopulation_List.sPopulation = "" + Game.getCiv(getCurrent()).scenarioEditorData.Nukes;
						Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.SCENARIO_CIV_NUKES, ScenarioPopulation_List.sPopulation);
					}
				}
				public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean isActive, boolean scrollableY)
				{
					super.draw(oSB, iTranslateX, iTranslateY, isActive, scrollableY);
					
					// Flag and frame are centred vertically in the row. The frame is centred on
					// half the text offset, which for an offset of PADDING*2 + CIV_FLAG_WIDTH
					// lands at PADDING, the flag's own x.
					Game.getCiv(getCurrent()).getFlag().draw(oSB, getPosX() + CFG.PADDING + iTranslateX, getPosY() + getHeight() / 2 - CFG.CIV_FLAG_HEIGHT / 2 + iTranslateY, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
					ImageManager.getImage(
							Images.flag_rect).draw(oSB, getPosX() + getTextPos() / 2 - CFG.CIV_FLAG_WIDTH / 2 + iTranslateX, getPosY() + getHeight() / 2 - CFG.CIV_FLAG_HEIGHT / 2 + iTranslateY);
				}
				// Gold and Legacy treat MapScenarios.DEFAULT_VALUE as unset; the other fields
				// treat 0 as unset. For example Economy 0 shows ": Default" and Economy 5 shows ":
				// 5".
				public String getTextToDraw()
				{
					if(listMode == ListMode.ECONOMY)
					{
						return super.getTextToDraw() + ": " + (Game.getCiv(getCurrent()).scenarioEditorData.Economy == 0 ? sDefault : Game.getCiv(getCurrent()).scenarioEditorData.Economy);
					}
					else if(listMode == ListMode.TAX_EFFICIENCY)
					{
						return super.getTextToDraw() + ": " + (Game.getCiv(getCurrent()).scenarioEditorData.TaxEff == 0 ? sDefault : Game.getCiv(getCurrent()).scenarioEditorData.TaxEff);
					}
					else if(listMode == ListMode.MANPOWER)
					{
						return super.getTextToDraw() + ": " + (Game.getCiv(getCurrent()).scenarioEditorData.Manpower == 0 ? sDefault : Game.getCiv(getCurrent()).scenarioEditorData.Manpower);
					}
					else if(listMode == ListMode.AI_AGGRESSIVENESS)
					{
						return super.getTextToDraw() + ": " + (Game.getCiv(getCurrent()).scenarioEditorData.AIAggressiveness == 0 ? sDefault : Game.getCiv(getCurrent()).scenarioEditorData.AIAggressiveness);
					}
					else if(listMode == ListMode.GOLD)
					{
						return super.getTextToDraw() + ": " + (Game.getCiv(getCurrent()).scenarioEditorData.Gold == MapScenarios.DEFAULT_VALUE ? sDefault : Game.getCiv(getCurrent()).scenarioEditorData.Gold);
					}
					else if(listMode == ListMode.LEGACY)
					{
						return super.getTextToDraw() + ": " + (Game.getCiv(getCurrent()).scenarioEditorData.Legacy == MapScenarios.DEFAULT_VALUE ? sDefault : Game.getCiv(getCurrent()).scenarioEditorData.Legacy);
					}
					else if(listMode == ListMode.NUKES)
					{
						return super.getTextToDraw() + ": " + (Game.getCiv(getCurrent()).scenarioEditorData.Nukes == 0 ? sDefault : Game.getCiv(getCurrent()).scenarioEditorData.Nukes);
					}
					else return super.getTextToDraw() + ": " + (Game.getCiv(getCurrent()).scenarioEditorData.Economy == 0 ? sDefault : Game.getCiv(getCurrent()).scenarioEditorData.Economy);
				}
				@Override
				public boolean getIsHovered()
				{
					// Keeps the row whose value is being typed drawn as hovered after the pointer
					// leaves it.
					return super.getIsHovered() || ScenarioPopulation_List.iCivID == getCurrent();
				}
			});
			// Stores the civ index in the button; every override above reads it back through
			// getCurrent().
			menuElements.get(menuElements.size() - 1).setCurrent(tCivs.get(selectedID));
			// The figure is formatted once here, so it stays as built until the menu is rebuilt.
			// MANPOWER shows short-form max manpower; every other mode shows monthly income via
			// getPrecision2.
			menuElements.add(
					new ButtonMain("" + 
							(listMode == ListMode.MANPOWER ? CFG.getShortNumber((int)Game.getCiv(tCivs.get(selectedID)).fManpowerMax) : CFG.getPrecision2(Game.getCiv(tCivs.get(selectedID)).fTotalIncomePerMonth, 10)), 1, -1,
							paddingLeft + menuWidth - paddingLeft * 2 - CFG.BUTTON_WIDTH, buttonY, CFG.BUTTON_WIDTH, true)
					{
						public void buildElementHover()
						{
							List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
							List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
							if(listMode == ListMode.MANPOWER) nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("MaximumManpower") + ": ", CFG.FONT_BOLD));
							else nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("MonthlyIncome") + ": ", CFG.FONT_BOLD));
							nData.add(new MenuElement_HoverElement_Type_Text(getText(), CFG.FONT_BOLD));
							nElements.add(new MenuElement_HoverElement(nData));
							nData.clear();
							menuElementHover = new MenuElement_Hover(nElements);
						}
					}
				);
			// Rows are spaced by PADDING*2, twice the gap used under the header tabs.
			buttonY += menuElements.get(menuElements.size() - 1).getHeight() + buttonYPadding;
			
			// Removing the chosen index shrinks the list by one each pass, so the loop adds
			// exactly one row pair per civ; with no civs only the tabs are added.
			tCivs.remove(selectedID);
		}
		
		// Caps the height so the menu, which starts below the title and menuY, fits on screen;
		// longer content is cut to this height.
		menuHeight = Math.min(buttonY, CFG.GAME_HEIGHT - titleHeight - menuY * 2);
		
		initMenu(new MenuTitle("", 1.0F, titleHeight, true, true), menuX, titleHeight + menuY, menuWidth, menuHeight, menuElements, true);
	}
	public final void drawEditorMenuBG(SpriteBatch oSB, int iX, int iY, int iWidth, int iHeight, int iTranslateX, int iTranslateY)
	{
		// The corner box is raised by the title height to enclose the title, and both boxes extend
		// PADDING below the content.
		Renderer.drawBoxCorner(oSB, iX + iTranslateX, iY - getTitle().getHeight() + iTranslateY, iWidth, iHeight + getTitle().getHeight() + CFG.PADDING);
    	Renderer.drawBox_EDGE_TOP_LR(oSB, Images.mainBox, iX + iTranslateX, iY + iTranslateY, iWidth, iHeight + CFG.PADDING, true);
	}
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus)
	{	
		// The background is drawn before beginClip so it is not cut by the clip region; elements
		// are drawn inside it.
		drawEditorMenuBG(oSB, getPosX(), getPosY(), getWidth(), getHeight(), iTranslateX, iTranslateY);
		super.beginClip(oSB, iTranslateX, iTranslateY, menuIsActive);
		super.drawMenu(oSB, iTranslateX, iTranslateY, menuIsActive);
		super.endClip(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
	public void updateLanguage()
	{
		super.updateLanguage();
		// The title shows each mode's unset sentinel: 0 for most modes, DEFAULT_VALUE for Gold and
		// Legacy, the same values getTextToDraw replaces with "Default".
		if(listMode != ListMode.GOLD && listMode != ListMode.LEGACY) getTitle().setText(Game.lang.get("Default") + ": " + 0);
		else getTitle().setText(Game.lang.get("Default") + ": " + MapScenarios.DEFAULT_VALUE);
	}
}
