package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.List;

/**
 * The interface sounds, played at SettingsManager's master and sounds volumes. The game ships no
 * sounds: sounds/*.wav are blank placeholders, a moment of silence each.
 */
public class SoundsManager {

	public static final int CLICK = 0;
	public static final int TAB = 1;
	public static final int EVENT = 2;
	public static final int INFO_BOX = 3;
	public static final int SIEGE = 4;
	public static final int SOUND_CREATE_ARMY = 5;

	/**
	 * Names in the order of the ids above: sounds.get(CLICK) is Click.wav; a new sound needs its
	 * constant and its name at the same index.
	 */
	private static final String[] FILES = {"Click", "Tab", "Event", "InfoBox", "Siege", "CreateArmy"};
	private final List<Sound> sounds = new ArrayList<Sound>();

	public SoundsManager() {
		for (String sFile : FILES) {
			sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/" + sFile + ".wav")));
		}
	}

	public void playSound(int soundID) {
		// soundID must be one of the ids above. The volume is the product of the two settings: 0.5
		// master and 0.8 sounds play at 0.4.
		sounds.get(soundID).play(Game.settingsManager.VOLUME_MASTER * Game.settingsManager.VOLUME_SOUNDS);
	}

	/** The sound of a tab or list choice. */
	public int getTab() {
		return TAB;
	}
}
