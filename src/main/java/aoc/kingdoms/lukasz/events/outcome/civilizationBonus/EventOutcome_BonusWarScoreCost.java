/*
 * Adds a temporary modifier to a civilization's war score cost and describes it for display. The
 * event value is in percentage points, converted to a fraction before being stored with an expiry
 * turn on a new temporary CivilizationBonuses record.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusWarScoreCost extends EventOutcome{

    /**
     * A negative value such as -20 lowers the cost; after scaling it is stored as -0.2.
     */
    public float value = 0;
    
    public EventOutcome_BonusWarScoreCost(float value){
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // Division by 100f keeps a fractional result; integer division would drop small values
            // to zero.
            nCivBonus.WarScoreCost = value / 100f;
            // Expiry is counted in turns at 365 per year of duration.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
            
        } catch (Exception ex) {
            // If the civ lookup or the add fails, the exception is logged and nothing is applied.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("WarScoreCost") + ": ";
    }
    @Override
    public String getStringRight() {
        // Shown as a percentage, so 15 displays with a "+" and a "%".
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
    }
    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.victoryPoints;
    }
    
    
    
}
