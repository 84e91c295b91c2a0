package aoc.kingdoms.lukasz.map.army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

/**
 * A regiment being recruited in a province: it joins the army sKey there (a new army when none
 * has the key) when iDaysLeft reaches 0.
 */
public class ArmyRecruit {
	public int iProvinceID, iUnitID, iArmyID;
	public String sKey;
	public int iDaysLeft;
	/** The names of the multiplayer messages: province, unit, army kind, the army it joins; armyKey the army it starts when it can't join one. */
	public int provinceID, unitID, armyID;
	/**
	 * armyKey is drawn for each recruit, so every regiment that can't join an army starts one of
	 * its own.
	 */
	public String toArmyKey, armyKey = CFG.extraRandomTag();

	public ArmyRecruit(int iProvinceID, int iUnitID, int iArmyID, String sKey) {
		this.iProvinceID = iProvinceID;
		this.iUnitID = iUnitID;
		this.iArmyID = iArmyID;
		this.sKey = sKey;
		this.provinceID = iProvinceID;
		this.unitID = iUnitID;
		this.armyID = iArmyID;
		this.toArmyKey = sKey;
		this.iDaysLeft = ArmyManager.lArmy.get(iUnitID).get(iArmyID).RecruitmentTime;
		// An unclaimed province (0) keeps the base time. The bonus is a percent: 10 days with -20
		// gives round(8.0) = 8. The time never drops below 1, even at -100 or less.
		if (Game.getProvince(iProvinceID).getCivID() > 0) {
			iDaysLeft = Math.max(1, Math.round(iDaysLeft * (1f + Game.getCiv(Game.getProvince(iProvinceID).getCivID()).civBonuses.RecruitmentTime / 100f)));
		}
	}
}
