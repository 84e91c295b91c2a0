/*
 * Opens the game in a 1280 by 720 desktop window, vsync on and capped at 60 frames a second, and
 * hands it to Game.
 */
package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a desktop window.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Kingdoms");
		config.setWindowedMode(1280, 720);
		config.useVsync(true);
		config.setForegroundFPS(60);
		// The constructor runs Game's create and render loop on this thread, so main returns only
		// once the window closes.
		new Lwjgl3Application(new Game(), config);
	}
}
