package aoc.kingdoms.lukasz.jakowski.AI.Army;

import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.jakowski.Game;

/**
 * How a new army of numOfRegiments is made up, so that its lines stay even: a siege regiment in
 * ten, half of the rest in the second line (support), a quarter of the front in the flanks, the
 * rest in the first line. A line whose best unit the civilization lacks goes to the first line.
 */
public class AI_Army_Composition {
	/**
	 * The four counts always add up to numOfRegiments, since numFirstLine takes what is left.
	 */
	public int numFirstLine, numFlank, numSupport, numSiege;

	public AI_Army_Composition(int iCivID, int numOfRegiments) {
		Civilization civ = Game.getCiv(iCivID);
		// Integer division: fewer than ten regiments give no siege regiment.
		numSiege = civ.unitsBest_Siege.isEmpty() ? 0 : numOfRegiments / 10;
		int iRest = numOfRegiments - numSiege;
		numSupport = civ.unitsBest_Support.isEmpty() ? 0 : iRest / 2;
		numFlank = civ.unitsBest_Flank.isEmpty() ? 0 : (iRest - numSupport) / 4;
		// 20 regiments with every line available give 2 siege, 9 support, 2 flank and 7 first
		// line.
		numFirstLine = iRest - numSupport - numFlank;
	}
}
