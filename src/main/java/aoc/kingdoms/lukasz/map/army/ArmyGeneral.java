package aoc.kingdoms.lukasz.map.army;

/**
 * A general: key, civilization c, name n, born on d.m.y, portrait g (and its name sI), attack at,
 * defense df and battles fought e.
 */
public class ArmyGeneral {
	public String key = "";
	public int c;
	public String n = "";
	public int y, m, d;
	public int g;
	public String sI = "";
	public int at, df, e;

	/**
	 * The getters return the general's own values; Battle adds the civilization's general bonuses
	 * to them.
	 */
	public int getAttack() {
		return at;
	}

	public int getDefense() {
		return df;
	}

	public int getCombatExperience() {
		return e;
	}
}
