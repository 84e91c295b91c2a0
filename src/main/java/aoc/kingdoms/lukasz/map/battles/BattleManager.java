package aoc.kingdoms.lukasz.map.battles;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle.M_BattleResult;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle.M_BattleStart;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The battles under way. Hostile armies that stand in one province fight; the losers retreat.
 */
public class BattleManager {

	/** Regiments of a side's front line that fight at once. */
	private static final int BATTLE_WIDTH = 10;

	public List<Battle> lBattles = new ArrayList<Battle>();

	public static int getBattleWidth(int iCivID) {
		return BATTLE_WIDTH + (iCivID > 0 ? Game.getCiv(iCivID).civBonuses.BattleWidth : 0);
	}

	/** Starts a battle where an army of iCivID finds a hostile one that is not fighting yet. */
	public void checkBattle(int iProvinceID, int iCivID) {
		Province province = Game.getProvince(iProvinceID);
		for (int i = 0; i < province.getArmySize(); ++i) {
			ArmyDivision army = province.getArmy(i);
			if (!army.inBattle && !army.inRetreat && DiplomacyManager.isAtWar(army.civID, iCivID)) {
				Battle battle = new Battle(iProvinceID, iCivID, army.civID);
				if (!battle.lAttackersKeys.isEmpty() && !battle.lDefendersKeys.isEmpty()) {
					addBattle(battle);
					if (SteamMultiManager.isMultiplayer()) {
						M_BattleStart.battleStartedList.add(new M_BattleStart.BattleStarted(iProvinceID, battle.getArmies(true), battle.getArmies(false)));
					}
				}
				return;
			}
		}
	}

	/** A day of every battle; the ended ones are settled. */
	public void updateBattles() {
		for (int i = lBattles.size() - 1; i >= 0; --i) {
			if (lBattles.get(i).update()) {
				endBattle(lBattles.remove(i));
			}
		}
	}

	/**
	 * The winners stay, their generals more experienced; the losers retreat to a province they
	 * may enter with no enemy in it, or are lost; the war's score goes to the winner's side.
	 */
	private void endBattle(Battle battle) {
		updateInBattles(battle, false);
		Province province = Game.getProvince(battle.iProvinceID);
		float fWarScore = 0f;
		for (ArmyDivision army : battle.getArmies(battle.bAttackersWon)) {
			army.inBattle = false;
			Game.getCiv(army.civID).updateMoveInBattle(army.key, false);
			if (army.armyGeneral != null) {
				++army.armyGeneral.e;
			}
		}
		for (ArmyDivision army : battle.getArmies(!battle.bAttackersWon)) {
			army.inBattle = false;
			Game.getCiv(army.civID).updateMoveInBattle(army.key, false);
			int iRetreatTo = getRetreatProvince(army.civID, battle.iProvinceID);
			if (iRetreatTo < 0 || !Game.getCiv(army.civID).newMove(battle.iProvinceID, iRetreatTo, army.key, 1, false)) {
				province.armyDestroyed(army.key);
			}
		}
		for (String sKey : battle.bAttackersWon ? battle.lDefendersKeys : battle.lAttackersKeys) {
			ArmyDivision army = province.getArmy(sKey);
			if (army != null && army.iArmyRegimentSize == 0) {
				province.armyDestroyed(sKey);
			}
		}
		String sWarKey = WarManager.getWarKey(battle.iAttackerCivID, battle.iDefenderCivID);
		if (sWarKey != null) {
			boolean bAggressorsWon = WarManager.lWars.get(sWarKey).isAggressor(battle.bAttackersWon ? battle.iAttackerCivID : battle.iDefenderCivID);
			fWarScore = bAggressorsWon ? Battle.WAR_SCORE : -Battle.WAR_SCORE;
			WarManager.lWars.get(sWarKey).addWarScore_Just(bAggressorsWon ? Battle.WAR_SCORE : -Battle.WAR_SCORE);
			WarManager.lWars.get(sWarKey).warScoreFromBattles += bAggressorsWon ? Battle.WAR_SCORE : -Battle.WAR_SCORE;
			WarManager.lWars.get(sWarKey).addCasualties(battle.iAttackerCivID, battle.iAttackersCasualties);
			WarManager.lWars.get(sWarKey).addCasualties(battle.iDefenderCivID, battle.iDefendersCasualties);
		}
		// the host sends the armies as the battle left them, then the battle's end
		if (SteamMultiManager.isMultiplayer()) {
			M_BattleResult.serializeBattle(battle.iProvinceID, true, battle.lAttackersKeys, battle.lDefendersKeys, battle.iAttackerCivID, battle.iDefenderCivID,
					Arrays.asList(battle.iAttackersCasualties, battle.iDefendersCasualties, (int) (fWarScore * 10000f)));
		}
	}

	/** A neighbouring province the army may enter with no enemy in it, its own first; -1 when none. */
	public static int getRetreatProvince(int iCivID, int iProvinceID) {
		int iBest = -1;
		Province province = Game.getProvince(iProvinceID);
		for (int i = 0; i < province.getNeighboringProvincesSize(); ++i) {
			int iNext = province.getNeighboringProvinces(i);
			if (!ArmyManager.canEnter(iCivID, iNext) || hasEnemy(iCivID, iNext)) {
				continue;
			}
			if (iBest < 0 || Game.getProvince(iNext).getCivID() == iCivID) {
				iBest = iNext;
			}
		}
		return iBest;
	}

	private static boolean hasEnemy(int iCivID, int iProvinceID) {
		for (int i = 0; i < Game.getProvince(iProvinceID).getArmySize(); ++i) {
			if (DiplomacyManager.isAtWar(iCivID, Game.getProvince(iProvinceID).getArmy(i).civID)) {
				return true;
			}
		}
		return false;
	}

	/** The index of the battle in the province between the two, or -1. */
	public int getBattleID(int iProvinceID, int iAttackerCivID, int iDefenderCivID) {
		for (int i = 0; i < lBattles.size(); ++i) {
			if (lBattles.get(i).iProvinceID == iProvinceID && lBattles.get(i).iAttackerCivID == iAttackerCivID && lBattles.get(i).iDefenderCivID == iDefenderCivID) {
				return i;
			}
		}
		return -1;
	}

	public Battle getBattle(int iBattleID) {
		return lBattles.get(iBattleID);
	}

	/** The battle of the key, or null when it is over. */
	public Battle getBattle(String key) {
		for (Battle battle : lBattles) {
			if (battle.key.equals(key)) {
				return battle;
			}
		}
		return null;
	}

	public void removeBattle(int iBattleID) {
		updateInBattles(lBattles.remove(iBattleID), false);
	}

	/** A battle begins. */
	public void addBattle(Battle battle) {
		lBattles.add(battle);
		updateInBattles(battle, true);
	}

	/** The battle's key in the inBattles of the civilizations of its armies while it lasts; the player's outliner shows it. */
	private static void updateInBattles(Battle battle, boolean bStarted) {
		boolean bPlayer = Game.player.iCivID > 0 && Game.getCiv(Game.player.iCivID).inBattles.contains(battle.key);
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			Game.getCiv(i).inBattles.remove(battle.key);
		}
		for (int iSide = 0; iSide < 2 && bStarted; ++iSide) {
			for (ArmyDivision army : battle.getArmies(iSide == 0)) {
				if (army.civID > 0 && !Game.getCiv(army.civID).inBattles.contains(battle.key)) {
					Game.getCiv(army.civID).inBattles.add(battle.key);
				}
			}
		}
		bPlayer |= Game.player.iCivID > 0 && Game.getCiv(Game.player.iCivID).inBattles.contains(battle.key);
		if (bPlayer && Game.menuManager != null && Game.menuManager.getViewID() == View.IN_GAME) {
			Game.menuManager.rebuildInGame_Right();
		}
	}

	/** The key of the battle the army fights in the province, or "". */
	public String getArmyBattleKey(int iProvinceID, String armyKey) {
		for (Battle battle : lBattles) {
			if (battle.iProvinceID == iProvinceID && (battle.lAttackersKeys.contains(armyKey) || battle.lDefendersKeys.contains(armyKey))) {
				return battle.key;
			}
		}
		return "";
	}
}
