package aoc.kingdoms.lukasz.jakowski.AI.Values;

/**
 * Scoring values for choosing provinces to convert.
 */
public class AI_ValuesConvert{
	
	// minimal score
	public float BUILD_SCORE_MIN = 10000;

	// PENALTY per distance from capital
	public float SCORE_DISTANCE_FROM_CAPITAL = -250;

	// BONUS PER GEOGRAPHY STATISTIC
	public float SCORE_PER_GROWTH_RATE = 0.25f;
	/**
	 * Growth rate and economy weigh the same.
	 */
	public float SCORE_PER_ECONOMY = 0.25f;

	
}
