package aoc.kingdoms.lukasz.map.advisors;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_AdvisorDied;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_AdvisorFire;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_AdvisorPromote;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The four advisor seats of each civilization (0 administration, 1 economy, 2 technology, 3
 * military): new advisors, promotion, firing and death. A serving advisor's bonuses are in the
 * civilization's sum.
 */
public class AdvisorManager {

	/** Language keys of the four kinds. */
	public static final String[] TYPE_NAMES = {"AdvisorAdministration", "AdvisorEconomy", "AdvisorTechnology", "AdvisorMilitary"};
	/** Bonuses an advisor of each kind may have: its field and the GameValues.advisors name between ADVISOR_ and _MIN / _RANDOM. */
	private static final String[][][] BONUSES = {
			{{"TaxEfficiency", "TAX_EFFICIENCY"}, {"ProvinceMaintenance", "PROVINCE_MAINTENANCE"}, {"GrowthRate", "GROWTH_RATE"},
					{"ConstructionCost", "CONSTRUCTION_COST"}, {"ConstructionTime", "CONSTRUCTION_TIME"},
					{"AdministrationBuildingsCost", "CONSTRUCTION_GROUP_COST"}, {"CoreCost", "CORE_COST"},
					{"ReligionCost", "CONVERT_RELIGION_COST"}, {"ImproveRelationsModifier", "IMPROVE_RELATIONS"}},
			{{"ProductionEfficiency", "PRODUCTION_EFFICIENCY"}, {"IncomeProduction", "INCOME_PRODUCTION"}, {"InvestInEconomyCost", "INVEST_COST"},
					{"IncreaseTaxEfficiencyCost", "INCREASE_TAX_EFFICIENCY_COST"}, {"IncreaseGrowthRateCost", "INCREASE_GROWTH_RATE_COST"},
					{"DevelopInfrastructureCost", "DEVELOP_INFRASTRUCTURE_COST"}, {"EconomyBuildingsCost", "CONSTRUCTION_GROUP_COST"},
					{"LoanInterest", "LOAN_INTEREST"}},
			{{"Research", "RESEARCH"}, {"MonthlyLegacy", "LEGACY"}},
			{{"MaxManpower", "MAX_MANPOWER"}, {"ArmyMaintenance", "ARMY_MAINTENANCE"}, {"RecruitmentTime", "RECRUITMENT_TIME"},
					{"RecruitArmyCost", "RECRUIT_ARMY_COST"}, {"IncreaseManpowerCost", "INCREASE_MANPOWER_COST"},
					{"MilitaryBuildingsCost", "CONSTRUCTION_GROUP_COST"}, {"GeneralAttack", "GENERAL_ATTACK"}, {"GeneralDefense", "GENERAL_DEFENSE"},
					{"UnitsAttack", "UNITS_ATTACK"}, {"UnitsDefense", "UNITS_DEFENSE"}, {"ArmyMovementSpeed", "ARMY_MOVEMENT_SPEED"},
					{"SiegeEffectiveness", "SIEGE_EFFECTIVENESS"}, {"RegimentsLimit", "REGIMENTS_LIMIT"}}};
	/** Bonuses a new advisor gets. */
	private static final int BONUSES_PER_ADVISOR = 2;

	/**
	 * Any iType outside 0 to 2 gives the military seat.
	 */
	public static Advisor getAdvisor(int iCivID, int iType) {
		Civilization civ = Game.getCiv(iCivID);
		switch (iType) {
			case 0:
				return civ.advisorAdministration;
			case 1:
				return civ.advisorEconomy;
			case 2:
				return civ.advisorTechnology;
			default:
				return civ.advisorMilitary;
		}
	}

	/** Seats the advisor (an empty Advisor clears the seat), moving the bonuses with it. */
	public static void setAdvisor(int iCivID, int iType, Advisor advisor) {
		Civilization civ = Game.getCiv(iCivID);
		// The old advisor's bonuses leave before the new one's come in, so the sum holds only the
		// seated advisor. An empty seat adds and takes nothing.
		updateCivBonuses(getAdvisor(iCivID, iType), iCivID, -1);
		switch (iType) {
			case 0:
				civ.advisorAdministration = advisor;
				break;
			case 1:
				civ.advisorEconomy = advisor;
				break;
			case 2:
				civ.advisorTechnology = advisor;
				break;
			default:
				civ.advisorMilitary = advisor;
				break;
		}
		updateCivBonuses(advisor, iCivID, 1);
		civ.updateCivValues();
	}

	/** Adds the advisor's bonuses to the civilization's sum (iMod 1) or takes them away (-1). */
	public static void updateCivBonuses(Advisor advisor, int iCivID, int iMod) {
		Game.getCiv(iCivID).civBonuses.add(advisor, iMod);
	}

	public static Advisor getRandomAdvisor(int iType) {
		Advisor advisor = new Advisor();
		try {
			advisor.sName = CivilizationManager.data.Names[Game.oR.nextInt(CivilizationManager.data.Names.length)];
			advisor.iYearOfBirth = Game_Calendar.currentYear - GameValues.advisors.ADVISOR_YEARS_OLD_MIN - Game.oR.nextInt(GameValues.advisors.ADVISOR_YEARS_OLD_RANDOM + 1);
			advisor.iMonthOfBirth = 1 + Game.oR.nextInt(12);
			advisor.iDayOfBirth = 1 + Game.oR.nextInt(28);
			advisor.imageID = iType;
			// A copy, so that picked bonuses can be removed without changing BONUSES. Each bonus
			// is picked at most once.
			List<String[]> lBonuses = new ArrayList<String[]>(Arrays.asList(BONUSES[iType]));
			// The loop stops early if a kind has fewer bonuses than BONUSES_PER_ADVISOR.
			for (int i = 0; i < BONUSES_PER_ADVISOR && !lBonuses.isEmpty(); ++i) {
				String[] bonus = lBonuses.remove(Game.oR.nextInt(lBonuses.size()));
				// MIN plus up to RANDOM. For example, MIN 0.05, RANDOM 0.1 and a draw of 0.4 give
				// 0.09.
				float fValue = getGameValue(bonus[1] + "_MIN") + Game.oR.nextFloat() * getGameValue(bonus[1] + "_RANDOM");
				// Research alone gets a second random part.
				if (bonus[1].equals("RESEARCH")) {
					fValue += Game.oR.nextFloat() * GameValues.advisors.ADVISOR_RESEARCH_RANDOM2;
				}
				// The first name must be a public field of Advisor, or getField throws and the
				// advisor keeps only the bonuses set before it.
				Field field = Advisor.class.getField(bonus[0]);
				if (field.getType() == int.class) {
					field.setInt(advisor, Math.round(fValue));
				} else {
					// Floats are rounded to three decimals, so 0.12345 becomes 0.123.
					field.setFloat(advisor, Math.round(fValue * 1000f) / 1000f);
				}
			}
		} catch (Exception ex) {
			// A failure is logged, and the advisor is returned with whatever was set by then.
			CFG.exceptionStack(ex);
		}
		return advisor;
	}

	private static float getGameValue(String sName) throws Exception {
		// The name must give a public field of GV_Advisors that reads as a float, for example
		// ADVISOR_TAX_EFFICIENCY_MIN.
		return GameValues.GV_Advisors.class.getField("ADVISOR_" + sName).getFloat(GameValues.advisors);
	}

	public static float getRecruitGoldCost(int iCivID) {
		return GameValues.advisors.ADVISOR_RECRUIT_COST * getCostModifier(iCivID);
	}

	public static float getRecruitCostLegacy(int iCivID) {
		return GameValues.advisors.ADVISOR_RECRUIT_COST_LEGACY * getCostModifier(iCivID);
	}

	public static float getPromoteGoldCost(int iCivID, int iType) {
		// The cost is for the next level. For example, 50 a level at level 2 gives 50 * 3 = 150,
		// times the modifier.
		return GameValues.advisors.ADVISOR_PROMOTE_COST_PER_LEVEL * (getAdvisor(iCivID, iType).iLevel + 1) * getCostModifier(iCivID);
	}

	public static float getPromoteCostLegacy(int iCivID, int iType) {
		return GameValues.advisors.ADVISOR_PROMOTE_COST_LEGACY_PER_LEVEL * (getAdvisor(iCivID, iType).iLevel + 1) * getCostModifier(iCivID);
	}

	private static float getCostModifier(int iCivID) {
		// AdvisorCost is in percent, so -25 gives 0.75. The modifier is never below 0, so a cost
		// is never negative.
		return Math.max(0f, 1f + Game.getCiv(iCivID).civBonuses.AdvisorCost / 100f);
	}

	public static int getMaxLevel(int iCivID) {
		return GameValues.advisors.ADVISOR_MAX_LVL + Game.getCiv(iCivID).civBonuses.AdvisorMaxLevel;
	}

	/**
	 * Raises the advisor a level, which makes each bonus ADVISOR_BONUSES_UPGRADE_PER_LEVEL of its
	 * first value larger. Refused for an empty seat, at the highest level, or (unless free) when
	 * the civilization can't pay.
	 */
	public static boolean promoteAdvisor(int iCivID, int iType, boolean free, boolean fromMulti) {
		Civilization civ = Game.getCiv(iCivID);
		Advisor advisor = getAdvisor(iCivID, iType);
		// An empty seat is refused without a message.
		if (advisor.sName == null) {
			return false;
		}
		if (advisor.iLevel >= getMaxLevel(iCivID)) {
			civ.refuse("MaximumAdvisorSkillLevel");
			return false;
		}
		// A client only asks the host and reports success. Nothing changes here until the host's
		// command comes back.
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_AdvisorPromote.requestCommand(iCivID, iType, free);
			return true;
		}
		if (!free && !civ.pay(getPromoteGoldCost(iCivID, iType), getPromoteCostLegacy(iCivID, iType), fromMulti)) {
			return false;
		}
		try {
			// The bonuses leave before scaling and come back after it, so the sum changes by the
			// difference only.
			updateCivBonuses(advisor, iCivID, -1);
			float fPerLevel = GameValues.advisors.ADVISOR_BONUSES_UPGRADE_PER_LEVEL;
			// For example, with 0.1 a level, going from level 1 to 2 gives 1.2 / 1.1. A bonus of
			// 0.11, which was 0.1 at level 0, becomes 0.12, so each level adds a tenth of the
			// level-0 value.
			float fScale = (1f + fPerLevel * (advisor.iLevel + 1)) / (1f + fPerLevel * advisor.iLevel);
			// Only float fields scale. RegimentsLimit, iLevel and the other int fields stay as
			// they are.
			for (Field field : Advisor.class.getFields()) {
				if (field.getType() == float.class) {
					field.setFloat(advisor, field.getFloat(advisor) * fScale);
				}
			}
			++advisor.iLevel;
			updateCivBonuses(advisor, iCivID, 1);
			civ.updateCivValues();
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_AdvisorPromote.serializeCommand(iCivID, iType, free);
		} else if (fromMulti && iCivID == Game.player.iCivID && Game.menuManager.getVisibleInGame_Court()) {
			// the host's answer to the player's request
			Game.menuManager.rebuildInGame_CourtSavePos();
		}
		return true;
	}

	/** The player fires the advisor; in multiplayer through M_AdvisorFire (the host fires it and sends the command, a client asks the host). */
	public static void fireAdvisor(int iCivID, int iType) {
		// In multiplayer the seat is not cleared here, even on the host. It waits for
		// M_AdvisorFire.
		if (SteamMultiManager.isMultiplayer()) {
			M_AdvisorFire.requestCommand(iCivID, iType);
			return;
		}
		setAdvisor(iCivID, iType, new Advisor());
	}

	/** The advisor dies and the seat is empty; the player is told of it. */
	public void advisorDied(int iCivID, int iType, boolean fromMulti) {
		// The name is read before the seat is cleared, for the notification.
		String sName = getAdvisor(iCivID, iType).sName;
		// Dying in an empty seat does nothing and sends nothing.
		if (sName == null) {
			return;
		}
		setAdvisor(iCivID, iType, new Advisor());
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_AdvisorDied.serializeCommand(iCivID, iType);
		}
		if (iCivID == Game.player.iCivID) {
			Game.player.addNotification(new Notification(Notification.Notification_Type.ADVISOR_DIED, Game.lang.get("AdvisorDiedX", sName), iCivID,
					Game_Calendar.TURN_ID, Notification.Notification_BG.RED));
		}
	}

	/** Monthly: an advisor past the life expectancy dies with a chance of one in twelve; in multiplayer the host decides it. */
	public void updateAdvisorsDeath(int iCivID) {
		// A client never draws deaths.
		if (SteamMultiManager.isMultiplayer() && !SteamMultiManager.isHost()) {
			return;
		}
		int iLifeExpectancy = GameValues.advisors.ADVISOR_LIFE_EXPECTANCY + Game.getCiv(iCivID).civBonuses.AllCharactersLifeExpectancy;
		for (int i = 0; i < TYPE_NAMES.length; ++i) {
			Advisor advisor = getAdvisor(iCivID, i);
			// Age counts whole years only, ignoring month and day, and must be strictly above the
			// expectancy. With 60, a 61-year-old may die, at one in twelve each call.
			if (advisor.sName != null && Game_Calendar.currentYear - advisor.iYearOfBirth > iLifeExpectancy && Game.oR.nextInt(12) == 0) {
				// false: this death is decided here and not received from the host.
				advisorDied(iCivID, i, false);
			}
		}
	}
}
