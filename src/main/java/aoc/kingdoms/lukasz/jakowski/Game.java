package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.jakowski.GameThreads.GameThread;
import aoc.kingdoms.lukasz.jakowski.GameThreads.GameThreadUpdate;
import aoc.kingdoms.lukasz.jakowski.Player.Player;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.setting.SettingsManager;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.ContinentsManager;
import aoc.kingdoms.lukasz.map.ReligionManager;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.battles.BattleManager;
import aoc.kingdoms.lukasz.map.diplomacy.AllianceSpecial;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.map.advisors.AdvisorManager;
import aoc.kingdoms.lukasz.map.WondersManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationManager;
import aoc.kingdoms.lukasz.map.map.MapBG;
import aoc.kingdoms.lukasz.map.map.MapCoordinates;
import aoc.kingdoms.lukasz.map.map.MapManager;
import aoc.kingdoms.lukasz.map.map.MapScale;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceData4;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
import aoc.kingdoms.lukasz.map.map.MapModes;
import aoc.kingdoms.lukasz.map.rebels.RevolutionManager;
import aoc.kingdoms.lukasz.map.rebels.RevolutionMoveUnits;
import aoc.kingdoms.lukasz.menu.HoverManager;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.units.UnitsManager;
import aoc.kingdoms.lukasz.utilities.FPS;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The game's state, held in statics read by every screen, and its libGDX ApplicationListener: the
 * start (create) and the loop (render).
 */
public class Game extends ApplicationAdapter {

	/** Work queued from any thread that must run on the render thread, such as menu rebuilds. */
	public abstract static class SimpleTask {
		public final String sName;

		public SimpleTask(String sName) {
			this.sName = sName;
		}

		public abstract void update();
	}

	/**
	 * Created in create(). Until then it is null.
	 */
	public static Random oR;
	public static SettingsManager settingsManager;
	public static LanguageManager lang;
	public static MenuManager menuManager;
	public static FPS fps;
	public static SoundsManager soundsManager;
	/** The text entry the editor's values are typed in. */
	public static Keyboard keyboard = new Keyboard();
	public static UnitsManager unitsManager;
	/** Seconds since the last frame. */
	public static float deltaTime;

	/**
	 * Guarded by its own lock, because addSimpleTask may be called off the render thread.
	 */
	private static final List<SimpleTask> simpleTasks = new ArrayList<SimpleTask>();

	public static Player player = new Player();
	/** The selected province; below 0 none. */
	public static int iActiveProvince = -1;
	public static GameActiveProvince gameActiveProvince = new GameActiveProvince();
	public static int scenarioID = 0;

	/** A selected army: where it stands, its key and its civilization. */
	public static class ActiveArmy {
		public int iProvinceID;
		public String key;
		public int iCivID;

		public ActiveArmy(int iProvinceID, String key, int iCivID) {
			this.iProvinceID = iProvinceID;
			this.key = key;
			this.iCivID = iCivID;
		}
	}

	/** Where an army was found: its province and its index there. */
	public static class ArmyPos {
		public int iProvinceID, iID;

		public ArmyPos(int iProvinceID, int iID) {
			this.iProvinceID = iProvinceID;
			this.iID = iID;
		}
	}

	/**
	 * Every method here that changes activeArmy also sets activeArmySize to its size, and loops
	 * read that count.
	 */
	public static List<ActiveArmy> activeArmy = new ArrayList<ActiveArmy>();
	public static int activeArmySize = 0;
	/** The next click on the map sends the selected armies there. */
	public static boolean chooseProvinceMode = false;
	/** Modes of the army panel in which map clicks choose provinces for the selected armies. */
	public static boolean regroupArmyMode = false, invasionArmyMode = false;
	public static List<Integer> lRegroupArmyProvinces = new ArrayList<Integer>();
	/**
	 * The province list sizes are kept the same way: the undo and clear methods and
	 * chooseArmyProvince update them with the lists.
	 */
	public static int iRegroupArmyProvincesSize = 0;
	public static List<Integer> lInvasionArmyProvinces = new ArrayList<Integer>();
	public static int invasionArmyProvincesSize = 0;
	public static boolean FOG_OF_WAR = false;
	public static boolean SANDBOX = false;
	public static boolean SPECTATOR_MODE = false;
	public static Game_Ages gameAges;
	public static BattleManager battleManager = new BattleManager();
	/** The named alliances; their members are allied to each other. */
	public static List<AllianceSpecial> lAlliancesSpecial = new ArrayList<AllianceSpecial>();

	public static void addAllianceSpecial(AllianceSpecial alliance) {
		// The fields are copied into a new AllianceSpecial, and that copy is what gets stored.
		AllianceSpecial added = new AllianceSpecial();
		added.Name_Alliance = alliance.Name_Alliance;
		added.Name_Leader = alliance.Name_Leader;
		added.Name_FirstTier = alliance.Name_FirstTier;
		added.Name_Rest = alliance.Name_Rest;
		added.FlagTag = alliance.FlagTag;
		added.lCivs.addAll(alliance.lCivs);
		lAlliancesSpecial.add(added);
		// Every pair of members is allied once: four members make six alliances.
		for (int i = 0; i < added.lCivs.size(); ++i) {
			for (int j = i + 1; j < added.lCivs.size(); ++j) {
				DiplomacyManager.addAlliance(added.lCivs.get(i), added.lCivs.get(j), Game_Calendar.TURN_ID, false);
			}
		}
	}

	public static MapManager map;
	public static MapBG mapBG;
	public static MapCoordinates mapCoords = new MapCoordinates();
	public static MapScale mapScale = new MapScale();
	public static MapScenarios mapScenarios;
	public static ContinentsManager continents;
	public static ReligionManager religionManager;
	public static AdvisorManager advisorManager;
	public static GameThread gameThread = new GameThread();
	/** The turns' queues: the same clock. */
	public static final GameThread gameThreadTurns = gameThread;
	public static MapModes mapModes = new MapModes();
	public static RevolutionManager revolutionManager = new RevolutionManager();
	/** Multiplayer: the lobby's difficulty, the tasks the game clock runs at its next update, the rebels' moves. */
	public static int difficultyID = 1;
	public static GameThreadUpdate gameThreadUpdate = new GameThreadUpdate();
	public static RevolutionMoveUnits revolutionMoveUnits = new RevolutionMoveUnits();
	public static HoverManager hoverManager = new HoverManager();

	/**
	 * Indexed by province id: getProvince(i) is element i.
	 */
	private static List<Province> lProvinces = new ArrayList<Province>();
	private static List<Civilization> lCivs = new ArrayList<Civilization>();
	/** The sieges of the provinces, by province id. */
	private static List<ProvinceData4> lProvinceData4 = new ArrayList<ProvinceData4>();

	private SpriteBatch oSB;
	private OrthographicCamera camera;

	public static void addSimpleTask(SimpleTask task) {
		synchronized (simpleTasks) {
			simpleTasks.add(task);
		}
	}

	public static Province getProvince(int iProvinceID) {
		// An id outside 0 to getProvincesSize() - 1 throws IndexOutOfBoundsException.
		return lProvinces.get(iProvinceID);
	}

	/** The province's state that the army panels read (its occupier). */
	public static Province getProvinceData(int iProvinceID) {
		return getProvince(iProvinceID);
	}

	public static ProvinceData4 getProvinceData4(int iProvinceID) {
		return lProvinceData4.get(iProvinceID);
	}

	public static int getProvincesSize() {
		return lProvinces.size();
	}

	public static Civilization getCiv(int iCivID) {
		return lCivs.get(iCivID);
	}

	public static int getCivsSize() {
		return lCivs.size();
	}

	public static void setCivs(List<Civilization> civs) {
		// The list is kept, not copied, so later changes to civs show through getCiv.
		lCivs = civs;
	}

	/** How many loans the civilization may have at once. */
	public static int getLoanMaxNumber(int iCivID) {
		// A bonus that takes the sum below 0 gives 0. For example, LOANS_MAX 3 with a bonus of -5
		// gives 0, not -2.
		return Math.max(0, GameValues.civilization.LOANS_MAX + getCiv(iCivID).civBonuses.MaxNumberOfLoans);
	}

	public static int getNuclearReactor_MaxLvl(int iCivID) {
		return getCiv(iCivID).getCapitalBuildingMaxLevel(Civilization.NUCLEAR_REACTOR);
	}

	/** The id of the civilization with the tag; -1 when none has it. */
	public static int getCivID(String sCivTag) {
		for (int i = 0; i < lCivs.size(); ++i) {
			// The first civ with the tag wins. equals is case-sensitive.
			if (lCivs.get(i).getCivTag().equals(sCivTag)) {
				return i;
			}
		}
		return -1;
	}

	public static void setActiveProvinceID(int iProvinceID) {
		// The old selection becomes the last active province, even when it was -1.
		gameActiveProvince.iLastActiveProvince = iActiveProvince;
		iActiveProvince = iProvinceID;
	}

	/** The highest economy on the province's continent: the top of its economy bar. */
	public static float getMaxEconomy(int iProvinceID) {
		// The top is never below 1, even when every land province on the continent has less.
		float fMax = 1f;
		for (Province province : lProvinces) {
			if (!province.getSeaProvince() && province.getContinent() == getProvince(iProvinceID).getContinent()) {
				fMax = Math.max(fMax, province.getEconomyWithBonuses());
			}
		}
		return fMax;
	}

	/** The gold an occupier takes from the province: its loot share of its monthly income. */
	public static float getLootValue(int iProvinceID) {
		// A negative income counts as 0, so an income of -5 gives no loot whatever the loot share
		// is.
		return getProvince(iProvinceID).getLoot() * Math.max(0f, getProvince(iProvinceID).getProvinceIncome());
	}

	/** Selects the army, alone or (bAdd) beside those selected; an army is selected once. */
	public static void addActiveArmy(int iProvinceID, String key, int iCivID, boolean bAdd) {
		// Without bAdd, this army becomes the only selection. With bAdd, an army already selected
		// (same civ and key) is not added twice, whatever its province.
		if (!bAdd) {
			activeArmy.clear();
		} else if (activeArmy.stream().anyMatch(army -> army.iCivID == iCivID && army.key.equals(key))) {
			return;
		}
		activeArmy.add(new ActiveArmy(iProvinceID, key, iCivID));
		activeArmySize = activeArmy.size();
	}

	public static void clearActiveArmy() {
		activeArmy.clear();
		activeArmySize = 0;
		chooseProvinceMode = false;
	}

	/** Under the fog of war, selected armies the player no longer sees are let go; returns whether any was. */
	public static boolean checkActiveArmy_Fog() {
		if (!FOG_OF_WAR) {
			return false;
		}
		// The player's own armies always stay selected.
		boolean bRemoved = activeArmy.removeIf(army -> army.iCivID != player.iCivID && !getProvince(army.iProvinceID).getFogDrawArmy());
		activeArmySize = activeArmy.size();
		return bRemoved;
	}

	/** A selected army that marched on is followed to its new province, and its panel shows where it stands. */
	public static void updateActiveArmyProvince(int iCivID, String key, int iProvinceID) {
		for (ActiveArmy army : activeArmy) {
			if (army.iCivID == iCivID && army.key.equals(key)) {
				army.iProvinceID = iProvinceID;
				// Menus are rebuilt on the render thread, so the rebuild is queued. One task is
				// queued per matching army.
				addSimpleTask(new SimpleTask("rebuildInGame_ProvinceArmy") {
					public void update() {
						menuManager.rebuildInGame_ProvinceArmy();
					}
				});
			}
		}
	}

	public static void setRegroupArmyMode(boolean bMode) {
		// The two modes exclude each other, and every switch, on or off, drops the provinces
		// chosen so far.
		regroupArmyMode = bMode;
		invasionArmyMode = false;
		chooseProvinceMode = false;
		regroupArmy_Clear();
		menuManager.rebuildInGame_ProvinceArmy();
	}

	public static void setInvasionArmyMode(boolean bMode) {
		invasionArmyMode = bMode;
		regroupArmyMode = false;
		chooseProvinceMode = false;
		invasionArmy_Clear();
		menuManager.rebuildInGame_ProvinceArmy();
	}

	/** A province clicked in regroup or invasion mode is chosen, or left when it was. */
	public static void chooseArmyProvince(int iProvinceID) {
		// When neither mode is on, clicks go to the invasion list.
		List<Integer> lProvinces = regroupArmyMode ? lRegroupArmyProvinces : lInvasionArmyProvinces;
		if (lProvinces.contains(iProvinceID)) {
			// With the brush a click only adds, so painting over a chosen province keeps it
			// chosen.
			if (!CFG.brushTool) {
				// Integer.valueOf makes remove drop the province id itself. A plain int would be
				// taken as an index.
				lProvinces.remove(Integer.valueOf(iProvinceID));
			}
		} else {
			lProvinces.add(iProvinceID);
		}
		iRegroupArmyProvincesSize = lRegroupArmyProvinces.size();
		invasionArmyProvincesSize = lInvasionArmyProvinces.size();
	}

	public static void regroupArmy_UndoProvince() {
		if (iRegroupArmyProvincesSize > 0) {
			// remove(int) takes an index here, so the last chosen province goes.
			lRegroupArmyProvinces.remove(--iRegroupArmyProvincesSize);
		}
	}

	public static void regroupArmy_Clear() {
		lRegroupArmyProvinces.clear();
		iRegroupArmyProvincesSize = 0;
	}

	public static void invasionArmy_UndoProvince() {
		if (invasionArmyProvincesSize > 0) {
			lInvasionArmyProvinces.remove(--invasionArmyProvincesSize);
		}
	}

	public static void invasionArmy_Clear() {
		lInvasionArmyProvinces.clear();
		invasionArmyProvincesSize = 0;
	}

	/** The player's selected armies march to the chosen provinces, each army to the next in turn. */
	public static void regroupArmy_Move() {
		int iTarget = 0;
		// Provinces are handed out in turn and wrap around: three armies and two provinces go to
		// the first, the second, then the first. An army that is not the player's, or whose move
		// fails, uses up no province.
		for (int i = 0; i < activeArmySize && iRegroupArmyProvincesSize > 0; ++i) {
			ActiveArmy army = activeArmy.get(i);
			if (army.iCivID == player.iCivID && getCiv(army.iCivID).newMove(army.iProvinceID, lRegroupArmyProvinces.get(iTarget % iRegroupArmyProvincesSize), army.key, 0, false)) {
				++iTarget;
			}
		}
		// Leaving the mode also clears the chosen provinces and rebuilds the panel.
		setRegroupArmyMode(false);
	}

	/** Looks for the civilization's army of the key in every province; null when it is gone. */
	public static ArmyPos findArmy_FullCheck(int iCivID, String key) {
		for (int i = 0; i < lProvinces.size(); ++i) {
			// Returns the first province, in id order, that holds an army with this key and civ.
			// An id below 0 means that province has none.
			int iID = lProvinces.get(i).getArmyKeyID(key, iCivID);
			if (iID >= 0) {
				return new ArmyPos(i, iID);
			}
		}
		return null;
	}

	/** Loads the active map's provinces afresh, with their links, and what is drawn of them. */
	public static void loadMap() {
		lProvinces = map.loadProvinces();
		// There is one ProvinceData4 per province, so both lists share the same indexes.
		lProvinceData4 = new ArrayList<ProvinceData4>();
		for (int i = 0; i < lProvinces.size(); ++i) {
			lProvinceData4.add(new ProvinceData4());
		}
		map.loadConnections();
		WondersManager.loadWonders();
		mapModes.setActiveViewID(mapModes.MODE_DEFAULT);
		for (Province province : lProvinces) {
			province.loadProvinceBG();
		}
		mapBG = new MapBG();
		continents = new ContinentsManager();
		ArmyManager.loadUnits();
		// State from the previous map is dropped: wars, named alliances, battles and the
		// selection.
		WarManager.lWars.clear();
		lAlliancesSpecial.clear();
		battleManager = new BattleManager();
		clearActiveArmy();
		iActiveProvince = -1;
	}

	@Override
	public void create() {
		CFG.currentTimeMillis = System.currentTimeMillis();
		oR = new Random();
		settingsManager = new SettingsManager();
		// Settings are made first because updateMetrics needs UI_SCALE and loadFonts needs
		// FONT_MAIN_SIZE.
		CFG.updateMetrics(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), settingsManager.UI_SCALE);

		oSB = new SpriteBatch();
		camera = new OrthographicCamera();
		// updateCamera sets the batch's projection, so oSB must exist before it runs.
		updateCamera();

		Renderer.loadFonts(settingsManager.FONT_MAIN_SIZE);
		Renderer.loadShaders();
		ImageManager.loadImages();
		unitsManager = new UnitsManager();
		lang = new LanguageManager(settingsManager.LANGUAGE_TAG);
		fps = new FPS();
		soundsManager = new SoundsManager();

		GameValues.loadGameValues();
		TechnologyTree.loadTechnologies();
		CivilizationManager.loadData();
		advisorManager = new AdvisorManager();
		BuildingsManager.loadBuildings();
		ResourcesManager.loadResources();
		EventsManager.loadEvents();
		map = new MapManager();
		mapScenarios = new MapScenarios();
		mapScenarios.loadScenarios(true);
		religionManager = new ReligionManager();
		gameAges = new Game_Ages();

		Gdx.input.setInputProcessor(new AA_KeyManager());
		menuManager = new MenuManager();
		menuManager.setViewID(View.MAINMENU);
	}

	/** y = 0 at the top edge: a point drawn at screen row y goes to the batch at -y. */
	private void updateCamera() {
		camera.setToOrtho(false, CFG.GAME_WIDTH, CFG.GAME_HEIGHT);
		// The view spans y 0 down to -GAME_HEIGHT: in a 1280 by 720 window the top edge is y 0 and
		// the bottom is -720.
		camera.position.set(CFG.GAME_WIDTH / 2f, -CFG.GAME_HEIGHT / 2f, 0f);
		camera.update();
		oSB.setProjectionMatrix(camera.combined);
	}

	@Override
	public void resize(int nWidth, int nHeight) {
		// Sizes of zero or below are ignored, as is a size equal to the current one, so nothing is
		// rebuilt needlessly.
		if (nWidth <= 0 || nHeight <= 0 || (nWidth == CFG.GAME_WIDTH && nHeight == CFG.GAME_HEIGHT)) {
			return;
		}
		CFG.updateMetrics(nWidth, nHeight, settingsManager.UI_SCALE);
		updateCamera();
		// The current view is rebuilt at the new metrics, without its opening animation.
		menuManager.setViewIDWithoutAnimation(menuManager.getViewID());
	}

	@Override
	public void render() {
		CFG.currentTimeMillis = System.currentTimeMillis();
		deltaTime = Gdx.graphics.getDeltaTime();
		// Queued tasks run before the clock and the drawing, so this frame already shows their
		// results.
		runSimpleTasks();
		SteamMultiManager.update();

		Gdx.gl.glClearColor(0.05f, 0.06f, 0.09f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (menuManager.getViewID() == View.IN_GAME) {
			// The game clock only advances on the in-game view.
			gameThread.update();
		}
		if (menuManager.getViewID() == View.IN_GAME || menuManager.getViewID() == View.NEW_GAME || menuManager.getInMultiLobby() || menuManager.getInMapEditor() || menuManager.getInScenarioEditor()) {
			mapBG.draw(camera);
		}
		oSB.begin();
		unitsManager.tempUpdateUnits();
		unitsManager.tempDrawUnits(oSB);
		if (menuManager.getViewID() == View.IN_GAME || menuManager.getViewID() == View.SCENARIO_ARMIES) {
			ProvinceDraw.drawArmies(oSB);
		}
		ProvinceDrawDetails.drawProvinceDetails(oSB);
		menuManager.draw(oSB);
		fps.countFPS();
		fps.drawFPS(oSB);
		oSB.end();
	}

	private static void runSimpleTasks() {
		List<SimpleTask> tasks;
		synchronized (simpleTasks) {
			// The queue is copied and emptied under the lock and the tasks run outside it, so
			// other threads are not held up. A task queued meanwhile, even by a running task, runs
			// next frame.
			tasks = new ArrayList<SimpleTask>(simpleTasks);
			simpleTasks.clear();
		}
		for (SimpleTask task : tasks) {
			try {
				task.update();
			} catch (Exception ex) {
				// A failing task is printed, and the remaining tasks still run.
				CFG.exceptionStack(ex);
			}
		}
	}

	@Override
	public void dispose() {
		oSB.dispose();
	}
}
