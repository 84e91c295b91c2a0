package aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Ages;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.diplomacy.Diplomacy;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.View;

import java.util.ArrayList;
import java.util.Map;

public class ScenarioDiplomacy {
	
	/**
	 * Shared exit target for every diplomacy view in this package; it defaults to scenario
	 * settings.
	 */
	public static View goBackTo = View.SCENARIO_SETTINGS;
	
	/** The civilization chosen first on the map, whose relations a click on another sets or clears; -1 none. */
	public static int iActiveCivID = -1;
	/** A click changes the relations (both ways) by this much: a left click improves them, a right click damages them. */
	public static final float RELATION_STEP = 10f;

	/**
	 * A click on a province of iCivID in a diplomacy view: with no civilization chosen, or on the
	 * one chosen, it chooses (or lets go of) it; on another it sets the view's relation between the
	 * one chosen and it, or clears it where they have it. A click beside the civilizations lets go.
	 */
	public static void clickCiv(int iCivID, boolean rightButton) {
		if (iCivID <= 0 || iCivID == iActiveCivID) {
			iActiveCivID = -1;
		} else if (iActiveCivID < 0) {
			iActiveCivID = iCivID;
		} else {
			setRelation(Game.menuManager.getViewID(), iActiveCivID, iCivID, rightButton);
		}
		updateDrawDetails();
	}

	/** Sets the relation of the view between the two, or clears it where they have it. */
	public static void setRelation(View view, int iCivID, int iCivID2, boolean rightButton) {
		Civilization civ = Game.getCiv(iCivID), civ2 = Game.getCiv(iCivID2);
		switch (view) {
			case SCENARIO_RELATIONS:
				civ.diplomacy.addRelation(iCivID2, rightButton ? -RELATION_STEP : RELATION_STEP);
				civ2.diplomacy.addRelation(iCivID, rightButton ? -RELATION_STEP : RELATION_STEP);
				break;
			case SCENARIO_VASSALS:
				if (civ.diplomacy.vassals.remove(iCivID2) != null) {
					civ2.setPuppetOfCivID(iCivID2);
				} else if (civ.getPuppetOfCivID() != iCivID2) {
					DiplomacyManager.addVassal(iCivID, iCivID2);
				}
				break;
			case SCENARIO_TRUCES:
				if (civ.diplomacy.haveTruce(iCivID2)) {
					civ.diplomacy.truce.remove(iCivID2);
					civ2.diplomacy.truce.remove(iCivID);
				} else {
					DiplomacyManager.addTruce(iCivID, iCivID2);
				}
				break;
			case SCENARIO_DECLARE_WAR:
				if (DiplomacyManager.isAtWar(iCivID, iCivID2)) {
					WarManager.lWars.remove(WarManager.getWarKey(iCivID, iCivID2));
				} else if (DiplomacyManager.canDeclareWar(iCivID, iCivID2)) {
					DiplomacyManager.declareWar(iCivID, iCivID2, false, new ArrayList<Integer>());
				} else {
					Game.menuManager.addToast_Error(Game.lang.get("DeclareWar") + ": " + civ2.getCivName());
				}
				break;
			case SCENARIO_ALLIANCES:
				if (civ.diplomacy.haveAlliance(iCivID2)) {
					civ.diplomacy.alliance.remove(iCivID2);
					civ2.diplomacy.alliance.remove(iCivID);
				} else {
					DiplomacyManager.addAlliance(iCivID, iCivID2, Game_Calendar.TURN_ID, false);
				}
				break;
			case SCENARIO_NON_AGGRESSION:
				togglePact(civ.diplomacy.nonAggressionPact, civ2.diplomacy.nonAggressionPact, iCivID, iCivID2);
				break;
			case SCENARIO_DEFENSIVE:
				togglePact(civ.diplomacy.defensivePact, civ2.diplomacy.defensivePact, iCivID, iCivID2);
				break;
			case SCENARIO_GUARANTEE:
				if (civ.diplomacy.haveGuarantee(iCivID2)) {
					civ.diplomacy.guarantee.remove(iCivID2);
					civ2.diplomacy.guaranteeByCivID.remove(iCivID);
				} else {
					DiplomacyManager.guaranteeIndependence(iCivID, iCivID2);
				}
				break;
			case SCENARIO_MILITARY_ACCESS:
				if (civ.diplomacy.militaryAccess.remove(iCivID2) == null) {
					DiplomacyManager.addMilitaryAccess(iCivID, iCivID2);
				}
				break;
			default:
				break;
		}
	}

	/** A pact both hold of each other. */
	private static void togglePact(Map<Integer, Diplomacy.DiplomacyData> pacts, Map<Integer, Diplomacy.DiplomacyData> pacts2, int iCivID, int iCivID2) {
		if (pacts.remove(iCivID2) != null) {
			pacts2.remove(iCivID);
		} else {
			pacts.put(iCivID2, new Diplomacy.DiplomacyData(iCivID2, Game_Calendar.TURN_ID));
			pacts2.put(iCivID, new Diplomacy.DiplomacyData(iCivID, Game_Calendar.TURN_ID));
		}
	}

	/** What the view says of the relation the chosen civilization has with the other, or null when none. */
	public static String getRelationText(View view, int iCivID, int iCivID2) {
		Civilization civ = Game.getCiv(iCivID);
		switch (view) {
			case SCENARIO_RELATIONS:
				return "" + (int) civ.diplomacy.getRelation(iCivID2);
			case SCENARIO_VASSALS:
				return civ.diplomacy.vassals.containsKey(iCivID2) ? Game.lang.get(Game_Ages.getVassals()) : null;
			case SCENARIO_TRUCES:
				return civ.diplomacy.haveTruce(iCivID2) ? Game.lang.get("Truce") : null;
			case SCENARIO_DECLARE_WAR:
				return DiplomacyManager.isAtWar(iCivID, iCivID2) ? Game.lang.get("War") : null;
			case SCENARIO_ALLIANCES:
				return civ.diplomacy.haveAlliance(iCivID2) ? Game.lang.get("Alliance") : null;
			case SCENARIO_NON_AGGRESSION:
				return civ.diplomacy.haveNonAggressionPact(iCivID2) ? Game.lang.get("NonAggressionPact") : null;
			case SCENARIO_DEFENSIVE:
				return civ.diplomacy.haveDefensivePact(iCivID2) ? Game.lang.get("DefensivePact") : null;
			case SCENARIO_GUARANTEE:
				return civ.diplomacy.haveGuarantee(iCivID2) ? Game.lang.get("GuaranteeIndependence") : null;
			case SCENARIO_MILITARY_ACCESS:
				return civ.diplomacy.haveMilitaryAccess(iCivID2) ? Game.lang.get("MilitaryAccess") : null;
			default:
				return null;
		}
	}

	/**
	 * Each owned province shows its owner's name; with a civilization chosen, its own highlighted in
	 * gold, and those of the others it has the view's relation with show it, highlighted.
	 */
	public static void updateDrawDetails() {
		View view = Game.menuManager.getViewID();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			int iCivID = Game.getProvince(i).getCivID();
			if (iCivID <= 0) {
				continue;
			}
			String sRelation = iActiveCivID > 0 && iCivID != iActiveCivID ? getRelationText(view, iActiveCivID, iCivID) : null;
			if (sRelation != null) {
				ProvinceDrawDetails.updateDrawProvinceDetails_Text(i, sRelation, Colors.COLOR_TEXT_MODIFIER_POSITIVE_HOVER);
			} else {
				ProvinceDrawDetails.updateDrawProvinceDetails_Text(i, Game.getCiv(iCivID).getCivName(), iCivID == iActiveCivID ? Colors.HOVER_GOLD : Colors.BUTTON_TEXT);
			}
		}
	}
}
