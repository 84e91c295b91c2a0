/*
 * Exercises armies end to end in a headless game played as Borovia: recruiting from the recruit
 * menus, selecting and ordering armies with simulated mouse input, routes across borders, battles,
 * generals, splitting and merging from the army panel, and sieges. Before each test the setup
 * starts the headless game, begins a new game and plays it as Borovia. Tests then change the
 * static game state directly or by clicking menu text, and run time forward one nextTurn call at a
 * time. Assertions read gold, manpower, province army lists, selection and war score after the
 * simulated days.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationGeneralsPool;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitArmy_NewArmy;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battle;

import com.badlogic.gdx.Input;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class ArmyTest {

	/**
	 * The player's civilization, looked up after play() so it is the object of the game just
	 * started.
	 */
	private Civilization borovia;

	@BeforeEach
	void newGameAsBorovia() {
		HeadlessGame.start();
		NewGame.newGame();
		// Set between newGame() and play(), so the game that play() starts has Borovia as the
		// player.
		Game.player.iCivID = Game.getCivID("BOR");
		NewGame.play();
		borovia = Game.getCiv(Game.player.iCivID);
	}

	/**
	 * Screen point at the centre of the province's bounding box, shifted by the map position with
	 * no scaling; e.g. minX 100, maxX 141 and posX -20 give -20 + 241 / 2 = 100, the integer
	 * division dropping the half.
	 */
	private static int[] middleOf(int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		return new int[] {Game.mapCoords.getPosX() + (province.getMinX() + province.getMaxX()) / 2,
				Game.mapCoords.getPosY() + (province.getMinY() + province.getMaxY()) / 2};
	}

	/**
	 * One nextTurn per step; the recruit label's "10 days" is matched by turns(10) below, so a
	 * turn counts as a day here.
	 */
	private static void turns(int iTurns) {
		for (int i = 0; i < iTurns; ++i) {
			Game.gameThread.nextTurn();
		}
	}

	@Test
	void recruitSelectAndMoveAnArmy() {
		Game.setActiveProvinceID(1);
		Game.menuManager.rebuildInGame_RecruitArmy();
		// One militia regiment is paid for and queued; the test then expects 92 gold and a recruit
		// total of 1.
		HeadlessGame.click("Militia (8, 10 days)");
		assertEquals(92f, borovia.fGold, 0.001f);
		assertEquals(1, borovia.iArmyRecruitSize_Total);
		// The manpower left can't pay a second regiment: refused, nothing queued or paid.
		HeadlessGame.click("Militia (8, 10 days)");
		assertEquals(1, borovia.iArmyRecruitSize_Total);
		assertEquals(92f, borovia.fGold, 0.001f);

		// Ten turns match the ten days in the label, after which the regiment stands as an army of
		// 1000 units in province 1.
		turns(10);
		assertEquals(1, Game.getProvince(1).getArmySize());
		ArmyDivision army = Game.getProvince(1).getArmy(0);
		assertEquals(1000, army.getNumOfUnits());

		// Select the army on the map, then a right click on Midvale sends it there.
		AA_KeyManager input = new AA_KeyManager();
		int[] box = middleOf(1);
		input.touchDown(box[0], box[1], 0, Input.Buttons.LEFT);
		input.touchUp(box[0], box[1], 0, Input.Buttons.LEFT);
		assertEquals(1, Game.activeArmySize);
		int[] midvale = middleOf(6);
		input.touchDown(midvale[0], midvale[1] + 30, 0, Input.Buttons.RIGHT);
		input.touchUp(midvale[0], midvale[1] + 30, 0, Input.Buttons.RIGHT);
		assertTrue(army.inMovement);
		// After thirty turns the march is over, the army is keyed in province 6, and the selection
		// has followed it there.
		turns(30);
		assertEquals(0, Game.getProvince(1).getArmySize());
		assertEquals(army, Game.getProvince(6).getArmy(army.key));
		assertFalse(army.inMovement);
		assertEquals(6, Game.activeArmy.get(0).iProvinceID);
	}

	@Test
	void aNewArmyIsPickedPaidAndGathersInTheChosenProvince() throws Exception {
		// Enough gold for one Spearmen pick but not for two; manpower is set high so only gold can
		// refuse.
		borovia.fGold = 20f;
		borovia.fManpower = 5000f;
		Game.setActiveProvinceID(1);
		Game.menuManager.rebuildInGame_RecruitArmy();
		HeadlessGame.click("Create new army");
		HeadlessGame.clickStartingWith("Spearmen");
		// A second regiment of 12 passes the 20 gold: refused with a toast, the pick kept at one.
		HeadlessGame.clickStartingWith("Spearmen");
		assertEquals(1, InGame_RecruitArmy_NewArmy.iRegiments);
		assertTrue(ProvinceDevelopmentTest.toasts().contains("Insufficient gold: "));
		borovia.fGold = 100f;
		HeadlessGame.clickStartingWith("Spearmen");
		HeadlessGame.clickStartingWith("Riders");
		// Two spearmen at 12 each plus riders make 42, so the riders are priced at 18.
		assertEquals(42, InGame_RecruitArmy_NewArmy.iCost);

		// Midvale is no province of Borovia's; Saltmere is.
		HeadlessGame.clickStartingWith("Choose a province");
		int[] midvale = middleOf(6), saltmere = middleOf(2);
		Game.menuManager.clickMap(midvale[0], midvale[1], false);
		// -1 means no province is chosen yet; clicking a province Borovia doesn't own leaves it
		// unset.
		assertEquals(-1, InGame_RecruitArmy_NewArmy.iProvinceID);
		Game.menuManager.clickMap(saltmere[0], saltmere[1], false);
		assertEquals(2, InGame_RecruitArmy_NewArmy.iProvinceID);
		HeadlessGame.clickStartingWith("Create army");
		// 100 - 42 = 58 gold, and 5000 - 2000 manpower is 3000 for three regiments, 1000 each.
		assertEquals(58f, borovia.fGold, 0.001f);
		assertEquals(2000f, borovia.fManpower, 0.001f);
		// The same pick again with the manpower for none: refused with a toast, nothing paid or queued.
		borovia.fManpower = 500f;
		HeadlessGame.clickStartingWith("Create army");
		assertEquals(58f, borovia.fGold, 0.001f);
		// The total still counts only the three regiments queued by the first creation.
		assertEquals(3, borovia.iArmyRecruitSize_Total);
		List<String> lToasts = ProvinceDevelopmentTest.toasts();
		assertEquals("Manpower: ", lToasts.get(lToasts.size() - 1));
		// The recruit cost bonus prices it at 63, past the 58 gold: no regiment of it is recruited.
		borovia.fManpower = 5000f;
		// A 50 percent cost bonus makes the 42 cost 63, above the 58 gold left.
		borovia.civBonuses.RecruitArmyCost = 50f;
		HeadlessGame.clickStartingWith("Create army");
		assertEquals(58f, borovia.fGold, 0.001f);
		assertEquals(3, borovia.iArmyRecruitSize_Total);
		lToasts = ProvinceDevelopmentTest.toasts();
		assertEquals("Insufficient gold: ", lToasts.get(lToasts.size() - 1));
		borovia.civBonuses.RecruitArmyCost = 0f;

		// Twenty turns finish the queued regiments; they gather in Saltmere as one army of three,
		// and none appear in province 1.
		turns(20);
		assertEquals(0, Game.getProvince(1).getArmySize());
		assertEquals(3, Game.getProvince(2).getArmy(0).iArmyRegimentSize);
	}

	@Test
	void routesKeepOutOfForeignLandUntilWar() {
		int arvenia = Game.getCivID("ARV");
		// While at peace there is no route into province 0 across the foreign border, so getRoute
		// returns null.
		assertNull(ArmyManager.getRoute(borovia.getCivID(), 1, 0));
		// 3 - 1 is province 2, Saltmere; the route lists the start province and then the
		// destination.
		List<Integer> lRoute = ArmyManager.getRoute(borovia.getCivID(), 1, 3 - 1);
		assertEquals(List.of(1, 2), lRoute);

		DiplomacyManager.declareWar(borovia.getCivID(), arvenia, false, new ArrayList<Integer>());
		assertTrue(DiplomacyManager.isAtWar(arvenia, borovia.getCivID()));
		// Once the war is declared, the direct step into the enemy's province is allowed.
		assertEquals(List.of(1, 0), ArmyManager.getRoute(borovia.getCivID(), 1, 0));
	}

	@Test
	void aBattleIsWonByTheStrongerSideAndTheLoserRetreats() {
		int arvenia = Game.getCivID("ARV");
		List<ArmyRegiment> lWeak = new ArrayList<ArmyRegiment>();
		// Two regiments of kind (0, 0) defend against six of kind (0, 1), so the attacker is the
		// stronger side.
		lWeak.add(new ArmyRegiment(0, 0));
		lWeak.add(new ArmyRegiment(0, 0));
		ArmyDivision defender = new ArmyDivision(borovia.getCivID(), 6, lWeak);
		Game.getProvince(6).addArmy(defender);
		List<ArmyRegiment> lStrong = new ArrayList<ArmyRegiment>();
		for (int i = 0; i < 6; ++i) {
			lStrong.add(new ArmyRegiment(0, 1));
		}
		ArmyDivision attacker = new ArmyDivision(arvenia, 0, lStrong);
		Game.getProvince(0).addArmy(attacker);
		DiplomacyManager.declareWar(arvenia, borovia.getCivID(), false, new ArrayList<Integer>());

		// newMove returns true when the order is accepted; the loop then waits at most 60 turns
		// for the battle, so a failed march ends the wait instead of looping forever.
		assertTrue(Game.getCiv(arvenia).newMove(0, 6, attacker.key, 0, false));
		for (int i = 0; i < 60 && !defender.inBattle; ++i) {
			turns(1);
		}
		// the battle is in the player's outliner while it lasts; a click opens its window
		HeadlessGame.click(Game.getProvince(6).getProvinceName());
		// The last menu in the manager's list is the one drawn on top.
		assertTrue(Game.menuManager.getMenus().get(Game.menuManager.getMenus().size() - 1) instanceof InGame_Battle);
		// Waits, again at most 60 turns, until the defender is no longer keyed in province 6.
		for (int i = 0; i < 60 && Game.getProvince(6).getArmy(defender.key) != null; ++i) {
			turns(1);
		}
		assertTrue(borovia.inBattles.isEmpty());
		assertNull(Game.getProvince(6).getArmy(defender.key));
		assertNotNull(Game.getProvince(6).getArmy(attacker.key));
		assertFalse(attacker.inBattle);
		// the winner's losses are the war's (its regiments may have been reinforced since)
		assertTrue(WarManager.lWars.values().iterator().next().lAggressors.get(0).iCasualties > 0);
		assertTrue(WarManager.lWars.values().iterator().next().fWarScore > 0);
		// The loser went back to its own land, or was lost where it had none to go to.
		Game.ArmyPos armyPos = Game.findArmy_FullCheck(borovia.getCivID(), defender.key);
		assertTrue(armyPos == null || Game.getProvince(armyPos.iProvinceID).getCivID() == borovia.getCivID());
		Game.menuManager.setViewID(View.MAINMENU);
	}

	@Test
	void anArmyWhoseEnemiesAreAllFightingIsNotLeftInBattle() {
		int arvenia = Game.getCivID("ARV"), caldria = Game.getCivID("CAL");
		DiplomacyManager.declareWar(arvenia, borovia.getCivID(), false, new ArrayList<Integer>());
		DiplomacyManager.declareWar(arvenia, caldria, false, new ArrayList<Integer>());
		List<ArmyDivision> lArmies = new ArrayList<ArmyDivision>();
		for (int iCivID : new int[] {borovia.getCivID(), arvenia, caldria}) {
			List<ArmyRegiment> lRegiments = new ArrayList<ArmyRegiment>();
			lRegiments.add(new ArmyRegiment(0, 0));
			lArmies.add(new ArmyDivision(iCivID, 6, lRegiments));
			Game.getProvince(6).addArmy(lArmies.get(lArmies.size() - 1));
		}
		// Borovia's army and Arvenia's fight; Caldria's finds its only enemy there fighting already
		Game.battleManager.checkBattle(6, borovia.getCivID());
		Game.battleManager.checkBattle(6, arvenia);
		assertEquals(1, Game.battleManager.lBattles.size());
		assertFalse(lArmies.get(2).inBattle);
		Game.menuManager.setViewID(View.MAINMENU);
	}

	/** An army of Borovia's with the regiments, in the province, selected and shown in its panel. */
	private ArmyDivision selectNewArmy(int iProvinceID, int iRegiments) {
		List<ArmyRegiment> lRegiments = new ArrayList<ArmyRegiment>();
		for (int i = 0; i < iRegiments; ++i) {
			lRegiments.add(new ArmyRegiment(0, 0));
		}
		ArmyDivision army = new ArmyDivision(borovia.getCivID(), iProvinceID, lRegiments);
		Game.getProvince(iProvinceID).addArmy(army);
		// The last argument is false here; at the SHIFT selection further down, where an army
		// joins one already selected, it is true.
		Game.addActiveArmy(iProvinceID, army.key, army.civID, false);
		Game.menuManager.rebuildInGame_ProvinceArmy();
		return army;
	}

	@Test
	void aGeneralIsRecruitedFromTheArmyPanelAndLeadsIt() {
		ArmyDivision army = selectNewArmy(1, 1);
		assertTrue(Game.menuManager.getVisibleInGame_ProvinceArmy());
		borovia.fGold = 100f;
		borovia.fLegacy = 10f;
		HeadlessGame.click("No general");
		assertTrue(Game.menuManager.getVisibleInGame_GeneralRecruit());
		// The name of the first general in Borovia's pool is the text clicked to recruit that
		// general.
		String sName = CivilizationGeneralsPool.getPool(borovia.getCivID()).get(0).n;
		HeadlessGame.click(sName);
		// 100 gold falls to 75, so this general costs 25; legacy is set to 10 above as well.
		assertEquals(75f, borovia.fGold, 0.001f);
		assertNotNull(army.armyGeneral);
		assertEquals(0, borovia.getGeneralsNotAssignedSize());
		assertFalse(Game.menuManager.getVisibleInGame_GeneralRecruit());
		Game.menuManager.setViewID(View.MAINMENU);
	}

	@Test
	void splitMergeAndRegroupFromTheArmyPanel() {
		ArmyDivision army = selectNewArmy(1, 2);
		// Splitting two regiments leaves two armies in the province, both selected.
		HeadlessGame.click("Split");
		assertEquals(2, Game.getProvince(1).getArmySize());
		assertEquals(2, Game.activeArmySize);
		HeadlessGame.click("Merge");
		assertEquals(1, Game.getProvince(1).getArmySize());
		// Merging rejoins them under the original key with 2000 units, 1000 per regiment.
		assertEquals(2000, army.getNumOfUnits());

		HeadlessGame.click("Regroup");
		assertTrue(Game.regroupArmyMode);
		// Picks province 6 as the regroup destination; Confirm then leaves regroup mode and starts
		// the army moving.
		Game.chooseArmyProvince(6);
		HeadlessGame.click("Confirm");
		assertFalse(Game.regroupArmyMode);
		assertTrue(army.inMovement);
		Game.menuManager.setViewID(View.MAINMENU);
	}

	@Test
	void aOneRegimentArmyKeepsOneTabAndStaysThroughSplitAndMerge() {
		ArmyDivision army = selectNewArmy(1, 1);
		// A single regiment can't be divided, so the selection stays at one army and Merge leaves
		// the same army in place.
		HeadlessGame.click("Split");
		assertEquals(1, Game.activeArmySize);
		HeadlessGame.click("Merge");
		assertEquals(army, Game.getProvince(1).getArmy(army.key));
		assertEquals(1, army.iArmyRegimentSize);
		// SHIFT-click on the army selected already
		AA_KeyManager.SHIFT_HOLD = true;
		int[] box = middleOf(1);
		Game.menuManager.clickMap(box[0], box[1], false);
		AA_KeyManager.SHIFT_HOLD = false;
		assertEquals(1, Game.activeArmySize);
		// the same key twice: no army is merged into itself
		Game.getProvince(1).mergeUnits(List.of(army.key, army.key), false);
		assertEquals(army, Game.getProvince(1).getArmy(army.key));
		assertEquals(1, army.iArmyRegimentSize);
		// an army of Arvenia's SHIFT-selected beside it and shown: the player can't split it
		List<ArmyRegiment> lRegiments = List.of(new ArmyRegiment(0, 0), new ArmyRegiment(0, 0));
		ArmyDivision foreign = new ArmyDivision(Game.getCivID("ARV"), 1, new ArrayList<ArmyRegiment>(lRegiments));
		Game.getProvince(1).addArmy(foreign);
		Game.addActiveArmy(1, foreign.key, foreign.civID, true);
		// Points the panel at index 1, the foreign army added after Borovia's, before the panel is
		// rebuilt.
		InGame_ProvinceArmy.iActiveID = 1;
		Game.menuManager.rebuildInGame_ProvinceArmy();
		HeadlessGame.click("Split");
		assertEquals(2, Game.getProvince(1).getArmySize());
		assertEquals(2, foreign.iArmyRegimentSize);
		Game.menuManager.setViewID(View.MAINMENU);
	}

	@Test
	void regimentsRecruitedWhereAnEnemyBesiegesFightIt() {
		DiplomacyManager.declareWar(Game.getCivID("ARV"), borovia.getCivID(), false, new ArrayList<Integer>());
		List<ArmyRegiment> lRegiments = new ArrayList<ArmyRegiment>();
		lRegiments.add(new ArmyRegiment(0, 0));
		ArmyDivision besieger = new ArmyDivision(Game.getCivID("ARV"), 1, lRegiments);
		Game.getProvince(1).addArmy(besieger);
		// One turn with the enemy army present is enough to put province 1 under siege.
		turns(1);
		assertTrue(Game.getProvinceData4(1).isUnderSiege());
		Game.setActiveProvinceID(1);
		Game.menuManager.rebuildInGame_RecruitArmy();
		HeadlessGame.click("Militia (8, 10 days)");
		turns(10);
		assertTrue(besieger.inBattle);
		// getArmies(false) gives one side of the battle, here the besieger alone.
		assertEquals(List.of(besieger), Game.battleManager.lBattles.get(0).getArmies(false));
		Game.menuManager.setViewID(View.MAINMENU);
	}

	@Test
	void aSiegeOccupiesTheProvinceAndItsOwnerTakesItBack() {
		int arvenia = Game.getCivID("ARV");
		DiplomacyManager.declareWar(borovia.getCivID(), arvenia, false, new ArrayList<Integer>());
		ArmyDivision army = selectNewArmy(0, 1);
		// Thirty-one turns give the siege time to end in Borovia's occupation of province 0.
		turns(31);
		assertEquals(borovia.getCivID(), Game.getProvince(0).getOccupiedByCivID());
		War war = WarManager.lWars.values().iterator().next();
		// while it holds the province its side has what a treaty demanding it costs
		assertEquals(new PeaceTreaty(war.key, borovia.getCivID(), arvenia).getProvinceWarScore(0), war.getWarScore(borovia.getCivID()), 0.001f);

		// Borovia's army leaves and an Arvenian one takes its place, so the owner besieges its own
		// province back.
		Game.getProvince(0).removeArmy(army.key, army.civID);
		List<ArmyRegiment> lRegiments = new ArrayList<ArmyRegiment>();
		lRegiments.add(new ArmyRegiment(0, 0));
		Game.getProvince(0).addArmy(new ArmyDivision(arvenia, 0, lRegiments));
		turns(31);
		assertFalse(Game.getProvince(0).isOccupied());
		// Once the province is freed, Borovia's war score returns to zero.
		assertEquals(0f, war.getWarScore(borovia.getCivID()), 0.001f);
		Game.menuManager.setViewID(View.MAINMENU);
	}
}
