package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Add;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Merge;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Split;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Update;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle.M_BattleStart;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied.M_Occupy;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied.M_OccupyRetake;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_BuildBuilding;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_BuildBuildingCancel;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_BuildingDestroy;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_ConvertReligion;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_CreateCore;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_GrowthRate;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_IncreaseManpower;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Infrastructure;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Invest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_ProvinceInvestData;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_TaxEfficiency;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Wonder;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.map.SiegeManager;
import aoc.kingdoms.lukasz.map.WondersManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.battles.Battle;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menusInGame.InGame_Wonder;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info_2;
import aoc.kingdoms.lukasz.textures.Images;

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
		/** Its goods, an index of ResourcesManager.lResources; -1 for none. */
		public int Resource = -1;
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
	public int iResourceID = -1;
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
	public List<ProvinceInvest> provinceIncreaseTaxEfficiencyDaysLeft = new ArrayList<ProvinceInvest>();
	public int iProvinceIncreaseTaxEfficiencySize = 0;
	public List<ProvinceInvest> provinceIncreaseGrowthRateDaysLeft = new ArrayList<ProvinceInvest>();
	public int iProvinceIncreaseGrowthRateSize = 0;
	/** Conversion to the owner's religion and creation of the owner's core under way; null when none. */
	public ProvinceInvest religionConversion = null;
	public ProvinceInvest coreCreation = null;

	/** Built buildings, one level of each; those under construction count down together. */
	public List<ProvinceConstructedBuilding> lBuildings = new ArrayList<ProvinceConstructedBuilding>();
	public int iBuildingsSize = 0;
	public List<ProvinceBuildingConstruction> lBuildingsConstruction = new ArrayList<ProvinceBuildingConstruction>();
	public int iBuildingsConstructionSize = 0;
	/** What the buildings and the built wonder give, summed by updateProvinceBonuses. */
	public ProvinceBonuses provBonuses = new ProvinceBonuses();
	private int iInfrastructureMaxBase;

	/** The wonder of WondersManager that can be built here, -1 for none. */
	public int wonderID = -1;
	private boolean bWonderBuilt = false;
	public ProvinceInvest wonderConstruction = null;

	/** Civilizations whose core the province is. */
	private final List<Integer> lCores = new ArrayList<Integer>();
	public int iCoresSize = 0;
	/** The civilization holding the province, 0 while its owner does. */
	private int iOccupiedByCivID = 0;
	private float fRevolutionaryRisk = 0f;
	/** Share of its income lost to devastation, 0 to 1. */
	private float fDevastation = 0f;
	/** Population growth, % a year. */
	private float fGrowthRate;

	public Province(int iProvinceID, ProvinceData data) {
		this.iProvinceID = iProvinceID;
		sProvinceName = data.Name;
		bSeaProvince = data.Sea;
		iContinent = data.Continent;
		// X and Y are read in pairs by index. A Y shorter than X throws, and extra Y values are
		// dropped.
		for (int i = 0; i < data.X.length; ++i) {
			lPointsX.add(data.X[i]);
			lPointsY.add(data.Y[i]);
		}
		// The bounds must be set before anything asks for them: containsPoint and
		// MoveUnits.getDistance both read them.
		updateBounds();
		fEconomy = data.Economy;
		fTaxEfficiency = data.TaxEfficiency;
		fManpower = data.Manpower;
		iReligion = data.Religion;
		iResourceID = data.Resource;
		iInfrastructureMax = data.InfrastructureMax;
		iInfrastructureMaxBase = data.InfrastructureMax;
		fGrowthRate = GameValues.development.GROWTH_RATE_BASE;
		// This goes through the setter so the building limit is counted; no owner is set yet, so
		// the limit uses the empty bonuses of no owner.
		setInfrastructure(data.Infrastructure);
		// The starting people count as the nationality of civilization 0.
		if (data.Population > 0) {
			setPopulationOfCivID(0, data.Population);
		}
	}

	private void updateBounds() {
		// With no points the bounds stay inverted (min MAX_VALUE, max MIN_VALUE), so containsPoint
		// is false everywhere.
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
		// The bounding box rules out most points before the polygon test builds its vertex array.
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

	/** Its neighbours in a list of their own, as the occupation messages carry them. */
	public List<Integer> getNeighboringProvincesList() {
		// This is a copy, so later changes to the neighbours leave a message already built
		// untouched.
		return new ArrayList<Integer>(lNeighboringProvinces);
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
		// The other province must already be in Game, because its sea flag decides which map the
		// border goes into.
		boolean bOtherSea = Game.getProvince(iWithProvinceID).getSeaProvince();
		if (getSeaProvince() && bOtherSea) {
			bordersSeaBySea.put(iWithProvinceID, border);
		} else if (getSeaProvince() || bOtherSea) {
			bordersLandBySea.put(iWithProvinceID, border);
		} else {
			// A later border with the same province, of the same kind, replaces the earlier one.
			bordersLandByLand.put(iWithProvinceID, border);
		}
	}

	/** An empty border when there is none. */
	public ProvinceBorder getProvinceBordersLandByLand(int iWithProvinceID) {
		// The empty border is new and not stored, so points added to it are lost.
		return bordersLandByLand.containsKey(iWithProvinceID) ? bordersLandByLand.get(iWithProvinceID) : new ProvinceBorder();
	}

	public ProvinceBorder getProvinceBordersLandBySea(int iWithProvinceID) {
		return bordersLandBySea.containsKey(iWithProvinceID) ? bordersLandBySea.get(iWithProvinceID) : new ProvinceBorder();
	}

	public ProvinceBorder getProvinceBordersSeaBySea(int iWithProvinceID) {
		return bordersSeaBySea.containsKey(iWithProvinceID) ? bordersSeaBySea.get(iWithProvinceID) : new ProvinceBorder();
	}

	public void removeNeighboringProvince(int iProvinceID) {
		// Integer.valueOf removes by value; a plain int would remove by index.
		lNeighboringProvinces.remove(Integer.valueOf(iProvinceID));
	}

	public void removeNeighboringSeaProvince(int iProvinceID) {
		lNeighboringSeaProvinces.remove(Integer.valueOf(iProvinceID));
	}

	/** Removes the border with the province, of whichever kind it is. */
	public void removeProvinceBorder(int iWithProvinceID) {
		// Removing from all three maps needs no knowledge of the pair's kind.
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
		// The outline is always cut again here, since the early return above has already handled
		// the kept case.
		buildProvinceBG_Just(true);
		short[] triangles = new short[provinceBGTriangles.length];
		int iSize = 0;
		// The bound i + 2 keeps the loop to whole triples, so a trailing partial one is skipped.
		for (int i = 0; i + 2 < provinceBGTriangles.length; i += 3) {
			int a = provinceBGTriangles[i], b = provinceBGTriangles[i + 1], c = provinceBGTriangles[i + 2];
			// This is twice the signed area, in long so a product of two coordinate differences
			// can't overflow int. Example: (0,0), (2,0), (4,0) lie on a line and give 0, so that
			// triangle is dropped.
			long lArea2 = (long) (getPointsX(b) - getPointsX(a)) * (getPointsY(c) - getPointsY(a)) - (long) (getPointsY(b) - getPointsY(a)) * (getPointsX(c) - getPointsX(a));
			if (lArea2 != 0) {
				triangles[iSize++] = (short) a;
				triangles[iSize++] = (short) b;
				triangles[iSize++] = (short) c;
			}
		}
		// The array is trimmed to the kept triangles, and its length stays a multiple of three.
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

	private static final CivilizationBonuses NO_BONUSES = new CivilizationBonuses();

	/** The bonuses of its owner; none while no civilization owns it. */
	public CivilizationBonuses getOwnerBonuses() {
		// NO_BONUSES is one instance shared by every unowned province, so it must not be changed.
		return iCivID > 0 ? Game.getCiv(iCivID).civBonuses : NO_BONUSES;
	}

	/** Sets the owner while a scenario loads, moving the province between the civilizations' lists; the new owner holds it, unoccupied. */
	public void setCivID_LoadScenario(int iCivID) {
		// The old owner is found through the field, so it is told before the field changes.
		if (this.iCivID > 0) {
			Game.getCiv(this.iCivID).removeProvince(iProvinceID);
		}
		this.iCivID = iCivID;
		// Loading a scenario clears any occupation.
		iOccupiedByCivID = 0;
		if (iCivID > 0) {
			Game.getCiv(iCivID).addProvince(iProvinceID);
		}
		// The owner's BuildingSlot bonus is part of the limit, so the limit is counted again for
		// the new owner.
		updateBuildingsLimit();
	}

	public float getEconomy() {
		return fEconomy;
	}

	public void setEconomy(float fEconomy) {
		this.fEconomy = fEconomy;
	}

	public float getEconomyWithBonuses() {
		return fEconomy + provBonuses.Economy;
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

	/** Its own manpower and its buildings' and wonder's, raised by their LocalManpower share. */
	public float getManpowerWithBonuses() {
		return (fManpower + provBonuses.MaximumManpower) * (1f + provBonuses.LocalManpower);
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

	public void setInfrastructure(int iInfrastructure) {
		this.iInfrastructure = iInfrastructure;
		updateBuildingsLimit();
	}

	/** Each level of infrastructure opens GameValues' building slots; its buildings and its owner's bonus add theirs. */
	public void updateBuildingsLimit() {
		// Example: with 2 slots per level, infrastructure 3, one slot from buildings and none from
		// the owner, the limit is 1 + 6 + 1 + 0 = 8.
		iBuildingsLimit = 1 + iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_BUILDINGS_SLOT_PER_LVL + provBonuses.BuildingSlots + getOwnerBonuses().BuildingSlot;
	}

	/** A slot per building, built or under construction; an upgrade takes its building's slot. */
	public int getUsedBuildingsSlots() {
		int iUsed = iBuildingsSize;
		for (ProvinceBuildingConstruction construction : lBuildingsConstruction) {
			// A level above one already built needs no slot of its own.
			if (getBuildingLevel(construction.building) < 0) {
				++iUsed;
			}
		}
		return iUsed;
	}

	/** What an occupier can take, as a share of the province's income. */
	public float getLoot() {
		return fLoot;
	}

	// ---------- armies

	/** Under the fog of war the player sees the armies in and beside the provinces its side holds and where its armies stand. */
	public boolean getFogDrawArmy() {
		if (getSeenByPlayer()) {
			return true;
		}
		for (int i = 0; i < getNeighboringProvincesSize(); ++i) {
			if (Game.getProvince(getNeighboringProvinces(i)).getSeenByPlayer()) {
				return true;
			}
		}
		for (int i = 0; i < getNeighboringSeaProvincesSize(); ++i) {
			if (Game.getProvince(getNeighboringSeaProvinces(i)).getSeenByPlayer()) {
				return true;
			}
		}
		return false;
	}

	private boolean getSeenByPlayer() {
		int iPlayerCivID = Game.player.iCivID;
		// An ally's province counts only when it is owned. An occupied province counts for its
		// occupier.
		if (iCivID == iPlayerCivID || iOccupiedByCivID == iPlayerCivID || (iCivID > 0 && DiplomacyManager.isAlly(iCivID, iPlayerCivID))) {
			return true;
		}
		// One of the player's armies standing here makes the province seen, even when it is
		// foreign.
		for (ArmyDivision army : lArmies) {
			if (army.civID == iPlayerCivID) {
				return true;
			}
		}
		return false;
	}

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
			// This matches by key alone, so the first army found wins when two civilizations use
			// the same key.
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
		// The army takes this province as its place whenever it is added or set here.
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
			// The move is cancelled through the civilization of the removed army.
			Game.getCiv(army.civID).cancelMove(armyKey, false);
			// Every selected army with the key goes, then the cached size is set again.
			Game.activeArmy.removeIf(active -> active.key.equals(armyKey));
			Game.activeArmySize = Game.activeArmy.size();
		}
	}

	public void clearArmies() {
		lArmies.clear();
	}

	/** The editor takes every army out of the province, and out of the selection. */
	public void clearArmies_ScenarioEditor() {
		for (ArmyDivision army : lArmies) {
			Game.activeArmy.removeIf(active -> active.key.equals(army.key));
		}
		// The cached size is set once, after all removals.
		Game.activeArmySize = Game.activeArmy.size();
		lArmies.clear();
	}

	// ---------- armies in multiplayer

	/** The army at the index, or null when there is none. */
	public ArmyDivision getArmy_MultiNull(int i) {
		return i >= 0 && i < lArmies.size() ? lArmies.get(i) : null;
	}

	/** The army the host sent takes the place of the one of its key, or comes in. */
	public void updateArmy_Multi(ArmyDivision army) {
		// Armies are matched by key and civilization, so another civilization's army with the same
		// key stays.
		int i = getArmyKeyID(army.key, army.civID);
		if (i >= 0) {
			setArmy(i, army);
		} else {
			addArmy(army);
		}
	}

	/** The armies drawn here changed: the armies beside this province's panel follow. */
	public void updateDrawArmy() {
		if (Game.iActiveProvince == iProvinceID && Game.menuManager.getVisibleInGame_ProvinceInfo()) {
			Game.menuManager.rebuildInGame_ProvinceInfo_Army();
		}
	}

	/** The boxes stand by their index (ProvinceDraw); a selected army no longer here is let go. */
	public void updateArmyPosY() {
		// A selected army leaves the selection only when it is gone from here and found nowhere
		// else; one now standing elsewhere stays selected.
		if (Game.activeArmy.removeIf(army -> army.iProvinceID == iProvinceID && getArmyKeyID(army.key, army.iCivID) < 0
				&& Game.findArmy_FullCheck(army.iCivID, army.key) == null)) {
			// removeIf reports whether anything left, so the size and the panel are rebuilt only
			// then.
			Game.activeArmySize = Game.activeArmy.size();
			Game.menuManager.rebuildInGame_ProvinceArmy();
		}
	}

	/** The siege follows the armies that stand here now. */
	public void updateIsUnderSiege() {
		SiegeManager.checkForSiege(iProvinceID);
	}

	/** The battle the host started: its sides by the armies' keys. */
	public void startBattle(boolean fromMulti, M_BattleStart.BattleStarted battleStarted) {
		// A side with no army starts no battle. The first army of each side names that side's
		// civilization.
		if (battleStarted.armiesAttacking.isEmpty() || battleStarted.armiesDefending.isEmpty()) {
			return;
		}
		List<String> lAttackers = new ArrayList<String>(), lDefenders = new ArrayList<String>();
		for (M_BattleStart.BattleStarted_ArmyData army : battleStarted.armiesAttacking) {
			lAttackers.add(army.key);
		}
		for (M_BattleStart.BattleStarted_ArmyData army : battleStarted.armiesDefending) {
			lDefenders.add(army.key);
		}
		Game.battleManager.addBattle(new Battle(iProvinceID, battleStarted.armiesAttacking.get(0).civID, battleStarted.armiesDefending.get(0).civID,
				lAttackers, lDefenders));
	}

	/**
	 * Joins the armies of the keys into the first of them: their regiments and, when it has none,
	 * a general. The others and their moves are gone.
	 */
	public void mergeUnits(List<String> keys, boolean fromMulti) {
		// A client only sends the request and changes nothing here.
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_Army_Merge.requestCommand(iProvinceID, keys);
			return;
		}
		// The army of the first key is the one kept; if it is not here, nothing happens.
		ArmyDivision army = getArmy(keys.get(0));
		if (army == null) {
			return;
		}
		// The host records the merge before applying it, even if some keys turn out to be missing.
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_Army_Merge.armies.add(new M_Army_Merge.MergeUnitsMulti(iProvinceID, keys));
		}
		for (int k = 1; k < keys.size(); ++k) {
			ArmyDivision other = getArmy(keys.get(k), army.civID);
			// This skips keys not found for the same civilization, the kept army itself when its
			// key repeats, and armies in battle.
			if (other == null || other == army || other.inBattle) {
				continue;
			}
			army.lArmyRegiment.addAll(other.lArmyRegiment);
			if (army.armyGeneral == null) {
				army.armyGeneral = other.armyGeneral;
			} else if (other.armyGeneral != null) {
				// Only one general stays; the other goes back to its civilization's unassigned
				// generals.
				Game.getCiv(army.civID).addGeneralNotAssigned(other.armyGeneral);
			}
			// The other army's move is cancelled before it leaves the province.
			Game.getCiv(army.civID).cancelMove(other.key, fromMulti);
			removeArmy(other.key, army.civID);
		}
		// updateArmy runs once, after all the regiments are in.
		army.updateArmy(true);
	}

	/** Splits the army: the second half of its regiments becomes a new army beside it. */
	public void splitInHalf(int armyID, boolean fromMulti) {
		ArmyDivision army = lArmies.get(armyID);
		// This is checked before the request, so a client never asks for a split that can't be
		// done.
		if (army.iArmyRegimentSize < 2 || army.inBattle) {
			return;
		}
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_Army_Split.requestCommand(iProvinceID, army.civID, army.key);
			return;
		}
		// Example: five regiments keep the first two (5 / 2) and the new army takes three. The
		// copy is needed because subList is a view over the list that removeAll changes.
		List<ArmyRegiment> lSecond = new ArrayList<ArmyRegiment>(army.lArmyRegiment.subList(army.iArmyRegimentSize / 2, army.iArmyRegimentSize));
		army.lArmyRegiment.removeAll(lSecond);
		army.updateArmy(true);
		ArmyDivision newArmy = new ArmyDivision(army.civID, iProvinceID, lSecond);
		// The new army keeps the old one's morale.
		newArmy.fMorale = army.fMorale;
		addArmy(newArmy);
		// no split command: the host sends both armies as they are now
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_Army_Update.serializeArmy(army);
			M_Army_Add.serializeArmy(newArmy);
		}
	}

	// ---------- development: paid in gold, done after its days

	/** The civilization may develop the province: its owner, or the owner's overlord; not while occupied. */
	public boolean canBeDevelopedBy(int iPayingCivID) {
		// Sea provinces are never developed. The payer must be the owner, or the civilization
		// whose puppet the owner is.
		return !bSeaProvince && !isOccupied() && iPayingCivID > 0 && iCivID > 0
				&& (iCivID == iPayingCivID || Game.getCiv(iCivID).getPuppetOfCivID() == iPayingCivID);
	}

	/** Takes the gold from the civilization; false, and nothing taken, when it has too little, but for a host's command (Civilization.pay). */
	private static boolean pay(int iCivID, float fCost, boolean fromMulti) {
		// A host's command applied on a client goes through even with too little gold, so gold may
		// fall below zero and the client keeps pace with the host.
		if (!SteamMultiManager.isHostCommandOnClient(fromMulti) && Game.getCiv(iCivID).fGold < fCost) {
			return false;
		}
		Game.getCiv(iCivID).fGold -= fCost;
		return true;
	}

	/** A base and a part per level reached, changed by a share (-0.1 = 10% less). */
	private static float getCost(float fBase, float fPerLvl, float fLvl, float fShare) {
		// Example: base 100, 10 per level, level 5 and a share of -0.1 give 150 × 0.9 = 135. A
		// share of -1 or less makes it free, never negative.
		return (fBase + fPerLvl * fLvl) * Math.max(0f, 1f + fShare);
	}

	/** Queued investments count as reached, so each costs more than the one before. */
	public float getInvestInEconomyCost() {
		GameValues.GV_Development d = GameValues.development;
		// Example: economy 5 with two investments of 1 queued is priced at level 7.
		return getCost(d.INVEST_ECONOMY_COST, d.INVEST_ECONOMY_COST_PER_LVL, fEconomy + iProvinceInvestSize * d.INVEST_ECONOMY_VALUE,
				provBonuses.InvestInEconomyCost + iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_INVEST_COST_PER_LVL);
	}

	public float getIncreaseTaxEfficiencyCost() {
		GameValues.GV_Development d = GameValues.development;
		return getCost(d.TAX_EFFICIENCY_COST, d.TAX_EFFICIENCY_COST_PER_LVL, fTaxEfficiency + iProvinceIncreaseTaxEfficiencySize * d.TAX_EFFICIENCY_VALUE,
				provBonuses.IncreaseTaxEfficiencyCost);
	}

	public float getIncreaseManpowerCost() {
		GameValues.GV_Development d = GameValues.development;
		return getCost(d.MANPOWER_COST, d.MANPOWER_COST_PER_LVL, fManpower + iProvinceIncreaseManpowerSize * d.MANPOWER_VALUE, provBonuses.IncreaseManpowerCost);
	}

	public float getIncreaseGrowthRateCost() {
		GameValues.GV_Development d = GameValues.development;
		return getCost(d.GROWTH_RATE_COST, d.GROWTH_RATE_COST_PER_LVL, fGrowthRate + iProvinceIncreaseGrowthRateSize * d.GROWTH_RATE_VALUE,
				provBonuses.IncreaseGrowthRateCost);
	}

	public float getDevelopInfrastructureCost() {
		GameValues.GV_Development d = GameValues.development;
		// Levels already queued count as reached.
		return getCost(d.INFRASTRUCTURE_COST, d.INFRASTRUCTURE_COST_PER_LVL, iInfrastructure + iProvinceDevelopInfrastructureSize, provBonuses.DevelopInfrastructureCost);
	}

	/** Religion and core: by the province's economy, with the owner's bonus to them. */
	public float getReligionConversionCost() {
		// The owner's bonuses are in percent, so they are divided by 100; the province's bonuses
		// above are shares already.
		return getCost(GameValues.development.RELIGION_COST, GameValues.development.RELIGION_COST_PER_LVL, fEconomy, getOwnerBonuses().ReligionCost / 100f);
	}

	public float getCoreCreationCost() {
		return getCost(GameValues.development.CORE_COST, GameValues.development.CORE_COST_PER_LVL, fEconomy, getOwnerBonuses().CoreCost / 100f);
	}

	/** Each queued action is paid when queued; the first of a queue counts down (updateDaily). */
	public boolean addInvestInProvince(int iCivPaying, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_Invest.requestCommand(iProvinceID, iCivPaying);
			// Here true means only that the request was sent.
			return true;
		}
		// The checks come first, so gold is taken only when the action is allowed.
		if (!canBeDevelopedBy(iCivPaying) || !pay(iCivPaying, getInvestInEconomyCost(), fromMulti)) {
			return false;
		}
		provinceInvestDaysLeft.add(new ProvinceInvest(GameValues.development.INVEST_ECONOMY_DAYS));
		++iProvinceInvestSize;
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_Invest.provinceInvests.add(new M_ProvinceInvestData(iProvinceID, iCivPaying));
		}
		return true;
	}

	public boolean addIncreaseTaxEfficiencyInProvince(int iCivPaying, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_TaxEfficiency.requestCommand(iProvinceID, iCivPaying);
			return true;
		}
		if (!canIncreaseTaxEfficiency() || !canBeDevelopedBy(iCivPaying) || !pay(iCivPaying, getIncreaseTaxEfficiencyCost(), fromMulti)) {
			return false;
		}
		provinceIncreaseTaxEfficiencyDaysLeft.add(new ProvinceInvest(GameValues.development.TAX_EFFICIENCY_DAYS));
		++iProvinceIncreaseTaxEfficiencySize;
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_TaxEfficiency.provinceInvests.add(new M_ProvinceInvestData(iProvinceID, iCivPaying));
		}
		return true;
	}

	public boolean canIncreaseTaxEfficiency() {
		// The step asked for counts too. Example: 80 with one queued, steps of 5 and a maximum of
		// 90 gives 80 + 2 × 5 = 90, which is still allowed.
		return fTaxEfficiency + (iProvinceIncreaseTaxEfficiencySize + 1) * GameValues.development.TAX_EFFICIENCY_VALUE <= GameValues.development.TAX_EFFICIENCY_MAX;
	}

	public boolean addIncreaseManpowerInProvince(int iCivPaying, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_IncreaseManpower.requestCommand(iProvinceID, iCivPaying);
			return true;
		}
		if (!canBeDevelopedBy(iCivPaying) || !pay(iCivPaying, getIncreaseManpowerCost(), fromMulti)) {
			return false;
		}
		provinceIncreaseManpowerDaysLeft.add(new ProvinceInvest(GameValues.development.MANPOWER_DAYS));
		++iProvinceIncreaseManpowerSize;
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_IncreaseManpower.provinceInvests.add(new M_ProvinceInvestData(iProvinceID, iCivPaying));
		}
		return true;
	}

	public boolean addIncreaseGrowthRateInProvince(int iCivPaying, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_GrowthRate.requestCommand(iProvinceID, iCivPaying);
			return true;
		}
		if (!canIncreaseGrowthRate() || !canBeDevelopedBy(iCivPaying) || !pay(iCivPaying, getIncreaseGrowthRateCost(), fromMulti)) {
			return false;
		}
		provinceIncreaseGrowthRateDaysLeft.add(new ProvinceInvest(GameValues.development.GROWTH_RATE_DAYS));
		++iProvinceIncreaseGrowthRateSize;
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_GrowthRate.provinceInvests.add(new M_ProvinceInvestData(iProvinceID, iCivPaying));
		}
		return true;
	}

	public boolean canIncreaseGrowthRate() {
		return fGrowthRate + (iProvinceIncreaseGrowthRateSize + 1) * GameValues.development.GROWTH_RATE_VALUE <= GameValues.development.GROWTH_RATE_MAX;
	}

	public boolean addDevelopInfrastructure(int iCivPaying, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_Infrastructure.requestCommand(iProvinceID, iCivPaying);
			return true;
		}
		if (!canDevelopInfrastructure() || !canBeDevelopedBy(iCivPaying) || !pay(iCivPaying, getDevelopInfrastructureCost(), fromMulti)) {
			return false;
		}
		provinceDevelopInfrastructureDaysLeft.add(new ProvinceInvest(GameValues.development.INFRASTRUCTURE_DAYS));
		++iProvinceDevelopInfrastructureSize;
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_Infrastructure.provinceInvests.add(new M_ProvinceInvestData(iProvinceID, iCivPaying));
		}
		return true;
	}

	/** The queued levels count toward the maximum. */
	public boolean canDevelopInfrastructure() {
		// Example: level 3 with one queued and a maximum of 5 allows one more.
		return iInfrastructure + iProvinceDevelopInfrastructureSize < iInfrastructureMax;
	}

	/** The owner pays; the province takes the religion of the owner's capital. */
	public boolean addReligionConversion(boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_ConvertReligion.requestCommand(iProvinceID);
			return true;
		}
		// The owner pays, and must be allowed to develop its own province.
		if (!canConvertReligion() || !canBeDevelopedBy(iCivID) || !pay(iCivID, getReligionConversionCost(), fromMulti)) {
			return false;
		}
		religionConversion = new ProvinceInvest(GameValues.development.RELIGION_DAYS);
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_ConvertReligion.provincesIDs.add(iProvinceID);
		}
		return true;
	}

	public boolean canConvertReligion() {
		// There is no conversion while one is under way, when the owner has no capital, or when
		// the religions already match.
		return religionConversion == null && getOwnerReligion() >= 0 && getOwnerReligion() != iReligion;
	}

	/** The religion of the owner's capital, -1 when it has none. */
	public int getOwnerReligion() {
		if (iCivID <= 0 || Game.getCiv(iCivID).getCapitalProvinceID() < 0) {
			return -1;
		}
		return Game.getProvince(Game.getCiv(iCivID).getCapitalProvinceID()).getReligion();
	}

	/** The owner pays; the province becomes its core. */
	public boolean addCoreCreation(boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_CreateCore.requestCommand(iProvinceID);
			return true;
		}
		if (!canCreateCore() || !canBeDevelopedBy(iCivID) || !pay(iCivID, getCoreCreationCost(), fromMulti)) {
			return false;
		}
		coreCreation = new ProvinceInvest(GameValues.development.CORE_DAYS);
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_CreateCore.provincesIDs.add(iProvinceID);
		}
		return true;
	}

	public boolean canCreateCore() {
		// Unowned provinces get no core.
		return coreCreation == null && iCivID > 0 && !isCore(iCivID);
	}

	/** Income and the owner's monthly income follow the economy, tax, buildings or occupation. */
	public void updateAfterEconomyChange() {
		updateProvinceIncome();
		Game.gameThread.addCivUpdateTotalIncomePerMonth(iCivID);
	}

	/** A day: the first action of each queue, every construction and the wonder count down; nothing moves while occupied. */
	public void updateDaily() {
		// Occupation freezes every count, and the days left stay as they are.
		if (isOccupied()) {
			return;
		}
		GameValues.GV_Development d = GameValues.development;
		// Only the head of each queue counts down, so two investments of 30 days take 60.
		if (countDown(provinceInvestDaysLeft)) {
			--iProvinceInvestSize;
			setEconomy(fEconomy + d.INVEST_ECONOMY_VALUE);
			Game.getCiv(iCivID).eventsData.addInvestedInEconomy(d.INVEST_ECONOMY_VALUE);
			updateAfterEconomyChange();
		}
		if (countDown(provinceIncreaseTaxEfficiencyDaysLeft)) {
			--iProvinceIncreaseTaxEfficiencySize;
			float fBefore = fTaxEfficiency;
			// The value is capped again because it may have changed since queuing; the event gets
			// the real increase.
			setTaxEfficiency(Math.min(d.TAX_EFFICIENCY_MAX, fTaxEfficiency + d.TAX_EFFICIENCY_VALUE));
			Game.getCiv(iCivID).eventsData.addIncreasedTaxEfficiency(fTaxEfficiency - fBefore);
			updateAfterEconomyChange();
		}
		if (countDown(provinceIncreaseManpowerDaysLeft)) {
			--iProvinceIncreaseManpowerSize;
			setManpower(fManpower + d.MANPOWER_VALUE);
		}
		if (countDown(provinceIncreaseGrowthRateDaysLeft)) {
			--iProvinceIncreaseGrowthRateSize;
			float fBefore = fGrowthRate;
			fGrowthRate = Math.min(d.GROWTH_RATE_MAX, fGrowthRate + d.GROWTH_RATE_VALUE);
			Game.getCiv(iCivID).eventsData.addIncreasedGrowthRate(fGrowthRate - fBefore);
		}
		if (countDown(provinceDevelopInfrastructureDaysLeft)) {
			--iProvinceDevelopInfrastructureSize;
			setInfrastructure(Math.min(iInfrastructureMax, iInfrastructure + 1));
			updateAfterEconomyChange();
		}
		// The religion is taken from the capital at the end. If there is no capital by then, the
		// conversion ends with no change.
		if (religionConversion != null && --religionConversion.daysLeft <= 0) {
			religionConversion = null;
			if (getOwnerReligion() >= 0) {
				setReligion(getOwnerReligion());
				showInfo(Game.lang.get("ReligionConverted"), Game.religionManager.getReligion(iReligion).Name);
				if (Game.iActiveProvince == iProvinceID && Game.menuManager.getVisibleInGame_ProvinceInfo()) {
					Game.menuManager.rebuildInGame_ProvinceInfo(false);
				}
			}
		}
		if (coreCreation != null && --coreCreation.daysLeft <= 0) {
			coreCreation = null;
			// addCore ignores a core already held.
			addCore(iCivID);
			showInfo(Game.lang.get("CoreCreated"), sProvinceName);
		}
		// The loop runs backwards so removing an entry does not skip the next; all constructions
		// count down together.
		for (int i = iBuildingsConstructionSize - 1; i >= 0; --i) {
			ProvinceBuildingConstruction construction = lBuildingsConstruction.get(i);
			if (--construction.daysLeft <= 0) {
				lBuildingsConstruction.remove(i);
				--iBuildingsConstructionSize;
				// addNewBuilding replaces the lower level.
				addNewBuilding(new ProvinceConstructedBuilding(construction.building, construction.buildingID));
				Game.getCiv(iCivID).eventsData2.addBuildingConstructed(BuildingsManager.buildings.get(construction.building).Military);
				showInfo(Game.lang.get("BuildingConstructed"), BuildingsManager.buildings.get(construction.building).Name[construction.buildingID]);
			}
		}
		if (wonderConstruction != null && --wonderConstruction.daysLeft <= 0) {
			wonderConstruction = null;
			bWonderBuilt = true;
			// The bonuses are summed again now that the wonder counts.
			updateProvinceBonuses();
			if (InGame_Wonder.iProvinceID == iProvinceID) {
				InGame_Wonder.rebuildMenu = true;
			}
			if (iCivID == Game.player.iCivID) {
				InGame_Info.iCivID = iCivID;
				InGame_Info.iCivID2 = 0;
				Game.menuManager.rebuildInGame_Info(Game.lang.get("WonderConstructed"), WondersManager.wonders.get(wonderID).Name);
				InGame_Info.imgID = Images.infoCrown;
			}
		}
	}

	/** Counts the first of the queue down; true when it was done and taken off. */
	private static boolean countDown(List<ProvinceInvest> queue) {
		// The day is taken before the test, so an action of N days ends on the Nth call, and one
		// of 0 or 1 day on the first.
		if (queue.isEmpty() || --queue.get(0).daysLeft > 0) {
			return false;
		}
		queue.remove(0);
		return true;
	}

	/** The player's banner for what is done in the player's province. */
	private void showInfo(String sText, String sText2) {
		if (iCivID == Game.player.iCivID) {
			InGame_Info_2.iCivID = iCivID;
			Game.menuManager.rebuildInGame_Info_2(sText + ": " + sText2, sProvinceName);
		}
	}

	/** Its own, its buildings' and its infrastructure's, raised by the owner's growth rate bonus (in percent). */
	public float getGrowthRate() {
		// The owner's GrowthRate is in percent. Example: 2 + 0.5 + 2 levels × 0.25 = 3, and an
		// owner's 10 makes it 3.3% a year.
		return (fGrowthRate + provBonuses.LocalGrowthRate + iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_GROWTH_RATE_PER_LVL)
				* (1f + getOwnerBonuses().GrowthRate / 100f);
	}

	/** A month of growth: each nationality grows by the growth rate, % a year. */
	public void updatePopulationGrowth() {
		for (int i = 0; i < lPopulation.size(); ++i) {
			// This applies a twelfth of the yearly rate. Example: 1200 people at 12% a year become
			// 1212. The result is rounded each month and never goes below 0.
			lPopulation.set(i, Math.max(0, Math.round(lPopulation.get(i) * (1f + getGrowthRate() / 100f / 12f))));
		}
	}

	public float getRevulutionaryRisk() {
		return fRevolutionaryRisk;
	}

	/** Its fort's level: what its buildings and wonder give. */
	public float getFortLevel() {
		return provBonuses.FortLevel;
	}

	public float getDevastation() {
		return fDevastation;
	}

	/** Kept between 0 and 1; the income follows. */
	public void setDevastation(float fDevastation) {
		// The clamp keeps the income's (1 - devastation) between 0 and 1.
		this.fDevastation = Math.max(0f, Math.min(1f, fDevastation));
		updateAfterEconomyChange();
	}

	/** Kept between 0 and 100. */
	public void setRevulutionaryRisk(float fRevolutionaryRisk) {
		this.fRevolutionaryRisk = Math.max(0f, Math.min(100f, fRevolutionaryRisk));
	}

	// ---------- buildings and wonder

	/** The level of the building built here, -1 when none is. */
	public int getBuildingLevel(int building) {
		for (ProvinceConstructedBuilding built : lBuildings) {
			if (built.building == building) {
				return built.buildingID;
			}
		}
		return -1;
	}

	public boolean buildingBuilt(int building, int buildingID) {
		return getBuildingLevel(building) == buildingID;
	}

	/** The construction of the building under way, or null. */
	public ProvinceBuildingConstruction getBuildingConstruction(int building) {
		for (ProvinceBuildingConstruction construction : lBuildingsConstruction) {
			if (construction.building == building) {
				return construction;
			}
		}
		return null;
	}

	/**
	 * Costs and times less the province's bonuses and its infrastructure's, and the owner's: its
	 * cost of the building's group (military, administration or economy) and its construction time.
	 */
	public float getBuildingConstructionCost(int building, int buildingID) {
		BuildingsManager.Building data = BuildingsManager.buildings.get(building);
		CivilizationBonuses owner = getOwnerBonuses();
		// Military is checked before Administration, so a building flagged as both is priced as
		// military.
		float fGroup = data.Military ? owner.MilitaryBuildingsCost : data.Administration ? owner.AdministrationBuildingsCost : owner.EconomyBuildingsCost;
		// Example: cost 200 with -0.1 from the province, two infrastructure levels of -0.05 and
		// -0.1 from the owner gives 200 × 0.7 = 140. It is never below 0.
		return data.Cost[buildingID]
				* Math.max(0f, 1f + provBonuses.ConstructionCost + iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_CONSTRUCTION_COST_PER_LVL + fGroup);
	}

	public int getBuildingConstructionTime(int building, int buildingID) {
		// The time is rounded up and is at least one day. Example: 10 days × 0.85 = 8.5 becomes 9.
		return Math.max(1, (int) Math.ceil(BuildingsManager.buildings.get(building).ConstructionTime[buildingID]
				* (1f + provBonuses.ConstructionTimeBonus + iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_CONSTRUCTION_TIME_PER_LVL
						+ getOwnerBonuses().ConstructionTime / 100f)));
	}

	/** The next level of a building, over the one built; a new building needs a free slot. */
	public boolean canBuild(int building, int buildingID) {
		// Only the level one above the one built may be started (level 0 when none is), with one
		// construction per building at a time.
		if (building < 0 || building >= BuildingsManager.buildingsSize || buildingID < 0 || buildingID >= BuildingsManager.buildingSize.get(building)
				|| getBuildingConstruction(building) != null || getBuildingLevel(building) != buildingID - 1) {
			return false;
		}
		// Upgrades take no slot. A new building needs a free one, and those under construction
		// count as used.
		return buildingID > 0 || getUsedBuildingsSlots() < iBuildingsLimit;
	}

	/** The owner pays and construction begins. */
	public boolean addBuildingConstruction(int building, int buildingID, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_BuildBuilding.requestCommand(iProvinceID, building, buildingID);
			return true;
		}
		if (!canBuild(building, buildingID) || !canBeDevelopedBy(iCivID)) {
			return false;
		}
		// The cost is taken once and kept with the construction for the refund.
		float fCost = getBuildingConstructionCost(building, buildingID);
		if (!pay(iCivID, fCost, fromMulti)) {
			return false;
		}
		lBuildingsConstruction.add(new ProvinceBuildingConstruction(building, buildingID, getBuildingConstructionTime(building, buildingID), fCost));
		++iBuildingsConstructionSize;
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_BuildBuilding.provinceBuild.add(new M_BuildBuilding.BuildBuildingData(iProvinceID, building, buildingID));
		}
		return true;
	}

	/** Stops the construction; the civilization gets back GameValues' share of what was paid. */
	public boolean cancelBuildingConstruction(int iCivID, int building, int buildingID, boolean fromMulti) {
		ProvinceBuildingConstruction construction = getBuildingConstruction(building);
		// Only the level under way is cancelled.
		if (construction == null || construction.buildingID != buildingID) {
			return false;
		}
		lBuildingsConstruction.remove(construction);
		--iBuildingsConstructionSize;
		if (iCivID > 0) {
			// An unowned province (0) gets no refund.
			Game.getCiv(iCivID).fGold += construction.fCost * GameValues.development.CANCEL_CONSTRUCTION_REFUND;
		}
		// no request: the player's game cancels it and tells the others
		if (!fromMulti && SteamMultiManager.isMultiplayer()) {
			M_BuildBuildingCancel.serializeCommand(iProvinceID, building, buildingID);
		}
		return true;
	}

	/** A finished building takes the place of its lower level. */
	public void addNewBuilding(ProvinceConstructedBuilding building) {
		// Every entry of the building goes, so only the new level stays.
		for (int i = iBuildingsSize - 1; i >= 0; --i) {
			if (lBuildings.get(i).building == building.building) {
				lBuildings.remove(i);
				--iBuildingsSize;
			}
		}
		lBuildings.add(building);
		++iBuildingsSize;
		// Slots, limits and income follow the new bonuses.
		updateProvinceBonuses();
	}

	public void destroyBuilding(int building, int buildingID) {
		destroyBuilding(building, buildingID, false);
	}

	/** The building and its bonuses are gone; its slot is free. */
	public void destroyBuilding(int building, int buildingID, boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_BuildingDestroy.requestCommand(iProvinceID, building, buildingID);
			return;
		}
		// The host sends the command before applying it.
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_BuildingDestroy.serializeCommand(iProvinceID, building, buildingID);
		}
		// Only the exact level is removed; another level of the same building stays.
		for (int i = iBuildingsSize - 1; i >= 0; --i) {
			if (lBuildings.get(i).building == building && lBuildings.get(i).buildingID == buildingID) {
				lBuildings.remove(i);
				--iBuildingsSize;
				updateProvinceBonuses();
			}
		}
	}

	/** The editor takes the building level out of the province. */
	public void destroyBuilding_ScenarioEditor(int building, int buildingID) {
		destroyBuilding(building, buildingID, false);
	}

	/** A building the province starts with, in the place of its lower level. */
	public void addNewBuilding_LoadScenario(ProvinceConstructedBuilding building) {
		addNewBuilding(building);
	}

	public boolean getWonderBuilt() {
		return bWonderBuilt;
	}

	public boolean buildWonder() {
		return buildWonder(false);
	}

	/** The owner pays and construction begins; false when it can't pay, or there is nothing to build. */
	public boolean buildWonder(boolean fromMulti) {
		if (SteamMultiManager.isClientRequest(fromMulti)) {
			M_Wonder.requestCommand(iProvinceID);
			return true;
		}
		// Payment comes last, so nothing is taken when any check fails.
		if (wonderID < 0 || bWonderBuilt || wonderConstruction != null || !canBeDevelopedBy(iCivID)
				|| !pay(iCivID, WondersManager.getWonderConstructionCost(iProvinceID, wonderID), fromMulti)) {
			return false;
		}
		wonderConstruction = new ProvinceInvest(WondersManager.wonders.get(wonderID).ConstructionTime);
		if (SteamMultiManager.isHostCommand(fromMulti)) {
			M_Wonder.provincesIDs.add(iProvinceID);
		}
		return true;
	}

	/**
	 * Sums what the buildings and the built wonder give; the building slots, the infrastructure
	 * limit, the income and the owner's values (manpower, research, legacy) follow.
	 */
	public void updateProvinceBonuses() {
		// A new sum is built each time, so a removed building leaves nothing behind.
		provBonuses = new ProvinceBonuses();
		for (ProvinceConstructedBuilding built : lBuildings) {
			BuildingsManager.addBonuses(provBonuses, built.building, built.buildingID);
		}
		if (bWonderBuilt) {
			WondersManager.addBonuses(provBonuses, wonderID);
		}
		// Infrastructure already above a lowered maximum is kept, and canDevelopInfrastructure is
		// then false.
		iInfrastructureMax = iInfrastructureMaxBase + provBonuses.MaxInfrastructure;
		// Infrastructure is set again so the new BuildingSlots count in the limit.
		setInfrastructure(iInfrastructure);
		updateAfterEconomyChange();
		if (iCivID > 0) {
			Game.getCiv(iCivID).updateCivValues();
		}
	}

	// ---------- cores and occupation

	public int getCore(int i) {
		return lCores.get(i);
	}

	public boolean isCore(int iCivID) {
		return lCores.contains(iCivID);
	}

	public void addCore(int iCivID) {
		// Civilization 0 and duplicates are ignored, and iCoresSize follows the list.
		if (iCivID > 0 && !lCores.contains(iCivID)) {
			lCores.add(iCivID);
			iCoresSize = lCores.size();
		}
	}

	public void clearCores() {
		lCores.clear();
		iCoresSize = 0;
	}

	/** The editor takes the civilization's core away from the province. */
	public void removeCore_ScenarioEditor(int iCivID) {
		// This removes by value, not by index.
		lCores.remove(Integer.valueOf(iCivID));
		iCoresSize = lCores.size();
	}

	public boolean isOccupied() {
		return iOccupiedByCivID != 0;
	}

	public int getOccupiedByCivID() {
		return iOccupiedByCivID;
	}

	/**
	 * The siege's result: the civilization holds the province and its owner's income from it
	 * stops. neighProvinces are the neighbours whose borders change with it; the map draws them
	 * anew each frame.
	 */
	public void occupyProvince_Multi(int byCivID, List<Integer> neighProvinces) {
		// Only the host sends the command.
		if (SteamMultiManager.isMultiplayer() && SteamMultiManager.isHost()) {
			M_Occupy.serializeCommand(iProvinceID, byCivID, neighProvinces);
		}
		// A province taken by its own owner is no longer occupied.
		iOccupiedByCivID = byCivID == iCivID ? 0 : byCivID;
		updateAfterEconomyChange();
	}

	/** The owner holds the province again. */
	public void retakeOccupiedProvince_Multi(List<Integer> neighProvinces) {
		if (SteamMultiManager.isMultiplayer() && SteamMultiManager.isHost()) {
			M_OccupyRetake.serializeCommand(iProvinceID, neighProvinces);
		}
		iOccupiedByCivID = 0;
		updateAfterEconomyChange();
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

	/** The people of the civilization's nationality here; 0 when none. */
	public int getPopulationOfCivID(int iCivID) {
		int i = lPopulationCivID.indexOf(iCivID);
		return i < 0 ? 0 : lPopulation.get(i);
	}

	public void setPopulationOfCivID(int iCivID, int iPopulation) {
		// A nationality not yet here is appended, so the two lists stay the same length, index for
		// index.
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
	 * raises; each level also costs its maintenance. Buildings and the wonder add their bonuses and
	 * upkeep (with the owner's bonus to the buildings' maintenance); an occupied province pays its
	 * owner nothing, a devastated one its share less.
	 */
	public void updateProvinceIncome() {
		float fTax = getTaxEfficiency() + provBonuses.LocalTaxEfficiency + iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_TAX_EFFICIENCY_PER_LVL;
		// Example: economy 10 at 50% tax gives 5, plus 1 from buildings makes 6, and devastation
		// 0.25 leaves 4.5. Occupation makes it 0.
		fProvinceIncome = isOccupied() ? 0f : (getEconomyWithBonuses() * fTax / 100f + provBonuses.MonthlyIncome) * (1f - fDevastation);
		// Maintenance is paid in full, whether the province is occupied or devastated.
		fProvinceMaintenance = iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_PROVINCE_MAINTENANCE_PER_LVL * (1f + provBonuses.ProvinceMaintenance / 100f)
				+ provBonuses.MaintenanceCost * (1f + getOwnerBonuses().BuildingsMaintenanceCost);
	}

	public float getProvinceIncome() {
		// The income is net of maintenance and may be negative.
		return fProvinceIncome - fProvinceMaintenance;
	}

	/**
	 * The owner's monthly income from the province's goods: their price, raised by the production
	 * efficiency (the province's, the owner's and its infrastructure's) and by the income from
	 * production (the province's and the owner's). Nothing while occupied, without goods, or when
	 * the owner lacks the technology the goods need; a devastated province its share less.
	 */
	public float getProductionIncome() {
		if (iResourceID < 0 || iCivID <= 0 || isOccupied()) {
			return 0f;
		}
		int iTechID = ResourcesManager.lResources.get(iResourceID).RequiredTechID;
		if (iTechID >= 0 && !Game.getCiv(iCivID).getTechResearched(iTechID)) {
			return 0f;
		}
		CivilizationBonuses owner = getOwnerBonuses();
		// Example: price 2, efficiency 10% + 10% with no infrastructure, and production income 25%
		// give 2 × 1.2 × 1.25 = 3. The infrastructure part is a share, not a percent.
		return ResourcesManager.getPrice(iResourceID) * (1f + (provBonuses.ProductionEfficiency + owner.ProductionEfficiency) / 100f
				+ iInfrastructure * GameValues.infrastructure.INFRASTRUCTURE_PRODUCTION_EFFICIENCY_PER_LVL)
				* (1f + (provBonuses.IncomeProduction + owner.IncomeProduction) / 100f) * (1f - fDevastation);
	}
}
