package aoc.kingdoms.lukasz.map.rebels;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_DecreaseRevolutionaryRisk;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Rebels.M_RebelsStart;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.List;

/**
 * The revolutionary risk of the provinces, 0 to 100: each month it grows in a province that is
 * not its owner's core or not of its owner's religion, and falls in the others, and the owner's
 * RevolutionaryRisk bonus (points a month) adds to the change; a civilization can pay to lower it. The revolution at full risk spawns rebel armies, which come with the armies.
 */
public class RevolutionManager {

	/** A month of each owned land province. */
	public void updateRevolutionaryRisk() {
		GameValues.GV_Development d = GameValues.development;
		for (int i = 0; i < Game.getProvincesSize(); ++i) {
			Province province = Game.getProvince(i);
			// Sea and unowned provinces are skipped.
			if (province.getSeaProvince() || province.getCivID() <= 0) {
				continue;
			}
			// The causes add up: a province that is neither a core nor of the owner's religion
			// gets both. An owner religion below 0 adds nothing for religion.
			float fChange = (province.isCore(province.getCivID()) ? 0f : d.REVOLUTIONARY_RISK_NOT_CORE)
					+ (province.getOwnerReligion() < 0 || province.getOwnerReligion() == province.getReligion() ? 0f : d.REVOLUTIONARY_RISK_RELIGION);
			// The risk decays only when neither cause applies, and the bonus is added either way.
			// With NOT_CORE 2 and bonus -0.5 the change is +1.5; with no cause, DECAY 1 and the
			// same bonus it is -1.5.
			province.setRevulutionaryRisk(province.getRevulutionaryRisk() + (fChange > 0f ? fChange : -d.REVOLUTIONARY_RISK_DECAY)
					+ province.getOwnerBonuses().RevolutionaryRisk);
		}
	}

	public static float getDecreaseRevolutionaryRiskCost(int iProvinceID) {
		return GameValues.development.DECREASE_REVOLUTIONARY_RISK_COST;
	}

	/**
	 * The revolution breaks out in the civilization's provinces: their risk is spent, back to 0,
	 * and the player whose provinces they are is told. The host sends it to the clients.
	 */
	public void spawnRevolution_Start(int iCivID, List<Integer> spawnProvinces, boolean fromMulti) {
		// The risk is spent on every machine that runs this, whether the call came locally or from
		// a command.
		for (int iProvinceID : spawnProvinces) {
			Game.getProvince(iProvinceID).setRevulutionaryRisk(0f);
		}
		// The toast names only the first province. An empty list shows no toast.
		if (iCivID == Game.player.iCivID && !spawnProvinces.isEmpty()) {
			Game.menuManager.addToastNegative(Game.lang.get("RevolutionaryRisk"), Game.getProvince(spawnProvinces.get(0)).getProvinceName(), Images.revolutionRisk);
		}
		// fromMulti marks a received command, so it is not sent again; only the host sends.
		if (!fromMulti && SteamMultiManager.isMultiplayer() && SteamMultiManager.isHost()) {
			M_RebelsStart.serializeCommand(iCivID, spawnProvinces);
		}
	}

	/** The civilization pays to lower the risk; false when it can't pay, or there is none. */
	public boolean decreaseRevolutionaryRisk(int iCivID, int iProvinceID) {
		Province province = Game.getProvince(iProvinceID);
		// These checks also run on a client before it asks the host.
		if (province.getRevulutionaryRisk() <= 0f || !province.canBeDevelopedBy(iCivID) || Game.getCiv(iCivID).fGold < getDecreaseRevolutionaryRiskCost(iProvinceID)) {
			return false;
		}
		// a client asks the host (M_DecreaseRevolutionaryRisk), whose command the others apply
		if (SteamMultiManager.isClientRequest(false) && iCivID == Game.player.iCivID) {
			M_DecreaseRevolutionaryRisk.requestCommand(iProvinceID, GameValues.development.DECREASE_REVOLUTIONARY_RISK_VALUE);
			// The request counts as done, though no gold is paid until the host's command comes
			// back.
			return true;
		}
		// The change is applied here first, then the host sends the same value to the others.
		decreaseRevolutionaryRisk_Multi(iCivID, iProvinceID, GameValues.development.DECREASE_REVOLUTIONARY_RISK_VALUE);
		if (SteamMultiManager.isHostCommand(false)) {
			M_DecreaseRevolutionaryRisk.serializeCommand(iProvinceID, GameValues.development.DECREASE_REVOLUTIONARY_RISK_VALUE);
		}
		return true;
	}

	/** Pays and lowers the risk by fValue. */
	public static void decreaseRevolutionaryRisk_Multi(int iCivID, int iProvinceID, float fValue) {
		// Gold is not checked here; decreaseRevolutionaryRisk checks it before calling.
		Game.getCiv(iCivID).fGold -= getDecreaseRevolutionaryRiskCost(iProvinceID);
		Game.getProvince(iProvinceID).setRevulutionaryRisk(Game.getProvince(iProvinceID).getRevulutionaryRisk() - fValue);
	}
}
