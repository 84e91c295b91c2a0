/*
 * Holds a mutable pair of integer coordinates in the public fields X and Y.
 */
package aoc.kingdoms.lukasz.jakowski.zOther;

/**
 * A point.
 */
public class XY {
	public int X, Y;

	public XY(int X, int Y) {
		this.X = X;
		this.Y = Y;
	}
}
