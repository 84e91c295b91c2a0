/*
 * Broadcasts and applies the cancellation of a unit move. serializeCommand packs the message type
 * ordinal, the civ ID and the move key into a command packet sent to players, and readCommand
 * reads the civ ID and key back in that same order and cancels the matching move.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_MoveUnits_Cancel {

	public static void serializeCommand(int civID, String key) {
		try {
			ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

			buffer.putInt(M_MessageType.MOVE_UNITS_CANCEL_COMMAND.ordinal());
			buffer.putInt(civID);
			M_Helper.writeStringToBuffer(buffer, key);

			buffer.flip();
			SteamMultiManager.sendDataToPlayers_Command(buffer);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	public static void readCommand(ByteBuffer buffer) {
		try {
			int civID = buffer.getInt();
			String key = M_Helper.readStringFromBuffer(buffer);
			// Civ IDs of zero or below mean a revolution army, whose moves are kept in a shared
			// list rather than by a civ.
			if (civID > 0) {
				Game.getCiv(civID).cancelMove(key, true);
			} else {
				Game.revolutionMoveUnits.removeMove(key);
			}
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

}
