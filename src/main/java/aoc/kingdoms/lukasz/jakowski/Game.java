package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.jakowski.GameThreads.GameThread;
import aoc.kingdoms.lukasz.jakowski.Player.Player;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.setting.SettingsManager;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.ContinentsManager;
import aoc.kingdoms.lukasz.map.ReligionManager;
import aoc.kingdoms.lukasz.map.WondersManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.map.MapBG;
import aoc.kingdoms.lukasz.map.map.MapCoordinates;
import aoc.kingdoms.lukasz.map.map.MapManager;
import aoc.kingdoms.lukasz.map.map.MapModes;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.rebels.RevolutionManager;
import aoc.kingdoms.lukasz.menu.HoverManager;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.textures.ImageManager;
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

	public static Random oR;
	public static SettingsManager settingsManager;
	public static LanguageManager lang;
	public static MenuManager menuManager;
	public static FPS fps;
	public static SoundsManager soundsManager;
	/** Seconds since the last frame. */
	public static float deltaTime;

	private static final List<SimpleTask> simpleTasks = new ArrayList<SimpleTask>();

	public static Player player = new Player();
	/** The selected province; below 0 none. */
	public static int iActiveProvince = -1;
	public static int scenarioID = 0;

	public static MapManager map;
	public static MapBG mapBG;
	public static MapCoordinates mapCoords = new MapCoordinates();
	public static MapScenarios mapScenarios;
	public static ContinentsManager continents;
	public static ReligionManager religionManager;
	public static GameThread gameThread = new GameThread();
	public static MapModes mapModes = new MapModes();
	public static RevolutionManager revolutionManager = new RevolutionManager();
	public static HoverManager hoverManager = new HoverManager();

	private static List<Province> lProvinces = new ArrayList<Province>();
	private static List<Civilization> lCivs = new ArrayList<Civilization>();

	private SpriteBatch oSB;
	private OrthographicCamera camera;

	public static void addSimpleTask(SimpleTask task) {
		synchronized (simpleTasks) {
			simpleTasks.add(task);
		}
	}

	public static Province getProvince(int iProvinceID) {
		return lProvinces.get(iProvinceID);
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
		lCivs = civs;
	}

	/** The id of the civilization with the tag; -1 when none has it. */
	public static int getCivID(String sCivTag) {
		for (int i = 0; i < lCivs.size(); ++i) {
			if (lCivs.get(i).getCivTag().equals(sCivTag)) {
				return i;
			}
		}
		return -1;
	}

	public static void setActiveProvinceID(int iProvinceID) {
		iActiveProvince = iProvinceID;
	}

	/** The highest economy on the province's continent: the top of its economy bar. */
	public static float getMaxEconomy(int iProvinceID) {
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
		return getProvince(iProvinceID).getLoot() * Math.max(0f, getProvince(iProvinceID).getProvinceIncome());
	}

	/** Loads the active map's provinces afresh, with their links, and what is drawn of them. */
	public static void loadMap() {
		lProvinces = map.loadProvinces();
		map.loadConnections();
		WondersManager.loadWonders();
		mapModes.setActiveViewID(mapModes.MODE_DEFAULT);
		for (Province province : lProvinces) {
			province.loadProvinceBG();
		}
		mapBG = new MapBG();
		continents = new ContinentsManager();
		iActiveProvince = -1;
	}

	@Override
	public void create() {
		CFG.currentTimeMillis = System.currentTimeMillis();
		oR = new Random();
		settingsManager = new SettingsManager();
		CFG.updateMetrics(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), settingsManager.UI_SCALE);

		oSB = new SpriteBatch();
		camera = new OrthographicCamera();
		updateCamera();

		Renderer.loadFonts(settingsManager.FONT_MAIN_SIZE);
		Renderer.loadShaders();
		ImageManager.loadImages();
		lang = new LanguageManager(settingsManager.LANGUAGE_TAG);
		fps = new FPS();
		soundsManager = new SoundsManager();

		GameValues.loadGameValues();
		BuildingsManager.loadBuildings();
		map = new MapManager();
		mapScenarios = new MapScenarios();
		mapScenarios.loadScenarios(true);
		religionManager = new ReligionManager();

		Gdx.input.setInputProcessor(new AA_KeyManager());
		menuManager = new MenuManager();
		menuManager.setViewID(View.MAINMENU);
	}

	/** y = 0 at the top edge: a point drawn at screen row y goes to the batch at -y. */
	private void updateCamera() {
		camera.setToOrtho(false, CFG.GAME_WIDTH, CFG.GAME_HEIGHT);
		camera.position.set(CFG.GAME_WIDTH / 2f, -CFG.GAME_HEIGHT / 2f, 0f);
		camera.update();
		oSB.setProjectionMatrix(camera.combined);
	}

	@Override
	public void resize(int nWidth, int nHeight) {
		if (nWidth <= 0 || nHeight <= 0 || (nWidth == CFG.GAME_WIDTH && nHeight == CFG.GAME_HEIGHT)) {
			return;
		}
		CFG.updateMetrics(nWidth, nHeight, settingsManager.UI_SCALE);
		updateCamera();
		menuManager.setViewIDWithoutAnimation(menuManager.getViewID());
	}

	@Override
	public void render() {
		CFG.currentTimeMillis = System.currentTimeMillis();
		deltaTime = Gdx.graphics.getDeltaTime();
		runSimpleTasks();

		Gdx.gl.glClearColor(0.05f, 0.06f, 0.09f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (menuManager.getViewID() == View.IN_GAME) {
			gameThread.update();
		}
		if (menuManager.getViewID() == View.IN_GAME || menuManager.getViewID() == View.NEW_GAME) {
			mapBG.draw(camera);
		}
		oSB.begin();
		menuManager.draw(oSB);
		fps.countFPS();
		fps.drawFPS(oSB);
		oSB.end();
	}

	private static void runSimpleTasks() {
		List<SimpleTask> tasks;
		synchronized (simpleTasks) {
			tasks = new ArrayList<SimpleTask>(simpleTasks);
			simpleTasks.clear();
		}
		for (SimpleTask task : tasks) {
			try {
				task.update();
			} catch (Exception ex) {
				CFG.exceptionStack(ex);
			}
		}
	}

	@Override
	public void dispose() {
		oSB.dispose();
	}
}
