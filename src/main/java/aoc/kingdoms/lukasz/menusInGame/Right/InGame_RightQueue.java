package aoc.kingdoms.lukasz.menusInGame.Right;

/**
 * The queue at the right over the outliner (InGame_Right), which moves down by the queue's
 * height, extraY. The game shows no queue there: it takes no room.
 */
public class InGame_RightQueue {

	/**
	 * 0: the queue has no height, so the outliner is not moved down.
	 */
	public static int extraY = 0;
}
