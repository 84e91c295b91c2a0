package aoc.kingdoms.lukasz.map.province;

import java.util.ArrayList;
import java.util.List;

/**
 * The line two provinces share, as map points. It is kept by the province with the lower id.
 */
public class ProvinceBorder {
	/**
	 * Index i of both lists is one point, so they keep the same length.
	 */
	public List<Integer> lPointsX = new ArrayList<Integer>();
	public List<Integer> lPointsY = new ArrayList<Integer>();
}
