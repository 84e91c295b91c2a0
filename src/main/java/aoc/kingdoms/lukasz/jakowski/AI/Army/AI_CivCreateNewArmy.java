package aoc.kingdoms.lukasz.jakowski.AI.Army;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_CreateNewArmy_AI;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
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

	/**
	 * Recruits the regiments of task i in the province it gathers in, paid in gold and manpower. In
	 * multiplayer the host sends the task (M_CreateNewArmy_AI) and each game recruits its regiments.
	 */
	public void runCreateNewArmy_Task(int iCivID, int i) {
		Civilization civ = Game.getCiv(iCivID);
		// i must be a valid index into cNA. The task stays in the list.
		AI_CreateNewArmy_Task task = cNA.get(i);
		// The key is mapped to the gathering province before any regiment is recruited under it.
		civ.lCreateNewArmy.put(task.key, task.t);
		if (SteamMultiManager.isHostCommand(false)) {
			// The civ id and the task are added together, so the two lists stay the same length
			// and match index by index.
			M_CreateNewArmy_AI.aiCreateNewArmyTasks_CivID.add(iCivID);
			M_CreateNewArmy_AI.aiCreateNewArmyTasks.add(task);
		}
		// There is one recruit call per regiment. A part whose n is 0 or less adds none.
		for (AI_CreateNewArmy part : task.cre) {
			for (int j = 0; j < part.n; ++j) {
				civ.recruitArmy(new ArmyRecruit(task.t, part.u, part.a, task.key), SteamMultiManager.isMultiplayer());
			}
		}
	}
}
