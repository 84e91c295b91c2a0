package aoc.kingdoms.lukasz.map.diplomacy;

import aoc.kingdoms.lukasz.jakowski.AI.AI_Civilization;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance.M_Alliance;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance.M_AllianceAccept_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance.M_AllianceOffer_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyData;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyData2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyRequest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SendInsult;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncDefensivePacts;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncGuarantee;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncMilitaryAccess;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncNonAggression;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.War.M_DeclareWar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.War.M_DeclareWarRequest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.War.M_JoinWar;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules between civilizations: who is at war, who is allied, and the offers, insults and
 * declarations that change it. In single player the offers are the player's, to AI civilizations.
 */
public class DiplomacyManager {

	/** A pulse from 0 to 1 and back each second, for what calls for attention. */
	public static float fInAnimation = 0f;

	/**
	 * |ms % 1000 / 500 - 1|: 1 at the start of each second, 0.5 at 250 ms, 0 at 500 ms, and back
	 * near 1 at 999 ms.
	 */
	public static void updateInAnimation() {
		fInAnimation = Math.abs((CFG.currentTimeMillis % 1000L) / 500f - 1f);
	}

	/** The colour of war, in what the interface marks as warlike. */
	public static final Color COLOR_WAR = new Color(0.85f, 0.2f, 0.15f, 1f);

	/**
	 * A civilization is never at war with itself, whatever WarManager holds for the pair.
	 */
	public static boolean isAtWar(int iCivID, int iCivID2) {
		return iCivID != iCivID2 && WarManager.getWarKey(iCivID, iCivID2) != null;
	}

	/** The same civilization, allied ones, or a vassal and its overlord. */
	public static boolean isAlly(int iCivID, int iCivID2) {
		// Civilization 0 is allied only with itself. An independent civilization is its own
		// overlord, so the overlord test matches only a real vassal or overlord.
		return iCivID == iCivID2 || (iCivID > 0 && (Game.getCiv(iCivID).diplomacy.haveAlliance(iCivID2)
				|| Game.getCiv(iCivID).getPuppetOfCivID() == iCivID2 || (iCivID2 > 0 && Game.getCiv(iCivID2).getPuppetOfCivID() == iCivID)));
	}

	/** The word for an opinion. */
	public static String getOpinion_String(int iRelation) {
		// For example, -50 and below is Hostile, -49 to -11 Unfriendly, -10 to 10 Neutral, 11 to
		// 49 Friendly, and 50 and above Cordial.
		return Game.lang.get(iRelation <= -50 ? "Hostile" : iRelation < -10 ? "Unfriendly" : iRelation <= 10 ? "Neutral" : iRelation < 50 ? "Friendly" : "Cordial");
	}

	/** The days a spy of fromCivID takes to reach toCivID: a number of days, and more for each province between their capitals. */
	public static int sendSpyTime(int fromCivID, int toCivID) {
		// A capital of -1 means there is none.
		int iFrom = Game.getCiv(fromCivID).getCapitalProvinceID(), iTo = Game.getCiv(toCivID).getCapitalProvinceID();
		// Without a capital on either side, the whole province count stands in for the distance,
		// which gives the longest trip. Five provinces apart takes SPY_DAYS + 5 *
		// SPY_DAYS_PER_PROVINCE.
		return GameValues.diplomacy.SPY_DAYS + GameValues.diplomacy.SPY_DAYS_PER_PROVINCE
				* (iFrom < 0 || iTo < 0 ? Game.getProvincesSize() : AI_Civilization.getDistance(iFrom, iTo));
	}

	/** Nothing binds the two to peace: no alliance, truce or non-aggression pact. */
	private static boolean mayFight(int iCivID, int iCivID2) {
		Diplomacy diplomacy = Game.getCiv(iCivID).diplomacy;
		// Only iCivID's maps are read. The methods here put alliances, pacts and truces on both
		// sides, so for those the order of the ids does not matter.
		return iCivID > 0 && iCivID2 > 0 && iCivID != iCivID2 && !diplomacy.haveAlliance(iCivID2) && !diplomacy.haveTruce(iCivID2)
				&& !diplomacy.haveNonAggressionPact(iCivID2);
	}

	/** Not at war yet, nothing binds them to peace, and a vassal only when its overlord lets it. */
	public static boolean canDeclareWar(int iAggressor, int iDefender) {
		if (!mayFight(iAggressor, iDefender) || isAtWar(iAggressor, iDefender)) {
			return false;
		}
		// An independent civilization is its own overlord, and that passes. A vassal needs the
		// canDeclareWar flag its overlord keeps for it.
		int iOverlord = Game.getCiv(iAggressor).getPuppetOfCivID();
		Diplomacy.VassalData vassal = Game.getCiv(iOverlord).diplomacy.vassals.get(iAggressor);
		return iOverlord == iAggressor || (vassal != null && vassal.canDeclareWar);
	}

	/**
	 * The aggressor declares war on the defender, refused (nothing happens) when canDeclareWar says
	 * no. Those of aggressors free to fight the defender join the aggressor; the defender's allies,
	 * defensive pacts, guarantors, overlord and vassals free to fight the aggressor join the defender.
	 */
	public static void declareWar(int iAggressor, int iDefender, boolean fromMulti, List<Integer> aggressors) {
		// A refused declaration is silent: no war, no message.
		if (!canDeclareWar(iAggressor, iDefender)) {
			return;
		}
		// A multiplayer client only asks the host. The war is built where fromMulti is set, or on
		// the host or in single player.
		if (!fromMulti && SteamMultiManager.isMultiplayer() && !SteamMultiManager.isHost()) {
			M_DeclareWarRequest.serializeDeclareWarRequest(new M_DeclareWarRequest.M_DeclareWarRequestData(iAggressor, iDefender, aggressors));
			return;
		}
		// The key is drawn here. Other games take it from M_DeclareWar (declareWar_Multi) rather
		// than drawing their own, so the same war has the same key everywhere.
		War war = new War(CFG.extraRandomTag(), iAggressor, iDefender, Game_Calendar.TURN_ID);
		// Aggressors bound to peace with the defender are dropped rather than failing the whole
		// declaration.
		for (int iCivID : aggressors) {
			if (mayFight(iCivID, iDefender)) {
				war.addAggressor(iCivID);
			}
		}
		Diplomacy diplomacy = Game.getCiv(iDefender).diplomacy;
		// The called may repeat a civilization found in several maps. With no overlord, they also
		// hold the defender itself.
		List<Integer> lCalled = new ArrayList<Integer>(diplomacy.alliance.keySet());
		lCalled.addAll(diplomacy.defensivePact.keySet());
		lCalled.addAll(diplomacy.guaranteeByCivID.keySet());
		lCalled.addAll(diplomacy.vassals.keySet());
		lCalled.add(Game.getCiv(iDefender).getPuppetOfCivID());
		for (int iCivID : lCalled) {
			// The aggressors are placed first, so a civilization on both lists stays an aggressor.
			// Only the bond with the aggressor's leader is checked.
			if (!war.isAggressor(iCivID) && mayFight(iCivID, iAggressor)) {
				war.addDefender(iCivID);
			}
		}
		// The war exists locally before it is sent.
		WarManager.lWars.put(war.key, war);
		if (SteamMultiManager.isMultiplayer()) {
			// The host sends both sides as it resolved them, so clients need not work them out
			// again from their own diplomacy.
			List<Integer> lAggressors = new ArrayList<Integer>(), lDefenders = new ArrayList<Integer>();
			war.lAggressors.forEach(civ -> lAggressors.add(civ.iCivID));
			war.lDefenders.forEach(civ -> lDefenders.add(civ.iCivID));
			M_DeclareWar.serializeDeclareWar(new M_DeclareWar.M_DeclareWarData(war.key, iAggressor, iDefender, false, false, lAggressors, lDefenders));
		}
	}

	/** The leader of a war iCivID fights in that joinCivID may join on iCivID's side, or -1. */
	public static int getWarToJoin(int iCivID, int joinCivID) {
		// The first matching war is the answer, even when iCivID fights in several.
		for (War war : WarManager.lWars.values()) {
			if ((war.isAggressor(iCivID) || war.isDefender(iCivID)) && !war.isAggressor(joinCivID) && !war.isDefender(joinCivID)
					&& mayFight(joinCivID, war.getEnemyLeader(iCivID))) {
				// The value is the enemy leader, not the war.
				return war.getEnemyLeader(iCivID);
			}
		}
		return -1;
	}

	/**
	 * joinCivID joins iCivID's side of its war against iCivID2; in multiplayer a client asks the host
	 * (M_JoinWar), which lets it join and sends it to all.
	 */
	public static void joinWar(int iCivID, int iCivID2, int joinCivID) {
		String warKey = WarManager.getWarKey(iCivID, iCivID2);
		if (warKey == null) {
			return;
		}
		War war = WarManager.lWars.get(warKey);
		// The side is read before a client returns, so the request to the host carries it.
		boolean asAggressor = war.isAggressor(iCivID);
		if (SteamMultiManager.isClientRequest(false)) {
			M_JoinWar.serializeRequest(iCivID, iCivID2, asAggressor, joinCivID);
			return;
		}
		if (asAggressor) {
			war.addAggressor(joinCivID);
		} else {
			war.addDefender(joinCivID);
		}
		if (SteamMultiManager.isHostCommand(false)) {
			M_JoinWar.serializeCommand(iCivID, iCivID2, asAggressor, joinCivID);
		}
	}

	/** The war as the host declared it: its key and both sides. */
	public static void declareWar_Multi(M_DeclareWar.M_DeclareWarData warData) {
		// The host's key, so that WarManager lookups by key agree across games.
		War war = new War(warData.key, warData.nAggressor, warData.nDefender, Game_Calendar.TURN_ID);
		warData.aggressors.forEach(war::addAggressor);
		warData.defenders.forEach(war::addDefender);
		WarManager.lWars.put(war.key, war);
	}

	/** An AI civilization agrees when it thinks well enough of the one asking, is not at war with it, and neither rivals the other. */
	private static boolean aiAccepts(int fromCivID, int toCivID, float fMinRelation) {
		// The opinion used is toCivID's of fromCivID. A rivalry in either direction refuses.
		return fromCivID > 0 && toCivID > 0 && fromCivID != toCivID && !isAtWar(fromCivID, toCivID) && !Game.getCiv(toCivID).diplomacy.isRival(fromCivID)
				&& !Game.getCiv(fromCivID).diplomacy.isRival(toCivID) && Game.getCiv(toCivID).diplomacy.getRelation(fromCivID) >= fMinRelation;
	}

	/**
	 * Accepted (by the rule of aiAccepts, at ALLIANCE_MIN_RELATION, and while neither is at its
	 * limit of alliances) the two are allied. In
	 * multiplayer an offer to another player's civilization goes to all and waits for that player's
	 * answer (acceptAllianceOffer); it returns false.
	 */
	public static boolean offerAlliance(int fromCivID, int toCivID, boolean fromMulti) {
		// A player's civilization never accepts by itself. The offer waits in allianceOffers, and
		// only that player's game shows the notification. With fromMulti the offer came from
		// another game and is not sent again.
		if (SteamMultiManager.isMultiplayer() && M_Players.isPlayer(toCivID)) {
			if (!fromMulti) {
				M_AllianceOffer_Player.serializeCommand(fromCivID, toCivID);
			}
			Game.getCiv(toCivID).diplomacy.allianceOffers.add(fromCivID);
			if (toCivID == Game.player.iCivID) {
				Game.player.addNotification(new Notification(Notification.Notification_Type.ALLIANCE_OFFER,
						Game.lang.get("AllianceOfferedX", Game.getCiv(fromCivID).getCivName()), fromCivID, Game_Calendar.TURN_ID, Notification.Notification_BG.GREEN));
			}
			return false;
		}
		// True here only means the host was asked, not that an alliance exists.
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_Alliance.requestCommand(fromCivID, toCivID);
			return true;
		}
		if (Game.getCiv(fromCivID).diplomacy.haveAlliance(toCivID) || !aiAccepts(fromCivID, toCivID, GameValues.diplomacy.ALLIANCE_MIN_RELATION)
				|| !hasRoomForAlliance(fromCivID) || !hasRoomForAlliance(toCivID)) {
			return false;
		}
		addAlliance(fromCivID, toCivID, Game_Calendar.TURN_ID, fromMulti);
		return true;
	}

	/** toCivID accepts the alliance fromCivID offered, unless either is at its limit of alliances; in multiplayer the answer goes to all. */
	public static void acceptAllianceOffer(int fromCivID, int toCivID, boolean fromMulti) {
		// The offer is gone even when the alliance then fails on war or on the limit. Relation and
		// rivalry are not checked again on acceptance.
		Game.getCiv(toCivID).diplomacy.allianceOffers.remove(fromCivID);
		if (!isAtWar(fromCivID, toCivID) && hasRoomForAlliance(fromCivID) && hasRoomForAlliance(toCivID)) {
			if (!fromMulti && SteamMultiManager.isMultiplayer()) {
				M_AllianceAccept_Player.serializeCommand(fromCivID, toCivID);
			}
			addAlliance(fromCivID, toCivID, Game_Calendar.TURN_ID, fromMulti);
			if (fromCivID == Game.player.iCivID) {
				Game.menuManager.addToastPositive(Game.lang.get("Accepted") + ": ", Game.getCiv(toCivID).getCivName(), Images.alliance);
			}
		}
	}

	/** Fewer alliances than MAX_NUM_OF_ALLIANCES with its MaxNumOfAlliances bonus. */
	private static boolean hasRoomForAlliance(int iCivID) {
		// With a limit of 3 and a bonus of 1, a civilization holding 3 alliances may take a
		// fourth.
		return Game.getCiv(iCivID).diplomacy.alliance.size() < GameValues.diplomacy.MAX_NUM_OF_ALLIANCES + Game.getCiv(iCivID).civBonuses.MaxNumOfAlliances;
	}

	public static void addAlliance(int fromCivID, int toCivID, int iTurnID, boolean fromMulti) {
		// Both sides get the alliance with the same turn, which the checks against either side
		// rely on.
		Game.getCiv(fromCivID).diplomacy.alliance.put(toCivID, new Diplomacy.DiplomacyData(toCivID, iTurnID));
		Game.getCiv(toCivID).diplomacy.alliance.put(fromCivID, new Diplomacy.DiplomacyData(fromCivID, iTurnID));
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			// On the host the alliance is queued in M_Alliance.data, not sent at once.
			M_Alliance.data.add(new M_DiplomacyData(fromCivID, toCivID, iTurnID));
		}
	}

	public static boolean offerNonAggressionPact(int fromCivID, int toCivID) {
		// The acceptance test runs on the client too, so a refused offer never reaches the host.
		if (!aiAccepts(fromCivID, toCivID, GameValues.diplomacy.PACT_MIN_RELATION)) {
			return false;
		}
		// in multiplayer the host makes it and sends the pacts to all
		if (SteamMultiManager.isClientRequest(false)) {
			M_DiplomacyRequest.requestCommand(M_MessageType.DIPLOMACY_NON_AGGRESSION_REQUEST, fromCivID, toCivID);
			return true;
		}
		Game.getCiv(fromCivID).diplomacy.nonAggressionPact.put(toCivID, new Diplomacy.DiplomacyData(toCivID, Game_Calendar.TURN_ID));
		Game.getCiv(toCivID).diplomacy.nonAggressionPact.put(fromCivID, new Diplomacy.DiplomacyData(fromCivID, Game_Calendar.TURN_ID));
		if (SteamMultiManager.isHostCommand(false)) {
			// All non-aggression pacts are sent, not only this one.
			M_SyncNonAggression.serializeData_All();
		}
		return true;
	}

	public static boolean offerDefensivePact(int fromCivID, int toCivID) {
		if (!aiAccepts(fromCivID, toCivID, GameValues.diplomacy.PACT_MIN_RELATION)) {
			return false;
		}
		if (SteamMultiManager.isClientRequest(false)) {
			M_DiplomacyRequest.requestCommand(M_MessageType.DIPLOMACY_DEFENSIVE_PACT_REQUEST, fromCivID, toCivID);
			return true;
		}
		Game.getCiv(fromCivID).diplomacy.defensivePact.put(toCivID, new Diplomacy.DiplomacyData(toCivID, Game_Calendar.TURN_ID));
		Game.getCiv(toCivID).diplomacy.defensivePact.put(fromCivID, new Diplomacy.DiplomacyData(fromCivID, Game_Calendar.TURN_ID));
		if (SteamMultiManager.isHostCommand(false)) {
			M_SyncDefensivePacts.serializeData_All();
		}
		return true;
	}

	/** fromCivID asks to cross toCivID's provinces. */
	public static boolean askForMilitaryAccess(int fromCivID, int toCivID) {
		if (!aiAccepts(fromCivID, toCivID, GameValues.diplomacy.MILITARY_ACCESS_MIN_RELATION)) {
			return false;
		}
		if (SteamMultiManager.isClientRequest(false)) {
			M_DiplomacyRequest.requestCommand(M_MessageType.DIPLOMACY_MILITARY_ACCESS_REQUEST, fromCivID, toCivID);
			return true;
		}
		// Access goes one way: only fromCivID may cross, and toCivID gets nothing back.
		addMilitaryAccess(fromCivID, toCivID);
		if (SteamMultiManager.isHostCommand(false)) {
			M_SyncMilitaryAccess.serializeData_All();
		}
		return true;
	}

	/** iCivID's armies may cross inCivID's provinces. */
	public static void addMilitaryAccess(int iCivID, int inCivID) {
		Game.getCiv(iCivID).diplomacy.militaryAccess.put(inCivID, new Diplomacy.DiplomacyData(inCivID, Game_Calendar.TURN_ID));
	}

	/** fromCivID guarantees toCivID's independence: it joins the wars declared on it. */
	public static void guaranteeIndependence(int fromCivID, int toCivID) {
		if (fromCivID > 0 && toCivID > 0 && fromCivID != toCivID) {
			if (SteamMultiManager.isClientRequest(false)) {
				M_DiplomacyRequest.requestCommand(M_MessageType.DIPLOMACY_GUARANTEE_REQUEST, fromCivID, toCivID);
				return;
			}
			// The guarantor keeps guarantee and the guaranteed keeps guaranteeByCivID. declareWar
			// reads the latter to call guarantors in.
			Game.getCiv(fromCivID).diplomacy.guarantee.put(toCivID, new Diplomacy.DiplomacyData(toCivID, Game_Calendar.TURN_ID));
			Game.getCiv(toCivID).diplomacy.guaranteeByCivID.put(fromCivID, new Diplomacy.DiplomacyData(fromCivID, Game_Calendar.TURN_ID));
			if (SteamMultiManager.isHostCommand(false)) {
				M_SyncGuarantee.serializeData_All();
			}
		}
	}

	/** The one insulted thinks less of the one insulting. */
	public static void sendInsult(int fromCivID, int toCivID, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_SendInsult.requestCommand(fromCivID, toCivID);
			return;
		}
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			// The host queues the insult before the id check below.
			M_SendInsult.data.add(new M_DiplomacyData2(fromCivID, toCivID));
		}
		if (fromCivID > 0 && toCivID > 0 && fromCivID != toCivID) {
			// Only the insulted side's opinion changes, lowered by INSULT_RELATION.
			Game.getCiv(toCivID).diplomacy.addRelation(fromCivID, -GameValues.diplomacy.INSULT_RELATION);
		}
	}

	/** A truce of TRUCE_DAYS between the two. */
	public static void addTruce(int iCivID, int iCivID2) {
		// A truce stores the turn it ends, where other pacts store the turn they began.
		Game.getCiv(iCivID).diplomacy.truce.put(iCivID2, new Diplomacy.DiplomacyData(iCivID2, Game_Calendar.TURN_ID + GameValues.diplomacy.TRUCE_DAYS));
		Game.getCiv(iCivID2).diplomacy.truce.put(iCivID, new Diplomacy.DiplomacyData(iCivID, Game_Calendar.TURN_ID + GameValues.diplomacy.TRUCE_DAYS));
	}

	/** The vassal leaves the overlord it had, if any, for the new one. */
	public static void addVassal(int iOverlord, int iVassal) {
		// This must run before setPuppetOfCivID, while the old overlord is still known. An
		// independent vassal is its own overlord, so it is removed from its own map.
		Game.getCiv(Game.getCiv(iVassal).getPuppetOfCivID()).diplomacy.vassals.remove(iVassal);
		Game.getCiv(iOverlord).diplomacy.vassals.put(iVassal, new Diplomacy.VassalData(iVassal, Game_Calendar.TURN_ID));
		Game.getCiv(iVassal).setPuppetOfCivID(iOverlord);
	}

	/** Each day: relations improved and damaged. */
	public static void updateRelations() {
		// Civilization 0 is skipped.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			Game.getCiv(i).diplomacy.updateRelations();
		}
	}

	/** Each month: the truces that ended are gone. */
	public static void updateTruces() {
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			// A truce is gone on its end turn. Made on turn 100 with TRUCE_DAYS 30, it stores 130
			// and is removed at the first update from turn 130 on.
			Game.getCiv(i).diplomacy.truce.values().removeIf(data -> data.iTurnID <= Game_Calendar.TURN_ID);
		}
	}
}
