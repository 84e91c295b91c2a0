/*
 * Sends armies' province-to-province moves to other players and applies them on receipt. Moves are
 * queued as MovedArmy records in movedArmies. serializeMovedArmiesCommands_All drains that queue
 * into one or more large packets, each headed by the message type, with every record written by
 * serializeData as civ ID, key, from province and to province. readMovedArmiesCommands_All decodes
 * records in that same order and passes each to GameThread.updateMoveUnits_Multi.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.GameThreads.GameThread;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_MoveUnits_Moved {

	public static class MovedArmy {
		public int fromProvinceID;
		public int toProvinceID;
		public int civID;
		public String key;

		public MovedArmy() {

		}

		public MovedArmy(int civID, String key, int fromProvinceID, int toProvinceID) {
			this.civID = civID;
			this.key = key;
			this.fromProvinceID = fromProvinceID;
			this.toProvinceID = toProvinceID;
		}
	}

	/**
	 * Outgoing queue emptied by serializeMovedArmiesCommands_All; each single call on it is
	 * synchronized on the list.
	 */
	public static List<MovedArmy> movedArmies = Collections.synchronizedList(new ArrayList<MovedArmy>());

	public static void serializeMovedArmiesCommands_All() {
		try {
			if (!movedArmies.isEmpty()) {
				ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
				buffer.putInt(M_MessageType.MOVE_UNITS_MOVED_COMMANDS.ordinal());
				int iDataNumbers = 0;

				try {
					// Drains only the items present at the start, always from the head, and drops
					// an item even if it fails to serialize.
					int iSize = movedArmies.size();
					for (int i = 0; i < iSize; i++) {
						ByteBuffer dataBuffer = serializeData(movedArmies.get(0));
						movedArmies.remove(0);
						if (dataBuffer != null) {
							// When the next record would reach capacity, the filled packet is sent
							// and a new one is started with the header.
							if (buffer.position() + dataBuffer.limit() >= buffer.capacity()) {
								buffer.flip();
								SteamMultiManager.sendDataToPlayers_MoveUnits(buffer); //send data to players !!!
								iDataNumbers = 0;

								buffer.clear();
								buffer.putInt(M_MessageType.MOVE_UNITS_MOVED_COMMANDS.ordinal());
							}

							buffer.put(dataBuffer);
							iDataNumbers++;
						}
					}
				} catch (Exception ex) {
					CFG.exceptionStack(ex);
				}

				// Sends the remainder unless nothing was added since the last flush.
				if (iDataNumbers > 0 && buffer.position() > 0) {
					buffer.flip();
					SteamMultiManager.sendDataToPlayers_MoveUnits(buffer); //send data to players !!!
				}
			}
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

	public static ByteBuffer serializeData(MovedArmy movedArmy) {
		try {
			ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);

			buffer.putInt(movedArmy.civID);
			M_Helper.writeStringToBuffer(buffer, movedArmy.key);
			buffer.putInt(movedArmy.fromProvinceID);
			buffer.putInt(movedArmy.toProvinceID);

			// Same as a flip: the result sits at position 0 with limit equal to the record length,
			// ready for put.
			buffer.limit(buffer.position());
			buffer.position(0);
			return buffer;
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
			return null;
		}
	}

	public static void readMovedArmiesCommands_All(ByteBuffer buffer) {
		try {
			// Reading starts at the current position, so the message type header must already have
			// been consumed; records are read until fewer than 16 bytes remain.
			while (buffer.remaining() >= 16) { //stop when not enough bytes remain for the minimal data
				MovedArmy movedArmy = new MovedArmy();
				movedArmy.civID = buffer.getInt();
				movedArmy.key = M_Helper.readStringFromBuffer(buffer);
				movedArmy.fromProvinceID = buffer.getInt();
				movedArmy.toProvinceID = buffer.getInt();

				GameThread.updateMoveUnits_Multi(movedArmy);
			}
		} catch (Exception ex) {
			CFG.exceptionStack(ex);
		}
	}

}
