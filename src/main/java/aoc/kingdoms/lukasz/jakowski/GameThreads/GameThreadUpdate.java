package aoc.kingdoms.lukasz.jakowski.GameThreads;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks run by the game clock at its next update, before its turn: work that needs the game
 * under way (the host's start-of-game snapshot).
 */
public class GameThreadUpdate {

	private final List<Game.SimpleTask> tasks = new ArrayList<Game.SimpleTask>();

	public void addSimpleTask(Game.SimpleTask task) {
		synchronized (tasks) {
			tasks.add(task);
		}
	}

	public void update() {
		List<Game.SimpleTask> run;
		synchronized (tasks) {
			// The tasks are copied and cleared under the lock, then run outside it. A task queued
			// while they run waits for the next update.
			run = new ArrayList<Game.SimpleTask>(tasks);
			tasks.clear();
		}
		for (Game.SimpleTask task : run) {
			try {
				// A failing task is logged and the rest still run.
				task.update();
			} catch (Exception ex) {
				CFG.exceptionStack(ex);
			}
		}
	}
}
