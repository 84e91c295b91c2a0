/*
 * Applies a temporary price change to a fixed resource chosen when the outcome is built. Each
 * update rolls a fresh percentage and duration within the configured ranges and registers the
 * modifier with ResourcesManager. It notifies the player only when that resource is available to
 * their civilization. The string getters describe the most recent roll.
 */
package aoc.kingdoms.lukasz.events.outcome;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.textures.Images;

public class EventOutcome_Resource_PriceChangeUp extends EventOutcome {

    public int iResourceID;
    public int changePrice;
    public int timeInMonths;

    public int changePrice_Min;
    public int changePrice_Random;
    public int timeInMonths_Min;
    public int timeInMonths_Random;

    public EventOutcome_Resource_PriceChangeUp(int iResourceID, int changePrice_Min, int changePrice_Random, int timeInMonths_Min, int timeInMonths_Random){
        // The ID is clamped into 0..iResourcesSize-1; for example, 25 with 20 resources becomes
        // 19.
        this.iResourceID = Math.max(0, Math.min(ResourcesManager.iResourcesSize-1, iResourceID));
        this.changePrice_Min = changePrice_Min;
        this.changePrice_Random = changePrice_Random;
        this.timeInMonths_Min = Math.max(1, timeInMonths_Min);
        this.timeInMonths_Random = Math.max(0, timeInMonths_Random);

        // Both values are rolled here so the description has values before update runs, and update
        // overwrites them.
        changePrice = changePrice_Min + (changePrice_Random > 0 ? Game.oR.nextInt(changePrice_Random+1) : 0);
        timeInMonths = timeInMonths_Min + (timeInMonths_Random > 0 ? Game.oR.nextInt(timeInMonths_Random+1) : 0);
    }

    @Override
    public void update() {
        try {
            changePrice = changePrice_Min + (changePrice_Random > 0 ? Game.oR.nextInt(changePrice_Random+1) : 0);
            timeInMonths = timeInMonths_Min + (timeInMonths_Random > 0 ? Game.oR.nextInt(timeInMonths_Random+1) : 0);

            // The modifier is set whether or not the player can use the resource; only the
            // notification below depends on that.
            ResourcesManager.setPriceChangePerc(iResourceID, changePrice / 100.f, Game_Calendar.TURN_ID + 31 * timeInMonths);

            // A resource is available when it has no required technology or when the player's
            // civilization has researched it.
            if( (ResourcesManager.lResources.get(iResourceID).RequiredTechID < 0) || (Game.getCiv(Game.player.iCivID).getTechResearched(ResourcesManager.lResources.get(iResourceID).RequiredTechID)) ){
                Game.player.addNotification(new Notification(Notification.Notification_Type.PRICE_CHANGE, ResourcesManager.lResources.get(iResourceID).Name + ": " + (changePrice > 0 ? "+" : "") + CFG.getPrecision2(changePrice, 100) + "%", iResourceID, Game_Calendar.TURN_ID, changePrice > 0 ? Notification.Notification_BG.GREEN : Notification.Notification_BG.RED));
            }
        }catch (Exception ex){
            // Failures are reported through CFG.exceptionStack instead of propagating to the
            // caller.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return ResourcesManager.lResources.get(iResourceID).Name + ": " + Game.lang.get("PriceChange") + ": " + (changePrice>0? "+" : "") + CFG.getPrecision2(changePrice,100)+"%";
    }

    @Override
    public String getStringRight() {
        return " "+Game.lang.get("APriceModifierIsAppliedUntilX",Game_Calendar.getDate_ByTurnID(Game_Calendar.TURN_ID+31 * timeInMonths));
    }

    @Override
    public int getImage() {
        return Images.goods;
    }

    @Override
    public int getValue1() {
        return iResourceID;
    }

    @Override
    public float getValue2() {
        // This returns the whole percent, not the fraction passed to ResourcesManager.
        return changePrice;
    }
}
