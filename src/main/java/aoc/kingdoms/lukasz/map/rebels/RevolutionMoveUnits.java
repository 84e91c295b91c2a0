package aoc.kingdoms.lukasz.map.rebels;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.map.moveUnits.MoveUnits;

import java.util.ArrayList;
import java.util.List;

/**
 * The moves of the rebels' armies (civID below 0), which belong to no civilization: as the host
 * sends them in multiplayer.
 */
public class RevolutionMoveUnits {

	public List<MoveUnits> lMoveUnits = new ArrayList<MoveUnits>();

	public void addMove(M_MoveUnits_Command_2.MoveUnitsCommand command) {
		// Keeps at most one move per key. A new route shorter than two provinces just ends the old
		// move.
		removeMove(command.key);
		if (command.lRoute.size() >= 2) {
			lMoveUnits.add(new MoveUnits(command));
		}
	}

	public void removeMove(String key) {
		lMoveUnits.removeIf(move -> move.key.equals(key));
	}

	public void updateMoveInBattle(String key, boolean inBattle) {
		for (MoveUnits move : lMoveUnits) {
			if (move.key.equals(key)) {
				move.inBattle = inBattle;
				if (inBattle) {
					// Entering battle puts the progress already drawn back to 0.
					move.doneMovementProgressWidth = 0;
				}
			}
		}
	}
}
