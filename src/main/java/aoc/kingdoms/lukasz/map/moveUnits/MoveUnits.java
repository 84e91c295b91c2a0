package aoc.kingdoms.lukasz.map.moveUnits;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.map.province.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * An army on its way: the route of provinces from where it stands (first) to where it goes
 * (last). Each day it covers fSpeed map points of the step to the next province.
 */
public class MoveUnits {
	public int turnID;
	public String key;
	public boolean inRetreat;
	public List<Integer> lRoute = new ArrayList<Integer>();
	/** Map points covered on the current step. */
	public float doneMovementProgressWidth = 0;
	/** The share of the current step covered, 0 to 1. */
	public float currentMovementProgressWidth = 0;
	/** The length of the current step in map points. */
	public float movementProgressOverWidth = 0;
	public float fSpeed = 0;

	public MoveUnits(int turnID, String key, List<Integer> lRoute, float fSpeed, boolean inRetreat) {
		this.turnID = turnID;
		this.key = key;
		this.lRoute = lRoute;
		this.fSpeed = fSpeed;
		this.inRetreat = inRetreat;
		// The route must hold at least two provinces, because the first step runs from the first
		// to the second.
		movementProgressOverWidth = getDistance(lRoute.get(0), lRoute.get(1));
		iRouteSize = lRoute.size();
	}

	/** The route's length, and what the first multiplayer message of a move carried (MOVE_UNITS). */
	public int iRouteSize = 0;
	public boolean inBattle = false;
	public List<Integer> iWidth = new ArrayList<Integer>();
	public long lMovingTime = 0L, lCurrentMovingTime = 0L;
	public float fMovingPercentage = 0f, fCurrentMovingPercentage = 0f;
	public int extraArmyY = 0;

	public MoveUnits() {
	}

	/** The move as the host sent it. */
	public MoveUnits(M_MoveUnits_Command_2.MoveUnitsCommand command) {
		this.turnID = command.turnID;
		this.key = command.key;
		this.lRoute = command.lRoute;
		this.iRouteSize = lRoute.size();
		this.inRetreat = command.inRetreat;
		// Progress is taken as the host had it, not measured again, so the army goes on mid-step.
		this.doneMovementProgressWidth = command.doneMovementProgressWidth;
		this.currentMovementProgressWidth = command.currentMovementProgressWidth;
		this.movementProgressOverWidth = command.movementProgressOverWidth;
		this.fSpeed = command.fSpeed;
	}

	public int getFromProvinceID() {
		return lRoute.get(0);
	}

	public int getToProvinceLastID() {
		return lRoute.get(lRoute.size() - 1);
	}

	/** Distance between the middles of two provinces. */
	public static float getDistance(int iProvinceID, int iProvinceID2) {
		Province a = Game.getProvince(iProvinceID), b = Game.getProvince(iProvinceID2);
		// This is the middle of each bounding box, not of the outline.
		float dx = (a.getMinX() + a.getMaxX()) / 2f - (b.getMinX() + b.getMaxX()) / 2f;
		float dy = (a.getMinY() + a.getMaxY()) / 2f - (b.getMinY() + b.getMaxY()) / 2f;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * One day on the way. Returns true when the army reaches the next province of the route; the
	 * caller moves it there and calls nextStep.
	 */
	public boolean update() {
		doneMovementProgressWidth += fSpeed;
		// Example: a step of 50 at a speed of 20 shows 0.4, then 0.8, then 1, and the army arrives
		// on the third day.
		currentMovementProgressWidth = Math.min(1f, doneMovementProgressWidth / movementProgressOverWidth);
		return doneMovementProgressWidth >= movementProgressOverWidth;
	}

	/** The army stands in the next province; returns false when that was the last. */
	public boolean nextStep(float fSpeed) {
		// The province left behind goes, so the first entry is now where the army stands.
		lRoute.remove(0);
		iRouteSize = lRoute.size();
		doneMovementProgressWidth = 0;
		currentMovementProgressWidth = 0;
		// With fewer than two left the army has arrived, and its speed and step length stay as
		// they were.
		if (lRoute.size() < 2) {
			return false;
		}
		this.fSpeed = fSpeed;
		movementProgressOverWidth = getDistance(lRoute.get(0), lRoute.get(1));
		return true;
	}
}
