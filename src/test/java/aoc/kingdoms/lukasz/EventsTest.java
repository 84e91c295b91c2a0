/*
 * Checks the event system in a headless game of the first scenario. The tests check that every
 * trigger and outcome class is used by a loaded event, and that every event shows and applies
 * without writing to standard error. They check how an event fires, waits for the player's answer,
 * expires, and reacts to counters of what a civilization has done. An AI civilization's events are
 * applied in its own turn, while the player's are queued as active events in PlayerData. The tests
 * read the calendar, bonuses and province values before and after chosen turns to measure each
 * outcome.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.events.Event;
import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.events.outcome.EventOutcome_Resource_PriceChangeUp;
import aoc.kingdoms.lukasz.events.triggers.EventTrigger_CivHasHigherRankThanCiv;
import aoc.kingdoms.lukasz.events.triggers.EventTrigger_Value;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.jakowski.Player.PlayerData;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.menusInGame.Right.InGame_Right;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class EventsTest {

	/**
	 * Civilization IDs and the province ID used throughout; they must match the first scenario.
	 */
	private static final int ARVENIA = 1, BOROVIA = 2, CALDRIA = 3;
	private static final int NORTHMARK = 0;

	/** A new game of the first scenario, played as the civilization. */
	private static Civilization newGame(int iCivID) {
		HeadlessGame.start();
		// Values are read again for every game, so a value one test overwrites, such as
		// BUILD_SCORE_MIN, does not carry over.
		GameValues.loadGameValues();
		NewGame.newGame();
		Game.player.iCivID = iCivID;
		NewGame.play();
		return Game.getCiv(iCivID);
	}

	/**
	 * Like HeadlessGame.clickStartingWith, but only reports whether a visible element of a visible
	 * menu starts with the text.
	 */
	private static boolean hasText(String sText) {
		for (Menu menu : Game.menuManager.getMenus()) {
			for (int i = 0; menu.getVisible() && i < menu.getMenuElementsSize(); ++i) {
				if (menu.getMenuElement(i).getVisible() && menu.getMenuElement(i).getTextToDraw().startsWith(sText)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void nextTurns(int iTurns) {
		for (int i = 0; i < iTurns; ++i) {
			Game.gameThread.nextTurn();
		}
	}

	@Test
	void everyTriggerAndOutcomeIsNamedInTheEventsFile() throws IOException {
		HeadlessGame.start();
		Set<String> lFiles;
		// The path is relative to the working directory, so the test must run from the project
		// root.
		try (Stream<Path> paths = Files.walk(Paths.get("src/main/java/aoc/kingdoms/lukasz/events"))) {
			// EventTrigger_Value is excluded because it is the type every trigger is held as in
			// event.triggers.
			lFiles = paths.map(path -> path.getFileName().toString().replace(".java", ""))
					.filter(sName -> sName.startsWith("EventTrigger_") || sName.startsWith("EventOutcome_"))
					.filter(sName -> !sName.equals("EventTrigger_Value")).collect(Collectors.toSet());
		}
		// The fixed count shows the walk found the source files; adding or removing a trigger or
		// outcome class changes it.
		assertEquals(99, lFiles.size());
		Set<String> lUsed = new HashSet<String>();
		for (Event event : EventsManager.lEvents) {
			for (EventTrigger_Value trigger : event.triggers) {
				lUsed.add(trigger.getClass().getSimpleName());
			}
			for (EventOutcome outcome : event.outcomes) {
				lUsed.add(outcome.getClass().getSimpleName());
			}
		}
		// Whatever is left is a class that no loaded event uses.
		lFiles.removeAll(lUsed);
		assertTrue(lFiles.isEmpty(), "not in game/Events.json: " + lFiles);
	}

	@Test
	void everyEventIsShownAndAppliedWithoutAnError() {
		// Every event runs for Arvenia with Northmark as its province.
		newGame(ARVENIA).eventProvinceID = NORTHMARK;
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// Anything the events print to standard error is caught here and fails the test at the
		// end; finally restores the stream even if an assertion fails.
		System.setErr(new PrintStream(errors));
		try {
			for (int i = 0; i < EventsManager.iEventsSize; ++i) {
				Event event = EventsManager.lEvents.get(i);
				// Triggers are evaluated for Arvenia and Northmark before their texts are read.
				event.triggersHold(ARVENIA, NORTHMARK);
				for (EventTrigger_Value trigger : event.triggers) {
					// A text containing "???" fails the test, with the event's title as the
					// message.
					assertFalse((trigger.getText() + trigger.getText2() + trigger.getText3()).contains("???"), event.title);
				}
				for (EventOutcome outcome : event.outcomes) {
					assertFalse((outcome.getStringLeft() + outcome.getStringRight() + outcome.getStringRight2(event.bonus_duration)).contains("???"), event.title);
				}
				assertFalse((Game.lang.get(event.title) + Game.lang.get(event.description)).contains("???"));
				// Each event is shown and then applied on the same game, so the effects of earlier
				// events stay in place for later ones.
				Game.menuManager.rebuildInGame_Event(event, EventsManager.EVENT_TYPE, i);
				EventsManager.applyEvent(event, ARVENIA, NORTHMARK);
			}
		} finally {
			System.setErr(err);
		}
		assertEquals("", errors.toString());
	}

	@Test
	void theEventFiresForThePlayerShowsAndIsAcceptedAnAICivilizationHasItAtOnce() {
		Civilization arvenia = newGame(ARVENIA);
		Civilization borovia = Game.getCiv(BOROVIA);
		float fAIIncome = borovia.civBonuses.MonthlyIncome;
		float fTaxEfficiency = arvenia.civBonuses.TaxEfficiency;
		// The first turn fires EventNewDawn for every civilization.
		Game.gameThread.nextTurn();

		// the AI civilization's outcomes are applied in its turn; no other event holds yet
		assertEquals(fAIIncome + 1f, borovia.civBonuses.MonthlyIncome, 0.001f);
		// Starts at 1: the civilization IDs checked are 1 up to the last.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			assertTrue(Game.getCiv(i).eventsDataVariables.hasVariable("EventNewDawn"));
			assertFalse(Game.getCiv(i).eventsDataVariables.hasVariable("EventTaxReform"));
			assertFalse(Game.getCiv(i).eventsDataVariables.hasVariable("EventRiseOfArvenia"));
		}

		// the player's waits for an answer, in the outliner and in its window
		assertEquals(1, Game.player.iActiveEventsSize);
		PlayerData.ActiveEvent activeEvent = Game.player.playerData.activeEvents.get(0);
		assertEquals("EventNewDawn", EventsManager.getActiveEvent(activeEvent.id, activeEvent.eventType).title);
		// The player's event changes nothing until it is accepted.
		assertEquals(fTaxEfficiency, arvenia.civBonuses.TaxEfficiency, 0.001f);
		// The outliner is the InGame_Right menu, and its first element shows the waiting event's
		// title.
		Menu outliner = Game.menuManager.getMenus().stream().filter(menu -> menu instanceof InGame_Right).findFirst().get();
		assertEquals("A New Dawn", outliner.getMenuElement(0).getTextToDraw());
		HeadlessGame.click("A New Dawn");
		assertTrue(Game.menuManager.getVisibleInGame_Event());
		assertTrue(hasText("Monthly income: "));
		assertTrue(hasText("Playing time < "));

		Province capital = Game.getProvince(arvenia.getCapitalProvinceID());
		Province eventProvince = Game.getProvince(activeEvent.iProvinceID);
		float fCapitalTax = capital.getTaxEfficiency();
		float fEconomy = eventProvince.getEconomy();
		// The expected legacy includes three months of the civilization's legacy per month, which
		// the event grants.
		float fLegacy = arvenia.fLegacy + arvenia.getLegacyPerMonth() * 3f;
		// Accepting applies +5 TaxEfficiency, +2 to the capital's tax efficiency and +0.5 economy
		// to the event's province, and closes the window.
		HeadlessGame.clickStartingWith("Accept");
		assertFalse(Game.menuManager.getVisibleInGame_Event());
		assertEquals(0, Game.player.iActiveEventsSize);
		assertEquals(fTaxEfficiency + 5f, arvenia.civBonuses.TaxEfficiency, 0.001f);
		assertEquals(fCapitalTax + 2f, capital.getTaxEfficiency(), 0.001f);
		assertEquals(fEconomy + 0.5f, eventProvince.getEconomy(), 0.001f);
		assertEquals(fLegacy, arvenia.fLegacy, 0.001f);

		// the temporary bonus shows in the civilization's window until its end, then is gone
		CivilizationBonuses bonus = arvenia.lTemporaryBonuses.get(0);
		// The temporary bonus lasts 2 × 365 = 730 turns from now.
		assertEquals(Game_Calendar.TURN_ID + 2 * 365, bonus.TempTurnID);
		// Selects which civilization the window is rebuilt for.
		InGame_Civ.iRebuildToCivID = ARVENIA;
		Game.menuManager.rebuildInGame_Civ();
		assertTrue(hasText("Monthly income: +1 (Expires: "));
		// Jumps the calendar to the turn before expiry, so one turn reaches it.
		Game_Calendar.TURN_ID = bonus.TempTurnID - 1;
		Game.gameThread.nextTurn();
		assertFalse(arvenia.lTemporaryBonuses.contains(bonus));
		// The +5 TaxEfficiency was part of the temporary bonus, so it goes with it.
		assertEquals(fTaxEfficiency, arvenia.civBonuses.TaxEfficiency, 0.001f);
	}

	@Test
	void anUnansweredEventExpiresUnapplied() {
		Civilization arvenia = newGame(ARVENIA);
		float fTaxEfficiency = arvenia.civBonuses.TaxEfficiency;
		Game.gameThread.nextTurn();
		// The window is opened first, so the test can see it close when the event expires.
		HeadlessGame.click("A New Dawn");
		// After EVENT_TIME_TO_RESPOND - 1 turns the event still waits; the next turn removes it
		// unapplied.
		nextTurns(GameValues.events.EVENT_TIME_TO_RESPOND - 1);
		assertEquals(1, Game.player.iActiveEventsSize);
		Game.gameThread.nextTurn();
		assertEquals(0, Game.player.iActiveEventsSize);
		assertFalse(Game.menuManager.getVisibleInGame_Event());
		assertFalse(hasText("A New Dawn"));
		assertEquals(fTaxEfficiency, arvenia.civBonuses.TaxEfficiency, 0.001f);
		// it fires once
		Game.gameThread.nextTurn();
		assertEquals(0, Game.player.iActiveEventsSize);
	}

	@Test
	void whatTheCivilizationDoesIsCountedAndFiresTheEventsThatWaitForIt() {
		// Playing Borovia leaves Arvenia to the AI, so Arvenia's events are applied as soon as
		// they fire.
		newGame(BOROVIA);
		Civilization arvenia = Game.getCiv(ARVENIA);
		Province northmark = Game.getProvince(NORTHMARK);
		arvenia.fGold = 1000f;
		// Arvenia's AI builds nothing of its own here
		GameValues.aiBuild.BUILD_SCORE_MIN = Float.MAX_VALUE;

		// a tax efficiency increase completed: Tax Reform; an investment and a growth rate increase are counted
		float fIncomeTaxation = arvenia.civBonuses.IncomeTaxation;
		// The three paid actions in Northmark each run on a timer in days.
		assertTrue(northmark.addIncreaseTaxEfficiencyInProvince(ARVENIA, false));
		assertTrue(northmark.addInvestInProvince(ARVENIA, false));
		assertTrue(northmark.addIncreaseGrowthRateInProvince(ARVENIA, false));
		// One day before the tax efficiency increase completes, Tax Reform has not fired.
		nextTurns(GameValues.development.TAX_EFFICIENCY_DAYS - 1);
		assertFalse(arvenia.eventsDataVariables.hasVariable("EventTaxReform"));
		// Waiting for the longer of the other two timers completes all three.
		nextTurns(Math.max(GameValues.development.INVEST_ECONOMY_DAYS, GameValues.development.GROWTH_RATE_DAYS));
		// The counters hold hundredths: a value of 0.05 is stored as 5.
		assertEquals(Math.round(GameValues.development.TAX_EFFICIENCY_VALUE * 100f), arvenia.eventsData.getIncreasedTaxEfficiency());
		assertEquals(Math.round(GameValues.development.INVEST_ECONOMY_VALUE * 100f), arvenia.eventsData.getInvestedInEconomy());
		assertEquals(Math.round(GameValues.development.GROWTH_RATE_VALUE * 100f), arvenia.eventsData.getIncreasedGrowthRate());
		assertTrue(arvenia.eventsDataVariables.hasVariable("EventTaxReform"));
		// Tax Reform's outcome adds 0.05 IncomeTaxation.
		assertEquals(fIncomeTaxation + 0.05f, arvenia.civBonuses.IncomeTaxation, 0.001f);

		// walls built in Northmark: a building, a military one, the fort's level; the province's values change
		int iPalisade = 4;
		assertTrue(northmark.addBuildingConstruction(iPalisade, 0, false));
		// Runs until one day before the walls are finished.
		nextTurns(northmark.lBuildingsConstruction.get(0).daysLeft - 1);
		assertFalse(arvenia.eventsDataVariables.hasVariable("EventMasonsGuild"));
		// Known values let the walls event's reductions be measured exactly: devastation 0.5
		// becomes 0.4 and risk 10 becomes 5.
		northmark.setDevastation(0.5f);
		northmark.setRevulutionaryRisk(10f);
		float fManpower = northmark.getManpower();
		// The building completes and both building counters rise.
		Game.gameThread.nextTurn();
		assertEquals(1, arvenia.eventsData2.getBuildingsConstructed());
		assertEquals(1, arvenia.eventsData2.getMilitaryBuildingsConstructed());
		// the events are checked as the next day begins
		float fManpowerMax = arvenia.fManpowerMax;
		// The next day's check fires Masons Guild and Northmark Walls.
		Game.gameThread.nextTurn();
		assertTrue(arvenia.eventsDataVariables.hasVariable("EventMasonsGuild"));
		assertTrue(arvenia.eventsDataVariables.hasVariable("EventNorthmarkWalls"));
		assertEquals(fManpower + 200f, northmark.getManpower(), 0.001f);
		assertTrue(arvenia.fManpowerMax > fManpowerMax);
		assertEquals(0.4f, northmark.getDevastation(), 0.001f);
		assertEquals(5f, northmark.getRevulutionaryRisk(), 0.001f);

		// a war: each side counts it; the player's War Drums waits, the AI's is applied
		int iUnitsAttack = arvenia.civBonuses.UnitsAttack;
		// The declaration has no further targets, so the fourth argument is an empty list.
		DiplomacyManager.declareWar(ARVENIA, BOROVIA, false, List.of());
		Game.gameThread.nextTurn();
		assertEquals(1, arvenia.eventsData3.getNumOfWars());
		assertEquals(1, Game.getCiv(BOROVIA).eventsData3.getNumOfWars());
		// Arvenia is AI, so War Drums is applied at once and adds 1 UnitsAttack.
		assertEquals(iUnitsAttack + 1, arvenia.civBonuses.UnitsAttack);
		boolean bWarDrums = false;
		// Borovia is the player, so its War Drums waits among the active events.
		for (PlayerData.ActiveEvent activeEvent : Game.player.playerData.activeEvents) {
			bWarDrums |= EventsManager.getActiveEvent(activeEvent.id, activeEvent.eventType).title.equals("EventWarDrums");
		}
		assertTrue(bWarDrums);
		// Caldria is not at war, so War Drums does not fire for it.
		assertFalse(Game.getCiv(CALDRIA).eventsDataVariables.hasVariable("EventWarDrums"));
	}

	@Test
	void aPriceChangeLastsUntilItsTurn() {
		newGame(ARVENIA);
		float fPrice = ResourcesManager.getPrice(0);
		int iNotifications = Game.player.lNotifications.size();
		// The outcome raises resource 0's price by 10 percent.
		EventOutcome_Resource_PriceChangeUp outcome = new EventOutcome_Resource_PriceChangeUp(0, 10, 0, 1, 0);
		// update applies the change and posts a PRICE_CHANGE notification at index 0.
		outcome.update();
		assertEquals(fPrice * 1.1f, ResourcesManager.getPrice(0), 0.001f);
		assertEquals(iNotifications + 1, Game.player.lNotifications.size());
		assertEquals(Notification.Notification_Type.PRICE_CHANGE, Game.player.lNotifications.get(0).type);
		// The price holds for 30 turns and returns to its old value on the 31st.
		nextTurns(30);
		assertEquals(fPrice * 1.1f, ResourcesManager.getPrice(0), 0.001f);
		Game.gameThread.nextTurn();
		assertEquals(fPrice, ResourcesManager.getPrice(0), 0.001f);
	}

	@Test
	void theFirstByEconomyHasTheHigherRank() {
		newGame(ARVENIA);
		// An economy of 50 in Northmark lifts Arvenia to rank 1 once updateCivValues recalculates
		// the ranks.
		Game.getProvince(NORTHMARK).setEconomy(50f);
		EventsManager.updateCivValues();
		assertEquals(1, Game.getCiv(ARVENIA).iCivRankPosition);
		assertTrue(new EventTrigger_CivHasHigherRankThanCiv("ARV", "BOR").outCondition(ARVENIA, NORTHMARK));
		assertFalse(new EventTrigger_CivHasHigherRankThanCiv("BOR", "ARV").outCondition(ARVENIA, NORTHMARK));
		// The three civilizations hold positions 1, 2 and 3, each used once.
		List<Integer> positions = Stream.of(ARVENIA, BOROVIA, CALDRIA).map(i -> Game.getCiv(i).iCivRankPosition).sorted().collect(Collectors.toList());
		assertEquals(List.of(1, 2, 3), positions);
	}
}
