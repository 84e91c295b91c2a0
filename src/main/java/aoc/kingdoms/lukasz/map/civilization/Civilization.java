package aoc.kingdoms.lukasz.map.civilization;

import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_CivCreateNewArmy;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Missions.MissionTree;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_ArmyRecruit;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_MoveCapital;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_UpgradeCapitalBuilding;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Budget.M_BudgetMilitary;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Budget.M_BudgetResearch;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Budget.M_BudgetTaxation;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Loan.M_LoanRepay;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Loan.M_LoanTake;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_AdvantageUnlock;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_BattleTactics;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_ChangeGovernment;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Laws;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_LegacyUnlock;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Research;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Cancel;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Moved;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.diplomacy.Diplomacy;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.map.moveUnits.MoveUnits;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.map.Ruler;
import aoc.kingdoms.lukasz.map.advisors.Advisor;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
import aoc.kingdoms.lukasz.textures.Image;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A civilization: its tag, colour and flag, its provinces and its treasury; its ruler and advisors,
 * research, legacies and advantages, budget and loans, capital buildings, government, laws and
 * battle tactics, whose bonuses are summed in civBonuses. An action it can't pay for is refused,
 * with a toast when it is the player's. fromMulti marks an action that came in a multiplayer
 * command; alone it is applied the same.
 */
public class Civilization {

	private final int iCivID;
	private final String sCivTag;
	private final Color civColor;
	/** The game ships no flags: a blank placeholder in the civilization's colour. */
	private Image flag;
	private int iCapitalProvinceID;
	private final List<Integer> lProvinces = new ArrayList<Integer>();
	private int iPuppetOfCivID;

	public float fGold = 0f;
	public float fManpower = 0f;
	public float fTotalIncomePerMonth = 0f;
	/** Its monthly income before the tribute it pays and is paid. */
	public float fIncomeBeforeTribute = 0f;
	/** Atomic bombs ready to be launched. */
	public int iNukes = 0;

	public Diplomacy diplomacy;

	/** Regiments being recruited, and their count. */
	public List<ArmyRecruit> lArmyRecruit = new ArrayList<ArmyRecruit>();
	public int iArmyRecruitSize_Total = 0;
	public int iRegimentsLimit = 0;
	/** New armies by key: the province where their recruited regiments gather. */
	public Map<String, Integer> lCreateNewArmy = new HashMap<String, Integer>();
	/** The new armies the AI ordered for it. */
	public AI_CivCreateNewArmy aiCivCreateNewArmy = new AI_CivCreateNewArmy();
	/** The turns of the AI's last change of its taxation and of its military budget. */
	public int iAITaxationTurnID, iAIMilitaryTurnID;

	/** A unit type and the level of it that is its best. */
	public static class UnitBest {
		public int unitID, armyID;

		public UnitBest(int unitID, int armyID) {
			this.unitID = unitID;
			this.armyID = armyID;
		}
	}

	/** The best units of each line (0 first line, 1 flank, 2 support, 3 siege), the strongest first. */
	public List<UnitBest> unitsBest_FirstLine = new ArrayList<UnitBest>(), unitsBest_Flank = new ArrayList<UnitBest>(),
			unitsBest_Support = new ArrayList<UnitBest>(), unitsBest_Siege = new ArrayList<UnitBest>();

	/** Level j of unit type i is the type's strongest (attack and defense), and no settler. */
	public boolean isUnitBest(int i, int j) {
		List<ArmyManager.Army> lLevels = ArmyManager.lArmy.get(i);
		for (ArmyManager.Army army : lLevels) {
			// The comparison is strict, so levels that tie all pass, and updateUnitsBest takes the
			// first of them. When the strongest level is a settler and no other level ties it, the
			// type has no best level.
			if (army.Attack + army.Defense > lLevels.get(j).Attack + lLevels.get(j).Defense) {
				return false;
			}
		}
		return !lLevels.get(j).isSettler;
	}

	/** Fills the lines' best units from the unit types. */
	public void updateUnitsBest() {
		List<List<UnitBest>> lLines = List.of(unitsBest_FirstLine, unitsBest_Flank, unitsBest_Support, unitsBest_Siege);
		for (List<UnitBest> lLine : lLines) {
			lLine.clear();
		}
		for (int i = 0; i < ArmyManager.iUnitsTypesSize; ++i) {
			for (int j = 0; j < ArmyManager.lArmy.get(i).size(); ++j) {
				if (isUnitBest(i, j)) {
					// A line above 3 counts as siege.
					lLines.get(Math.min(3, ArmyManager.lUnitsTypes.get(i).Line)).add(new UnitBest(i, j));
					break;
				}
			}
		}
		for (List<UnitBest> lLine : lLines) {
			// b is compared to a, so the highest attack plus defense comes first.
			lLine.sort((a, b) -> Integer.compare(ArmyManager.lArmy.get(b.unitID).get(b.armyID).Attack + ArmyManager.lArmy.get(b.unitID).get(b.armyID).Defense,
					ArmyManager.lArmy.get(a.unitID).get(a.armyID).Attack + ArmyManager.lArmy.get(a.unitID).get(a.armyID).Defense));
		}
	}
	/** The armies on their way. */
	private final List<MoveUnits> lMoveUnits = new ArrayList<MoveUnits>();
	/** Generals recruited and not leading an army. */
	private final List<ArmyGeneral> lGeneralsNotAssigned = new ArrayList<ArmyGeneral>();
	/** The capital buildings: indexes of iCapitalBuildings and of GameValues.civilization's CAPITAL_ arrays. */
	public static final int CAPITAL_CITY = 0, MILITARY_ACADEMY = 1, MILITARY_ACADEMY_FOR_GENERALS = 2, SUPREME_COURT = 3, NUCLEAR_REACTOR = 4;
	public static final String[] CAPITAL_BUILDINGS = {"CapitalCity", "MilitaryAcademy", "MilitaryAcademyForGenerals", "SupremeCourt", "NuclearReactor"};
	/** Research per month is gathered a thirtieth each day. */
	private static final float RESEARCH_DAYS_PER_MONTH = 30f;

	public float fLegacy = 0f;
	public float fDiplomacy = 0f;
	public float fManpowerMax = 0f;
	/** Monthly gains, counted again by updateCivValues. */
	public float fLegacyPerMonth, fDiplomacyPerMonth, fResearchPerMonth, fManpowerPerMonth;
	/** The sum of the bonuses of every source. */
	public CivilizationBonuses civBonuses = new CivilizationBonuses();
	/** Bonuses that end on their TempTurnID. */
	public List<CivilizationBonuses> lTemporaryBonuses = new ArrayList<CivilizationBonuses>();

	public Ruler ruler;
	public Advisor advisorAdministration = new Advisor(), advisorEconomy = new Advisor(), advisorTechnology = new Advisor(),
			advisorMilitary = new Advisor();
	public CivilizationAdvisorsPool advisorsPool = new CivilizationAdvisorsPool();
	public CivilizationGeneralsPool generalsPool = new CivilizationGeneralsPool();

	/** The technology being researched and the one to research after it; -1 for none. */
	public int iActiveTechResearch = -1, iAlternativeTechResearch = -1;
	/** Research points gathered toward the active technology. */
	public float fResearchProgress = 0f;
	private final boolean[] techResearched = new boolean[TechnologyTree.iTechnologySize];
	private final List<Integer> lLegacies = new ArrayList<Integer>();
	private final List<Integer> lAdvantages = new ArrayList<Integer>();
	public int iAdvantagesSize = 0;

	/** Budget levels: indexes of GameValues.civilization's TAXATION_INCOME, RESEARCH_BUDGET and MILITARY_BUDGET. */
	public int iTaxationLevel, iResearchLevel, iMilitaryLevel;
	/** The amount of each loan taken. */
	public List<Float> lLoans = new ArrayList<Float>();
	public int iLoansSize = 0;

	private final int[] iCapitalBuildings = new int[CAPITAL_BUILDINGS.length];
	public int iGovernmentID = 0;
	/** The option in force of each law. */
	public int[] iLaws;
	public int iBattleTacticsID = 0;

	// ---------- events
	/** What the events' triggers count: development, buildings, wars, and the events it has had. */
	public CivilizationEventsData.Development eventsData = new CivilizationEventsData.Development();
	public CivilizationEventsData.Buildings eventsData2 = new CivilizationEventsData.Buildings();
	public CivilizationEventsData.Wars eventsData3 = new CivilizationEventsData.Wars();
	public CivilizationEventsData.Variables eventsDataVariables = new CivilizationEventsData.Variables();
	/** The province of its event: where a province outcome of it lands; -1 for none. */
	public int eventProvinceID = -1;
	/** Its place by development (1 the first) and its regiments, counted each turn by EventsManager. */
	public int iCivRankPosition = 0, iRegiments = 0;
	/** Its own missions (active events of kind 1000). */
	public List<MissionTree.Mission> lMissions = new ArrayList<MissionTree.Mission>();
	/** The keys of the battles its armies fight (BattleManager). */
	public List<String> inBattles = new ArrayList<String>();

	public Civilization(int iCivID, String sCivTag, Color civColor, int iCapitalProvinceID) {
		this.iCivID = iCivID;
		this.sCivTag = sCivTag;
		this.civColor = civColor;
		this.iCapitalProvinceID = iCapitalProvinceID;
		this.iPuppetOfCivID = iCivID;
		this.diplomacy = new Diplomacy(iCivID);

		iTaxationLevel = iResearchLevel = iMilitaryLevel = GameValues.civilization.BUDGET_DEFAULT_LEVEL;
		ruler = Ruler.getRandomRuler();
		// The ruler's, the first government's, option 0 of every law's and the first tactics'
		// bonuses are summed here. The changers later subtract exactly these.
		civBonuses.add(ruler.rulerBonuses, 1);
		civBonuses.add(CivilizationManager.data.Governments[iGovernmentID].Bonuses, 1);
		iLaws = new int[CivilizationManager.data.Laws.length];
		for (int i = 0; i < iLaws.length; ++i) {
			civBonuses.add(CivilizationManager.data.Laws[i].Options[0].Bonuses, 1);
		}
		civBonuses.add(CivilizationManager.data.BattleTactics[iBattleTacticsID].Bonuses, 1);
	}

	public int getCivID() {
		return iCivID;
	}

	public String getCivTag() {
		return sCivTag;
	}

	public String getCivName() {
		return Game.lang.getCiv(sCivTag);
	}

	public Color getColor() {
		return civColor;
	}

	public Image getFlag() {
		if (flag == null) {
			Pixmap pixmap = new Pixmap(CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT, Pixmap.Format.RGBA8888);
			pixmap.setColor(civColor);
			pixmap.fill();
			// The texture holds the pixels once made, so the pixmap is freed at once.
			flag = new Image(new Texture(pixmap));
			pixmap.dispose();
		}
		return flag;
	}

	public int getCapitalProvinceID() {
		return iCapitalProvinceID;
	}

	/** The civilization whose puppet this is; its own id while it is independent. */
	public int getPuppetOfCivID() {
		return iPuppetOfCivID;
	}

	public void setPuppetOfCivID(int iPuppetOfCivID) {
		this.iPuppetOfCivID = iPuppetOfCivID;
	}

	public int getNumOfProvinces() {
		return lProvinces.size();
	}

	public int getProvinceID(int i) {
		return lProvinces.get(i);
	}

	public void addProvince(int iProvinceID) {
		// A province is listed only once.
		if (!lProvinces.contains(iProvinceID)) {
			lProvinces.add(iProvinceID);
		}
	}

	public void removeProvince(int iProvinceID) {
		// Integer.valueOf picks remove(Object). A plain int would remove by index.
		lProvinces.remove(Integer.valueOf(iProvinceID));
	}

	/** The infrastructure levels of its provinces, summed. */
	public int getInfrastructure() {
		int iInfrastructure = 0;
		for (int i = 0; i < getNumOfProvinces(); ++i) {
			iInfrastructure += Game.getProvince(getProvinceID(i)).getInfrastructure();
		}
		return iInfrastructure;
	}

	// ---------- armies

	/** Regiments in its armies. */
	public int getArmyRegimentSize() {
		int iRegiments = 0;
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			for (int j = 0; j < Game.getProvince(i).getArmySize(); ++j) {
				if (Game.getProvince(i).getArmy(j).civID == iCivID) {
					iRegiments += Game.getProvince(i).getArmy(j).iArmyRegimentSize;
				}
			}
		}
		return iRegiments;
	}

	/** Regiments it may keep: a number for each of its provinces, and its bonus. */
	public void updateRegimentsLimit() {
		// Say 3 per province, 10 provinces and a bonus of 5: the limit is 35.
		iRegimentsLimit = getNumOfProvinces() * GameValues.army.REGIMENTS_LIMIT_PER_PROVINCE + civBonuses.RegimentsLimit;
	}

	/** The morale of a rested army. */
	public float getMaxMorale() {
		return 1f + civBonuses.MaxMorale;
	}

	/**
	 * Each regiment of its armies out of battle that lost soldiers gets back REINFORCEMENT_PER_MONTH
	 * of a full regiment, more by its reinforcement speed, paid from its manpower while it lasts.
	 */
	public void updateReinforcements() {
		int iFull = Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
		// A regiment of 1000 at 0.1 a month with speed 0.5 gets 150.
		int iPerMonth = Math.round(iFull * GameValues.army.REINFORCEMENT_PER_MONTH * (1f + civBonuses.ReinforcementSpeed));
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			for (int j = 0; j < Game.getProvince(i).getArmySize(); ++j) {
				ArmyDivision army = Game.getProvince(i).getArmy(j);
				// The loop condition skips other civilizations' armies and any army in battle.
				for (int k = 0; army.civID == iCivID && !army.inBattle && k < army.iArmyRegimentSize; ++k) {
					ArmyRegiment regiment = army.lArmyRegiment.get(k);
					// A regiment gets the least of its gap, the monthly amount and the whole
					// manpower left. With under 1 manpower, nothing is added.
					int iAdd = Math.min(Math.min(iFull - regiment.num, iPerMonth), (int) fManpower);
					if (iAdd > 0) {
						regiment.num += iAdd;
						fManpower -= iAdd;
					}
				}
			}
		}
	}

	/** The monthly upkeep of its regiments. */
	public float getArmyMaintenance() {
		float fMaintenance = 0f;
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			for (int j = 0; j < Game.getProvince(i).getArmySize(); ++j) {
				if (Game.getProvince(i).getArmy(j).civID == iCivID) {
					for (ArmyRegiment regiment : Game.getProvince(i).getArmy(j).lArmyRegiment) {
						fMaintenance += ArmyManager.lArmy.get(regiment.uID).get(regiment.aID).MaintenanceCost;
					}
				}
			}
		}
		// ArmyMaintenance is a percent: 100 upkeep at -20 costs 80.
		return fMaintenance * (1f + civBonuses.ArmyMaintenance / 100f);
	}

	/**
	 * Pays a regiment, in gold (more past the regiments limit) and a regiment of manpower, and
	 * queues it; it joins its army when its recruitment time is over. One it can't pay is not
	 * recruited.
	 */
	public void recruitArmy(ArmyRecruit armyRecruit) {
		recruitArmy(armyRecruit, false);
	}

	public void recruitArmy(ArmyRecruit armyRecruit, boolean fromMulti) {
		float fCost = getRecruitCost(armyRecruit.iProvinceID, armyRecruit.iUnitID, armyRecruit.iArmyID, 0);
		// A client running a host's command skips the check, as the host already made it; it pays
		// anyway below. Everyone else needs the gold and one full regiment of manpower.
		if (!SteamMultiManager.isHostCommandOnClient(fromMulti) && (fGold < fCost || fManpower < Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE)) {
			return;
		}
		// A client only asks; it pays when the host's command comes back.
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_ArmyRecruit.requestCommand(armyRecruit);
			return;
		}
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			// The host queues the recruit to send to the clients.
			M_ArmyRecruit.armyRecruitList.add(armyRecruit);
		}
		fGold -= fCost;
		fManpower -= Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
		lArmyRecruit.add(armyRecruit);
		iArmyRecruitSize_Total = lArmyRecruit.size();
	}

	/**
	 * The gold of one more regiment when iMore are about to be recruited besides: its price with
	 * the recruitment cost bonus and that of its line (the first line and its flanks, or the second
	 * line behind them), more past the regiments limit.
	 */
	public float getRecruitCost(int iUnitID, int iArmyID, int iMore) {
		return getRecruitCost(-1, iUnitID, iArmyID, iMore);
	}

	/** The same, recruited in the province (-1 none): with the province's own recruitment cost. */
	public float getRecruitCost(int iProvinceID, int iUnitID, int iArmyID, int iMore) {
		float fLine = ArmyManager.lUnitsTypes.get(iUnitID).Line < 2 ? civBonuses.RecruitArmyFirstLineCost : civBonuses.RecruitArmySecondLineCost;
		float fProvince = iProvinceID < 0 ? 0f : Game.getProvince(iProvinceID).provBonuses.RecruitArmyCostInProvince;
		return ArmyManager.lArmy.get(iUnitID).get(iArmyID).Cost * (1f + (civBonuses.RecruitArmyCost + fLine + fProvince) / 100f)
				* (getArmyRegimentSize() + iArmyRecruitSize_Total + iMore >= iRegimentsLimit ? GameValues.army.REGIMENTS_LIMIT_RECRUIT_COST_OVER : 1);
	}

	/**
	 * A day of recruitment. A regiment whose time is over joins the army of its key where that
	 * army stands, or starts it in the province its key was given (or where it was recruited).
	 * Returns the provinces the regiments joined or started armies in.
	 */
	public List<Integer> updateArmyRecruit() {
		List<Integer> lJoined = new ArrayList<Integer>();
		// The walk runs backward so remove(i) skips no recruit.
		for (int i = lArmyRecruit.size() - 1; i >= 0; --i) {
			ArmyRecruit recruit = lArmyRecruit.get(i);
			// The day is counted before the check, so a recruit of 1 day joins on the next update.
			if (--recruit.iDaysLeft > 0) {
				continue;
			}
			lArmyRecruit.remove(i);
			Game.gameThread.addCivUpdateArmyMaintenance(iCivID);
			ArmyRegiment regiment = new ArmyRegiment(recruit.iUnitID, recruit.iArmyID);
			Game.ArmyPos armyPos = Game.findArmy_FullCheck(iCivID, recruit.sKey);
			// An army in battle takes no regiment; the regiment starts an army of its own instead.
			if (armyPos != null && !Game.getProvince(armyPos.iProvinceID).getArmy(armyPos.iID).inBattle) {
				Game.getProvince(armyPos.iProvinceID).getArmy(armyPos.iID).addRegiment(regiment);
				lJoined.add(armyPos.iProvinceID);
			} else {
				// The gathering province counts only while it is its own. Otherwise the regiment
				// starts where it was recruited, which is not checked.
				int iProvinceID = lCreateNewArmy.containsKey(recruit.sKey) ? lCreateNewArmy.get(recruit.sKey) : recruit.iProvinceID;
				if (Game.getProvince(iProvinceID).getCivID() != iCivID) {
					iProvinceID = recruit.iProvinceID;
				}
				List<ArmyRegiment> lRegiments = new ArrayList<ArmyRegiment>();
				lRegiments.add(regiment);
				ArmyDivision army = new ArmyDivision(iCivID, iProvinceID, lRegiments);
				// With no army of the key, the new army takes the key so later recruits join it.
				// When that army is fighting, armyKey keeps two armies from sharing one key.
				army.key = armyPos == null ? recruit.sKey : recruit.armyKey;
				Game.getProvince(iProvinceID).addArmy(army);
				lJoined.add(iProvinceID);
			}
		}
		iArmyRecruitSize_Total = lArmyRecruit.size();
		return lJoined;
	}

	public int getMoveUnitsSize() {
		return lMoveUnits.size();
	}

	public MoveUnits getMoveUnits(int i) {
		return lMoveUnits.get(i);
	}

	/**
	 * Sends the army of the key from its province to another, along the shortest way over land
	 * it may go; returns false when there is none. iMoveType 1 is a retreat.
	 */
	public boolean newMove(int fromProvinceID, int toProvinceID, String key, int iMoveType, boolean fromMulti) {
		ArmyDivision army = Game.getProvince(fromProvinceID).getArmy(key, iCivID);
		// Only a retreat may leave a battle. A move to the province the army stands in is refused.
		if (army == null || (army.inBattle && iMoveType != 1) || fromProvinceID == toProvinceID) {
			return false;
		}
		List<Integer> lRoute = ArmyManager.getRoute(iCivID, fromProvinceID, toProvinceID);
		if (lRoute == null) {
			return false;
		}
		// The move is built before the client's branch because the request carries it.
		MoveUnits move = new MoveUnits(Game_Calendar.TURN_ID, key, lRoute, army.getArmyMovementSpeed(), iMoveType == 1);
		// a client asks the host, which plans the move and sends it to all
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_MoveUnits_Command_2.serializeMoveUnits_Request(iCivID, move);
			return true;
		}
		// cancelMove clears inMovement and inRetreat, so they are set after it. An army has one
		// move at a time.
		cancelMove(key, fromMulti);
		army.inMovement = true;
		army.inRetreat = iMoveType == 1;
		lMoveUnits.add(move);
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_MoveUnits_Command_2.MoveUnitsCommand command = new M_MoveUnits_Command_2.MoveUnitsCommand(iCivID, move);
			// The command gets its own copy of the route.
			command.lRoute = new ArrayList<Integer>(lRoute);
			M_MoveUnits_Command_2.moveUnitsCommands.add(command);
		}
		return true;
	}

	public void cancelMove(String key, boolean fromMulti) {
		for (int i = lMoveUnits.size() - 1; i >= 0; --i) {
			if (lMoveUnits.get(i).key.equals(key)) {
				// The army is looked up where its move starts.
				ArmyDivision army = Game.getProvince(lMoveUnits.get(i).getFromProvinceID()).getArmy(key, iCivID);
				if (army != null) {
					army.inMovement = false;
					army.inRetreat = false;
				}
				lMoveUnits.remove(i);
				// no request: the player's game (or the host's) stops it and tells the others
				if (!fromMulti && SteamMultiManager.isMultiplayer()) {
					M_MoveUnits_Cancel.serializeCommand(iCivID, key);
				}
			}
		}
	}

	/**
	 * A day of marching. An army that reaches a province goes over into it; one that reaches the
	 * end of its way stops there. Returns the provinces entered.
	 */
	public List<Integer> updateMoveUnits() {
		List<Integer> lEntered = new ArrayList<Integer>();
		// The walk runs backward so removals skip no move.
		for (int i = lMoveUnits.size() - 1; i >= 0; --i) {
			MoveUnits move = lMoveUnits.get(i);
			ArmyDivision army = Game.getProvince(move.getFromProvinceID()).getArmy(move.key, iCivID);
			if (army == null) {
				lMoveUnits.remove(i);
				continue;
			}
			// in multiplayer the host moves the armies on and sends where (M_MoveUnits_Moved)
			if (army.inBattle || !move.update() || (SteamMultiManager.isMultiplayer() && !SteamMultiManager.isHost())) {
				continue;
			}
			// The route's second entry is the next province.
			int iNextProvinceID = move.lRoute.get(1);
			if (SteamMultiManager.isMultiplayer()) {
				M_MoveUnits_Moved.movedArmies.add(new M_MoveUnits_Moved.MovedArmy(iCivID, move.key, move.getFromProvinceID(), iNextProvinceID));
			}
			// The army is removed from one province before it is added to the next, so it is never
			// in two.
			Game.getProvince(move.getFromProvinceID()).removeArmy(move.key, iCivID);
			Game.getProvince(iNextProvinceID).addArmy(army);
			Game.updateActiveArmyProvince(iCivID, move.key, iNextProvinceID);
			lEntered.add(iNextProvinceID);
			// nextStep returns false at the end of the route, and the move ends there.
			if (!move.nextStep(army.getArmyMovementSpeed())) {
				army.inMovement = false;
				army.inRetreat = false;
				lMoveUnits.remove(i);
			}
		}
		return lEntered;
	}

	public void updateMoveInBattle(String key, boolean inBattle) {
		for (MoveUnits move : lMoveUnits) {
			if (move.key.equals(key)) {
				move.inBattle = inBattle;
			}
			if (move.key.equals(key) && inBattle) {
				// Joining a battle resets the shown progress of the leg.
				move.doneMovementProgressWidth = 0;
			}
		}
	}

	public int getGeneralsNotAssignedSize() {
		return lGeneralsNotAssigned.size();
	}

	public ArmyGeneral getGeneralNotAssigned(int i) {
		return lGeneralsNotAssigned.get(i);
	}

	public void addGeneralNotAssigned(ArmyGeneral general) {
		lGeneralsNotAssigned.add(general);
		// iGeneralsSize follows the list on every change.
		iGeneralsSize = lGeneralsNotAssigned.size();
	}

	/**
	 * The general of playerKey (one not assigned) takes the army of key; a general the army had
	 * goes back to those not assigned.
	 */
	public void assignGeneralToArmy_Multi(int provinceID, String key, String playerKey, int civID) {
		ArmyDivision army = Game.getProvince(provinceID).getArmy(key, civID);
		// With no army found, the loop does not run.
		for (int i = 0; army != null && i < lGeneralsNotAssigned.size(); ++i) {
			if (lGeneralsNotAssigned.get(i).key.equals(playerKey)) {
				if (army.armyGeneral != null) {
					// The old general goes to the end of the list, so the index i still points at
					// the new one when it is removed.
					lGeneralsNotAssigned.add(army.armyGeneral);
				}
				army.armyGeneral = lGeneralsNotAssigned.remove(i);
				iGeneralsSize = lGeneralsNotAssigned.size();
				return;
			}
		}
	}

	public void generalDied_NotAssigned_Multi(String generalKey) {
		lGeneralsNotAssigned.removeIf(general -> general.key.equals(generalKey));
		iGeneralsSize = lGeneralsNotAssigned.size();
	}

	// ---------- multiplayer

	/** How many generals are not assigned, kept with their list. */
	public int iGeneralsSize = 0;
	/** A client drops its generals not assigned before the host's come. */
	public void clearGeneralsNotAssigned() {
		lGeneralsNotAssigned.clear();
		iGeneralsSize = 0;
	}

	public void addGeneral(ArmyGeneral general) {
		addGeneralNotAssigned(general);
	}

	/** A move the host sent: its route and progress as they stand on the host. */
	public void addMove(M_MoveUnits_Command_2.MoveUnitsCommand command) {
		// the host may have moved it on since: its way goes on from where it stands
		Game.ArmyPos armyPos = Game.findArmy_FullCheck(iCivID, command.key);
		// If the army is not on the host's route, or stands at its last province, the move is
		// dropped.
		int iFrom = armyPos == null ? -1 : command.lRoute.indexOf(armyPos.iProvinceID);
		if (iFrom < 0 || command.lRoute.size() - iFrom < 2) {
			return;
		}
		ArmyDivision army = Game.getProvince(armyPos.iProvinceID).getArmy(armyPos.iID);
		if (iFrom > 0) {
			// The host has already moved the army on: route [4, 7, 9] with the army at 7 becomes
			// [7, 9], and progress restarts on that leg.
			command.lRoute = new ArrayList<Integer>(command.lRoute.subList(iFrom, command.lRoute.size()));
			command.doneMovementProgressWidth = 0;
			command.currentMovementProgressWidth = 0;
			command.movementProgressOverWidth = MoveUnits.getDistance(command.lRoute.get(0), command.lRoute.get(1));
		}
		// fromMulti is true, so the cancel is not sent back.
		cancelMove(command.key, true);
		army.inMovement = true;
		army.inRetreat = command.inRetreat;
		lMoveUnits.add(new MoveUnits(command));
	}

	public boolean newMove(int fromProvinceID, int toProvinceID, String key, int iMoveType, boolean inRetreat, boolean fromMulti) {
		// inRetreat turns any move type into a retreat (1).
		return newMove(fromProvinceID, toProvinceID, key, inRetreat ? 1 : iMoveType, fromMulti);
	}

	/** The army the host moved into the next province of its way (multiplayer). */
	public void moveArmy_Multi(String key, int fromProvinceID, int toProvinceID) {
		ArmyDivision army = Game.getProvince(fromProvinceID).getArmy(key, iCivID);
		if (army == null) {
			return;
		}
		Game.getProvince(fromProvinceID).removeArmy(key, iCivID);
		Game.getProvince(toProvinceID).addArmy(army);
		Game.updateActiveArmyProvince(iCivID, key, toProvinceID);
		for (int i = lMoveUnits.size() - 1; i >= 0; --i) {
			MoveUnits move = lMoveUnits.get(i);
			// The move ends when the host's step is not the next province of its route, or when
			// the route runs out.
			if (move.key.equals(key) && (move.lRoute.size() < 2 || move.lRoute.get(1) != toProvinceID || !move.nextStep(army.getArmyMovementSpeed()))) {
				army.inMovement = false;
				army.inRetreat = false;
				lMoveUnits.remove(i);
			}
		}
	}

	/** The sum of its provinces' monthly income after their maintenance. */
	/**
	 * Its provinces' taxes (at their tax efficiency plus the civilization's) at the taxation level,
	 * their production (Province.getProductionIncome) and their economy (INCOME_PER_ECONOMY a
	 * point, raised by IncomeEconomy), less their maintenance, plus the monthly income bonus, less
	 * the research and military budgets and the loans' interest (fIncomeBeforeTribute); less the
	 * tribute it pays its overlord, plus its vassals' tribute. A change of it counts its overlord's again.
	 */
	public void updateTotalIncomePerMonth() {
		float fTaxes = 0f, fMaintenance = 0f, fProduction = 0f, fEconomy = 0f;
		for (int i = 0; i < getNumOfProvinces(); ++i) {
			Province province = Game.getProvince(getProvinceID(i));
			province.updateProvinceIncome();
			// TaxEfficiency is a percent of each province's economy, added to its income.
			fTaxes += province.fProvinceIncome + province.getEconomyWithBonuses() * civBonuses.TaxEfficiency / 100f;
			fMaintenance += province.fProvinceMaintenance;
			fProduction += province.getProductionIncome();
			// Occupied provinces give no economy income. Devastation 0.25 leaves 75% of it.
			fEconomy += province.isOccupied() ? 0f : province.getEconomyWithBonuses() * (1f - province.getDevastation());
		}
		fTotalIncomePerMonth = fTaxes * GameValues.civilization.TAXATION_INCOME[iTaxationLevel] * (1f + civBonuses.IncomeTaxation) + fProduction
				+ fEconomy * GameValues.civilization.INCOME_PER_ECONOMY * (1f + civBonuses.IncomeEconomy)
				- fMaintenance * (1f + civBonuses.ProvinceMaintenance / 100f) + civBonuses.MonthlyIncome - getBudgetCost() - getLoansInterest()
				- getArmyMaintenance();
		// The change is judged on the income before tribute, so the overlord counts again only
		// when that changed.
		boolean bChanged = fTotalIncomePerMonth != fIncomeBeforeTribute;
		fIncomeBeforeTribute = fTotalIncomePerMonth;
		// Tribute is reckoned from the fIncomeBeforeTribute set just above.
		fTotalIncomePerMonth += getIncomeFromVassals() - getTributePerMonth();
		if (bChanged && iPuppetOfCivID != iCivID) {
			Game.getCiv(iPuppetOfCivID).updateTotalIncomePerMonth();
		}
	}

	/** What its overlord asks of it, or null when it is no vassal. */
	private Diplomacy.VassalData getVassalData() {
		// An independent civilization looks itself up in its own vassals.
		return Game.getCiv(iPuppetOfCivID).diplomacy.vassals.get(iCivID);
	}

	/** The tribute it pays its overlord a month: the share of its income its tribute level sets; none while it loses gold. */
	public float getTributePerMonth() {
		Diplomacy.VassalData vassal = getVassalData();
		// Income 200 at a tribute share of 0.1 pays 20. Income below 0 pays nothing.
		return vassal == null ? 0f : Math.max(0f, fIncomeBeforeTribute) * GameValues.diplomacy.VASSAL_TRIBUTE[vassal.iTributeLevel];
	}

	/** Its vassals' tribute, raised by its IncomeFromVassals bonus. */
	private float getIncomeFromVassals() {
		float fTribute = 0f;
		for (int iVassal : diplomacy.vassals.keySet()) {
			fTribute += Game.getCiv(iVassal).getTributePerMonth();
		}
		return fTribute * (1f + civBonuses.IncomeFromVassals);
	}

	/** Counts again what the bonuses and levels give: income, research, legacy, diplomacy points, manpower, its provinces' building slots. */
	public void updateCivValues() {
		for (int i = 0; i < getNumOfProvinces(); ++i) {
			Game.getProvince(getProvinceID(i)).updateBuildingsLimit();
		}
		updateTotalIncomePerMonth();
		updateResearchPerMonth();
		updateLegacyPerMonth();
		updateDiplomacyPerMonth();
		updateManpowerMax();
	}

	/**
	 * A host's command (fromMulti) was paid in the host's game: a client takes the cost as its
	 * treasury and legacy stand, which may lag the host's by a turn, and the month's sync
	 * (M_SyncCivilizationsData) brings them in line.
	 */
	public boolean pay(float fGoldCost, float fLegacyCost, boolean fromMulti) {
		if (!SteamMultiManager.isHostCommandOnClient(fromMulti)) {
			// Everyone but a client running a host's command goes through the checked payment.
			return pay(fGoldCost, fLegacyCost);
		}
		// These values may go below zero here.
		fGold -= fGoldCost;
		fLegacy -= fLegacyCost;
		return true;
	}

	/** Takes the cost when the treasury and the legacy cover it; otherwise refuses, telling the player what is lacking. */
	public boolean pay(float fGoldCost, float fLegacyCost) {
		if (fGold < fGoldCost) {
			if (iCivID == Game.player.iCivID) {
				Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold") + ": ", CFG.getPrecision2(fGoldCost, 100), Images.gold);
			}
			return false;
		}
		if (fLegacy < fLegacyCost) {
			if (iCivID == Game.player.iCivID) {
				Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientLegacy") + ": ", CFG.getPrecision2(fLegacyCost, 100), Images.legacy);
			}
			return false;
		}
		fGold -= fGoldCost;
		fLegacy -= fLegacyCost;
		return true;
	}

	/** The toast of a refused action, when it is the player's. */
	public void refuse(String sText) {
		if (iCivID == Game.player.iCivID) {
			Game.menuManager.addToast_Error(sText);
		}
	}

	/**
	 * A new month: legacy, diplomacy points and manpower grow (a vassal gives its overlord the share
	 * of its manpower its manpower level sets), regiments are reinforced, advisors and generals may
	 * die, and at a new year the reactor makes its bombs.
	 */
	public void updateMonth() {
		fLegacy += fLegacyPerMonth;
		fDiplomacy += fDiplomacyPerMonth;
		Diplomacy.VassalData vassal = getVassalData();
		// 100 manpower a month at a share of 0.25 keeps 75 and gives 25. Each side is capped at
		// its own maximum, and any excess is lost.
		float fGiven = vassal == null ? 0f : fManpowerPerMonth * GameValues.diplomacy.VASSAL_MANPOWER[vassal.iManpowerLevel];
		fManpower = Math.min(fManpowerMax, fManpower + fManpowerPerMonth - fGiven);
		if (vassal != null) {
			Civilization overlord = Game.getCiv(iPuppetOfCivID);
			overlord.fManpower = Math.min(overlord.fManpowerMax, overlord.fManpower + fGiven);
		}
		// Reinforcement comes after the month's manpower, so it can spend it.
		updateReinforcements();
		// Month 1 opens the year; each reactor level makes one bomb a year.
		if (Game_Calendar.currentMonth == 1) {
			iNukes += getNuclearReactorLevel();
		}
		updateCivValues();
	}

	// ---------- bonuses

	public void addCivilizationBonus_Temporary(CivilizationBonuses bonuses) {
		lTemporaryBonuses.add(bonuses);
		// Added once here, and subtracted once (-1) when its turn comes.
		civBonuses.add(bonuses, 1);
		updateCivValues();
	}

	/** Takes away the temporary bonuses whose TempTurnID has come. */
	public void updateTemporaryBonuses() {
		boolean bRemoved = false;
		for (int i = lTemporaryBonuses.size() - 1; i >= 0; --i) {
			// A bonus whose turn has come or passed is removed.
			if (lTemporaryBonuses.get(i).TempTurnID <= Game_Calendar.TURN_ID) {
				civBonuses.add(lTemporaryBonuses.remove(i), -1);
				bRemoved = true;
			}
		}
		if (bRemoved) {
			updateCivValues();
		}
	}

	// ---------- monthly values

	/** By its provinces' economy at the research budget, with the research bonus, and the research points of the bonus and its provinces' buildings and wonders. */
	public void updateResearchPerMonth() {
		float fEconomy = 0f, fPoints = civBonuses.ResearchPoints;
		for (int i = 0; i < getNumOfProvinces(); ++i) {
			fEconomy += Game.getProvince(getProvinceID(i)).getEconomyWithBonuses();
			fPoints += Game.getProvince(getProvinceID(i)).provBonuses.ResearchPoints;
		}
		// Research is a percent. The result never goes below zero.
		fResearchPerMonth = Math.max(0f, (GameValues.civilization.RESEARCH_PER_MONTH + fEconomy * GameValues.civilization.RESEARCH_PER_ECONOMY)
				* GameValues.civilization.RESEARCH_BUDGET[iResearchLevel] * (1f + civBonuses.Research / 100f) + fPoints);
	}

	/** Its own, its bonus's and its provinces' wonders' (the Stone Circle's), raised by MonthlyLegacy_Percentage. */
	public void updateLegacyPerMonth() {
		float fLegacy = GameValues.civilization.LEGACY_PER_MONTH + civBonuses.MonthlyLegacy;
		for (int i = 0; i < getNumOfProvinces(); ++i) {
			fLegacy += Game.getProvince(getProvinceID(i)).provBonuses.MonthlyLegacy;
		}
		// MonthlyLegacy_Percentage is a fraction: 0.2 adds a fifth.
		fLegacyPerMonth = fLegacy * (1f + civBonuses.MonthlyLegacy_Percentage);
	}

	public float getLegacyPerMonth() {
		return fLegacyPerMonth;
	}

	public void addLegacy(float fLegacy) {
		this.fLegacy += fLegacy;
	}

	public void updateDiplomacyPerMonth() {
		fDiplomacyPerMonth = GameValues.civilization.DIPLOMACY_POINTS_PER_MONTH * (1f + civBonuses.DiplomacyPoints);
	}

	/** Its provinces' manpower (with their buildings') and the bonus; a share of it comes back each month, by the military budget. */
	public void updateManpowerMax() {
		float fProvinces = 0f;
		for (int i = 0; i < getNumOfProvinces(); ++i) {
			fProvinces += Game.getProvince(getProvinceID(i)).getManpowerWithBonuses();
		}
		// Max manpower never goes below zero, so a negative bonus can't give negative recovery.
		fManpowerMax = Math.max(0f, (fProvinces + civBonuses.MaxManpower) * (1f + civBonuses.MaxManpower_Percentage));
		fManpowerPerMonth = fManpowerMax * GameValues.civilization.MANPOWER_RECOVERY * GameValues.civilization.MILITARY_BUDGET[iMilitaryLevel]
				* (1f + civBonuses.ManpowerRecoverySpeed);
	}

	// ---------- research

	public boolean getTechResearched(int iTechID) {
		// An id out of range counts as not researched.
		return iTechID >= 0 && iTechID < techResearched.length && techResearched[iTechID];
	}

	public int getTechResearchedSize() {
		int iSize = 0;
		for (boolean bResearched : techResearched) {
			iSize += bResearched ? 1 : 0;
		}
		return iSize;
	}

	/** Not researched nor being researched, and every technology it requires is researched. */
	public boolean getAvailableToResearch(int iTechID) {
		// The technology under research counts as not available.
		if (iTechID < 0 || iTechID >= techResearched.length || techResearched[iTechID] || iTechID == iActiveTechResearch) {
			return false;
		}
		for (int iRequired : TechnologyTree.lTechnology.get(iTechID).Requires) {
			if (!getTechResearched(iRequired)) {
				return false;
			}
		}
		return true;
	}

	public void setActiveTechResearch(int iTechID) {
		setActiveTechResearch(iTechID, false);
	}

	/** Researches the technology from now on with the points gathered so far; -1 stops. */
	public void setActiveTechResearch(int iTechID, boolean fromMulti) {
		// -1 always stops research. An id not available is ignored, and nothing is sent.
		if (iTechID < 0 || getAvailableToResearch(iTechID)) {
			iActiveTechResearch = iTechID;
			// a client chooses at once and tells the host
			if (SteamMultiManager.isClientRequest(fromMulti)) {
				M_Research.requestCommand(this.iCivID, iTechID);
			} else if (SteamMultiManager.isHostCommand(fromMulti)) {
				M_Research.sendCommand(this.iCivID, iTechID);
			}
		}
	}

	public float getTechnologyCost(int iTechID) {
		// The cost never drops below a tenth: 1000 at -95 costs 100, not 50.
		return TechnologyTree.lTechnology.get(iTechID).Cost * Math.max(0.1f, 1f + civBonuses.TechnologyCost / 100f);
	}

	/** Days the active research still takes at today's research per month; -1 when there is none or no research. */
	public int getResearchDaysLeft() {
		if (iActiveTechResearch < 0 || fResearchPerMonth <= 0f) {
			return -1;
		}
		// Cost 300 with 100 gathered at 60 a month: 200 × 30 / 60 = 100 days.
		return (int) Math.ceil(Math.max(0f, getTechnologyCost(iActiveTechResearch) - fResearchProgress) * RESEARCH_DAYS_PER_MONTH / fResearchPerMonth);
	}

	/** A day of research: the active technology is researched once its points are gathered. */
	public void updateResearch() {
		if (iActiveTechResearch < 0) {
			return;
		}
		// 60 a month adds 2 a day.
		fResearchProgress += fResearchPerMonth / RESEARCH_DAYS_PER_MONTH;
		float fCost = getTechnologyCost(iActiveTechResearch);
		// the daily sums drift below the exact total: a thousandth short counts as done
		if (fResearchProgress >= fCost - 0.001f) {
			// Points beyond the cost carry into the next research.
			fResearchProgress = Math.max(0f, fResearchProgress - fCost);
			addTechnology(iActiveTechResearch, true, false);
		}
	}

	/**
	 * The civilization has the technology and its bonuses. bResearched: its research has just
	 * completed, and the player is told; otherwise it is given (a multiplayer message). Research
	 * goes on with iAlternativeTechResearch when it was the active one.
	 */
	public void addTechnology(int iTechID, boolean bResearched, boolean fromMulti) {
		if (iTechID < 0 || iTechID >= techResearched.length || techResearched[iTechID]) {
			return;
		}
		// the host's research of a client's active technology: the client ends it in the day it plays next, as the host did
		if (fromMulti && iTechID == iActiveTechResearch) {
			// Progress is raised to within one day's points of the cost, so the client's next
			// updateResearch completes it.
			fResearchProgress = Math.max(fResearchProgress, getTechnologyCost(iTechID) - fResearchPerMonth / RESEARCH_DAYS_PER_MONTH);
			return;
		}
		techResearched[iTechID] = true;
		if (bResearched && SteamMultiManager.isHostCommand(fromMulti)) {
			// Only the host sends a finished research to the clients.
			M_Research.unlockData.add(new M_Research.TechData(iCivID, iTechID));
		}
		// Its bonuses are added before the next research is chosen and the values are counted
		// again.
		civBonuses.add(TechnologyTree.lTechnology.get(iTechID).Bonuses, 1);
		if (iActiveTechResearch == iTechID) {
			iActiveTechResearch = -1;
			// in multiplayer the next research is the choice of the civilization's own game (an AI civilization's the host's)
			if (getAvailableToResearch(iAlternativeTechResearch)) {
				setActiveTechResearch(iAlternativeTechResearch, iCivID != Game.player.iCivID && !SteamMultiManager.isAICiv(iCivID));
			}
			iAlternativeTechResearch = -1;
		}
		updateCivValues();
		if (bResearched && iCivID == Game.player.iCivID) {
			Game.player.addNotification(new Notification(Notification.Notification_Type.TECHNOLOGY_RESEARCHED,
					Game.lang.get("TechnologyResearchedX", TechnologyTree.lTechnology.get(iTechID).Name), iTechID, Game_Calendar.TURN_ID,
					Notification.Notification_BG.GREEN));
			Game.player.currSituation.updateCurrentSituation();
			if (Game.menuManager.getVisibleInGame_Civ()) {
				Game.menuManager.rebuildInGame_CivSavePos();
			}
		}
	}

	// ---------- legacies and advantages

	public int getLegaciesUnlocked() {
		return lLegacies.size();
	}

	public boolean getLegacyUnlocked(int iLegacyID) {
		return lLegacies.contains(iLegacyID);
	}

	/** Bought with legacy. */
	public boolean unlockLegacy(int iLegacyID, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_LegacyUnlock.requestCommand(iCivID, iLegacyID);
			return true;
		}
		// Already unlocked, or not enough legacy: refused.
		if (getLegacyUnlocked(iLegacyID) || !pay(0f, CivilizationManager.data.Legacies[iLegacyID].Cost, fromMulti)) {
			return false;
		}
		lLegacies.add(iLegacyID);
		civBonuses.add(CivilizationManager.data.Legacies[iLegacyID].Bonuses, 1);
		updateCivValues();
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_LegacyUnlock.serializeCommand(iCivID, iLegacyID);
		}
		return true;
	}

	public boolean getAdvantageUnlocked(int iAdvantageID) {
		return lAdvantages.contains(iAdvantageID);
	}

	/** Bought with legacy once as many legacies as it needs are unlocked. */
	public boolean unlockAdvantage(int iAdvantageID, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_AdvantageUnlock.requestCommand(iCivID, iAdvantageID);
			return true;
		}
		CivilizationManager.Choice advantage = CivilizationManager.data.Advantages[iAdvantageID];
		if (getAdvantageUnlocked(iAdvantageID)) {
			return false;
		}
		if (getLegaciesUnlocked() < advantage.Legacies) {
			refuse(Game.lang.get("LegaciesRequiredX", advantage.Legacies));
			return false;
		}
		if (!pay(0f, advantage.Cost, fromMulti)) {
			return false;
		}
		lAdvantages.add(iAdvantageID);
		iAdvantagesSize = lAdvantages.size();
		civBonuses.add(advantage.Bonuses, 1);
		updateCivValues();
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_AdvantageUnlock.serializeCommand(iCivID, iAdvantageID);
		}
		return true;
	}

	// ---------- budget and loans

	public void updateTaxationLevel(int iLevel, boolean fromMulti) {
		// The level is held within the table's range.
		iTaxationLevel = Math.max(0, Math.min(GameValues.civilization.TAXATION_INCOME.length - 1, iLevel));
		// A level that came from another game is not sent again.
		if (!fromMulti && SteamMultiManager.isMultiplayer()) {
			M_BudgetTaxation.serializeCommand(iCivID, iTaxationLevel);
		}
		updateCivValues();
	}

	public void updateResearchLevel(int iLevel, boolean fromMulti) {
		iResearchLevel = Math.max(0, Math.min(GameValues.civilization.RESEARCH_BUDGET.length - 1, iLevel));
		if (!fromMulti && SteamMultiManager.isMultiplayer()) {
			M_BudgetResearch.serializeCommand(iCivID, iResearchLevel);
		}
		updateCivValues();
	}

	public void updateMilitaryLevel(int iLevel, boolean fromMulti) {
		iMilitaryLevel = Math.max(0, Math.min(GameValues.civilization.MILITARY_BUDGET.length - 1, iLevel));
		if (!fromMulti && SteamMultiManager.isMultiplayer()) {
			M_BudgetMilitary.serializeCommand(iCivID, iMilitaryLevel);
		}
		updateCivValues();
	}

	/** Gold the research and military budgets take each month (below the default level they give some back). */
	public float getBudgetCost() {
		return GameValues.civilization.RESEARCH_BUDGET_COST[iResearchLevel] + GameValues.civilization.MILITARY_BUDGET_COST[iMilitaryLevel];
	}

	/** Monthly interest of the loans: LOAN_INTEREST percent of each, with the civilization's bonus. */
	public float getLoansInterest() {
		float fInterest = 0f;
		for (float fLoan : lLoans) {
			// Interest never goes below zero: 5 with a bonus of -2 is 3% of 1000, or 30 a month.
			fInterest += fLoan * Math.max(0f, GameValues.civilization.LOAN_INTEREST + civBonuses.LoanInterest) / 100f;
		}
		return fInterest;
	}

	/** LOAN_AMOUNT gold now, paid back whole by repayLoan; refused past Game.getLoanMaxNumber. */
	public boolean takeLoan(boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_LoanTake.requestCommand(iCivID);
			return true;
		}
		if (iLoansSize >= Game.getLoanMaxNumber(iCivID)) {
			refuse(Game.lang.get("MaximumNumberOfLoans") + ": " + Game.getLoanMaxNumber(iCivID));
			return false;
		}
		// Each loan keeps the amount it was taken at.
		lLoans.add(GameValues.civilization.LOAN_AMOUNT);
		iLoansSize = lLoans.size();
		fGold += GameValues.civilization.LOAN_AMOUNT;
		updateTotalIncomePerMonth();
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_LoanTake.serializeCommand(iCivID);
		}
		return true;
	}

	public boolean repayLoan(int iLoanID, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_LoanRepay.requestCommand(iCivID, iLoanID);
			return true;
		}
		// A loan is repaid whole or not at all.
		if (iLoanID < 0 || iLoanID >= iLoansSize || !pay(lLoans.get(iLoanID), 0f, fromMulti)) {
			return false;
		}
		lLoans.remove(iLoanID);
		iLoansSize = lLoans.size();
		updateTotalIncomePerMonth();
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_LoanRepay.serializeCommand(iCivID, iLoanID);
		}
		return true;
	}

	// ---------- capital

	public int getCapitalBuildingLevel(int iBuilding) {
		return iCapitalBuildings[iBuilding];
	}

	public int getCapitalBuildingMaxLevel(int iBuilding) {
		int[] iBonus = {civBonuses.MaximumLevelOfCapitalCity, civBonuses.MaximumLevelOfTheMilitaryAcademy,
				civBonuses.MaximumLevelOfTheMilitaryAcademyForGenerals, civBonuses.MaximumLevelOfTheSupremeCourt, civBonuses.MaximumLevelOfNuclearReactor};
		// The bonus can lower the highest level, but never below 0.
		return Math.max(0, GameValues.civilization.CAPITAL_MAX_LEVEL[iBuilding] + iBonus[iBuilding]);
	}

	public float getCapitalBuildingUpgradeCost(int iBuilding) {
		// The cost grows with the level: a base of 100 at level 2 costs 300.
		return GameValues.civilization.CAPITAL_UPGRADE_COST[iBuilding] * (iCapitalBuildings[iBuilding] + 1);
	}

	/** The building's bonuses per level follow its level. */
	private void setCapitalBuildingLevel(int iBuilding, int iLevel) {
		// Only the difference is added: going from 2 to 5 adds the bonuses three times, and a
		// lower level subtracts them.
		civBonuses.add(GameValues.civilization.CAPITAL_BONUSES[iBuilding], iLevel - iCapitalBuildings[iBuilding]);
		iCapitalBuildings[iBuilding] = iLevel;
		updateCivValues();
	}

	// ---------- the scenario's start

	/** What the scenario's Data.json holds of it, and the scenario editor edits. */
	public MapScenarios.ScenarioCivData scenarioEditorData = new MapScenarios.ScenarioCivData();

	/** The capital building at the scenario's level, no higher than its highest. */
	public void setCapitalBuildingLevel_LoadScenario(int iBuilding, int iLevel) {
		setCapitalBuildingLevel(iBuilding, Math.max(0, Math.min(iLevel, getCapitalBuildingMaxLevel(iBuilding))));
	}

	/** It starts with the technology and every one it requires; -1 none. */
	public void buildTechTree_SyncInitGame(int iTechID) {
		if (iTechID < 0 || iTechID >= TechnologyTree.iTechnologySize) {
			return;
		}
		// Required technologies come first. addTechnology skips any it already has, so a shared
		// one is added once.
		for (int iRequired : TechnologyTree.lTechnology.get(iTechID).Requires) {
			buildTechTree_SyncInitGame(iRequired);
		}
		addTechnology(iTechID, false, false);
	}

	/** One level up, through the host in a multiplayer game (M_UpgradeCapitalBuilding). */
	public boolean upgradeCapitalBuilding(int iBuilding, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_UpgradeCapitalBuilding.requestCommand(iBuilding, iCivID);
			return true;
		}
		if (!upgradeCapitalBuildingLevel(iBuilding, fromMulti)) {
			return false;
		}
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_UpgradeCapitalBuilding.serializeCommand(iBuilding, iCivID);
		}
		return true;
	}

	/** One level up; refused at its highest level or when the treasury can't pay. */
	private boolean upgradeCapitalBuildingLevel(int iBuilding, boolean fromMulti) {
		if (iCapitalBuildings[iBuilding] >= getCapitalBuildingMaxLevel(iBuilding)) {
			refuse(Game.lang.get(CAPITAL_BUILDINGS[iBuilding]) + ": " + Game.lang.get("MaximumLevelReached"));
			return false;
		}
		if (!pay(getCapitalBuildingUpgradeCost(iBuilding), 0f, fromMulti)) {
			return false;
		}
		setCapitalBuildingLevel(iBuilding, iCapitalBuildings[iBuilding] + 1);
		return true;
	}

	public int getCapitalLevel() {
		return iCapitalBuildings[CAPITAL_CITY];
	}

	public int getSupremeCourtLevel() {
		return iCapitalBuildings[SUPREME_COURT];
	}

	/** An event's change of the level, held between 0 and its highest. */
	public void setSupremeCourtLevel(int iLevel) {
		setCapitalBuildingLevel(SUPREME_COURT, Math.max(0, Math.min(iLevel, getCapitalBuildingMaxLevel(SUPREME_COURT))));
	}

	public int getNuclearReactorLevel() {
		return iCapitalBuildings[NUCLEAR_REACTOR];
	}

	/** Its reactor: the first commit's message calls this one by name. */
	public boolean upgradeNuclearReactor(boolean fromMulti) {
		return upgradeCapitalBuilding(NUCLEAR_REACTOR, fromMulti);
	}

	/** To another of its provinces, for MOVE_CAPITAL_COST gold. */
	public boolean moveCapital(int iProvinceID, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_MoveCapital.requestCommand(iCivID, iProvinceID);
			return true;
		}
		if (iProvinceID == iCapitalProvinceID || !lProvinces.contains(iProvinceID)) {
			refuse(Game.lang.get("ChooseAProvince"));
			return false;
		}
		if (!pay(GameValues.civilization.MOVE_CAPITAL_COST, 0f, fromMulti)) {
			return false;
		}
		iCapitalProvinceID = iProvinceID;
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_MoveCapital.serializeCommand(iCivID, iProvinceID);
		}
		return true;
	}

	/** A capital it no longer owns moves, free, to the first of its provinces (as moveCapital sets it); none when it has none left. */
	public void checkCapital() {
		if (!lProvinces.contains(iCapitalProvinceID)) {
			// The capital is -1 when it has no provinces.
			iCapitalProvinceID = lProvinces.isEmpty() ? -1 : lProvinces.get(0);
		}
	}

	// ---------- government, laws, battle tactics

	/** For GOVERNMENT_CHANGE_COST_LEGACY legacy; the bonuses of the old one go, the new one's come. */
	public boolean changeGovernment(int iGovernmentID, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_ChangeGovernment.requestCommand(iCivID, iGovernmentID);
			return true;
		}
		// Choosing the present government is refused, and nothing is paid.
		if (iGovernmentID == this.iGovernmentID || !pay(0f, GameValues.civilization.GOVERNMENT_CHANGE_COST_LEGACY, fromMulti)) {
			return false;
		}
		civBonuses.add(CivilizationManager.data.Governments[this.iGovernmentID].Bonuses, -1);
		this.iGovernmentID = iGovernmentID;
		civBonuses.add(CivilizationManager.data.Governments[iGovernmentID].Bonuses, 1);
		updateCivValues();
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_ChangeGovernment.serializeCommand(iCivID, iGovernmentID);
		}
		return true;
	}

	/** Puts the law's option in force for LAW_CHANGE_COST gold. */
	public boolean changeLaw(int iLawID, int iOptionID, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_Laws.requestCommand(iCivID, iLawID, iOptionID);
			return true;
		}
		if (iLaws[iLawID] == iOptionID || !pay(GameValues.civilization.LAW_CHANGE_COST, 0f, fromMulti)) {
			return false;
		}
		// The old option's bonuses go before the new option's come.
		civBonuses.add(CivilizationManager.data.Laws[iLawID].Options[iLaws[iLawID]].Bonuses, -1);
		iLaws[iLawID] = iOptionID;
		civBonuses.add(CivilizationManager.data.Laws[iLawID].Options[iOptionID].Bonuses, 1);
		updateCivValues();
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_Laws.serializeCommand(iCivID, iLawID, iOptionID);
		}
		return true;
	}

	/** The tactics its armies fight with; changing them is free. */
	public void setBattleTactics(int iTacticsID, boolean fromMulti) {
		// There is no payment and no client request: the change applies here at once and is sent
		// to the others.
		civBonuses.add(CivilizationManager.data.BattleTactics[iBattleTacticsID].Bonuses, -1);
		iBattleTacticsID = iTacticsID;
		civBonuses.add(CivilizationManager.data.BattleTactics[iBattleTacticsID].Bonuses, 1);
		if (!fromMulti && SteamMultiManager.isMultiplayer()) {
			M_BattleTactics.serializeCommand(iCivID, iTacticsID);
		}
		updateCivValues();
	}
}
