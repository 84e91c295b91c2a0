package aoc.kingdoms.lukasz.jakowski.Player;

/**
 * What belongs to the player rather than to the civilization played.
 */
public class PlayerData {
	public Invasion invasion = new Invasion();
}
