package aoc.kingdoms.lukasz.map.diplomacy;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals.M_Vassal_DeclareWar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals.M_Vassal_Manpower;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals.M_Vassal_Tribute;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyData;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyData2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_Rivals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_DamageRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_ImproveRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A civilization's relations with the others; each map is keyed by the other civilization's id.
 * relation is this civilization's opinion of the others. Improving or damaging relations works on
 * the other's opinion of this one, a little each day.
 */
public class Diplomacy {

	/** A relation with a civilization, made on a turn (a truce ends on it). */
	public static class DiplomacyData {
		public int iCivID;
		/**
		 * The turn the relation was made. For a truce, it is the turn the truce ends.
		 */
		public int iTurnID;

		public DiplomacyData(int iCivID, int iTurnID) {
			this.iCivID = iCivID;
			this.iTurnID = iTurnID;
		}
	}

	/** A vassal, and what its overlord allows and asks of it. */
	public static class VassalData extends DiplomacyData {
		/**
		 * A new vassal may not declare war, and its manpower and tribute levels start at 0.
		 */
		public boolean canDeclareWar = false;
		public int iManpowerLevel = 0;
		public int iTributeLevel = 0;

		public VassalData(int iCivID, int iTurnID) {
			super(iCivID, iTurnID);
		}
	}

	/**
	 * The owner of these maps. The add methods expect fromCivID to be this id.
	 */
	private final int iCivID;
	public Map<Integer, DiplomacyData> alliance = new HashMap<Integer, DiplomacyData>();
	/** In multiplayer, the players' civilizations whose alliance offer waits for this player's answer. */
	public Set<Integer> allianceOffers = new HashSet<Integer>();
	/**
	 * A civilization missing from the map reads as 0, so a neutral opinion need not be stored.
	 */
	public Map<Integer, Float> relation = new HashMap<Integer, Float>();
	public Map<Integer, DiplomacyData> rivals = new HashMap<Integer, DiplomacyData>();
	public Map<Integer, DiplomacyData> truce = new HashMap<Integer, DiplomacyData>();
	public Map<Integer, DiplomacyData> nonAggressionPact = new HashMap<Integer, DiplomacyData>();
	public Map<Integer, DiplomacyData> defensivePact = new HashMap<Integer, DiplomacyData>();
	/** The civilizations whose independence this one guarantees, and those that guarantee its own. */
	public Map<Integer, DiplomacyData> guarantee = new HashMap<Integer, DiplomacyData>();
	public Map<Integer, DiplomacyData> guaranteeByCivID = new HashMap<Integer, DiplomacyData>();
	/** The civilizations whose provinces this one's armies may cross. */
	public Map<Integer, DiplomacyData> militaryAccess = new HashMap<Integer, DiplomacyData>();
	public Map<Integer, VassalData> vassals = new HashMap<Integer, VassalData>();
	/** The civilizations whose opinion of this one it improves, or damages, each day. */
	public List<DiplomacyData> improvingRelations = new ArrayList<DiplomacyData>();
	/**
	 * Mirrors improvingRelations.size(). Every add or remove here resets it, and any other change
	 * to the list must reset it too.
	 */
	public int iImprovingRelationsSize = 0;
	public List<DiplomacyData> damagingRelations = new ArrayList<DiplomacyData>();
	public int iDamagingRelationsSize = 0;

	public Diplomacy(int iCivID) {
		this.iCivID = iCivID;
	}

	public boolean haveAlliance(int iCivID2) {
		return alliance.containsKey(iCivID2);
	}

	/** It takes part in a war. */
	public boolean isAtWar() {
		return WarManager.isAtWar(iCivID);
	}

	/** This civilization's opinion of the other. */
	public float getRelation(int iCivID2) {
		Float fRelation = relation.get(iCivID2);
		return fRelation == null ? 0f : fRelation;
	}

	/** Changes the opinion of the other, held between the relation limits. */
	public void addRelation(int iCivID2, float fChange) {
		// With limits of -100 and 100, an opinion of 95 changed by +10 becomes 100.
		relation.put(iCivID2, Math.max(GameValues.diplomacy.RELATION_MIN, Math.min(GameValues.diplomacy.RELATION_MAX, getRelation(iCivID2) + fChange)));
	}

	public boolean isRival(int iCivID2) {
		return rivals.containsKey(iCivID2);
	}

	/** A truce lasts until its turn. */
	public boolean haveTruce(int iCivID2) {
		// An expired truce stays in the map but no longer counts. A truce ending on turn 40 holds
		// on turn 39 and not on turn 40.
		return truce.containsKey(iCivID2) && truce.get(iCivID2).iTurnID > Game_Calendar.TURN_ID;
	}

	public boolean haveNonAggressionPact(int iCivID2) {
		return nonAggressionPact.containsKey(iCivID2);
	}

	public boolean haveDefensivePact(int iCivID2) {
		return defensivePact.containsKey(iCivID2);
	}

	/** This civilization guarantees the other's independence. */
	public boolean haveGuarantee(int iCivID2) {
		return guarantee.containsKey(iCivID2);
	}

	public boolean haveMilitaryAccess(int iCivID2) {
		return militaryAccess.containsKey(iCivID2);
	}

	public boolean isImprovingRelations(int iCivID2) {
		return indexOf(improvingRelations, iCivID2) >= 0;
	}

	public boolean isDamagingRelations(int iCivID2) {
		return indexOf(damagingRelations, iCivID2) >= 0;
	}

	/**
	 * A linear search. Each list holds at most one entry per civilization, because the add methods
	 * check before adding.
	 */
	private static int indexOf(List<DiplomacyData> list, int iCivID2) {
		for (int i = 0; i < list.size(); ++i) {
			if (list.get(i).iCivID == iCivID2) {
				return i;
			}
		}
		return -1;
	}

	/** fromCivID (this civilization) starts to improve toCivID's opinion of it; not an enemy's. */
	public void addImproveRelations(int fromCivID, int toCivID, boolean fromMulti) {
		// Ids of 0 and below, this civilization itself, a repeat, or a civilization at war with it
		// are all refused.
		if (toCivID <= 0 || fromCivID == toCivID || isImprovingRelations(toCivID) || DiplomacyManager.isAtWar(fromCivID, toCivID)) {
			return;
		}
		// a client asks the host, whose command every game applies
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			// Nothing changes locally before returning. The list changes only when the command
			// comes back.
			M_ImproveRelations.requestCommand(fromCivID, toCivID);
			return;
		}
		// Improving and damaging relations with the same civilization exclude each other, so
		// starting one stops the other.
		removeDamageRelations(toCivID);
		improvingRelations.add(new DiplomacyData(toCivID, Game_Calendar.TURN_ID));
		iImprovingRelationsSize = improvingRelations.size();
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			// This is queued after the local change, so the others receive the same pair this game
			// now holds.
			M_ImproveRelations.diplomacyData.add(new M_DiplomacyData2(fromCivID, toCivID));
		}
	}

	public void removeImproveRelations(int toCivID) {
		int i = indexOf(improvingRelations, toCivID);
		if (i >= 0) {
			improvingRelations.remove(i);
		}
		// Reset even when nothing was removed, so it always equals the list's size.
		iImprovingRelationsSize = improvingRelations.size();
	}

	/** fromCivID (this civilization) starts to damage toCivID's opinion of it. */
	public void addDamageRelations(int fromCivID, int toCivID, boolean fromMulti) {
		// Unlike improving relations, damaging them is allowed at war.
		if (toCivID <= 0 || fromCivID == toCivID || isDamagingRelations(toCivID)) {
			return;
		}
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_DamageRelations.requestCommand(fromCivID, toCivID);
			return;
		}
		// The reverse of addImproveRelations: starting to damage relations stops any improving.
		removeImproveRelations(toCivID);
		damagingRelations.add(new DiplomacyData(toCivID, Game_Calendar.TURN_ID));
		iDamagingRelationsSize = damagingRelations.size();
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_DamageRelations.diplomacyData.add(new M_DiplomacyData2(fromCivID, toCivID));
		}
	}

	public void removeDamageRelations(int toCivID) {
		int i = indexOf(damagingRelations, toCivID);
		if (i >= 0) {
			damagingRelations.remove(i);
		}
		iDamagingRelationsSize = damagingRelations.size();
	}

	/** A day of improving (more by its ImproveRelationsModifier, in percent) and damaging the others' opinion of this civilization. */
	public void updateRelations() {
		for (DiplomacyData data : improvingRelations) {
			// This changes the other civilization's opinion, not this one's map. An
			// IMPROVE_RELATIONS_PER_DAY of 2 with a modifier of 50 adds 3 per day.
			Game.getCiv(data.iCivID).diplomacy.addRelation(iCivID,
					GameValues.diplomacy.IMPROVE_RELATIONS_PER_DAY * (1f + Game.getCiv(iCivID).civBonuses.ImproveRelationsModifier / 100f));
		}
		for (DiplomacyData data : damagingRelations) {
			// Damaging gets no modifier, and the opinion stays clamped at RELATION_MIN.
			Game.getCiv(data.iCivID).diplomacy.addRelation(iCivID, -GameValues.diplomacy.DAMAGE_RELATIONS_PER_DAY);
		}
	}

	public void addRival(int fromCivID, int toCivID) {
		// Uses the current turn, as a local action (fromMulti false).
		addRival(fromCivID, toCivID, Game_Calendar.TURN_ID, false);
	}

	/** fromCivID (this civilization) makes toCivID its rival, not an ally; the rival thinks less of it. */
	public void addRival(int fromCivID, int toCivID, int iTurnID, boolean fromMulti) {
		// A rival may not be an ally. Each pair gets the relation drop only once, because a repeat
		// is refused.
		if (toCivID <= 0 || fromCivID == toCivID || isRival(toCivID) || haveAlliance(toCivID)) {
			return;
		}
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_Rivals.requestCommand(fromCivID, toCivID);
			return;
		}
		rivals.put(toCivID, new DiplomacyData(toCivID, iTurnID));
		// The rival's opinion of this civilization drops once, by RIVAL_RELATION, clamped at the
		// minimum.
		Game.getCiv(toCivID).diplomacy.addRelation(fromCivID, -GameValues.diplomacy.RIVAL_RELATION);
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_Rivals.data.add(new M_DiplomacyData(fromCivID, toCivID, iTurnID));
		}
	}

	/** The overlord's (civID, this civilization's) settings for its vassal. */
	public void setVassal_CanDeclareWar(int vassalCivID, boolean value, int civID, boolean fromMulti) {
		// the overlord's game sets it and tells the others
		if (!fromMulti && SteamMultiManager.isMultiplayer()) {
			M_Vassal_DeclareWar.serializeCommand(vassalCivID, value, civID);
		}
		// The message is sent before this check, so it goes out even when vassalCivID is no vassal
		// of this civilization.
		if (vassals.containsKey(vassalCivID)) {
			vassals.get(vassalCivID).canDeclareWar = value;
		}
	}

	public void setVassal_ManpowerLevel(int vassalCivID, int level, int civID, boolean fromMulti) {
		// the overlord's game sets it and tells the others
		if (!fromMulti && SteamMultiManager.isMultiplayer()) {
			M_Vassal_Manpower.serializeCommand(vassalCivID, level, civID);
		}
		if (vassals.containsKey(vassalCivID)) {
			vassals.get(vassalCivID).iManpowerLevel = level;
		}
	}

	public void setVassal_TributeLevel(int vassalCivID, int level, int civID, boolean fromMulti) {
		// the overlord's game sets it and tells the others
		if (!fromMulti && SteamMultiManager.isMultiplayer()) {
			M_Vassal_Tribute.serializeCommand(vassalCivID, level, civID);
		}
		if (vassals.containsKey(vassalCivID)) {
			vassals.get(vassalCivID).iTributeLevel = level;
			// Tribute moves income from the vassal to the overlord, so both monthly incomes are
			// queued to be recounted.
			Game.gameThread.addCivUpdateTotalIncomePerMonth(vassalCivID);
			Game.gameThread.addCivUpdateTotalIncomePerMonth(civID);
		}
	}
}
