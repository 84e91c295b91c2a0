package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.setting.SettingsManager;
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
	/** Seconds since the last frame. */
	public static float deltaTime;

	private static final List<SimpleTask> simpleTasks = new ArrayList<SimpleTask>();

	private SpriteBatch oSB;
	private OrthographicCamera camera;

	public static void addSimpleTask(SimpleTask task) {
		synchronized (simpleTasks) {
			simpleTasks.add(task);
		}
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
