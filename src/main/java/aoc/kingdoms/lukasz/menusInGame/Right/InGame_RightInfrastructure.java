package aoc.kingdoms.lukasz.menusInGame.Right;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceBorderManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_DoubleText;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Religion;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRect_Active;
import aoc.kingdoms.lukasz.menu_element.graph.Graph_Vertical;
import aoc.kingdoms.lukasz.menu_element.graph.Graph_Vertical_Data_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_FlagCiv_Title;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ReligionTitle;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_Flag;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_FlagCiv;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_TitleBlueSort;
import aoc.kingdoms.lukasz.menusInGame.Graph.InGame_GraphPopulation;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_RightInfrastructure extends Menu
{
	protected static final int ANIMATION_TIME = 60;
	
	public static long lTime = 0;
	public static long lTime2 = 0;
	
	/* 0 - Civs
	 * 1 - Provinces
	 * 2 - Continents
	 * 3 - Religion */
	public static int iModeID = 0;
	/**
	 * Sort ids come in pairs, even for descending or A-to-Z and odd for the reverse. 0/1 is name,
	 * 2/3 is the second column and 4/5 is the third. The default, 2, sorts by the second column
	 * with the biggest first.
	 */
	public static int iSortID = 2;
	
	public static float totalInfrastructure = 0;
	
	public InGame_RightInfrastructure()
	{
		final List<MenuElement> menuElements = new ArrayList<MenuElement>();
		
		int buttonX;
		int buttonY;
		final int buttonW;
		final int buttonH;
		
		final int paddingLeft = CFG.PADDING;
		final int rowHeight = ImageManager.getImage(Images.title2).getHeight();
		
		final int extraX = Images.boxTitleBORDERWIDTH;
		
		final int menuWidth = ImageManager.getImage(Images.title1Red).getWidth();
		final int menuX = CFG.GAME_WIDTH - menuWidth;
		final int menuY = ImageManager.getImage(Images.topStats).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + ImageManager.getImage(Images.title1Red).getHeight();
		
		final int buttonYPadding = CFG.PADDING;
		buttonY = buttonYPadding;
		buttonX = paddingLeft + Images.boxTitleBORDERWIDTH;
		// Two mode buttons share one row: the width minus both side paddings, the gap and the
		// border, halved.
		buttonW = (int)((menuWidth - (2 * paddingLeft) - CFG.PADDING - Images.boxTitleBORDERWIDTH) / 2f);
		buttonH = (CFG.isDesktop() ? CFG.BUTTON_HEIGHT3 : CFG.BUTTON_HEIGHT2);
		
		// The world total covers provinces with civID > 0, so unowned provinces never count. It is
		// a static field rebuilt on every construction, and hover builders read it later.
		totalInfrastructure = 0;
		for(int i = 0; i < Game.getProvincesSize(); i++)
		{
			if(Game.getProvince(i).getCivID() > 0)
			{
				totalInfrastructure = totalInfrastructure + Game.getProvince(i).getInfrastructure();
			}
		}
		
		menuElements.add(new ButtonStatsRect_Active(Game.lang.get("Civilizations"), buttonX, buttonY, buttonW, buttonH, (iModeID == 0 ? CFG.FONT_BOLD_SMALL : CFG.FONT_REGULAR_SMALL))
		{
			@Override
			public void actionElement()
			{
				// Switching mode rebuilds the panel. lTime is zeroed afterwards, so the rebuilt
				// panel skips the slide-in animation, which only runs when lTime is within
				// ANIMATION_TIME of now.
				if(iModeID != 0)
				{
					iModeID = 0;
					
					Game.menuManager.rebuildInGame_RightInfrastructure();
					
					lTime = 0;
				}
			}
			
			@Override
			public void buildElementHover()
			{
				final List<MenuElement_HoverElement> nElements = new ArrayList<>();
				final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
				
				nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Civilizations"), Colors.HOVER_GOLD));
				nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.council, CFG.PADDING, 0));
				
				nElements.add(new MenuElement_HoverElement(nData));
				
				nData.clear();
				menuElementHover = new MenuElement_Hover(nElements, true);
			}
			
			@Override
			protected Color getColor(final boolean isActive)
			{
				return (iModeID == 0 ? Colors.HOVER_GOLD : super.getColor(isActive));
			}
		});
		
		menuElements.add(new ButtonStatsRect_Active(Game.lang.get("Provinces"), buttonX + CFG.PADDING + buttonW, buttonY, buttonW, buttonH, (iModeID == 1 ? CFG.FONT_BOLD_SMALL : CFG.FONT_REGULAR_SMALL))
		{
			@Override
			public void actionElement()
			{
				if(iModeID != 1)
				{
					iModeID = 1;
					
					Game.menuManager.rebuildInGame_RightInfrastructure();
					
					lTime = 0;
				}
			}
			
			@Override
			public void buildElementHover()
			{
				final List<MenuElement_HoverElement> nElements = new ArrayList<>();
				final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
				
				nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Provinces"), Colors.HOVER_GOLD));
				nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.provinces, CFG.PADDING, 0));
				
				nElements.add(new MenuElement_HoverElement(nData));
				
				nData.clear();
				menuElementHover = new MenuElement_Hover(nElements, true);
			}
			
			@Override
			protected Color getColor(final boolean isActive)
			{
				return (iModeID == 1 ? Colors.HOVER_GOLD : super.getColor(isActive));
			}
		});
		
		buttonY = buttonY + menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
		
		menuElements.add(new ButtonStatsRect_Active(Game.lang.get("Continents"), buttonX, buttonY, buttonW, buttonH, (iModeID == 2 ? CFG.FONT_BOLD_SMALL : CFG.FONT_REGULAR_SMALL))
		{
			@Override
			public void actionElement()
			{
				if(iModeID != 2)
				{
					iModeID = 2;
					
					Game.menuManager.rebuildInGame_RightInfrastructure();
					
					lTime = 0;
				}
			}
			
			@Override
			public void buildElementHover()
			{
				final List<MenuElement_HoverElement> nElements = new ArrayList<>();
				final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
				
				nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Continents"), Colors.HOVER_GOLD));
				
				nElements.add(new MenuElement_HoverElement(nData));
				
				nData.clear();
				menuElementHover = new MenuElement_Hover(nElements, true);
			}
			
			@Override
			protected Color getColor(final boolean isActive)
			{
				return (iModeID == 2 ? Colors.HOVER_GOLD : super.getColor(isActive));
			}
		});
		
		menuElements.add(new ButtonStatsRect_Active(Game.lang.get("Religion"), buttonX + CFG.PADDING + buttonW, buttonY, buttonW, buttonH, (iModeID == 3 ? CFG.FONT_BOLD_SMALL : CFG.FONT_REGULAR_SMALL))
		{
			@Override
			public void actionElement()
			{
				if(iModeID != 3)
				{
					iModeID = 3;
					
					Game.menuManager.rebuildInGame_RightInfrastructure();
					
					lTime = 0;
				}
			}
			
			@Override
			public void buildElementHover()
			{
				final List<MenuElement_HoverElement> nElements = new ArrayList<>();
				final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
				
				nData.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Religion"), Colors.HOVER_GOLD));
				nData.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.religion, CFG.PADDING, 0));
				
				nElements.add(new MenuElement_HoverElement(nData));
				
				nData.clear();
				menuElementHover = new MenuElement_Hover(nElements, true);
			}
			
			@Override
			protected Color getColor(final boolean isActive)
			{
				return (iModeID == 3 ? Colors.HOVER_GOLD : super.getColor(isActive));
			}
		});
		
		buttonY = buttonY + menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
		
		// The civ graph appears only in civ mode and only when there is any owned infrastructure
		// to chart.
		if(iModeID == 0 && totalInfrastructure > 0)
		{
			final Graph_Vertical graphVertical = new Graph_Vertical(Graph_Vertical_Data_Type.CIVS_INFRASTRUCTURE,
					Game.lang.get("Civilizations"),
					Game.lang.get("Infrastructure"),
					paddingLeft,
					buttonY,
					menuWidth - (paddingLeft * 2),
					menuWidth / 2,
					true)
			{
				@Override
				public void actionElement()
				{
					// Clicking the graph opens the population graph menu with activeModeID 3.
					InGame_GraphPopulation.activeModeID = 3;
					Game.menuManager.rebuildInGame_GraphPopulation();
				}
			};
			
			// The statistics mode toggle is disabled for this embedded graph.
			graphVertical.allowStatisticsMode = false;
			
			menuElements.add(graphVertical);
			
			buttonY = buttonY + menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
		}
		
		// The header columns split the width inside the border 50/25/25. Row cells use the same
		// ratios after four paddings are removed, which leaves room for the gaps between cells.
		// For example, width 400 with border 10 gives headers of 195/97/97.
		int r0W = (int)(((menuWidth - Images.boxTitleBORDERWIDTH) * 0.5f));
		int r1W = (int)(((menuWidth - Images.boxTitleBORDERWIDTH) * 0.25f));
		int r2W = (int)(((menuWidth - Images.boxTitleBORDERWIDTH) * 0.25f));
		
		int buttonW1 = (int)(((menuWidth - Images.boxTitleBORDERWIDTH - (CFG.PADDING * 4)) * 0.5f));
		int buttonW2 = (int)(((menuWidth - Images.boxTitleBORDERWIDTH - (CFG.PADDING * 4)) * 0.25f));
		int buttonW3 = (int)(((menuWidth - Images.boxTitleBORDERWIDTH - (CFG.PADDING * 4)) * 0.25f));
		
		buttonX = Images.boxTitleBORDERWIDTH;
		
		// Header arguments: active when iSortID is in this column's pair, reversed when it is the
		// odd member.
		menuElements.add(new Text_TitleBlueSort((iSortID == 0 || iSortID == 1), (iSortID == 1), Game.lang.get("Name"), -1, buttonX, buttonY, r0W, CFG.TEXT_HEIGHT + (CFG.PADDING * 6), CFG.FONT_BOLD_SMALL)
		{
			@Override
			public void drawLines(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive, final boolean scrollableY)
			{
				
			}
			
			@Override
			public void actionElement()
			{
				// Clicking the active column flips its direction. Clicking from another column
				// starts at the even id.
				if(iSortID == 0)
				{
					iSortID = 1;
				}
				else
				{
					iSortID = 0;
				}
				
				Game.menuManager.rebuildInGame_RightInfrastructure();
				
				// Zeroing lTime after the rebuild suppresses the slide-in on re-sort.
				lTime = 0;
			}
			
			@Override
			public void buildElementHover()
			{
				final List<MenuElement_HoverElement> nElements = new ArrayList<>();
				final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
				
				nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("SortBy") + ": "));
				nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("Name"), Colors.HOVER_GOLD));
				
				nElements.add(new MenuElement_HoverElement(nData));
				
				nData.clear();
				menuElementHover = new MenuElement_Hover(nElements);
			}
		});
		
		buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth();
		
		// In province mode the second column is economy and the third is infrastructure out of the
		// max. In the other modes they are infrastructure total and world percent. The sort codes
		// follow the same column positions.
		menuElements.add(new Text_TitleBlueSort((iSortID == 2 || iSortID == 3), (iSortID == 3), (iModeID == 1 ? Game.lang.get("Economy") : Game.lang.get("Infrastructure")), -1, buttonX, buttonY, r1W, CFG.TEXT_HEIGHT + (CFG.PADDING * 6), CFG.FONT_BOLD_SMALL)
		{
			@Override
			public void drawLines(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive, final boolean scrollableY)
			{
				
			}
			
			@Override
			public void actionElement()
			{
				if(iSortID == 2)
				{
					iSortID = 3;
				}
				else
				{
					iSortID = 2;
				}
				
				Game.menuManager.rebuildInGame_RightInfrastructure();
				
				lTime = 0;
			}
			
			@Override
			public void buildElementHover()
			{
				final List<MenuElement_HoverElement> nElements = new ArrayList<>();
				final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
				
				nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("SortBy") + ": "));
				nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("Infrastructure"), Colors.HOVER_GOLD));
				
				nElements.add(new MenuElement_HoverElement(nData));
				
				nData.clear();
				menuElementHover = new MenuElement_Hover(nElements);
			}
		});
		
		buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth();
		
		menuElements.add(new Text_TitleBlueSort((iSortID == 4 || iSortID == 5), (iSortID == 5), (iModeID == 1 ? Game.lang.get("Infrastructure") : Game.lang.get("World")), -1, buttonX, buttonY, r2W, CFG.TEXT_HEIGHT + (CFG.PADDING * 6), CFG.FONT_BOLD_SMALL)
		{
			@Override
			public void drawLines(final SpriteBatch oSB, final int iTranslateX, final int iTranslateY, final boolean isActive, final boolean scrollableY)
			{
				
			}
			
			@Override
			public void actionElement()
			{
				if(iSortID == 4)
				{
					iSortID = 5;
				}
				else
				{
					iSortID = 4;
				}
				
				Game.menuManager.rebuildInGame_RightInfrastructure();
				
				lTime = 0;
			}
			
			@Override
			public void buildElementHover()
			{
				final List<MenuElement_HoverElement> nElements = new ArrayList<>();
				final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
				
				nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("SortBy") + ": "));
				nData.add(new MenuElement_HoverElement_Type_TextTitle((iModeID == 1 ? Game.lang.get("Infrastructure") : Game.lang.get("World")), Colors.HOVER_GOLD));
				
				nElements.add(new MenuElement_HoverElement(nData));
				
				nData.clear();
				menuElementHover = new MenuElement_Hover(nElements);
			}
		});
		
		buttonY = buttonY + menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
		
		// Any exception while building rows is logged and the rows built so far are kept, so the
		// panel still opens with the title and sort headers.
		try
		{
			if(iModeID == 0)
			{
				int id;
				
				final List<Integer> tCivs = new ArrayList<>();
				final List<Integer> tInfrastructure = new ArrayList<>();
				final List<Float> tPercOfWorld = new ArrayList<>();
				
				for(int o = 1; o < Game.getCivsSize(); o++)
				{
					if(Game.getCiv(o).getNumOfProvinces() > 0)
					{
						tCivs.add(o);
						tInfrastructure.add(Game.getCiv(o).getInfrastructure());
						// Percent of world is computed once per civ: 150 of a 600 total gives 25.
						// totalInfrastructure sums only owned provinces, and no zero check is made
						// here, so with a zero total the float division yields NaN or Infinity
						// instead of throwing.
						tPercOfWorld.add(Float.valueOf(Game.getCiv(o).getInfrastructure() / totalInfrastructure * 100));
					}
				}
				
				int toAddID;
				
				// Selection sort: each pass scans the remaining entries for the extreme one under
				// iSortID, emits its row, then removes it from all three parallel lists. Those
				// lists must stay index-aligned. Ties keep the earliest entry because only a
				// strict comparison moves toAddID. Cost is quadratic in the number of civs.
				while(tCivs.size() > 0)
				{
					toAddID = 0;
					// 0 - alphabetical
					// 1 - alphabetical reversed
					// 2 - infrastructure biggest to lowest
					// 3 - infrastructure lowest to biggest
					// 4 - percent biggest to lowest
					// 5 - percent lowest to biggest
					if(iSortID == 0)
					{
						for(int o = 1; o < tCivs.size(); o++)
						{
							if(CFG.compareAlphabetic_TwoString(Game.getCiv(tCivs.get(toAddID)).getCivName(), Game.getCiv(tCivs.get(o)).getCivName()) == true)
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 1)
					{
						for(int o = 1; o < tCivs.size(); o++)
						{
							if(CFG.compareAlphabetic_TwoString(Game.getCiv(tCivs.get(o)).getCivName(), Game.getCiv(tCivs.get(toAddID)).getCivName()) == true)
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 2)
					{
						for(int o = 1; o < tCivs.size(); o++)
						{
							if(tInfrastructure.get(toAddID).intValue() < tInfrastructure.get(o).intValue())
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 3)
					{
						for(int o = 1; o < tCivs.size(); o++)
						{
							if(tInfrastructure.get(toAddID).intValue() > tInfrastructure.get(o).intValue())
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 4)
					{
						for(int o = 1; o < tCivs.size(); o++)
						{
							if(tPercOfWorld.get(toAddID).floatValue() < tPercOfWorld.get(o).floatValue())
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 5)
					{
						for(int o = 1; o < tCivs.size(); o++)
						{
							if(tPercOfWorld.get(toAddID).floatValue() > tPercOfWorld.get(o).floatValue())
							{
								toAddID = o;
							}
						}
					}
					
					id = toAddID;
					
					buttonX = Images.boxTitleBORDERWIDTH + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG_ID_FlagCiv(Game.getCiv(tCivs.get(id)).getCivName(), CFG.FONT_REGULAR_SMALL, (CFG.PADDING * 2), buttonX, buttonY, buttonW1, buttonH, tCivs.get(id))
					{
						@Override
						public void actionElement()
						{
							// Act only if the civ still has a capital that it owns. If a province
							// of this civ is already active, open the civ menu. Otherwise centre
							// the map on the capital and select it.
							if(Game.getCiv(getCurrent()).getCapitalProvinceID() >= 0 && Game.getProvince(Game.getCiv(getCurrent()).getCapitalProvinceID()).getCivID() == getCurrent())
							{
								if(Game.iActiveProvince >= 0 && Game.getProvince(Game.iActiveProvince).getCivID() == getCurrent())
								{
									// Game.menuManager.rebuildInGame_Civ(); once the civilization panel exists
								}
								else
								{
									Game.mapCoords.centerToProvinceID(Game.getCiv(getCurrent()).getCapitalProvinceID());
									
									Game.setActiveProvinceID(Game.getCiv(getCurrent()).getCapitalProvinceID());
									ProvinceBorderManager.action.setProvinceID(Game.iActiveProvince);
									
									if(Game.menuManager.getVisibleInGame_ProvinceInfo() == true)
									{
										Game.menuManager.rebuildInGame_ProvinceInfo(false);
									}
								}
							}
						}
						
						@Override
						public void buildElementHover()
						{
							final List<MenuElement_HoverElement> nElements = new ArrayList<>();
							final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
							
							nData.add(new MenuElement_HoverElement_Type_FlagCiv_Title(getCurrent(), Game.lang.get("Provinces") + ": " + CFG.getNumberWithSpaces("" + Game.getCiv(getCurrent()).getNumOfProvinces())));
							
							nElements.add(new MenuElement_HoverElement(nData));
							
							nData.clear();
							nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Infrastructure") + ": ", CFG.getPrecision2(Game.getCiv(getCurrent()).getInfrastructure(), 10), Images.infrastructure, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
							
							nElements.add(new MenuElement_HoverElement(nData));
							nData.clear();
							
							float fEco = 0;
							
							// Average is the sum of province infrastructure divided by the
							// province count. Rows exist only for civs with at least one province,
							// so the count is nonzero when the row is built.
							for(int i = 0; i < Game.getCiv(getCurrent()).getNumOfProvinces(); i++)
							{
								fEco = fEco + Game.getProvince(Game.getCiv(getCurrent()).getProvinceID(i)).getInfrastructure();
							}
							
							nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Average") + ": ", CFG.getPrecision2(fEco / (float)Game.getCiv(getCurrent()).getNumOfProvinces(), 100), Images.infrastructure, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
							
							nElements.add(new MenuElement_HoverElement(nData));
							nData.clear();
							
							nData.add(new MenuElement_HoverElement_Type_Line());
							nElements.add(new MenuElement_HoverElement(nData));
							nData.clear();
							
							nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("World") + ": ", "" + CFG.getPrecision2(Game.getCiv(getCurrent()).getInfrastructure() / totalInfrastructure * 100, 100) + "%", Images.infrastructure, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
							
							nElements.add(new MenuElement_HoverElement(nData));
							nData.clear();
							
							menuElementHover = new MenuElement_Hover(nElements);
						}
					});
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG(CFG.getPrecision2(tInfrastructure.get(id).intValue(), 10), CFG.FONT_REGULAR_SMALL, -1, buttonX, buttonY, buttonW2, buttonH));
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG(CFG.getPrecision2(tPercOfWorld.get(id).floatValue(), 100) + "%", CFG.FONT_REGULAR_SMALL, -1, buttonX, buttonY, buttonW3, buttonH));
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					buttonY = buttonY + menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
					
					tCivs.remove(id);
					tInfrastructure.remove(id);
					tPercOfWorld.remove(id);
				}
			}
			else if(iModeID == 1)
			{
				final List<Integer> tProvinces = new ArrayList<>();
				final List<Float> tEconomy = new ArrayList<>();
				final List<Integer> tInfrastructure = new ArrayList<>();
				
				for(int o = 0; o < Game.getProvincesSize(); o++)
				{
					if(Game.getProvince(o).getCivID() > 0)
					{
						tProvinces.add(o);
						tEconomy.add(Float.valueOf(Game.getProvince(o).getEconomyWithBonuses()));
						tInfrastructure.add(Game.getProvince(o).getInfrastructure());
					}
				}
				
				int id;
				int maxProvinces = 250;
				
				int toAddID;
				
				// Province mode emits at most 250 rows. The post-decrement means exactly 250
				// passes run before the count reaches zero, which bounds both the quadratic sort
				// and the element count.
				while(tProvinces.size() > 0 && maxProvinces-- > 0)
				{
					toAddID = 0;
					// 0 - alphabetical
					// 1 - alphabetical reversed
					// 2 - economy biggest to lowest
					// 3 - economy lowest to biggest
					// 4 - infrastructure biggest to lowest
					// 5 - infrastructure lowest to biggest
					if(iSortID == 0)
					{
						for(int o = 1; o < tProvinces.size(); o++)
						{
							if(CFG.compareAlphabetic_TwoString(Game.getProvince(tProvinces.get(toAddID)).getProvinceName(), Game.getProvince(tProvinces.get(o)).getProvinceName()) == true)
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 1)
					{
						for(int o = 1; o < tProvinces.size(); o++)
						{
							if(CFG.compareAlphabetic_TwoString(Game.getProvince(tProvinces.get(o)).getProvinceName(), Game.getProvince(tProvinces.get(toAddID)).getProvinceName()) == true)
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 2)
					{
						for(int o = 1; o < tProvinces.size(); o++)
						{
							if(tEconomy.get(toAddID).floatValue() < tEconomy.get(o).floatValue())
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 3)
					{
						for(int o = 1; o < tProvinces.size(); o++)
						{
							if(tEconomy.get(toAddID).floatValue() > tEconomy.get(o).floatValue())
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 4)
					{
						for(int o = 1; o < tProvinces.size(); o++)
						{
							if(tInfrastructure.get(toAddID).intValue() < tInfrastructure.get(o).intValue())
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 5)
					{
						for(int o = 1; o < tProvinces.size(); o++)
						{
							if(tInfrastructure.get(toAddID).intValue() > tInfrastructure.get(o).intValue())
							{
								toAddID = o;
							}
						}
					}
					
					id = toAddID;
					
					buttonX = Images.boxTitleBORDERWIDTH + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG_ID_Flag(Game.getProvince(tProvinces.get(id)).getProvinceName(), CFG.FONT_REGULAR_SMALL, (CFG.PADDING * 2), buttonX, buttonY, buttonW1, buttonH, tProvinces.get(id))
					{
						@Override
						public void actionElement()
						{
							// A second click on the already-active province closes the civ views
							// and opens province info. The first click only centres and selects.
							if(Game.iActiveProvince == getCurrent())
							{
								// Game.menuManager.hideCourtCiv(); and setVisibleInGame_Civ(false); once the civilization panels exist
								
								Game.setActiveProvinceID(getCurrent());
								Game.menuManager.rebuildInGame_ProvinceInfo(true);
								
								ProvinceBorderManager.action.setProvinceID(Game.iActiveProvince);
							}
							else
							{
								Game.mapCoords.centerToProvinceID(getCurrent());
								
								Game.setActiveProvinceID(getCurrent());
								ProvinceBorderManager.action.setProvinceID(Game.iActiveProvince);
								
								if(Game.menuManager.getVisibleInGame_ProvinceInfo() == true)
								{
									Game.menuManager.rebuildInGame_ProvinceInfo(false);
								}
							}
						}
						
						@Override
						public void buildElementHover()
						{
							final List<MenuElement_HoverElement> nElements = new ArrayList<>();
							final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
							
							nData.add(new MenuElement_HoverElement_Type_FlagCiv_Title(Game.getProvince(getCurrent()).getCivID(), Game.getProvince(getCurrent()).getProvinceName()));
							nElements.add(new MenuElement_HoverElement(nData));
							
							nData.clear();
							nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Infrastructure") + ": ", CFG.getNumberWithSpaces("" + Game.getProvince(getCurrent()).getInfrastructure()), Images.infrastructure, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
							nElements.add(new MenuElement_HoverElement(nData));
							
							nData.clear();
							nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Economy") + ": ", CFG.getPrecision2(Game.getProvince(getCurrent()).getEconomyWithBonuses(), 10), Game_Calendar.IMG_ECONOMY, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
							nElements.add(new MenuElement_HoverElement(nData));
							
							nData.clear();
							menuElementHover = new MenuElement_Hover(nElements);
						}
					});
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG(CFG.getPrecision2(tEconomy.get(id).floatValue(), 10), CFG.FONT_REGULAR_SMALL, -1, buttonX, buttonY, buttonW2, buttonH));
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG(CFG.getPrecision2(tInfrastructure.get(id).intValue(), 1) + " / " + Game.getProvince(tProvinces.get(id)).iInfrastructureMax, CFG.FONT_REGULAR_SMALL, -1, buttonX, buttonY, buttonW3, buttonH));
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					buttonY = buttonY + menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
					
					tProvinces.remove(id);
					tEconomy.remove(id);
					tInfrastructure.remove(id);
				}
			}
			else if(iModeID == 2)
			{
				int id;
				
				final List<Integer> tContinents = new ArrayList<>();
				final List<Integer> tInfrastructure = new ArrayList<>();
				final List<Float> tPerc = new ArrayList<>();
				
				for(int i = 0; i < Game.continents.iContinentsSize; i++)
				{
					tContinents.add(i);
					tInfrastructure.add(0);
					tPerc.add(0f);
				}
				
				for(int i = 0; i < Game.getProvincesSize(); i++)
				{
					if(Game.getProvince(i).getCivID() > 0)
					{
						// getContinent() is used directly as a list index, so every owned
						// province's continent must be in [0, iContinentsSize). Anything outside
						// throws and ends the listing.
						tInfrastructure.set(Game.getProvince(i).getContinent(), tInfrastructure.get(Game.getProvince(i).getContinent()) + Game.getProvince(i).getInfrastructure());
					}
				}
				
				for(int o = 0; o < tContinents.size(); o++)
				{
					tPerc.set(o, (float)tInfrastructure.get(o) / totalInfrastructure * 100f);
				}
				
				int toAddID;
				
				while(tContinents.size() > 0)
				{
					toAddID = 0;
					// 0 - alphabetical
					// 1 - alphabetical reversed
					// 2 - infrastructure biggest to lowest
					// 3 - infrastructure lowest to biggest
					// 4 - percent biggest to lowest
					// 5 - percent lowest to biggest
					if(iSortID == 0)
					{
						for(int o3 = 1; o3 < tContinents.size(); o3++)
						{
							if(CFG.compareAlphabetic_TwoString(Game.continents.lContinents.get(tContinents.get(toAddID)).sName, Game.continents.lContinents.get(tContinents.get(o3)).sName) == true)
							{
								toAddID = o3;
							}
						}
					}
					else if(iSortID == 1)
					{
						for(int o3 = 1; o3 < tContinents.size(); o3++)
						{
							if(CFG.compareAlphabetic_TwoString(Game.continents.lContinents.get(tContinents.get(o3)).sName, Game.continents.lContinents.get(tContinents.get(toAddID)).sName) == true)
							{
								toAddID = o3;
							}
						}
					}
					else if(iSortID == 2)
					{
						for(int o3 = 1; o3 < tContinents.size(); o3++)
						{
							if(tInfrastructure.get(toAddID).intValue() < tInfrastructure.get(o3).intValue())
							{
								toAddID = o3;
							}
						}
					}
					else if(iSortID == 3)
					{
						for(int o3 = 1; o3 < tContinents.size(); o3++)
						{
							if(tInfrastructure.get(toAddID).intValue() > tInfrastructure.get(o3).intValue())
							{
								toAddID = o3;
							}
						}
					}
					else if(iSortID == 4)
					{
						for(int o3 = 1; o3 < tContinents.size(); o3++)
						{
							if(tPerc.get(toAddID).floatValue() < tPerc.get(o3).floatValue())
							{
								toAddID = o3;
							}
						}
					}
					else if(iSortID == 5)
					{
						for(int o3 = 1; o3 < tContinents.size(); o3++)
						{
							if(tPerc.get(toAddID).floatValue() > tPerc.get(o3).floatValue())
							{
								toAddID = o3;
							}
						}
					}
					
					id = toAddID;
					
					buttonX = Images.boxTitleBORDERWIDTH + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG_ID(Game.continents.lContinents.get(tContinents.get(id)).sName, CFG.FONT_REGULAR_SMALL, (CFG.PADDING * 2), buttonX, buttonY, buttonW1, buttonH, tContinents.get(id))
					{
						@Override
						public void buildElementHover()
						{
							final List<MenuElement_HoverElement> nElements = new ArrayList<>();
							final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
							
							nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.continents.lContinents.get(getCurrent()).sName, CFG.FONT_BOLD, Colors.HOVER_GOLD));
							
							nElements.add(new MenuElement_HoverElement(nData));
							nData.clear();
							
							nData.add(new MenuElement_HoverElement_Type_Line());
							nElements.add(new MenuElement_HoverElement(nData));
							nData.clear();
							
							float tPop = 0;
							
							for(int i = 0; i < Game.getProvincesSize(); i++)
							{
								if(Game.getProvince(i).getCivID() > 0 && Game.getProvince(i).getContinent() == getCurrent())
								{
									tPop = tPop + Game.getProvince(i).getInfrastructure();
								}
							}
							
							nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Infrastructure") + ": ", CFG.getNumberWithSpaces("" + CFG.getPrecision2(tPop, 1)), Images.infrastructure, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
							
							nElements.add(new MenuElement_HoverElement(nData));
							nData.clear();
							
							menuElementHover = new MenuElement_Hover(nElements);
						}
					});
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG(CFG.getNumberWithSpaces("" + CFG.getPrecision2(tInfrastructure.get(id).intValue(), 1)), CFG.FONT_REGULAR_SMALL, -1, buttonX, buttonY, buttonW2, buttonH));
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG(CFG.getPrecision2(tPerc.get(id).floatValue(), 10) + "%", CFG.FONT_REGULAR_SMALL, -1, buttonX, buttonY, buttonW3, buttonH));
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					buttonY = buttonY + menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
					
					tContinents.remove(id);
					tInfrastructure.remove(id);
					tPerc.remove(id);
				}
			}
			else if(iModeID == 3)
			{
				int id;
				
				final List<Integer> tReligion = new ArrayList<>();
				final List<Integer> tInfrastructure = new ArrayList<>();
				final List<Float> tPerc = new ArrayList<>();
				
				for(int i = 0; i < Game.religionManager.getReligionsSize(); i++)
				{
					tReligion.add(i);
					tInfrastructure.add(0);
					tPerc.add(0f);
				}
				
				for(int i = 0; i < Game.getProvincesSize(); i++)
				{
					if(Game.getProvince(i).getCivID() > 0)
					{
						// getReligion() is used directly as an index, so it must be in [0,
						// getReligionsSize()). Unlike continents, index 0 is kept here.
						tInfrastructure.set(Game.getProvince(i).getReligion(), tInfrastructure.get(Game.getProvince(i).getReligion()) + Game.getProvince(i).getInfrastructure());
					}
				}
				
				for(int o = 0; o < tReligion.size(); o++)
				{
					tPerc.set(o, (float)tInfrastructure.get(o) / totalInfrastructure * 100f);
				}
				
				int toAddID;
				
				while(tReligion.size() > 0)
				{
					toAddID = 0;
					// 0 - alphabetical
					// 1 - alphabetical reversed
					// 2 - infrastructure biggest to lowest
					// 3 - infrastructure lowest to biggest
					// 4 - percent biggest to lowest
					// 5 - percent lowest to biggest
					if(iSortID == 0)
					{
						for(int o = 1; o < tReligion.size(); o++)
						{
							if(CFG.compareAlphabetic_TwoString(Game.religionManager.getReligion(tReligion.get(toAddID)).Name, Game.religionManager.getReligion(tReligion.get(o)).Name) == true)
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 1)
					{
						for(int o = 1; o < tReligion.size(); o++)
						{
							if(CFG.compareAlphabetic_TwoString(Game.religionManager.getReligion(tReligion.get(o)).Name, Game.religionManager.getReligion(tReligion.get(toAddID)).Name) == true)
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 2)
					{
						for(int o = 1; o < tReligion.size(); o++)
						{
							if(tInfrastructure.get(toAddID).intValue() < tInfrastructure.get(o).intValue())
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 3)
					{
						for(int o = 1; o < tReligion.size(); o++)
						{
							if(tInfrastructure.get(toAddID).intValue() > tInfrastructure.get(o).intValue())
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 4)
					{
						for(int o = 1; o < tReligion.size(); o++)
						{
							if(tPerc.get(toAddID).floatValue() < tPerc.get(o).floatValue())
							{
								toAddID = o;
							}
						}
					}
					else if(iSortID == 5)
					{
						for(int o = 1; o < tReligion.size(); o++)
						{
							if(tPerc.get(toAddID).floatValue() > tPerc.get(o).floatValue())
							{
								toAddID = o;
							}
						}
					}
					
					id = toAddID;
					
					buttonX = Images.boxTitleBORDERWIDTH + CFG.PADDING;
					
					menuElements.add(new ButtonStatsRectIMG_Religion(Game.religionManager.getReligion(tReligion.get(id)).Name, tReligion.get(id), buttonX, buttonY, buttonW1, buttonH, ImageManager.getImage(Images.religion).getWidth(), 0)
					{
						@Override
						public void buildElementHover()
						{
							final List<MenuElement_HoverElement> nElements = new ArrayList<>();
							final List<MenuElement_HoverElement_Type> nData = new ArrayList<>();
							
							nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.religionManager.getReligion(imageID).Name, CFG.FONT_BOLD, Colors.HOVER_GOLD));
							nData.add(new MenuElement_HoverElement_Type_ReligionTitle(imageID, CFG.PADDING, 0));
							
							nElements.add(new MenuElement_HoverElement(nData));
							
							nData.clear();
							nData.add(new MenuElement_HoverElement_Type_Line());
							
							nElements.add(new MenuElement_HoverElement(nData));
							
							nData.clear();
							
							float tPop = 0;
							
							for(int i = 0; i < Game.getProvincesSize(); i++)
							{
								if(Game.getProvince(i).getCivID() > 0 && Game.getProvince(i).getReligion() == imageID)
								{
									tPop = tPop + Game.getProvince(i).getInfrastructure();
								}
							}
							
							nData.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Infrastructure") + ": ", CFG.getNumberWithSpaces("" + CFG.getPrecision2(tPop, 1)), Images.infrastructure, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
							
							nElements.add(new MenuElement_HoverElement(nData));
							
							nData.clear();
							
							menuElementHover = new MenuElement_Hover(nElements);
						}
					});
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG(CFG.getNumberWithSpaces("" + CFG.getPrecision2(tInfrastructure.get(id).intValue(), 1)), CFG.FONT_REGULAR_SMALL, -1, buttonX, buttonY, buttonW2, buttonH));
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					
					menuElements.add(new Text_StaticBG(CFG.getPrecision2(tPerc.get(id).floatValue(), 10) + "%", CFG.FONT_REGULAR_SMALL, -1, buttonX, buttonY, buttonW3, buttonH));
					
					buttonX = buttonX + menuElements.get(menuElements.size() - 1).getWidth() + CFG.PADDING;
					buttonY = buttonY + menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
					
					tReligion.remove(id);
					tInfrastructure.remove(id);
					tPerc.remove(id);
				}
			}
		}
		catch(Exception ex)
		{
			CFG.exceptionStack(ex);
		}
		
		buttonY = 0;
		
		int iSize = menuElements.size();
		
		// Content height is the lowest bottom edge plus padding over all elements. It is measured,
		// not taken from the running buttonY, so it stays right if the try block stopped partway.
		for(int i = 0; i < iSize; i++)
		{
			if(buttonY < menuElements.get(i).getPosY() + menuElements.get(i).getHeight() + CFG.PADDING)
			{
				buttonY = menuElements.get(i).getPosY() + menuElements.get(i).getHeight() + CFG.PADDING;
			}
		}
		
		// Height is the content height capped so the panel stops above the map-modes bar: the
		// space between menuY and that bar's top, less three paddings. Taller content scrolls
		// inside the capped height.
		final int menuHeight = Math.min(buttonY, CFG.GAME_HEIGHT - menuY - (CFG.GAME_HEIGHT - Game.menuManager.getInGame_MapModesPosY() + (CFG.PADDING * 3)));
		
		// The Empty spacer spans the full content height, so the scroll range covers every row
		// even when menuHeight is capped.
		menuElements.add(new Empty(0, 0, menuWidth, Math.max(buttonY, menuHeight)));
		
		initMenu(new MenuTitleIMG_DoubleText(
				Game.lang.get("Infrastructure"),
				Game.lang.get("Total") + ": " + CFG.getNumberWithSpaces("" + CFG.getPrecision2(totalInfrastructure, 1)),
				false,
				false,
				Images.title600)
		{
			@Override
			public void draw(final SpriteBatch oSB, final int nPosX, final int nPosY, final int nWidth, final Status titleStatus)
			{
				ImageManager.getImage(imageID).draw2(oSB, nPosX, nPosY - getHeight(), nWidth, getHeight());
				drawGradient(oSB, nPosX, nPosY, nWidth, titleStatus);
				drawText(oSB, nPosX + (Images.boxTitleBORDERWIDTH / 2), nPosY, nWidth, titleStatus);
			}
			
			@Override
			public long getTime()
			{
				return lTime2;
			}
		},
		menuX, menuY, menuWidth, menuHeight, menuElements, false, true);
		
		scrollExtraPosX = Images.boxTitleBORDERWIDTH;
	}
	
	@Override
	public void draw(final SpriteBatch oSB, int iTranslateX, final int iTranslateY, final boolean menuIsActive, final Status titleStatus)
	{
		// Slide-in: for ANIMATION_TIME ms after lTime, the panel is shifted right by BUTTON_WIDTH
		// scaled down linearly to zero. At half time with width 100, the offset is 50.
		if(lTime + ANIMATION_TIME >= CFG.currentTimeMillis)
		{
			iTranslateX = iTranslateX + CFG.BUTTON_WIDTH - (int) (CFG.BUTTON_WIDTH * ((CFG.currentTimeMillis - lTime) / (float) ANIMATION_TIME));
		}
		
		Renderer.drawBoxCorner(oSB, getPosX() + iTranslateX, getPosY() - getTitle().getHeight() + iTranslateY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight() + CFG.PADDING, false, Images.insideTop600, Images.insideBot600);
		
		oSB.setColor(Colors.COLOR_GRADIENT);
		Images.gradientXY.draw(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false, true);
		oSB.setColor(Color.WHITE);
		
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
	
	@Override
	public void setVisible(final boolean visible)
	{
		super.setVisible(visible);
		
		// Becoming visible or hidden restarts the panel and title animation timers.
		lTime = CFG.currentTimeMillis;
		lTime2 = lTime;
	}
	
	@Override
	public boolean getVisible()
	{
		// Visible only when the base flag is set and the map background allows menus at the current
		// zoom; the civ bonuses menu, once it exists, hides it too (!getVisibleInGame_CivBonuses()).
		return (super.getVisible() && Game.mapBG.getHideMenuZoomOut());
	}
}
