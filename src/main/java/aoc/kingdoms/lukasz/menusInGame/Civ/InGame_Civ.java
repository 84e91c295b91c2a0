/*
 * Builds one column of rows for the civilization in iActiveCivID. addValue, addButton and addTitle
 * append to lElements and move buttonY down, so the call order is the row order, and the final
 * buttonY is the content height. Rows that override getTextToDraw are read again on every draw;
 * all other rows are fixed until the window is built again. That is why each click ends by
 * rebuilding: with rebuildInGame_CivSavePos, or in action, with the right menu and then this
 * window, kept on the other civilization through iRebuildToCivID. A foreign civilization's window
 * starts with the player's diplomacy towards it. The other buttons take clicks only on the
 * player's own window.
 */
package aoc.kingdoms.lukasz.menusInGame.Civ;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_DamageRelationsRemove;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_ImproveRelationsRemove;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.civilization.CivilizationManager;
import aoc.kingdoms.lukasz.map.diplomacy.Diplomacy;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_Rivals_End;
import aoc.kingdoms.lukasz.menusInGame.InGame_War;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The window of a civilization, at the right: its values, research, budget, loans, legacies,
 * advantages, battle tactics and bonuses. The player's own takes the actions, each a click; a
 * right click on a technology queues it after the research running.
 */
public class InGame_Civ extends Menu {

	/** The civilization shown, and the one the next build shows (0: the player's). */
	public static int iActiveCivID = 0, iRebuildToCivID = 0;
	/** When the window opened: it slides in from the right; 0 shows it in place. */
	public static long lTime = 0L;
	/**
	 * The slide's length, measured against CFG.currentTimeMillis.
	 */
	private static final int ANIMATION_TIME = 150;

	/**
	 * The y of the next row. After the build it is the content height.
	 */
	private int buttonY;
	/**
	 * Rows in the order they were added, which is also their order on screen.
	 */
	private final List<MenuElement> lElements = new ArrayList<MenuElement>();

	public InGame_Civ() {
		// A positive iRebuildToCivID wins and isn't cleared here; 0 or less falls back to the
		// player's civilization.
		iActiveCivID = iRebuildToCivID > 0 ? iRebuildToCivID : Game.player.iCivID;
		final Civilization civ = Game.getCiv(iActiveCivID);
		// Decides whether the last ButtonGame argument lets buttons take clicks, and whether the
		// Court button or the diplomacy rows appear.
		final boolean bPlayer = iActiveCivID == Game.player.iCivID;
		final int padding = CFG.PADDING * 2;
		final int menuW = CFG.LEFT_MENU_WIDTH;
		final int rowW = menuW - padding * 2;
		final int rowH = CFG.BUTTON_HEIGHT4;
		buttonY = padding;

		if (!bPlayer) {
			addDiplomacy(iActiveCivID, padding, rowW, rowH);
		}

		if (bPlayer) {
			// addButton leaves an extra PADDING below Court.
			addButton(new ButtonGame(Game.lang.get("Court"), CFG.FONT_BOLD, -1, padding, buttonY, rowW, true) {
				@Override
				public void actionElement() {
					Game.menuManager.rebuildInGame_Court();
				}
			});
		}
		// Read on each draw, so gold and income change without a rebuild.
		addValue(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH) {
			@Override
			public String getTextToDraw() {
				return Game.lang.get("Gold") + ": " + CFG.getPrecision2(civ.fGold, 10) + "   " + Game.lang.get("MonthlyIncome") + ": "
						+ getSigned(civ.fTotalIncomePerMonth);
			}
		});
		addValue(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH) {
			@Override
			public String getTextToDraw() {
				return Game.lang.get("Legacy") + ": " + CFG.getPrecision2(civ.fLegacy, 10) + "   " + Game.lang.get("XPerMonth", getSigned(civ.fLegacyPerMonth));
			}
		});
		addValue(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH) {
			@Override
			public String getTextToDraw() {
				return Game.lang.get("DiplomacyPoints") + ": " + CFG.getPrecision2(civ.fDiplomacy, 10) + "   " + Game.lang.get("Manpower") + ": "
						+ CFG.getShortNumber((int) civ.fManpower) + " / " + CFG.getShortNumber((int) civ.fManpowerMax);
			}
		});
		// Fixed text: a new ruler or government shows only after a rebuild.
		addValue(new Text_StaticBG(Game.lang.get("Ruler") + ": " + civ.ruler.Name + "   " + Game.lang.get("Government") + ": "
				+ CivilizationManager.data.Governments[civ.iGovernmentID].Name, CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH));

		// research
		addTitle(Game.lang.get("Research"), padding);
		addValue(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH) {
			@Override
			public String getTextToDraw() {
				// A negative iActiveTechResearch means nothing is being researched; the row then
				// shows research per month.
				if (civ.iActiveTechResearch < 0) {
					return Game.lang.get("Research") + ": " + Game.lang.get("None") + "   " + Game.lang.get("ResearchPerMonth") + ": "
							+ CFG.getPrecision2(civ.fResearchPerMonth, 10);
				}
				return TechnologyTree.lTechnology.get(civ.iActiveTechResearch).Name + ": " + CFG.getPrecision2(civ.fResearchProgress, 10) + " / "
						+ CFG.getPrecision2(civ.getTechnologyCost(civ.iActiveTechResearch), 10) + "   " + Game.lang.get("DaysX", civ.getResearchDaysLeft());
			}
		});
		// The queued technology is shown only when one is set (>= 0).
		if (civ.iAlternativeTechResearch >= 0) {
			addValue(new Text_StaticBG(Game.lang.get("Next") + ": " + TechnologyTree.lTechnology.get(civ.iAlternativeTechResearch).Name,
					CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH));
		}
		// One button for each technology the civilization can research now, with its cost.
		for (int i = 0; i < TechnologyTree.iTechnologySize; ++i) {
			if (!civ.getAvailableToResearch(i)) {
				continue;
			}
			final int iTechID = i;
			addValue(new ButtonGame(TechnologyTree.lTechnology.get(i).Name + " (" + CFG.getPrecision2(civ.getTechnologyCost(i), 10) + ")",
					CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH, bPlayer) {
				@Override
				public void actionElement() {
					// After the change, the player's situation is updated and the window rebuilt,
					// because the list and the running row are fixed text.
					civ.setActiveTechResearch(iTechID, false);
					Game.player.currSituation.updateCurrentSituation();
					Game.menuManager.rebuildInGame_CivSavePos();
				}

				@Override
				public void actionElementPPM() {
					civ.iAlternativeTechResearch = iTechID;
					Game.menuManager.rebuildInGame_CivSavePos();
				}

				@Override
				public void buildElementHover() {
					// The tooltip is built only when the button is hovered.
					menuElementHover = getHoverBonuses(TechnologyTree.lTechnology.get(iTechID).Name, TechnologyTree.lTechnology.get(iTechID).Bonuses);
				}
			});
		}
		addValue(new Text_StaticBG(Game.lang.get("UnlockedTechnologies") + ": " + civ.getTechResearchedSize() + " / " + TechnologyTree.iTechnologySize,
				CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH));

		// budget
		addTitle(Game.lang.get("Budget"), padding);
		// The index is the budget id used by getBudgetLevel and setBudgetLevel: 0 taxation, 1
		// research, anything else military. The strings are also language keys.
		final String[] sBudgets = {"Taxation", "Research", "Military"};
		for (int i = 0; i < sBudgets.length; ++i) {
			final int iBudget = i;
			// The square "-" and "+" buttons go straight into lElements, so buttonY doesn't move.
			// The label added next shares their y and then moves it.
			lElements.add(new ButtonGame("-", CFG.FONT_BOLD, -1, padding, buttonY, rowH, rowH, bPlayer) {
				@Override
				public void actionElement() {
					// The level minus or plus one is passed on unchecked; any bounds are left to
					// the update methods.
					setBudgetLevel(civ, iBudget, getBudgetLevel(civ, iBudget) - 1);
				}
			});
			lElements.add(new ButtonGame("+", CFG.FONT_BOLD, -1, padding + rowW - rowH, buttonY, rowH, rowH, bPlayer) {
				@Override
				public void actionElement() {
					setBudgetLevel(civ, iBudget, getBudgetLevel(civ, iBudget) + 1);
				}
			});
			// The label sits between the two buttons. With rowW 300, rowH 30 and PADDING 5, it
			// starts 35 in and is 230 wide. It ends at 265, five short of the "+" at 270.
			addValue(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, -1, padding + rowH + CFG.PADDING, buttonY, rowW - (rowH + CFG.PADDING) * 2, rowH) {
				@Override
				public String getTextToDraw() {
					return Game.lang.get(sBudgets[iBudget]) + ": " + getBudgetLevel(civ, iBudget);
				}
			});
		}

		// loans
		addTitle(Game.lang.get("Loans"), padding);
		// Fixed text, correct because taking or repaying a loan rebuilds the window.
		addValue(new Text_StaticBG(Game.lang.get("Loans") + ": " + civ.iLoansSize + " / " + Game.getLoanMaxNumber(iActiveCivID) + "   "
				+ Game.lang.get("LoanInterest") + ": " + CFG.getPrecision2(civ.getLoansInterest(), 100), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding,
				buttonY, rowW, rowH));
		addValue(new ButtonGame(Game.lang.get("TakeLoan") + ": +" + CFG.getPrecision2(GameValues.civilization.LOAN_AMOUNT, 10), CFG.FONT_REGULAR_SMALL, -1,
				padding, buttonY, rowW, rowH, bPlayer) {
			@Override
			public void actionElement() {
				civ.takeLoan(false);
				Game.player.currSituation.updateCurrentSituation();
				Game.menuManager.rebuildInGame_CivSavePos();
			}
		});
		// One repay button for each loan, by its index in lLoans. After a repayment the rebuild
		// numbers them again.
		for (int i = 0; i < civ.iLoansSize; ++i) {
			final int iLoanID = i;
			addValue(new ButtonGame(Game.lang.get("RepayLoan") + ": " + CFG.getPrecision2(civ.lLoans.get(i), 10), CFG.FONT_REGULAR_SMALL, -1, padding,
					buttonY, rowW, rowH, bPlayer) {
				@Override
				public void actionElement() {
					civ.repayLoan(iLoanID, false);
					Game.player.currSituation.updateCurrentSituation();
					Game.menuManager.rebuildInGame_CivSavePos();
				}
			});
		}

		// legacies and advantages
		addTitle(Game.lang.get("CivilizationLegacy"), padding);
		for (int i = 0; i < CivilizationManager.data.Legacies.length; ++i) {
			final int iLegacyID = i;
			final CivilizationManager.Choice legacy = CivilizationManager.data.Legacies[i];
			// Takes clicks only on the player's own window and only while the legacy is locked.
			// The text shows its cost or "Unlocked".
			addValue(new ButtonGame(legacy.Name + ": " + (civ.getLegacyUnlocked(i) ? Game.lang.get("Unlocked") : CFG.getPrecision2(legacy.Cost, 10) + " "
					+ Game.lang.get("Legacy")), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding, buttonY, rowW, rowH, bPlayer && !civ.getLegacyUnlocked(i)) {
				@Override
				public void actionElement() {
					civ.unlockLegacy(iLegacyID, false);
					Game.menuManager.rebuildInGame_CivSavePos();
				}

				@Override
				public void buildElementHover() {
					menuElementHover = getHoverBonuses(legacy.Name, legacy.Bonuses);
				}
			});
		}
		addTitle(Game.lang.get("Advantages"), padding);
		for (int i = 0; i < CivilizationManager.data.Advantages.length; ++i) {
			final int iAdvantageID = i;
			final CivilizationManager.Choice advantage = CivilizationManager.data.Advantages[i];
			// Like the legacies, with the number of legacies required added to the cost.
			addValue(new ButtonGame(advantage.Name + ": " + (civ.getAdvantageUnlocked(i) ? Game.lang.get("Unlocked") : CFG.getPrecision2(advantage.Cost, 10) + " "
					+ Game.lang.get("Legacy") + ", " + Game.lang.get("LegaciesRequiredX", advantage.Legacies)), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, padding,
					buttonY, rowW, rowH, bPlayer && !civ.getAdvantageUnlocked(i)) {
				@Override
				public void actionElement() {
					civ.unlockAdvantage(iAdvantageID, false);
					Game.menuManager.rebuildInGame_CivSavePos();
				}

				@Override
				public void buildElementHover() {
					menuElementHover = getHoverBonuses(advantage.Name, advantage.Bonuses);
				}
			});
		}

		// battle tactics
		addTitle(Game.lang.get("BattleTactics"), padding);
		for (int i = 0; i < CivilizationManager.data.BattleTactics.length; ++i) {
			final int iTacticsID = i;
			final CivilizationManager.Choice tactics = CivilizationManager.data.BattleTactics[i];
			// The tactics in use are marked "Currently" and don't take clicks.
			addValue(new ButtonGame(tactics.Name + (civ.iBattleTacticsID == i ? ": " + Game.lang.get("Currently") : ""), CFG.FONT_REGULAR_SMALL,
					CFG.PADDING * 2, padding, buttonY, rowW, rowH, bPlayer && civ.iBattleTacticsID != i) {
				@Override
				public void actionElement() {
					civ.setBattleTactics(iTacticsID, false);
					Game.menuManager.rebuildInGame_CivSavePos();
				}

				@Override
				public void buildElementHover() {
					menuElementHover = getHoverBonuses(tactics.Name, tactics.Bonuses);
				}
			});
		}

		// the sum of the bonuses
		addTitle(Game.lang.get("CivilizationBonus"), padding);
		// Only the bonuses that aren't zero get a row.
		for (String sName : civ.civBonuses.getNonZero()) {
			addValue(new Text_StaticBG(Game.lang.get(sName) + ": " + civ.civBonuses.getValueText(sName), CFG.FONT_REGULAR_SMALL,
					CFG.PADDING * 2, padding, buttonY, rowW, rowH));
		}
		// the temporary ones among them, each to its end
		for (CivilizationBonuses bonuses : civ.lTemporaryBonuses) {
			// Text_Desc can be taller than a row; addValue moves buttonY by the element's own
			// height.
			addValue(new Text_Desc(bonuses.getText() + " (" + Game.lang.get("Expires") + ": " + Game_Calendar.getDate_ByTurnID(bonuses.TempTurnID) + ")",
					padding, buttonY, rowW));
		}

		// menuY puts the window below a top band of BUTTON_HEIGHT2 + 3 * PADDING and below the
		// title.
		int titleH = CFG.BUTTON_HEIGHT3;
		int menuY = CFG.BUTTON_HEIGHT2 + CFG.PADDING * 3 + titleH;
		// the notifications keep their place under it
		int maxH = CFG.GAME_HEIGHT - menuY - CFG.PADDING * 2 - (CFG.BUTTON_HEIGHT + CFG.PADDING) * GameValues.notifications.NUMBER_OF_NOTIFICATIONS;
		// The height is the content plus padding, capped at maxH. The window sits against the
		// right edge with one PADDING of margin.
		initMenu(new MenuTitle(civ.getCivName(), titleH, false, false), CFG.GAME_WIDTH - menuW - CFG.PADDING, menuY, menuW,
				Math.min(buttonY + padding, maxH), lElements, true, true);
	}

	/** The player's diplomacy towards the foreign civilization: its opinion of the player, what binds the two, a vassal's settings, an action a row. */
	private void addDiplomacy(final int iCivID, int padding, int rowW, int rowH) {
		final int iPlayer = Game.player.iCivID;
		// The player's diplomacy holds what the player has with iCivID. The relation row reads the
		// other civilization's diplomacy instead, which is its opinion of the player.
		Diplomacy diplomacy = Game.getCiv(iPlayer).diplomacy;
		addValue(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, rowW, rowH) {
			@Override
			public String getTextToDraw() {
				// Read on each draw, and cast to int, which truncates.
				int iRelation = (int) Game.getCiv(iCivID).diplomacy.getRelation(iPlayer);
				setText(Game.lang.get("Relations") + ": " + iRelation + " (" + DiplomacyManager.getOpinion_String(iRelation) + ")");
				return sText;
			}
		});
		String sStatus = getStatus(iPlayer, iCivID);
		// Empty when nothing binds the two, and then the row is left out.
		if (sStatus.length() > 0) {
			addValue(new Text_Desc(sStatus, padding, buttonY, rowW));
		}
		// the player's vassal: what the player asks of it, each click the next level
		Diplomacy.VassalData vassal = diplomacy.vassals.get(iCivID);
		if (vassal != null) {
			// Each entry is the action key for action(), then the label. The tribute label is 100
			// * the level's fraction, so 0.25 shows as 25%.
			String[][] settings = {{"VassalTribute", Game.lang.get("TributeX", CFG.getPrecision2(100f * GameValues.diplomacy.VASSAL_TRIBUTE[vassal.iTributeLevel], 10) + "%")},
					{"VassalManpower", Game.lang.get("VassalManpowerX", CFG.getPrecision2(100f * GameValues.diplomacy.VASSAL_MANPOWER[vassal.iManpowerLevel], 10) + "%")},
					{"VassalDeclareWar", Game.lang.get("MayDeclareWarX", Game.lang.get(vassal.canDeclareWar ? "Yes" : "No"))}};
			for (final String[] setting : settings) {
				// These buttons always take clicks; bPlayer is false on a foreign window.
				addValue(new ButtonGame(setting[1], CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, rowW, rowH, true) {
					@Override
					public void actionElement() {
						action(setting[0], iCivID);
					}
				});
			}
		}
		// The array order is the row order, and null means no button. An alliance leaves no offer
		// button. A pending offer from them in allianceOffers turns Offer into Accept. War shows
		// "War" to open the war, and JoinWar appears only with an ally that has a war to join.
		String[] actions = {diplomacy.isImprovingRelations(iCivID) ? "StopImprovingRelations" : "ImproveRelations",
				diplomacy.isDamagingRelations(iCivID) ? "StopDamagingRelations" : "DamageRelations", "SendInsult",
				diplomacy.isRival(iCivID) ? "EndRivalry" : "DeclareRivalry",
				diplomacy.haveAlliance(iCivID) ? null : diplomacy.allianceOffers.contains(iCivID) ? "AcceptAlliance" : "OfferAlliance",
				diplomacy.haveNonAggressionPact(iCivID) ? null : "ProposeNonAggressionPact", diplomacy.haveDefensivePact(iCivID) ? null : "ProposeDefensivePact",
				diplomacy.haveGuarantee(iCivID) ? null : "GuaranteeTheirIndependence", diplomacy.haveMilitaryAccess(iCivID) ? null : "AskForMilitaryAccess",
				DiplomacyManager.isAtWar(iPlayer, iCivID) ? "War" : "DeclareWar",
				diplomacy.haveAlliance(iCivID) && DiplomacyManager.getWarToJoin(iCivID, iPlayer) >= 0 ? "JoinWar" : null};
		for (final String sAction : actions) {
			if (sAction != null) {
				addValue(new ButtonGame(Game.lang.get(sAction), CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, rowW, rowH, true) {
					@Override
					public void actionElement() {
						action(sAction, iCivID);
					}
				});
			}
		}
		// An extra gap after the diplomacy rows, before the values.
		buttonY += CFG.PADDING;
	}

	/** What binds the player's civilization to the other: war, alliance, vassal or overlord, rivalry, truce, pacts. */
	private static String getStatus(int iPlayer, int iCivID) {
		// The checks run in the order the text lists them. The parts are joined with ", "; with no
		// part the result is "".
		Diplomacy diplomacy = Game.getCiv(iPlayer).diplomacy;
		List<String> lStatus = new ArrayList<String>();
		if (DiplomacyManager.isAtWar(iPlayer, iCivID)) {
			lStatus.add(Game.lang.get("AtWar"));
		}
		if (diplomacy.haveAlliance(iCivID)) {
			lStatus.add(Game.lang.get("Alliance"));
		}
		if (diplomacy.vassals.containsKey(iCivID)) {
			lStatus.add(Game.lang.get("Vassal"));
		}
		// The other civilization is the player's overlord when the player is its puppet.
		if (Game.getCiv(iPlayer).getPuppetOfCivID() == iCivID) {
			lStatus.add(Game.lang.get("Overlord"));
		}
		if (diplomacy.isRival(iCivID)) {
			lStatus.add(Game.lang.get("Rivalry"));
		}
		if (diplomacy.haveTruce(iCivID)) {
			lStatus.add(Game.lang.get("TruceUntilX", Game_Calendar.getDate_ByTurnID(diplomacy.truce.get(iCivID).iTurnID)));
		}
		if (diplomacy.haveNonAggressionPact(iCivID)) {
			lStatus.add(Game.lang.get("NonAggressionPact"));
		}
		if (diplomacy.haveDefensivePact(iCivID)) {
			lStatus.add(Game.lang.get("DefensivePact"));
		}
		if (diplomacy.haveGuarantee(iCivID)) {
			lStatus.add(Game.lang.get("GuaranteeIndependence"));
		}
		if (diplomacy.haveMilitaryAccess(iCivID)) {
			lStatus.add(Game.lang.get("MilitaryAccess"));
		}
		return String.join(", ", lStatus);
	}

	/** The player's action towards the civilization; the window is built again after it. */
	public static void action(String sAction, int iCivID) {
		int iPlayer = Game.player.iCivID;
		Diplomacy diplomacy = Game.getCiv(iPlayer).diplomacy;
		String sCivName = Game.getCiv(iCivID).getCivName();
		// Each case acts and then falls through to the rebuild at the end. EndRivalry and War
		// return early and open their own window instead.
		switch (sAction) {
			case "ImproveRelations":
				diplomacy.addImproveRelations(iPlayer, iCivID, false);
				// The improvement is added first; war only adds an error toast.
				if (DiplomacyManager.isAtWar(iPlayer, iCivID)) {
					Game.menuManager.addToast_Error(Game.lang.get("AtWar"), Images.relations);
				}
				break;
			case "StopImprovingRelations":
				diplomacy.removeImproveRelations(iCivID);
				// The removal is sent as a command only in multiplayer.
				if (SteamMultiManager.isMultiplayer()) {
					M_ImproveRelationsRemove.serializeCommand(iPlayer, iCivID);
				}
				break;
			case "DamageRelations":
				diplomacy.addDamageRelations(iPlayer, iCivID, false);
				break;
			case "StopDamagingRelations":
				diplomacy.removeDamageRelations(iCivID);
				if (SteamMultiManager.isMultiplayer()) {
					M_DamageRelationsRemove.serializeCommand(iPlayer, iCivID);
				}
				break;
			case "SendInsult":
				DiplomacyManager.sendInsult(iPlayer, iCivID, false);
				// The toast shows whatever sendInsult did, because its result isn't read.
				Game.menuManager.addToastNegative(Game.lang.get("Insulted") + ": ", sCivName, Images.insult);
				break;
			case "DeclareRivalry":
				diplomacy.addRival(iPlayer, iCivID);
				// The rivalry is added first; an alliance only adds an error toast.
				if (diplomacy.haveAlliance(iCivID)) {
					Game.menuManager.addToast_Error(Game.lang.get("CantRivalAnAlly"), Images.rivals);
				}
				break;
			case "EndRivalry":
				InGame_Rivals_End.iCivID = iCivID;
				Game.menuManager.rebuildInGame_Rivals_End();
				return;
			case "OfferAlliance":
				if (SteamMultiManager.isMultiplayer() && M_Players.isPlayer(iCivID)) {
					// another player answers it
					DiplomacyManager.offerAlliance(iPlayer, iCivID, false);
					Game.menuManager.addToastPositive(Game.lang.get("AllianceOffered") + ": ", sCivName, Images.alliance);
				} else {
					toastAnswer(DiplomacyManager.offerAlliance(iPlayer, iCivID, false), sCivName, Images.alliance);
				}
				break;
			case "AcceptAlliance":
				DiplomacyManager.acceptAllianceOffer(iCivID, iPlayer, false);
				break;
			case "JoinWar":
				// Looked up again at click time; the build only showed the button when it was >=
				// 0.
				int iEnemy = DiplomacyManager.getWarToJoin(iCivID, iPlayer);
				DiplomacyManager.joinWar(iCivID, iEnemy, iPlayer);
				Game.menuManager.addToastNegative(Game.lang.get("War") + ": ", Game.getCiv(iEnemy).getCivName(), Images.war);
				break;
			case "ProposeNonAggressionPact":
				toastAnswer(DiplomacyManager.offerNonAggressionPact(iPlayer, iCivID), sCivName, Images.defensivePact);
				break;
			case "ProposeDefensivePact":
				toastAnswer(DiplomacyManager.offerDefensivePact(iPlayer, iCivID), sCivName, Images.defensivePact);
				break;
			case "GuaranteeTheirIndependence":
				DiplomacyManager.guaranteeIndependence(iPlayer, iCivID);
				break;
			case "AskForMilitaryAccess":
				toastAnswer(DiplomacyManager.askForMilitaryAccess(iPlayer, iCivID), sCivName, Images.militaryAccess);
				break;
			case "DeclareWar":
				declareWar(iCivID);
				break;
			case "VassalTribute":
				// Each click moves to the next level and wraps: with four levels, 3 goes to 0.
				diplomacy.setVassal_TributeLevel(iCivID, (diplomacy.vassals.get(iCivID).iTributeLevel + 1) % GameValues.diplomacy.VASSAL_TRIBUTE.length, iPlayer, false);
				break;
			case "VassalManpower":
				diplomacy.setVassal_ManpowerLevel(iCivID, (diplomacy.vassals.get(iCivID).iManpowerLevel + 1) % GameValues.diplomacy.VASSAL_MANPOWER.length, iPlayer, false);
				break;
			case "VassalDeclareWar":
				// Each click flips the vassal's permission.
				diplomacy.setVassal_CanDeclareWar(iCivID, !diplomacy.vassals.get(iCivID).canDeclareWar, iPlayer, false);
				break;
			case "War":
				InGame_War.warKey = WarManager.getWarKey(iPlayer, iCivID);
				InGame_War.iCivID = iCivID;
				Game.menuManager.rebuildInGame_War();
				return;
			default:
				break;
		}
		// The right menu is rebuilt first. iRebuildToCivID is then set so the window opens again
		// on the same civilization.
		Game.menuManager.rebuildInGame_Right();
		iRebuildToCivID = iCivID;
		Game.menuManager.rebuildInGame_Civ();
	}

	private static void toastAnswer(boolean bAccepted, String sCivName, int imageID) {
		if (bAccepted) {
			Game.menuManager.addToastPositive(Game.lang.get("Accepted") + ": ", sCivName, imageID);
		} else {
			Game.menuManager.addToastNegative(Game.lang.get("Refused") + ": ", sCivName, imageID);
		}
	}

	/** War with the player's allies and vassals called in; refused, with why, as canDeclareWar says. */
	private static void declareWar(int iCivID) {
		int iPlayer = Game.player.iCivID;
		Diplomacy diplomacy = Game.getCiv(iPlayer).diplomacy;
		// One reason is shown, checked in order: alliance, truce, non-aggression pact, otherwise
		// the general refusal.
		if (!DiplomacyManager.canDeclareWar(iPlayer, iCivID)) {
			Game.menuManager.addToast_Error(diplomacy.haveAlliance(iCivID) ? Game.lang.get("CantDeclareWarOnAnAlly")
					: diplomacy.haveTruce(iCivID) ? Game.lang.get("TruceUntilX", Game_Calendar.getDate_ByTurnID(diplomacy.truce.get(iCivID).iTurnID))
					: diplomacy.haveNonAggressionPact(iCivID) ? Game.lang.get("NonAggressionPact") : Game.lang.get("CantDeclareWar"), Images.war);
			return;
		}
		// The player's allies, then vassals, are passed to declareWar as the other aggressors.
		List<Integer> aggressors = new ArrayList<Integer>(diplomacy.alliance.keySet());
		aggressors.addAll(diplomacy.vassals.keySet());
		DiplomacyManager.declareWar(iPlayer, iCivID, false, aggressors);
		Game.menuManager.addToastNegative(Game.lang.get("War") + ": ", Game.getCiv(iCivID).getCivName(), Images.war);
	}

	/** The tooltip of an outliner row: iCivID's opinion of iCivID2, being improved or damaged. */
	public static MenuElement_Hover getHoverBetweenCivilizations_RightMenu(int iCivID, int iCivID2, boolean improvingMode, boolean damagingMode) {
		List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
		nData.add(new MenuElement_HoverElement_Type_TextTitle(Game.getCiv(iCivID).getCivName(), Colors.HOVER_GOLD));
		nElements.add(new MenuElement_HoverElement(nData));
		nData = new ArrayList<MenuElement_HoverElement_Type>();
		// iCivID's opinion of iCivID2, truncated to int.
		int iRelation = (int) Game.getCiv(iCivID).diplomacy.getRelation(iCivID2);
		nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Relations") + ": " + iRelation + " (" + DiplomacyManager.getOpinion_String(iRelation) + ")", CFG.FONT_REGULAR_SMALL));
		nElements.add(new MenuElement_HoverElement(nData));
		// When both flags are set, "ImprovingRelations" is shown.
		if (improvingMode || damagingMode) {
			nData = new ArrayList<MenuElement_HoverElement_Type>();
			nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(improvingMode ? "ImprovingRelations" : "DamagingRelations"), CFG.FONT_REGULAR_SMALL,
					improvingMode ? Colors.HOVER_POSITIVE : Colors.HOVER_NEGATIVE));
			nElements.add(new MenuElement_HoverElement(nData));
		}
		return new MenuElement_Hover(nElements);
	}

	private void addValue(MenuElement element) {
		lElements.add(element);
		// Each element moves buttonY by its own height plus PADDING, so rows of any height stack
		// without overlap.
		buttonY += element.getHeight() + CFG.PADDING;
	}

	private void addButton(MenuElement element) {
		addValue(element);
		// Adds one more PADDING below the button.
		buttonY += CFG.PADDING;
	}

	private void addTitle(String sText, int iPosX) {
		// A gap above the title, which is then placed at the new y.
		buttonY += CFG.PADDING;
		addValue(new Text_Static(sText, iPosX, buttonY));
	}

	private static String getSigned(float fValue) {
		// Only positive values get "+"; zero and negatives get none.
		return (fValue > 0 ? "+" : "") + CFG.getPrecision2(fValue, 100);
	}

	private static int getBudgetLevel(Civilization civ, int iBudget) {
		// Any id other than 0 or 1 reads the military level.
		return iBudget == 0 ? civ.iTaxationLevel : iBudget == 1 ? civ.iResearchLevel : civ.iMilitaryLevel;
	}

	private static void setBudgetLevel(Civilization civ, int iBudget, int iLevel) {
		if (iBudget == 0) {
			civ.updateTaxationLevel(iLevel, false);
		} else if (iBudget == 1) {
			civ.updateResearchLevel(iLevel, false);
		} else {
			civ.updateMilitaryLevel(iLevel, false);
		}
		// Runs after each change, whichever budget it was.
		Game.player.currSituation.updateCurrentSituation();
	}

	/** A tooltip: the title, then a row for each bonus that is not zero. */
	public static MenuElement_Hover getHoverBonuses(String sTitle, CivilizationBonuses bonuses) {
		List<MenuElement_HoverElement> nElements = new ArrayList<MenuElement_HoverElement>();
		List<MenuElement_HoverElement_Type> nData = new ArrayList<MenuElement_HoverElement_Type>();
		nData.add(new MenuElement_HoverElement_Type_TextTitle(sTitle, Colors.HOVER_GOLD));
		nElements.add(new MenuElement_HoverElement(nData));
		for (String sName : bonuses.getNonZero()) {
			nData.clear();
			nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(sName) + ": " + bonuses.getValueText(sName), CFG.FONT_REGULAR_SMALL));
			nElements.add(new MenuElement_HoverElement(nData));
		}
		return new MenuElement_Hover(nElements);
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		// Slides the window in from the right: offset = max(0, lTime + 150 - now) * width / 150.
		// With a width of 400, 50 ms after opening, that is 100 * 400 / 150 = 266 px; from 150 ms
		// on it is 0. With lTime 0 the offset is 0.
		iTranslateX += (int) (Math.max(0L, lTime + ANIMATION_TIME - CFG.currentTimeMillis) * getWidth() / ANIMATION_TIME);
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
