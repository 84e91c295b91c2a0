package aoc.kingdoms.lukasz.map.civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.diplomacy.Diplomacy;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.moveUnits.MoveUnits;
import aoc.kingdoms.lukasz.textures.Image;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A civilization: its tag, colour and flag, its provinces and its treasury.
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
	/** Atomic bombs ready to be launched. */
	public int iNukes = 0;

	public Diplomacy diplomacy;

	/** Regiments being recruited, and their count. */
	public List<ArmyRecruit> lArmyRecruit = new ArrayList<ArmyRecruit>();
	public int iArmyRecruitSize_Total = 0;
	public int iRegimentsLimit = 0;
	/** New armies by key: the province where their recruited regiments gather. */
	public Map<String, Integer> lCreateNewArmy = new HashMap<String, Integer>();
	/** The armies on their way. */
	private final List<MoveUnits> lMoveUnits = new ArrayList<MoveUnits>();
	/** Generals recruited and not leading an army. */
	private final List<ArmyGeneral> lGeneralsNotAssigned = new ArrayList<ArmyGeneral>();

	public Civilization(int iCivID, String sCivTag, Color civColor, int iCapitalProvinceID) {
		this.iCivID = iCivID;
		this.sCivTag = sCivTag;
		this.civColor = civColor;
		this.iCapitalProvinceID = iCapitalProvinceID;
		this.iPuppetOfCivID = iCivID;
		this.diplomacy = new Diplomacy(iCivID);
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
		if (!lProvinces.contains(iProvinceID)) {
			lProvinces.add(iProvinceID);
		}
	}

	public void removeProvince(int iProvinceID) {
		lProvinces.remove(Integer.valueOf(iProvinceID));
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

	/** Regiments it may keep: a number for each of its provinces. */
	public void updateRegimentsLimit() {
		iRegimentsLimit = getNumOfProvinces() * GameValues.army.REGIMENTS_LIMIT_PER_PROVINCE;
	}

	/** The morale of a rested army. */
	public float getMaxMorale() {
		return 1f;
	}

	/**
	 * Pays a regiment, in gold (more past the regiments limit) and a regiment of manpower, and
	 * queues it; it joins its army when its recruitment time is over.
	 */
	public void recruitArmy(ArmyRecruit armyRecruit) {
		recruitArmy(armyRecruit, false);
	}

	public void recruitArmy(ArmyRecruit armyRecruit, boolean fromMulti) {
		fGold -= getRecruitCost(armyRecruit.iUnitID, armyRecruit.iArmyID, 0);
		fManpower -= Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
		lArmyRecruit.add(armyRecruit);
		iArmyRecruitSize_Total = lArmyRecruit.size();
	}

	/** The gold of one more regiment when iMore are about to be recruited besides. */
	public float getRecruitCost(int iUnitID, int iArmyID, int iMore) {
		return ArmyManager.lArmy.get(iUnitID).get(iArmyID).Cost
				* (getArmyRegimentSize() + iArmyRecruitSize_Total + iMore >= iRegimentsLimit ? GameValues.army.REGIMENTS_LIMIT_RECRUIT_COST_OVER : 1);
	}

	/**
	 * A day of recruitment. A regiment whose time is over joins the army of its key where that
	 * army stands, or starts it in the province its key was given (or where it was recruited).
	 */
	public void updateArmyRecruit() {
		for (int i = lArmyRecruit.size() - 1; i >= 0; --i) {
			ArmyRecruit recruit = lArmyRecruit.get(i);
			if (--recruit.iDaysLeft > 0) {
				continue;
			}
			lArmyRecruit.remove(i);
			ArmyRegiment regiment = new ArmyRegiment(recruit.iUnitID, recruit.iArmyID);
			Game.ArmyPos armyPos = Game.findArmy_FullCheck(iCivID, recruit.sKey);
			if (armyPos != null && !Game.getProvince(armyPos.iProvinceID).getArmy(armyPos.iID).inBattle) {
				Game.getProvince(armyPos.iProvinceID).getArmy(armyPos.iID).addRegiment(regiment);
			} else {
				int iProvinceID = lCreateNewArmy.containsKey(recruit.sKey) ? lCreateNewArmy.get(recruit.sKey) : recruit.iProvinceID;
				if (Game.getProvince(iProvinceID).getCivID() != iCivID) {
					iProvinceID = recruit.iProvinceID;
				}
				List<ArmyRegiment> lRegiments = new ArrayList<ArmyRegiment>();
				lRegiments.add(regiment);
				ArmyDivision army = new ArmyDivision(iCivID, iProvinceID, lRegiments);
				army.key = armyPos == null ? recruit.sKey : CFG.extraRandomTag();
				Game.getProvince(iProvinceID).addArmy(army);
			}
		}
		iArmyRecruitSize_Total = lArmyRecruit.size();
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
		if (army == null || (army.inBattle && iMoveType != 1) || fromProvinceID == toProvinceID) {
			return false;
		}
		List<Integer> lRoute = ArmyManager.getRoute(iCivID, fromProvinceID, toProvinceID);
		if (lRoute == null) {
			return false;
		}
		cancelMove(key, fromMulti);
		army.inMovement = true;
		army.inRetreat = iMoveType == 1;
		lMoveUnits.add(new MoveUnits(Game_Calendar.TURN_ID, key, lRoute, army.getArmyMovementSpeed(), army.inRetreat));
		return true;
	}

	public void cancelMove(String key, boolean fromMulti) {
		for (int i = lMoveUnits.size() - 1; i >= 0; --i) {
			if (lMoveUnits.get(i).key.equals(key)) {
				ArmyDivision army = Game.getProvince(lMoveUnits.get(i).getFromProvinceID()).getArmy(key, iCivID);
				if (army != null) {
					army.inMovement = false;
					army.inRetreat = false;
				}
				lMoveUnits.remove(i);
			}
		}
	}

	/**
	 * A day of marching. An army that reaches a province goes over into it; one that reaches the
	 * end of its way stops there. Returns the provinces entered.
	 */
	public List<Integer> updateMoveUnits() {
		List<Integer> lEntered = new ArrayList<Integer>();
		for (int i = lMoveUnits.size() - 1; i >= 0; --i) {
			MoveUnits move = lMoveUnits.get(i);
			ArmyDivision army = Game.getProvince(move.getFromProvinceID()).getArmy(move.key, iCivID);
			if (army == null) {
				lMoveUnits.remove(i);
				continue;
			}
			if (army.inBattle || !move.update()) {
				continue;
			}
			int iNextProvinceID = move.lRoute.get(1);
			Game.getProvince(move.getFromProvinceID()).removeArmy(move.key, iCivID);
			Game.getProvince(iNextProvinceID).addArmy(army);
			Game.updateActiveArmyProvince(iCivID, move.key, iNextProvinceID);
			lEntered.add(iNextProvinceID);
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
			if (move.key.equals(key) && inBattle) {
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
	}

	/**
	 * The general of playerKey (one not assigned) takes the army of key; a general the army had
	 * goes back to those not assigned.
	 */
	public void assignGeneralToArmy_Multi(int provinceID, String key, String playerKey, int civID) {
		ArmyDivision army = Game.getProvince(provinceID).getArmy(key, civID);
		for (int i = 0; army != null && i < lGeneralsNotAssigned.size(); ++i) {
			if (lGeneralsNotAssigned.get(i).key.equals(playerKey)) {
				if (army.armyGeneral != null) {
					lGeneralsNotAssigned.add(army.armyGeneral);
				}
				army.armyGeneral = lGeneralsNotAssigned.remove(i);
				return;
			}
		}
	}

	public void generalDied_NotAssigned_Multi(String generalKey) {
		lGeneralsNotAssigned.removeIf(general -> general.key.equals(generalKey));
	}

	/** The sum of its provinces' monthly income after their maintenance. */
	public void updateTotalIncomePerMonth() {
		float fIncome = 0f;
		for (int i = 0; i < getNumOfProvinces(); ++i) {
			Game.getProvince(getProvinceID(i)).updateProvinceIncome();
			fIncome += Game.getProvince(getProvinceID(i)).getProvinceIncome();
		}
		fTotalIncomePerMonth = fIncome;
	}
}
