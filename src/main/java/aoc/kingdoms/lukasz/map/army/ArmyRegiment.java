package aoc.kingdoms.lukasz.map.army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

/**
 * A regiment: unit type uID, its army kind aID (ArmyManager.lArmy.get(uID).get(aID)), num
 * soldiers and its morale mo.
 */
public class ArmyRegiment {
	public String key = "";
	public int uID, aID;
	public int num;
	public float mo = 1f;

	public ArmyRegiment() {
	}

	/** A fresh regiment, full and at full morale. */
	public ArmyRegiment(int uID, int aID) {
		// The size comes from the current age, so regiments raised in another age may differ in
		// size.
		this(uID, aID, 1f, Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE);
	}

	public ArmyRegiment(int uID, int aID, float mo, int num) {
		// Every regiment gets a fresh random key.
		this.key = CFG.extraRandomTag();
		this.uID = uID;
		this.aID = aID;
		this.mo = mo;
		this.num = num;
	}
}
