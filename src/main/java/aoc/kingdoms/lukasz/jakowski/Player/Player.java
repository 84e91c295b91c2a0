package aoc.kingdoms.lukasz.jakowski.Player;

/**
 * The player at this machine and the civilization they play.
 */
public class Player {
	public int iCivID = 0;
	public PlayerData playerData = new PlayerData();
}
