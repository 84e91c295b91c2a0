package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.battles.Battle;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battle;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * An outliner row of a battle of the player's armies (by its key): the enemy's flag and the
 * province. A click opens the battle's window.
 */
public class Button_OutlinerBattle extends Button_OutlinerRelations {

	public String key;

	public Button_OutlinerBattle(String key, int iPosX, int iPosY, int iWidth, int iHeight) {
		// The battle has to exist when the row is built, since it is read here without a check;
		// the name and the enemy come from two lookups of the same key.
		super(Game.getProvince(Game.battleManager.getBattle(key).iProvinceID).getProvinceName(), "", iPosX, iPosY, iWidth, iHeight, Images.battle,
				getEnemyCivID(Game.battleManager.getBattle(key)), false);
		this.key = key;
	}

	/** The leader of the side the player does not fight on. */
	private static int getEnemyCivID(Battle battle) {
		// When the attacker counts as the player's ally, the enemy is the defender; in every other
		// case it is the attacker.
		return DiplomacyManager.isAlly(Game.player.iCivID, battle.iAttackerCivID) ? battle.iDefenderCivID : battle.iAttackerCivID;
	}

	@Override
	public void actionElement() {
		Battle battle = Game.battleManager.getBattle(key);
		// The battle may have ended since the row was built; a click on a missing battle does
		// nothing.
		if (battle != null) {
			// Both fields are set before the rebuild so the rebuilt window shows this battle.
			InGame_Battle.key = key;
			InGame_Battle.iProvinceID = battle.iProvinceID;
			Game.menuManager.rebuildInGame_Battle();
		}
	}
}
