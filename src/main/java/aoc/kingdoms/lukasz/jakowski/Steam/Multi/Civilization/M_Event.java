/*
 * A request is four ints (16 bytes); the command adds an 8-byte long seed, for 24 bytes.
 * readRequestHost draws the seed from Game.oR on the host and applies the event with the flag
 * false. serializeCommand carries the event, civilization, province and seed to the players, and
 * readCommand applies the event with true from that same seed.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * An event's outcomes reach every game: a client's player asks the host, and the host's command,
 * with the seed of the outcomes' draws, applies them in each game alike.
 */
public class M_Event {
    public static void requestCommand(int eventID, int civID, int provinceID) {
        try {
            // Four ints fill all 16 bytes: type, event, civilization, province.
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.EVENT_REQUEST.ordinal());
            buffer.putInt(eventID);
            buffer.putInt(civID);
            buffer.putInt(provinceID);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }

    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int eventID = buffer.getInt();
            int civID = buffer.getInt();
            // Java evaluates arguments left to right, so the province id is read from the buffer
            // before the seed is drawn. The seed always comes from the host's own generator, never
            // from the client's message.
            EventsManager.applyEvent(eventID, civID, buffer.getInt(), Game.oR.nextLong(), false);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }

    public static void serializeCommand(int eventID, int civID, int provinceID, long seed) {
        try {
            // Four ints (16 bytes) and one long (8 bytes) fill all 24 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(24);
            buffer.putInt(M_MessageType.EVENT_COMMAND.ordinal());
            buffer.putInt(eventID);
            buffer.putInt(civID);
            buffer.putInt(provinceID);
            buffer.putLong(seed);
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }

    public static void readCommand(ByteBuffer buffer) {
        try {
            int eventID = buffer.getInt();
            int civID = buffer.getInt();
            int provinceID = buffer.getInt();
            // The seed is read last, after the three ints, matching the order in which
            // serializeCommand wrote it.
            EventsManager.applyEvent(eventID, civID, provinceID, buffer.getLong(), true);
        } catch (Exception ex) { CFG.exceptionStack(ex); }
    }
}
