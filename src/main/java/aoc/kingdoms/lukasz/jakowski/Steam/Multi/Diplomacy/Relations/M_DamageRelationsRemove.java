/*
 * Broadcasts the end of damage relations. serializeCommand sends players a 12-byte packet of type,
 * acting civilization and target. readCommand then removes that target from the acting
 * civilization's damage relations through its diplomacy object.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_DamageRelationsRemove {

    public static void serializeCommand(int civID, int toCivID){
        try{
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.DIPLOMACY_DAMAGE_RELATIONS_REMOVE_COMMAND.ordinal());
            buffer.putInt(civID);
            buffer.putInt(toCivID);
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        }catch(Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readCommand(ByteBuffer buffer){
        try{
            // The first ID chooses whose diplomacy changes; only the second ID is passed to
            // removeDamageRelations.
            int civID = buffer.getInt();
            int toCivID = buffer.getInt();
            Game.getCiv(civID).diplomacy.removeDamageRelations(toCivID);
        }catch(Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
