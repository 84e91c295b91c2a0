package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * The game's files: those shipped with it are read from the resources.
 */
public class FileManager {

	public static FileHandle loadFile(String sPath) {
		return Gdx.files.internal(sPath);
	}
}
