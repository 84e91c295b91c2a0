package aoc.kingdoms.lukasz.jakowski.GameThreads;

import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.jakowski.AI.AI_Civilization;
import aoc.kingdoms.lukasz.jakowski.AI.Technology.AI_SelectTechnology;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle.M_BattleResult;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle.M_BattleStart;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Moved;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied.M_Occupy;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.GeneralManager;
import aoc.kingdoms.lukasz.map.SiegeManager;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.battles.Battle;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menu.View;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The game clock. While play is set, update (called each frame) runs one turn, a day, each time
 * the interval of playSpeed has passed. A turn begins with the decisions of a month begun (the
 * deaths of advisors and generals, the AI civilizations') and the events, applies the updates
 * queued for the civilizations, moves the armies on, counts down the actions under way in the
 * provinces and, when a month begins, grows their population, moves their revolutionary risk and
 * pays each civilization its monthly income; then each civilization's day (and month) goes by,
 * price changes that end are gone, and the research goes on.
 */
public class GameThread {

	/** Milliseconds a day takes at playSpeed 1 to 5. */
	private static final int[] TURN_INTERVAL = {1000, 500, 250, 100, 40};
	/**
	 * The number of speeds; playSpeed past it runs as the fastest.
	 */
	public static final int MAX_SPEED = TURN_INTERVAL.length;

	/** Morale an army at rest regains a day, more by its civilization's ArmyMoraleRecovery (a share). */
	private static final float MORALE_RECOVERY = 0.02f;

	public boolean play = false;
	public int playSpeed = 1;
	private long lLastTurnTime = 0L;

	private final Set<Integer> civsUpdateIncome = new LinkedHashSet<Integer>();
	private final Set<Integer> civsUpdateMaxManpower = new LinkedHashSet<Integer>();

	public void update() {
		Game.gameThreadUpdate.update();
		if (SteamMultiManager.isMultiplayer()) {
			updateMulti();
			return;
		}
		// playSpeed is clamped to 1..MAX_SPEED before indexing, so 0 runs at 1000 ms and 7 at 40
		// ms. lLastTurnTime is set to the current time rather than advanced by one interval, so a
		// slow frame never brings turns to catch up: at most one turn an update.
		if (play && CFG.currentTimeMillis - lLastTurnTime >= TURN_INTERVAL[Math.max(1, Math.min(MAX_SPEED, playSpeed)) - 1]) {
			lLastTurnTime = CFG.currentTimeMillis;
			nextTurn();
		}
	}

	/**
	 * Multiplayer: the host plays its turns once every player has reached its turn; a client plays
	 * the turns the host has played (at once when more than one behind), after the host's commands
	 * of them have come, and applies the moves the host ordered before its turn; the host's day of
	 * armies it applies during its own (updateHostsArmies).
	 */
	private void updateMulti() {
		boolean bHost = SteamMultiManager.isHost();
		boolean bTime = CFG.currentTimeMillis - lLastTurnTime >= TURN_INTERVAL[Math.max(1, Math.min(MAX_SPEED, playSpeed)) - 1];
		if (bHost && !play) {
			// paused, the players' requests are answered at once
			SteamMultiManager.serializeCommands_All();
		}
		// The host waits for play and its interval. A client also plays at once while more than
		// one turn behind, e.g. TURN_ID_HOST 12 and TURN_ID 10 plays a turn every update until it
		// is one behind.
		if (bHost ? (play && bTime) : (bTime || Game_Calendar.TURN_ID_HOST - Game_Calendar.TURN_ID > 1)) {
			// lLastTurnTime is left as it was, so the turn is tried again at the next update.
			if (!SteamMultiManager.nextTurnAllowed()) {
				return;
			}
			lLastTurnTime = CFG.currentTimeMillis;
			SteamMultiManager.turnStart();
			if (!bHost) {
				// Before nextTurn, so the host's move commands for this turn are in place when the
				// client plays it.
				M_MoveUnits_Command_2.readMoveUnitsCommands_All_List();
			}
			nextTurn();
			SteamMultiManager.turnDone();
		}
	}

	/** A client: the armies the host moved into the next province of their way, and the host's battles' ends and occupations, kept for the client's day. */
	private static final List<M_MoveUnits_Moved.MovedArmy> lHostsMovedArmies = Collections.synchronizedList(new ArrayList<M_MoveUnits_Moved.MovedArmy>());
	/**
	 * Iteration over both lists is done inside synchronized on the list, as
	 * Collections.synchronizedList needs for its iterators.
	 */
	private static final List<ByteBuffer> lHostsArmiesResults = Collections.synchronizedList(new ArrayList<ByteBuffer>());

	/** A client: the army the host moved into the next province of its way, moved in the client's day. */
	public static void updateMoveUnits_Multi(M_MoveUnits_Moved.MovedArmy movedArmy) {
		lHostsMovedArmies.add(movedArmy);
	}

	/** A client: a battle's end (its armies, then the battle) or an occupation of the host's day, applied in the client's day. */
	public static void addHostsArmiesResult(ByteBuffer buffer) {
		// The copy runs from position 0 to the limit whatever was read of the buffer, so the
		// message type is the first int of the copy, which updateHostsArmies reads. After flip the
		// copy reads from its start.
		ByteBuffer copiedBuffer = ByteBuffer.allocate(buffer.limit());
		buffer.rewind();
		copiedBuffer.put(buffer);
		copiedBuffer.flip();
		lHostsArmiesResults.add(copiedBuffer);
	}

	public void nextTurn() {
		// first what the host commands in multiplayer, where a client applies it, before it plays the day: the month's decisions,
		// on the day after the month began, and the events
		if (Game_Calendar.currentDay == 1 && Game_Calendar.TURN_ID > 0) {
			updateMonthDecisions();
		}
		EventsManager.updateEvents();
		// Each civilization is updated once however often it was queued, in the order queued. The
		// set is cleared under the same lock, so an ID added meanwhile waits for the next turn.
		synchronized (civsUpdateIncome) {
			for (int iCivID : civsUpdateIncome) {
				Game.getCiv(iCivID).updateTotalIncomePerMonth();
			}
			civsUpdateIncome.clear();
		}
		synchronized (civsUpdateMaxManpower) {
			for (int iCivID : civsUpdateMaxManpower) {
				Game.getCiv(iCivID).updateManpowerMax();
			}
			civsUpdateMaxManpower.clear();
		}
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Game.getProvince(i).updateDaily();
		}
		updateArmies();
		// relations improved or damaged each day, truces ended each month
		DiplomacyManager.updateRelations();
		// nextDay is true when a month begins; the incomes counted earlier in this turn are the
		// ones paid.
		if (Game_Calendar.nextDay()) {
			for (int i = 0; i < Game.getProvincesSize(); ++i) {
				Game.getProvince(i).updatePopulationGrowth();
			}
			Game.revolutionManager.updateRevolutionaryRisk();
			// Civilization 0 is never paid, here or in the other civilization loops.
			for (int i = 1; i < Game.getCivsSize(); ++i) {
				Game.getCiv(i).fGold += Game.getCiv(i).fTotalIncomePerMonth;
			}
			DiplomacyManager.updateTruces();
		}
		// After nextDay, currentDay 1 marks the first day of the new month.
		updateCivilizations(Game_Calendar.currentDay == 1);
		ResourcesManager.updatePriceChanges();
		updateResearch();
	}

	/**
	 * The day's research of each civilization with provinces (an AI civilization with none chooses one),
	 * last: a client has the host's commands of the day before it plays it, so both count them in the day.
	 */
	private void updateResearch() {
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			Civilization civ = Game.getCiv(i);
			if (civ.getNumOfProvinces() > 0) {
				if (civ.iActiveTechResearch < 0 && SteamMultiManager.isAICiv(i)) {
					AI_SelectTechnology.selectTechnology(i);
				}
				civ.updateResearch();
			}
		}
	}

	/** The month's decisions of each civilization with provinces: which of its advisors and generals die, and an AI civilization's own. */
	private static void updateMonthDecisions() {
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			if (Game.getCiv(i).getNumOfProvinces() > 0) {
				Game.advisorManager.updateAdvisorsDeath(i);
				GeneralManager.updateGeneralsDeath(i);
				if (SteamMultiManager.isAICiv(i)) {
					AI_Civilization.updateMonth(i);
				}
			}
		}
	}

	/** A day of each civilization with provinces: its temporary bonuses that end go, and at a new month its monthly values. */
	private void updateCivilizations(boolean bNewMonth) {
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			Civilization civ = Game.getCiv(i);
			if (civ.getNumOfProvinces() == 0) {
				continue;
			}
			civ.updateTemporaryBonuses();
			if (bNewMonth) {
				civ.updateMonth();
			}
		}
		if (bNewMonth) {
			Game.player.currSituation.updateCurrentSituation();
			// the outliner's relations as they stand now
			if (Game.menuManager.getViewID() == View.IN_GAME) {
				Game.menuManager.rebuildInGame_Right();
			}
		}
	}

	/**
	 * A day of the armies: recruitment and marching, then an army recruited in a province or
	 * entering it meets its enemies there, the battles, the sieges, and the morale of armies at rest
	 * coming back.
	 */
	private void updateArmies() {
		// Entry i - 1 holds civilization i's provinces: those where it recruited, then those its
		// armies entered.
		List<List<Integer>> lProvinces = new ArrayList<List<Integer>>();
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			lProvinces.add(Game.getCiv(i).updateArmyRecruit());
			lProvinces.get(i - 1).addAll(Game.getCiv(i).updateMoveUnits());
		}
		// the battles begin once every army has marched, as in a client's day the host's marching comes before its battles;
		// in multiplayer the host starts and fights the battles and takes the besieged provinces and sends them
		if (!SteamMultiManager.isMultiplayer() || SteamMultiManager.isHost()) {
			for (int i = 1; i < Game.getCivsSize(); ++i) {
				for (int iProvinceID : lProvinces.get(i - 1)) {
					Game.battleManager.checkBattle(iProvinceID, i);
				}
			}
			Game.battleManager.updateBattles();
		} else {
			updateHostsArmies();
		}
		SiegeManager.updateSieges();
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			for (int j = 0; j < Game.getProvince(i).getArmySize(); ++j) {
				ArmyDivision army = Game.getProvince(i).getArmy(j);
				// Armies of civilization 0 and armies in battle recover nothing. Morale never goes
				// past the civilization's maximum. E.g. ArmyMoraleRecovery 0.5 gives 0.02 * 1.5 =
				// 0.03 a day.
				if (!army.inBattle && army.civID > 0) {
					army.fMorale = Math.min(Game.getCiv(army.civID).getMaxMorale(),
							army.fMorale + MORALE_RECOVERY * (1f + Game.getCiv(army.civID).civBonuses.ArmyMoraleRecovery));
					army.updateMoraleIMG();
				}
			}
		}
	}

	/**
	 * A client: the host's day of armies at the point of the day where the host had it, after the
	 * recruitment, as a client's day has the host's commands of it: the armies' marching, the
	 * battles begun, a day of each battle (its draws alike), the battles' ends and the occupations.
	 */
	private static void updateHostsArmies() {
		synchronized (lHostsMovedArmies) {
			for (M_MoveUnits_Moved.MovedArmy movedArmy : lHostsMovedArmies) {
				Game.getCiv(movedArmy.civID).moveArmy_Multi(movedArmy.key, movedArmy.fromProvinceID, movedArmy.toProvinceID);
			}
			lHostsMovedArmies.clear();
		}
		M_BattleStart.readCommands_All_List();
		// a day of each battle, which the host's results then end
		for (Battle battle : Game.battleManager.lBattles) {
			battle.update();
		}
		synchronized (lHostsArmiesResults) {
			for (ByteBuffer buffer : lHostsArmiesResults) {
				// The first int is the M_MessageType ordinal; any type but the two battle results
				// is read as an occupation.
				switch (M_MessageType.values()[buffer.getInt()]) {
					case BATTLE_RESULT_ARMY -> M_BattleResult.readBattleData_Army(buffer);
					case BATTLE_RESULT -> M_BattleResult.readBattleData(buffer);
					default -> M_Occupy.readCommand(buffer);
				}
			}
			lHostsArmiesResults.clear();
		}
	}

	/** A change of its regiments: the upkeep, and so the monthly income, is counted again. */
	public void addCivUpdateArmyMaintenance(int iCivID) {
		// Upkeep is part of the monthly income, so it is recounted with it.
		addCivUpdateTotalIncomePerMonth(iCivID);
	}

	/** The civilization's maximum manpower is counted again at the next turn. */
	public void addCivUpdateMaxManpower(int iCivID) {
		// IDs of 0 or below are ignored.
		if (iCivID > 0) {
			synchronized (civsUpdateMaxManpower) {
				civsUpdateMaxManpower.add(iCivID);
			}
		}
	}

	/** The civilization's monthly income is counted again at the next turn. */
	public void addCivUpdateTotalIncomePerMonth(int iCivID) {
		// IDs of 0 or below are ignored.
		if (iCivID > 0) {
			synchronized (civsUpdateIncome) {
				civsUpdateIncome.add(iCivID);
			}
		}
	}
}
