/*
 * Checks diplomacy in a headless game played as Borovia, with Arvenia and Caldria looked up by tag
 * before each test. Tests go through a province's panel and its owner's window by simulated
 * clicks, or call DiplomacyManager and Diplomacy directly, then advance days with turns. They
 * inspect relations, alliances, truces, the war list and the effects of a PeaceTreaty. Limits come
 * from GameValues.diplomacy: RELATION_MAX, RELATION_MIN, ALLIANCE_MIN_RELATION and TRUCE_DAYS.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.diplomacy.Diplomacy;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;

class DiplomacyTest {

	private int borovia, arvenia, caldria;

	@BeforeEach
	void newGameAsBorovia() {
		HeadlessGame.start();
		NewGame.newGame();
		// The player's ID must be set before play so the game starts as Borovia.
		Game.player.iCivID = Game.getCivID("BOR");
		NewGame.play();
		borovia = Game.player.iCivID;
		arvenia = Game.getCivID("ARV");
		caldria = Game.getCivID("CAL");
	}

	private static void turns(int iTurns) {
		for (int i = 0; i < iTurns; ++i) {
			Game.gameThread.nextTurn();
		}
	}

	/** The province's panel, then its owner's window through the button with the owner's name. */
	private static void openOwnersWindow(int iProvinceID) {
		// The province must be active and its panel rebuilt before the owner's name button exists
		// to be clicked.
		Game.setActiveProvinceID(iProvinceID);
		Game.menuManager.rebuildInGame_ProvinceInfo(true);
		HeadlessGame.click(Game.getCiv(Game.getProvince(iProvinceID).getCivID()).getCivName());
	}

	@Test
	void improveRelationsAllyDeclareWarAndMakeAWhitePeace() {
		// Province 0 is Arvenia's, so this opens Arvenia's window.
		openOwnersWindow(0);
		HeadlessGame.click("Improve relations");
		turns(2);
		// After two turns of improving relations, Arvenia's relation toward Borovia reads 2.
		assertEquals(2f, Game.getCiv(arvenia).diplomacy.getRelation(borovia), 0.001f);
		// 48 more turns raise the relation enough for Arvenia to accept the alliance.
		turns(48);
		HeadlessGame.click("Offer alliance");
		assertTrue(Game.getCiv(borovia).diplomacy.haveAlliance(arvenia));

		// Province 3 is Caldria's.
		openOwnersWindow(3);
		HeadlessGame.click("Declare war");
		assertTrue(DiplomacyManager.isAtWar(borovia, caldria));
		// Declaring war draws Borovia's ally Arvenia in against Caldria.
		assertTrue(DiplomacyManager.isAtWar(arvenia, caldria));

		HeadlessGame.click("War");
		// A white peace removes the war and leaves Caldria in truce with both Borovia and Arvenia.
		HeadlessGame.click("White peace");
		assertTrue(WarManager.lWars.isEmpty());
		assertTrue(Game.getCiv(borovia).diplomacy.haveTruce(caldria));
		assertTrue(Game.getCiv(caldria).diplomacy.haveTruce(arvenia));
	}

	@Test
	void warOnAnAllyOrDuringATruceIsRefused() {
		DiplomacyManager.addAlliance(borovia, arvenia, Game_Calendar.TURN_ID, false);
		// Declaring war on an ally is refused, and no war is created.
		DiplomacyManager.declareWar(borovia, arvenia, false, new ArrayList<Integer>());
		assertFalse(DiplomacyManager.isAtWar(borovia, arvenia));

		DiplomacyManager.addTruce(borovia, caldria);
		DiplomacyManager.declareWar(caldria, borovia, false, new ArrayList<Integer>());
		assertFalse(DiplomacyManager.isAtWar(caldria, borovia));
		// After TRUCE_DAYS turns the truce has lapsed, so the same declaration succeeds.
		turns(GameValues.diplomacy.TRUCE_DAYS);
		DiplomacyManager.declareWar(caldria, borovia, false, new ArrayList<Integer>());
		assertTrue(DiplomacyManager.isAtWar(caldria, borovia));
		// the ally comes to the defence
		assertTrue(DiplomacyManager.isAtWar(caldria, arvenia));
	}

	@Test
	void anAiAlliesWithOnesItThinksWellEnoughOfAndDoesNotRival() {
		Diplomacy arvenian = Game.getCiv(arvenia).diplomacy;
		// Adding one point less than ALLIANCE_MIN_RELATION gets a refusal; one point more gets an
		// acceptance.
		arvenian.addRelation(borovia, GameValues.diplomacy.ALLIANCE_MIN_RELATION - 1f);
		assertFalse(DiplomacyManager.offerAlliance(borovia, arvenia, false));
		arvenian.addRelation(borovia, 1f);
		assertTrue(DiplomacyManager.offerAlliance(borovia, arvenia, false));
		assertTrue(arvenian.haveAlliance(borovia));

		// Borovia rivals Caldria, so even a relation pushed past RELATION_MAX does not win the
		// alliance.
		Game.getCiv(borovia).diplomacy.addRival(borovia, caldria);
		Game.getCiv(caldria).diplomacy.addRelation(borovia, GameValues.diplomacy.RELATION_MAX * 2f);
		assertFalse(DiplomacyManager.offerAlliance(borovia, caldria, false));
	}

	@Test
	void relationsStayWithinTheirLimits() {
		Game.getCiv(borovia).diplomacy.addImproveRelations(borovia, arvenia, false);
		// addRelation puts the relation near the cap, so two turns of improvement would pass it;
		// the check shows it stops at RELATION_MAX.
		Game.getCiv(arvenia).diplomacy.addRelation(borovia, GameValues.diplomacy.RELATION_MAX - 0.5f);
		turns(2);
		assertEquals(GameValues.diplomacy.RELATION_MAX, Game.getCiv(arvenia).diplomacy.getRelation(borovia), 0.001f);
		// Five insults drive Caldria's relation down to RELATION_MIN, where it stops.
		for (int i = 0; i < 5; ++i) {
			DiplomacyManager.sendInsult(borovia, caldria, false);
		}
		assertEquals(GameValues.diplomacy.RELATION_MIN, Game.getCiv(caldria).diplomacy.getRelation(borovia), 0.001f);
	}

	@Test
	void aPeaceTreatyGivesWhatTheWarScorePaysFor() {
		// Gives province 6 to Caldria, so the treaty's demands are valued against that larger
		// holding.
		Game.getProvince(6).setCivID_LoadScenario(caldria);
		DiplomacyManager.declareWar(borovia, caldria, false, new ArrayList<Integer>());
		War war = WarManager.lWars.get(WarManager.getWarKey(borovia, caldria));
		PeaceTreaty treaty = new PeaceTreaty(war.key, borovia, caldria);
		treaty.lProvinces.add(3);
		treaty.lProvinces_Liberate.add(4);
		treaty.lLiberateCiv.add(arvenia);
		treaty.demandGold = 50;
		// Southreach and Westfen are 14 of Caldria's 18 in value: 77.8 war score, and the gold 10.
		war.addWarScore_Just(80f);
		// updateScore must follow each change of war score before isAccepted is read; 80 falls
		// short and 100 covers the demands.
		treaty.updateScore();
		assertFalse(treaty.isAccepted());
		war.addWarScore_Just(20f);
		treaty.updateScore();
		assertTrue(treaty.isAccepted());

		float fGold = Game.getCiv(borovia).fGold, fGold2 = Game.getCiv(caldria).fGold;
		// Enforcing moves province 3 to Borovia, frees province 4 to Arvenia, moves 50 gold and
		// ends the war with a truce.
		treaty.enforceDemands(true, false);
		assertEquals(borovia, Game.getProvince(3).getCivID());
		assertEquals(arvenia, Game.getProvince(4).getCivID());
		assertEquals(fGold + 50f, Game.getCiv(borovia).fGold, 0.001f);
		assertEquals(fGold2 - 50f, Game.getCiv(caldria).fGold, 0.001f);
		// Arvenia's relation toward Borovia ends below zero.
		assertTrue(Game.getCiv(arvenia).diplomacy.getRelation(borovia) < 0f);
		assertFalse(DiplomacyManager.isAtWar(borovia, caldria));
		assertTrue(Game.getCiv(caldria).diplomacy.haveTruce(borovia));
	}
}
