package aoc.kingdoms.lukasz.jakowski.AI.Army;

/**
 * A part of a new army an AI civilization recruits: n regiments of unit type u at its level a.
 */
public class AI_CreateNewArmy {
	/**
	 * An n below 1 recruits nothing, because the recruit loop never runs.
	 */
	public int u, a, n;

	public AI_CreateNewArmy(int u, int a, int n) {
		this.u = u;
		this.a = a;
		this.n = n;
	}
}
