package aoc.kingdoms.lukasz.map.map;

/**
 * The map's zoom: screen pixels per map point. At 0.5 a screen shows twice as much of the map.
 */
public class MapScale {

	private float fCurrentScale = 1f;

	public float getCurrentScale() {
		return fCurrentScale;
	}

	public void setCurrentScale(float fCurrentScale) {
		// Not checked. MapCoordinates and MapBG divide by it, so it must not be 0.
		this.fCurrentScale = fCurrentScale;
	}
}
