package aoc.kingdoms.lukasz.menusInGame.Civ;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.diplomacy.Diplomacy;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_Flag;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_Rivals_End;
import aoc.kingdoms.lukasz.menusInGame.InGame_War;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The window of the civilization iActiveCivID. For a foreign one: its opinion of the player's
 * civilization, what binds the two, and the player's diplomacy towards it.
 */
public class InGame_Civ extends Menu {

	public static int iActiveCivID = -1;
	/** The civilization the next rebuild opens; below 0, the active province's owner. */
	public static int iRebuildToCivID = -1;
	/** When the window was last shown or hidden. */
	public static long lTime = 0;

	public InGame_Civ() {
		List<MenuElement> menuElements = new ArrayList<MenuElement>();
		final int iCivID = iActiveCivID;
		final int menuW = CFG.BUTTON_WIDTH * 3;
		final int padding = CFG.PADDING * 2;
		final int rowH = CFG.BUTTON_HEIGHT3;
		int buttonY = padding;

		// ---------- diplomacy of the player towards a foreign civilization
		if (iCivID != Game.player.iCivID) {
			final int iPlayer = Game.player.iCivID;
			Diplomacy diplomacy = Game.getCiv(iPlayer).diplomacy;
			menuElements.add(new Text_StaticBG("", CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH) {
				@Override
				public String getTextToDraw() {
					int iRelation = (int) Game.getCiv(iCivID).diplomacy.getRelation(iPlayer);
					setText(Game.lang.get("Relations") + ": " + iRelation + " (" + DiplomacyManager.getOpinion_String(iRelation) + ")");
					return sText;
				}
			});
			buttonY += rowH + CFG.PADDING;
			String sStatus = getStatus(iPlayer, iCivID);
			if (sStatus.length() > 0) {
				menuElements.add(new Text_Desc(sStatus, padding, buttonY, menuW - padding * 2));
				buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
			}
			String[] actions = {diplomacy.isImprovingRelations(iCivID) ? "StopImprovingRelations" : "ImproveRelations",
					diplomacy.isDamagingRelations(iCivID) ? "StopDamagingRelations" : "DamageRelations", "SendInsult",
					diplomacy.isRival(iCivID) ? "EndRivalry" : "DeclareRivalry", diplomacy.haveAlliance(iCivID) ? null : "OfferAlliance",
					diplomacy.haveNonAggressionPact(iCivID) ? null : "ProposeNonAggressionPact", diplomacy.haveDefensivePact(iCivID) ? null : "ProposeDefensivePact",
					diplomacy.haveGuarantee(iCivID) ? null : "GuaranteeTheirIndependence", diplomacy.haveMilitaryAccess(iCivID) ? null : "AskForMilitaryAccess",
					DiplomacyManager.isAtWar(iPlayer, iCivID) ? "War" : "DeclareWar"};
			for (final String sAction : actions) {
				if (sAction != null) {
					menuElements.add(new ButtonGame(Game.lang.get(sAction), CFG.FONT_REGULAR_SMALL, -1, padding, buttonY, menuW - padding * 2, rowH, true) {
						@Override
						public void actionElement() {
							action(sAction, iCivID);
						}
					});
					buttonY += rowH + CFG.PADDING;
				}
			}
		}
		buttonY += padding - CFG.PADDING;

		initMenu(new MenuTitleIMG_Flag(Game.getCiv(iCivID).getCivName(), "", false, false, Images.title580) {
			@Override
			public int getFlagCivID() {
				return iCivID;
			}
		}, CFG.GAME_WIDTH - menuW - CFG.PADDING, CFG.BUTTON_HEIGHT * 2 + CFG.PADDING * 2, menuW, buttonY, menuElements, true, true);
	}

	/** What binds the player's civilization to the other: war, alliance, rivalry, truce, pacts. */
	private static String getStatus(int iPlayer, int iCivID) {
		Diplomacy diplomacy = Game.getCiv(iPlayer).diplomacy;
		List<String> lStatus = new ArrayList<String>();
		if (DiplomacyManager.isAtWar(iPlayer, iCivID)) {
			lStatus.add(Game.lang.get("AtWar"));
		}
		if (diplomacy.haveAlliance(iCivID)) {
			lStatus.add(Game.lang.get("Alliance"));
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
		switch (sAction) {
			case "ImproveRelations":
				diplomacy.addImproveRelations(iPlayer, iCivID, false);
				if (!diplomacy.isImprovingRelations(iCivID)) {
					Game.menuManager.addToast_Error(Game.lang.get("AtWar"), Images.relations);
				}
				break;
			case "StopImprovingRelations":
				diplomacy.removeImproveRelations(iCivID);
				break;
			case "DamageRelations":
				diplomacy.addDamageRelations(iPlayer, iCivID, false);
				break;
			case "StopDamagingRelations":
				diplomacy.removeDamageRelations(iCivID);
				break;
			case "SendInsult":
				DiplomacyManager.sendInsult(iPlayer, iCivID, false);
				Game.menuManager.addToastNegative(Game.lang.get("Insulted") + ": ", sCivName, Images.insult);
				break;
			case "DeclareRivalry":
				diplomacy.addRival(iPlayer, iCivID);
				if (!diplomacy.isRival(iCivID)) {
					Game.menuManager.addToast_Error(Game.lang.get("CantRivalAnAlly"), Images.rivals);
				}
				break;
			case "EndRivalry":
				InGame_Rivals_End.iCivID = iCivID;
				Game.menuManager.rebuildInGame_Rivals_End();
				return;
			case "OfferAlliance":
				toastAnswer(DiplomacyManager.offerAlliance(iPlayer, iCivID, false), sCivName, Images.alliance);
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
			case "War":
				InGame_War.warKey = WarManager.getWarKey(iPlayer, iCivID);
				InGame_War.iCivID = iCivID;
				Game.menuManager.rebuildInGame_War();
				return;
			default:
				break;
		}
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
		if (!DiplomacyManager.canDeclareWar(iPlayer, iCivID)) {
			Game.menuManager.addToast_Error(diplomacy.haveAlliance(iCivID) ? Game.lang.get("CantDeclareWarOnAnAlly")
					: diplomacy.haveTruce(iCivID) ? Game.lang.get("TruceUntilX", Game_Calendar.getDate_ByTurnID(diplomacy.truce.get(iCivID).iTurnID))
					: diplomacy.haveNonAggressionPact(iCivID) ? Game.lang.get("NonAggressionPact") : Game.lang.get("CantDeclareWar"), Images.war);
			return;
		}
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
		int iRelation = (int) Game.getCiv(iCivID).diplomacy.getRelation(iCivID2);
		nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Relations") + ": " + iRelation + " (" + DiplomacyManager.getOpinion_String(iRelation) + ")", CFG.FONT_REGULAR_SMALL));
		nElements.add(new MenuElement_HoverElement(nData));
		if (improvingMode || damagingMode) {
			nData = new ArrayList<MenuElement_HoverElement_Type>();
			nData.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(improvingMode ? "ImprovingRelations" : "DamagingRelations"), CFG.FONT_REGULAR_SMALL,
					improvingMode ? Colors.HOVER_POSITIVE : Colors.HOVER_NEGATIVE));
			nElements.add(new MenuElement_HoverElement(nData));
		}
		return new MenuElement_Hover(nElements);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		lTime = CFG.currentTimeMillis;
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
		Renderer.drawMenusBox(oSB, getPosX() + iTranslateX, getPosY() + iTranslateY, getWidth(), getHeight(), false);
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
}
