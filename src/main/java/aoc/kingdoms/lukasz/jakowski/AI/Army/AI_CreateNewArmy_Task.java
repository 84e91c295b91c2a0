package aoc.kingdoms.lukasz.jakowski.AI.Army;

import java.util.List;

/**
 * A new army an AI civilization recruits: the key its regiments share, its parts (cre), and the
 * province t where it gathers.
 */
public class AI_CreateNewArmy_Task {
	/**
	 * The same key is given to every ArmyRecruit of the task and to civ.lCreateNewArmy.
	 */
	public String key;
	public List<AI_CreateNewArmy> cre;
	public int t;

	public AI_CreateNewArmy_Task(String key, List<AI_CreateNewArmy> cre, int t) {
		this.key = key;
		this.cre = cre;
		this.t = t;
	}
}
