package aoc.kingdoms.lukasz.jakowski.AI.Army;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.civilization.Civilization;

import java.util.ArrayList;
import java.util.List;

/**
 * The new armies an AI civilization has ordered (cNA): each is recruited under its key and gathers
 * in its province.
 */
public class AI_CivCreateNewArmy {
	public List<AI_CreateNewArmy_Task> cNA = new ArrayList<AI_CreateNewArmy_Task>();

	/** Recruits the regiments of task i in the province it gathers in, paid in gold and manpower. */
	public void runCreateNewArmy_Task(int iCivID, int i) {
		Civilization civ = Game.getCiv(iCivID);
		AI_CreateNewArmy_Task task = cNA.get(i);
		civ.lCreateNewArmy.put(task.key, task.t);
		for (AI_CreateNewArmy part : task.cre) {
			for (int j = 0; j < part.n; ++j) {
				civ.recruitArmy(new ArmyRecruit(task.t, part.u, part.a, task.key));
			}
		}
	}
}
