/*
 * Builds the right-hand outliner panel of the in-game screen by stacking rows from top to bottom.
 * The rows are active events and missions, then espionage missions and relation actions when the
 * outliner is expanded, then the player's battles, then pinned armies placed right to left in
 * rows. A running buttonY places each row below the previous one, and the panel height is the
 * lowest row bottom, capped by the space left above the map-mode bar and the notification slots.
 * Clicking a row opens or closes the matching event or civ menu. Right-clicking a relations row
 * cancels that action, sends the multiplayer command and rebuilds this menu. Static fields share
 * visibility timing, outliner state and the panel's bottom edge with other code.
 */
package aoc.kingdoms.lukasz.menusInGame.Right;

import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Missions.MissionTree;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_DamageRelationsRemove;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_ImproveRelationsRemove;
import aoc.kingdoms.lukasz.map.battles.Battle;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.Button_OutlinerBattle;
import aoc.kingdoms.lukasz.menu_element.button.Button_OutlinerEspionageMission;
import aoc.kingdoms.lukasz.menu_element.button.Button_OutlinerRelations;
import aoc.kingdoms.lukasz.menu_element.button.Button_PinnedArmy;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Mission_Right;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.menusInGame.InGame;
import aoc.kingdoms.lukasz.menusInGame.InGame_Event;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_Right extends Menu{

	protected static final int ANIMATION_TIME = 60;
	
	/**
	 * Set to CFG.currentTimeMillis on every visibility change, so it records when the panel was
	 * last shown or hidden.
	 */
	public static long lTime = 0;
	/**
	 * Read only in the constructor: when false, the espionage and relations rows are left out, and
	 * a change shows only after the menu is rebuilt.
	 */
	public static boolean outlinerInView = true;
	public static boolean stateVisible = false;
	/**
	 * Screen y of the content's bottom edge (menuY plus content height plus trailing padding),
	 * rewritten on each construction.
	 */
	public static int posY = 0;

	public InGame_Right(){
		List<MenuElement> menuElements = new ArrayList<MenuElement>();

		int paddingLeft = 1;
		int paddingRight = CFG.PADDING;
		ImageManager.getImage(Images.title2).getHeight();
		int menuWidth = Images.boxTitleBORDERWIDTH + Game.mapBG.iMinimapWidth;
		
		// The panel is right-aligned and as wide as the minimap plus the box border.
		int menuX = CFG.GAME_WIDTH - menuWidth;
		int menuY = ImageManager.getImage(Images.topStats).getHeight();

		int buttonX = paddingLeft;
		int buttonY = CFG.PADDING;
		// Rows are at least half a standard button high, otherwise the taller of flag and text
		// plus padding above and below; e.g. button 50, flag 20, text 16, padding 4 gives max(25,
		// 28) = 28.
		int buttonH = Math.max(CFG.BUTTON_HEIGHT/2, Math.max(ImageManager.getImage(Images.flag_rect).getHeight(), CFG.TEXT_HEIGHT) + CFG.PADDING*2);

		//MISSIONS
		try {
			// Event type 999 reads from the global mission tree, 1000 from the player civ's own
			// missions, and any other type goes through EventsManager; every row gets the deadline
			// iTurnID + EVENT_TIME_TO_RESPOND.
			for(int i = 0; i < Game.player.iActiveEventsSize; i++){
				if(Game.player.playerData.activeEvents.get(i).eventType == 999){
					menuElements.add(new Text_StaticBG_Mission_Right(MissionTree.lMissions.get(Game.player.playerData.activeEvents.get(i).id).Name, CFG.FONT_REGULAR_SMALL, CFG.PADDING*2, paddingLeft, buttonY, menuWidth - paddingLeft - paddingRight, Game.player.playerData.activeEvents.get(i).eventType, Game.player.playerData.activeEvents.get(i).id, MissionTree.lMissions.get(Game.player.playerData.activeEvents.get(i).id).event.mission_image, Game.player.playerData.activeEvents.get(i).iTurnID + GameValues.events.EVENT_TIME_TO_RESPOND){
						@Override
						public void actionElement(){
							// getCurrent holds the event id and getValue1 the event type, matching
							// the constructor order; clicking the row of the event already open
							// closes it, otherwise the event menu is rebuilt for this one.
							if(Game.menuManager.getVisibleInGame_Event() == true && InGame_Event.eventID == getCurrent()){
								Game.menuManager.setVisibleInGame_Event(false);
							} else {
								Game.menuManager.rebuildInGame_Event(MissionTree.lMissions.get(getCurrent()).event, getValue1(), getCurrent());
									}
						}
						@Override
						public int getSFX(){
							// Only opening plays the event sound; closing keeps the default click.
							if(Game.menuManager.getVisibleInGame_Event() == true && InGame_Event.eventID == getCurrent()){
								return super.getSFX();
							} else {
								return SoundsManager.EVENT;
									}
						}
					});
				} else if(Game.player.playerData.activeEvents.get(i).eventType == 1000){
					menuElements.add(new Text_StaticBG_Mission_Right(Game.getCiv(Game.player.iCivID).lMissions.get(Game.player.playerData.activeEvents.get(i).id).Name, CFG.FONT_REGULAR_SMALL, CFG.PADDING*2, paddingLeft, buttonY, menuWidth - paddingLeft - paddingRight, Game.player.playerData.activeEvents.get(i).eventType, Game.player.playerData.activeEvents.get(i).id, Game.getCiv(Game.player.iCivID).lMissions.get(Game.player.playerData.activeEvents.get(i).id).event.mission_image, Game.player.playerData.activeEvents.get(i).iTurnID + GameValues.events.EVENT_TIME_TO_RESPOND){
						@Override
						public void actionElement(){
							if(Game.menuManager.getVisibleInGame_Event() == true && InGame_Event.eventID == getCurrent()){
								Game.menuManager.setVisibleInGame_Event(false);
							} else {
								Game.menuManager.rebuildInGame_Event(Game.getCiv(Game.player.iCivID).lMissions.get(getCurrent()).event, getValue1(), getCurrent());
									}
						}
						@Override
						public int getSFX(){
							if(Game.menuManager.getVisibleInGame_Event() == true && InGame_Event.eventID == getCurrent()){
								return super.getSFX();
							} else {
								return SoundsManager.EVENT;
									}
						}
					});
				} else {
					menuElements.add(new Text_StaticBG_Mission_Right(""+Game.lang.get(EventsManager.getActiveEvent(Game.player.playerData.activeEvents.get(i).id, Game.player.playerData.activeEvents.get(i).eventType).title), CFG.FONT_REGULAR_SMALL, CFG.PADDING*2, paddingLeft, buttonY, menuWidth - paddingLeft - paddingRight, Game.player.playerData.activeEvents.get(i).eventType, Game.player.playerData.activeEvents.get(i).id, EventsManager.getActiveEvent(Game.player.playerData.activeEvents.get(i).id, Game.player.playerData.activeEvents.get(i).eventType).mission_image, Game.player.playerData.activeEvents.get(i).iTurnID + GameValues.events.EVENT_TIME_TO_RESPOND){
						@Override
						public void actionElement(){
							if(Game.menuManager.getVisibleInGame_Event() == true && InGame_Event.eventID == getCurrent()){
								Game.menuManager.setVisibleInGame_Event(false);
							} else {
								Game.menuManager.rebuildInGame_Event(EventsManager.getActiveEvent(getCurrent(), getValue1()), getValue1(), getCurrent());
									}
						}
						@Override
						public int getSFX(){
							if(Game.menuManager.getVisibleInGame_Event() == true && InGame_Event.eventID == getCurrent()){
								return super.getSFX();
							} else {
								return SoundsManager.EVENT;
									}
						}
					});
						}
				// Each row is placed one element height plus padding below the previous one.
				buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
					}
		} catch(Exception ex){
			// An exception ends the event rows early, but the rest of the panel still builds.
			CFG.exceptionStack(ex);
		}
		
		if(outlinerInView == true){
			//ESPIONAGE
			try {
				for(int i = 0; i < Game.player.playerData.espionage.iEspionageMissionsSize; i++){
					// Only missions whose report turn is still ahead are listed; the start turn
					// passed is the report turn minus the spy travel time, e.g. report 50 and
					// travel 10 give 40 to 50.
					if(Game.player.playerData.espionage.espionageMissions.get(i).iReportTurnID > Game_Calendar.TURN_ID){
						menuElements.add(new Button_OutlinerEspionageMission(Game.lang.get("Progress"), "%", paddingLeft, buttonY, menuWidth - paddingRight - paddingLeft, buttonH, Images.spy, Game.player.playerData.espionage.espionageMissions.get(i).iCivID, Game.player.playerData.espionage.espionageMissions.get(i).iReportTurnID - DiplomacyManager.sendSpyTime(Game.player.iCivID, Game.player.playerData.espionage.espionageMissions.get(i).iCivID), Game.player.playerData.espionage.espionageMissions.get(i).iReportTurnID, true){
							@Override
							public void actionElement(){
								InGame.action1();
							}
						});
						buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
					}
				}
			} catch (Exception ex){
				CFG.exceptionStack(ex);
			}
	
			//RELATIONS IMPROVING
			for(int i = 0; i < Game.getCiv(Game.player.iCivID).diplomacy.iImprovingRelationsSize; i++){
				// The label and number show the target civ's relation toward the player, truncated
				// to int.
				menuElements.add(new Button_OutlinerRelations(DiplomacyManager.getOpinion_String((int) Game.getCiv(Game.getCiv(Game.player.iCivID).diplomacy.improvingRelations.get(i).iCivID).diplomacy.getRelation(Game.player.iCivID)), ""+((int) Game.getCiv((Game.getCiv(Game.player.iCivID).diplomacy.improvingRelations.get(i).iCivID)).diplomacy.getRelation(Game.player.iCivID)), paddingLeft, buttonY, menuWidth - paddingRight - paddingLeft, buttonH, Images.relationsUp, Game.getCiv(Game.player.iCivID).diplomacy.improvingRelations.get(i).iCivID, true){
					@Override
					public void actionElement(){
						// If the civ panel already shows this civ it is hidden; otherwise it is
						// rebuilt for this civ, and its lTime is zeroed when it was already open
						// before the rebuild.
						if(Game.menuManager.getVisibleInGame_Civ() == true && InGame_Civ.iActiveCivID == getCurrent()){
							Game.menuManager.setVisibleInGame_Civ(false);
						} else {
							boolean resetTime = Game.menuManager.getVisibleInGame_Civ();
							InGame_Civ.iRebuildToCivID = getCurrent();
							Game.menuManager.rebuildInGame_Civ();
							if(resetTime == true){
								InGame_Civ.lTime = 0;
							}
						}
					}
					@Override
					public void actionElementPPM(){
						// Removes the action locally, shows a toast, sends the multiplayer
						// command, then rebuilds this menu so the row disappears and later rows
						// move up.
						Game.getCiv(Game.player.iCivID).diplomacy.removeImproveRelations(getCurrent());
						Game.menuManager.addToastNegative(Game.lang.get("Removed")+": ", ""+Game.getCiv(getCurrent()).getCivName(), Images.relationsDown);
						M_ImproveRelationsRemove.serializeCommand(Game.player.iCivID, getCurrent());
						Game.menuManager.rebuildInGame_Right();
					}
					@Override
					public void buildElementHover(){
						menuElementHover = InGame_Civ.getHoverBetweenCivilizations_RightMenu(iCurrent, Game.player.iCivID, improvingMode, !improvingMode);
					}
				});
				buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
			}

			//RELATIONS DAMAGING
			for(int i = 0; i < Game.getCiv(Game.player.iCivID).diplomacy.iDamagingRelationsSize; i++){
				// Same as the improving rows, but for damaging relations, with the down icon and
				// false as the last argument.
				menuElements.add(new Button_OutlinerRelations(DiplomacyManager.getOpinion_String((int) Game.getCiv(Game.getCiv(Game.player.iCivID).diplomacy.damagingRelations.get(i).iCivID).diplomacy.getRelation(Game.player.iCivID)), ""+((int) Game.getCiv((Game.getCiv(Game.player.iCivID).diplomacy.damagingRelations.get(i).iCivID)).diplomacy.getRelation(Game.player.iCivID)), paddingLeft, buttonY, menuWidth - paddingRight - paddingLeft, buttonH, Images.relationsDown, Game.getCiv(Game.player.iCivID).diplomacy.damagingRelations.get(i).iCivID, false){
					@Override
					public void actionElement(){
						if(Game.menuManager.getVisibleInGame_Civ() == true && InGame_Civ.iActiveCivID == getCurrent()){
							Game.menuManager.setVisibleInGame_Civ(false);
						} else {
							boolean resetTime = Game.menuManager.getVisibleInGame_Civ();
							InGame_Civ.iRebuildToCivID = getCurrent();
							Game.menuManager.rebuildInGame_Civ();
							if(resetTime == true){
								InGame_Civ.lTime = 0;
							}
						}
					}
					@Override
					public void actionElementPPM(){
						// Same order as for improving: local removal, toast, multiplayer command,
						// rebuild.
						Game.getCiv(Game.player.iCivID).diplomacy.removeDamageRelations(getCurrent());
						Game.menuManager.addToastNegative(Game.lang.get("Removed")+": ", ""+Game.getCiv(getCurrent()).getCivName(), Images.relationsDown);
						M_DamageRelationsRemove.serializeCommand(Game.player.iCivID, getCurrent());
						Game.menuManager.rebuildInGame_Right();
					}
					@Override
					public void buildElementHover(){
						menuElementHover = InGame_Civ.getHoverBetweenCivilizations_RightMenu(iCurrent, Game.player.iCivID, improvingMode, !improvingMode);
					}
				});
				buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
			}
		}

		//IN BATTLES
		if(Game.player.iCivID > 0){
			int iSize = Game.getCiv(Game.player.iCivID).inBattles.size();
			for(int i = 0; i < iSize; i++){
				Battle battle = Game.battleManager.getBattle(Game.getCiv(Game.player.iCivID).inBattles.get(i));
				// Battle ids that no longer resolve to a Battle are skipped and take no vertical
				// space.
				if(battle != null){
					menuElements.add(new Button_OutlinerBattle(Game.getCiv(Game.player.iCivID).inBattles.get(i), paddingLeft, buttonY, menuWidth - paddingRight - paddingLeft, buttonH));
					buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
				}
			}
		}

		//PINNED ARMIES
		buttonX = menuWidth - paddingLeft - paddingRight - ImageManager.getImage(Images.pinnedGeneralFrame).getWidth();
		try {
			// Gap that fits four frames with three gaps across the usable width; e.g. width 200
			// and frame 44 give (200 - 176) / 3 = 8.
			int paddingGenerals = (int) ((menuWidth - paddingLeft - paddingRight - ImageManager.getImage(Images.pinnedGeneralFrame).getWidth()*4) / 3.0f);
			for(int i = 0; i < Game.player.iPinnedArmiesSize; i++){
				menuElements.add(new Button_PinnedArmy(Game.player.playerData.pinnedArmies.get(i), buttonX, buttonY));
				// Frames are placed right to left and wrap to a new row at the right edge; with
				// width 200, frame 44 and gap 8, x runs 156, 104, 52, 0, then 0 - 44 + 8 < 0
				// wraps, so four per row.
				if(buttonX - ImageManager.getImage(Images.pinnedGeneralFrame).getWidth() + paddingGenerals < 0){ 
					buttonX = menuWidth - paddingLeft - paddingRight - ImageManager.getImage(Images.pinnedGeneralFrame).getWidth();
					buttonY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;
				} else {
					buttonX -= ImageManager.getImage(Images.pinnedGeneralFrame).getWidth() + paddingGenerals;
						}
			}
		} catch(Exception ex){
			CFG.exceptionStack(ex);
		}

		//GET HEIGHT
		buttonY = 0;
		int iSize = menuElements.size();
		for(int i = 0; i < iSize; i++){
			if(buttonY < menuElements.get(i).getPosY() + menuElements.get(i).getHeight()){
				buttonY = menuElements.get(i).getPosY() + menuElements.get(i).getHeight();
			}
		}
		buttonY += CFG.PADDING;
		
		posY = menuY + buttonY;
		
		// The content height is capped by the space below menuY, minus the strip from the map-mode
		// bar down plus three paddings, minus room for NUMBER_OF_NOTIFICATIONS rows, with the cap
		// never below BUTTON_HEIGHT; e.g. height 1000, menuY 40, bar at 900, padding 4, three
		// 28-pixel rows give 960 - 112 - 96 = 752.
		int menuHeight = Math.min(buttonY, Math.max(CFG.BUTTON_HEIGHT, (CFG.GAME_HEIGHT - menuY) - ((CFG.GAME_HEIGHT - Game.menuManager.getInGame_MapModesPosY() + CFG.PADDING*3)) - ((buttonH + CFG.PADDING)*GameValues.notifications.NUMBER_OF_NOTIFICATIONS)));
		initMenu(null, menuX, menuY, menuWidth, menuHeight, menuElements, true, false);
		
	}

	@Override
	public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus){
		super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
	}
	
	@Override
	public void setVisible(boolean visible){
		super.setVisible(visible);
		// lTime and stateVisible are updated even when the visibility value does not change.
		lTime = CFG.currentTimeMillis;
		stateVisible = visible;
	}
	
	@Override
	public boolean getVisible(){
		// The panel also counts as hidden when mapBG.getHideMenuZoomOut() is false or the civ
		// bonuses menu is visible.
		return super.getVisible() && Game.mapBG.getHideMenuZoomOut() && !Game.menuManager.getVisibleInGame_CivBonuses();
	}
	
	@Override
	public int getPosY(){
		// getPosY and getMenuPosY both add InGame_RightQueue.extraY, so the panel and its hit area
		// shift by the same amount.
		return super.getPosY() + InGame_RightQueue.extraY;
	}
	
	@Override
	public int getMenuPosY(){
		return super.getMenuPosY() + InGame_RightQueue.extraY;
	}
	
}
