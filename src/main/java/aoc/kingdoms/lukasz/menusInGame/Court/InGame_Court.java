/*
 * Builds the court panel once, in its constructor, from the player's civilization: a ruler
 * section, then one section per advisor type. Each element is placed at the running buttonY
 * cursor, which then moves below it. A filled seat shows its advisor with Promote and Fire
 * buttons, and an empty seat shows the recruit cost and one Recruit button per pool candidate.
 * Labels are fixed text, so every action ends with rebuildInGame_CourtSavePos. draw slides the
 * panel in from the left after lTime is set.
 */
package aoc.kingdoms.lukasz.menusInGame.Court;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.advisors.Advisor;
import aoc.kingdoms.lukasz.map.advisors.AdvisorManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationAdvisorsPool;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's court: the ruler, and the four advisor seats, each with its advisor (promote,
 * fire) or the candidates to recruit.
 */
public class InGame_Court extends Menu {

	/** When the court opened: it slides in from the left; 0 shows it in place. */
	public static long lTime = 0L;
	/**
	 * Length of the slide-in, in the units of CFG.currentTimeMillis; draw divides by it.
	 */
	private static final int ANIMATION_TIME = 150;

	/**
	 * Y of the next element; addValue and addTitle advance it, and its final value sets the menu
	 * height.
	 */
	private int buttonY;
	private final List<MenuElement> lElements = new ArrayList<MenuElement>();

	public InGame_Court() {
		final int iCivID = Game.player.iCivID;
		final Civilization civ = Game.getCiv(iCivID);
		final int padding = CFG.PADDING * 2;
		// Rows fill the panel less padding on both sides; e.g. a 400 wide panel with PADDING 5
		// gives 400 - 20 = 380.
		final int rowW = InGame_CourtOptions.getPanelWidth() - padding * 2;
		final int rowH = CFG.BUTTON_HEIGHT4;
		buttonY = padding;

		addTitle(Game.lang.get("Ruler"), padding);
		// Age is currentYear minus BornYear, so a ruler born in year 20 shows 30 in year 50.
		addValue(new Text_StaticBG(civ.ruler.Name + ", " + Game.lang.get("YearsX", Game_Calendar.currentYear - civ.ruler.BornYear), CFG.FONT_REGULAR_SMALL,
				CFG.PADDING * 2, padding, buttonY, rowW, rowH) {
			@Override
			public void buildElementHover() {
				menuElementHover = InGame_Civ.getHoverBonuses(civ.ruler.Name, civ.ruler.rulerBonuses);
			}
		});
		addValue(new Text_StaticBG(civ.ruler.rulerBonuses.getText(), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH));

		// i is copied to iType because the anonymous buttons below can only capture effectively
		// final locals.
		for (int i = 0; i < AdvisorManager.TYPE_NAMES.length; ++i) {
			final int iType = i;
			final Advisor advisor = AdvisorManager.getAdvisor(iCivID, i);
			addTitle(Game.lang.get(AdvisorManager.TYPE_NAMES[i]), padding);
			// A null sName marks an empty seat, which shows recruiting instead of a sitting
			// advisor.
			if (advisor.sName != null) {
				addValue(new Text_StaticBG(advisor.sName + ", " + Game.lang.get("YearsX", Game_Calendar.currentYear - advisor.iYearOfBirth) + ", "
						+ Game.lang.get("Level") + ": " + advisor.iLevel + " / " + AdvisorManager.getMaxLevel(iCivID), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2,
						padding, buttonY, rowW, rowH));
				addValue(new Text_StaticBG(getBonuses(advisor).getText(), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH));
				// Promote and Fire share one row with a PADDING gap; e.g. rowW 380 and PADDING 5
				// give (380 - 5) / 2 = 187 each.
				final int halfW = (rowW - CFG.PADDING) / 2;
				// Added straight to lElements, not through addValue, so buttonY does not move and
				// Fire, added next by addValue, lands on the same row.
				lElements.add(new ButtonGame(Game.lang.get("Promote") + ": " + CFG.getPrecision2(AdvisorManager.getPromoteGoldCost(iCivID, i), 10) + " "
						+ Game.lang.get("Gold") + ", " + CFG.getPrecision2(AdvisorManager.getPromoteCostLegacy(iCivID, i), 10) + " " + Game.lang.get("Legacy"),
						CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, halfW, rowH, true) {
					@Override
					public void actionElement() {
						AdvisorManager.promoteAdvisor(iCivID, iType, false, false);
						Game.menuManager.rebuildInGame_CourtSavePos();
					}
				});
				addValue(new ButtonGame(Game.lang.get("Fire"), CFG.FONT_REGULAR_SMALL, -1, padding + halfW + CFG.PADDING, buttonY, halfW, rowH, true) {
					@Override
					public void actionElement() {
						AdvisorManager.fireAdvisor(iCivID, iType);
						// Fire and Recruit refresh currSituation before the rebuild; Promote does
						// not.
						Game.player.currSituation.updateCurrentSituation();
						Game.menuManager.rebuildInGame_CourtSavePos();
					}
				});
			} else {
				addValue(new Text_StaticBG(Game.lang.get("Cost") + ": " + CFG.getPrecision2(AdvisorManager.getRecruitGoldCost(iCivID), 10) + " "
						+ Game.lang.get("Gold") + ", " + CFG.getPrecision2(AdvisorManager.getRecruitCostLegacy(iCivID), 10) + " " + Game.lang.get("Legacy"),
						CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH));
				// With an empty pool only the cost line stands under this title.
				List<Advisor> lPool = CivilizationAdvisorsPool.getPool(iCivID, i);
				for (int j = 0; j < lPool.size(); ++j) {
					final int iCandidate = j;
					final Advisor candidate = lPool.get(j);
					addValue(new ButtonGame(Game.lang.get("Recruit") + ": " + candidate.sName + " (" + getBonuses(candidate).getText() + ")", CFG.FONT_REGULAR_SMALL,
							CFG.PADDING * 2, padding, buttonY, rowW, rowH, true) {
						@Override
						public void actionElement() {
							// The handler passes the candidate's index in the pool, so recruiting
							// relies on that order being unchanged since the panel was built.
							CivilizationAdvisorsPool.recruitAdvisor(iCivID, iType, iCandidate);
							Game.player.currSituation.updateCurrentSituation();
							Game.menuManager.rebuildInGame_CourtSavePos();
						}

						@Override
						public void buildElementHover() {
							menuElementHover = InGame_Civ.getHoverBonuses(candidate.sName, getBonuses(candidate));
						}
					});
				}
			}
		}

		int menuY = InGame_CourtOptions.getMenuPosY_Court();
		// x is the same as InGame_CourtOptions2.getCourtPosX(). The height is the content height,
		// capped so the panel ends PADDING above the bottom of the screen.
		initMenu(null, CFG.PADDING * 2 + InGame_CourtOptions.getMenuWidth(), menuY, InGame_CourtOptions.getPanelWidth(),
				Math.min(buttonY + padding, CFG.GAME_HEIGHT - menuY - CFG.PADDING), lElements, true, true);
	}

	/**
	 * add(advisor, 1) goes into a new, empty CivilizationBonuses, so getText and the hover show
	 * this advisor's bonuses alone.
	 */
	private static CivilizationBonuses getBonuses(Advisor advisor) {
		CivilizationBonuses bonuses = new CivilizationBonuses();
		bonuses.add(advisor, 1);
		return bonuses;
	}

	/**
	 * The element must already be built at the current buttonY; the cursor then moves down by its
	 * height plus PADDING.
	 */
	private void addValue(MenuElement element) {
		lElements.add(element);
		buttonY += element.getHeight() + CFG.PADDING;
	}

	/**
	 * Titles get an extra PADDING above them, which separates the sections.
	 */
	private void addTitle(String sText, int iPosX) {
		buttonY += CFG.PADDING;
		addValue(new Text_Static(sText, iPosX, buttonY));
	}

	@Override
	public void actionCloseMenu() {
		Game.menuManager.setVisibleInGame_Court(false);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// Shift left by the remaining time's share of (x + width): at open, 150 remaining moves
		// the panel fully off screen, 75 moves it half, and once the time has passed the max is 0.
		// With lTime 0 it is always 0.
		iTranslateX -= (int) (Math.max(0L, lTime + ANIMATION_TIME - CFG.currentTimeMillis) * (getPosX() + getWidth()) / ANIMATION_TIME);
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
