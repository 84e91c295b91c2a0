/*
 * Takes a loan for a civilization over the network in two legs. requestCommand sends the civ ID to
 * the host, where readRequestHost calls takeLoan with false. serializeCommand sends it to all
 * players, whose readCommand calls takeLoan with true and, for the local player's own civ, shows
 * the loan count against the maximum. Each message is two ints, 8 bytes.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Loan;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.textures.Images;

import java.nio.ByteBuffer;

public class M_LoanTake {
    public static void requestCommand(int civID) {
        try {
            // Two 4-byte ints fill 8 bytes exactly; flip rewinds the position for the send.
            ByteBuffer buffer = ByteBuffer.allocateDirect(8); // { messageType, civID };
            buffer.putInt(M_MessageType.LOAN_TAKE_REQUEST.ordinal());//i
            buffer.putInt(civID);//i
            buffer.flip();

            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int civID = buffer.getInt();

            Game.getCiv(civID).takeLoan(false);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void serializeCommand(int civID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(8);
            buffer.putInt(M_MessageType.LOAN_TAKE_COMMAND.ordinal());//i
            buffer.putInt(civID);//i
            buffer.flip();

            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
    public static void readCommand(ByteBuffer buffer) {
        try {
            // The caller must have consumed the message-type int, leaving only the civ ID.
            int civID = buffer.getInt();

            Game.getCiv(civID).takeLoan(true);

            // Popup failures are dropped silently here, while the loan taken just above stays
            // applied.
            try { if (civID == Game.player.iCivID) {
                InGame_Info.iCivID = Game.player.iCivID;
                InGame_Info.iCivID2 = 0;
                Game.menuManager.rebuildInGame_Info(Game.lang.get("ALoanHasBeenTaken"),
                        Game.lang.get("Loans") + ": " + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).iLoansSize, 100)
                                +" / " + Game.getLoanMaxNumber(Game.player.iCivID));
                InGame_Info.imgID = Images.infoCrown;
                // Unlike loan repayment, which calls updateTotalIncomePerMonth, this refreshes the
                // player's current situation.
                Game.player.currSituation.updateCurrentSituation();
            }} catch (Exception e) {}
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
