package aoc.kingdoms.lukasz.map.army;

/**
 * A regiment being recruited in a province: it joins the army sKey there (a new army when none
 * has the key) when iDaysLeft reaches 0.
 */
public class ArmyRecruit {
	public int iProvinceID, iUnitID, iArmyID;
	public String sKey;
	public int iDaysLeft;

	public ArmyRecruit(int iProvinceID, int iUnitID, int iArmyID, String sKey) {
		this.iProvinceID = iProvinceID;
		this.iUnitID = iUnitID;
		this.iArmyID = iArmyID;
		this.sKey = sKey;
		this.iDaysLeft = ArmyManager.lArmy.get(iUnitID).get(iArmyID).RecruitmentTime;
	}
}
