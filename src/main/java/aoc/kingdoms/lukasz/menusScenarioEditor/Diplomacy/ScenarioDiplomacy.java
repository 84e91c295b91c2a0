package aoc.kingdoms.lukasz.menusScenarioEditor.Diplomacy;

import aoc.kingdoms.lukasz.menu.View;

public class ScenarioDiplomacy {
	
	/**
	 * Shared exit target for every diplomacy view in this package; it defaults to scenario
	 * settings.
	 */
	public static View goBackTo = View.SCENARIO_SETTINGS;
	
}
