package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.civilization.CivilizationManager;

/**
 * The ruler of a civilization and the bonuses they give it. A random ruler, drawn when the
 * scenario is loaded, has a name of CivilizationManager's and one of its ruler traits.
 */
public class Ruler {
	public String Name = "";
	public String ImageID = "";
	public boolean kingImage = true;
	public int BornDay = 1, BornMonth = 1, BornYear = 1;
	public boolean isRandom = true;
	public CivilizationBonuses rulerBonuses = new CivilizationBonuses();

	/** Adds the ruler's bonuses to the civilization's sum (iMod 1) or takes them away (-1). */
	public void updateCivBonuses(int iCivID, int iMod) {
		// A -1 must follow a +1 with the same rulerBonuses, or the civilization's sum drifts.
		Game.getCiv(iCivID).civBonuses.add(rulerBonuses, iMod);
	}

	public static Ruler getRandomRuler() {
		Ruler ruler = new Ruler();
		ruler.Name = CivilizationManager.data.Names[Game.oR.nextInt(CivilizationManager.data.Names.length)];
		// Days go only up to 28, so every month has the drawn day.
		ruler.BornDay = 1 + Game.oR.nextInt(28);
		ruler.BornMonth = 1 + Game.oR.nextInt(12);
		// The advisor age bounds are used here. The ruler is born between MIN and MIN + RANDOM
		// years, both included, before the scenario's year. For example, year 1400 with MIN 30 and
		// RANDOM 20 gives a birth year from 1350 to 1370.
		ruler.BornYear = Game.mapScenarios.details.get(Game.scenarioID).Year - GameValues.advisors.ADVISOR_YEARS_OLD_MIN - Game.oR.nextInt(GameValues.advisors.ADVISOR_YEARS_OLD_RANDOM + 1);
		ruler.rulerBonuses = CivilizationManager.data.RulerTraits[Game.oR.nextInt(CivilizationManager.data.RulerTraits.length)].copy();
		return ruler;
	}
}
