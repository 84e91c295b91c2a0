package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the world's market, from game/Resources.json: a name, a base price and the
 * technology a civilization needs to trade it (-1 for none). An event may change a price by a
 * share until a turn, when it is back to its base.
 */
public class ResourcesManager {

	public static class Resource {
		public String Name;
		public float Price;
		public int RequiredTechID = -1;
		/** The share the price is changed by, 0.15 = +15%, and the turn the change ends on. */
		public float fPriceChangePerc = 0f;
		public int iPriceChangeUntilTurnID = 0;
	}

	public static List<Resource> lResources = new ArrayList<Resource>();
	public static int iResourcesSize = 0;

	@SuppressWarnings("unchecked")
	public static void loadResources() {
		lResources = new Json().fromJson(ArrayList.class, Resource.class, Gdx.files.internal("game/Resources.json"));
		// Kept alongside the list so callers can read the count without the list.
		iResourcesSize = lResources.size();
	}

	/** The price with its change. */
	public static float getPrice(int iResourceID) {
		Resource resource = lResources.get(iResourceID);
		// The price with its change, for example 10 with a change of 0.15 gives 10 * 1.15 = 11.5,
		// and -1 gives 0.
		return resource.Price * (1f + resource.fPriceChangePerc);
	}

	/** The price changes by fPerc (0.15 = +15%) from now until the turn iUntilTurnID, in place of a change before; the incomes follow. */
	public static void setPriceChangePerc(int iResourceID, float fPerc, int iUntilTurnID) {
		Resource resource = lResources.get(iResourceID);
		resource.fPriceChangePerc = fPerc;
		resource.iPriceChangeUntilTurnID = iUntilTurnID;
		updateIncomes();
	}

	/** A turn: the changes whose turn has come end, and the incomes follow. */
	public static void updatePriceChanges() {
		for (Resource resource : lResources) {
			// A change ends on its own turn or on any later turn. A change of 0 is never checked,
			// so its turn is left as it was.
			if (resource.fPriceChangePerc != 0f && resource.iPriceChangeUntilTurnID <= Game_Calendar.TURN_ID) {
				resource.fPriceChangePerc = 0f;
				// Incomes are counted again once for each change that ends, so two changes ending
				// on one turn count them twice.
				updateIncomes();
			}
		}
	}

	/** The provinces' goods earn their owners by their prices: every civilization's income is counted again. */
	private static void updateIncomes() {
		// Counting starts at 1, so civilization 0's income is not counted again.
		for (int i = 1; i < Game.getCivsSize(); ++i) {
			Game.gameThread.addCivUpdateTotalIncomePerMonth(i);
		}
	}

	/** A new game: every price at its base. */
	public static void clearPriceChanges() {
		// Incomes are not counted again here.
		for (Resource resource : lResources) {
			resource.fPriceChangePerc = 0f;
			resource.iPriceChangeUntilTurnID = 0;
		}
	}
}
