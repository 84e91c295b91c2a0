/*
 * Grants a civilization a temporary change to province maintenance for a number of years, and
 * provides the label, signed percentage, duration text and provinces icon shown for it. updateCiv
 * puts the undivided value and an expiry turn into a new CivilizationBonuses before handing it to
 * the civilization.
 */
package aoc.kingdoms.lukasz.events.outcome.civilizationBonus;

import aoc.kingdoms.lukasz.events.outcome.EventOutcome;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_BonusProvinceMaintenance extends EventOutcome {
    public float value;

    public EventOutcome_BonusProvinceMaintenance(float value) {
        this.value = value;
    }

    @Override
    public void updateCiv(int iCivID, int bonus_duration) {
        try {
            CivilizationBonuses nCivBonus = new CivilizationBonuses();
            nCivBonus.ProvinceMaintenance = value;
            // A duration of 3 gives an expiry of TURN_ID + 1095.
            nCivBonus.TempTurnID = Game_Calendar.TURN_ID + bonus_duration * 365;
            Game.getCiv(iCivID).addCivilizationBonus_Temporary(nCivBonus);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return Game.lang.get("ProvinceMaintenance") + ": ";
    }

    @Override
    public String getStringRight() {
        return (value > 0 ? "+" : "") + CFG.getPrecision2(value, 100) + "%";
    }

    @Override
    public String getStringRight2(int bonus_duration) {
        // The years text is followed by a comma and the localized CivilizationBonus label; most
        // other outcomes here show only the years.
        return Game.lang.get("YearsX", bonus_duration) + ", " + Game.lang.get("CivilizationBonus");
    }

    @Override
    public int getImage() {
        return Images.provinces;
    }
}
