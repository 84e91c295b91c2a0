package aoc.kingdoms.lukasz.map.army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.province.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * An army in a province: its regiments, its general, its morale and what it is doing.
 */
public class ArmyDivision {
	public String key = "";
	public int civID;
	public int provinceID;
	public float fMorale = 1f;
	public boolean inMovement = false, inBattle = false, inRetreat = false;
	public ArmyGeneral armyGeneral = null;
	/**
	 * updateArmy keeps this equal to lArmyRegiment.size(), so any direct change to the list must
	 * call it.
	 */
	public int iArmyRegimentSize = 0;
	public List<ArmyRegiment> lArmyRegiment = new ArrayList<ArmyRegiment>();
	/** The morale picture drawn on the map: 0 low to 3 full. */
	public int iMoraleIMG = 3;

	public ArmyDivision() {
	}

	public ArmyDivision(int civID, int provinceID, List<ArmyRegiment> nArmies) {
		this.key = CFG.extraRandomTag();
		this.civID = civID;
		this.provinceID = provinceID;
		// A civID of 0 or below has no civilization and starts with morale 1.
		this.fMorale = civID > 0 ? Game.getCiv(civID).getMaxMorale() : 1f;
		lArmyRegiment.addAll(nArmies);
		updateArmy(true);
	}

	public int getCivID() {
		return civID;
	}

	public void addRegiment(ArmyRegiment armyRegiment) {
		lArmyRegiment.add(armyRegiment);
		updateArmy(true);
	}

	/** Takes out one regiment of the unit and army kind, the editor's way. */
	public void removeRegiment_ScenarioEditor(int uID, int aID) {
		// Searching from the end removes the last matching regiment. If none matches, nothing
		// changes.
		for (int i = lArmyRegiment.size() - 1; i >= 0; --i) {
			if (lArmyRegiment.get(i).uID == uID && lArmyRegiment.get(i).aID == aID) {
				lArmyRegiment.remove(i);
				break;
			}
		}
		// No sort, because a removal keeps the order.
		updateArmy(false);
	}

	/** Soldiers of all its regiments. */
	public int getNumOfUnits() {
		int iUnits = 0;
		for (ArmyRegiment regiment : lArmyRegiment) {
			iUnits += regiment.num;
		}
		return iUnits;
	}

	/**
	 * Map points a day: the slowest regiment's, raised by the infrastructure and the movement bonus
	 * (a tenth a point) of the province it stands in, and by its civilization's movement speed
	 * bonus (in percent).
	 */
	public float getArmyMovementSpeed() {
		float fSpeed = Float.MAX_VALUE;
		for (ArmyRegiment regiment : lArmyRegiment) {
			fSpeed = Math.min(fSpeed, ArmyManager.lArmy.get(regiment.uID).get(regiment.aID).MovementSpeed);
		}
		// With no regiments the loop leaves MAX_VALUE, so the speed is set to 0.
		if (lArmyRegiment.isEmpty()) {
			fSpeed = 0f;
		}
		Province province = Game.getProvince(provinceID);
		// For example, slowest speed 10, infrastructure 2 at 0.05, province bonus 5 (0.5) and
		// civilization bonus 20 give 10 * (1 + 0.1 + 0.5) * 1.2 = 19.2.
		return fSpeed * (1f + province.getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_ARMY_MOVEMENT_PER_LVL + province.provBonuses.ArmyMovementSpeed / 10f)
				* (1f + (civID > 0 ? Game.getCiv(civID).civBonuses.ArmyMovementSpeed : 0f) / 100f);
	}

	/** The army's morale is its regiments' (as the host sent them), shown by its image. */
	public void updateMorale() {
		// With no regiments the morale stays as it was.
		if (!lArmyRegiment.isEmpty()) {
			float fSum = 0f;
			for (ArmyRegiment regiment : lArmyRegiment) {
				fSum += regiment.mo;
			}
			fMorale = fSum / lArmyRegiment.size();
		}
		updateMoraleIMG();
	}

	public void updateMoraleIMG() {
		float fMax = civID > 0 ? Game.getCiv(civID).getMaxMorale() : 1f;
		// Rounded to the nearest third of the maximum. Morale 0.5 of 1 gives 1.5 + 0.5 = 2. Morale
		// above the maximum or below 0 is held within 0 to 3.
		iMoraleIMG = Math.max(0, Math.min(3, (int) (fMorale / fMax * 3f + 0.5f)));
	}

	/**
	 * Counts the regiments again and keeps them ordered by unit type and army kind, so that
	 * regiments of one kind stand together; bSort false keeps their order.
	 */
	public void updateArmy(boolean bSort) {
		if (bSort) {
			// Ordered by uID, then by aID.
			lArmyRegiment.sort((a, b) -> a.uID != b.uID ? a.uID - b.uID : a.aID - b.aID);
		}
		iArmyRegimentSize = lArmyRegiment.size();
	}
}
