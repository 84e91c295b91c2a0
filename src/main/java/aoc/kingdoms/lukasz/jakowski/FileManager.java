package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * The game's files: those it writes are local files, beside it; those it reads are its own copy
 * when it has written one, else the one shipped with it.
 */
public class FileManager {

	/** The local file when it exists, else the shipped (internal) one. */
	public static FileHandle loadFile(String sPath) {
		FileHandle file = Gdx.files.local(sPath);
		// A local file of the same path shadows the shipped one, so a file written through
		// getSaveType is read back in its place.
		return file.exists() ? file : Gdx.files.internal(sPath);
	}

	/** Where the game writes the file: a local file. */
	public static FileHandle getSaveType(String sPath) {
		return Gdx.files.local(sPath);
	}
}
