/*
 * Applies a temporary price change to one randomly picked resource that the player's civilization
 * can use, then notifies the player. The constructor rolls a percentage and a duration so the
 * description strings have values before anything runs. update rolls both again, chooses the
 * resource, registers the modifier with ResourcesManager and posts the notification. The string
 * getters read whatever the latest roll left in the fields.
 */
package aoc.kingdoms.lukasz.events.outcome;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

public class EventOutcome_Resource_PriceChangeRandomUp extends EventOutcome {

    /**
     * Set only by update, so it holds 0 until update has run.
     */
    public int iResourceID;
    public int changePrice;
    public int timeInMonths;

    /**
     * The percentage is changePrice_Min plus 0..changePrice_Random inclusive; for example, min 5
     * and random 10 draw nextInt(11), giving 5 to 15.
     */
    public int changePrice_Min;
    public int changePrice_Random;
    public int timeInMonths_Min;
    public int timeInMonths_Random;

    public EventOutcome_Resource_PriceChangeRandomUp(int changePrice_Min, int changePrice_Random, int timeInMonths_Min, int timeInMonths_Random){
        this.changePrice_Min = changePrice_Min;
        this.changePrice_Random = changePrice_Random;
        // The duration is at least one month, and a random part of zero or less adds nothing.
        this.timeInMonths_Min = Math.max(1, timeInMonths_Min);
        this.timeInMonths_Random = Math.max(0, timeInMonths_Random);

        changePrice = changePrice_Min + (changePrice_Random > 0 ? Game.oR.nextInt(changePrice_Random+1) : 0);
        timeInMonths = timeInMonths_Min + (timeInMonths_Random > 0 ? Game.oR.nextInt(timeInMonths_Random+1) : 0);
    }

    @Override
    public void update() {
        try {
            List<Integer> possibleResources = new ArrayList<>();
            for(int i=0; i < ResourcesManager.iResourcesSize; i++){
                // A resource qualifies when it needs no technology (negative ID) or when the
                // player's civilization has researched the one it needs.
                if( (ResourcesManager.lResources.get(i).RequiredTechID < 0) || (Game.getCiv(Game.player.iCivID).getTechResearched(ResourcesManager.lResources.get(i).RequiredTechID)) )
                    possibleResources.add(i);
            }
            // With no qualifying resource, iResourceID keeps its previous value.
            if(possibleResources.size() > 0){
                iResourceID = possibleResources.get(Game.oR.nextInt(possibleResources.size()));
                possibleResources.clear();
            }
            changePrice = changePrice_Min + (changePrice_Random > 0 ? Game.oR.nextInt(changePrice_Random+1) : 0);
            timeInMonths = timeInMonths_Min + (timeInMonths_Random > 0 ? Game.oR.nextInt(timeInMonths_Random+1) : 0);

            // The whole percent becomes a fraction (15 gives 0.15), and the end turn is 31 turns
            // per month ahead; for example, 3 months gives TURN_ID + 93.
            ResourcesManager.setPriceChangePerc(iResourceID, changePrice / 100.f, Game_Calendar.TURN_ID + 31 * timeInMonths);

            // Only a positive change gets a green background; zero or a negative change shows red.
            Game.player.addNotification(new Notification(Notification.Notification_Type.PRICE_CHANGE, ResourcesManager.lResources.get(iResourceID).Name + ": " + (changePrice>0? "+" : "") + CFG.getPrecision2(changePrice,100)+"%", iResourceID, Game_Calendar.TURN_ID, changePrice>0 ? Notification.Notification_BG.GREEN : Notification.Notification_BG.RED));
        }catch (Exception ex){
            CFG.exceptionStack(ex);
        }
    }

    @Override
    public String getStringLeft() {
        return ResourcesManager.lResources.get(iResourceID).Name + ": " + Game.lang.get("PriceChange") + ": " + (changePrice>0? "+" : "") + CFG.getPrecision2(changePrice,100)+"%";
    }

    @Override
    public String getStringRight() {
        // The end date is computed from the current turn on each call, not from the turn when the
        // modifier was set.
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
        return changePrice;
    }
}
