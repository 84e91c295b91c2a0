/*
 * Batches unit-move commands for multiplayer and applies them on the receiving side. Senders queue
 * MoveUnitsCommand snapshots in moveUnitsCommands. serializeMoveUnitsCommands_All drains that
 * queue into one or more large packets, each headed by the message type, and uses serializeData
 * for every record. Receivers store each packet in moveUnitsCommands_Buffer through
 * readMoveUnitsCommands_All, and readMoveUnitsCommands_All_List later decodes the records in the
 * same field order and hands each to its civ or to the revolution list. A separate request path
 * lets the local player ask the host to start a move for its own army.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Remove;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.moveUnits.MoveUnits;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_MoveUnits_Command_2 {

	/**
	 * Snapshot of one move as sent over the network; the no-argument constructor serves the
	 * reader, which fills every field from the packet.
	 */
	public static class MoveUnitsCommand {
		public int civID;

		public int turnID;
		public String key;
		public int fromProvinceID;
		public int toProvinceID;
		public boolean inRetreat;
		/**
		 * Set from the route's size when built from a move, and read from the packet on receipt;
		 * serializeData writes lRoute.size() instead of this field.
		 */
		public int iRouteSize = 0;
		public List<Integer> lRoute = new ArrayList<>();
		public float doneMovementProgressWidth = 0;
		public float currentMovementProgressWidth = 0;
		public float movementProgressOverWidth = 0;
		public float fSpeed = 0;

		public MoveUnitsCommand() {

		}

		public MoveUnitsCommand(int civID, MoveUnits moveUnits) {
			this.civID = civID;

			this.turnID = moveUnits.turnID;
			this.key = moveUnits.key;
			this.fromProvinceID = moveUnits.getFromProvinceID();
			this.toProvinceID = moveUnits.getToProvinceLastID();
			this.inRetreat = moveUnits.inRetreat;

			// Holds the move's own route list rather than a copy, so serializeData writes the
			// route as it stands at serialization time.
			this.lRoute = moveUnits.lRoute;
			this.iRouteSize = lRoute.size();

			this.doneMovementProgressWidth = moveUnits.doneMovementProgressWidth;
			this.currentMovementProgressWidth = moveUnits.currentMovementProgressWidth;
			this.movementProgressOverWidth = moveUnits.movementProgressOverWidth;
			this.fSpeed = moveUnits.fSpeed;
		}

	}

	/**
	 * Outgoing queue that serializeMoveUnitsCommands_All empties; each single add, get or remove
	 * call is synchronized on the list.
	 */
	public static List<MoveUnitsCommand> moveUnitsCommands = Collections.synchronizedList(new ArrayList<MoveUnitsCommand>());

	public static void serializeMoveUnitsCommands_All() {
		try {
			if (!moveUnitsCommands.isEmpty()) {
				ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
				buffer.putInt(M_MessageType.MOVE_UNITS_COMMANDS.ordinal());
				int iDataNumbers = 0;

				try {
					// Only the count seen at the start is processed, always taking the head item,
					// so records added during the loop wait for the next call; an item is removed
					// even when it fails to serialize.
					int iSize = moveUnitsCommands.size();
					for (int i = 0; i < iSize; i++) {
						ByteBuffer dataBuffer = serializeData(moveUnitsCommands.get(0));
						moveUnitsCommands.remove(0);
						if (dataBuffer != null) {
							// Sends the current packet first when the next record would reach
							// capacity, then restarts it with the header. For example, capacity
							// 1000, position 990 and a 10-byte record give 1000 >= 1000, so the
							// send happens first.
							if (buffer.position() + dataBuffer.limit() >= buffer.capacity()) {
								buffer.flip();
								SteamMultiManager.sendDataToPlayers_MoveUnits(buffer); //send data to players !!!
								iDataNumbers = 0;

								buffer.clear();
								buffer.putInt(M_MessageType.MOVE_UNITS_COMMANDS.ordinal());
							}

							buffer.put(dataBuffer);
							iDataNumbers++;
						}
					}
				} catch (Exception ex) {
					CFG.exceptionStack(ex);
				}

				// Sends the last partly filled packet, skipped when no record was added since the
				// last flush.
				if (iDataNumbers > 0 && buffer.position() > 0) {
					buffer.flip();
					SteamMultiManager.sendDataToPlayers_MoveUnits(buffer); //send data to players !!!
				}
			}
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	/**
	 * Writes one record as civ ID, turn ID, key, from and to province, retreat flag, route length,
	 * the route IDs, then the four movement floats; the reader must keep this exact order. Returns
	 * a buffer at position 0 with limit equal to the record length, or null on failure.
	 */
	public static ByteBuffer serializeData(MoveUnitsCommand moveUnitsCommand) {
		try {
			ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

			buffer.putInt(moveUnitsCommand.civID);

			buffer.putInt(moveUnitsCommand.turnID);
			M_Helper.writeStringToBuffer(buffer, moveUnitsCommand.key);
			buffer.putInt(moveUnitsCommand.fromProvinceID);
			buffer.putInt(moveUnitsCommand.toProvinceID);
			M_Helper.putBoolean(buffer, moveUnitsCommand.inRetreat);

			buffer.putInt(moveUnitsCommand.lRoute.size());
			for (int i = 0; i < moveUnitsCommand.lRoute.size(); i++) {
				buffer.putInt(moveUnitsCommand.lRoute.get(i));
			}

			buffer.putFloat(moveUnitsCommand.doneMovementProgressWidth);
			buffer.putFloat(moveUnitsCommand.currentMovementProgressWidth);
			buffer.putFloat(moveUnitsCommand.movementProgressOverWidth);
			buffer.putFloat(moveUnitsCommand.fSpeed);

			buffer.limit(buffer.position());
			buffer.position(0);
			return buffer;
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
			return null;
		}
	}

	/**
	 * Received packets waiting for readMoveUnitsCommands_All_List.
	 */
	public static List<ByteBuffer> moveUnitsCommands_Buffer = Collections.synchronizedList(new ArrayList<ByteBuffer>());

	/**
	 * Rewinds the incoming buffer so the copy includes the message type header, then flips the
	 * copy so reading starts at byte 0.
	 */
	public static void readMoveUnitsCommands_All(ByteBuffer buffer) {
		ByteBuffer newBuffer2 = ByteBuffer.allocate(buffer.capacity());
		buffer.rewind();
		newBuffer2.put(buffer);
		newBuffer2.flip();
		moveUnitsCommands_Buffer.add(newBuffer2);
	}

	/**
	 * Applies queued packets oldest first, handling only those queued when the call began.
	 */
	public static void readMoveUnitsCommands_All_List() {
		try {
			int iSize = moveUnitsCommands_Buffer.size();
			for (int i = 0; i < iSize; i++) {
				readMoveUnitsCommands_All_List(moveUnitsCommands_Buffer.get(0));
				moveUnitsCommands_Buffer.remove(0);
			}
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	public static void readMoveUnitsCommands_All_List(ByteBuffer buffer) {
		try {
			// A stored copy starts at position 0 with the message type ahead of the records, so
			// that int is skipped first.
			if (buffer.position() <= 0) {
				buffer.getInt(); //skip message type
			}
			while (buffer.remaining() >= 20) { //stop when not enough bytes remain for the minimal data
				MoveUnitsCommand moveUnitsCommand = new MoveUnitsCommand();
				moveUnitsCommand.civID = buffer.getInt();

				moveUnitsCommand.turnID = buffer.getInt();
				moveUnitsCommand.key = M_Helper.readStringFromBuffer(buffer);
				moveUnitsCommand.fromProvinceID = buffer.getInt();
				moveUnitsCommand.toProvinceID = buffer.getInt();
				moveUnitsCommand.inRetreat = M_Helper.readBoolean(buffer);

				// iRouteSize route province IDs follow; a size of zero reads none.
				moveUnitsCommand.iRouteSize = buffer.getInt();
				moveUnitsCommand.lRoute = new ArrayList<>();
				for (int i = 0; i < moveUnitsCommand.iRouteSize; i++) {
					moveUnitsCommand.lRoute.add(buffer.getInt());
				}

				moveUnitsCommand.doneMovementProgressWidth = buffer.getFloat();
				moveUnitsCommand.currentMovementProgressWidth = buffer.getFloat();
				moveUnitsCommand.movementProgressOverWidth = buffer.getFloat();
				moveUnitsCommand.fSpeed = buffer.getFloat();

				// Civ IDs of zero or below go to the revolution list.
				if (moveUnitsCommand.civID > 0) {
					Game.getCiv(moveUnitsCommand.civID).addMove(moveUnitsCommand);
				} else { //revolution
					Game.revolutionMoveUnits.addMove(moveUnitsCommand);
				}
			}
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	/**
	 * Sends only non-retreat moves of the local player's civ, carrying just the civ ID, key and
	 * from and to province; the host builds the move itself through newMove.
	 */
	public static void serializeMoveUnits_Request(int civID, MoveUnits moveUnits) {
		try {
			if (moveUnits.inRetreat) {
				return;
			}

			if (civID != Game.player.iCivID) {
				return;
			}

			ByteBuffer buffer = ByteBuffer.allocateDirect(512);

			buffer.putInt(M_MessageType.MOVE_UNITS_REQUEST.ordinal());

			buffer.putInt(civID);
			M_Helper.writeStringToBuffer(buffer, moveUnits.key);
			buffer.putInt(moveUnits.getFromProvinceID());
			buffer.putInt(moveUnits.getToProvinceLastID());

			buffer.flip();
			SteamMultiManager.sendDataToHost_Command(buffer);
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	/**
	 * Host side. The army is looked up by civ and key, and if it is not found, a removal for that
	 * army is sent instead of a move. Otherwise the move starts from the province the army is
	 * really in: a request from 12 for an army now in 15 becomes a move from 15.
	 */
	public static void readMoveUnits_Request(ByteBuffer buffer) { //to Host
		try {
			int civID = buffer.getInt();
			String key = M_Helper.readStringFromBuffer(buffer);
			int fromProvinceID = buffer.getInt();
			int toProvinceID = buffer.getInt();

			Game.ArmyPos armyPos = Game.findArmy_FullCheck(civID, key);
			if (armyPos == null) {
				CFG.LOG("readMoveUnits_Request: armyPos: NULL !!! !!!: " + Game.getCiv(civID).getCivName() + ", " + key);
				CFG.LOG("readMoveUnits_Request: armyPos: NULL !!! !!!: " + Game.getCiv(civID).getCivName() + ", " + key);
				M_Army_Remove.serializeData(civID, fromProvinceID, key);
				return;
			} else if (armyPos.iProvinceID != fromProvinceID) { //use the army's actual province
				fromProvinceID = armyPos.iProvinceID;
			}

			Game.getCiv(civID).newMove(fromProvinceID, toProvinceID, key, 0, false);

		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

}
