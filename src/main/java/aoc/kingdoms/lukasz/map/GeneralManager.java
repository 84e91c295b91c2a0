package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameThreads.GameThread_Turns;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_GeneralDied;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_GeneralDied_NotAssigned;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_General_Recruit_AI;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationGeneralsPool;
import aoc.kingdoms.lukasz.map.civilization.CivilizationManager;

/**
 * Generals: new candidates drawn from GameValues.generals, what recruiting one costs, and their
 * death of old age.
 */
public class GeneralManager {

	/** A new general of the civilization: a name, an age, attack and defense of a base and two random parts. */
	public static ArmyGeneral getRandomGeneral(int iCivID) {
		ArmyGeneral general = new ArmyGeneral();
		try {
			general.key = CFG.extraRandomTag();
			general.c = iCivID;
			general.n = CivilizationManager.data.Names[Game.oR.nextInt(CivilizationManager.data.Names.length)];
			// The general is born MIN to MIN + RANDOM years ago, bounds included. For example,
			// year 1500 with MIN 25 and RANDOM 15 gives 1460 to 1475.
			general.y = Game_Calendar.currentYear - GameValues.generals.GENERAL_YEARS_OLD_MIN - Game.oR.nextInt(GameValues.generals.GENERAL_YEARS_OLD_RANDOM + 1);
			general.m = 1 + Game.oR.nextInt(12);
			// Days stop at 28, so the date exists in every month.
			general.d = 1 + Game.oR.nextInt(28);
			// Base plus two draws, each bound included. For example, base 1 with 2 and 2 gives 1
			// to 5, with middle values more likely.
			general.at = GameValues.generals.GENERAL_ATTACK_BASE_VALUE + Game.oR.nextInt(GameValues.generals.GENERAL_ATTACK_RANDOM + 1)
					+ Game.oR.nextInt(GameValues.generals.GENERAL_ATTACK_RANDOM2 + 1);
			general.df = GameValues.generals.GENERAL_DEFENSE_BASE_VALUE + Game.oR.nextInt(GameValues.generals.GENERAL_DEFENSE_RANDOM + 1)
					+ Game.oR.nextInt(GameValues.generals.GENERAL_DEFENSE_RANDOM2 + 1);
		} catch (Exception ex) {
			// On failure the general is still returned, with only the fields set so far.
			CFG.exceptionStack(ex);
		}
		return general;
	}

	public static float getRecruitGoldCost(int iCivID) {
		return GameValues.generals.RECRUIT_GENERAL_GOLD_COST * getCostModifier(iCivID);
	}

	public static float getRecruitLegacyCost(int iCivID) {
		return GameValues.generals.RECRUIT_GENERAL_LEGACY_COST * getCostModifier(iCivID);
	}

	private static float getCostModifier(int iCivID) {
		// GeneralCost is a percent: -25 makes the cost 0.75 times, and -100 or below makes it 0,
		// never negative.
		return Math.max(0f, 1f + Game.getCiv(iCivID).civBonuses.GeneralCost / 100f);
	}

	/**
	 * An AI civilization recruits its first candidate for its army of key in the province when it
	 * can pay; in multiplayer the host sends it with the turn's commands.
	 */
	public static boolean recruitGeneral_AI(int iCivID, int provinceID, String key) {
		// When the civilization cannot pay, nothing changes.
		if (!Game.getCiv(iCivID).pay(getRecruitGoldCost(iCivID), getRecruitLegacyCost(iCivID))) {
			return false;
		}
		// The pool must not be empty, and its first candidate is always the one recruited.
		ArmyGeneral general = CivilizationGeneralsPool.getPool(iCivID).get(0);
		CivilizationGeneralsPool.addGeneral(iCivID, provinceID, key, general, true);
		if (SteamMultiManager.isHostCommand(false)) {
			M_General_Recruit_AI.generalRecruitList.add(new M_General_Recruit_AI.GeneralRecruit(iCivID, provinceID, key, general));
		}
		return true;
	}

	/** An AI civilization recruited the general for its army of key in the province (the host's command). */
	public static void recruitGeneral_AI_Multi(int civID, int provinceID, String key, ArmyGeneral armyGeneral) {
		CivilizationGeneralsPool.recruitGeneralID_Multi(civID, provinceID, key, armyGeneral, true);
	}

	/** Monthly: a general past the life expectancy, leading an army or not, dies with a chance of one in twelve; in multiplayer the host decides it and sends it. */
	public static void updateGeneralsDeath(int iCivID) {
		// Clients skip this, so the random draws are made once, by the host, and reach them as
		// commands.
		if (SteamMultiManager.isMultiplayer() && !SteamMultiManager.isHost()) {
			return;
		}
		Civilization civ = Game.getCiv(iCivID);
		int iLifeExpectancy = GameValues.advisors.ADVISOR_LIFE_EXPECTANCY + civ.civBonuses.AllCharactersLifeExpectancy;
		// The loop runs backwards because a death removes the general from this list, and going
		// forwards would skip the next one.
		for (int i = civ.getGeneralsNotAssignedSize() - 1; i >= 0; --i) {
			// Only generals strictly past the life expectancy can die, at 1 in 12 a month, so
			// about a year after on average.
			if (Game_Calendar.currentYear - civ.getGeneralNotAssigned(i).y > iLifeExpectancy && Game.oR.nextInt(12) == 0) {
				// The key is read before the general is removed.
				String sKey = civ.getGeneralNotAssigned(i).key;
				civ.generalDied_NotAssigned_Multi(sKey);
				if (SteamMultiManager.isHostCommand(false)) {
					M_GeneralDied_NotAssigned.serializeCommand(iCivID, sKey);
				}
			}
		}
		for (int p = 0; p < Game.getProvincesSize(); ++p) {
			// This loop runs backwards because a death may change the province's armies while it
			// goes.
			for (int i = Game.getProvince(p).getArmySize() - 1; i >= 0; --i) {
				ArmyDivision army = Game.getProvince(p).getArmy(i);
				if (army.civID == iCivID && army.armyGeneral != null && Game_Calendar.currentYear - army.armyGeneral.y > iLifeExpectancy && Game.oR.nextInt(12) == 0) {
					String sKey = army.armyGeneral.key;
					GameThread_Turns.generalDied_Multi(p, sKey, iCivID);
					if (SteamMultiManager.isHostCommand(false)) {
						M_GeneralDied.serializeCommand(p, sKey, iCivID);
					}
				}
			}
		}
	}
}
