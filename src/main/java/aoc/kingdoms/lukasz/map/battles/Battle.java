package aoc.kingdoms.lukasz.map.battles;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A battle in a province between the attackers (the side that came) and the defenders. Each day
 * both sides strike: the blow of a side grows with its regiments' attack, soldiers and morale, its
 * general's attack and its discipline, and is eased by the other side's defense (with the
 * province's defense bonus for the side of its owner). A side whose morale breaks or
 * whose soldiers are gone loses: its armies retreat to a province they may enter, or are lost.
 */
public class Battle {

	/** Soldiers a point of blow kills. */
	private static final float CASUALTIES_PER_POWER = 12f;
	/** Morale a side loses for each share of its soldiers killed. */
	private static final float MORALE_LOSS = 3f;
	/** War score for the winner of a battle. */
	public static final float WAR_SCORE = 5f;

	public final String key;
	public final int iProvinceID;
	public final int iAttackerCivID, iDefenderCivID;
	/**
	 * The turn the battle began.
	 */
	public final int iTurnID;
	public List<String> lAttackersKeys = new ArrayList<String>();
	public List<String> lDefendersKeys = new ArrayList<String>();
	public int iAttackersCasualties = 0, iDefendersCasualties = 0;
	/** Set when the battle is over: the attackers won. */
	public boolean bAttackersWon = false;

	public Battle(int iProvinceID, int iAttackerCivID, int iDefenderCivID) {
		this.key = CFG.extraRandomTag();
		this.iProvinceID = iProvinceID;
		this.iAttackerCivID = iAttackerCivID;
		this.iDefenderCivID = iDefenderCivID;
		this.iTurnID = Game_Calendar.TURN_ID;
		List<ArmyDivision> lJoining = new ArrayList<ArmyDivision>();
		for (int i = 0; i < Game.getProvince(iProvinceID).getArmySize(); ++i) {
			ArmyDivision army = Game.getProvince(iProvinceID).getArmy(i);
			// An army already held in a battle joins no other.
			if (army.inBattle) {
				continue;
			}
			// Armies allied to neither side, or not at war with the other side, stay out.
			if (DiplomacyManager.isAlly(army.civID, iAttackerCivID) && DiplomacyManager.isAtWar(army.civID, iDefenderCivID)) {
				// the attacker's own first: a multiplayer client's battle takes its attacker from the first army (M_BattleStart)
				lAttackersKeys.add(army.civID == iAttackerCivID ? 0 : lAttackersKeys.size(), army.key);
			} else if (DiplomacyManager.isAlly(army.civID, iDefenderCivID) && DiplomacyManager.isAtWar(army.civID, iAttackerCivID)) {
				lDefendersKeys.add(army.key);
			} else {
				continue;
			}
			lJoining.add(army);
		}
		// with a side of no army there is no battle, and no army is held in one
		if (!lAttackersKeys.isEmpty() && !lDefendersKeys.isEmpty()) {
			for (ArmyDivision army : lJoining) {
				army.inBattle = true;
				Game.getCiv(army.civID).updateMoveInBattle(army.key, true);
			}
		}
	}

	/** A battle the host started (multiplayer): its sides are the armies of the keys. */
	public Battle(int iProvinceID, int iAttackerCivID, int iDefenderCivID, List<String> lAttackersKeys, List<String> lDefendersKeys) {
		this.key = CFG.extraRandomTag();
		this.iProvinceID = iProvinceID;
		this.iAttackerCivID = iAttackerCivID;
		this.iDefenderCivID = iDefenderCivID;
		this.iTurnID = Game_Calendar.TURN_ID;
		// The lists are kept as given, not copied.
		this.lAttackersKeys = lAttackersKeys;
		this.lDefendersKeys = lDefendersKeys;
		for (ArmyDivision army : getArmies(true)) {
			army.inBattle = true;
			Game.getCiv(army.civID).updateMoveInBattle(army.key, true);
		}
		for (ArmyDivision army : getArmies(false)) {
			army.inBattle = true;
			Game.getCiv(army.civID).updateMoveInBattle(army.key, true);
		}
	}

	public List<ArmyDivision> getArmies(boolean bAttackers) {
		List<ArmyDivision> lArmies = new ArrayList<ArmyDivision>();
		for (String sKey : bAttackers ? lAttackersKeys : lDefendersKeys) {
			ArmyDivision army = Game.getProvince(iProvinceID).getArmy(sKey);
			// Armies that left the province or lost every regiment drop out, so a side can empty
			// from one day to the next.
			if (army != null && army.iArmyRegimentSize > 0) {
				lArmies.add(army);
			}
		}
		return lArmies;
	}

	/** The blow of a side: its front line up to the battle width, its support line at half. */
	private static float getPower(List<ArmyDivision> lArmies, int iBattleWidth) {
		float fFront = 0f, fSupport = 0f;
		int iFront = 0, iSupport = 0;
		int iRegimentSize = Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
		for (ArmyDivision army : lArmies) {
			CivilizationBonuses bonuses = Game.getCiv(army.civID).civBonuses;
			// Each point of general attack adds 5%: attack 4 with a bonus of 2 gives 1.3. With no
			// general the factor is 1.
			float fGeneral = army.armyGeneral == null ? 1f : 1f + (army.armyGeneral.getAttack() + bonuses.GeneralAttack) * 0.05f;
			for (ArmyRegiment regiment : army.lArmyRegiment) {
				ArmyManager.Army unit = ArmyManager.lArmy.get(regiment.uID).get(regiment.aID);
				// Unit attack 5 with a bonus of 1, half a full regiment, morale 0.8, general 1.3
				// and discipline 0.1: 6 × 0.5 × 0.8 × 1.3 × 1.1 = 3.432.
				float fBlow = (unit.Attack + bonuses.UnitsAttack) * regiment.num / (float) iRegimentSize * army.fMorale * fGeneral * (1f + bonuses.Discipline);
				int iLine = ArmyManager.lUnitsTypes.get(regiment.uID).Line;
				if (iLine < 2 && iFront < iBattleWidth) {
					fFront += fBlow;
					++iFront;
				} else if (iLine == 2 && iSupport < iBattleWidth) {
					fSupport += fBlow;
					++iSupport;
				}
			}
		}
		// A front of 20 and a support line of 8 give 24.
		return fFront + fSupport * 0.5f;
	}

	/** The average defense of a side's regiments, with its best general's; the province's owner and its allies have its defense bonus. */
	private float getDefense(List<ArmyDivision> lArmies) {
		float fDefense = 0f, fGeneral = 0f;
		int iRegiments = 0;
		Province province = Game.getProvince(iProvinceID);
		for (ArmyDivision army : lArmies) {
			CivilizationBonuses bonuses = Game.getCiv(army.civID).civBonuses;
			// An unclaimed province (0) gives no defense bonus to either side.
			float fLocal = province.getCivID() > 0 && DiplomacyManager.isAlly(army.civID, province.getCivID()) ? province.provBonuses.DefenseBonus : 0f;
			for (ArmyRegiment regiment : army.lArmyRegiment) {
				fDefense += ArmyManager.lArmy.get(regiment.uID).get(regiment.aID).Defense + bonuses.UnitsDefense + fLocal;
				++iRegiments;
			}
			if (army.armyGeneral != null) {
				fGeneral = Math.max(fGeneral, army.armyGeneral.getDefense() + bonuses.GeneralDefense);
			}
		}
		// Regiments of defense 4 and 6 average 5, and a best general of 4 adds 2, giving 7. A side
		// with no regiments has only its general's half.
		return (iRegiments == 0 ? 0f : fDefense / iRegiments) + fGeneral * 0.5f;
	}

	/** Takes the casualties from the side's regiments by their soldiers, and its morale. */
	private static int takeCasualties(List<ArmyDivision> lArmies, float fCasualties) {
		int iSoldiers = 0;
		for (ArmyDivision army : lArmies) {
			iSoldiers += army.getNumOfUnits();
		}
		if (iSoldiers == 0) {
			return 0;
		}
		int iTaken = 0;
		// The share is capped at 1, so a side loses at most every soldier. Morale drops by the
		// same share.
		float fShare = Math.min(1f, fCasualties / iSoldiers);
		for (ArmyDivision army : lArmies) {
			// The walk runs backward so remove(i) skips no regiment.
			for (int i = army.lArmyRegiment.size() - 1; i >= 0; --i) {
				ArmyRegiment regiment = army.lArmyRegiment.get(i);
				// Every regiment loses at least one soldier a day. At a share of 0.004, 1000
				// soldiers lose 4, and 100 lose 1 instead of round(0.4) = 0. The total taken can
				// therefore exceed fCasualties.
				int iLost = Math.min(regiment.num, Math.max(1, Math.round(regiment.num * fShare)));
				regiment.num -= iLost;
				iTaken += iLost;
				if (regiment.num <= 0) {
					army.lArmyRegiment.remove(i);
				}
			}
			army.updateArmy(false);
			// A share of 0.1 costs 0.3 morale; morale never goes below 0.
			army.fMorale = Math.max(0f, army.fMorale - fShare * MORALE_LOSS);
			for (ArmyRegiment regiment : army.lArmyRegiment) {
				// Every regiment's mo follows its army's morale.
				regiment.mo = army.fMorale;
			}
			army.updateMoraleIMG();
		}
		return iTaken;
	}

	/**
	 * A day of fighting; returns true when the battle is over. The day's draws are the province's
	 * of the turn, alike in every game: a multiplayer client fights the host's battles day by day.
	 */
	public boolean update() {
		List<ArmyDivision> lAttackers = getArmies(true), lDefenders = getArmies(false);
		if (!lAttackers.isEmpty() && !lDefenders.isEmpty()) {
			// The seed depends only on the turn and the province. It differs for each province
			// below 2^20, and a province's battle draws the same numbers on the same turn in every
			// game.
			Random oDraw = new Random(((long) Game_Calendar.TURN_ID << 20) + iProvinceID);
			float fAttack = getPower(lAttackers, BattleManager.getBattleWidth(iAttackerCivID));
			float fDefend = getPower(lDefenders, BattleManager.getBattleWidth(iDefenderCivID));
			// The draw scales the blow by 0.75 to 1.25. Power 10 × 12 × 1.0 against defense 5
			// gives 120 / 1.5 = 80 casualties. The attackers' draw must stay first, or games fall
			// out of step.
			float fToDefenders = fAttack * CASUALTIES_PER_POWER * (0.75f + oDraw.nextFloat() * 0.5f) / (1f + getDefense(lDefenders) * 0.1f);
			float fToAttackers = fDefend * CASUALTIES_PER_POWER * (0.75f + oDraw.nextFloat() * 0.5f) / (1f + getDefense(lAttackers) * 0.1f);
			// Both blows are reckoned before either side's losses are taken, so the day's strikes
			// land at once.
			iDefendersCasualties += takeCasualties(lDefenders, fToDefenders);
			iAttackersCasualties += takeCasualties(lAttackers, fToAttackers);
			// The sides are fetched again so armies left with no regiment drop out before the
			// check.
			lAttackers = getArmies(true);
			lDefenders = getArmies(false);
		}
		// An empty side counts as broken. When both sides break on the same day, the attackers
		// lose.
		boolean bAttackersBroken = isBroken(lAttackers), bDefendersBroken = isBroken(lDefenders);
		if (!bAttackersBroken && !bDefendersBroken) {
			return false;
		}
		bAttackersWon = !bAttackersBroken;
		return true;
	}

	private static boolean isBroken(List<ArmyDivision> lArmies) {
		for (ArmyDivision army : lArmies) {
			// One army above 0.05 morale keeps its whole side standing.
			if (army.fMorale > 0.05f) {
				return false;
			}
		}
		return true;
	}
}
