package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A province of the map: its outline, neighbours and borders, its owner and its economy.
 */
public class Province {

	/** A province as map/<map>/Provinces.json holds it. */
	public static class ProvinceData {
		public String Name;
		public boolean Sea;
		public int Continent;
		public int[] X, Y;
		public float Economy, TaxEfficiency, Manpower;
		public int Population, Religion, Infrastructure, InfrastructureMax;
	}

	public final int iProvinceID;
	private final String sProvinceName;
	private final boolean bSeaProvince;
	private final int iContinent;

	private final List<Integer> lPointsX = new ArrayList<Integer>();
	private final List<Integer> lPointsY = new ArrayList<Integer>();
	private int iMinX, iMaxX, iMinY, iMaxY;
	/** The outline cut into triangles, filled on the map. */
	public PolygonRegion provinceBG;

	private final List<Integer> lNeighboringProvinces = new ArrayList<Integer>();
	private final List<Integer> lNeighboringSeaProvinces = new ArrayList<Integer>();
	private final Map<Integer, ProvinceBorder> bordersLandByLand = new HashMap<Integer, ProvinceBorder>();
	private final Map<Integer, ProvinceBorder> bordersLandBySea = new HashMap<Integer, ProvinceBorder>();
	private final Map<Integer, ProvinceBorder> bordersSeaBySea = new HashMap<Integer, ProvinceBorder>();

	private int iCivID = 0;
	private float fEconomy, fTaxEfficiency, fManpower;
	private int iReligion, iInfrastructure;
	public int iInfrastructureMax;
	public int iBuildingsLimit;
	private float fLoot = 1f;
	/** Population by nationality: a civilization id and the people of it. */
	private final List<Integer> lPopulationCivID = new ArrayList<Integer>();
	private final List<Integer> lPopulation = new ArrayList<Integer>();

	public float fProvinceIncome, fProvinceMaintenance;

	private final List<ArmyDivision> lArmies = new ArrayList<ArmyDivision>();

	public List<ProvinceInvest> provinceInvestDaysLeft = new ArrayList<ProvinceInvest>();
	public int iProvinceInvestSize = 0;
	public List<ProvinceInvest> provinceIncreaseManpowerDaysLeft = new ArrayList<ProvinceInvest>();
	public int iProvinceIncreaseManpowerSize = 0;
	public List<ProvinceInvest> provinceDevelopInfrastructureDaysLeft = new ArrayList<ProvinceInvest>();
	public int iProvinceDevelopInfrastructureSize = 0;

	public Province(int iProvinceID, ProvinceData data) {
		this.iProvinceID = iProvinceID;
		sProvinceName = data.Name;
		bSeaProvince = data.Sea;
		iContinent = data.Continent;
		for (int i = 0; i < data.X.length; ++i) {
			lPointsX.add(data.X[i]);
			lPointsY.add(data.Y[i]);
		}
		updateBounds();
		fEconomy = data.Economy;
		fTaxEfficiency = data.TaxEfficiency;
		fManpower = data.Manpower;
		iReligion = data.Religion;
		iInfrastructureMax = data.InfrastructureMax;
		setInfrastructure(data.Infrastructure);
		if (data.Population > 0) {
			setPopulationOfCivID(0, data.Population);
		}
	}

	private void updateBounds() {
		iMinX = iMinY = Integer.MAX_VALUE;
		iMaxX = iMaxY = Integer.MIN_VALUE;
		for (int i = 0; i < getPointsSize(); ++i) {
			iMinX = Math.min(iMinX, getPointsX(i));
			iMaxX = Math.max(iMaxX, getPointsX(i));
			iMinY = Math.min(iMinY, getPointsY(i));
			iMaxY = Math.max(iMaxY, getPointsY(i));
		}
	}

	/** Fills the outline's triangles (built first when they are not); needs ProvinceDraw's texture. */
	public void loadProvinceBG() {
		buildProvinceBG(false);
		float[] vertices = new float[getPointsSize() * 2];
		for (int i = 0; i < getPointsSize(); ++i) {
			vertices[i * 2] = getPointsX(i);
			vertices[i * 2 + 1] = getPointsY(i);
		}
		provinceBG = new PolygonRegion(ProvinceDraw.getWhiteRegion(), vertices, provinceBGTriangles);
	}

	/** The map point lies inside the outline. */
	public boolean containsPoint(float fX, float fY) {
		if (fX < iMinX || fX > iMaxX || fY < iMinY || fY > iMaxY) {
			return false;
		}
		float[] vertices = new float[getPointsSize() * 2];
		for (int i = 0; i < getPointsSize(); ++i) {
			vertices[i * 2] = getPointsX(i);
			vertices[i * 2 + 1] = getPointsY(i);
		}
		return Intersector.isPointInPolygon(vertices, 0, vertices.length, fX, fY);
	}

	// ---------- outline, neighbours, borders

	public int getPointsSize() {
		return lPointsX.size();
	}

	public int getPointsX(int i) {
		return lPointsX.get(i);
	}

	public int getPointsY(int i) {
		return lPointsY.get(i);
	}

	public int getMinX() {
		return iMinX;
	}

	public int getMaxX() {
		return iMaxX;
	}

	public int getMinY() {
		return iMinY;
	}

	public int getMaxY() {
		return iMaxY;
	}

	public int getNeighboringProvinces(int i) {
		return lNeighboringProvinces.get(i);
	}

	public int getNeighboringProvincesSize() {
		return lNeighboringProvinces.size();
	}

	public void addNeighboringProvince(int iProvinceID) {
		lNeighboringProvinces.add(iProvinceID);
	}

	public int getNeighboringSeaProvinces(int i) {
		return lNeighboringSeaProvinces.get(i);
	}

	public int getNeighboringSeaProvincesSize() {
		return lNeighboringSeaProvinces.size();
	}

	public void addNeighboringSeaProvince(int iProvinceID) {
		lNeighboringSeaProvinces.add(iProvinceID);
	}

	/** The border goes into the map of the pair's kind: land by land, land by sea or sea by sea. */
	public void addProvinceBorder(int iWithProvinceID, List<Integer> lPointsX, List<Integer> lPointsY) {
		ProvinceBorder border = new ProvinceBorder();
		border.lPointsX.addAll(lPointsX);
		border.lPointsY.addAll(lPointsY);
		boolean bOtherSea = Game.getProvince(iWithProvinceID).getSeaProvince();
		if (getSeaProvince() && bOtherSea) {
			bordersSeaBySea.put(iWithProvinceID, border);
		} else if (getSeaProvince() || bOtherSea) {
			bordersLandBySea.put(iWithProvinceID, border);
		} else {
			bordersLandByLand.put(iWithProvinceID, border);
		}
	}

	/** An empty border when there is none. */
	public ProvinceBorder getProvinceBordersLandByLand(int iWithProvinceID) {
		return bordersLandByLand.containsKey(iWithProvinceID) ? bordersLandByLand.get(iWithProvinceID) : new ProvinceBorder();
	}

	public ProvinceBorder getProvinceBordersLandBySea(int iWithProvinceID) {
		return bordersLandBySea.containsKey(iWithProvinceID) ? bordersLandBySea.get(iWithProvinceID) : new ProvinceBorder();
	}

	public ProvinceBorder getProvinceBordersSeaBySea(int iWithProvinceID) {
		return bordersSeaBySea.containsKey(iWithProvinceID) ? bordersSeaBySea.get(iWithProvinceID) : new ProvinceBorder();
	}

	public void removeNeighboringProvince(int iProvinceID) {
		lNeighboringProvinces.remove(Integer.valueOf(iProvinceID));
	}

	public void removeNeighboringSeaProvince(int iProvinceID) {
		lNeighboringSeaProvinces.remove(Integer.valueOf(iProvinceID));
	}

	/** Removes the border with the province, of whichever kind it is. */
	public void removeProvinceBorder(int iWithProvinceID) {
		bordersLandByLand.remove(iWithProvinceID);
		bordersLandBySea.remove(iWithProvinceID);
		bordersSeaBySea.remove(iWithProvinceID);
	}

	/** -1: no port; 1: a port, on a sea neighbour of a land province. */
	private int iLevelOfPort = -1;

	public void setLevelOfPort(int iLevelOfPort) {
		this.iLevelOfPort = iLevelOfPort;
	}

	/** The outline cut into triangles, which loadProvinceBG fills; null until built. */
	private short[] provinceBGTriangles;

	/**
	 * Builds the background cropped to what the outline covers: its triangles without the flat
	 * ones. With bRebuild false a background already built is kept.
	 */
	public void buildProvinceBG(boolean bRebuild) {
		if (!bRebuild && provinceBGTriangles != null) {
			return;
		}
		buildProvinceBG_Just(true);
		short[] triangles = new short[provinceBGTriangles.length];
		int iSize = 0;
		for (int i = 0; i + 2 < provinceBGTriangles.length; i += 3) {
			int a = provinceBGTriangles[i], b = provinceBGTriangles[i + 1], c = provinceBGTriangles[i + 2];
			long lArea2 = (long) (getPointsX(b) - getPointsX(a)) * (getPointsY(c) - getPointsY(a)) - (long) (getPointsY(b) - getPointsY(a)) * (getPointsX(c) - getPointsX(a));
			if (lArea2 != 0) {
				triangles[iSize++] = (short) a;
				triangles[iSize++] = (short) b;
				triangles[iSize++] = (short) c;
			}
		}
		provinceBGTriangles = Arrays.copyOf(triangles, iSize);
	}

	/** Builds the background as the outline is cut, nothing cropped; bRebuild as buildProvinceBG. */
	public void buildProvinceBG_Just(boolean bRebuild) {
		if (!bRebuild && provinceBGTriangles != null) {
			return;
		}
		float[] vertices = new float[getPointsSize() * 2];
		for (int i = 0; i < getPointsSize(); ++i) {
			vertices[i * 2] = getPointsX(i);
			vertices[i * 2 + 1] = getPointsY(i);
		}
		provinceBGTriangles = new EarClippingTriangulator().computeTriangles(vertices).toArray();
	}

	// ---------- owner and state

	public String getProvinceName() {
		return sProvinceName;
	}

	public boolean getSeaProvince() {
		return bSeaProvince;
	}

	public int getContinent() {
		return iContinent;
	}

	public int getCivID() {
		return iCivID;
	}

	/** Sets the owner while a scenario loads, moving the province between the civilizations' lists. */
	public void setCivID_LoadScenario(int iCivID) {
		if (this.iCivID > 0) {
			Game.getCiv(this.iCivID).removeProvince(iProvinceID);
		}
		this.iCivID = iCivID;
		if (iCivID > 0) {
			Game.getCiv(iCivID).addProvince(iProvinceID);
		}
	}

	public float getEconomy() {
		return fEconomy;
	}

	public void setEconomy(float fEconomy) {
		this.fEconomy = fEconomy;
	}

	public float getEconomyWithBonuses() {
		return fEconomy;
	}

	public float getTaxEfficiency() {
		return fTaxEfficiency;
	}

	public void setTaxEfficiency(float fTaxEfficiency) {
		this.fTaxEfficiency = fTaxEfficiency;
	}

	public float getManpower() {
		return fManpower;
	}

	public void setManpower(float fManpower) {
		this.fManpower = fManpower;
	}

	public int getReligion() {
		return iReligion;
	}

	public void setReligion(int iReligion) {
		this.iReligion = iReligion;
	}

	public int getInfrastructure() {
		return iInfrastructure;
	}

	/** Each level of infrastructure opens GameValues' building slots. */
	public void setInfrastructure(int iInfrastructure) {
		this.iInfrastructure = iInfrastructure;
		iBuildingsLimit = 1 + iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_BUILDINGS_SLOT_PER_LVL;
	}

	public int getUsedBuildingsSlots() {
		return 0;
	}

	/** What an occupier can take, as a share of the province's income. */
	public float getLoot() {
		return fLoot;
	}

	// ---------- armies

	public int getArmySize() {
		return lArmies.size();
	}

	public ArmyDivision getArmy(int i) {
		return lArmies.get(i);
	}

	/** The army with the key, or null. */
	public ArmyDivision getArmy(String key) {
		int i = getArmyKeyID(key);
		return i < 0 ? null : lArmies.get(i);
	}

	public ArmyDivision getArmy(String key, int civID) {
		int i = getArmyKeyID(key, civID);
		return i < 0 ? null : lArmies.get(i);
	}

	public ArmyDivision getArmyKey(String key) {
		return getArmy(key);
	}

	/** The index of the army with the key, or -1. */
	public int getArmyKeyID(String key) {
		for (int i = 0; i < lArmies.size(); ++i) {
			if (lArmies.get(i).key.equals(key)) {
				return i;
			}
		}
		return -1;
	}

	public int getArmyKeyID(String key, int civID) {
		for (int i = 0; i < lArmies.size(); ++i) {
			if (lArmies.get(i).key.equals(key) && lArmies.get(i).civID == civID) {
				return i;
			}
		}
		return -1;
	}

	public void addArmy(ArmyDivision army) {
		army.provinceID = iProvinceID;
		lArmies.add(army);
	}

	public void setArmy(int i, ArmyDivision army) {
		army.provinceID = iProvinceID;
		lArmies.set(i, army);
	}

	public void removeArmy(int i) {
		lArmies.remove(i);
	}

	public void removeArmy(String key, int civID) {
		int i = getArmyKeyID(key, civID);
		if (i >= 0) {
			lArmies.remove(i);
		}
	}

	/** The army of the key is lost: gone from the province, its moves and the selection. */
	public void armyDestroyed(String armyKey) {
		int i = getArmyKeyID(armyKey);
		if (i >= 0) {
			ArmyDivision army = lArmies.remove(i);
			Game.getCiv(army.civID).cancelMove(armyKey, false);
			Game.activeArmy.removeIf(active -> active.key.equals(armyKey));
			Game.activeArmySize = Game.activeArmy.size();
		}
	}

	public void clearArmies() {
		lArmies.clear();
	}

	/**
	 * Joins the armies of the keys into the first of them: their regiments and, when it has none,
	 * a general. The others and their moves are gone.
	 */
	public void mergeUnits(List<String> keys, boolean fromMulti) {
		ArmyDivision army = getArmy(keys.get(0));
		if (army == null) {
			return;
		}
		for (int k = 1; k < keys.size(); ++k) {
			ArmyDivision other = getArmy(keys.get(k), army.civID);
			if (other == null || other.inBattle) {
				continue;
			}
			army.lArmyRegiment.addAll(other.lArmyRegiment);
			if (army.armyGeneral == null) {
				army.armyGeneral = other.armyGeneral;
			} else if (other.armyGeneral != null) {
				Game.getCiv(army.civID).addGeneralNotAssigned(other.armyGeneral);
			}
			Game.getCiv(army.civID).cancelMove(other.key, fromMulti);
			removeArmy(other.key, army.civID);
		}
		army.updateArmy(true);
	}

	/** Splits the army: the second half of its regiments becomes a new army beside it. */
	public void splitInHalf(int armyID, boolean fromMulti) {
		ArmyDivision army = lArmies.get(armyID);
		if (army.iArmyRegimentSize < 2 || army.inBattle) {
			return;
		}
		List<ArmyRegiment> lSecond = new ArrayList<ArmyRegiment>(army.lArmyRegiment.subList(army.iArmyRegimentSize / 2, army.iArmyRegimentSize));
		army.lArmyRegiment.removeAll(lSecond);
		army.updateArmy(true);
		ArmyDivision newArmy = new ArmyDivision(army.civID, iProvinceID, lSecond);
		newArmy.fMorale = army.fMorale;
		addArmy(newArmy);
	}

	// ---------- population

	public int getPopulationSize() {
		return lPopulationCivID.size();
	}

	public int getPopulationCivID(int i) {
		return lPopulationCivID.get(i);
	}

	public int getPopulationID(int i) {
		return lPopulation.get(i);
	}

	public int getPopulationTotal() {
		int iTotal = 0;
		for (int population : lPopulation) {
			iTotal += population;
		}
		return iTotal;
	}

	public void setPopulationOfCivID(int iCivID, int iPopulation) {
		int i = lPopulationCivID.indexOf(iCivID);
		if (i < 0) {
			lPopulationCivID.add(iCivID);
			lPopulation.add(iPopulation);
		} else {
			lPopulation.set(i, iPopulation);
		}
	}

	public void clearPopulationData() {
		lPopulationCivID.clear();
		lPopulation.clear();
	}

	// ---------- income

	/**
	 * Monthly income: the economy taxed at the tax efficiency, which each infrastructure level
	 * raises; each level also costs its maintenance.
	 */
	public void updateProvinceIncome() {
		float fTax = getTaxEfficiency() + iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_TAX_EFFICIENCY_PER_LVL;
		fProvinceIncome = getEconomyWithBonuses() * fTax / 100f;
		fProvinceMaintenance = iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_PROVINCE_MAINTENANCE_PER_LVL;
	}

	public float getProvinceIncome() {
		return fProvinceIncome - fProvinceMaintenance;
	}
}
