package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * Grants a civilization a temporary change to religion conversion cost for a number of years, and
 * provides the label, signed percentage, duration text and religion icon shown for it. updateCiv
 * puts the undivided value and an expiry turn into a new CivilizationBonuses and passes it to the
 * civilization.
 */
public class EventOutcome_BonusReligionCost extends EventOutcome {
    public float value;

    public EventOutcome_BonusReligionCost(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            // No division by 100 is applied here, so 10 is stored as 10.
            nCivBonus.ReligionCost = value;
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("ReligionConversionCost") + ": ";
    }

    @Override
    public String getStringRight() {
        // Only strictly positive values get a "+" prefix.
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        return Game.lang.get("YearsX", bonus_duration);
    }

    @Override
    public int getImage() {
        return Images.religion;
    }
}
