package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.OLD;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.map.moveUnits.MoveUnits;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class M_MoveUnits {

    /**
     * Builds the MOVE_UNITS packet. M_MoveUnitsReceiver reads the same fields in the same order,
     * so both sides must change together.
     */
    public ByteBuffer serializeArmyMovementData(int civID, MoveUnits moveUnits) {
        // Calculate the total size of the ByteBuffer
        int bufferSize = calculateBufferSize(moveUnits);

        // Allocate ByteBuffer with the calculated size
        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);

        // Write the message type identifier
        buffer.putInt(M_MessageType.MOVE_UNITS.ordinal());
        buffer.putInt(civID);

        // Write the MovementProgressData into the ByteBuffer
        M_Helper.writeStringToBuffer(buffer, moveUnits.key);
        M_Helper.writeListToBuffer(buffer, moveUnits.lRoute);
        buffer.putInt(moveUnits.iRouteSize);
        buffer.putFloat(moveUnits.doneMovementProgressWidth);
        buffer.putFloat(moveUnits.currentMovementProgressWidth);
        buffer.putFloat(moveUnits.movementProgressOverWidth);
        buffer.put((byte) (moveUnits.inBattle ? 1 : 0));
        buffer.put((byte) (moveUnits.inRetreat ? 1 : 0));
        M_Helper.writeListToBuffer(buffer, moveUnits.iWidth);
        buffer.putLong(moveUnits.lMovingTime);
        buffer.putFloat(moveUnits.fMovingPercentage);
        buffer.putLong(moveUnits.lCurrentMovingTime);
        buffer.putFloat(moveUnits.fCurrentMovingPercentage);
        buffer.putFloat(moveUnits.fSpeed);
        buffer.putInt(moveUnits.extraArmyY);

        // Log the written size against the expected size before flipping
        CFG.LOG("Buffer position after writing: " + buffer.position() + ", expected: " + bufferSize);
        // flip sets the limit to the bytes written, so only those bytes are sent.
        buffer.flip();

        CFG.LOG("serializeArmyMovementData: END");
        return buffer;
    }

    /**
     * Must count every byte the serializer writes. The key is counted in UTF-8 bytes, not chars.
     * Example with key "ab", 3 route entries and 2 widths: 8 + (4+2) + (4+12) + 4 + 12 + 2 + (4+8)
     * + 28 + 4 = 92.
     */
    private int calculateBufferSize(MoveUnits moveUnits) {
        int size = 0;
        // Message type identifier
        size += 4; // int for message type
        size += 4; // int for civID

        // Data size of key
        size += 4; // int for data size of key

        // Key
        size += moveUnits.key.getBytes(StandardCharsets.UTF_8).length;

        // List size for lRoute
        size += 4; // int for list size
        // Elements of lRoute
        size += moveUnits.lRoute.size() * 4; // int for each element in lRoute

        size += 4; // iRouteSize
        size += 12; // 3 floats for movement progress data

        // inBattle and inRetreat
        size += 1; // byte for inBattle (True/False)
        size += 1; // byte for inRetreat (True/False)

        // List size for iWidth
        size += 4; // int for list size
        // Elements of iWidth
        size += moveUnits.iWidth.size() * 4; // int for each element in iWidth

        // Time fields
        size += 8 + 4 + 8 + 4 + 4; // long, float, long, float, float

        // Extra army Y
        size += 4; // int for extraArmyY

        return size;
    }

}
