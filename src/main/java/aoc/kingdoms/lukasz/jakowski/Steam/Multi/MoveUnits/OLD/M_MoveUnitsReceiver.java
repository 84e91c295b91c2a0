/*
 * Rebuilds a unit move from a packet laid out by M_MoveUnits.serializeArmyMovementData and replays
 * it through the owning civ's newMove. The reader starts at civID, so the caller must already have
 * read the leading message-type int. Fields are read in exactly the order the serializer writes
 * them, and reordering either side shifts every later value.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.OLD;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.moveUnits.MoveUnits;

import java.nio.ByteBuffer;

public class M_MoveUnitsReceiver {


    /**
     * Any exception is caught and logged, and the move is then skipped. This includes a buffer
     * underflow from a short packet.
     */
    public void deserializeArmyMovementData(ByteBuffer buffer) {
        try {
            MoveUnits movementData = new MoveUnits();
            int civID = buffer.getInt();

            // Read the MovementProgressData from the ByteBuffer
            movementData.key = M_Helper.readStringFromBuffer(buffer);
            movementData.lRoute = M_Helper.readListFromBuffer(buffer);
            movementData.iRouteSize = buffer.getInt();
            movementData.doneMovementProgressWidth = buffer.getFloat();
            movementData.currentMovementProgressWidth = buffer.getFloat();
            movementData.movementProgressOverWidth = buffer.getFloat();
            movementData.inBattle = buffer.get() == 1;
            movementData.inRetreat = buffer.get() == 1;
            movementData.iWidth = M_Helper.readListFromBuffer(buffer);
            movementData.lMovingTime = buffer.getLong();
            movementData.fMovingPercentage = buffer.getFloat();
            movementData.lCurrentMovingTime = buffer.getLong();
            movementData.fCurrentMovingPercentage = buffer.getFloat();
            movementData.fSpeed = buffer.getFloat();
            movementData.extraArmyY = buffer.getInt();

            // The move is applied only when an army with this key is found for the civ and that
            // province still returns a division for the found ID.
            Game.ArmyPos aPos = Game.findArmy_FullCheck(civID, movementData.key);
            if (aPos != null) {
                ArmyDivision aDiv = Game.getProvince(aPos.iProvinceID).getArmy(aPos.iID);
                if (aDiv != null) {
                    if (Game.getCiv(civID).newMove(movementData.getFromProvinceID(), movementData.getToProvinceLastID(), movementData.key, 0, movementData.inRetreat, true)) {
                    }
                }
            }

        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }


}
